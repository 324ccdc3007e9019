/*
 * Converts CFCAConfigEntity to and from kotlinx.serialization formats as a structure of three
 * strings. deserialize() loops over element indexes from the decoder, stores each string, and sets
 * one mask bit per element; after the loop, unset bits pull values from a default-constructed
 * entity. serialize() opens the structure and calls writeSelf(), which writes a string only when
 * it differs from the default or when the format wants defaults. The descriptor built in the
 * static block is shared by both directions and by getDescriptor().
 */
package app.config3;

import com.sc.next.android.config.CFCAConfigEntity;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.Encoder;

/**
 * All three elements are strings, in the order encryptPublicKey, appCode, organizationCode, which
 * is index 0 to 2 in childSerializers(), deserialize() and the static block.
 */
public final class CFCAConfigSerializer implements GeneratedSerializer {

    /**
     * Must stay above the static block, which passes this instance to the descriptor constructor.
     */
    public static final CFCAConfigSerializer INSTANCE = new CFCAConfigSerializer();
    /**
     * Set once in the static block and never reassigned.
     */
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        kotlinx.serialization.KSerializer[] convert = new kotlinx.serialization.KSerializer[3];
        // One shared StringSerializer fills all three slots, since every element is a string.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        convert[0] = stringSerializer;
        convert[1] = stringSerializer;
        convert[2] = stringSerializer;
        return convert;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder reader = decoder.beginStructure(desc);
        // Values 1, 2 and 4 mark encryptPublicKey, appCode and organizationCode; reading only
        // appCode and organizationCode gives seen = 6.
        int seen = 0;
        String encryptPublicKey = null;
        String appCode = null;
        String organizationCode = null;
        boolean reading = true;
        while (reading) {
            int index = reader.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    encryptPublicKey = reader.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    appCode = reader.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    organizationCode = reader.decodeStringElement(desc, 2);
                    seen |= 4;
                    break;
                // Any index outside 0..2 throws kotlinx.serialization.UnknownFieldException. Unread strings take the
                // entity's defaults.
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        reader.endStructure(desc);
        // Elements not read take the entity's own defaults.
        CFCAConfigEntity defaults = new CFCAConfigEntity();
        // With seen = 6, (6 & 1) is 0, so the public key comes from the defaults while appCode and
        // organizationCode keep their decoded strings.
        return new CFCAConfigEntity((seen & 1) != 0 ? encryptPublicKey : defaults.getEncryptPublicKey(), (seen & 2) != 0 ? appCode : defaults.getAppCode(), (seen & 4) != 0 ? organizationCode : defaults.getOrganizationCode());
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A wrong type fails at the cast; null gets past the cast but the not-null check throws
        // before beginStructure.
        CFCAConfigEntity self = (CFCAConfigEntity) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "value");
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder cursor = encoder.beginStructure(desc);
        // All element writes happen inside writeSelf, between the opening and closing of the
        // structure.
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
    private static void writeSelf(CFCAConfigEntity self, kotlinx.serialization.encoding.CompositeEncoder cursor, kotlinx.serialization.descriptors.SerialDescriptor desc) {
        CFCAConfigEntity defaults = new CFCAConfigEntity();
        // areEqual handles null on either side, so two nulls are treated as equal and the element
        // is skipped.
        if (cursor.shouldEncodeElementDefault(desc, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getEncryptPublicKey(), defaults.getEncryptPublicKey())) {
            cursor.encodeStringElement(desc, 0, self.getEncryptPublicKey());
        }
        if (cursor.shouldEncodeElementDefault(desc, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getAppCode(), defaults.getAppCode())) {
            cursor.encodeStringElement(desc, 1, self.getAppCode());
        }
        if (cursor.shouldEncodeElementDefault(desc, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getOrganizationCode(), defaults.getOrganizationCode())) {
            cursor.encodeStringElement(desc, 2, self.getOrganizationCode());
        }
    }

    static {
        // The count 3 must match the addElement calls that follow, in the same index order as
        // deserialize().
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.sc.next.android.config.CFCAConfigEntity", INSTANCE, 3);
        // Each element is marked optional, so a missing key yields the entity default rather than
        // an error.
        descriptorBuilder.addElement("encryptPublicKey", true);
        descriptorBuilder.addElement("appCode", true);
        descriptorBuilder.addElement("organizationCode", true);
        descriptor = descriptorBuilder;
    }
}
