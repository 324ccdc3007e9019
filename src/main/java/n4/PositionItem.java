package n4;

/** An item ordered by its position (androidx.viewpager.widget.e_2 kind 11). */
public final class PositionItem {
    public final int position;

    public PositionItem(int position) {
        this.position = position;
    }
}
