/*
 * Reads a single value from serialized input: primitives, strings, a null check, an element index,
 * and nested structures through beginStructure, which returns a RecordDecoder for their elements.
 * decodeWith passes this value to the given Converter2 and returns the result of its read method.
 */
package serial;

import fs.k;

import schema.Converter2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface DecodableValue {
    default Object decodeWith(Converter2 deserializer) {
        k.f(deserializer, "deserializer");
        return deserializer.read(this);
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
    RecordDecoder beginStructure(SerialDescriptor descriptor);
    DecodableValue encodeTo(SerialDescriptor descriptor);

    int indexOfElement(SerialDescriptor descriptor);
}
