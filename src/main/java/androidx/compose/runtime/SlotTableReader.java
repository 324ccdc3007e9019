package androidx.compose.runtime;

/**
 * A reader of a slot table (the served SlotReader), with the table's arrays as the slot-table search
 * walks them: b the group records (five ints a group), c the group count, e the slot count. c()
 * closes the reader.
 */
public final class SlotTableReader {
    public final int[] b;
    public final int c;
    public final int e;
    private final SlotReader reader;

    public SlotTableReader(SlotTable table) {
        this.reader = table.openReader();
        this.b = table.getGroups();
        this.c = table.getGroupsSize();
        this.e = table.getSlotsSize();
    }

    /** Whether the group holds a node. */
    public boolean l(int group) {
        return reader.isNode(group);
    }

    /** The group's node. */
    public Object n(int group) {
        return reader.node(group);
    }

    /** The group's slot at index (Composer's empty value past its last slot). */
    public Object h(int group, int index) {
        return reader.groupGet(group, index);
    }

    /** The group's parent group (-1 for a root group). */
    public int parent(int group) {
        return reader.parent(group);
    }

    public int groupKey(int group) {
        return reader.groupKey(group);
    }

    public void c() {
        reader.close();
    }
}
