/*
 * Declares the Room database for push notifications, which exposes one notification DAO.
 */
package com.sc.next.android.pushNotification.data.database;

import d9.RoomDatabaseBase;

import app.notifications.dao.NotificationDao;

public abstract class NotificationsDatabase extends RoomDatabaseBase {
    public abstract NotificationDao getNotificationDao();
}
