/*
 * Manages locally stored meeting schedules, using MeetDao for reads and deletes and
 * LocalDatabaseWriter for bulk replacement. The schedules field caches the last list read for a
 * week and is returned even when the read fails. The query methods report outcomes as ReturnCode
 * constants or as a calendar id, and they print exceptions instead of propagating them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.LocalDatabaseWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.MeetDao;

public final class ScheduleRepository {

    public ArrayList schedules;
    public final MeetDao meetingTable;
    public final LocalDatabaseWriter store;

    public ScheduleRepository() {
        new Hashtable<>();
        schedules = new ArrayList();
        meetingTable = new MeetDao();
        store = new LocalDatabaseWriter();
    }

    /**
     * Delegates to replaceMeets; any exception is printed and dropped, so the caller gets no
     * failure signal.
     */
    public final void saveSchedules(List meets) {
        try {
            this.store.replaceMeets(meets);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On failure this returns the previously cached list, which starts out empty from the
     * constructor.
     */
    public final List getSchedules(String week) {
        try {
            this.schedules = this.meetingTable.getScheduleMeetsByDate(week);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.schedules;
    }

    /**
     * Looks up the calendar id stored for a session key in CALENDAR_MEETID_TABLES. It returns 0
     * when no row matches or the outer block fails, and R0001 when the query or a read throws.
     */
    public final int getCalendarId(String sessionKey) {
        try {
            final MeetDao database;
            database = this.meetingTable;
            Cursor cursor = null;
            try {
                cursor = database.dbHelper.query(
                        " select calendar_id from CALENDAR_MEETID_TABLES where session_key = ? ", sessionKey);
                if (cursor.getCount() == 0) {
                    return 0;
                }
                int calendarId = 0;
                // With several matching rows the loop keeps overwriting calendarId, so the last
                // row wins: rows holding 5 then 7 return 7.
                if (cursor.moveToFirst()) {
                    do {
                        calendarId = cursor.getInt(cursor.getColumnIndex("calendar_id"));
                    } while (cursor.moveToNext());
                }
                return calendarId;
            } catch (Exception e1) {
                e1.printStackTrace();
                return ReturnCode.R0001;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final int removeSchedule(String sessionKey) {
        int sessionDeletes;
        try {
            sessionDeletes = this.meetingTable.deleteScheduleMeet(sessionKey);
        } catch (Exception e) {
            e.printStackTrace();
            return ReturnCode.R0001;
        }
        if (sessionDeletes == 0) {
            return ReturnCode.R0000;
        }
        return ReturnCode.R0001;
    }

    /**
     * Removes every TIMELINE_SCHEDULE_MEETS row for the binder. The result is R0000 even if the
     * delete throws, so callers cannot detect a failure from it.
     */
    public final int deleteBinderMeets(String binderId) {
        try {
            final MeetDao database;
            database = this.meetingTable;
            try {
                database.dbHelper.delete("TIMELINE_SCHEDULE_MEETS", "binder_id=?", new String[]{binderId});
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ReturnCode.R0000;
    }

    public final void saveMeetingSession(String meetId, String participantId) {
        try {
            MeetDao enqueue;
            enqueue = this.meetingTable;
            // The invitee removal runs only if removing the participant did not throw.
            try {
                enqueue.removeParticipant(meetId, participantId);
                enqueue.removeInvitee(meetId, participantId);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
