package selection;

/** Track selection settings: strictOrder ranks candidates by their rank before their score. */
public final class SelectionParams {
    public final boolean strictOrder;

    public SelectionParams(boolean strictOrder) {
        this.strictOrder = strictOrder;
    }
}
