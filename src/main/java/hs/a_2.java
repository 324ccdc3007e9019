package hs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kotlin's collection and stream helpers under the short name the app's classes use.
 */
public final class a_2 {
    private a_2() {
    }

    /** The log tag of an object (its class's simple name), as the catch blocks that log ask for it. */
    public static String z(Object owner) {
        return AckMapper.tagOf(owner);
    }

    /** listOf(elements): a read-only list of the given elements. */
    public static List G(Object[] elements) {
        return elements.length == 0 ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(elements)));
    }

    /** listOf(element): a read-only list of one element. */
    public static List F(Object element) {
        return Collections.singletonList(element);
    }

    /** lastIndex: the index of the last element, -1 for an empty list. */
    public static int s(List list) {
        return list.size() - 1;
    }

    /** readBytes: everything left in the stream. */
    public static byte[] M(InputStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, stream.available()));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** throwIndexOverflow: an index passed Integer.MAX_VALUE. */
    public static void P() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
