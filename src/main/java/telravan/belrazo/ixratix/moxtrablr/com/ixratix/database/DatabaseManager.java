package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Class to Create the Instance of Database and Providing Database Object to Database Classes
 */

public final class DatabaseManager {
    /**
     * Variable For DataBaseManager Object
     */
    public static DatabaseManager instance;
    /**
     * Variable For SQLite DataBase Object
     */
    public SQLiteDatabase database;
    /**
     * Variable For DataBaseHelper Object
     */
    public static DatabaseHelper helper;

    /**
     * To Get Instance Of Database Manager
     *
     * @return the shared DatabaseManager
     */
    public synchronized static DatabaseManager getInstance() {
        // Class lock via synchronized static, so only one manager is ever created.
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /**
     * To Get Instance Of Database
     *
     * @return the writable database, or null if it could not be opened
     */
    public synchronized SQLiteDatabase getDatabase() {
        try {
            // The connection is opened once and reused until SecureDatabase.close() clears it.
            if (database == null) {
                // A helper that was never set throws here, the exception is swallowed, and null is
                // returned.
                database = helper.getWritableDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return database;

    }

}
