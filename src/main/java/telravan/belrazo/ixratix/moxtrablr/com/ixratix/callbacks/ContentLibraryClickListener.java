/*
 * On a click, shows the progress HUD over the chat activity and enqueues the content library info
 * request, whose result ContentLibraryCallback handles. Each exit path of that callback and of the
 * ViewBinderCallback it creates dismisses the HUD again.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.binder.ui.common.MXProgressHUD;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

public final class ContentLibraryClickListener implements View.OnClickListener {
    public final MEPChatActivity activity;

    public ContentLibraryClickListener(MEPChatActivity meUtilChatActivity) {
        this.activity = meUtilChatActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean z = MEPChatActivity.isCustomerMode;
        MXProgressHUD.show(this.activity);
        ApiClientFactory.getService(MEPAppConfig.getContext()).getContentLibraryInfo().enqueue(new ContentLibraryCallback(this.activity));
    }
}
