/*
 * Writes one notification entity as a NOTIFICATIONS row on Room's insert path. createQuery
 * supplies an INSERT with 18 placeholders, and bind fills them from the entity, turning each null
 * field into SQL NULL. Five text fields go through the DAO's converter and are stored as BLOBs.
 */
package app.notifications.dao;

import androidx.room.EntityInsertAdapter;

import com.sc.next.android.pushNotification.data.entities.SqliteNotificationEntity;

import fs.k;

import androidx.sqlite.SQLiteStatement;

public final class NotificationInsertAdapter extends EntityInsertAdapter {

    /**
     * Used only to reach holder.converter while binding.
     */
    public final NotificationDao holder;

    public NotificationInsertAdapter(NotificationDao notificationDao) {
        this.holder = notificationDao;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object value) {
        // Bind positions 1 to 18 must follow the column order listed in createQuery(). Reordering either
        // side stores values in the wrong columns.
        SqliteNotificationEntity entity = (SqliteNotificationEntity) value;
        k.f(statement, "statement");
        // A null id is bound as NULL so that SQLite assigns the rowid. A set id is stored as
        // given, and an id that already exists makes the insert abort.
        Integer notificationId = entity.getNotificationId();
        if (notificationId == null) {
            statement.bindNull(1);
        } else {
            // intValue widens to the long that bindLong takes, so any int is stored unchanged.
            statement.bindLong(1, notificationId.intValue());
        }
        if (entity.getServerNotificationId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getServerNotificationId());
        }
        if (entity.getStatus() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getStatus());
        }
        if (entity.getTopic() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, entity.getTopic());
        }
        if (entity.getTimestamp() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getTimestamp());
        }
        if (entity.getDate() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, entity.getDate());
        }
        if (entity.getMonth() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, entity.getMonth());
        }
        if (entity.getTime() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, entity.getTime());
        }
        // The converter's result decides the binding: a null array becomes NULL and anything else
        // becomes a BLOB. Description, linkInfo, routeInfo and payload follow the same rule.
        byte[] stringToBytes = holder.converter.stringToBytes(entity.getSubject());
        if (stringToBytes == null) {
            statement.bindNull(9);
        } else {
            statement.bindBlob(9, stringToBytes);
        }
        byte[] stringToBytes2 = holder.converter.stringToBytes(entity.getDescription());
        if (stringToBytes2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindBlob(10, stringToBytes2);
        }
        if (entity.getMessageType() == null) {
            statement.bindNull(11);
        } else {
            statement.bindText(11, entity.getMessageType());
        }
        // pinned is stored as INTEGER; for example, Integer 1 binds as 1 and null binds as NULL.
        Integer pinned = entity.getPinned();
        if (pinned == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, pinned.intValue());
        }
        byte[] stringToBytes3 = holder.converter.stringToBytes(entity.getLinkInfo());
        if (stringToBytes3 == null) {
            statement.bindNull(13);
        } else {
            statement.bindBlob(13, stringToBytes3);
        }
        byte[] stringToBytes4 = holder.converter.stringToBytes(entity.getRouteInfo());
        if (stringToBytes4 == null) {
            statement.bindNull(14);
        } else {
            statement.bindBlob(14, stringToBytes4);
        }
        byte[] stringToBytes5 = holder.converter.stringToBytes(entity.getPayload());
        if (stringToBytes5 == null) {
            statement.bindNull(15);
        } else {
            statement.bindBlob(15, stringToBytes5);
        }
        // deeplinkEnabled, version and channel stay plain text and do not pass through the
        // converter.
        if (entity.getDeeplinkEnabled() == null) {
            statement.bindNull(16);
        } else {
            statement.bindText(16, entity.getDeeplinkEnabled());
        }
        if (entity.getVersion() == null) {
            statement.bindNull(17);
        } else {
            statement.bindText(17, entity.getVersion());
        }
        if (entity.getChannel() == null) {
            statement.bindNull(18);
        } else {
            statement.bindText(18, entity.getChannel());
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing the row.
        // Inserting a second notification whose serverNotifID is already stored hits the unique
        // index and throws, and the existing row is left untouched.
        return "INSERT OR ABORT INTO `NOTIFICATIONS` (`notif_id`,`serverNotifID`,`status`,`topic`,`timeStamp`,`date`,`month`,`time`,`subject`,`description`,`messageType`,`pinned`,`linkInfo`,`routeInfo`,`payload`,`deeplinkEnabled`,`version`,`channel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
