/*
 * When the chat is left, detaches the session's chat provider: it is removed from the session's
 * components, cleaned up, and the field set to null, so a repeated call finds null and does
 * nothing.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.chat.ChatProviderImpl;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;

public final class ChatLeftListener implements ChatProviderImpl.OnChatLeftListener
{
    public final MxSessionCoreImpl session;

    public ChatLeftListener(MxSessionCoreImpl mxSessionCoreImpl) {
        this.session = mxSessionCoreImpl;
    }

    public void onChatLeft() {
        ChatProviderImpl chatProvider = this.session.chatProvider;
        if (chatProvider != null) {
            this.session.components.remove(chatProvider);
            this.session.chatProvider.cleanup();
            this.session.chatProvider = null;
        }
    }
}
