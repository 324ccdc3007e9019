/*
 * Copies files and content uris into local storage and picks a file-type drawable for a binder
 * file. The icon path starts at getFileTypeIcon(BinderFile, large), which handles null and
 * password-protected files itself. Otherwise it derives an extension, from a SignatureFile's own
 * extension or from getFileExtension, and hands it with the file's first page to
 * getFileTypeIcon(BinderPage, String, large). That method matches the extension first and falls
 * back to the page type only when no extension matches. The copy methods catch IOException and
 * only log it, so a caller cannot learn from the call whether the copy worked.
 */
package com.belrazo.binder.model.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.core.R;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.file.StandardCopyOption;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.FileUtils;

public class CoreFileUtil {
    /**
     * Reads the uri through the context's ContentResolver and writes its bytes to file. A missing
     * source or a write error is only logged, so the method returns normally either way.
     */
    public static void copyFile(Context context, Uri uri, File file) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            InputStream inputStream = contentResolver.openInputStream(uri);
            FileUtils.copyInputStreamToFile(inputStream, file);
        } catch (FileNotFoundException e) {
            Log.e("CoreFileUtil", "copyFileToDirectory: ", e);
        } catch (IOException e2) {
            Log.e("CoreFileUtil", "copyFileToDirectory: ", e2);
        }
    }

    /**
     * Copies a file into directoryPath under the same name, replacing any existing one. A file
     * already at that path is returned as is, so it is never copied onto itself. The target is
     * returned even when the copy failed.
     */
    public static File copyFileToDirectory(String sourcePath, String directoryPath) {
        File sourceFile = new File(sourcePath);
        File targetFile = new File(directoryPath, sourceFile.getName());
        // For example, source "/data/x/a.txt" with directoryPath "/data/x" gives the target
        // "/data/x/a.txt", so the paths are equal and no copy runs.
        if (sourceFile.getAbsolutePath().equals(targetFile.getAbsolutePath())) {
            return targetFile;
        }
        try {
            BigInteger sizeBase = FileUtils.ONE_KB_BI;
            // The true argument keeps the source's last-modified time on the target.
            FileUtils.copyFile(sourceFile, targetFile, true, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("CoreFileUtil", "copyFileToDirectory: ", e);
        }
        return targetFile;
    }

    /**
     * Prefers the extension of the original resource's name and falls back to the content type's
     * subtype. For example, name "scan" with content type "application/pdf" gives "pdf". Returns
     * null when the file or its original resource is null.
     */
    public static String getFileExtension(BinderFile binderFile) {
        BinderResource originalResource;
        if (binderFile == null || (originalResource = binderFile.getOriginalResource()) == null) {
            return null;
        }
        String extension = FilenameUtils.getExtension(originalResource.getOriginalName());
        if (!TextUtils.isEmpty(extension)) {
            return extension;
        }
        String contentType = originalResource.getContentType();
        // 47 is '/'. Without one there is no subtype, so the name's empty extension result is
        // returned as is.
        if (TextUtils.isEmpty(contentType) || contentType.indexOf(47) == -1) {
            return extension;
        }
        // Everything after the first '/' is taken, so "image/svg+xml" gives "svg+xml", which
        // matches no extension case in the icon lookup.
        return contentType.substring(contentType.indexOf(47) + 1);
    }

    /**
     * Cuts the text from the last '.' (46) onward, so "report.pdf" gives "report". A name ending
     * in digits is returned whole, so "photo.123" stays "photo.123". A name with no dot, or an
     * empty name, comes back unchanged.
     */
    public static String getFileNameNoExtend(String fileName) {
        if (!Pattern.compile("\\d+$").matcher(fileName).find() && fileName != null && fileName.length() > 0) {
            int lastIndexOf = fileName.lastIndexOf(46);
            if (lastIndexOf > -1 && lastIndexOf < fileName.length()) {
                return fileName.substring(0, lastIndexOf);
            }
            return fileName;
        }
        return fileName;
    }

    /**
     * A null file gets the default icon, and a file passing hasPassword gets the protected PDF
     * icon whatever its extension. Only after both checks are the first page and an extension
     * passed to the page-and-extension overload.
     */
    public static int getFileTypeIcon(BinderFile binderFile, boolean large) {
        if (binderFile == null) {
            return large ? R.drawable.file_type_default_large : R.drawable.file_type_default;
        } else if (hasPassword(binderFile)) {
            return large ? R.drawable.file_type_protected_pdf_large : R.drawable.file_type_protected_pdf;
        } else {
            // A SignatureFile supplies its own extension rather than one read from its original
            // resource.
            return getFileTypeIcon(binderFile.getFirstPage(), binderFile instanceof SignatureFile ? getSignFileExtension((SignatureFile) binderFile) : getFileExtension(binderFile), large);
        }
    }

    public static String getSignFileExtension(SignatureFile signatureFile) {
        if (signatureFile != null) {
            return signatureFile.getExtension();
        }
        return null;
    }

    /**
     * This result alone decides the protected PDF icon in getFileTypeIcon, ahead of any extension.
     * A null file gives false.
     */
    public static boolean hasPassword(BinderFile binderFile) {
        return binderFile != null && binderFile.getServerConvertStatus() == 80;
    }

    /**
     * Copies the uri's content to a new random-named ".mp4" file under directoryPath, whatever the source
     * format. The file is returned even if the copy failed, so it may be missing.
     */
    public static File copyFileToDirectory(Context context, Uri uri, String directoryPath) {
        ContentResolver contentResolver = context.getContentResolver();
        // A random UUID name means repeated copies of the same uri don't overwrite each other.
        File file = new File(directoryPath, UUID.randomUUID().toString() + ".mp4");
        try {
            InputStream inputStream = contentResolver.openInputStream(uri);
            FileUtils.copyInputStreamToFile(inputStream, file);
        } catch (FileNotFoundException e) {
            Log.e("CoreFileUtil", "copyFileToDirectory: ", e);
        } catch (IOException e2) {
            Log.e("CoreFileUtil", "copyFileToDirectory: ", e2);
        }
        return file;
    }

    /**
     * Matching is case-insensitive and the first matching group wins. A null extension matches
     * nothing, so the page type decides, and with a null page as well the default icon is
     * returned.
     */
    public static int getFileTypeIcon(BinderPage binderPage, String extension, boolean large) {
        if ("docx".equalsIgnoreCase(extension) || "doc".equalsIgnoreCase(extension) || "pages".equalsIgnoreCase(extension) || "txt".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_text_large : R.drawable.file_type_text;
        } else if ("jpg".equalsIgnoreCase(extension) || "jpeg".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_image_large : R.drawable.file_type_image;
        } else if ("wav".equalsIgnoreCase(extension) || "mp3".equalsIgnoreCase(extension) || "wma".equalsIgnoreCase(extension) || "ra".equalsIgnoreCase(extension) || "midi".equalsIgnoreCase(extension) || "ogg".equalsIgnoreCase(extension) || "ape".equalsIgnoreCase(extension) || "flac".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_mp3_large : R.drawable.file_type_mp3;
        } else if ("mpg".equalsIgnoreCase(extension) || "mpeg".equalsIgnoreCase(extension) || "avi".equalsIgnoreCase(extension) || "mov".equalsIgnoreCase(extension) || "asf".equalsIgnoreCase(extension) || "wmv".equalsIgnoreCase(extension) || "navi".equalsIgnoreCase(extension) || "3gp".equalsIgnoreCase(extension) || "ram".equalsIgnoreCase(extension) || "mkv".equalsIgnoreCase(extension) || "flv".equalsIgnoreCase(extension) || "f4v".equalsIgnoreCase(extension) || "rmvb".equalsIgnoreCase(extension) || "mp4".equalsIgnoreCase(extension) || "m4v".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_mp4_large : R.drawable.file_type_mp4;
        } else if ("pdf".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_pdf_large : R.drawable.file_type_pdf;
        } else if ("png".equalsIgnoreCase(extension)) {
            // png is checked in its own branch but returns the same image drawables as jpg and
            // jpeg.
            return large ? R.drawable.file_type_image_large : R.drawable.file_type_image;
        } else if ("pptx".equalsIgnoreCase(extension) || "ppt".equalsIgnoreCase(extension) || "key".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_ppt_large : R.drawable.file_type_ppt;
        } else if ("xlsx".equalsIgnoreCase(extension) || "xls".equalsIgnoreCase(extension) || "numbers".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_xls_large : R.drawable.file_type_xls;
        } else if ("rar".equalsIgnoreCase(extension) || "zip".equalsIgnoreCase(extension) || "7z".equalsIgnoreCase(extension) || "gz".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_zip_large : R.drawable.file_type_zip;
        } else if ("vcf".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_contact_large : R.drawable.file_type_contact;
        } else if ("eml".equalsIgnoreCase(extension)) {
            // eml, and html below, each have one drawable that is used for both sizes.
            return large ? R.drawable.file_type_eml : R.drawable.file_type_eml;
        } else if ("html".equalsIgnoreCase(extension)) {
            return large ? R.drawable.file_type_html : R.drawable.file_type_html;
        } else {
            // Page types map to icons as follows: 0 gives whiteboard, 10 image, 20 note, 30 and 70
            // mp4, 40 mp3, 60 url, and any other type the default.
            if (binderPage != null) {
                int type = binderPage.getType();
                if (type != 0) {
                    if (type != 10) {
                        if (type != 20) {
                            if (type != 30) {
                                if (type == 40) {
                                    if (large) {
                                        return R.drawable.file_type_mp3_large;
                                    }
                                    return R.drawable.file_type_mp3;
                                } else if (type == 60) {
                                    if (large) {
                                        return R.drawable.file_type_url_large;
                                    }
                                    return R.drawable.file_type_url;
                                } else if (type != 70) {
                                    return large ? R.drawable.file_type_default_large : R.drawable.file_type_default;
                                }
                            }
                            if (large) {
                                return R.drawable.file_type_mp4_large;
                            }
                            return R.drawable.file_type_mp4;
                        }
                        if (large) {
                            return R.drawable.file_type_note_large;
                        }
                        return R.drawable.file_type_note;
                    }
                    if (large) {
                        return R.drawable.file_type_image_large;
                    }
                    return R.drawable.file_type_image;
                }
                if (large) {
                    return R.drawable.file_type_whiteboard_large;
                }
                return R.drawable.file_type_whiteboard;
            } else if (large) {
                return R.drawable.file_type_default_large;
            } else {
                return R.drawable.file_type_default;
            }
        }
    }
}
