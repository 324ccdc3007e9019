/*
 * Builder for KeySizeFormat messages. KeySizeFormat hands its own default instance to the
 * constructor, and the clone and getDefaultInstanceForType overrides only narrow the base class
 * results to these two types.
 */
package torrevo;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

/** Builder for {@link KeySizeFormat}. */
public final class KeySizeFormatBuilder
        extends GeneratedMessageLite.Builder<KeySizeFormat, KeySizeFormatBuilder>
        implements MessageLiteOrBuilder {

    @Override
    public final KeySizeFormatBuilder clone() {
        return super.clone();
    }

    @Override
    public final KeySizeFormat getDefaultInstanceForType() {
        return super.getDefaultInstanceForType();
    }

    public KeySizeFormatBuilder(KeySizeFormat defaultInstance) {
        super(defaultInstance);
    }
}
