/*
 * Callbacks that update the participant screen: audio-quality data, presenter changes, toasts and
 * alerts by resource ID, invite success and footer visibility, plus roster changes sent either one
 * roster at a time (enter, left, updated) or as lists of room users (created, updated, deleted, or
 * set).
 */
package com.belrazo.binder.ui.meet.participant;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.VoipProvider;

import java.util.List;

public interface ParticipantView extends MvpView {

    void notifyAudioQualityUpdated(List<VoipProvider.VoipQualityData> datalist);

    void onPresenterChanged();

    void showToastMessage(int resId);

    void showAlert(int res);

    void showInviteSuccess();

    void updateFooterView(boolean isShow);

    void setListItems(List<Participant> participants);

    void onUserRosterEnter(SessionRoster roster);

    void onUserRosterLeft(SessionRoster roster);

    void onUserRosterUpdated(SessionRoster roster);

    void onRoomUsersCreated(List<SessionRoster> users);

    void onRoomUsersUpdate(List<SessionRoster> users);

    void onRoomUsersDeleted(List<SessionRoster> users);

    void setRoomUsers(List<SessionRoster> users);
}
