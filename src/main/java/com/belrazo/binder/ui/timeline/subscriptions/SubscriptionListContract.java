package com.belrazo.binder.ui.timeline.subscriptions;

import java.util.List;

/**
 * Contract for the list of subscribed apps: the presenter is told when the list becomes visible
 * or hidden, the view shows the apps.
 */
public interface SubscriptionListContract {
    interface View {
        void setPresenter(Presenter presenter);

        void showSubscriptionApps(List list);
    }

    interface Presenter {
        void setVisible(boolean visible);
    }
}
