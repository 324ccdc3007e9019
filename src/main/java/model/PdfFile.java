package model;

/**
 * A PDF handed over as base64 text, and the name it is saved under.
 */
public final class PdfFile {
    public final String base64Data;
    public final String fileName;

    public PdfFile(String base64Data, String fileName) {
        this.base64Data = base64Data;
        this.fileName = fileName;
    }

    public final String getBase64Data() {
        return base64Data;
    }

    public final String getFileName() {
        return fileName;
    }
}
