/*
 * Contract a meet details view fulfils for its presenter: call failure alerts, UI refresh,
 * auto-recording state, participant and owner display, results of board copy and public link
 * requests, progress, closing, and navigation to a call or meet.
 */
package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.flow.FlowDetailsView;

import java.util.List;

public interface MeetFlowDetailsView extends FlowDetailsView {
    void showCallFailedAlert();

    void updateUI();

    void updateAutoRecordingState(boolean auto_record);

    void showMeetParticipant(List<BinderMember> participants);

    void updateMeetOwner(BinderMember owner);

    void onCopyBoardResourceSuccess();

    void onCopyBoardResourceFailed(int errorCode, String errorMessage);

    void onPublicViewUrlSuccess(String url);

    void onPublicViewUrlFailed();

    void navigateToCall(BinderMember member);

    void navigateToMeet(String meetId);

    void showProgressWithMsg();

    void onClose();
}
