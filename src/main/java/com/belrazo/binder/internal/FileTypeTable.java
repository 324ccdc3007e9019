package com.belrazo.binder.internal;

import java.util.HashMap;

/**
 * File types by upper-case extension, numbered by kind as FileBrowserAdapter reads them: 1-13 audio,
 * 21-30 video, 31-36 image, higher numbers other files.
 */
public final class FileTypeTable {
    public static final HashMap<String, FileTypeInfo> types = new HashMap<>();

    private FileTypeTable() {
    }

    private static void add(String extension, int type, String mimeType) {
        types.put(extension, new FileTypeInfo(type, mimeType));
    }

    static {
        add("MP3", 1, "audio/mpeg");
        add("M4A", 2, "audio/mp4");
        add("WAV", 3, "audio/x-wav");
        add("AMR", 4, "audio/amr");
        add("AWB", 5, "audio/amr-wb");
        add("WMA", 6, "audio/x-ms-wma");
        add("OGG", 7, "audio/ogg");
        add("AAC", 8, "audio/aac");
        add("MID", 11, "audio/midi");
        add("MIDI", 11, "audio/midi");
        add("FLAC", 10, "audio/flac");
        add("MP4", 21, "video/mp4");
        add("M4V", 22, "video/mp4");
        add("3GP", 23, "video/3gpp");
        add("3GPP", 23, "video/3gpp");
        add("3G2", 24, "video/3gpp2");
        add("WMV", 25, "video/x-ms-wmv");
        add("MKV", 27, "video/x-matroska");
        add("WEBM", 28, "video/webm");
        add("MOV", 29, "video/quicktime");
        add("AVI", 30, "video/avi");
        add("JPG", 31, "image/jpeg");
        add("JPEG", 31, "image/jpeg");
        add("GIF", 32, "image/gif");
        add("PNG", 33, "image/png");
        add("BMP", 34, "image/x-ms-bmp");
        add("WBMP", 35, "image/vnd.wap.wbmp");
        add("WEBP", 36, "image/webp");
        add("TXT", 100, "text/plain");
        add("HTM", 101, "text/html");
        add("HTML", 101, "text/html");
        add("PDF", 102, "application/pdf");
        add("DOC", 104, "application/msword");
        add("DOCX", 104, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        add("XLS", 105, "application/vnd.ms-excel");
        add("XLSX", 105, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        add("PPT", 106, "application/vnd.ms-powerpoint");
        add("PPTX", 106, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        add("ZIP", 107, "application/zip");
        add("APK", 108, "application/vnd.android.package-archive");
    }
}
