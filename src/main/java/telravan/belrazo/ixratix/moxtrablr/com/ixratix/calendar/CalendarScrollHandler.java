/*
 * Holds the CalendarStyle it was built with as the two-way view's scroll listener; it declares
 * nothing beyond its constructor.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.twowayview.OnScrollListener;

public final class CalendarScrollHandler implements OnScrollListener
{
    public final CalendarStyle style;

    public CalendarScrollHandler(CalendarStyle calendarStyle) {
        super();
        this.style = calendarStyle;
    }
}
