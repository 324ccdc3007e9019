package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.sc.securewebview.jsbridge.BridgeHandler;
import com.sc.securewebview.jsbridge.BridgeInterface;
import com.sc.securewebview.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's app-info handler (one of the web view's default handlers): answers the running app's
 * identity (package, label, version name and code) and the device's platform and OS version.
 */
public final class AppInfoHandler implements BridgeHandler {
    private final BridgeInterface bridge;

    public AppInfoHandler(BridgeInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void handler(String action, String data, CallBackFunction callback) throws JSONException {
        Context context = bridge.getContext();
        PackageInfo packageInfo;
        ApplicationInfo applicationInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            applicationInfo = AppInfoReader.getApplicationInfo(0, context);
        } catch (Exception e) {
            callback.failed(e.getMessage());
            return;
        }
        JSONObject info = new JSONObject();
        info.put("packageName", context.getPackageName());
        info.put("appName", String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo)));
        info.put("versionName", packageInfo.versionName);
        info.put("versionCode", packageInfo.getLongVersionCode());
        info.put("platform", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        callback.success(info.toString());
    }
}
