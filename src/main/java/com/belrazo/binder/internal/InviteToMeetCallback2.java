/*
 * Callback for an invite-to-meet request. On success it logs and tells the presenter's view that
 * the given participants were added; on failure it only logs the error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.meet.MeetParticipantsView;
import com.belrazo.util.Log;

import java.util.List;

public final class InviteToMeetCallback2 implements Interactor.Callback<Void> {
  public final MeetParticipantsPresenterImpl presenter;
  public final List participants;

  public InviteToMeetCallback2(MeetParticipantsPresenterImpl presenter, List participants) {
    this.presenter = presenter;
    this.participants = participants;
  }

  @Override
  public final void onCompleted(Void result) {
    Log.d("w90", "inviteToMeet success");
    // The view is read when the result arrives and may be null then, in which case the added
    // participants are never shown.
    MeetParticipantsView view = this.presenter.view;
    if (view != null) {
      view.notifyAttendeeItemsAdded(this.participants);
    }

  }

  @Override
  public final void onError(int errorCode, String errorMessage) {
    Log.e("w90", "inviteToMeet errorCode{} message{}", Integer.valueOf(errorCode), errorMessage);
  }
}
