package com.belrazo.sdk.chat.model;

import com.belrazo.sdk.common.model.User;

public interface ChatMember extends User {
    Chat.MemberStatus getMemberStatus();
    Chat.MemberAccessType getAccessType();
}
