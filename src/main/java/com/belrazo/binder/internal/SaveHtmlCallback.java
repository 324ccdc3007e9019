/*
 * Receives the string value the web editor returns after saving its HTML, and logs that the save
 * finished.
 */
package com.belrazo.binder.internal;

import android.webkit.ValueCallback;

import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.util.Log;

public final class SaveHtmlCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        String html = (String) obj;
        int[] toolbarButtonIds = WEditorFragment.toolbarButtonIds;
        Log.d("WEditorFragment", "saveHtml done.");
    }
}
