/*
 * Pairs a ChatMember with whether that member joined, was updated in or left a chat; both values
 * are fixed at construction and read through getters or the public fields.
 */
package com.belrazo.sdk.chat.model;

public class ChangedChatMemberInfo {

    public enum ChangedStatus {
        JOINED,
        UPDATED,
        LEFT
    }

    public final ChangedStatus changedStatus;
    public final ChatMember chatMember;

    public ChangedChatMemberInfo(ChangedStatus changedStatus, ChatMember chatMember) {
        this.changedStatus = changedStatus;
        this.chatMember = chatMember;
    }

    public ChangedStatus getChangedStatusStatus() {
        return changedStatus;
    }

    public ChatMember getChatMember() {
        return chatMember;
    }
}
