package h9;

/** An item ordered by a float value (androidx.viewpager.widget.e_2 kind 9 compares two). */
public final class FloatItem {
    public final float value;

    public FloatItem(float value) {
        this.value = value;
    }
}
