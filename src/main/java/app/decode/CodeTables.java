package app.decode;

import app.wrapper.LibraryMembers;

/**
 * MaxiCode's tables as app.maxicode.MaxiCodeReader reads them: they are zxing's own (its maxicode
 * decoder's package-private BitMatrixParser and DecodedBitStreamParser), read by name. POSITIONS gives
 * for each module of the 33 x 30 grid its bit in the codewords; the fields are the bit positions of
 * the structured message's postal code (COUNTRY_FIELD, of LENGTH_FIELD digits, or the six characters
 * of SET_MAP), country (FIRST_FIELD) and service class (SECOND_FIELD).
 */
public final class CodeTables {
    private static final String PARSER = "com.google.zxing.maxicode.decoder.DecodedBitStreamParser";

    public static final int[][] POSITIONS = (int[][]) table("com.google.zxing.maxicode.decoder.BitMatrixParser", "BITNR");
    public static final byte[] COUNTRY_FIELD = (byte[]) table(PARSER, "POSTCODE_2_BYTES");
    public static final byte[] LENGTH_FIELD = (byte[]) table(PARSER, "POSTCODE_2_LENGTH_BYTES");
    public static final byte[][] SET_MAP = (byte[][]) table(PARSER, "POSTCODE_3_BYTES");
    public static final String[] CHAR_TABLE = (String[]) table(PARSER, "SETS");
    public static final byte[] FIRST_FIELD = (byte[]) table(PARSER, "COUNTRY_BYTES");
    public static final byte[] SECOND_FIELD = (byte[]) table(PARSER, "SERVICE_CLASS_BYTES");

    private CodeTables() {
    }

    /** The number the given bits of the codewords spell, the first bit the highest. */
    public static int readValue(byte[] bytes, byte[] field) {
        return (Integer) LibraryMembers.call(parser(), null, "getInt", new Class[] {byte[].class, byte[].class}, bytes, field);
    }

    /** The text of length codewords from start, through the code sets, shifts and latches. */
    public static String decodeText(int start, int length, byte[] bytes) {
        return (String) LibraryMembers.call(parser(), null, "getMessage", new Class[] {byte[].class, int.class, int.class}, bytes, start, length);
    }

    private static Class<?> parser() {
        try {
            return Class.forName(PARSER);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object table(String className, String name) {
        try {
            java.lang.reflect.Field field = Class.forName(className).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
