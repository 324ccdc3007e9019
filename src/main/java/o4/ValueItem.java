package o4;

/** An item ordered by an int value (androidx.viewpager.widget.e_2 kind 13). */
public final class ValueItem {
    public final int value;

    public ValueItem(int value) {
        this.value = value;
    }
}
