package selection;

/** The page a pager is on (restored from the index saved). */
public final class PageState {
    public final int index;

    public PageState(int index) {
        this.index = index;
    }
}
