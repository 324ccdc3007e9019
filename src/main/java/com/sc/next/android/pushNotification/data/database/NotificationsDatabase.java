package com.sc.next.android.pushNotification.data.database;

import d9.v_2;

import app.notifications.dao.NotificationDao;

public abstract class NotificationsDatabase extends v_2 {
    /**
     * Single DAO exposed by this database; the generated subclass caches it.
     */
    public abstract NotificationDao getNotificationDao();
}
