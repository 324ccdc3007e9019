/*
 * Reads the elements of one structure, each addressed by a SerialDescriptor and an element
 * ordinal. Typed readers return primitives and strings, readValue returns a DecodableValue for an
 * inline element, and readObject and readNullableObject decode an element through a Converter2
 * given an old value. DecodableValue.beginStructure returns an instance of this interface.
 */
package serial;

import kotlinx.serialization.modules.SerializersModule;

import schema.Converter2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface RecordDecoder {
    SerializersModule descriptor();

    int elementCount(SerialDescriptor descriptor);

    byte readByte(SerialDescriptor inlineDescriptor, int ordinal);
    short readShort(SerialDescriptor inlineDescriptor, int ordinal);
    int readInt(SerialDescriptor descriptor, int ordinal);
    long readLong(SerialDescriptor descriptor, int ordinal);
    float readFloat(SerialDescriptor inlineDescriptor, int ordinal);
    double readDouble(SerialDescriptor inlineDescriptor, int ordinal);
    char readChar(SerialDescriptor inlineDescriptor, int ordinal);
    boolean readBoolean(SerialDescriptor descriptor, int ordinal);
    String readString(SerialDescriptor descriptor, int ordinal);
    DecodableValue readValue(SerialDescriptor inlineDescriptor, int ordinal);

    Object readObject(SerialDescriptor descriptor, int ordinal, Converter2 converter, Object old);

    Object readNullableObject(SerialDescriptor descriptor, int ordinal, Converter2 converter, Object old);

    void skipRecord(SerialDescriptor owner);
}
