package com.sc.next.android.pushNotification;

/**
 * The notification state PushLifecycleObserver publishes: IDLE between resumes, ACTIVE while a
 * resume refreshes consent, SETTINGS_REQUIRED when the user has to turn notifications on in the
 * system settings (the soft-token screen then offers the settings dialog).
 */
public enum NotificationEvent {
    IDLE,
    ACTIVE,
    SETTINGS_REQUIRED
}
