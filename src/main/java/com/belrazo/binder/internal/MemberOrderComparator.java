/*
 * Sorts invited-member list items. The shared invite item comes first, then owners before
 * non-owners, then the current user before everyone else. Any remaining pairs compare as equal
 * (0), so a stable sort keeps their existing order.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;

import java.util.Comparator;

public final class MemberOrderComparator implements Comparator {
    public MemberOrderComparator(InvitedMembersAdapter invitedMembersAdapter) {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ContactItem item = (ContactItem) obj;
        ContactItem item2 = (ContactItem) obj2;
        ContactItem inviteItem = InvitedMembersAdapter.inviteItem;
        // Compared by identity, so only the exact shared inviteItem instance is moved to the
        // front.
        if (item == inviteItem) {
            return -1;
        }
        if (item2 == inviteItem) {
            return 1;
        }
        Object value = item.value;
        Object value2 = item2.value;
        // The owner rule applies only when both values are BinderMember. Otherwise comparison
        // falls through to the isMe check.
        if (value instanceof BinderMember && (value2 instanceof BinderMember)) {
            BinderMember binderMember = (BinderMember) value;
            if (binderMember.isOwner() && !((BinderMember) value2).isOwner()) {
                return -1;
            }
            if (!binderMember.isOwner() && ((BinderMember) value2).isOwner()) {
                return 1;
            }
        }
        if (InvitedMembersAdapter.isMe(item) && !InvitedMembersAdapter.isMe(item2)) {
            return -1;
        }
        // Reaching here, either both items are me or neither is, which gives 0. The only case left
        // is other-versus-me, which returns 1.
        if (InvitedMembersAdapter.isMe(item) || !InvitedMembersAdapter.isMe(item2)) {
            return 0;
        }
        return 1;
    }
}
