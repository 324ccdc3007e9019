package torrevo;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.u_2;

/** Protobuf message builder. */
public final class KeyEnvelopeBuilder
        extends u_2
        implements MessageLiteOrBuilder {

    @Override
    public final Object clone() {
        return c_4();
    }

    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return a;
    }

    public KeyEnvelopeBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
