package serial;

import context.ModuleContext;

import inlined.InlineDescriptor;

import schema.Converter2;

import structure.StructureDescriptor;

/**
 * Reads a structure's fields by element ordinal against the descriptor of the structure being
 * read.
 */
public interface RecordDecoder {
    ModuleContext descriptor();

    int elementCount(StructureDescriptor descriptor);

    byte readByte(InlineDescriptor inlineDescriptor, int ordinal);
    short readShort(InlineDescriptor inlineDescriptor, int ordinal);
    int readInt(StructureDescriptor descriptor, int ordinal);
    long readLong(StructureDescriptor descriptor, int ordinal);
    float readFloat(InlineDescriptor inlineDescriptor, int ordinal);
    double readDouble(InlineDescriptor inlineDescriptor, int ordinal);
    char readChar(InlineDescriptor inlineDescriptor, int ordinal);
    boolean readBoolean(StructureDescriptor descriptor, int ordinal);
    String readString(StructureDescriptor descriptor, int ordinal);
    DecodableValue readValue(InlineDescriptor inlineDescriptor, int ordinal);

    /**
     * A converter decodes the element, and old is passed along with it; readNullableObject takes
     * the same arguments for the variant that admits null.
     */
    Object readObject(StructureDescriptor descriptor, int ordinal, Converter2 converter, Object old);

    Object readNullableObject(StructureDescriptor descriptor, int ordinal, Converter2 converter, Object old);

    /**
     * Moves past a record of owner without returning its contents.
     */
    void skipRecord(StructureDescriptor owner);
}
