package androidx.fragment.app;

/**
 * A fragment transaction of one manager, under the short names the compiled code calls
 * (d add, c add to back stack, e remove, n hide, p show, f replace, k commit, l commit with
 * state-loss and reordering flags). It runs on the library's own BackStackRecord, which only
 * this package can make.
 */
public final class a_2 {
    public final BackStackRecord record;

    public a_2(FragmentManager manager) {
        this.record = new BackStackRecord(manager);
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        record.doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public void d(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public a_2 addToBackStack(String name) {
        record.addToBackStack(name);
        return this;
    }

    public a_2 c(String name) {
        return addToBackStack(name);
    }

    public a_2 e(Fragment fragment) {
        record.remove(fragment);
        return this;
    }

    public a_2 n(Fragment fragment) {
        record.hide(fragment);
        return this;
    }

    public a_2 p(Fragment fragment) {
        record.show(fragment);
        return this;
    }

    public a_2 f(Fragment fragment, String tag, int containerViewId) {
        record.replace(containerViewId, fragment, tag);
        return this;
    }

    public int k() {
        return record.commit();
    }

    public int l(boolean allowStateLoss, boolean reorder) {
        return record.commitInternal(allowStateLoss, reorder);
    }
}
