package schema;

import encoding.EncoderSpec;

import app.reader.UrlUtils;

import serial.DecodableValue;

/**
 * Each implementation writes values out, reads them back, and exposes its EncoderSpec.
 */
public interface Converter2 {
    void write(UrlUtils urlUtils, Object obj);

    EncoderSpec getEncoder();

    Object read(DecodableValue decodableValue);
}
