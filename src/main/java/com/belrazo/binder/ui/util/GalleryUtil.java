package com.belrazo.binder.ui.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.GalleryScanListener;

import java.io.File;
import java.io.OutputStream;

/**
 * Picks photos, videos and files through the system document picker, and saves images and videos
 * to the device's gallery.
 */
public class GalleryUtil {

    private static Intent openDocument(String type, boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }

    public static void pickPhotos(Context context, Fragment fragment, int requestCode) {
        pickPhotos(fragment, requestCode, true);
    }

    public static void pickPhotos(Fragment fragment, int requestCode, boolean multiple) {
        fragment.startActivityForResult(openDocument("image/*", multiple), requestCode);
    }

    public static void pickVideos(Fragment fragment, int requestCode) {
        pickVideos(fragment, requestCode, true);
    }

    public static void pickVideos(Fragment fragment, int requestCode, boolean multiple) {
        fragment.startActivityForResult(openDocument("video/*", multiple), requestCode);
    }

    public static void startFileBrowser(Fragment fragment, int requestCode, boolean multiple) {
        fragment.startActivityForResult(openDocument("*/*", multiple), requestCode);
    }

    /**
     * Saves bitmap as a JPEG named name in the Pictures collection. Returns its URI, or null.
     */
    public static Uri saveImageToGallery(Context context, Bitmap bitmap, String name) {
        if (context == null || bitmap == null) return null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) return null;
        try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
            if (os == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) return null;
        } catch (Exception e) {
            return null;
        }
        return uri;
    }

    /**
     * Makes the video at path show in the gallery by having the media scanner index it.
     */
    public static void saveVideoToAlbum(Context context, String path) {
        if (context == null || path == null || !new File(path).isFile()) return;
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new GalleryScanListener());
    }
}
