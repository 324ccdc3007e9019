/*
 * Plugs ChatUtils.filterChats into the SDK's chat-list filter hook, passing the list and bundle
 * through unchanged.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.os.Bundle;

import com.belrazo.sdk.common.ToolKit;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

public final class ChatsFilterImpl implements ToolKit.ChatsFilter {
    @Override
    public final List filter(List chats, Bundle bundle) {
        return ChatUtils.filterChats(chats, bundle);
    }
}
