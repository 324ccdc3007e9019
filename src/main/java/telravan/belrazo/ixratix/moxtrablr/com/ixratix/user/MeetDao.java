/*
 * Maps rows of SCHEDULE_MEETS, MEET_INVITIES and MEET_PARTICIPANTS into models and deletes those
 * rows by session key. readScheduleMeets runs two extra queries for each meet row to attach its
 * invitees and participants. getScheduleMeetsByDate combines a query on the scheduled start and
 * one on the actual start, then keeps one meet per session key. The delete methods count rows
 * before deleting and report ReturnCode.R0000 or R0001. deleteScheduleMeet works through
 * participants, invitees, timeline rows and then the meet row itself.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.InvitiesModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ParticipantsModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;

public final class MeetDao extends BaseDao {
    /**
     * Each column is looked up by name, and a missing column yields null rather than an exception,
     * so cursors from narrower selects still map. Every value, including host and id, is read as a
     * string.
     */
    public static ArrayList readInvitees(Cursor cursor) {
        try {
            ArrayList arraylist = new ArrayList();
            while (cursor.moveToNext()) {
                InvitiesModel invitee = new InvitiesModel();
                int columnIndex = cursor.getColumnIndex("session_key");
                String value;
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                invitee.setSessionkey(value);
                columnIndex = cursor.getColumnIndex("email");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                invitee.setEmail(value);
                columnIndex = cursor.getColumnIndex("name");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                invitee.setName(value);
                columnIndex = cursor.getColumnIndex("host");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                invitee.setHost(value);
                columnIndex = cursor.getColumnIndex("unique_id");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                invitee.setUnique_id(value);
                columnIndex = cursor.getColumnIndex("id");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                invitee.setId(value);
                columnIndex = cursor.getColumnIndex("status");
                // Same null default as the columns above, written as an initial null that a found
                // column replaces.
                value = null;
                if (columnIndex != -1)
                    value = cursor.getString(columnIndex);
                invitee.setStatus(value);
                arraylist.add(invitee);
            }
            return arraylist;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * Uses the same missing-column-to-null pattern as readInvitees. The difference is that host
     * becomes a Boolean.
     */
    public static ArrayList readParticipants(Cursor cursor) {
        try {
            ArrayList arraylist = new ArrayList();
            while (cursor.moveToNext()) {
                ParticipantsModel participant = new ParticipantsModel();
                int columnIndex = cursor.getColumnIndex("session_key");
                String value;
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                participant.setSessionkey(value);
                columnIndex = cursor.getColumnIndex("name");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                participant.setName(value);
                columnIndex = cursor.getColumnIndex("email");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                participant.setEmail(value);
                columnIndex = cursor.getColumnIndex("host");
                Boolean host;
                // host is true only for the integer 1, so 0 or 2 both give false, and a missing
                // column gives null.
                if (columnIndex == -1)
                    host = null;
                else
                    host = cursor.getInt(columnIndex) == 1;
                participant.setHost(host);
                columnIndex = cursor.getColumnIndex("unique_id");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                participant.setUnique_id(value);
                columnIndex = cursor.getColumnIndex("id");
                if (columnIndex == -1)
                    value = null;
                else
                    value = cursor.getString(columnIndex);
                participant.setId(value);
                columnIndex = cursor.getColumnIndex("status");
                value = null;
                if (columnIndex != -1)
                    value = cursor.getString(columnIndex);
                participant.setStatus(value);
                arraylist.add(participant);
            }
            return arraylist;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * Each meet row costs two further queries on the same session_key, so N meets run 2N extra
     * queries while the outer cursor stays open.
     */
    public final ArrayList readScheduleMeets(Cursor cursor) {
        try {
            ArrayList arraylist = new ArrayList();
            CursorReader cursorreader = new CursorReader(cursor);
            while (cursor.moveToNext()) {
                ScheduleMeetModel schedulemeetmodel = new ScheduleMeetModel();
                schedulemeetmodel.setTopic(cursorreader.getString("topic"));
                schedulemeetmodel.setAgenda(cursorreader.getString("agenda"));
                schedulemeetmodel.setSession_key(cursorreader.getString("session_key"));
                schedulemeetmodel.setBinder_id(cursorreader.getString("binder_id"));
                schedulemeetmodel.setStatus(cursorreader.getString("status"));
                schedulemeetmodel.setStarts(cursorreader.getString("starts"));
                schedulemeetmodel.setEnds(cursorreader.getString("ends"));
                schedulemeetmodel.setScheduled_starts(cursorreader.getString("scheduled_starts"));
                schedulemeetmodel.setScheduled_ends(cursorreader.getString("scheduled_ends"));
                // A failed lookup leaves the list null and the row is still added.
                ArrayList invitees = null;
                try {
                    String as[] = new String[1];
                    as[0] = schedulemeetmodel.getSession_key();
                    Cursor inviteeCursor = dbHelper.query(" select * from MEET_INVITIES where session_key = ? ", as);
                    invitees = readInvitees(inviteeCursor);
                    inviteeCursor.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Set even when the lookup failed, so invitees can be null here, whereas an empty
                // list means the lookup succeeded but found no rows.
                schedulemeetmodel.setInvitiesModels(invitees);
                ArrayList participants = null;
                try {
                    String as[] = new String[1];
                    as[0] = schedulemeetmodel.getSession_key();
                    Cursor participantCursor = dbHelper.query(" select * from MEET_PARTICIPANTS where session_key = ? ", as);
                    participants = readParticipants(participantCursor);
                    participantCursor.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                schedulemeetmodel.setParticipants(participants);
                // The counts are read straight from the underlying cursor, so a missing column
                // gives a null Integer rather than a number.
                int columnIndex = cursorreader.cursor.getColumnIndex("total_participants");
                Integer count;
                if (columnIndex == -1)
                    count = null;
                else
                    count = cursorreader.cursor.getInt(columnIndex);
                schedulemeetmodel.setTotal_participants(count);
                columnIndex = cursorreader.cursor.getColumnIndex("total_invitees");
                if (columnIndex == -1)
                    count = null;
                else
                    count = cursorreader.cursor.getInt(columnIndex);
                schedulemeetmodel.setTotal_invitees(count);
                schedulemeetmodel.setCalendarid(cursorreader.getLong("calendar_id"));
                schedulemeetmodel.setPlayUrl(cursorreader.getString("playback_url"));
                arraylist.add(schedulemeetmodel);
            }
            return arraylist;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    // Meets matching the date by scheduled or actual start, one per session key.
    public final ArrayList getScheduleMeetsByDate(String date) {
        ArrayList arraylist;
        try {
            // The date is compared with strftime('%Y-%m-%d') of the column, so it must be in that
            // four-digit year, month, day form to match anything. If this first query fails, the
            // method returns null.
            Cursor cursor = dbHelper.query(" select * from SCHEDULE_MEETS where strftime('%Y-%m-%d',scheduled_starts) = ?  ORDER BY scheduled_starts ASC", date);
            arraylist = readScheduleMeets(cursor);
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            new RuntimeException(exception.toString()).printStackTrace();
            return null;
        }
        ArrayList started;
        try {
            // If this second query fails, the method returns only the scheduled-start list,
            // without removing duplicates.
            Cursor cursor = dbHelper.query(" select * from SCHEDULE_MEETS where strftime('%Y-%m-%d',starts) = ?  ORDER BY starts ASC", date);
            started = readScheduleMeets(cursor);
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            new RuntimeException(exception.toString()).printStackTrace();
            return arraylist;
        }
        try {
            // The scheduled-start results come first, so when a meet appears in both lists the
            // copy from the first query is kept.
            arraylist.addAll(started);
            // HashMap iteration order is unspecified, so the ascending order from both queries is
            // lost in the returned list. Meets with a null session_key collapse into a single
            // entry.
            HashMap map = new HashMap();
            for (Object o : arraylist) {
                ScheduleMeetModel schedulemeetmodel = (ScheduleMeetModel) o;
                if (!map.containsKey(schedulemeetmodel.getSession_key()))
                    map.put(schedulemeetmodel.getSession_key(), schedulemeetmodel);
            }
            arraylist = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
                arraylist.add((ScheduleMeetModel) entry.getValue());
            return arraylist;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only after an exception in the merge. arraylist then refers either to the merged
        // list, still with duplicates, or to the partly filled new list.
        return arraylist;
    }

    /**
     * SELECT COUNT(*) always returns exactly one row, so moveToFirst and getInt(0) read the count.
     * With a count of zero, nothing is deleted and R0000 is returned.
     */
    public final int deleteInvitees(String sessionKey) {
        try {
            Cursor cursor = dbHelper.query("SELECT COUNT(*) FROM MEET_INVITIES where session_key = ? ", sessionKey);
            cursor.moveToFirst();
            // Because && short-circuits, the delete runs only when rows exist. R0001 means rows
            // existed but the delete removed none.
            if (cursor.getInt(0) > 0 && dbHelper.delete("MEET_INVITIES", "session_key = ?", new String[] {sessionKey}) <= 0) {
                cursor.close();
                return ReturnCode.R0001;
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
        return ReturnCode.R0000;
    }

    /**
     * Same count-then-delete rule as deleteInvitees, applied to MEET_PARTICIPANTS.
     */
    public final int deleteParticipants(String sessionKey) {
        try {
            Cursor cursor = dbHelper.query("SELECT COUNT(*) FROM MEET_PARTICIPANTS where session_key = ? ", sessionKey);
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0 && dbHelper.delete("MEET_PARTICIPANTS", "session_key = ?", new String[] {sessionKey}) <= 0) {
                cursor.close();
                return ReturnCode.R0001;
            }
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
        return ReturnCode.R0000;
    }

    public final int deleteScheduleMeet(String sessionKey) {
        try {
            // Participants are deleted first. Because of short-circuiting, invitees are not
            // touched when the participant delete did not return R0000.
            if (deleteParticipants(sessionKey) == ReturnCode.R0000 && deleteInvitees(sessionKey) == ReturnCode.R0000) {
                // The number of timeline rows removed is ignored, and only the SCHEDULE_MEETS
                // delete decides the result.
                dbHelper.delete("TIMELINE_SCHEDULE_MEETS", "session_key=?", new String[] {sessionKey});
                if (dbHelper.delete("SCHEDULE_MEETS", "session_key=?", new String[] {sessionKey}) > 0)
                    return ReturnCode.R0000;
                return ReturnCode.R0001;
            }
            return ReturnCode.R0001;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return ReturnCode.R0000;
    }

    /**
     * Removes the invitee uniqueId from the meet sessionKey. A zero count or a
     * delete that removes nothing is not reported to the caller.
     */
    public final void removeInvitee(String sessionKey, String uniqueId) {
        try {
            Cursor cursor = dbHelper.query("SELECT COUNT(*) FROM MEET_INVITIES where session_key = ? ", sessionKey);
            cursor.moveToFirst();
            // The count covers the whole meet, not this invitee, while the delete matches both the
            // session key and the unique_id.
            if (cursor.getInt(0) > 0 && dbHelper.delete("MEET_INVITIES", "session_key = ? AND unique_id= ? ", new String[] {
                sessionKey, uniqueId
            }) <= 0)
            {
                cursor.close();
                return;
            }
            cursor.close();
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * Deletes whenever the meet has any participants and ignores how many rows were removed.
     * String.valueOf turns a null uniqueId into the argument "null".
     */
    public final void removeParticipant(String sessionKey, String uniqueId) {
        try {
            Cursor cursor = dbHelper.query("SELECT COUNT(*) FROM MEET_PARTICIPANTS where session_key = ? ", sessionKey);
            cursor.moveToFirst();
            int i = cursor.getInt(0);
            if (i > 0) {
                dbHelper.delete("MEET_PARTICIPANTS", "session_key = ? AND unique_id = ?", new String[] {
                    sessionKey, String.valueOf(uniqueId)
                });
                cursor.close();
                return;
            } else {
                cursor.close();
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }
}
