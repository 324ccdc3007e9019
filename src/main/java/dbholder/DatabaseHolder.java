package dbholder;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Keeps the database handed over when it is opened. */
public final class DatabaseHolder {
    public SupportSQLiteDatabase database;
}
