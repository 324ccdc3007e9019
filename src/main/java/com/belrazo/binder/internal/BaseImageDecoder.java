package com.belrazo.binder.internal;

/**
 * Base of the image decoders; its subclasses hold their decoding as static helpers.
 */
public abstract class BaseImageDecoder {
}
