package app.inappbrowser;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The in-app browser the page opens through the bridge: "open" takes [url, target, options] (options
 * as "key=value,..." pairs), "show", "hide" and "close" act on the open browser. Page events
 * (loadstart, loadstop, loaderror, customscheme, exit) go to the callback of the last open.
 */
public final class InAppBrowser implements BridgeHandler {
    public final BridgeInterface bridge;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public InAppBrowserDialog dialog;
    public WebView webView;
    public EditText urlInput;
    public CallBackFunction callbackContext;

    public int toolbarColor = Color.LTGRAY;
    public String buttonColor = "";
    public String footerColor = "";
    public String titleText = "";
    public String titleColor = "";
    public boolean builtInZoomControls = true;
    public boolean mediaPlaybackRequiresUserGesture;
    public boolean clearCookies;
    public boolean clearSessionCookies;
    public boolean useWideViewPort = true;
    public boolean hideNavButtons;
    public boolean hideUrlInput;
    public boolean showToolbar = true;
    public boolean showFooter;
    public boolean hideOnOpen;
    public boolean backEnabled = true;

    public InAppBrowser(BridgeInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void handler(String action, String data, CallBackFunction callback) throws JSONException {
        switch (action) {
            case "open": {
                JSONArray args = new JSONArray(data == null || data.isEmpty() ? "[]" : data);
                String url = args.optString(0, "");
                applyOptions(args.optString(2, ""));
                this.callbackContext = callback;
                mainHandler.post(new InAppBrowserBuilder(this, url));
                break;
            }
            case "show":
                mainHandler.post(new InAppBrowserAction(this, 1));
                callback.success();
                break;
            case "hide":
                mainHandler.post(new InAppBrowserAction(this, 2));
                callback.success();
                break;
            case "close":
                close();
                callback.success();
                break;
            default:
                callback.failed("Unknown action: " + action);
        }
    }

    /** Reads the open options; an option not given keeps its default. */
    public void applyOptions(String options) {
        toolbarColor = Color.LTGRAY;
        buttonColor = "";
        footerColor = "";
        titleText = "";
        titleColor = "";
        builtInZoomControls = true;
        mediaPlaybackRequiresUserGesture = false;
        clearCookies = false;
        clearSessionCookies = false;
        useWideViewPort = true;
        hideNavButtons = false;
        hideUrlInput = false;
        showToolbar = true;
        showFooter = false;
        hideOnOpen = false;
        backEnabled = true;
        for (String pair : options.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim().toLowerCase();
            String value = pair.substring(eq + 1).trim();
            boolean yes = value.equalsIgnoreCase("yes");
            switch (key) {
                case "location":
                    hideUrlInput = !yes;
                    break;
                case "hideurlbar":
                    hideUrlInput = yes;
                    break;
                case "hidenavigationbuttons":
                    hideNavButtons = yes;
                    break;
                case "toolbar":
                    showToolbar = yes;
                    break;
                case "footer":
                    showFooter = yes;
                    break;
                case "hidden":
                    hideOnOpen = yes;
                    break;
                case "zoom":
                    builtInZoomControls = yes;
                    break;
                case "mediaplaybackrequiresusergesture":
                    mediaPlaybackRequiresUserGesture = yes;
                    break;
                case "clearcache":
                    clearCookies = yes;
                    break;
                case "clearsessioncache":
                    clearSessionCookies = yes;
                    break;
                case "usewideviewport":
                    useWideViewPort = yes;
                    break;
                case "hardwareback":
                    backEnabled = yes;
                    break;
                case "toolbarcolor":
                    toolbarColor = Color.parseColor(value);
                    break;
                case "navigationbuttoncolor":
                    buttonColor = value;
                    break;
                case "footercolor":
                    footerColor = value;
                    break;
                case "closebuttoncaption":
                    titleText = value;
                    break;
                case "closebuttoncolor":
                    titleColor = value;
                    break;
                default:
                    break;
            }
        }
    }

    /** Closes the browser on the main thread; the page hears an "exit" event. */
    public void close() {
        mainHandler.post(new InAppBrowserAction(this, 0));
    }

    /** Loads an address typed in the URL field, adding http:// when it names no scheme. */
    public void navigate(String url) {
        if (webView == null || url == null || url.isEmpty()) {
            return;
        }
        String target = url.contains("://") || url.startsWith("javascript:") ? url : "http://" + url;
        webView.loadUrl(target);
        webView.requestFocus();
    }
}
