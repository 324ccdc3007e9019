/*
 * Converts XTenantFieldsEntity to and from kotlinx.serialization formats as two strings, a set of
 * strings and a HeaderMode. The string elements use StringSerializer directly; the set and mode
 * elements use serializers held in the lazy CHILDREN array, so they are created only when first
 * needed. childSerializers(), deserialize() and writeSelf() all read the same lazy entries.
 * Decoding marks each read element in a bit mask and fills the rest from a default-constructed
 * entity; encoding skips values equal to the defaults unless the format asks for them.
 */
package app.config3;

import com.sc.next.android.config.HeaderMode;
import com.sc.next.android.config.XTenantFieldsEntity;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.Encoder;

import java.util.Set;

/**
 * Indexes 0 and 1 are strings. Indexes 2 and 3 use the child serializers in CHILDREN, made on
 * first use: a LinkedHashSet of strings and HeaderMode's own serializer.
 */
public final class XTenantFieldsSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block, which passes it to the descriptor.
     */
    public static final XTenantFieldsSerializer INSTANCE = new XTenantFieldsSerializer();
    /**
     * Set once in the static block.
     */
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;
    /**
     * Slots 0 and 1 are null because the string elements need no lazy serializer; PUBLICATION mode
     * may run an initializer more than once under contention, but every caller sees the first
     * published result.
     */
    private static final kotlin.Lazy[] CHILDREN = {null, null,
            kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.LinkedHashSetSerializer(StringSerializer.INSTANCE)),
            kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, () -> HeaderMode.Companion.serializer())};

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // childSerializers() and deserialize() read entries 2 and 3 of this same array, so both always use the same child
        // serializers.
        kotlin.Lazy[] array = CHILDREN;
        
        // Slots 0 and 1 use StringSerializer directly; calling getValue on CHILDREN[0] or
        // CHILDREN[1] would hit null.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // getValue creates each serializer on first call and returns the same one afterwards.
        return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer, (kotlinx.serialization.KSerializer) array[2].getValue(), (kotlinx.serialization.KSerializer) array[3].getValue()};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder reader = decoder.beginStructure(desc);
        // Kept in a local so every case in the loop reads the same array.
        kotlin.Lazy[] children = CHILDREN;
        // Bits 1, 2, 4 and 8 mark key, value, path and mode; input with only key and mode gives
        // seen = 9.
        int seen = 0;
        String key = null;
        String fieldValue = null;
        // Filled by the LinkedHashSet serializer, so repeated strings collapse and first-seen
        // order is kept: [a, a, b] becomes {a, b}.
        Set path = null;
        HeaderMode mode = null;
        boolean reading = true;
        while (reading) {
            int index = reader.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    key = reader.decodeStringElement(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    fieldValue = reader.decodeStringElement(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    // The set read so far, or null, is passed as the previous value.
                    path = reader.decodeSerializableElement(desc, 2, (kotlinx.serialization.KSerializer) children[2].getValue(), path);
                    seen |= 4;
                    break;
                case 3:
                    mode = reader.decodeSerializableElement(desc, 3, (kotlinx.serialization.KSerializer) children[3].getValue(), mode);
                    seen |= 8;
                    break;
                default:
                    // Any index outside 0..3 throws kotlinx.serialization.UnknownFieldException. Unread elements take the entity's
                    // defaults.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        reader.endStructure(desc);
        // Elements not read take the entity's own defaults.
        XTenantFieldsEntity defaults = new XTenantFieldsEntity();
        // With seen = 9, value and path come from the defaults, while key and mode keep their
        // decoded values.
        return new XTenantFieldsEntity((seen & 1) != 0 ? key : defaults.getKey(), (seen & 2) != 0 ? fieldValue : defaults.getValue(), (seen & 4) != 0 ? path : defaults.getPath(), (seen & 8) != 0 ? mode : defaults.getMode());
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A wrong type fails at the cast; null fails the not-null check before the structure
        // opens.
        XTenantFieldsEntity self = (XTenantFieldsEntity) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(self, "value");
        kotlinx.serialization.descriptors.SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder cursor = encoder.beginStructure(desc);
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
    private static void writeSelf(XTenantFieldsEntity self, kotlinx.serialization.encoding.CompositeEncoder cursor, kotlinx.serialization.descriptors.SerialDescriptor desc) {
        XTenantFieldsEntity defaults = new XTenantFieldsEntity();
        if (cursor.shouldEncodeElementDefault(desc, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getKey(), defaults.getKey())) {
            cursor.encodeStringElement(desc, 0, self.getKey());
        }
        if (cursor.shouldEncodeElementDefault(desc, 1) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getValue(), defaults.getValue())) {
            cursor.encodeStringElement(desc, 1, self.getValue());
        }
        if (cursor.shouldEncodeElementDefault(desc, 2) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getPath(), defaults.getPath())) {
            // Uses the same lazy entry as decoding, so the set is written in the shape
            // deserialize() expects.
            cursor.encodeSerializableElement(desc, 2, (kotlinx.serialization.KSerializer) CHILDREN[2].getValue(), self.getPath());
        }
        if (cursor.shouldEncodeElementDefault(desc, 3) || !kotlin.jvm.internal.Intrinsics.areEqual(self.getMode(), defaults.getMode())) {
            cursor.encodeSerializableElement(desc, 3, (kotlinx.serialization.KSerializer) CHILDREN[3].getValue(), self.getMode());
        }
    }

    static {
        // The count 4 must match the four addElement calls below.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.sc.next.android.config.XTenantFieldsEntity", INSTANCE, 4);
        descriptorBuilder.addElement("key", true);
        // The serial name is value, while the local that holds it in deserialize() is fieldValue.
        descriptorBuilder.addElement("value", true);
        // Marked optional like the others, so a missing path falls back to the default set.
        descriptorBuilder.addElement("path", true);
        descriptorBuilder.addElement("mode", true);
        descriptor = descriptorBuilder;
    }
}
