/*
 * Reads and changes events through the Android Calendar content provider, using the given
 * Context's ContentResolver for every query. An event's location string works as its key.
 * getEventIDByLocation finds the matching event, and the delete and update methods build on that
 * lookup. updateEvent replaces an event by deleting the match for its location, then inserting a
 * new event with a 10-minute alert reminder. getGoogleCalendarID is a separate lookup of the first
 * calendar whose account type is com.google.
 */
package com.belrazo.binder.ui.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.CalendarContract;

import com.belrazo.util.Log;

import java.util.TimeZone;

public class CalendarUtils {
    /**
     * Appends eventId to the events content URI so the provider deletes just that row. Any
     * Throwable from the provider, such as a SecurityException, is logged and swallowed, so the
     * caller sees no failure.
     */
    public static void deleteEventById(Context context, long eventId) {
        Uri deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        try {
            int rows = context.getContentResolver().delete(deleteUri, null, null);
            Log.d("CalendarUtils", "Rows deleted: " + rows);
        } catch (Throwable e) {
            Log.e("CalendarUtils", "deleteEvent()", e);
        }

    }

    /**
     * Resolves the location to an ID with getEventIDByLocation and passes that ID straight to
     * deleteEventById.
     */
    public static void deleteEventByLocation(Context context, String location) {
        long eventId = getEventIDByLocation(context, location);
        deleteEventById(context, eventId);
    }

    /**
     * Returns the matching event's _ID, or -1 in three cases: the query returns null, it yields no
     * rows, or the _ID column is absent.
     */
    public static long getEventIDByLocation(Context context, String location) {
        String[] seletionArgs = {location};
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                null, "eventLocation = ?", seletionArgs, null);
        if (cursor == null) {
            Log.e("CalendarUtils",
                    "getEventIDByLocation(), query(CalendarContract.Events.CONTENT_URI, ...) returns null");
            return -1;
        }
        if (cursor.getCount() > 0) {
            // Only the last row is examined, so when several events share a location, the one the
            // provider lists last wins.
            cursor.moveToLast();
            String eventLocation = cursor.getString(cursor
                    .getColumnIndex(CalendarContract.Events.EVENT_LOCATION));
            if (location.equals(eventLocation)) {
                int id = cursor.getColumnIndex(CalendarContract.Events._ID);
                if (id != -1) {
                    long eventID = cursor.getLong(id);
                    cursor.close();
                    return eventID;
                }
            }
        }
        cursor.close();
        return -1;
    }

    /**
     * Column order matters: getGoogleCalendarID reads the calendar ID by position 0.
     */
    public static final String[] EVENT_PROJECTION = new String[] {
        CalendarContract.Calendars._ID, // 0
        CalendarContract.Calendars.ACCOUNT_NAME, // 1
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME // 2
    };

    /**
     * Returns the _ID of the first calendar whose ACCOUNT_TYPE is com.google. Returns 0 when the
     * query returns null or matches nothing, so 0 means "not found" here, unlike the -1 used by
     * getEventIDByLocation.
     */
    public static long getGoogleCalendarID(Context context) {
        // Run query
        Cursor cur = null;
        ContentResolver cr = context.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;
        String selection = "(" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?)";
        String[] selectionArgs = new String[] {
                "com.google"
        };

        // Submit the query and get a Cursor object back.
        cur = cr.query(uri, EVENT_PROJECTION, selection, selectionArgs, null);
        if (cur == null) {
            return 0;
        }

        long calID = 0;

        // Only the first matching row is read.
        if (cur.moveToNext()) {
            // Get the field values
            calID = cur.getLong(0);
        }
        cur.close();

        return calID;
    }

    /**
     * Deletes any event already stored under the same location, so the location works as a replace
     * key. It then inserts a new event and attaches a reminder. If the calendars query returns
     * null, the method stops after the delete and inserts nothing.
     */
    public static void updateEvent(Context context, long startTime, long endTime, String title,
                                   String content, String location, String exceptionDate) {
        long eventId = getEventIDByLocation(context, location);
        if (eventId != -1)
            deleteEventById(context, eventId);

        Cursor userCursor = context.getContentResolver().query(
                Uri.parse("content://com.android.calendar/calendars"), null, null, null, null);
        if (userCursor == null) {
            Log.e("CalendarUtils",
                    "getEventIDByLocation(), query(Uri.parse(CalenderURL), ...) returns null");
            return;
        }
        // The value 1 stays in use only when the calendars table has no rows; otherwise the _id of
        // the last calendar row is used.
        long calId = 1;
        TimeZone tz = TimeZone.getDefault();
        if (userCursor.getCount() > 0) {
            userCursor.moveToLast();
            int idColumn = userCursor.getColumnIndex("_id");
            calId = userCursor.getLong(idColumn);

        }
        userCursor.close();
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Events.DTSTART, startTime);
        values.put(CalendarContract.Events.DTEND, endTime);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, content);
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        values.put(CalendarContract.Events.HAS_ALARM, Integer.valueOf(1));
        values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
        // exceptionDate is written to the event's RRULE column, the provider's recurrence rule
        // field.
        values.put(CalendarContract.Events.RRULE, exceptionDate);

        Uri eventResultUri = context.getContentResolver().insert(
                Uri.parse("content://com.android.calendar/events"), values);
        try {
            if (eventResultUri != null) {
                // The new event's ID is the last path segment of the returned URI. For example, a
                // URI ending in /events/57 gives 57. A null URI means the insert failed, and no
                // reminder is added.
                long eventID = Long.parseLong(eventResultUri.getLastPathSegment());
                // Remind 10 minutes before the event
                ContentValues reminders = new ContentValues();
                reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
                reminders.put(CalendarContract.Reminders.MINUTES, 10);
                reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                context.getContentResolver().insert(
                        Uri.parse("content://com.android.calendar/reminders"), reminders);
            }
        } catch (SQLiteException e) {
            Log.e("CalendarUtils", "addEvent()", e);
        }
    }

}
