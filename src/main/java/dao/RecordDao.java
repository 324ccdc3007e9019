package dao;

import androidx.room.RoomDatabase;

/**
 * Room's DAO of the feedback database's key-value table m_c: its insert adapter, through which one
 * record (DispatchLambda kind 8) or a list of them (kind 7) is written on the caller's connection.
 */
public final class RecordDao {
    public final RoomDatabase database;
    public final RecordInsertAdapter insertAdapter;

    public RecordDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RecordInsertAdapter();
    }
}
