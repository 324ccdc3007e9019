package com.belrazo.binder.internal;

/**
 * A file type of the browser's type table: its number (1-13 audio, 21-30 video, 31-36 image, others
 * above) and its MIME type.
 */
public final class FileTypeInfo {
    public final int type;
    public final String mimeType;

    public FileTypeInfo(int type, String mimeType) {
        this.type = type;
        this.mimeType = mimeType;
    }
}
