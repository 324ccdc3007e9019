/*
 * Exposes four web-bridge actions: share text, share a base64 image, save a base64 image, and
 * import a photo from the gallery to read a QR code from it. handler parses the JSON argument
 * array and keeps it and the callback in fields. It then either acts at once or first asks for
 * storage permissions. In the second case, onRequestPermissionsResult replays the same action from
 * those fields under request codes 10, 11 and 12. The gallery import uses startActivityForResult
 * with request code 1, and onActivityResult decodes the picked image with decodeQr and reports the
 * outcome through sendResult to pendingCallback.
 */
package app.barcode;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.securewebview.jsbridge.entity.PluginResult;
import com.sc.securewebview.jsbridge.permission.ResultContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;

public final class QrCodePlugin extends CameraHandler {

    /**
     * The storage permissions requested before shareText, share and saveImg run on devices below
     * API 33. The same array is copied into each request.
     */
    public final String[] permissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * Set only inside the importFromLibrary task on the bridge thread pool, and read by sendResult
     * when the picker returns. It stays null until an import has been started.
     */
    public CallBackFunction pendingCallback;
    /**
     * Overwritten on every handler call, so only the most recent request can be replayed after a
     * permission prompt.
     */
    public CallBackFunction callback;
    /**
     * Arguments of the most recent handler call, read again by onRequestPermissionsResult under
     * the same one-pending-request rule as callback.
     */
    public JSONArray pendingParams;

    /**
     * Hints passed to every QRCodeReader.decode call in decodeQr, limiting the reader to the
     * QR_CODE format.
     */
    public final EnumMap<DecodeHintType, Object> decodeHints;



    public QrCodePlugin(BridgeInterface bridge) {
        super(bridge);
        // An EnumMap keyed by DecodeHintType, built once here and shared by all decode attempts.
        EnumMap<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, CollectionsKt.listOf(BarcodeFormat.QR_CODE));
        this.decodeHints = hints;
    }

    @Override
    public final void handler(String action, String data, CallBackFunction callbackContext) throws JSONException {
        super.handler(action, data, callbackContext);

        // A malformed data string throws JSONException here, before any action runs, and it
        // propagates out of handler without calling the callback.
        JSONArray jsonArray = new JSONArray(data);
        pendingParams = jsonArray;
        callback = callbackContext;

        // The switch compares String hash values, and each case confirms the action with equals. A
        // different string with the same hash falls through to break, and an unknown action
        // reaches no callback at all.
        switch (action.hashCode()) {
            case -2085454644:
                try {
                    if (action.equals("importFromLibrary")) {
                        // The surrounding try only covers scheduling the task. An exception thrown
                        // inside the lambda on the pool thread is not caught by this catch block.
                        bridge.getThreadPool().execute(() -> {
                            // The picked image comes back to onActivityResult under request
                            // code 1, and its result goes to pendingCallback.
                            this.pendingCallback = callbackContext;
                            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                            pick.setType("image/*");
                            bridge.startActivityForResult(this, pick, 1, null);
                        });
                    }
                } catch (Exception e) {
                    callbackContext.failed(0);
                }
                break;
            case -1582038612:
                try {
                    if (action.equals("shareText")) {
                        // If permissions are missing, the action stops here and continues later in
                        // onRequestPermissionsResult under request code 12, using the callback and
                        // pendingParams stored above.
                        if (!hasStoragePermissions()) {
                            bridge.requestPermission(this, 12,
                                    Arrays.copyOf(this.permissions, this.permissions.length));
                            break;
                        } else {
                            String string = jsonArray.getString(0);
                            shareText(callbackContext, string);
                            break;
                        }
                    }
                } catch (Exception e) {
                    callbackContext.failed(0);
                }
                break;
            case 109400031:
                try {
                    if (action.equals("share")) {
                        // Request code 10 ties this permission prompt to the share replay in
                        // onRequestPermissionsResult.
                        if (!hasStoragePermissions()) {
                            bridge.requestPermission(this, 10,
                                    Arrays.copyOf(this.permissions, this.permissions.length));
                            break;
                        } else {
                            // JSONArray.isNull is also true for a missing index, so a one-element
                            // array takes the else branch. qrSize and logoEnabled are passed only
                            // when both are present.
                            if (!jsonArray.isNull(1) && !jsonArray.isNull(2)) {
                                String string2 = jsonArray.getString(0);
                                shareImage(callbackContext, string2, jsonArray.getString(1), jsonArray.getString(2));
                                break;
                            } else {
                                String string3 = jsonArray.getString(0);
                                shareImage(callbackContext, string3, null, null);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    callbackContext.failed(0);
                }
                break;
            case 1872793862:
                try {
                    if (action.equals("saveImg")) {
                        // Request code 11 ties this permission prompt to the saveImg replay in
                        // onRequestPermissionsResult.
                        if (!hasStoragePermissions()) {
                            bridge.requestPermission(this, 11,
                                    Arrays.copyOf(this.permissions, this.permissions.length));
                            break;
                        } else {
                            if (!jsonArray.isNull(1) && !jsonArray.isNull(2)) {
                                String string2 = jsonArray.getString(0);
                                saveImage(callbackContext, string2, jsonArray.getString(1), jsonArray.getString(2));
                                break;
                            } else {
                                String string3 = jsonArray.getString(0);
                                saveImage(callbackContext, string3, null, null);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    callbackContext.failed(0);
                }
                break;
        }
    }

    public final boolean hasStoragePermissions() {
        // From API 33 on, the check passes without asking the bridge, so none of the three actions
        // ever requests permissions there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }

        boolean hasPermission = this.bridge.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        // Both permissions must be granted. Holding only one of them returns false and triggers a
        // request for both.
        if (!hasPermission || !bridge.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            return false;
        }
        return true;
    }

    /**
     * An OK result carries the decoded text under imageData plus a fixed set of status keys all
     * set to "0". Any other status carries the message under error. When pendingCallback is null,
     * the result is dropped without notice.
     */
    public final void sendResult(PluginResult.Status status, String message) {
        Map<String, String> result = new LinkedHashMap<>();
        if (status == PluginResult.Status.OK) {
            result.put("action", "IMPORT_FROM_LIBRARY");
            result.put("imageData", message);
            result.put("authorized", "0");
            result.put("denied", "0");
            result.put("restricted", "0");
            result.put("prepared", "0");
            result.put("scanning", "0");
            result.put("previewing", "0");
            result.put("showing", "0");
            result.put("lightEnabled", "0");
            result.put("canOpenSettings", "0");
            result.put("canEnableLight", "0");
            result.put("canChangeCamera", "0");
            result.put("currentCamera", "0");

            if (this.pendingCallback != null) {
                pendingCallback.success(result);
            }
        } else {
            result.put("action", "IMPORT_FROM_LIBRARY");
            result.put("error", message);
            if (this.pendingCallback != null) {
                pendingCallback.failed(result);
            }
        }
    }


    @Override
    public final void onActivityResult(ResultContract bridgeActivityResult) {
        int reqCode = bridgeActivityResult.getRequestCode();
        // The output of a bridge activity result is cast to ActivityResult, which supplies both
        // the result code and the returned Intent.
        int resultCode = ((ActivityResult) bridgeActivityResult.getOut()).getResultCode();
        Intent data = ((ActivityResult) bridgeActivityResult.getOut()).getData();

        // Only the gallery picker started with request code 1 is handled here. Other request codes
        // are ignored.
        if (reqCode == 1) {
            if (resultCode != Activity.RESULT_OK) {
                // Cancelling the picker reports USER_CANCELLED. Any other non-OK code reports an
                // empty error message.
                if (resultCode == Activity.RESULT_CANCELED) {
                    sendResult(PluginResult.Status.ERROR, "USER_CANCELLED");
                } else {
                    sendResult(PluginResult.Status.ERROR, "");
                }
                return;
            }

            try {
                Uri outPutImageUri = data != null ? data.getData() : null;
                ContentResolver contentResolver = this.bridge.getContext().getApplicationContext().getContentResolver();

                Bitmap collection;
                try (InputStream inputStream = contentResolver.openInputStream(outPutImageUri)) {
                    // BitmapFactory.decodeStream returns null for data it cannot decode. decodeQr
                    // then fails on the null bitmap, and the generic catch reports QR_NOT_FOUND.
                    collection = BitmapFactory.decodeStream(inputStream);
                }

                // Decoding starts at rotation 0. decodeQr tries 0, 90, 180 and 270 degrees and
                // throws once all four fail, which the catch below maps to QR_NOT_FOUND.
                String decodedQrData = decodeQr(0, collection);
                // A code that decodes to empty text is treated the same as no code found.
                if ("".equals(decodedQrData)) {
                    sendResult(PluginResult.Status.ERROR, "QR_NOT_FOUND");
                } else {
                    sendResult(PluginResult.Status.OK, decodedQrData);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                sendResult(PluginResult.Status.ERROR, "FILE_NOT_FOUND");
            } catch (Exception e) {
                sendResult(PluginResult.Status.ERROR, "QR_NOT_FOUND");
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onRequestPermissionsResult(ResultContract permissionResult) {
        try {
            int requestCode = permissionResult.getRequestCode();

            // Request code 33 belongs to the parent handler and is passed through before the grant
            // check below.
            if (requestCode == 33) {
                super.onRequestPermissionsResult(permissionResult);
                return;
            }

            // Any single denied entry fails the stored callback and stops processing. An empty map
            // skips the loop and replays the action.
            for (Map.Entry<String, Boolean> entry : ((Map<String, Boolean>) permissionResult.getOut()).entrySet()) {
                if (!entry.getValue()) {
                    callback.failed("Error: Permission denied");
                    return;
                }
            }

            // Each case replays the same branch that handler would have taken, using the stored
            // callback and pendingParams. A request code other than 10, 11, 12 or 33 does nothing.
            switch (requestCode) {
                case 12: {
                    CallBackFunction callbackFunction = callback;
                    String string = pendingParams.getString(0);
                    shareText(callbackFunction, string);
                    return;
                }

                case 10: {
                    CallBackFunction callbackFunction = callback;
                    if (!pendingParams.isNull(1) && !pendingParams.isNull(2)) {
                        String param1 = pendingParams.getString(0);
                        shareImage(callbackFunction, param1,
                                pendingParams.getString(1),
                                pendingParams.getString(2));
                        return;
                    }
                    String param1 = pendingParams.getString(0);
                    shareImage(callbackFunction, param1, null, null);
                    return;
                }

                case 11: {
                    CallBackFunction callbackFunction = callback;
                    if (!pendingParams.isNull(1) && !pendingParams.isNull(2)) {
                        String param1 = pendingParams.getString(0);
                        saveImage(callbackFunction, param1,
                                pendingParams.getString(1),
                                pendingParams.getString(2));
                        return;
                    }
                    String param1 = pendingParams.getString(0);
                    saveImage(callbackFunction, param1, null, null);
                    return;
                }
            }
        } catch (JSONException e) {
            // sneakyThrow rethrows the JSONException unchanged even though this override declares
            // no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Bundle onSaveInstanceState() {
        // Nothing is written to the bundle, so callback, pendingCallback and pendingParams are not
        // carried through it.
        return null;
    }

    @Override
    public final void restoreInstanceState(Bundle state) {
    }

    public final void saveImage(CallBackFunction callback, String imageData, String qrSize, String logoEnabled) {
        Context applicationContext = bridge.getContext().getApplicationContext();

        try {
            Bitmap decodeBase64 = decodeBase64Image(imageData, qrSize, logoEnabled);
            // The name is made unique by the current time in milliseconds, for example
            // QRCodes_1700000000000.png.
            String fileName = "QRCodes_" + System.currentTimeMillis() + ".png";

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // The image is inserted into shared storage under Pictures/SCMobile through
            // MediaStore, not by writing a file path directly.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/SCMobile");
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
            Uri insert = applicationContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try (OutputStream openOutputStream = applicationContext.getContentResolver().openOutputStream(insert)) {
                // PNG is lossless, so the quality value 100 does not change the output. Success is
                // reported only after the stream is closed.
                decodeBase64.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
            }
            callback.success(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including a failed insert, open or decode, reaches the caller as this
            // single message.
            callback.failed("Error: Failed to save image");
        }
    }

    public final void shareImage(CallBackFunction callback, String imageData, String qrSize, String logoEnabled) {
        Context applicationContext = this.bridge.getContext().getApplicationContext();

        try {
            Bitmap decodeBase64 = decodeBase64Image(imageData, qrSize, logoEnabled);
            // The file goes into the app-specific external files directory, which is created on
            // first use.
            String path = applicationContext.getExternalFilesDir(null) + "/" + "QRCodes";
            File file = new File(path);
            boolean exists = file.exists();
            if (!exists) {
                file.mkdirs();
            }

            String timestamp = "QRCodes_" + System.currentTimeMillis() + ".png";
            File imageFile = new File(path, timestamp);
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                decodeBase64.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.flush();
            }

            Uri uri = Uri.parse("file://" + path + "/" + timestamp);
            Uri uri2 = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".fileprovider", new File(uri.getPath()));
            Intent intent = new Intent(Intent.ACTION_SEND);
            int start = imageData.indexOf("data:") + 5;
            int end = imageData.indexOf(";base64");
            // The MIME type is read from the data URL header. For "data:image/png;base64,..."
            // start is 0 + 5 = 5 and end is 14, which gives "image/png".
            String mimeType = imageData.substring(start, end);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uri2);
            // FLAG_ACTIVITY_NEW_TASK is needed because the chooser may be started from a
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bridge.getContext().startActivity(Intent.createChooser(intent, "Share Image"));
            callback.success(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
            callback.failed("Error: Failed to share image");
        }
    }

    public final void shareText(CallBackFunction callback, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bridge.getContext().startActivity(Intent.createChooser(intent, "Share Text"));
        // Success means the chooser was launched. It does not mean the user completed a share.
        callback.success(Boolean.TRUE);
    }

    public static Bitmap decodeBase64Image(String imageData, String qrSize, String logoEnabled) {
        if (qrSize != null && logoEnabled != null) {
            return null;
        }

        // The payload starts right after the header. For "data:image/png;base64,AAAA" the marker
        // is at 14, so start is 22 and "AAAA" is decoded.
        int start = imageData.indexOf(";base64,") + 8;
        byte[] decodedBytes = Base64.decode(imageData.substring(start), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public final String decodeQr(int rotation, Bitmap bitmap) throws NotFoundException, ChecksumException, FormatException {
        Bitmap rotatedBitmap;

        // A positive rotation decodes a rotated copy of the bitmap. Rotation 0 uses the caller's
        // bitmap itself.
        if (rotation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            rotatedBitmap = bitmap;
        }

        int width = rotatedBitmap.getWidth();
        int height = rotatedBitmap.getHeight();
        // Reads the whole bitmap as ARGB ints, row by row, with stride equal to width so the rows
        // are packed with no gaps.
        int[] pixels = new int[width * height];

        int offset = 0, left = 0, top = 0, stride = width;
        rotatedBitmap.getPixels(pixels, offset, stride, left, top, width, height);

        RGBLuminanceSource luminanceSource = new RGBLuminanceSource(width, height, pixels);
        HybridBinarizer hybridBinarizer = new HybridBinarizer(luminanceSource);
        BinaryBitmap binaryBitmap = new BinaryBitmap(hybridBinarizer);

        try {
            String decoded = new QRCodeReader().decode(binaryBitmap, decodeHints).getText();
            // On success the decoded bitmap is recycled. At rotation 0 that is the caller's own
            // bitmap.
            rotatedBitmap.recycle();
            Objects.requireNonNull(decoded);
            return decoded;
        } catch (Exception e) {
            // If decoding fails and rotation < 270, rotate again
            if (rotation < 270) {
                // Each retry rotates the original bitmap again, not the previous copy. The angle
                // grows by 90 degrees up to 270, giving four attempts in all.
                return decodeQr(rotation + 90, bitmap);
            } else {
                // If rotation reached 270, stop trying and clean up
                rotatedBitmap.recycle();
                // The last failure is rethrown to the caller after the final rotated copy is
                // recycled.
                throw e;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original exception object is thrown as
        // it is. The RuntimeException return type only lets callers write throw sneakyThrow(e),
        // and it never actually returns.
        throw (T) thrown;
    }
}
