/*
 * Turns a cancel on the download dialog into a cancelDownload call on the fragment's chat
 * presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.widget.MXDownloadDialog;

public final class DownloadCancelListener2 implements MXDownloadDialog.OnCancelListener {
    public final BinderConversationFragment chatView;

    public DownloadCancelListener2(BinderConversationFragment chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void onCancel() {
        // With no presenter attached the cancel is ignored; the field is checked before the
        // presenter is fetched and cast.
        if (BinderConversationFragment.getChatPresenterField(this.chatView) != null) {
            ((ChatPresenter) BinderConversationFragment.getChatPresenter(this.chatView)).cancelDownload();
        }
    }
}
