package androidx.compose.runtime;

/**
 * A composition's slot table (the served SlotTable) as the slot-table search (lazy-layout y0_2
 * kind 20) reads it: b its group count when taken, c() a reader over it.
 */
public final class SlotTableSnapshot {
    public final SlotTable a;
    public final int b;

    public SlotTableSnapshot(SlotTable table) {
        this.a = table;
        this.b = table.getGroupsSize();
    }

    public SlotTableReader c() {
        return new SlotTableReader(a);
    }
}
