/*
 * Declares a per-descriptor element cycle of begin, hasNext checks, and writeObject calls that
 * pass each ordinal's value with a Converter2.
 */
package serial;

import schema.Converter2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ElementCursor {
    void begin(SerialDescriptor owner);
    boolean hasNext(SerialDescriptor owner);
    void writeObject(SerialDescriptor owner, int ordinal, Converter2 converter, Object value);
}
