package serial;

import schema.Converter2;

import structure.StructureDescriptor;

/**
 * Writes a structure's elements by ordinal, each through its converter.
 */
public interface ElementCursor {
    void begin(StructureDescriptor owner);
    boolean hasNext(StructureDescriptor owner);
    void writeObject(StructureDescriptor owner, int ordinal, Converter2 converter, Object value);
}
