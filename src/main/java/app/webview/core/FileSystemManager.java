package app.webview.core;

import es.Action;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;

import androidx.compose.runtime.g1_2;
import androidx.lifecycle.MutableLiveData;

import com.sc.securewebview.SecureWebViewFragment;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.core.content.ContextCompat;

import androidx.activity.result.ActivityResultLauncher;

import strings.BundleFactory;

/**
 * Handles file system operations such as launching the camera or file picker
 * within the WebView context. Triggers permission checks and result callbacks.
 */
public final class FileSystemManager {

    /**
     * The attached WebView fragment.
     */
    public final SecureWebViewFragment fragment;

    /**
     * Launcher for opening the file picker or gallery.
     */
    public ActivityResultLauncher fileCallback;

    /**
     * Launcher for capturing image from the device camera.
     */
    public ActivityResultLauncher cameraCallback;

    /**
     * Launcher for requesting permissions.
     */
    public ActivityResultLauncher permissionCallback;

    /**
     * Further result launcher; not used by this class.
     */
    public ActivityResultLauncher galleryCallback;

    /**
     * Holds the request object used in browser permission requests (e.g., camera).
     */
    public PermissionRequest permissionRequest;

    /**
     * Temporary URI holder for captured image.
     */
    public Uri pendingImageUri;

    /**
     * Callback invoked after result from system activity operations (camera/file picker).
     */
    public Function1 resultCallback;

    /**
     * State holder, initially empty.
     */
    public final MutableLiveData resultState;

    public FileSystemManager(SecureWebViewFragment fragment) {
        this.fragment = fragment;
        // resultCallback starts as a default and is replaced by callers. ActivityResultHandler
        // invokes whatever is set at result time.
        this.resultCallback = new g1_2(7);
        this.resultState = new MutableLiveData(null);
    }

    /**
     * Ensures all required [permissions] are granted before executing [action].
     * If any permission is missing, it triggers a system permission request.
     */
    public final void requestPermissions(String[] permissions, Context context, Action action) {
        boolean granted = true;
        for (String permission : permissions) {
            // Any value other than PERMISSION_GRANTED counts as missing. One missing permission
            // is enough to send the whole array to the request.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        // An empty permissions array leaves granted true, so the action runs immediately.
        if (!granted) {
            if (DebugLog.DEBUG) {
                StringBuilder sb = new StringBuilder();
                int count = 0;
                for (String permission : permissions) {
                    // Entries are joined as "[a], [b]" for the log line only.
                    if (count != 0) {
                        sb.append(", ");
                    }
                    sb.append("[" + permission + "]");
                    count++;
                }
                DebugLog.logDebug("FileSystemManagerImpl", "request " + sb.toString() + " permission(s)");
            }

            ActivityResultLauncher launcher = this.permissionCallback;
            // When no permission launcher is set, neither the request nor the action happens. The
            // action is not queued for after the grant.
            if (launcher != null) {
                launcher.launch(permissions, null);
            }
        } else {
            action.invoke(); // All permissions granted, execute the given block
        }
    }

    /**
     * Launches system file picker with the specified MIME type.
     */
    public final void launchFileSystem(String mimeType) {
        Intrinsics.checkNotNullParameter(mimeType, "fileMimeType");

        if (DebugLog.DEBUG) {
            DebugLog.logDebug("FileSystemManagerImpl", "launchFileSystem triggered");
        }

        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType(mimeType); // Set desired MIME type
        // OPENABLE limits results to content that can be opened as a stream.
        intent.addCategory("android.intent.category.OPENABLE");

        // Both the file picker and the gallery use fileCallback, so their results go through the
        // same handler.
        ActivityResultLauncher launcher = this.fileCallback;
        if (launcher != null) {
            launcher.launch(intent, null);
        }
    }

    /**
     * Launches system gallery picker to select an image.
     */
    public final void launchGallery() {
        if (DebugLog.DEBUG) {
            DebugLog.logDebug("FileSystemManagerImpl", "launchGallery triggered");
        }

        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");

        ActivityResultLauncher launcher = this.fileCallback;
        if (launcher != null) {
            launcher.launch(intent, null);
        }
    }

    /**
     * Opens device camera and captures image, storing it to a generated URI.
     */
    public final void openCamera(Context context) {
        if (DebugLog.DEBUG) {
            DebugLog.logDebug("FileSystemManagerImpl", "openCamera triggered");
        }

        String directory = Environment.DIRECTORY_PICTURES;
        Intrinsics.checkNotNullExpressionValue(directory, "DIRECTORY_PICTURES");

        // SimpleDateFormat here uses the default locale and time zone. The pattern yields a
        // 15-character name that changes once per second.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = BundleFactory.buildPath(directory, timestamp);

        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(collection, "EXTERNAL_CONTENT_URI");

        ContentValues values = new ContentValues();
        values.put("_display_name", fileName);
        values.put("mime_type", "image/" + "jpeg");
        values.put("relative_path", directory);
        values.put("date_added", Long.valueOf(System.currentTimeMillis()));

        // The MediaStore row is inserted before any camera is found. The URI is kept so
        // ActivityResultHandler can deliver it on RESULT_OK.
        this.pendingImageUri = context.getContentResolver().insert(collection, values);

        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");

        // Target the first activity that handles image capture explicitly
        List<ResolveInfo> cameraActivities = context.getPackageManager()
                .queryIntentActivities(captureIntent, 0);

        Intrinsics.checkNotNullExpressionValue(cameraActivities, "queryIntentActivities(...)");

        // When no activity handles IMAGE_CAPTURE, nothing is launched and no result callback
        // fires.
        if (!cameraActivities.isEmpty()) {
            ResolveInfo resolveInfo = cameraActivities.get(0);
            String packageName = resolveInfo.activityInfo.packageName;

            // The first match is made explicit by component and package. Its output extra points
            // at the inserted URI.
            Intent explicitCaptureIntent = new Intent(captureIntent);
            explicitCaptureIntent.setComponent(new ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name));
            explicitCaptureIntent.setPackage(packageName);
            explicitCaptureIntent.putExtra("output", this.pendingImageUri);

            ActivityResultLauncher launcher = this.cameraCallback;
            if (launcher != null) {
                launcher.launch(explicitCaptureIntent, null);
                return;
            }
        }

        // Nothing was launched, so the inserted MediaStore row is removed again.
        if (this.pendingImageUri != null) {
            context.getContentResolver().delete(this.pendingImageUri, null, null);
            this.pendingImageUri = null;
        }
    }
}
