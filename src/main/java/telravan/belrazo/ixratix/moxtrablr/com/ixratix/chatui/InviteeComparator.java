/*
 * Orders meeting invitees by unique id, using String's case-sensitive lexicographic order.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfo;

public final class InviteeComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        MeetInfo.InviteesBean firstInvitee = (MeetInfo.InviteesBean) first;
        MeetInfo.InviteesBean secondInvitee = (MeetInfo.InviteesBean) second;
        // If the first invitee's id is null, this throws a NullPointerException.
        return firstInvitee.getUnique_id().compareTo(secondInvitee.getUnique_id());
    }
}
