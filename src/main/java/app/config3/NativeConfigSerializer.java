/*
 * Converts the top-level NativeConfigEntity, which nests four entities from sibling serializers
 * and holds two booleans, to and from kotlinx.serialization formats. Indexes 0 to 3 and 6 are
 * delegated to AdobeCampaignConfigSerializer, DeviceBindingConfigSerializer, CFCAConfigSerializer,
 * XTenantHeaderSerializer and PrivacyConfigSerializer. Indexes 4 and 5 are read and written
 * directly as booleans. deserialize() records each element it reads in a seven-bit mask and fills
 * the rest from a default-constructed entity. writeSelf() writes each element in index order,
 * skipping those equal to the defaults unless the format asks for them.
 */
package app.config3;

import com.sc.next.android.config.AdobeCampaignConfigEntity;
import com.sc.next.android.config.CFCAConfigEntity;
import com.sc.next.android.config.DeviceBindingConfigEntity;
import com.sc.next.android.config.NativeConfigEntity;
import com.sc.next.android.config.PrivacyConfigEntity;
import com.sc.next.android.config.XTenantHeaderEntity;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.Encoder;

public final class NativeConfigSerializer implements GeneratedSerializer {

    /**
     * Declared ahead of the static block, which passes it to the descriptor; the order of these
     * declarations matters.
     */
    public static final NativeConfigSerializer INSTANCE = new NativeConfigSerializer();
    /**
     * Built once in the static block; its seven element names are the keys expected in input.
     */
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Array position must match the element index, and each nested serializer here must be the
        // same one deserialize() uses for that index.
        return new kotlinx.serialization.KSerializer[]{AdobeCampaignConfigSerializer.INSTANCE, DeviceBindingConfigSerializer.INSTANCE, CFCAConfigSerializer.INSTANCE, XTenantHeaderSerializer.INSTANCE, kotlinx.serialization.internal.BooleanSerializer.INSTANCE, kotlinx.serialization.internal.BooleanSerializer.INSTANCE, PrivacyConfigSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        // Each call builds a new decoding state; nothing is shared between calls except the
        // descriptor.
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder reader = decoder.beginStructure(desc);
        // Bits 0x1 to 0x40 mark indexes 0 to 6; input holding only cfcaConfig and
        // isLogExpApiEnabled gives seen = 4 | 16 = 20.
        int seen = 0;
        boolean logExpApiEnabled = false;
        boolean deviceIdWithMarketPrefixEnabled = false;
        // Nested locals start as null and stay null unless their key is read; the default entity
        // supplies them otherwise.
        AdobeCampaignConfigEntity adobeCampaignConfig = null;
        DeviceBindingConfigEntity deviceBindingConfig = null;
        CFCAConfigEntity cfcaConfig = null;
        XTenantHeaderEntity xTenantHeader = null;
        PrivacyConfigEntity privacyConfig = null;
        boolean reading = true;
        while (reading) {
            int index = reader.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current local is passed as the previous value, which is null unless this
                    // key appeared earlier in the same input; the nested serializer reads the
                    // inner object's own fields.
                    adobeCampaignConfig = reader.decodeSerializableElement(desc, 0, AdobeCampaignConfigSerializer.INSTANCE, adobeCampaignConfig);
                    seen |= 1;
                    break;
                case 1:
                    deviceBindingConfig = reader.decodeSerializableElement(desc, 1, DeviceBindingConfigSerializer.INSTANCE, deviceBindingConfig);
                    seen |= 2;
                    break;
                case 2:
                    cfcaConfig = reader.decodeSerializableElement(desc, 2, CFCAConfigSerializer.INSTANCE, cfcaConfig);
                    seen |= 4;
                    break;
                case 3:
                    // XTenantHeaderSerializer in turn reads a list whose items are decoded by
                    // XTenantFieldsSerializer.
                    xTenantHeader = reader.decodeSerializableElement(desc, 3, XTenantHeaderSerializer.INSTANCE, xTenantHeader);
                    seen |= 8;
                    break;
                case 4:
                    logExpApiEnabled = reader.decodeBooleanElement(desc, 4);
                    // 0x10 is 16, the same bit that the constructor call after the loop tests as
                    // 16; both spellings must stay in step.
                    seen |= 0x10;
                    break;
                case 5:
                    deviceIdWithMarketPrefixEnabled = reader.decodeBooleanElement(desc, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    privacyConfig = reader.decodeSerializableElement(desc, 6, PrivacyConfigSerializer.INSTANCE, privacyConfig);
                    seen |= 0x40;
                    break;
                default:
                    // Any index outside 0..6 throws kotlinx.serialization.UnknownFieldException.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        reader.endStructure(desc);
        // Elements not read take the entity's own defaults.
        NativeConfigEntity defaults = new NativeConfigEntity();
        // With seen = 20, only cfcaConfig and the log flag take decoded values, and the other five
        // come from the defaults.
        return new NativeConfigEntity((seen & 1) != 0 ? adobeCampaignConfig : defaults.getAdobeCampaignConfig(), (seen & 2) != 0 ? deviceBindingConfig : defaults.getDeviceBindingConfig(), (seen & 4) != 0 ? cfcaConfig : defaults.getCfcaConfig(), (seen & 8) != 0 ? xTenantHeader : defaults.getXTenantHeader(), (seen & 16) != 0 ? logExpApiEnabled : defaults.isLogExpApiEnabled(), (seen & 32) != 0 ? deviceIdWithMarketPrefixEnabled : defaults.isDeviceIdWithMarketPrefixEnabled(), (seen & 64) != 0 ? privacyConfig : defaults.getPrivacyConfig());
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast rejects other types; null is stopped by the not-null check before any output.
        NativeConfigEntity self = (NativeConfigEntity) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "value");
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder cursor = encoder.beginStructure(desc);
        // Nested serializers are called from inside writeSelf, so their structures are nested
        // within this one.
        writeSelf(self, cursor, desc);
        cursor.endStructure(desc);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // NativeConfigEntity has no type parameters, so the interface default is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
    /**
     * Writes each element in index order; one equal to its default only when the format asks
     * for defaults.
     */
    private static void writeSelf(NativeConfigEntity self, kotlinx.serialization.encoding.CompositeEncoder cursor, kotlinx.serialization.descriptors.SerialDescriptor desc) {
        NativeConfigEntity defaults = new NativeConfigEntity();
        // Nested entities are compared with areEqual, which calls equals after handling null on
        // either side.
        if (cursor.shouldEncodeElementDefault(desc, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getAdobeCampaignConfig(), defaults.getAdobeCampaignConfig())) {
            // Each nested element uses the same serializer instance that deserialize() uses for
            // that index, so output can be read back.
            cursor.encodeSerializableElement(desc, 0, AdobeCampaignConfigSerializer.INSTANCE, self.getAdobeCampaignConfig());
        }
        if (cursor.shouldEncodeElementDefault(desc, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getDeviceBindingConfig(), defaults.getDeviceBindingConfig())) {
            cursor.encodeSerializableElement(desc, 1, DeviceBindingConfigSerializer.INSTANCE, self.getDeviceBindingConfig());
        }
        if (cursor.shouldEncodeElementDefault(desc, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getCfcaConfig(), defaults.getCfcaConfig())) {
            cursor.encodeSerializableElement(desc, 2, CFCAConfigSerializer.INSTANCE, self.getCfcaConfig());
        }
        if (cursor.shouldEncodeElementDefault(desc, 3) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getXTenantHeader(), defaults.getXTenantHeader())) {
            cursor.encodeSerializableElement(desc, 3, XTenantHeaderSerializer.INSTANCE, self.getXTenantHeader());
        }
        // Booleans are compared directly; a value equal to the default is written only if the
        // format asks for defaults.
        if (cursor.shouldEncodeElementDefault(desc, 4) || self.isLogExpApiEnabled() != defaults.isLogExpApiEnabled()) {
            cursor.encodeBooleanElement(desc, 4, self.isLogExpApiEnabled());
        }
        if (cursor.shouldEncodeElementDefault(desc, 5) || self.isDeviceIdWithMarketPrefixEnabled() != defaults.isDeviceIdWithMarketPrefixEnabled()) {
            cursor.encodeBooleanElement(desc, 5, self.isDeviceIdWithMarketPrefixEnabled());
        }
        if (cursor.shouldEncodeElementDefault(desc, 6) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getPrivacyConfig(), defaults.getPrivacyConfig())) {
            cursor.encodeSerializableElement(desc, 6, PrivacyConfigSerializer.INSTANCE, self.getPrivacyConfig());
        }
    }

    static {
        // The count 7 must match the addElement calls below, which fix each element's index.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.sc.next.android.config.NativeConfigEntity", INSTANCE, 7);
        // Every element is marked optional, so any subset of keys may be present in input.
        descriptorBuilder.addElement("adobeCampaignConfig", true);
        descriptorBuilder.addElement("deviceBindingConfig", true);
        descriptorBuilder.addElement("cfcaConfig", true);
        descriptorBuilder.addElement("xTenantHeader", true);
        // The key in input is this serial name, not the name of the local variable that holds it.
        descriptorBuilder.addElement("isLogExpApiEnabled", true);
        descriptorBuilder.addElement("isDeviceIdWithMarketPrefixEnabled", true);
        descriptorBuilder.addElement("privacyConfig", true);
        descriptor = descriptorBuilder;
    }
}
