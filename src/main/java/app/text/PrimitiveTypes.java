/*
 * Builds three lookup tables for primitive types once, at class initialization: wrapper class to
 * primitive class, primitive name to its one-letter JVM descriptor, and descriptor back to name.
 * The wrapper table is filled through MapEntryPutter, which writes directly into
 * WRAPPER_TO_PRIMITIVE. The reverse descriptor table is derived from the forward one with
 * MappingFunction.
 */
package app.text;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** Lookup tables for primitive classes. */
public abstract class PrimitiveTypes {
    public static final Map<String, String> NAME_TO_DESCRIPTOR;
    public static final Map<String, String> DESCRIPTOR_TO_NAME;
    /**
     * Left mutable because MapEntryPutter puts into it during static initialization.
     */
    public static final HashMap<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        String.valueOf('.');
        String.valueOf('$');
        final HashMap<String, Class<?>> descriptors = new HashMap<>();
        descriptors.put(Boolean.TYPE.getName(), Boolean.TYPE);
        descriptors.put(Byte.TYPE.getName(), Byte.TYPE);
        descriptors.put(Character.TYPE.getName(), Character.TYPE);
        descriptors.put(Double.TYPE.getName(), Double.TYPE);
        descriptors.put(Float.TYPE.getName(), Float.TYPE);
        descriptors.put(Integer.TYPE.getName(), Integer.TYPE);
        descriptors.put(Long.TYPE.getName(), Long.TYPE);
        descriptors.put(Short.TYPE.getName(), Short.TYPE);
        descriptors.put(Void.TYPE.getName(), Void.TYPE);

        final HashMap<Class<?>, Class<?>> wrappers = new HashMap<>();
        wrappers.put(boolean.class, Boolean.class);
        wrappers.put(byte.class, Byte.class);
        wrappers.put(char.class, Character.class);
        wrappers.put(short.class, Short.class);
        wrappers.put(int.class, Integer.class);
        wrappers.put(long.class, Long.class);
        wrappers.put(double.class, Double.class);
        wrappers.put(float.class, Float.class);
        wrappers.put(void.class, Void.TYPE);

        // Must be assigned before forEach runs, since each MapEntryPutter call puts into this
        // field.
        WRAPPER_TO_PRIMITIVE = new HashMap<>();
        // void is skipped because its entry pairs void.class with itself, so eight pairs are
        // stored, for example Integer.class to int.class.
        wrappers.forEach(new MapEntryPutter(0));

        final HashMap<String, String> descriptors2 = new HashMap<>();
        descriptors2.put(Integer.TYPE.getName(), "I");
        descriptors2.put(Boolean.TYPE.getName(), "Z");
        descriptors2.put(Float.TYPE.getName(), "F");
        descriptors2.put(Long.TYPE.getName(), "J");
        descriptors2.put(Short.TYPE.getName(), "S");
        descriptors2.put(Byte.TYPE.getName(), "B");
        descriptors2.put(Double.TYPE.getName(), "D");
        descriptors2.put(Character.TYPE.getName(), "C");
        // void has no entry here, so looking it up returns null.
        NAME_TO_DESCRIPTOR = Collections.unmodifiableMap(descriptors2);
        // Kind 0 makes each entry's value the key and kind 1 makes its key the value, so "J" maps
        // to "long"; toMap would throw on a repeated descriptor, but all eight are distinct.
        DESCRIPTOR_TO_NAME = Collections.unmodifiableMap((Map) descriptors2.entrySet().stream()
                .collect(Collectors.toMap(new MappingFunction(0), new MappingFunction(1))));
    }
}
