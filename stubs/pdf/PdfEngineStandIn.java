package pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the platform's native PDF engine (pdfium, behind android.graphics.pdf.PdfProcessor),
 * which the JVM host can't load (the tests' ShadowPdfProcessor hands PdfProcessor's calls to it).
 * It reads a document's pages and their sizes in points (each page object's MediaBox, or the first
 * MediaBox given, in document order); a file that is not a PDF fails as the engine does, and so does a
 * document encrypted by the standard security handler (revisions 2 to 4, its strings in hex) unless it is
 * opened with its user password. Rendering paints the page white: the page's text and images are not drawn.
 */
public final class PdfEngineStandIn {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    /** The engine's refusal of an encrypted document's missing or wrong password. */
    public static final class PasswordException extends IOException {
        PasswordException(String message) {
            super(message);
        }
    }

    private static final Pattern ENCRYPT = Pattern.compile("/Encrypt\\s*(\\d+)\\s+(\\d+)\\s+R");
    private static final Pattern FIRST_ID = Pattern.compile("/ID\\s*\\[\\s*<([0-9A-Fa-f\\s]*)>");
    /** The standard security handler's padding of a password to 32 bytes. */
    private static final byte[] PADDING = hex("28BF4E5E4E758A4164004E56FFFA01082E2E00B6D0683E802F0CA9FE6453697A");

    /** Each page's width and height in points. */
    private final List<int[]> pages = new ArrayList<>();

    /** Reads the document the descriptor opens; throws IOException for a file that is not a PDF. */
    public PdfEngineStandIn(ParcelFileDescriptor input) throws IOException {
        this(input, null);
    }

    /** Reads the document the descriptor opens with the password given (null for none). */
    public PdfEngineStandIn(ParcelFileDescriptor input, String password) throws IOException {
        this(new FileInputStream(input.getFileDescriptor()).readAllBytes(), password);
    }

    /** Reads the document's bytes (the chat server's stand-in converts an uploaded PDF so). */
    public PdfEngineStandIn(byte[] bytes) throws IOException {
        this(bytes, null);
    }

    private PdfEngineStandIn(byte[] bytes, String password) throws IOException {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Matcher encrypt = ENCRYPT.matcher(text);
        if (encrypt.find()) {
            checkUserPassword(text, encrypt, password == null ? "" : password);
        }
        Matcher firstBox = MEDIA_BOX.matcher(text);
        int[] defaultSize = firstBox.find() ? size(firstBox) : new int[] {612, 792};
        String[] objects = text.split("endobj");
        for (String object : objects) {
            if (PAGE.matcher(object).find()) {
                Matcher box = MEDIA_BOX.matcher(object);
                pages.add(box.find() ? size(box) : defaultSize);
            }
        }
    }

    /** The standard security handler's check of a user password (its key, then the U entry it makes). */
    private static void checkUserPassword(String text, Matcher encrypt, String password) throws IOException {
        Matcher object = Pattern.compile("(?s)(?<!\\d)" + encrypt.group(1) + "\\s+" + encrypt.group(2) + "\\s+obj(.*?)endobj")
                .matcher(text);
        Matcher id = FIRST_ID.matcher(text);
        if (!object.find() || !id.find()) {
            throw new IOException("file not in PDF format or corrupted");
        }
        String dictionary = object.group(1);
        int revision = number(dictionary, "R", -1);
        if (revision < 2 || revision > 4 || !dictionary.contains("/Standard")) {
            throw new IOException("unsupported security handler");
        }
        byte[] owner = hex(entry(dictionary, "/O\\s*<([0-9A-Fa-f\\s]*)>"));
        byte[] user = hex(entry(dictionary, "/U\\s*<([0-9A-Fa-f\\s]*)>"));
        int permissions = number(dictionary, "P", 0);
        int keyLength = revision == 2 ? 5 : revision == 4 ? 16 : number(dictionary, "Length", 40) / 8;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] typed = password.getBytes(StandardCharsets.ISO_8859_1);
            byte[] padded = new byte[32];
            System.arraycopy(typed, 0, padded, 0, Math.min(32, typed.length));
            System.arraycopy(PADDING, 0, padded, Math.min(32, typed.length), 32 - Math.min(32, typed.length));
            md5.update(padded);
            md5.update(owner);
            md5.update(new byte[] {(byte) permissions, (byte) (permissions >> 8), (byte) (permissions >> 16), (byte) (permissions >> 24)});
            md5.update(hex(id.group(1)));
            if (revision == 4 && dictionary.matches("(?s).*/EncryptMetadata\\s*false.*")) {
                md5.update(new byte[] {-1, -1, -1, -1});
            }
            byte[] key = Arrays.copyOf(md5.digest(), keyLength);
            for (int i = 0; revision >= 3 && i < 50; i++) {
                key = Arrays.copyOf(md5.digest(key), keyLength);
            }
            byte[] made;
            if (revision == 2) {
                made = rc4(key, PADDING);
            } else {
                md5.update(PADDING);
                made = rc4(key, md5.digest(hex(id.group(1))));
                for (int i = 1; i <= 19; i++) {
                    byte[] step = key.clone();
                    for (int k = 0; k < step.length; k++) {
                        step[k] ^= i;
                    }
                    made = rc4(step, made);
                }
            }
            int compared = revision == 2 ? 32 : 16;
            if (user.length < compared || !Arrays.equals(made, 0, compared, user, 0, compared)) {
                throw new PasswordException("password required or incorrect password");
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] rc4(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
        return rc4.doFinal(data);
    }

    private static String entry(String dictionary, String pattern) throws IOException {
        Matcher entry = Pattern.compile(pattern).matcher(dictionary);
        if (!entry.find()) {
            throw new IOException("file not in PDF format or corrupted");
        }
        return entry.group(1);
    }

    private static int number(String dictionary, String key, int absent) {
        Matcher entry = Pattern.compile("/" + key + "\\s*(-?\\d+)").matcher(dictionary);
        return entry.find() ? Integer.parseInt(entry.group(1)) : absent;
    }

    private static byte[] hex(String digits) {
        String plain = digits.replaceAll("\\s", "");
        byte[] bytes = new byte[plain.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(plain.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static int[] size(Matcher box) {
        float width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
        float height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
        return new int[] {Math.round(Math.abs(width)), Math.round(Math.abs(height))};
    }

    public int pageCount() {
        return pages.size();
    }

    public int pageWidth(int index) {
        return pages.get(index)[0];
    }

    public int pageHeight(int index) {
        return pages.get(index)[1];
    }

    /** Paints the page into the bitmap: white, as a page without content shows. */
    public void render(int index, Bitmap bitmap) {
        pages.get(index);
        bitmap.eraseColor(Color.WHITE);
    }
}
