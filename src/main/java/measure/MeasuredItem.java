package measure;

/** A measured item: its position and its weight. */
public final class MeasuredItem {
    public final int position;
    public final float weight;

    public MeasuredItem(int position, float weight) {
        this.position = position;
        this.weight = weight;
    }
}
