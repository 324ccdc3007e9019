/*
 * Presenter contract for the timeline screen, driving a TimelineView with no start argument
 * (Void). It takes user actions on a binder: accept, decline, favorite, read, mute, open and
 * settings. It also handles the filter button and answers queries about subscriptions.
 */
package com.belrazo.binder.ui.timeline;

import com.belrazo.binder.internal.AbstractUserBinder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpPresenter;

public interface TimelinePresenter extends MvpPresenter<TimelineView, Void> {
    boolean hasSubscriptions();

    void acceptBinder(UserBinder userBinder);

    void declineBinder(UserBinder userBinder);

    AbstractUserBinder getSubscriptionsUserBinder();

    void markAsFavorite(UserBinder userBinder, boolean favorite);

    void markAsRead(UserBinder userBinder);

    void mute(UserBinder userBinder, boolean mute);

    void onFilterButtonClick();

    void onItemClick(UserBinder userBinder);

    void onMenuSettings(UserBinder userBinder);
}
