package m2;

/**
 * Where a value sits in a slot table: its group (a) and, for a value held in one of the group's
 * slots, that slot's index (b; null when the value is the group's node).
 */
public final class SlotLocation {
    public final int a;
    public final Integer b;

    public SlotLocation(int a, Integer b) {
        this.a = a;
        this.b = b;
    }
}
