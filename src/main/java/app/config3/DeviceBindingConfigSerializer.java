/*
 * Converts DeviceBindingConfigEntity to and from kotlinx.serialization formats as one boolean
 * followed by three strings. deserialize() reads whichever indexes the decoder reports and ORs one
 * bit per index into a mask. Once the decoder signals the end, it builds the entity, taking each
 * unread value from a freshly constructed default entity. serialize() wraps writeSelf() in a
 * structure; writeSelf() compares each value with the same kind of default entity and writes only
 * the ones that differ, unless the format asks for defaults. The static block fixes element names
 * and order for both directions.
 */
package app.config3;

import com.sc.next.android.config.DeviceBindingConfigEntity;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.Encoder;

/**
 * Index 0 is the boolean and indexes 1 to 3 are strings. childSerializers(), deserialize() and the static block must keep
 * this order.
 */
public final class DeviceBindingConfigSerializer implements GeneratedSerializer {

    /**
     * Initialized before the static block runs, which needs this reference for the descriptor.
     */
    public static final DeviceBindingConfigSerializer INSTANCE = new DeviceBindingConfigSerializer();
    /**
     * Filled by the static block; shared by every call to this serializer.
     */
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Array position is the element index: the boolean first, then the three strings.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.internal.BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder reader = decoder.beginStructure(desc);
        // Bits 1, 2, 4 and 8 stand for indexes 0 to 3; input with only the two IV strings gives
        // seen = 4 | 8 = 12.
        int seen = 0;
        // The initial false is only a placeholder; when bit 1 stays clear the default entity's
        // flag is used instead.
        boolean supportAnonymousDeviceBinding = false;
        String encryptAttestationData = null;
        String attestationDataStorageIV = null;
        String identifierStorageIV = null;
        boolean reading = true;
        while (reading) {
            int index = reader.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    supportAnonymousDeviceBinding = reader.decodeBooleanElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    encryptAttestationData = reader.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    attestationDataStorageIV = reader.decodeStringElement(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    identifierStorageIV = reader.decodeStringElement(desc, 3);
                    seen |= 8;
                    break;
                default:
                    // Any index outside 0..3 throws kotlinx.serialization.UnknownFieldException.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        reader.endStructure(desc);
        // Elements not read take the entity's own defaults.
        DeviceBindingConfigEntity defaults = new DeviceBindingConfigEntity();
        // With seen = 12, the boolean and encryptAttestationData come from the defaults, and both
        // IV strings keep their decoded values.
        return new DeviceBindingConfigEntity((seen & 1) != 0 ? supportAnonymousDeviceBinding : defaults.isSupportAnonymousDeviceBinding(), (seen & 2) != 0 ? encryptAttestationData : defaults.getEncryptAttestationData(), (seen & 4) != 0 ? attestationDataStorageIV : defaults.getAttestationDataStorageIV(), (seen & 8) != 0 ? identifierStorageIV : defaults.getIdentifierStorageIV());
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast rejects other types; a null value is caught by the not-null check before the
        // structure is opened.
        DeviceBindingConfigEntity self = (DeviceBindingConfigEntity) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "value");
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder cursor = encoder.beginStructure(desc);
        // Elements must be written between beginStructure and endStructure.
        writeSelf(self, cursor, desc);
        cursor.endStructure(desc);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // The entity has no type parameters, so the interface default is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
    /**
     * Writes each element in index order; one equal to its default only when the format asks
     * for defaults.
     */
    private static void writeSelf(DeviceBindingConfigEntity self, kotlinx.serialization.encoding.CompositeEncoder cursor, kotlinx.serialization.descriptors.SerialDescriptor desc) {
        DeviceBindingConfigEntity defaults = new DeviceBindingConfigEntity();
        // Booleans are compared with != directly; strings below go through the null-safe areEqual.
        if (cursor.shouldEncodeElementDefault(desc, 0) || self.isSupportAnonymousDeviceBinding() != defaults.isSupportAnonymousDeviceBinding()) {
            cursor.encodeBooleanElement(desc, 0, self.isSupportAnonymousDeviceBinding());
        }
        if (cursor.shouldEncodeElementDefault(desc, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getEncryptAttestationData(), defaults.getEncryptAttestationData())) {
            cursor.encodeStringElement(desc, 1, self.getEncryptAttestationData());
        }
        if (cursor.shouldEncodeElementDefault(desc, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getAttestationDataStorageIV(), defaults.getAttestationDataStorageIV())) {
            cursor.encodeStringElement(desc, 2, self.getAttestationDataStorageIV());
        }
        if (cursor.shouldEncodeElementDefault(desc, 3) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getIdentifierStorageIV(), defaults.getIdentifierStorageIV())) {
            cursor.encodeStringElement(desc, 3, self.getIdentifierStorageIV());
        }
    }

    static {
        // The count 4 must match the four addElement calls that follow.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.sc.next.android.config.DeviceBindingConfigEntity", INSTANCE, 4);
        // The serial name keeps the is prefix; input must use this exact key.
        descriptorBuilder.addElement("isSupportAnonymousDeviceBinding", true);
        // true marks the element optional, so a missing key falls back to the default.
        descriptorBuilder.addElement("encryptAttestationData", true);
        descriptorBuilder.addElement("attestationDataStorageIV", true);
        descriptorBuilder.addElement("identifierStorageIV", true);
        descriptor = descriptorBuilder;
    }
}
