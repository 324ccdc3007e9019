package com.belrazo.binder.internal;

import java.util.TreeMap;

/**
 * File extension to MIME type, for the file kinds the chat shows and sends; extensions match
 * in any letter case.
 */
public final class MimeTypeTable extends TreeMap<String, String> {
    public MimeTypeTable() {
        super(String.CASE_INSENSITIVE_ORDER);
        String[][] types = {
            {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
            {"bmp", "image/bmp"}, {"webp", "image/webp"}, {"heic", "image/heic"}, {"svg", "image/svg+xml"},
            {"tif", "image/tiff"}, {"tiff", "image/tiff"},
            {"mp4", "video/mp4"}, {"m4v", "video/x-m4v"}, {"mov", "video/quicktime"}, {"3gp", "video/3gpp"},
            {"webm", "video/webm"}, {"avi", "video/x-msvideo"},
            {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"aac", "audio/aac"}, {"wav", "audio/wav"},
            {"amr", "audio/amr"}, {"ogg", "audio/ogg"},
            {"pdf", "application/pdf"}, {"txt", "text/plain"}, {"rtf", "application/rtf"},
            {"htm", "text/html"}, {"html", "text/html"}, {"csv", "text/csv"}, {"xml", "text/xml"},
            {"vcf", "text/x-vcard"}, {"ics", "text/calendar"}, {"zip", "application/zip"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"key", "application/x-iwork-keynote-sffkey"}, {"pages", "application/x-iwork-pages-sffpages"},
            {"numbers", "application/x-iwork-numbers-sffnumbers"},
        };
        for (String[] type : types) {
            put(type[0], type[1]);
        }
    }
}
