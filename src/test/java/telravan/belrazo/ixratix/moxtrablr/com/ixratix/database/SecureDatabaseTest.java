package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the local database needs no app start.
@Config(application = Application.class)
public class SecureDatabaseTest {

    @After
    public void closeShared() {
        SecureDatabase.close();
    }

    @Test
    public void localDatabaseCreatesItsTablesAndKeepsRows() {
        SecureDatabase db = new SecureDatabase(RuntimeEnvironment.getApplication());
        CompiledStatement insert = new CompiledStatement(db.database,
                "INSERT INTO MEET_INVITIES(session_key, email, name, host) VALUES (?, ?, ?, ?)");
        insert.bindString("meet-1");
        insert.bindString("ann@example.org");
        insert.bindString("Ann");
        insert.bindString(null);
        insert.statement.executeInsert();
        insert.close();

        ContentValues host = new ContentValues();
        host.put("host", "1");
        assertEquals(1, db.update("MEET_INVITIES", host, "session_key = 'meet-1'"));

        try (Cursor cursor = db.query("select name, host from MEET_INVITIES where session_key = ?", "meet-1")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Ann", cursor.getString(0));
            assertEquals("1", cursor.getString(1));
        }
        assertEquals(1, db.delete("MEET_INVITIES", "session_key = ?", new String[]{"meet-1"}));
    }

    @Test
    public void closedDatabaseDeletesNothing() {
        SecureDatabase db = new SecureDatabase(RuntimeEnvironment.getApplication());
        SecureDatabase.close();
        assertFalse(db.database.isOpen());
        assertEquals(0, db.delete("MISSED_MEET", null, null));
    }
}
