/*
 * Pairs a profile interactor with a tag key built by prefixing "subscription_", so the key "abc"
 * becomes "subscription_abc".
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.MyProfileInteractor;

public final class SubscriptionInfo {

    public final MyProfileInteractor interactor;

    public final String tagKey;

    public SubscriptionInfo(MyProfileInteractor profileInteractor, String subscriptionKey) {
        this.interactor = profileInteractor;
        this.tagKey = "subscription_" + subscriptionKey;
    }
}
