/*
 * Calendar screen logic bound to CalendarFragmentView with no extra argument (Void). It starts,
 * joins, accepts or declines meets and audio calls, runs a timer between startTimer and stopTimer,
 * and tracks the meet and calendar list positions.
 */
package com.belrazo.binder.ui.calendar;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.Date;

public interface CalendarPresenter extends MvpPresenter<CalendarFragmentView, Void> {

    void joinMeet(UserBinder userBinder);

    void startAdhocMeet();

    void startScheduledMeet(UserBinder userBinder);

    void acceptMeet(UserBinder userBinder);

    void declineMeet(UserBinder userBinder, InviteesVO inviteesVO);

    void startTimer();

    void stopTimer();

    void setMeetListPosition(int position, boolean topChanged);

    void setCalendarListPosition(int position, boolean force);

    void joinAudioCall(UserBinder userBinder);

    void switchToToday();

    Date getCurrentDate();
}
