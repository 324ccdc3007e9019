/*
 * Forwards a click to the fragment chat controller's add-files action listener, passing the
 * clicked view and null as the second argument.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class AddFilesClickListener implements View.OnClickListener {
    public final BinderConversationFragment fragment;

    public AddFilesClickListener(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The click is ignored when either the controller or its listener is null.
        if (fragment.chatController != null && fragment.chatController.getAddFilesActionListener() != null) {
            fragment.chatController.getAddFilesActionListener().onAction(v, null);
        }
    }
}
