package com.google.android.gms.internal.places;

/**
 * Small shared helpers the app's classes call: steps of a data class's hashCode, and pieces of
 * string building.
 */
public final class a_2 {
    private a_2() {}

    /** One hashCode step for an int field: (hash + value) * multiplier. */
    public static int s(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** One hashCode step for a boolean field: (hash + Boolean.hashCode(value)) * multiplier. */
    public static int f(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** A builder holding prefix, value and suffix, to be continued by the caller. */
    public static StringBuilder n(String prefix, Object value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** The error for a value no case of a kind-switched lambda takes. */
    public static IllegalStateException h(Object value) {
        return new IllegalStateException("Unexpected value: " + value);
    }

    /** For example "index: 5, size: 3". */
    public static String i(int index, int size, String indexLabel, String sizeLabel) {
        return indexLabel + index + sizeLabel + size;
    }

    /** Appends value, label, second value and the next label to a toString builder. */
    public static void q(StringBuilder builder, String value, String label, String value2, String nextLabel) {
        builder.append(value);
        builder.append(label);
        builder.append(value2);
        builder.append(nextLabel);
    }

    /** A screen drag turned into a page position: the raw delta over the scale, plus the start. */
    public static float b(float raw, float rawDown, float scale, int start) {
        return (raw - rawDown) / scale + start;
    }

    /** A request to the chat SDK's core of the given type, with a fresh random request id. */
    public static com.belrazo.isdk.protocol.JsonRequest u(String type) {
        com.belrazo.isdk.protocol.JsonRequest request = new com.belrazo.isdk.protocol.JsonRequest(type);
        request.setRequestId(java.util.UUID.randomUUID().toString());
        return request;
    }

    /** Same as {@link #u(String)}: a request of the given type with a fresh random request id. */
    public static com.belrazo.isdk.protocol.JsonRequest g(String type) {
        return u(type);
    }
}
