package serial;

import fs.k;

import schema.Converter2;

import structure.StructureDescriptor;

public interface DecodableValue {
    /**
     * The deserializer is passed to k.f under its own name before decode is called, so anything
     * k.f raises comes first.
     */
    default Object decodeWith(Converter2 deserializer) {
        k.f(deserializer, "deserializer");
        return deserializer.decode(this);
    }
    boolean isNull();
    boolean booleanValue();
    byte readByteValue();
    short shortValue();
    int intValue();
    long longValue();
    float floatValue();
    double doubleValue();
    char charValue();
    String stringValue();
    RecordDecoder beginStructure(StructureDescriptor descriptor);
    DecodableValue encodeTo(StructureDescriptor descriptor);

    int indexOfElement(StructureDescriptor descriptor);
}
