package visits;

import app.notifications.dao.NotificationDao;

/**
 * Works on the notifications database through its DAO: app.supplier.DispatchingSupplier kind 21
 * clears the notifications table in one write transaction.
 */
public final class VisitManager {
    public final NotificationDao dao;

    public VisitManager(NotificationDao dao) {
        this.dao = dao;
    }
}
