/*
 * Calls a timeline presenter makes on its screen. They cover whole-list replacement or added,
 * deleted and updated items, subscription refresh, and decline success. They also cover opening a
 * binder, meet info, the subscription list, settings or filters, starting a ring, and showing the
 * connection status code.
 */
package com.belrazo.binder.ui.timeline;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface TimelineView extends MvpView {
    void notifyItemsAdded(List<UserBinder> list);

    void notifyItemsDeleted(List<UserBinder> list);

    void notifyItemsUpdated(List<UserBinder> list);

    void notifySubscriptionsUpdated();

    void onDeclineBinderSuccess(InviteesVO inviteesVO);

    void openBinder(UserBinder userBinder);

    void openMeetInfo(UserBinder userBinder);

    void openSubscriptionList();

    void setListItems(List<UserBinder> list);

    void showBinderSettings(UserBinder userBinder);

    void showFilters(List<UserCategory> list);

    void startRing(UserBinder userBinder);

    void updateConnectionStatus(int i);
}
