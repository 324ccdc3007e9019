/*
 * shared starts null and is never set here; callback is created once, at class load.
 */
package app.notifications.dao;

import app.provider.DSProviderCallback;

public abstract class NotificationDaoHolder {
    public static NotificationDao shared;
    public static final DSProviderCallback callback = new DSProviderCallback();
}
