/*
 * Converts AdobeCampaignConfigEntity to and from any kotlinx.serialization format as a structure
 * of two elements. The static block builds the descriptor that names the elements. deserialize()
 * reads elements in whatever order the decoder reports them and records each one it sees in a bit
 * mask. serialize() opens the structure and hands off to writeSelf(), which drops values that
 * equal a fresh entity's defaults unless the format asks for defaults. Both directions compare
 * against a new no-argument entity, so its constructor decides which values are omitted on output
 * and which fill gaps on input.
 */
package app.config3;

import com.sc.next.android.config.AdobeCampaignConfigEntity;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.Encoder;

/**
 * Element order is fixed by the static block: launchId is index 0 and campaignEnabled is index 1.
 * childSerializers() and deserialize() must follow the same order.
 */
public final class AdobeCampaignConfigSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block so it is already set when the block passes it to the
     * descriptor; moved below the block, the descriptor would receive null.
     */
    public static final AdobeCampaignConfigSerializer INSTANCE = new AdobeCampaignConfigSerializer();
    /**
     * Assigned only in the static block; getDescriptor(), serialize() and deserialize() all share
     * this one object.
     */
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{StringSerializer.INSTANCE, kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder reader = decoder.beginStructure(desc);
        boolean reading = true;
        // Bit 0 marks launchId as read and bit 1 marks campaignEnabled; input holding only
        // isCampaignEnabled gives seen = 2.
        int seen = 0;
        boolean campaignEnabled = false;
        String launchId = null;
        while (reading) {
            int index = reader.decodeElementIndex(desc);
            switch (index) {
                // -1 ends the loop. Unread elements stay null or false, and the mask tells which
                // ones were read.
                case -1:
                    reading = false;
                    break;
                case 0:
                    launchId = reader.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    campaignEnabled = reader.decodeBooleanElement(desc, 1);
                    seen |= 2;
                    break;
                // Any index outside 0..1 throws kotlinx.serialization.UnknownFieldException.
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        reader.endStructure(desc);
        // Elements not read take the entity's own defaults.
        AdobeCampaignConfigEntity defaults = new AdobeCampaignConfigEntity();
        // With seen = 2, (2 & 1) is 0, so the launch id comes from the defaults while the decoded
        // flag is kept; an empty object (seen = 0) yields the same values as a default-constructed
        // entity.
        return new AdobeCampaignConfigEntity((seen & 1) != 0 ? launchId : defaults.getAdobeLaunchIdAndroid(), (seen & 2) != 0 ? campaignEnabled : defaults.isCampaignEnabled());
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast runs first, so a wrong type fails with ClassCastException, while null passes
        // the cast and is stopped by the not-null check before any output starts.
        AdobeCampaignConfigEntity self = (AdobeCampaignConfigEntity) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "value");
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder cursor = encoder.beginStructure(desc);
        // writeSelf must run between beginStructure and endStructure so its elements are written
        // inside this structure.
        writeSelf(self, cursor, desc);
        cursor.endStructure(desc);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // The entity has no type parameters, so the interface's default implementation is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
    /**
     * Writes each element in index order; one equal to its default only when the format asks
     * for defaults.
     */
    private static void writeSelf(AdobeCampaignConfigEntity self, kotlinx.serialization.encoding.CompositeEncoder cursor, kotlinx.serialization.descriptors.SerialDescriptor desc) {
        AdobeCampaignConfigEntity defaults = new AdobeCampaignConfigEntity();
        // Intrinsics.areEqual is null-safe, so a null launch id matching a null default counts as
        // equal and is skipped.
        if (cursor.shouldEncodeElementDefault(desc, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getAdobeLaunchIdAndroid(), defaults.getAdobeLaunchIdAndroid())) {
            cursor.encodeStringElement(desc, 0, self.getAdobeLaunchIdAndroid());
        }
        if (cursor.shouldEncodeElementDefault(desc, 1) || self.isCampaignEnabled() != defaults.isCampaignEnabled()) {
            cursor.encodeBooleanElement(desc, 1, self.isCampaignEnabled());
        }
    }

    static {
        // The element count 2 must match the number of addElement calls below; the serial name is
        // the entity's full class name.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.sc.next.android.config.AdobeCampaignConfigEntity", INSTANCE, 2);
        // The second argument marks the element optional, so input without this key decodes to the
        // default instead of failing.
        descriptorBuilder.addElement("adobeLaunchIdAndroid", true);
        descriptorBuilder.addElement("isCampaignEnabled", true);
        descriptor = descriptorBuilder;
    }
}
