package e2;

import java.util.Iterator;

import app.collections.ReadOnlyMap;

/**
 * A read-only map that keeps its entry count in a field: ReadOnlyMap's size, isEmpty and views
 * read it, and the views walk the entries the subclass hands out.
 */
public abstract class SizedMap extends ReadOnlyMap {
    public int size;

    /** The map's entries (Map.Entry), each once. */
    public abstract Iterator entryIterator();
}
