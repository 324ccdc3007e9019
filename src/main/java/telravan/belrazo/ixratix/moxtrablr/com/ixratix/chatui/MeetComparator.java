/*
 * Orders CalendarDayModel items by their date field, ascending.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.Comparator;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar.CalendarDayModel;

public final class MeetComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        CalendarDayModel calendarDayModel = (CalendarDayModel) first;
        CalendarDayModel calendarDayModel2 = (CalendarDayModel) second;
        // If either item is null, the pair is reported equal and no exception is thrown.
        if (calendarDayModel != null && calendarDayModel2 != null) {
            return calendarDayModel.date.compareTo(calendarDayModel2.date);
        }
        return 0;
    }
}
