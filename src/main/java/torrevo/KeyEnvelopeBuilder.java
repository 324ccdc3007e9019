/*
 * Builder for KeyEnvelope messages. Its constructor takes the default instance, which KeyEnvelope
 * passes in itself, and its two overrides only narrow the return types of clone and
 * getDefaultInstanceForType to this message pair.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

/** Protobuf message builder. */
public final class KeyEnvelopeBuilder
        extends GeneratedMessageLite.Builder<KeyEnvelope, KeyEnvelopeBuilder>
        implements MessageLiteOrBuilder {

    @Override
    public final KeyEnvelopeBuilder clone() {
        return super.clone();
    }

    @Override
    public final KeyEnvelope getDefaultInstanceForType() {
        return super.getDefaultInstanceForType();
    }

    public KeyEnvelopeBuilder(KeyEnvelope defaultInstance) {
        super(defaultInstance);
    }
}
