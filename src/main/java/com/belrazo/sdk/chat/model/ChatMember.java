package com.belrazo.sdk.chat.model;

public interface ChatMember {
    Chat.MemberStatus getMemberStatus();
    Chat.MemberAccessType getAccessType();
}
