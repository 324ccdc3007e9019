/*
 * Shows the soft keyboard for the web editor's WebView when run, using the fragment's activity at
 * that moment.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.webnote.WEditorFragment;

public final class ShowKeyboardRunnable4 implements Runnable {
    public final WEditorFragment fragment;

    public ShowKeyboardRunnable4(WEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // getActivity is read at run time and returns null if the fragment has been detached by
        // then.
        AndroidUtils.showSoftKeyboard(this.fragment.getActivity(), this.fragment.webView);
    }
}
