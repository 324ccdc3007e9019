/*
 * Groups the notifications database with a NotificationIdCache and an insert adapter. The insert
 * adapter and the queries reach the cache through this object to convert BLOB columns.
 */
package app.notifications.dao;

import app.device.NotificationIdCache;

import d9.RoomDatabaseBase;

public final class NotificationDao {

    public final RoomDatabaseBase database;
    public final NotificationIdCache converter;
    public final NotificationInsertAdapter insertAdapter;

    public NotificationDao(RoomDatabaseBase __db2) {
        NotificationIdCache notificationIdCache = new NotificationIdCache(7);
        converter = notificationIdCache;
        this.database = __db2;
        this.insertAdapter = new NotificationInsertAdapter(this);
    }
}
