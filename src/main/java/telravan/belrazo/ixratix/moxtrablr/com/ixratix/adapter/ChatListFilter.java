/*
 * Plugs into the SDK's chat filter hook by passing each list and bundle unchanged to
 * ChatUtils.filterChats.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.os.Bundle;

import com.belrazo.sdk.common.ToolKit;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;

public final class ChatListFilter implements ToolKit.ChatsFilter {
    @Override
    public final List filter(List list, Bundle bundle) {
        return ChatUtils.filterChats(list, bundle);
    }
}
