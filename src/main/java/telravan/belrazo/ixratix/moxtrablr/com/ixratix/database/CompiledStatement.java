package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import java.io.Closeable;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Class To Bind Values On Secure Sqlite Compile Statement
 */
public final class CompiledStatement implements Closeable {
    /**
     * Index of values
     */
    public int bindIndex = 1;

    /**
     * Compiled Sqlite Statement
     */
    public SQLiteStatement statement;

    /**
     * Constructor to Set statement Object
     */
    public CompiledStatement(final SQLiteDatabase database, final String query) {
        // bindIndex starts at 1 because SQLite parameter indices are 1-based, so the first bind
        // fills the first '?'.
        statement = database.compileStatement(query);
    }

    /**
     * To Bind String values in statement
     *
     * @param value value to bind at the next index, or null to bind NULL
     */
    public final void bindString(final String value) {
        // Each bind advances the index, so calls must follow the '?' order, e.g. three binds fill
        // ?1, ?2, ?3. The index is never reset.
        if (null == value) {
            statement.bindNull(bindIndex++);
        } else {
            statement.bindString(bindIndex++, value);
        }
    }

    /**
     * To Close the Compiled Statement
     */
    @Override
    public final void close() {
        // Safe to call twice, because the field is cleared after the first close.
        if (statement != null) {
            statement.close();
            statement = null;
        }
    }
}
