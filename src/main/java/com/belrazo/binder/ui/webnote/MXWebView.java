/*
 * A WebView subclass that always reports itself as a text editor, so input methods can attach to
 * it. It also exposes, in a public field, the input connection it created most recently.
 */
package com.belrazo.binder.ui.webnote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public class MXWebView extends WebView {
    /* The input connection most recently created for this view. */
    public BaseInputConnection inputConnection;

    public MXWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public MXWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MXWebView(Context context) {
        super(context);
    }

    @Override
    public final boolean onCheckIsTextEditor() {
        // Always true, whatever the page content is, so the framework treats this view as a text
        // editor.
        return true;
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        BaseInputConnection connection = (BaseInputConnection) super.onCreateInputConnection(outAttrs);
        // Each call replaces the stored connection; a null result from the WebView leaves the
        // field null.
        this.inputConnection = connection;
        return connection;
    }
}
