package h9;

/** An item ordered by a long value (androidx.viewpager.widget.e_2 kind 10 compares two). */
public final class LongItem {
    public final long value;

    public LongItem(long value) {
        this.value = value;
    }
}
