package d9;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

/**
 * Room's RoomDatabase, with the start of its invalidation tracker open to the schema delegates
 * (app.database.SchemaCallback) that live outside the databases' packages.
 */
public abstract class RoomDatabaseBase extends RoomDatabase {
    public final void i(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
