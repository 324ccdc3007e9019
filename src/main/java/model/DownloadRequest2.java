package model;

/**
 * A file to download: its URL, the name it is saved under, and the text shown while it
 * downloads (null for the default).
 */
public final class DownloadRequest2 {
    public final String url;
    public final String fileName;
    public final String description;

    public DownloadRequest2(String url, String fileName, String description) {
        this.url = url;
        this.fileName = fileName;
        this.description = description;
    }

    public final String getUrl() {
        return url;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getDescription() {
        return description;
    }
}
