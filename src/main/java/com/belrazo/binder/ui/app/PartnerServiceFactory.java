package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.binder.ui.provider.PushNotificationProvider;

/**
 * Supplies the services a partner app plugs in: cloud storage and push notifications. Either may
 * be null when the partner has none.
 */
public interface PartnerServiceFactory {

    CloudStorageServiceProvider getCloudStorageProvider();

    PushNotificationProvider getPushNotificationProvider();
}
