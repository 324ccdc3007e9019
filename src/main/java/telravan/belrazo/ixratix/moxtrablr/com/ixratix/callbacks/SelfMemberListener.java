/*
 * Member event listener for the chat activity. When the event concerns the current user and the
 * stored binder config marks a social binder, it fetches the binder config again;
 * BinderConfigCallback3 then stores the result and refreshes the banner.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.EventListener;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

/**
 * Self Member Listener
 */
public final class SelfMemberListener implements EventListener {
    public final MEPChatActivity activity;

    public SelfMemberListener(MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(final Object data) {
        if (((ChatMember) data).isMyself()) {
            if (ChatUtils.isSocialBinder(this.activity.binderConfig)) {
                MEPChatActivity.fetchBinderConfig(this.activity, this.activity.chat, new BinderConfigCallback3(this), false);
            }
        }
    }
}
