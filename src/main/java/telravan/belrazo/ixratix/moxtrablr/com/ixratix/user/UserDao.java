package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

import android.content.ContentValues;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

/**
 * All kind of operation applied on User Master table
 */
public final class UserDao extends BaseDao {
    /**
     * To insert the object into the Table
     *
     * @param pojo to put in userTable
     * @return to check is successfully insert or not
     */
    public final boolean insert(final Users pojo) {
        // Any failure ends here or below and returns false instead
        // of throwing.
        try {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("avail_status_id", pojo.getAvail_status_id());
            contentValues.put("avail_status_display_name", pojo.getAvail_status_display_name());
            // A null profile URL is stored as null; otherwise it is trimmed.
            contentValues.put("profile_url", pojo.getProfile_url() == null ? null : pojo.getProfile_url().trim());
            contentValues.put("user_name", pojo.getUser_name());
            contentValues.put("role_display_name", pojo.getRole_display_name());
            contentValues.put("last_name", pojo.getLast_name());
            contentValues.put("avail_status_name", pojo.getAvail_status_name());
            contentValues.put("belrazo_user_id", pojo.getBelrazo_user_id());
            contentValues.put("role_name", pojo.getRole_name());
            // The value is boxed as a Long, but the column is declared text, so it is stored under
            // that column's text affinity.
            contentValues.put("belrazo_updated_time", Long.valueOf(pojo.getBelrazo_updated_time()));
            contentValues.put("user_id", pojo.getUser_id());
            contentValues.put("role_id", pojo.getRole_id());
            contentValues.put("belrazo_timezone", pojo.getBelrazo_timezone());
            contentValues.put("first_name", pojo.getFirst_name());
            contentValues.put("belrazo_created_time", pojo.getBelrazo_created_time());
            contentValues.put("status_remarks", pojo.getStatus_remarks());
            contentValues.put("ooo_alert_message", pojo.getInternalOooDisplayMessage());
            try {
                // Keys in contentValues must match the USERMASTER columns in
                // DatabaseHelper.onCreate, or insertOrThrow fails.
                dbHelper.database.insertOrThrow("USERMASTER", null, contentValues);
                return true;
            } catch (final Exception e) {
                e.printStackTrace();
                // This RuntimeException is caught by the outer catch, so callers only ever see
                // false.
                throw new RuntimeException(e.toString());
            }
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Geter from CursorReader to fetch data
     *
     * @param cursor from DataBase
     * @return the pojo
     */
    public static Users fromCursor(final CursorReader cursor) {
        // CursorReader yields null for any column the query did not select, so those fields stay
        // null.
        try {
            final Users pojo = new Users();
            pojo.setUser_id(cursor.getString("user_id"));
            pojo.setProfile_url(cursor.getString("profile_url"));
            pojo.setLast_name(cursor.getString("last_name"));
            pojo.setAvail_status_display_name(cursor.getString("avail_status_display_name"));
            pojo.setAvail_status_name(cursor.getString("avail_status_name"));
            pojo.setFirst_name(cursor.getString("first_name"));
            pojo.setRole_display_name(cursor.getString("role_display_name"));
            pojo.setRole_id(cursor.getString("role_id"));
            pojo.setRole_name(cursor.getString("role_name"));
            pojo.setUser_name(cursor.getString("user_name"));
            pojo.setStatus_remarks(cursor.getString("status_remarks"));
            pojo.setInternalOooDisplayMessage(cursor.getString("ooo_alert_message"));
            // return user object
            return pojo;
        } catch (final Exception e) {
            e.printStackTrace();
            // Unlike insert, a failure here reaches the caller as a RuntimeException.
            throw new RuntimeException(e.toString());
        }
    }

}
