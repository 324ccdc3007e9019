package com.sc.next.android.pushNotification.data.database;

import d9.RoomDatabase;

import app.notifications.dao.NotificationDao;

public abstract class NotificationsDatabase extends RoomDatabase {
    /**
     * Single DAO exposed by this database; the generated subclass caches it.
     */
    public abstract NotificationDao getNotificationDao();
}
