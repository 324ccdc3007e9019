/*
 * Prepares a WebView for a web-app page. It appends a user-agent suffix, sets c_user and token
 * cookies scoped to the page's host, and registers the JavaScript interfaces. It does nothing
 * unless the presenter's view data has selected set.
 */
package com.belrazo.binder.ui.webapp;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belrazo.core.webapp.JavaScriptInterfaceMap;

import java.net.URL;

import org.json.JSONException;

public abstract class WebAppViewHelper {

    public static void setupWebView(Context context,
                                    WebView webView,
                                    WebAppContract.Presenter presenter) throws JSONException {
        if (!presenter.getViewData().selected) {
            return;
        }

        WebSettings settings = webView.getSettings();
        String userAgentSuffix = " Examplesoft(Android)/5.0.72.14082026";
        String userAgent = settings.getUserAgentString();
        // The contains check keeps the suffix from being appended again when the same WebView is
        // set up for another page.
        if (userAgent == null || !userAgent.contains(userAgentSuffix)) {
            settings.setUserAgentString(userAgent + userAgentSuffix);
        }

        // Setup cookies
        String url = presenter.getViewData().title;
        String domain;
        try {
            // The host of the page URL scopes both cookies, and if the URL cannot be parsed the
            // whole string is used as the domain. Example: a URL with host h gives params
            // "domain=h;path=/".
            URL urlTmp = new URL(url);
            domain = urlTmp.getHost();
        } catch (Exception e) {
            e.printStackTrace();
            domain = url;
        }

        String params = "domain=" + domain + ";path=/";

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Old session cookies are cleared before the new values are set, and flush then persists
        // the new ones.
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, "c_user=" + presenter.getCuser() + ";" + params);
        cookieManager.setCookie(url, "token=" + presenter.getToken() + ";" + params);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.flush();

        // Enable JavaScript interface
        JavaScriptInterfaceMap map = new JavaScriptInterfaceMap();
        String objectName = "appIntegration";
        // The method path added to the map names the same object as the bridge registered below.
        map.add(objectName, "android_object_postMessageListener.onMessagePosted", null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(map, map.getObjectName());
        // Interfaces added here take effect from the next page load, which is why setupWebView
        // runs before loadUrl.
        webView.addJavascriptInterface(presenter.getPostMessageListener(), "android_object_postMessageListener");
    }
}
