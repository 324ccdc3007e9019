/*
 * Maps file names and bare extensions to MIME types and to file categories. getExtension takes the
 * text after the last dot in the final path segment. getMimeType looks that text up in the shared
 * mimeTypes table and falls back to "application/octet-stream". isImageFile and isOfficeFile test
 * the resulting MIME type, while the other is* checks compare a bare extension,
 * case-insensitively, against fixed lists. isSupportFiletypeInBelrazoPageResource runs those
 * checks in turn on a single argument.
 */
package com.belrazo.binder.ui.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.internal.MimeTypeTable;

import app.text.StringChecks;

public class MimeUtil {

    /**
     * One table is shared by every caller, and getMimeType only reads it through containsKey and
     * get.
     */
    public static final MimeTypeTable mimeTypes = new MimeTypeTable();

    /**
     * Returns "" for null, for a name with no dot, for a dot before the last "/" or "\", and for a
     * trailing dot. For example, "a/b.tar.gz" gives "gz", and "v1.2/readme" gives "" because the
     * dot at index 2 comes before the slash at index 4.
     */
    @NonNull
    public static String getExtension(@Nullable String path) {
        if (path != null) {
            int dot = path.lastIndexOf(".");
            // the dot only counts when it comes after the last path separator
            if (dot > Math.max(path.lastIndexOf("/"), path.lastIndexOf("\\"))) {
                return path.substring(dot + 1);
            }
        }
        return "";
    }

    /**
     * A name with no dot is used whole as the lookup key, so "png" and "x.png" both look up "png".
     * A name whose only dot is in a directory, such as "v1.2/readme", looks up "". fileName must
     * not be null.
     */
    public static String getMimeType(String fileName) {
        String ext = fileName.contains(".") ? getExtension(fileName) : fileName;
        if (mimeTypes.containsKey(ext)) {
            return mimeTypes.get(ext);
        }
        return "application/octet-stream";
    }

    /**
     * True when the looked-up type contains "image/". A null or empty name gives false without any
     * lookup.
     */
    public static boolean isImageFile(String fileName) {
        if (fileName != null && fileName.length() != 0) {
            String mimeType = getMimeType(fileName);
            return !StringChecks.isEmpty(mimeType) && mimeType.contains("image/") ? true : false;
        } else {
            return false;
        }
    }

    /**
     * Takes the extension without its dot, so "PDF" matches but ".pdf" and "a.pdf" do not.
     */
    public static boolean isPDFFile(String extension) {
        if (extension != null && extension.length() != 0) {
            if (extension.equalsIgnoreCase("pdf")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same rule of an exact, case-insensitive match on the extension alone, here against
     * mp4, mov and m4v.
     */
    public static boolean isVideoFile(String extension) {
        if (extension != null && extension.length() != 0) {
            if (extension.equalsIgnoreCase("mp4")
                    || extension.equalsIgnoreCase("mov")
                    || extension.equalsIgnoreCase("m4v")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAudioFile(String extension) {
        if (extension != null && extension.length() != 0) {
            if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVCFFile(String extension) {
        if (extension != null && extension.length() != 0) {
            if (extension.equalsIgnoreCase("vcf")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Covers plain text plus several source-code and web text extensions; null and "" fall through
     * to false.
     */
    public static boolean isTXTFile(String extension) {
        if (extension != null && extension.length() != 0) {
            if (extension.equalsIgnoreCase("txt")) {
                return true;
            }
            if (extension.equalsIgnoreCase("log")) {
                return true;
            }
            if (extension.equalsIgnoreCase("h")) {
                return true;
            }
            if (extension.equalsIgnoreCase("c")) {
                return true;
            }
            if (extension.equalsIgnoreCase("cpp")) {
                return true;
            }
            if (extension.equalsIgnoreCase("m")) {
                return true;
            }
            if (extension.equalsIgnoreCase("html")) {
                return true;
            }
            if (extension.equalsIgnoreCase("htm")) {
                return true;
            }
            if (extension.equalsIgnoreCase("shtml")) {
                return true;
            }
            if (extension.equalsIgnoreCase("css")) {
                return true;
            }
            if (extension.equalsIgnoreCase("js")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isRTFFile(String extension) {
        if (extension != null && extension.length() != 0) {
            if (extension.equalsIgnoreCase("rtf")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Types naming powerpoint, msword or excel match directly. The octet-stream fallback compares
     * the whole argument, so only a bare extension such as "xlsx" matches there, and only when the
     * table has no entry for it.
     */
    public static boolean isOfficeFile(String fileName) {
        if (fileName != null && fileName.length() != 0) {
            String mimeType = getMimeType(fileName);
            if (!StringChecks.isEmpty(mimeType)) {
                if (mimeType.contains("powerpoint")) {
                    return true;
                } else if (mimeType.contains("msword")) {
                    return true;
                } else if (mimeType.contains("excel")) {
                    return true;
                } else if (mimeType.contains("octet-stream")) {
                    if (fileName.equalsIgnoreCase("csv")) {
                        return true;
                    }
                    if (fileName.equalsIgnoreCase("xls")) {
                        return true;
                    }
                    if (fileName.equalsIgnoreCase("xlsx")) {
                        return true;
                    }
                    if (fileName.equalsIgnoreCase("ppt")) {
                        return true;
                    }
                    if (fileName.equalsIgnoreCase("pptx")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Accepts every input, including null; the argument is never read.
     */
    public static boolean isSupportFiletypeInBelrazoImporting(String mimeType) {
        return true;
    }

    /**
     * The checks run in order and stop at the first hit. The argument reaches each check
     * unchanged, so the extension-only checks match a bare extension like "pdf", while the image
     * and office checks also accept a dotted file name.
     */
    public static boolean isSupportFiletypeInBelrazoPageResource(String mimeType) {
        if (isPDFFile(mimeType)) return true;
        if (isImageFile(mimeType)) return true;
        if (isAudioFile(mimeType)) return true;
        if (isVideoFile(mimeType)) return true;
        if (isOfficeFile(mimeType)) return true;
        if (isTXTFile(mimeType)) return true;
        if (isRTFFile(mimeType)) return true;
        return false;
    }
}
