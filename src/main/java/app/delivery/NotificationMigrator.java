/*
 * Copies notification rows from a legacy SQLite file, notifications.db, into
 * SqliteNotificationEntity objects and hands them to a background NotificationSyncRunnable, after
 * restarting push and syncing the stored device registration id. The constructor needs
 * NotificationDaoHolder.shared to be set and keeps the error reporter behind a lazy holder.
 * migrateLegacyNotifications reads the legacy flags through NotificationIdCache and migrates only
 * when either flag is "Y". On every path that reaches the end, it removes both flags and deletes
 * the legacy file. getKoin serves KoinComponent lookups from the global Koin context.
 */
package app.delivery;

import android.content.Context;
import android.database.Cursor;

import consent.ConsentHelper;
import app.device.NotificationIdCache;
import app.encryption.EncryptionConfig;
import app.log2.ErrorReporter;
import app.notifications.dao.NotificationDao;
import app.notifications.dao.NotificationDaoHolder;
import app.session.ServiceProvider;

import com.sc.next.android.pushNotification.PushSettings;
import com.sc.next.android.pushNotification.PushStartLambda;
import com.sc.next.android.pushNotification.SyncDeviceTokenTask;
import com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import rtsp.NotificationSyncRunnable;

import org.koin.core.context.GlobalContext;

public final class NotificationMigrator implements org.koin.core.component.KoinComponent {

    public final Context context;
    public final NotificationDao notificationDao;
    /**
     * Holds a kotlin Lazy rather than the reporter itself; the catch block casts it back, so the
     * reporter is built only on the first failure, and only once, under the synchronized mode.
     */
    public final Object errorReporter;

    public NotificationMigrator(Context context) {
        this.context = context;
        // NotificationDaoHolder.shared must be assigned before this constructor runs; when it is
        // null, the Kotlin helper throws UninitializedPropertyAccessException naming
        // "_notificationDAO".
        NotificationDao dao = NotificationDaoHolder.shared;
        if (dao != null) {
            this.notificationDao = dao;
            this.errorReporter = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 17));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_notificationDAO");
            // Never reached, because the call above always throws; it only satisfies Java's
            // definite-assignment rule for the final fields.
            throw null;
        }
    }

    // Moves notifications from the legacy SQLite database, then clears the old settings and database file.
    public final void migrateLegacyNotifications() throws InterruptedException {
        NotificationIdCache preferences = new NotificationIdCache(12);
        final Context context = this.context;
        preferences.context = context;
        final EncryptionConfig encryptionConfig = new EncryptionConfig();
        encryptionConfig.keyAlias = hb.i_2.j(context.getApplicationContext().getPackageName(), "_symmetric_key");
        context.getApplicationContext().getPackageName();
        preferences.encryptionConfig = encryptionConfig;
        String deviceRegistrationId = preferences.getString("deviceRegistrationID");
        // A flag counts as on only when its stored string is exactly "Y"; "y", "yes" or any other
        // value is off.
        boolean pushNotification = preferences.getString("PUSH_NOTIFICATION").equals("Y");
        boolean marketingAlert = preferences.getString("MARKETING_ALERT").equals("Y");
        ConsentHelper.refresh();
        // With both flags off, nothing is read from the legacy file, and the cleanup after this
        // block still deletes it, so those rows are dropped.
        if (pushNotification || marketingAlert) {
            PushSettings pushSettings = PushSettings.INSTANCE;
            // runBlocking holds this thread until each coroutine finishes, so push is started
            // before the token sync begins, and both end before the legacy file is opened; this is
            // also why the method declares InterruptedException.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PushStartLambda(pushSettings, true, null, 0));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SyncDeviceTokenTask(pushSettings, deviceRegistrationId, null, 0));
            try {
                File databasePath = context.getDatabasePath("notifications.db");
                if (databasePath.exists()) {
                    // The helper's create and upgrade hooks do nothing, so opening the file at
                    // version 3 leaves its tables as they are.
                    NotificationsDbHelper dbHelper = new NotificationsDbHelper(context, "notifications.db", null, 3);
                    Cursor cursor = dbHelper.getReadableDatabase()
                            .query("NOTIFICATIONS", null, null, null, null, null, null);
                    ArrayList list = new ArrayList<>();
                    // Columns are read by position, 1 through 13, and column 0 is skipped; a
                    // legacy table whose columns sit in another order would shift every value into
                    // the wrong entity field.
                    while (cursor.moveToNext()) {
                        String column1 = cursor.getString(1);
                        String column2 = cursor.getString(2);
                        String column3 = cursor.getString(3);
                        String column4 = cursor.getString(4);
                        String column5 = cursor.getString(5);
                        String column6 = cursor.getString(6);
                        String column7 = cursor.getString(7);
                        String column8 = cursor.getString(8);
                        String category = cursor.getString(9);
                        int column10 = cursor.getInt(10);
                        String column11 = cursor.getString(11);
                        String column12 = cursor.getString(12);
                        String column13 = cursor.getString(13);
                        // Only marketing and token categories keep their own hub type
                        String hubType;
                        // The hash switch only narrows the choice, and each special case confirms
                        // with equals, so a string that merely shares a hash with "S_TOKEN" still
                        // falls to "NOTIF_HUB"; a null category also becomes "NOTIF_HUB".
                        if (category != null) {
                            String candidate;
                            switch (category.hashCode()) {
                                case -1676856275:
                                    if (!category.equals("NOTIF_HUB_MARKETING")) {
                                        hubType = "NOTIF_HUB";
                                        break;
                                    }
                                    hubType = "NOTIF_HUB_MARKETING";
                                    break;
                                // The Welcome, NOTIF_SFMC, NOTIF_HUB and GetStarted cases all end
                                // in "NOTIF_HUB", the same result as default.
                                case -1397214398:
                                    {
                                        candidate = "Welcome";
                                        category.equals(candidate);
                                        hubType = "NOTIF_HUB";
                                        break;
                                    }
                                case -846832915:
                                    if (!category.equals("S_TOKEN")) {
                                        hubType = "NOTIF_HUB";
                                        break;
                                    }
                                    hubType = "S_TOKEN";
                                    break;
                                case -673376520:
                                    {
                                        candidate = "NOTIF_SFMC";
                                        category.equals(candidate);
                                        hubType = "NOTIF_HUB";
                                        break;
                                    }
                                case 393910054:
                                    {
                                        category.equals("NOTIF_HUB");
                                        hubType = "NOTIF_HUB";
                                        break;
                                    }
                                case 1133140075:
                                    {
                                        candidate = "GetStarted";
                                        category.equals(candidate);
                                        hubType = "NOTIF_HUB";
                                        break;
                                    }
                                default:
                                    hubType = "NOTIF_HUB";
                                    break;
                            }
                        } else {
                            hubType = "NOTIF_HUB";
                        }
                        // The entity receives both the derived hubType and the original category,
                        // so the raw label survives even when it was folded into "NOTIF_HUB"; the
                        // first argument and the last three are left null.
                        list.add(new SqliteNotificationEntity(null, column1, column2, hubType, column3, column4, column5,
                                column6, column7, column8, category, Integer.valueOf(column10), column11, column12, column13,
                                null, null, null));
                    }
                    cursor.close();
                    dbHelper.close();
                    // The task runs on a new single-thread executor; shutdown lets the queued task
                    // finish but accepts no more, and this method does not wait for it.
                    ScheduledExecutorService syncExecutor = Executors.newSingleThreadScheduledExecutor();
                    syncExecutor.execute(new NotificationSyncRunnable(7, this, list));
                    syncExecutor.shutdown();
                    // Deleting the file does not affect the sync, because every row was already
                    // copied into list and the cursor closed.
                    databasePath.delete();
                }
            } catch (Exception e) {
                ((ErrorReporter) ((Lazy) this.errorReporter).getValue()).report(e);
                File databasePath = context.getDatabasePath("notifications.db");
                if (databasePath.exists()) {
                    databasePath.delete();
                }
            }
        }

        // Runs whether or not migration happened, so the legacy flags are consumed by the first
        // call.
        preferences.remove("PUSH_NOTIFICATION");
        preferences.remove("MARKETING_ALERT");

        // Covers the flags-off path, where the file was never opened; after a migration the file
        // is usually gone already.
        File file = context.getDatabasePath("notifications.db");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Requires Koin to have been started, since GlobalContext.get throws IllegalStateException
     * otherwise.
     */
    @Override
    public final org.koin.core.Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
