package app.camera;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the photo library for the page: the settings of the pick, and the steps its result takes
 * (edit, decode, write or return the picture, or answer with an error).
 */
public class PhotoPicker {
    public static final int JPEG = 0;
    public static final int PNG = 1;
    /** Request code of the crop/edit step. */
    public static final int EDIT_REQUEST = 3;

    public final BridgeInterface bridge;
    public final BridgeHandler handler;
    public CallBackFunction callbackContext;
    /** Nonzero: answer with the file path at once. */
    public int resultMode;
    public int targetWidth = -1;
    public int targetHeight = -1;
    public boolean correctOrientation;
    public boolean editEnabled;
    public boolean rotated;
    public int encoding = JPEG;
    public int quality = 80;

    public PhotoPicker(BridgeInterface bridge, BridgeHandler handler) {
        this.bridge = bridge;
        this.handler = handler;
    }

    public void sendError(String message) {
        if (callbackContext != null) {
            callbackContext.failed(message);
        }
    }

    /** Hands the picked picture to the system editor (crop); its result comes back to the handler. */
    public void startEdit(Uri uri, int mediaType, Intent result) {
        Intent edit = new Intent("com.android.camera.action.CROP");
        edit.setDataAndType(uri, "image/*");
        edit.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (targetWidth > 0 && targetHeight > 0) {
            edit.putExtra("outputX", targetWidth);
            edit.putExtra("outputY", targetHeight);
        }
        bridge.cropPhoto(handler, edit, EDIT_REQUEST);
    }

    /** The picture, scaled down to fit the target size when one is set. */
    public Bitmap loadBitmap(Uri uri) throws IOException {
        ContentResolver resolver = bridge.getContext().getContentResolver();
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null || targetWidth <= 0 || targetHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /** Writes the picture to a new file in the cache and answers with that file's URI. */
    public void writeBitmap(Bitmap bitmap, Uri source) throws IOException {
        File dir = bridge.getContext().getCacheDir();
        File out = new File(dir, "picked_" + System.currentTimeMillis() + (encoding == PNG ? ".png" : ".jpg"));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(encoding == PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, os);
        }
        if (callbackContext != null) {
            callbackContext.success(Uri.fromFile(out).toString());
        }
    }

    /** Answers with the picture itself, Base64 in the given encoding. */
    public void returnBitmap(int encoding, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (bitmap.compress(encoding == PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bytes)) {
            if (callbackContext != null) {
                callbackContext.success(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            }
        } else {
            sendError("Error compressing image.");
        }
    }
}
