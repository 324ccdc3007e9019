/*
 * Receives the result of a WebView JavaScript evaluation describing an element's bounds and passes
 * them to the HeaderSlideFunction in device pixels. A null result or the literal "null" yields
 * zero bounds, which HeaderSlideFunction treats as nothing to do.
 */
package app.settings2;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import app.text.StringExt;
import app.text.StringUtils2;
import app.wrapper.TaggedWrapper;

import org.json.JSONObject;

public final class WebViewHeightCallback implements ValueCallback {
    public final WebView webView;
    public final HeaderSlideFunction heightCallback;

    public WebViewHeightCallback(TaggedWrapper wrapper, WebView webView, HeaderSlideFunction heightCallback) {
        this.webView = webView;
        this.heightCallback = heightCallback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        try {
            String json = (String) value;
            Float zero = 0.0f;
            if (json != null) {
                if (!json.equals("null")) {
                    // The script result arrives as a quoted, escaped JSON string
                    String unquoted = StringUtils2.removePrefix(StringUtils2.trim(json).toString(), "\"");
                    // The outer quotes are stripped and each \" is turned into "; e.g.
                    // "{\"top\":10}" becomes {"top":10}, which JSONObject can parse.
                    JSONObject bounds = new JSONObject(StringExt.replace(StringUtils2.removeSuffix(unquoted, "\""), "\\\"", "\""));
                    float top = (float) bounds.getDouble("top");
                    float height = (float) bounds.getDouble("height");
                    float viewportHeight = (float) bounds.getDouble("viewportHeight");
                    // Density converts CSS pixels to device pixels; e.g. top 100 at density 2.5
                    // becomes 250.
                    float density = this.webView.getResources().getDisplayMetrics().density;
                    float scaledTop = top * density;
                    float scaledHeight = height * density;
                    this.heightCallback.invoke(scaledTop, scaledHeight, viewportHeight * density);
                    return;
                }
            }

            float zeroTop = zero;
            float zeroHeight = zero;
            // Zero bounds give a zero viewport, so HeaderSlideFunction returns without moving the
            // view.
            this.heightCallback.invoke(zeroTop, zeroHeight, zero);
        } catch (Throwable thrown) {
            // A JSONException from malformed or missing fields is rethrown unchanged, without
            // being declared.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
