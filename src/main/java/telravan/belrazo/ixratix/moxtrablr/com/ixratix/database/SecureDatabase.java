package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Logic From Android DataBase With Encryption
 */

public final class SecureDatabase {
    /**
     * Variable For SQLite DataBase Object
     */
    public final SQLiteDatabase database;

    /**
     * Set Database Object
     */
    public SecureDatabase(final Context context) {
        // Each construction replaces the shared helper, but an already open connection is kept and
        // reused.
        final DatabaseManager manager = DatabaseManager.getInstance();
        final DatabaseHelper helper = new DatabaseHelper(context);
        synchronized (manager) {
            // Written under the manager's lock, the same lock getDatabase holds, so it is not read
            // halfway through.
            DatabaseManager.helper = helper;
        }

        // Captured once; after close() this instance still holds the closed handle until a new
        // SecureDatabase is made.
        this.database = DatabaseManager.getInstance().getDatabase();
    }


    /**
     * Closes the shared database connection held by the DatabaseManager.
     */
    public static void close() {
        final DatabaseManager manager = DatabaseManager.getInstance();
        synchronized (manager) {
            try {
                if (manager.database != null) {
                    manager.database.close();
                    manager.database = null;
                }
            } catch (final Exception e) {
                e.printStackTrace();
            } finally {
                // If the first close threw, the field is still set, so one more attempt is made
                // here and a second failure propagates.
                if (manager.database != null) {
                    manager.database.close();
                    manager.database = null;
                }
            }
        }
    }

    /**
     * To update root table
     *
     * @param table            name of the table to be update
     * @param contentValues    data to be updated
     * @param clausesArguments to pass arguments in query
     * @return number of updated rows
     */
    public final long update(final String table, final ContentValues contentValues, final String clausesArguments) {
        try {
            // No bound arguments are passed, so the clause must be complete SQL; a null clause
            // updates every row.
            return database.update(table, contentValues, clausesArguments, null);
        } catch (final Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * To fetch data
     *
     * @param rawQuery Query to run on database
     * @param values   to pass the values
     * @return the cursor
     */
    public final Cursor query(final String rawQuery, final String... values) {
        try {
            return database.rawQuery(rawQuery, values);
        } catch (final Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * To delete the rows
     *
     * @param table            name of the table for which row to be deleted
     * @param clausesArguments clauses Argument
     * @param values           values to be passed
     * @return number of deleted rows, 0 if the database is not open
     */
    public final int delete(String table, String clausesArguments, final String[] values) {
        try {
            // A closed or missing connection yields 0 instead of an exception.
            if (database != null && database.isOpen()) {
                return database.delete(table, clausesArguments, values);
            }
            return 0;
        } catch (final Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
        }
    }
}
