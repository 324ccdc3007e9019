package app.webview.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

/**
 * Handles result callbacks from camera permission requests, image capture and
 * file picking. The handled action is selected by [kind]; each result is
 * delegated to [FileSystemManager].
 */
public final class ActivityResultHandler implements ActivityResultCallback {

    public final int kind;
    public final FileSystemManager manager;

    public ActivityResultHandler(FileSystemManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onActivityResult(Object value) {
        // kind is fixed at construction: 0 is the permission result, 1 is camera capture, and
        // anything else is a picker result.
        switch (this.kind) {
            case 0: {
                /*
                 * Camera permission result. If any requested permission is denied,
                 * deny the original WebView request; otherwise, grant video capture.
                 */
                Map result = (Map) value;
                Intrinsics.checkNotNullParameter(result, "result");

                boolean granted = true;
                // An empty result map skips the loop, so the request falls through to the grant
                // below.
                if (!result.isEmpty()) {
                    Iterator<Map.Entry<String, Boolean>> iterator = result.entrySet().iterator();
                    while (iterator.hasNext()) {
                        // The first false value stops the scan, and one denial is enough to deny
                        // the whole request.
                        if (!iterator.next().getValue()) { // If any permission is denied
                            granted = false;
                            break;
                        }
                    }

                    if (!granted) {
                        PermissionRequest request = this.manager.permissionRequest;
                        if (request != null) {
                            request.deny();
                        }
                        // The answered request is dropped on both outcomes, as the chrome client
                        // drops it once it answers it itself.
                        this.manager.permissionRequest = null;
                        return;
                    }
                }

                // All permissions granted - allow capture
                PermissionRequest request = this.manager.permissionRequest;
                if (request != null) {
                    // Only video capture is granted, whatever resources the WebView request asked
                    // for.
                    request.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
                }
                this.manager.permissionRequest = null;
                return;
            }
            case 1: {
                /*
                 * Camera capture result. On RESULT_OK, delivers the URI
                 * the captured image was stored to.
                 */
                ActivityResult result = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(result, "result");

                // If no capture URI is pending, no callback fires at all, unlike cancellation.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri uri = this.manager.pendingImageUri;
                    if (uri != null) {
                        this.manager.resultCallback.invoke(uri);
                    }
                } else {
                    this.manager.resultCallback.invoke(null); // User cancelled
                }
                return;
            }
            default: {
                /*
                 * File or gallery picker result. On RESULT_OK, delivers the
                 * URI carried by the returned intent.
                 */
                ActivityResult result = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(result, "result");

                // On RESULT_OK with no intent or no data URI, resultCallback is not invoked.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            this.manager.resultCallback.invoke(uri); // Deliver result to manager
                        }
                    }
                } else {
                    this.manager.resultCallback.invoke(null); // Indicate cancellation
                }
                return;
            }
        }
    }
}
