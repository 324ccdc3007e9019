package selection;

/** A page selected, and whether the selection was made before the page was shown. */
public final class PageSelection {
    public final int index;
    public final boolean before;

    public PageSelection(int index, boolean before) {
        this.index = index;
        this.before = before;
    }
}
