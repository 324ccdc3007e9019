/*
 * Click handler that opens the binder settings screen for the activity's current chat, using the
 * configuration already stored on the activity.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.Navigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class BinderSettingsClickListener implements View.OnClickListener {

    public final MEPChatActivity activity;

    public BinderSettingsClickListener(final MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Chat chat = activity.chat;
        // The click does nothing until both the chat and its fetched configuration are set, so a
        // tap that arrives before the configuration callback is ignored.
        if (chat != null) {
            BinderConfigResponse binderConfig = activity.binderConfig;
            if (binderConfig != null) {
                Navigator.navigateToBinderSettings(activity, chat, binderConfig);
            }
        }
    }
}
