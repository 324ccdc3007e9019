package app.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import androidx.datastore.core.Serializer;
import androidx.datastore.core.okio.OkioSerializer;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.preferences.core.PreferencesSerializer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okio.BufferedSink;
import okio.Okio;

/**
 * Reads and writes Preferences values through PreferencesSerializer. This class adds no cipher step of its own.
 */
public final class CryptoSerializer implements Serializer {
    public static final int version = 0;

    @Override
    public final Object getDefaultValue() {
        // A new empty, frozen Preferences is built on every call, so callers never share a default instance.
        return PreferencesFactory.createEmpty();
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation continuation) {
        return ((OkioSerializer) PreferencesSerializer.INSTANCE).readFrom(Okio.buffer(Okio.source(inputStream)), continuation);
    }

    @Override
    public final Object writeTo(Object preferences, OutputStream outputStream, Continuation continuation) {
        BufferedSink sink = Okio.buffer(Okio.sink(outputStream));
        ((OkioSerializer) PreferencesSerializer.INSTANCE).writeTo((Preferences) preferences, sink, continuation);
        try {
            sink.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Writing completes without suspending and always reports Unit.
        return Unit.INSTANCE;
    }
}
