/*
 * Screen contract that the call-logs presenter drives: showing a full list, incremental add,
 * update and remove notices, state screens for blank, retry or missing configuration, a voicemail
 * entry with its count, and navigation to a PBX call by user or by number.
 */
package com.belrazo.binder.ui.call.uc.logs;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk2.meet.model.Call;

import java.util.List;

public interface CallLogsView extends MvpView {
    void showCallLogs(List<Call> callLogs);

    void showVoiceMail(boolean show);

    void setVoiceMailCount(int count);

    void showBlank();

    void showRetry();

    void showNoSoftPhone();

    void showNoUCConfiguration();

    void showNoCallLogs();

    void showWarningMessage();

    void showCallFailedAlert();

    void navigateToPBXCall(User rcpt);

    void navigateToPBXCall(String number);

    void notifyItemsAdded(List<Call> calls);

    void notifyItemsUpdated(List<Call> calls);

    void notifyItemsRemoved(List<Call> calls);
}
