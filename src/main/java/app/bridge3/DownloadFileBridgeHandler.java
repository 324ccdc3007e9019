/*
 * Serves the JavaScript bridge action downloadFile. handler stores the latest arguments and
 * callback, and downloadFile reads the first JSON array element, picks a file name and passes the
 * URL to PdfUtils.downloadPdf. pendingDownloads maps each URL to its file name, so a repeat
 * request for a URL already in the map gets success without another download. When a permission
 * result with request code 1 reports WRITE_EXTERNAL_STORAGE granted, the stored data and callback
 * are replayed through downloadFile, so handler must have run before that result arrives.
 */
package app.bridge3;

import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sc.securewebview.jsbridge.permission.ResultContract;

import app.download3.DispatchLambda;

import fs.Intrinsics;

import pdfutil.PdfUtils;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DownloadFileBridgeHandler implements BridgeHandler {
    public final BridgeInterface bridge;
    /**
     * Keys are accepted URLs and values the chosen file names. Keying by URL is what lets a repeat
     * request return early at the containsKey check.
     */
    public final ConcurrentHashMap pendingDownloads;
    /**
     * data and callback hold only the most recent handler call, so a permission result replays
     * that last request and no earlier one.
     */
    public String data;
    public CallBackFunction callback;

    public DownloadFileBridgeHandler(BridgeInterface bridge) {
        this.bridge = bridge;
        this.pendingDownloads = new ConcurrentHashMap();
    }

    public final void downloadFile(CallBackFunction function, String args) {
        try {
            // Only element 0 of the array is read. optString gives an empty string for a missing
            // key, and the length check below then rejects it.
            JSONObject json = new JSONArray(args).getJSONObject(0);
            String url = json.optString("url");
            Intrinsics.checkNotNull(url);
            if (url.length() == 0) {

                function.failed("expected argument 'url' to be non empty string.");
                return;
            }

            ConcurrentHashMap downloads = this.pendingDownloads;
            // A URL already in the map gets success at once and starts no second download.
            if (downloads.containsKey(url)) {

                function.success(url);
                return;
            }

            String fileName = json.optString("fileName");
            Intrinsics.checkNotNull(fileName);
            // getName keeps only the last path segment, so dir/a.pdf becomes a.pdf and a supplied
            // name cannot point into another directory.
            fileName = new File(fileName).getName();

            // Empty, . and .. are not usable names, so they fall back to the last segment of the
            // URL; a URL ending in /files/report.pdf yields report.pdf.
            if (fileName.length() <= 0 || fileName.equals(".") || fileName.equals("..")) {
                fileName = null;
            }
            if (fileName == null) {
                fileName = new File(url).getName();
            }

            // The URL is recorded before the download call, so a second request for it made in the
            // meantime is answered from the map.
            downloads.put(url, fileName);
            PdfUtils.downloadPdf(this.bridge.getContext(), url, fileName, true, new DispatchLambda(4, this, url));

            // Success is reported right after downloadPdf returns, not when the file is
            // complete.
            function.success(url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.sc.securewebview.jsbridge.BridgeHandler
    public final void handler(String action, String data, CallBackFunction callbackContext) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(callbackContext, "callbackContext");
        // Both values are stored before dispatch so that onRequestPermissionsResult can rerun this
        // request.
        this.callback = callbackContext;
        this.data = data;

        if (action.equals("downloadFile")) {
            downloadFile(callbackContext, data);
        } else {

            callbackContext.failed("unknown action: ".concat(action));
        }
    }

    @Override // com.sc.securewebview.jsbridge.BridgeHandler
    public final void onRequestPermissionsResult(ResultContract permissionResult) {
        Intrinsics.checkNotNullParameter(permissionResult, "permissionResult");
        // Only request code 1 is handled. Each granted WRITE_EXTERNAL_STORAGE entry reruns the
        // stored request through downloadFile.
        if (permissionResult.getRequestCode() == 1) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) permissionResult.getOut()).entrySet()) {
                String permission = (String) entry.getKey();
                boolean granted = (Boolean) entry.getValue();
                if (Intrinsics.areEqual(permission, "android.permission.WRITE_EXTERNAL_STORAGE") && granted) {
                    // data and callback are set only by handler, so a result that arrives before
                    // any handler call throws here.
                    String data = this.data;
                    if (data == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("data");
                        throw null;
                    }
                    CallBackFunction callbackContext = this.callback;
                    if (callbackContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("callbackContext");
                        throw null;
                    }
                    downloadFile(callbackContext, data);
                }
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
