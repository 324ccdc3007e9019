package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import android.database.Cursor;

/**
 * Reads columns by name from a cursor it does not own. The caller still closes the cursor.
 */
public final class CursorReader {
    /**
     * Values Of Cursor
     */
    public final Cursor cursor;

    /**
     * Constructor to Set Cursor Object
     */
    public CursorReader(final Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * To Get Long Value From Cursor Object
     */
    public final Long getLong(final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        // A column missing from the result gives null rather than an exception.
        return columnIndex == -1 ? null : cursor.getLong(columnIndex);
    }

    /**
     * To Get String Value From Cursor Object
     */
    public final String getString(final String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        return columnIndex == -1 ? null : cursor.getString(columnIndex);
    }

}
