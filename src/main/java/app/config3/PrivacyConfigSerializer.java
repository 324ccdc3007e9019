/*
 * Converts PrivacyConfigEntity, which has one boolean element, to and from kotlinx.serialization
 * formats. deserialize() reads until the decoder signals the end and falls back to a
 * default-constructed entity when the flag is absent. serialize() opens a structure and calls
 * writeSelf(), which writes the flag only when it differs from the default or when the format asks
 * for defaults. The descriptor built in the static block is shared by both directions.
 */
package app.config3;

import com.sc.next.android.config.PrivacyConfigEntity;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.Encoder;

public final class PrivacyConfigSerializer implements GeneratedSerializer {

    /**
     * Must be initialized before the static block, which hands it to the descriptor.
     */
    public static final PrivacyConfigSerializer INSTANCE = new PrivacyConfigSerializer();
    /**
     * Assigned once in the static block.
     */
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // A single slot, matching the one element at index 0.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder reader = decoder.beginStructure(desc);
        boolean reading = true;
        // Only bit 0 is used; 0 means the flag was absent.
        int seen = 0;
        boolean consentRequired = false;
        while (reading) {
            int index = reader.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    consentRequired = reader.decodeBooleanElement(desc, 0);
                    // Assigned rather than OR-ed; with one element, both give a mask of 1.
                    seen = 1;
                    break;
                default:
                    // Any index other than 0 throws kotlinx.serialization.UnknownFieldException. An absent element leaves false with a
                    // mask of 0.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        reader.endStructure(desc);
        // Elements not read take the entity's own defaults.
        PrivacyConfigEntity defaults = new PrivacyConfigEntity();
        // An empty object leaves seen = 0, so the result takes its flag from the defaults.
        return new PrivacyConfigEntity((seen & 1) != 0 ? consentRequired : defaults.isConsentRequired());
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Other types fail the cast; null fails the not-null check before output begins.
        PrivacyConfigEntity self = (PrivacyConfigEntity) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "value");
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder cursor = encoder.beginStructure(desc);
        writeSelf(self, cursor, desc);
        cursor.endStructure(desc);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // No type parameters, so the interface default applies.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
    /**
     * Writes each element in index order; one equal to its default only when the format asks
     * for defaults.
     */
    private static void writeSelf(PrivacyConfigEntity self, kotlinx.serialization.encoding.CompositeEncoder cursor, kotlinx.serialization.descriptors.SerialDescriptor desc) {
        PrivacyConfigEntity defaults = new PrivacyConfigEntity();
        // A flag equal to the default is dropped unless the format asks for defaults.
        if (cursor.shouldEncodeElementDefault(desc, 0) || self.isConsentRequired() != defaults.isConsentRequired()) {
            cursor.encodeBooleanElement(desc, 0, self.isConsentRequired());
        }
    }

    static {
        // The count 1 must match the single addElement call.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.sc.next.android.config.PrivacyConfigEntity", INSTANCE, 1);
        // Marked optional, so input without this key still decodes.
        descriptorBuilder.addElement("isConsentRequired", true);
        descriptor = descriptorBuilder;
    }
}
