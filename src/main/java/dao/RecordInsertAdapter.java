package dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import entity.Record;

/**
 * Room's insert adapter of table m_c: a record replaces the row of the same key.
 */
public final class RecordInsertAdapter extends EntityInsertAdapter<Record> {
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `m_c` (`k`,`v`) VALUES (?,?)";
    }

    @Override
    public void bind(SQLiteStatement statement, Record record) {
        statement.bindText(1, record.k);
        statement.bindText(2, record.v);
    }
}
