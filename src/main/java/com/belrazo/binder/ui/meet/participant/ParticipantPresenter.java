/*
 * Actions on the meeting participant list: mute or unmute a given roster, oneself or everyone,
 * hand the presenter or host role to a roster, reclaim host, approve or deny a roster, remove or
 * re-invite a participant, and leave VoIP.
 */
package com.belrazo.binder.ui.meet.participant;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.base.MvpPresenter;

/*
  Define the interaction with {@link com.belrazo.binder.ui.meet.participant.ParticipantView}
*/
public interface ParticipantPresenter extends MvpPresenter<ParticipantView, Void> {
    void unmute(SessionRoster sessionRoster);

    void mute(SessionRoster sessionRoster);

    void setPresenterTo(SessionRoster sessionRoster);

    void setHostTo(SessionRoster sessionRoster);

    void muteAll();

    void unmuteMyself();

    void muteMyself();

    void sameUserWithHost();

    void sameUserWithHost(SessionRoster sessionRoster);

    void leaveVoip();

    void onApproved(SessionRoster roster);

    void onDenied(SessionRoster roster);

    void reclaimHost();

    void onRemoveParticipant(SessionRoster roster);

    void reInvite(SessionRoster roster);
}
