/*
 * Receives JSON messages posted by page JavaScript and turns an openApp request into an openNewUrl
 * call on the view. A message is expected to be an object with an action string and a data object
 * holding title and url.
 */
package com.belrazo.binder.ui.webapp;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.belrazo.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebAppJsBridge {
    private static final String TAG = "a";

    public final WebAppContract.View view;
    public WebAppJsBridge(WebAppContract.View view) {
        this.view = view;
    }

    @JavascriptInterface
    public void onMessagePosted(String message) {
        Log.d(TAG, "onMessagePosted: message={}", message);

        try {
            JSONObject jsonObject = new JSONObject(message);
            final String action = jsonObject.getString("action");
            // Any other action is only logged; processing still continues with the data object.
            if (!"openApp".equals(action)) {
                Log.w(TAG, "Malformed message, action is not {}", "openApp");
            }
            // A missing action, data, title or url key throws JSONException, which is printed, so
            // nothing opens.
            jsonObject = jsonObject.getJSONObject("data");
            if(jsonObject != null) {
                final String title = jsonObject.getString("title");
                final String url = jsonObject.getString("url");
                // Page messages arrive on the bridge thread; the view is opened on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> view.openNewUrl(url,title));
            } else {
                Log.w(TAG, "onMessagePosted: invalid message={}", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
