package schema;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Encoder;

import serial.DecodableValue;

/**
 * Each implementation writes values out, reads them back, and exposes its SerialDescriptor.
 */
public interface Converter2 {
    void write(Encoder encoder, Object obj);

    SerialDescriptor getEncoder();

    Object read(DecodableValue decodableValue);
}
