/*
 * Abstracts what a web view host must provide: its context, adding JavaScript interfaces and
 * evaluating script.
 */
package app.webbridge;

import android.content.Context;
import android.webkit.ValueCallback;

public interface WebViewHost {
    Context getMContext();

    void addJavascriptInterface(Object object, String name);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);
}
