/*
 * Creates a web note file when it receives a message whose data bundle has action_type
 * "com.belrazo.action.CREATE_WEB_NOTE": the bundle's path and file_name, together with the
 * fragment's target folder, go to the editor session's createWebFile.
 */
package com.belrazo.binder.internal;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;

import com.belrazo.binder.ui.webnote.WEditorFragment;

public final class WebNoteCreateHandler extends Handler {
    public final WEditorFragment fragment;

    public WebNoteCreateHandler(WEditorFragment wEditorFragment) {
        this.fragment = wEditorFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // getData creates an empty bundle when none was set, so a message without data simply
        // matches no action.
        BaseBundle bundle = msg.getData();
        String string = bundle.getString("action_type");
        String string2 = bundle.getString("path");
        String string3 = bundle.getString("file_name");
        // Comparing from the constant means a missing action_type is just a mismatch; any other
        // action is ignored.
        if ("com.belrazo.action.CREATE_WEB_NOTE".equals(string)) {
            // Without an editor session the message is dropped.
            if (this.fragment.editorSession != null) {
                this.fragment.editorSession.createWebFile(this.fragment.targetFolder, string2, string3, 0, 0, null);
            }
        }
    }
}
