/*
 * Handles the keyboard Done action for a movable layer's text box. It saves the typed text into
 * the layer's text area, signals that drawing finished and hides the soft keyboard. For a sign
 * element while the sign stage is 2, it also selects that element by its id.
 */
package com.belrazo.core.internal;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.layer.MovableLayer;
import com.belrazo.binder.ui.page.sign.SignUtils;

public final class MovableLayerEditorActionListener implements TextView.OnEditorActionListener {
    public final MovableLayer layer;

    public MovableLayerEditorActionListener(MovableLayer layer) {
        this.layer = layer;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action other than Done returns false, which leaves the editor to apply its default
        // handling.
        boolean isHandled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (layer.textArea != null) {
                // The text is copied only when a text area exists, but onDrawFinished and hiding
                // the keyboard run without one too.
                layer.textArea.setContents(layer.editText.getText().toString());
            }
            layer.drawCallback.onDrawFinished();
            InputMethodManager inputManager = (InputMethodManager) layer.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hide the keyboard
            inputManager.hideSoftInputFromWindow(layer.editText.getWindowToken(), 0);

            if (layer.textArea != null
                    && SignUtils.isSignElement(layer.textArea.getElementType())
                    && AnnotationDataMgr.getInstance().getSignStage() == 2) {
                layer.selectCallback.selectElementById(layer.textArea.getUniqueId());
            }
            isHandled = true;
        }
        return isHandled;
    }
}
