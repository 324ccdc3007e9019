package lock;

import android.content.Context;

import androidx.room.Room;

import com.alnonia.mss.sdk.db.MSSDatabase;

/**
 * MSSDatabase's companion: builds the one shared database on first use, under a lock so that two
 * threads never build two.
 */
public final class DatabaseLock {
    public MSSDatabase getInstance(Context context) {
        MSSDatabase database = MSSDatabase.instance;
        if (database == null) {
            synchronized (this) {
                database = MSSDatabase.instance;
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), MSSDatabase.class, "mss.db").build();
                    MSSDatabase.instance = database;
                }
            }
        }
        return database;
    }
}
