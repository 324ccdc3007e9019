/*
 * Holds one calendar cell's date, display label and active flag.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.calendar;

import java.util.Date;

public final class CalendarDayModel
{
    public boolean active;
    public Date date;
    public String label;
}
