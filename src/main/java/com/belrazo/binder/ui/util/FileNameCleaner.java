package com.belrazo.binder.ui.util;

/**
 * Makes a text usable as a file name: characters file systems reject become '_'.
 */
public class FileNameCleaner {

    public static String cleanFileName(String name) {
        if (name == null) return "";
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < 32 || "\"*/:<>?\\|".indexOf(c) >= 0) {
                sb.append('_');
            } else {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }
}
