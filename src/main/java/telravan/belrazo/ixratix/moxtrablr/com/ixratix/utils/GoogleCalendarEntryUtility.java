/*
 * Writes events into the Android calendar provider and deletes them by row id.
 * MakeNewCalendarEntry builds one ContentValues set, inserts or updates an event, then may add a
 * reminder; deleteEntry removes a row and reports whether any went. Results also land in the
 * static fields eventsUri, eventID and deleted, which each call overwrites and all callers share.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class GoogleCalendarEntryUtility {
    /**
     * Reset to the base events URI at the start of each write or delete; after an update it still
     * holds that URI with the event id appended.
     */
    public static Uri eventsUri;
    public static int eventID;

    private static Activity activity;
    public static boolean deleted = false;

    /**
     * Returns the event row id. With isCreate it comes from the inserted row's URI; otherwise
     * mEpisodeID is taken as the id of the row to update, and the update's row count is not
     * checked. A null isCreate throws on unboxing and is caught like any other failure.
     */
    public static int MakeNewCalendarEntry(Context activity,
                                           String title, String eventContent,
                                           long scheduleStartTime, long scheduleEndTime,
                                           boolean isAllDayEvent, boolean isHasAlarm,
                                           int calendarID, String recurrence,
                                           Boolean isCreate,
                                           long mEpisodeID) {
        // A failed insert or update returns 0, as for a meet with no calendar entry, not the
        // previous call's event id.
        eventID = 0;
        try {

            ContentResolver cr = activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.DTSTART,
                    scheduleStartTime);
            if (!"".equals(recurrence) && recurrence!=null) {
                values.put(CalendarContract.Events.RRULE,
                        recurrence);
            }
            values.put(CalendarContract.Events.DTEND,
                    scheduleEndTime);
            values.put(CalendarContract.Events.TITLE,
                    title);
            values.put(CalendarContract.Events.DESCRIPTION,
                    eventContent);

            // 1 is CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED, so the user is marked as
            // having accepted.
            values.put(
                    CalendarContract.Events.SELF_ATTENDEE_STATUS,
                    Integer.valueOf(1));

            values.put("calendar_id", Integer.valueOf(
                    calendarID));
            values.put("isOrganizer", "true");
            values.put(CalendarContract.Events.EVENT_COLOR, activity.getResources().getColor(R.color.mep_colorPrimary));
            values.put("organizer", "");
            if (isAllDayEvent) {
                values.put("allDay", Integer.valueOf(1));

            } else {
                values.put("allDay", Integer.valueOf(0));

            }
            // HAS_ALARM is only written when true, so an update with isHasAlarm false leaves the
            // stored flag as it was.
            if (isHasAlarm) {

                values.put(CalendarContract.Events.HAS_ALARM, true);
            }

            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault()
                    .getID());

            eventsUri = Uri.parse("content://com.android.calendar/events");

            if (isCreate) {
                Uri insertUri = activity.getContentResolver().insert(eventsUri,
                        values);
                // The inserted URI ends in the new row id, so a URI ending in /events/57 gives 57;
                // the long is narrowed to int.
                eventID = (int) Long.parseLong(insertUri
                        .getLastPathSegment());
            } else {
                eventsUri = ContentUris.withAppendedId(
                        eventsUri, mEpisodeID);
                cr.update(eventsUri, values, null, null);
                eventID = (int) mEpisodeID;

            }

            // Runs on update as well as create, so each call with isHasAlarm inserts another
            // reminder row. Method 1 is Reminders.METHOD_ALERT, and 10 means ten minutes before
            // the start.
            if (isHasAlarm) {
                ContentValues valuesReminders = new ContentValues();
                valuesReminders.put(CalendarContract.Reminders.EVENT_ID,
                        Integer.valueOf(eventID));
                valuesReminders.put(CalendarContract.Reminders.METHOD,
                        Integer.valueOf(1));
                valuesReminders.put(CalendarContract.Reminders.MINUTES,
                        Integer.valueOf(10));
                cr.insert(CalendarContract.Reminders.CONTENT_URI, valuesReminders);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return eventID;

    }

    /**
     * True only if the provider reports at least one deleted row; deleted is cleared first, so an
     * exception or an unknown id leaves it false.
     */
    public static boolean deleteEntry(int eventID, Context mContext) {
        deleted = false;
        try {
            eventsUri = Uri.parse("content://com.android.calendar/events");

            Uri deleteUri = null;

            deleteUri = ContentUris.withAppendedId(eventsUri, eventID);

            int rows = mContext.getContentResolver().delete(deleteUri, null, null);
            if(rows>0){
                deleted=true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return deleted;
    }
}
