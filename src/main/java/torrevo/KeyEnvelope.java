package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

/**
 * Protobuf message holding a version number and a key value.
 */
public final class KeyEnvelope extends GeneratedMessageLite<KeyEnvelope, KeyEnvelopeBuilder> {
    private int version_;
    private ByteString keyValue_ = ByteString.EMPTY;

    public static void clearVersion(KeyEnvelope keyEnvelope) {
        keyEnvelope.version_ = 0;
    }

    public final int getVersion() {
        return version_;
    }

    public final ByteString getKeyValue() {
        return keyValue_;
    }

    public static void setKeyValue(KeyEnvelope keyEnvelope, ByteString value) {
        keyEnvelope.getClass();
        keyEnvelope.keyValue_ = value;
    }

    private static final KeyEnvelope DEFAULT_INSTANCE;

    static {
        KeyEnvelope defaultInstance = new KeyEnvelope();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(KeyEnvelope.class, defaultInstance);
    }

    public static KeyEnvelopeBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /** Field number for the "version" field. */
    public static final int VERSION_FIELD_NUMBER = 1;

    /** Field number for the "key_value" field. */
    public static final int KEY_VALUE_FIELD_NUMBER = 3;

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {
                    "version_",
                    "keyValue_",
                };
                String info = "\u0000\u0002\u0000\u0000\u0001\u0003\u0002\u0000\u0000\u0000\u0001\u000b\u0003\n";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new KeyEnvelope();
            case 4:
                return new KeyEnvelopeBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyEnvelope.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<KeyEnvelope>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }

    public static KeyEnvelope parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private static volatile Parser PARSER;
}
