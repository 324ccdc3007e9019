/*
 * Reads and updates the USERMASTER table through UserDao's SecureDatabase helper. getCurrentUser
 * maps rows into Users objects, and updateAvailStatus writes the two availability columns. Both
 * methods turn exceptions into printed traces and fallback values instead of throwing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.data;

import android.content.ContentValues;
import android.database.Cursor;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.ReturnCode;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.CursorReader;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.LocalDatabaseWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.UserDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class UserRepository {
    public final UserDao userMapper = new UserDao();
    public final LocalDatabaseWriter store = new LocalDatabaseWriter();

    public final Users getCurrentUser() {
        // Starts from an empty Users, so a failed query or an empty table still returns a non-null
        // object.
        Users user = new Users();
        try {
            UserDao userMapper = this.userMapper;
            Users user1 = new Users();
            try {
                Cursor cursor;
                SecureDatabase dbHelper = userMapper.dbHelper;
                try {
                    cursor = dbHelper.database.rawQuery(" select * from USERMASTER", null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    throw new RuntimeException(e1.toString());
                }
                CursorReader cr = new CursorReader(cursor);
                try {
                    // Every row is mapped in turn and each one overwrites the previous, so with
                    // rows A then B the result is B's user.
                    while (cursor.moveToNext()) {
                        user1 = UserDao.fromCursor(cr);
                    }
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This line is reached even after a caught read failure, in which case user1 is still
            // the empty object or the last row mapped before the failure.
            user = user1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    public final int updateAvailStatus(String availStatusName, String availStatusDisplayName) {
        try {
            int i;
            final UserDao database;
            database = this.userMapper;
            try {
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put("avail_status_name", availStatusName);
                values.put("avail_status_display_name", availStatusDisplayName);

                // Update the user row in the database
                SecureDatabase dbHelper = database.dbHelper;
                // A null where clause applies the update to every USERMASTER row, and the row
                // count decides the result: 1 or more gives R0000, and 0 gives R0001.
                long updateResult = dbHelper.update("USERMASTER", values, (String) null);

                if (updateResult > 0L) {
                    i = ReturnCode.R0000;
                    return i;
                }
                i = ReturnCode.R0001;
                return i;

            } catch (Exception e) {
                e.printStackTrace();
                // An exception returns the literal 0 rather than a ReturnCode constant.
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
