package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.MyProfileInteractor;

public final class SubscriptionInfo {

    public final MyProfileInteractor profileInteractor;

    public final String subscriptionKey;

    public SubscriptionInfo(MyProfileInteractor profileInteractor, String subscriptionKey) {
        this.profileInteractor = profileInteractor;
        // Stored with a prefix. For example, "abc" becomes "subscription_abc" and null becomes
        // "subscription_null".
        this.subscriptionKey = "subscription_" + subscriptionKey;
    }
}
