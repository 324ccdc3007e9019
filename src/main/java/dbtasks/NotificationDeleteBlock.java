package dbtasks;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One statement of the notifications DAO on one notification, run on a write connection
 * (app.notifications.dao.NotificationDeleter, app.remote.DataSourceCall). Kind 2 deletes the
 * notification with that server id. Kind 3 is the DAO's other per-notification statement, whose
 * SQL nothing shows; it is not written.
 */
public final class NotificationDeleteBlock implements Function1<SQLiteConnection, Unit> {
    public final String notificationId;
    public final int kind;

    public NotificationDeleteBlock(String notificationId, int kind) {
        this.notificationId = notificationId;
        this.kind = kind;
    }

    @Override
    public Unit invoke(SQLiteConnection connection) {
        if (kind != 2) {
            throw new UnsupportedOperationException("no notification statement of kind " + kind);
        }
        SQLiteStatement statement = connection.prepare("DELETE FROM NOTIFICATIONS WHERE serverNotifID = ?");
        try {
            statement.bindText(1, notificationId);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
