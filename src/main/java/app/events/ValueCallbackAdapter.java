/*
 * ValueCallback handed to WebView.evaluateJavascript; it ignores the script's result, and neither
 * classId branch uses the received value.
 */
package app.events;

import android.webkit.ValueCallback;

import com.sc.next.android.ui.SsoWebViewFragment;

public final class ValueCallbackAdapter implements ValueCallback {
    public final int classId;

    public ValueCallbackAdapter(int classId) {
        this.classId = classId;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        switch (this.classId) {
            case 0:
                break;
            default: {
                int i = SsoWebViewFragment.defaultBackgroundColor;
                break;
            }
        }
    }
}
