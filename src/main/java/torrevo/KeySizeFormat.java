package torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

/**
 * Protobuf message holding a key size and a version number.
 */
public final class KeySizeFormat extends GeneratedMessageLite<KeySizeFormat, KeySizeFormatBuilder>  {

    private int keySize_;

    public static void setKeySize(KeySizeFormat msg, int value) {
        msg.keySize_ = value;
    }

    /** Field number for the "key_size" field. */
    public static final int KEY_SIZE_FIELD_NUMBER = 2;

    public final int getKeySize() {
        return keySize_;
    }

    private int version_;

    /** Field number for the "version" field. */
    public static final int VERSION_FIELD_NUMBER = 3;

    private static final KeySizeFormat DEFAULT_INSTANCE;

    static {
        KeySizeFormat defaultInstance = new KeySizeFormat();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(KeySizeFormat.class, defaultInstance);
    }

    public static KeySizeFormatBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static KeySizeFormat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {
                    "keySize_",
                    "version_",
                };
                String info = "\u0000\u0002\u0000\u0000\u0002\u0003\u0002\u0000\u0000\u0000\u0002\u000b\u0003\u000b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new KeySizeFormat();
            case 4:
                return new KeySizeFormatBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeySizeFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<KeySizeFormat>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw new UnsupportedOperationException();
    }

    private static volatile Parser PARSER;
}
