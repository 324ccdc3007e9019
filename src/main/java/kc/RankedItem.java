package kc;

/** An item ordered by its rank (androidx.viewpager.widget.e_2 kind 6, lower ranks first). */
public final class RankedItem {
    public final int rank;

    public RankedItem(int rank) {
        this.rank = rank;
    }
}
