/*
 * Abstract SQLiteOpenHelper base at schema version 1, built with a null context and a null name,
 * so SQLiteOpenHelper keeps the database in memory.
 */
package com.belrazo.binder.internal;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDbHelper extends SQLiteOpenHelper {
    public static final int DB_VERSION = 1;
    protected BaseDbHelper() {
        super(null, null, DB_VERSION, (SQLiteDatabase.OpenParams) null);
    }
}
