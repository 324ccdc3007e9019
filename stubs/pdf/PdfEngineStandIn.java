package pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the platform's native PDF engine (pdfium, behind android.graphics.pdf.PdfProcessor),
 * which the JVM host can't load (the tests' ShadowPdfProcessor hands PdfProcessor's calls to it).
 * It reads a document's pages and their sizes in points (each page object's MediaBox, or the first
 * MediaBox given, in document order); a file that is not a PDF fails as the engine does. Rendering
 * paints the page white: the page's text and images are not drawn.
 */
public final class PdfEngineStandIn {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    /** Each page's width and height in points. */
    private final List<int[]> pages = new ArrayList<>();

    /** Reads the document the descriptor opens; throws IOException for a file that is not a PDF. */
    public PdfEngineStandIn(ParcelFileDescriptor input) throws IOException {
        this(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    }

    /** Reads the document's bytes (the chat server's stand-in converts an uploaded PDF so). */
    public PdfEngineStandIn(byte[] bytes) throws IOException {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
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
