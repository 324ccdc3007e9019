package rtsp;

import java.util.List;

import androidx.room.util.DBUtil;

import app.delivery.NotificationMigrator;
import app.notifications.dao.NotificationDao;

import kotlin.Unit;

/**
 * Copies the rows read from the legacy notifications database into the notifications Room
 * database. Kind 7 is the one NotificationMigrator queues: owner is the migrator, rows its list.
 */
public final class NotificationSyncRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final List rows;

    public NotificationSyncRunnable(int kind, Object owner, List rows) {
        this.kind = kind;
        this.owner = owner;
        this.rows = rows;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NotificationDao dao = ((NotificationMigrator) this.owner).notificationDao;
        // The whole list goes in one write transaction.
        DBUtil.performBlocking(dao.database, false, true, connection -> {
            dao.insertAdapter.insert(connection, this.rows);
            return Unit.INSTANCE;
        });
    }
}
