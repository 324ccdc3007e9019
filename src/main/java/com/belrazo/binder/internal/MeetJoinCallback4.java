/*
 * Handles the result of joining a live meet for a binder presenter. On success the view navigates
 * to the meet and hides its progress; on failure it only hides progress. A personal-room join is
 * ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.conversation.BinderView;
import com.belrazo.binder.ui.meet.LiveMeetManager;

public final class MeetJoinCallback4 implements LiveMeetManager.OnMeetJoinCallback {
  public final BinderPresenterImpl binderPresenter;


  public MeetJoinCallback4(BinderPresenterImpl binderPresenter) {
    this.binderPresenter = binderPresenter;
  }

  @Override
  public final void onMeetJoinFailed(int errorCode, String errorMessage) {
    // The first accessor's result only serves as a null check; the casts and calls after it go
    // through other static accessors on BinderPresenterImpl.
    if (BinderPresenterImpl.viewForJoinFailure(binderPresenter) != null) {
      ((BinderView) BinderPresenterImpl.viewToHideAfterJoinFailure(binderPresenter)).hideProgress();
    }

  }

  @Override
  public final void onMeetJoined(String meetId) {
    if (BinderPresenterImpl.viewForJoinSuccess(binderPresenter) != null) {
      ((BinderView) BinderPresenterImpl.viewToNavigate(binderPresenter)).navigateToMeet(meetId);
      ((BinderView) BinderPresenterImpl.viewToHideAfterJoin(binderPresenter)).hideProgress();
    }

  }

  @Override
  public final void onPersonalRoomJoined(MeetHostState state) {

  }
}
