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

/**
 * Reads and deletes scheduled meets together with their invitee and participant rows, all keyed by
 * session_key.
 */
public final class MeetDao extends BaseDao {
    /**
     * Maps every remaining row of the cursor. The caller still owns the cursor and must close it.
     * A column absent from the cursor gives a null field rather than an error.
     */
    public static ArrayList readInvitees(Cursor cursor) {
        try {
            ArrayList arraylist = new ArrayList();
            while (cursor.moveToNext()) {
                InvitiesModel obj = new InvitiesModel();
                int i = cursor.getColumnIndex("session_key");
                String s1;
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setSessionkey(s1);
                i = cursor.getColumnIndex("email");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setEmail(s1);
                i = cursor.getColumnIndex("name");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setName(s1);
                // host is kept as text here, while readParticipants turns it into a Boolean.
                i = cursor.getColumnIndex("host");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setHost(s1);
                i = cursor.getColumnIndex("unique_id");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setUnique_id(s1);
                i = cursor.getColumnIndex("id");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setId(s1);
                i = cursor.getColumnIndex("status");
                s1 = null;
                if (i != -1)
                    s1 = cursor.getString(i);
                obj.setStatus(s1);
                arraylist.add(obj);
            }
            return arraylist;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    public static ArrayList readParticipants(Cursor cursor) {
        try {
            ArrayList arraylist = new ArrayList();
            while (cursor.moveToNext()) {
                ParticipantsModel obj = new ParticipantsModel();
                int i = cursor.getColumnIndex("session_key");
                String s1;
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setSessionkey(s1);
                i = cursor.getColumnIndex("name");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setName(s1);
                i = cursor.getColumnIndex("email");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setEmail(s1);
                i = cursor.getColumnIndex("host");
                // host is true only when the stored value is 1. A missing column gives null, not
                // false.
                Boolean obj1;
                if (i == -1)
                    obj1 = null;
                else
                    obj1 = cursor.getInt(i) == 1;
                obj.setHost(obj1);
                i = cursor.getColumnIndex("unique_id");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setUnique_id(s1);
                i = cursor.getColumnIndex("id");
                if (i == -1)
                    s1 = null;
                else
                    s1 = cursor.getString(i);
                obj.setId(s1);
                i = cursor.getColumnIndex("status");
                s1 = null;
                if (i != -1)
                    s1 = cursor.getString(i);
                obj.setStatus(s1);
                arraylist.add(obj);
            }
            return arraylist;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception.toString());
        }
    }

    /**
     * For each meet row this runs two more queries, one for invitees and one for participants,
     * both with the same session_key.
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
                // The counts are read straight from the cursor, so a missing column gives null
                // instead of 0.
                int i = cursorreader.cursor.getColumnIndex("total_participants");
                Integer obj;
                if (i == -1)
                    obj = null;
                else
                    obj = cursorreader.cursor.getInt(i);
                schedulemeetmodel.setTotal_participants(obj);
                i = cursorreader.cursor.getColumnIndex("total_invitees");
                if (i == -1)
                    obj = null;
                else
                    obj = cursorreader.cursor.getInt(i);
                schedulemeetmodel.setTotal_invitees(obj);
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
    public final ArrayList getScheduleMeetsByDate(String s) {
        ArrayList arraylist;
        try {
            Cursor cursor = dbHelper.query(" select * from SCHEDULE_MEETS where strftime('%Y-%m-%d',scheduled_starts) = ?  ORDER BY scheduled_starts ASC", s);
            arraylist = readScheduleMeets(cursor);
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            new RuntimeException(exception.toString()).printStackTrace();
            return null;
        }
        ArrayList started;
        try {
            Cursor cursor = dbHelper.query(" select * from SCHEDULE_MEETS where strftime('%Y-%m-%d',starts) = ?  ORDER BY starts ASC", s);
            started = readScheduleMeets(cursor);
            cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            new RuntimeException(exception.toString()).printStackTrace();
            return arraylist;
        }
        try {
            arraylist.addAll(started);
            // A meet found by both queries is kept once. The first copy wins, which is the one
            // from the scheduled-start query. Because a HashMap is used, the returned order no
            // longer follows the start time.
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
        return arraylist;
    }

    /**
     * Returns R0001 only when rows existed and the delete removed none. A session with no invitee
     * rows counts as success and returns R0000.
     */
    public final int deleteInvitees(String s) {
        try {
            Cursor cursor = dbHelper.query("SELECT COUNT(*) FROM MEET_INVITIES where session_key = ? ", s);
            // COUNT(*) always yields exactly one row, so moveToFirst always has a row to read.
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0 && dbHelper.delete("MEET_INVITIES", "session_key = ?", new String[] {s}) <= 0) {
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

    public final int deleteParticipants(String s) {
        try {
            Cursor cursor = dbHelper.query("SELECT COUNT(*) FROM MEET_PARTICIPANTS where session_key = ? ", s);
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0 && dbHelper.delete("MEET_PARTICIPANTS", "session_key = ?", new String[] {s}) <= 0) {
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
     * Participants and invitees are deleted first, then the timeline entry, then the meet itself.
     * The meet row is removed only when both child deletes return R0000. R0001 means no
     * SCHEDULE_MEETS row was deleted. Exceptions are printed here, not rethrown.
     */
    public final int deleteScheduleMeet(String s) {
        try {
            if (deleteParticipants(s) == ReturnCode.R0000 && deleteInvitees(s) == ReturnCode.R0000) {
                dbHelper.delete("TIMELINE_SCHEDULE_MEETS", "session_key=?", new String[] {s});
                if (dbHelper.delete("SCHEDULE_MEETS", "session_key=?", new String[] {s}) > 0)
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
     * Removes one invitee, where s is the session key and s1 the unique id. A zero count or a
     * delete that removes nothing is not reported to the caller.
     */
    public final void removeInvitee(String s, String s1) {
        try {
            Cursor cursor = dbHelper.query("SELECT COUNT(*) FROM MEET_INVITIES where session_key = ? ", s);
            cursor.moveToFirst();
            if (cursor.getInt(0) > 0 && dbHelper.delete("MEET_INVITIES", "session_key = ? AND unique_id= ? ", new String[] {
                s, s1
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

    public final void removeParticipant(String s, String s1) {
        try {
            Cursor cursor = dbHelper.query("SELECT COUNT(*) FROM MEET_PARTICIPANTS where session_key = ? ", s);
            cursor.moveToFirst();
            int i = cursor.getInt(0);
            if (i > 0) {
                dbHelper.delete("MEET_PARTICIPANTS", "session_key = ? AND unique_id = ?", new String[] {
                    s, String.valueOf(s1)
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
