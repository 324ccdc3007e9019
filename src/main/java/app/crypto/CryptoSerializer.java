package app.crypto;

import java.io.InputStream;
import java.io.OutputStream;

import k1.n_2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import q5.w0_2;

/**
 * Reads and writes u5.a_2 values through u5.h_2.a_3. This class adds no cipher step of its own.
 */
public final class CryptoSerializer implements w0_2 {
    public static final int version = 0;

    @Override
    public final Object getDefaultValue() {
        // A new u5.a_2(true) is built on every call, so callers never share a default instance.
        return new u5.a_2(true);
    }

    @Override
    public final Object a(InputStream inputStream, n_2 continuation) {
        return u5.h_2.a_3.a(inputStream, continuation);
    }

    @Override
    public final Object b(Object obj, OutputStream outputStream, ContinuationImpl continuation) {
        u5.h_2.a_3.c((u5.a_2) obj, outputStream);
        // Writing completes without suspending and always reports Unit.
        return Unit.INSTANCE;
    }
}
