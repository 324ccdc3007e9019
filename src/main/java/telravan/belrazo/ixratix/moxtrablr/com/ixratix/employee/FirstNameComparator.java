/*
 * Orders scheduled-meeting contacts by first name using String.compareTo, which is case-sensitive,
 * so "Zoe" sorts before "adam".
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;

public final class FirstNameComparator implements Comparator<ScheduledMeetContacts> {
    @Override
    public final int compare(ScheduledMeetContacts scheduledMeetContacts1, ScheduledMeetContacts scheduledMeetContacts2) {
        if (scheduledMeetContacts1 != null && scheduledMeetContacts2 != null && scheduledMeetContacts1.getFirst_name() != null && scheduledMeetContacts2.getFirst_name() != null) {
            return scheduledMeetContacts1.getFirst_name().compareTo(scheduledMeetContacts2.getFirst_name());
        }
        // When either contact or either first name is null, the result is -1 whichever argument is
        // null.
        return -1;
    }
}
