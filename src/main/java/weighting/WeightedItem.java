package weighting;

/** An item with a weight; heavier items sort first. */
public final class WeightedItem {
    public final int weight;

    public WeightedItem(int weight) {
        this.weight = weight;
    }
}
