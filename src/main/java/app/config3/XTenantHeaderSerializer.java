/*
 * Converts XTenantHeaderEntity, whose one element is a list of XTenantFieldsEntity, to and from
 * kotlinx.serialization formats. The list serializer sits in a lazy CHILDREN slot that wraps
 * XTenantFieldsSerializer.INSTANCE, and decoding and encoding both read that one slot.
 * deserialize() falls back to the default entity's list when the key is absent. writeSelf() writes
 * the list only when it differs from the default or when the format asks for defaults.
 */
package app.config3;

import com.sc.next.android.config.XTenantHeaderEntity;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.Encoder;

import java.util.List;

/**
 * Has one list element at index 0, whose serializer is entry 0 of CHILDREN: an ArrayList of
 * XTenantFieldsEntity, made on first use.
 */
public final class XTenantHeaderSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block, which passes it to the descriptor.
     */
    public static final XTenantHeaderSerializer INSTANCE = new XTenantHeaderSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;
    /**
     * Lazy, so XTenantFieldsSerializer is first used only when the list serializer is needed;
     * PUBLICATION mode gives every caller the first published instance.
     */
    private static final kotlin.Lazy[] CHILDREN = {
            kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(XTenantFieldsSerializer.INSTANCE))};

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // Returns the same lazily built list serializer that deserialize() and writeSelf() use.
        return new kotlinx.serialization.KSerializer[]{(kotlinx.serialization.KSerializer) CHILDREN[0].getValue()};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder reader = decoder.beginStructure(desc);
        // Local copy of the lazy array for use inside the loop.
        kotlin.Lazy[] children = CHILDREN;
        boolean reading = true;
        int seen = 0;
        // Stays null unless index 0 is read; the default entity's list then takes its place.
        List fields = null;
        while (reading) {
            int index = reader.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // Each list item is decoded by XTenantFieldsSerializer through the wrapping
                    // list serializer.
                    fields = reader.decodeSerializableElement(desc, 0, (kotlinx.serialization.KSerializer) children[0].getValue(), fields);
                    // Plain assignment equals OR with one element. If the list is absent, the mask
                    // stays 0 and the entity's default list is used.
                    seen = 1;
                    break;
                default:
                    // Any index other than 0 throws kotlinx.serialization.UnknownFieldException.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        reader.endStructure(desc);
        // Elements not read take the entity's own defaults.
        XTenantHeaderEntity defaults = new XTenantHeaderEntity();
        // An object without xTenantFields leaves seen = 0, so the default list is used.
        return new XTenantHeaderEntity((seen & 1) != 0 ? fields : defaults.getXTenantFields());
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Other types fail the cast; null fails the not-null check before any output.
        XTenantHeaderEntity self = (XTenantHeaderEntity) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "value");
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder cursor = encoder.beginStructure(desc);
        writeSelf(self, cursor, desc);
        cursor.endStructure(desc);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // No type parameters, so the interface default is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
    /**
     * Writes each element in index order; one equal to its default only when the format asks
     * for defaults.
     */
    private static void writeSelf(XTenantHeaderEntity self, kotlinx.serialization.encoding.CompositeEncoder cursor, kotlinx.serialization.descriptors.SerialDescriptor desc) {
        XTenantHeaderEntity defaults = new XTenantHeaderEntity();
        // areEqual is null-safe and otherwise calls equals on the current list.
        if (cursor.shouldEncodeElementDefault(desc, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getXTenantFields(), defaults.getXTenantFields())) {
            cursor.encodeSerializableElement(desc, 0, (kotlinx.serialization.KSerializer) CHILDREN[0].getValue(), self.getXTenantFields());
        }
    }

    static {
        // The count 1 must match the single addElement call.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.sc.next.android.config.XTenantHeaderEntity", INSTANCE, 1);
        // Optional, so an object without this key still decodes.
        descriptorBuilder.addElement("xTenantFields", true);
        descriptor = descriptorBuilder;
    }
}
