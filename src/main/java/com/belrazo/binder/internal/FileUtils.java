/*
 * Small stateless helpers for a file browser: path joining, extension lookup, timestamps in the
 * user's format, and building a FileEntry for a file or folder. Static tables hold one cache
 * directory path, a default filter and the MIME types counted as documents. The methods do not
 * call one another.
 */
package com.belrazo.binder.internal;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DateFormat;
import java.util.Date;

public abstract class FileUtils {
    public static final String[] cacheDirs = {"miren_browser/imagecaches"};
    public static final DefaultFileFilter defaultFilter = new DefaultFileFilter();
    /**
     * MIME types the file browser counts as documents.
     */
    public static final java.util.HashSet<String> documentTypes = new java.util.HashSet<>(java.util.Arrays.asList(
            "text/plain", "text/html", "application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"));

    /**
     * Adds the separator only when file1 has no trailing one: on Android, where it is "/", both
     * "a" with "b" and "a/" with "b" give "a/b"; a leading separator on file2 is kept.
     */
    public static String joinPath(String file1, String file2) {
        String sep = File.separator;
        if (!file1.endsWith(sep)) {
            return file1 + sep + file2;
        }
        return file1 + file2;
    }

    /**
     * Takes the text after the last dot: "x.tar.gz" gives "gz", while both "notes" and "name."
     * give an empty string.
     */
    public static String getFileExtension(String filename) {
        int pos = filename.lastIndexOf('.');
        if (pos != -1) {
            return filename.substring(pos + 1, filename.length());
        }
        return "";
    }

    /**
     * Uses the date and time formats from the context's user settings and joins them with one
     * space; timeMS is milliseconds since the epoch.
     */
    public static String formatDateTime(Context context, long timeMS) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(timeMS);
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    /**
     * Returns null when a folder's listing fails, which File.listFiles signals with null, for
     * example on an unreadable directory.
     */
    public static FileEntry getFileInfo(File folder, FilenameFilter filter, boolean showHiddenFiles) {
        FileEntry myFile = new FileEntry();
        String path = folder.getPath();
        File currentFile = new File(path);
        currentFile.canRead();
        currentFile.canWrite();
        currentFile.isHidden();
        myFile.name = folder.getName();
        myFile.size = currentFile.lastModified();
        myFile.isFolder = currentFile.isDirectory();
        myFile.id = path;
        if (myFile.isFolder) {
            // The filter is applied first, and the loop below then counts what is left; one fixed
            // path under /mnt/sdcard is never counted, even when hidden files are shown.
            File[] files = currentFile.listFiles(filter);
            if (files == null) {
                return null;
            }
            // Count the children that are visible (or all, when hidden files are shown)
            int nbElements = 0;
            for (File file : files) {
                if ((!file.isHidden() || showHiddenFiles) && !file.getAbsolutePath().equals("/mnt/sdcard/.android_secure")) {
                    nbElements++;
                }
            }
            myFile.type = nbElements;
        } else {
            myFile.timestamp = currentFile.length();
        }
        return myFile;
    }
}
