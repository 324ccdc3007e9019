package nu;

/** An item ordered by its id (androidx.viewpager.widget.e_2 kind 12). */
public final class IdItem {
    public final long id;

    public IdItem(long id) {
        this.id = id;
    }
}
