/*
 * Reads the AVAILABLE_STATUS table through AvailStatusMapper into two Hashtables, one built by
 * loadLocalizedStatusNames and one by loadStatusColors. Each getter stores its table in a public
 * field before returning it. Each getter also resets its field to an empty table first, so a
 * failed query or mapping yields an empty table rather than earlier data or an exception.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.data;

import android.database.Cursor;

import java.util.Hashtable;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.AvailStatusMapper;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.LocalDatabaseWriter;

public final class StatusCache {
    public Hashtable statusDisplayNames;
    public Hashtable statusNames;
    public final LocalDatabaseWriter employeeDao = new LocalDatabaseWriter();
    public final AvailStatusMapper statusReader = new AvailStatusMapper();

    /**
     * Rebuilds the table from the database on every call instead of reusing the cached field.
     */
    public final Hashtable getStatusDisplayNames() {
        try {
            this.statusDisplayNames = new Hashtable();

            AvailStatusMapper availStatusReader;
            Hashtable displayNames;
            availStatusReader = this.statusReader;
            try {
                Cursor cursor;
                try {
                    // A query failure is rethrown, escapes the middle catch as a new
                    // RuntimeException and lands in the outer catch, which leaves the field at the
                    // empty table set above.
                    cursor = availStatusReader.dbHelper.database.rawQuery(" select * from AVAILABLE_STATUS", null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    throw new RuntimeException(e1.toString());
                }
                displayNames = AvailStatusMapper.loadLocalizedStatusNames(cursor);

                cursor.close();
            } catch (Exception e2) {
                e2.printStackTrace();
                throw new RuntimeException(e2.toString());
            }
            this.statusDisplayNames = displayNames;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.statusDisplayNames;
    }

    /**
     * Follows the same flow as getStatusDisplayNames, but the table comes from loadStatusColors
     * over the same unfiltered query.
     */
    public final Hashtable getStatusNames() {
        try {
            this.statusNames = new Hashtable();

            AvailStatusMapper statusColors;
            Hashtable names;
            statusColors = this.statusReader;
            try {
                Cursor cursor;
                try {
                    cursor = statusColors.dbHelper.database.rawQuery(" select * from AVAILABLE_STATUS", null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    throw new RuntimeException(e1.toString());
                }
                names = AvailStatusMapper.loadStatusColors(cursor);

                cursor.close();
            } catch (Exception e2) {
                e2.printStackTrace();
                throw new RuntimeException(e2.toString());
            }
            this.statusNames = names;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.statusNames;
    }
}
