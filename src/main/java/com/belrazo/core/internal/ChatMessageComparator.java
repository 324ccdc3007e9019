/*
 * Orders chat messages by creation time, oldest first.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ChatMessage;

import java.util.Comparator;

public final class ChatMessageComparator implements Comparator<ChatMessage>
{
    public ChatMessageComparator() {
    }

    public int compare(ChatMessage msg1, ChatMessage msg2) {
        int c = 1;
        if (msg1.getCreatedTime() < msg2.getCreatedTime()) {
            c = -1;
        }
        else if (msg1.getCreatedTime() == msg2.getCreatedTime()) {
            if (msg1 == msg2) {
                c = 0;
            }
            else if (System.identityHashCode(msg1) < System.identityHashCode(msg2)) {
                c = -1;
            }
        }
        return c;
    }
}
