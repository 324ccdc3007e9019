package com.belrazo.binder.ui.app;

public interface PartnerServiceFactory {

    void getCloudStorageProvider();

    void getPushNotificationProvider();
}
