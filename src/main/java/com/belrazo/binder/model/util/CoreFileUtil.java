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
     * Copies the uri's content into file. Errors are only logged, so the caller cannot tell
     * whether file exists or is complete.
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
     * Copies a file into directory str2 under the same name, replacing any existing one. A file
     * already at that path is returned as is, so it is never copied onto itself. The target is
     * returned even when the copy failed.
     */
    public static File copyFileToDirectory(String str, String str2) {
        File file = new File(str);
        File file2 = new File(str2, file.getName());
        if (file.getAbsolutePath().equals(file2.getAbsolutePath())) {
            return file2;
        }
        try {
            BigInteger sizeBase = FileUtils.ONE_KB_BI;
            FileUtils.copyFile(file, file2, true, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("CoreFileUtil", "copyFileToDirectory: ", e);
        }
        return file2;
    }

    /**
     * Takes the extension from the original name, otherwise the MIME subtype after '/', e.g.
     * "application/pdf" gives "pdf". Returns null without a file or resource. It returns the empty
     * name extension when the content type is empty or has no '/'.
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
        if (TextUtils.isEmpty(contentType) || contentType.indexOf(47) == -1) {
            return extension;
        }
        return contentType.substring(contentType.indexOf(47) + 1);
    }

    /**
     * Cuts the text after the last '.', e.g. "report.v2.pdf" gives "report.v2". Names ending in
     * digits, such as "build.12", and names with no dot come back unchanged.
     */
    public static String getFileNameNoExtend(String str) {
        if (!Pattern.compile("\\d+$").matcher(str).find() && str != null && str.length() > 0) {
            int lastIndexOf = str.lastIndexOf(46);
            if (lastIndexOf > -1 && lastIndexOf < str.length()) {
                return str.substring(0, lastIndexOf);
            }
            return str;
        }
        return str;
    }

    /**
     * The password check comes before any type mapping, so protected files always get the
     * protected icon. Signature files take their extension from the entity itself.
     */
    public static int getFileTypeIcon(BinderFile binderFile, boolean z) {
        if (binderFile == null) {
            return z ? R.drawable.file_type_default_large : R.drawable.file_type_default;
        } else if (hasPassword(binderFile)) {
            return z ? R.drawable.file_type_protected_pdf_large : R.drawable.file_type_protected_pdf;
        } else {
            return getFileTypeIcon(binderFile.getFirstPage(), binderFile instanceof SignatureFile ? getSignFileExtension((SignatureFile) binderFile) : getFileExtension(binderFile), z);
        }
    }

    public static String getSignFileExtension(SignatureFile signatureFile) {
        if (signatureFile != null) {
            return signatureFile.getExtension();
        }
        return null;
    }

    public static boolean hasPassword(BinderFile binderFile) {
        // Only server convert status 80 counts as protected.
        return binderFile != null && binderFile.getServerConvertStatus() == 80;
    }

    /**
     * Copies the uri's content to a new random-named ".mp4" file under str, whatever the source
     * format. The file is returned even if the copy failed, so it may be missing.
     */
    public static File copyFileToDirectory(Context context, Uri uri, String str) {
        ContentResolver contentResolver = context.getContentResolver();
        File file = new File(str, UUID.randomUUID().toString() + ".mp4");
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
     * Extensions match case-insensitively and win over the page type. An unknown or null extension
     * falls back to the page type, then to the default icon. eml and html return the same drawable
     * for both sizes.
     */
    public static int getFileTypeIcon(BinderPage binderPage, String str, boolean z) {
        if ("docx".equalsIgnoreCase(str) || "doc".equalsIgnoreCase(str) || "pages".equalsIgnoreCase(str) || "txt".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_text_large : R.drawable.file_type_text;
        } else if ("jpg".equalsIgnoreCase(str) || "jpeg".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_image_large : R.drawable.file_type_image;
        } else if ("wav".equalsIgnoreCase(str) || "mp3".equalsIgnoreCase(str) || "wma".equalsIgnoreCase(str) || "ra".equalsIgnoreCase(str) || "midi".equalsIgnoreCase(str) || "ogg".equalsIgnoreCase(str) || "ape".equalsIgnoreCase(str) || "flac".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_mp3_large : R.drawable.file_type_mp3;
        } else if ("mpg".equalsIgnoreCase(str) || "mpeg".equalsIgnoreCase(str) || "avi".equalsIgnoreCase(str) || "mov".equalsIgnoreCase(str) || "asf".equalsIgnoreCase(str) || "wmv".equalsIgnoreCase(str) || "navi".equalsIgnoreCase(str) || "3gp".equalsIgnoreCase(str) || "ram".equalsIgnoreCase(str) || "mkv".equalsIgnoreCase(str) || "flv".equalsIgnoreCase(str) || "f4v".equalsIgnoreCase(str) || "rmvb".equalsIgnoreCase(str) || "mp4".equalsIgnoreCase(str) || "m4v".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_mp4_large : R.drawable.file_type_mp4;
        } else if ("pdf".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_pdf_large : R.drawable.file_type_pdf;
        } else if ("png".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_image_large : R.drawable.file_type_image;
        } else if ("pptx".equalsIgnoreCase(str) || "ppt".equalsIgnoreCase(str) || "key".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_ppt_large : R.drawable.file_type_ppt;
        } else if ("xlsx".equalsIgnoreCase(str) || "xls".equalsIgnoreCase(str) || "numbers".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_xls_large : R.drawable.file_type_xls;
        } else if ("rar".equalsIgnoreCase(str) || "zip".equalsIgnoreCase(str) || "7z".equalsIgnoreCase(str) || "gz".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_zip_large : R.drawable.file_type_zip;
        } else if ("vcf".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_contact_large : R.drawable.file_type_contact;
        } else if ("eml".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_eml : R.drawable.file_type_eml;
        } else if ("html".equalsIgnoreCase(str)) {
            return z ? R.drawable.file_type_html : R.drawable.file_type_html;
        } else {
            // Page type 0 maps to whiteboard, 10 to image, 20 to note, 30 and 70 to video, 40 to
            // audio and 60 to url. Any other type gets the default icon.
            if (binderPage != null) {
                int type = binderPage.getType();
                if (type != 0) {
                    if (type != 10) {
                        if (type != 20) {
                            if (type != 30) {
                                if (type == 40) {
                                    if (z) {
                                        return R.drawable.file_type_mp3_large;
                                    }
                                    return R.drawable.file_type_mp3;
                                } else if (type == 60) {
                                    if (z) {
                                        return R.drawable.file_type_url_large;
                                    }
                                    return R.drawable.file_type_url;
                                } else if (type != 70) {
                                    return z ? R.drawable.file_type_default_large : R.drawable.file_type_default;
                                }
                            }
                            if (z) {
                                return R.drawable.file_type_mp4_large;
                            }
                            return R.drawable.file_type_mp4;
                        }
                        if (z) {
                            return R.drawable.file_type_note_large;
                        }
                        return R.drawable.file_type_note;
                    }
                    if (z) {
                        return R.drawable.file_type_image_large;
                    }
                    return R.drawable.file_type_image;
                }
                if (z) {
                    return R.drawable.file_type_whiteboard_large;
                }
                return R.drawable.file_type_whiteboard;
            } else if (z) {
                return R.drawable.file_type_default_large;
            } else {
                return R.drawable.file_type_default;
            }
        }
    }
}
