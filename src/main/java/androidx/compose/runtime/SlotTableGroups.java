package androidx.compose.runtime;

/**
 * The slot table's group-record arithmetic (SlotTable.kt's private helpers): each group is five
 * ints, int 1 its flags and int 4 its data anchor.
 */
public final class SlotTableGroups {
    private SlotTableGroups() {
    }

    /**
     * The index of a group's first own slot: its data anchor past the node, object key and aux
     * slots its flags (bits 28 to 30) say it holds.
     */
    public static int c(int[] groups, int group) {
        int address = group * 5;
        return groups[address + 4] + Integer.bitCount(groups[address + 1] >> 28);
    }
}
