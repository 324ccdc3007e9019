package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class AddFile2FACallback2 implements ApiCallback {
    public final AddFileClickListener owner;

    public AddFile2FACallback2(AddFileClickListener addFileClickListener) {
        this.owner = addFileClickListener;
    }

    @Override
    public final void onCompleted(Object object) {
        Boolean result = (Boolean) object;
        Log.i("chat_fragment", "BinderConversationFragment add file 2FA: onCompleted() called with: result = {}", new Object[]{result});
        // Only a true result changes state. False is logged and otherwise ignored.
        if (result) {
            View addFileView = this.owner.fragment.addButton;
            if (addFileView != null) {
                // Toggles the selected state rather than setting it, so two successes cancel each
                // other out.
                addFileView.setSelected(!addFileView.isSelected());
            }
            // The add-file state is refreshed even when the view is absent.
            this.owner.fragment.refreshInputPanel();
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("chat_fragment", "BinderConversationFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}",
                Integer.valueOf(errorCode), message);
    }
}
