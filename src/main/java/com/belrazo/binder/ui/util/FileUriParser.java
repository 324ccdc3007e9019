package com.belrazo.binder.ui.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns content and file URIs into local paths and files into shareable URIs.
 */
public class FileUriParser {

    /**
     * A content:// URI for file through the app's FileProvider ("<package>.fileprovider").
     */
    public static Uri fileToUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The display name of a content URI, or its last path segment.
     */
    public static String getFileNameFromContentUri(Uri uri, ContentResolver resolver) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && resolver != null) {
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (!TextUtils.isEmpty(name)) return name;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * The local path of uri: the file path of a file URI, else a copy in the cache directory.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        return uriToCacheFilepath(context, uri);
    }

    /**
     * Copies the content of uri into the cache directory and returns the copy's path, or null.
     */
    public static String uriToCacheFilepath(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        String name = getFileNameFromContentUri(uri, context.getContentResolver());
        if (TextUtils.isEmpty(name)) name = "file_" + System.currentTimeMillis();
        File out = new File(context.getCacheDir(), new File(name).getName());
        // Read whole before the copy is written: the URI may name that very file (a note the editor saved in the cache).
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                content.write(buf, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        try (OutputStream os = new FileOutputStream(out)) {
            content.writeTo(os);
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
