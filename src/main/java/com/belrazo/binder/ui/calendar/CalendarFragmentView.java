/*
 * Display contract for the calendar screen, paired with CalendarPresenter through that presenter's
 * MvpPresenter type argument. The view shows progress and errors and navigates to a meet, a call,
 * an audio call or a flow. It keeps two scrollable lists, calendar items and meet items, at
 * positions the presenter supplies. It also takes add, update and delete notices for UserBinder
 * entries.
 */
package com.belrazo.binder.ui.calendar;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;

import java.util.Date;
import java.util.List;

public interface CalendarFragmentView extends MvpView {

    void showStartMeetProgress();

    void showAudioCallProgress();

    void setTitle(String title);

    void showScheduleError(int reqId);

    void navigateToMeet(String url);

    void navigateToCall(BinderMember member);

    void navigateToAudioCall(UserBinder userBinder);

    void navigateToFlow(BinderFlow binderFlow, Bundle bundle);

    void scrollToCalendarPosition(int position);

    void smoothScrollToCalendarPosition(int position);

    /**
     * Replaces the calendar list content and places the list at the given index.
     */
    void setListItems(List<Object> items, int position);

    void scrollToMeetPosition(int position);

    void refreshMeetList();

    void setMeetListData(List<Object> items, int position);

    void onDeclineMeetSuccess(InviteesVO inviteesVO);

    Date getCurrentDate();

    void showCallFailedAlert();

    void notifyItemsAdded(List<UserBinder> userBinders);

    void notifyItemsUpdated(List<UserBinder> userBinders);

    void notifyItemsDeleted(List<UserBinder> userBinders);
}
