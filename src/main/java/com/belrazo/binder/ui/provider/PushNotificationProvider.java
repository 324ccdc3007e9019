package com.belrazo.binder.ui.provider;

/**
 * The partner's push notification service: told when the user comes online (register this device
 * for pushes) and when the user logs out (unregister it).
 */
public interface PushNotificationProvider {

    void registered();

    void unregistered();
}
