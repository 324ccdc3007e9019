/*
 * Turns a BinderMember into a ChatMember, with UserImpl holding the user data. The constructor
 * derives two values once: an access type and a membership status.
 */
package com.belrazo.sdk.chat.impl;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.impl.UserImpl;

public class ChatMemberImpl extends UserImpl implements ChatMember {

    public final Chat.MemberAccessType accessType;

    public final Chat.MemberStatus memberStatus;

    public ChatMemberImpl(BinderMember binderMember) {
        super(binderMember);
        // Checks run in the order owner, editor, viewer, so a member flagged as both owner and
        // editor is reported as OWNER. A member with none of the flags gets NONE.
        Chat.MemberAccessType accessType = Chat.MemberAccessType.NONE;
        if (binderMember.isOwner()) {
            accessType = Chat.MemberAccessType.OWNER;
        } else if (binderMember.isEditor()) {
            accessType = Chat.MemberAccessType.EDITOR;
        } else if (binderMember.isViewer()) {
            accessType = Chat.MemberAccessType.VIEWER;
        }
        this.accessType = accessType;

        // Any status other than 0 counts as INVITED, including values this code does not name.
        Chat.MemberStatus memberStatus = Chat.MemberStatus.INVITED;
        if (binderMember.getStatus() == 0) { // status 0 means a joined member
            memberStatus = Chat.MemberStatus.MEMBER;
        }
        this.memberStatus = memberStatus;
    }

    @Override
    public Chat.MemberStatus getMemberStatus() {
        return memberStatus;
    }

    @Override
    public Chat.MemberAccessType getAccessType() {
        return accessType;
    }
}
