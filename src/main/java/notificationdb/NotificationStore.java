package notificationdb;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The notifications database's schema steps. Version 2 (NotificationsDatabase_Impl's schema) ends
 * the NOTIFICATIONS table with the channel a notification came through; version 1 tables get that
 * column, empty for the rows they hold.
 */
public final class NotificationStore {
    public static final Migration migration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE `NOTIFICATIONS` ADD COLUMN `channel` TEXT");
        }
    };

    private NotificationStore() {
    }
}
