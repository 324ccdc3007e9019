package files;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.webview.core.FileSystemManager;

import com.sc.securewebview.SecureWebViewFragment;
import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The page's file handler (one of the web view's default handlers): lets the user pick a file
 * through the hosting secure web view fragment's file system manager, of the MIME type the page
 * names first in its data (any type when it names none), and answers the picked file's uri; a
 * cancelled pick fails.
 */
public final class FileHandler implements BridgeHandler {
    private final BridgeInterface bridge;

    public FileHandler(BridgeInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void handler(String action, String data, CallBackFunction callback) throws JSONException {
        Fragment fragment = bridge.getHostFragment();
        if (!(fragment instanceof SecureWebViewFragment)) {
            callback.failed("no file chooser");
            return;
        }
        String mimeType = "*/*";
        if (data != null && data.trim().startsWith("[")) {
            String named = new JSONArray(data).optString(0, "");
            if (!named.isEmpty()) {
                mimeType = named;
            }
        }
        FileSystemManager manager = ((SecureWebViewFragment) fragment).fileChooser;
        manager.resultCallback = uri -> {
            if (uri == null) {
                callback.failed("cancelled");
            } else {
                callback.success(String.valueOf((Uri) uri));
            }
            return Unit.INSTANCE;
        };
        manager.launchFileSystem(mimeType);
    }
}
