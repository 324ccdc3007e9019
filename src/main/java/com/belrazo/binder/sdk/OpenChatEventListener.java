package com.belrazo.binder.sdk;

import android.os.Bundle;

/**
 * Asked by the SDK (notifications, shared chats) to open a chat: its id and the target view's extras.
 */
public interface OpenChatEventListener {
    void intentToOpenBinder(String binderId, Bundle targetView);
}
