/*
 * Runs after a Retrofit call tied to a chat. On a response it asks the timeline's ChatRepo to
 * accept or decline the chat, passing a HudDismissCallback. On failure, or when the fragment has
 * no repo, it dismisses the progress HUD at once.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.repo.ChatRepo;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class ChatAcceptCallback extends BaseApiCallback
{

    public final TimelineFragment owner;
    /**
     * True selects declineChat, false selects acceptChat.
     */
    public final boolean decline;
    public final Chat chat;

    public ChatAcceptCallback(final TimelineFragment timelineFragment, final boolean decline, final Chat chat)
    {
        this.owner = timelineFragment;
        this.decline = decline;
        this.chat = chat;
    }

    @Override
    public final void onFailure(final Call call, final Throwable e)
    {
        // Base handling runs first, then the HUD shown for this request is closed.
        super.onFailure(call, e);
        MXProgressHUD.dismiss();
    }

    @Override
    public final void onResponse(final Call call, final Response response)
    {
        super.onResponse(call, response);
        final ChatRepo owner = this.owner.chatRepo;
        if(owner != null) {
            // On this path the HUD is not dismissed here; the callback goes to whichever repo call
            // runs.
            final HudDismissCallback callback = new HudDismissCallback(this);
            if(this.decline) {
                owner.declineChat(this.chat, callback);
                return;
            }
            owner.acceptChat(this.chat, callback);
            return;
        }
        // Without a repo there is nothing to accept or decline, so the HUD is closed directly.
        MXProgressHUD.dismiss();
    }
}
