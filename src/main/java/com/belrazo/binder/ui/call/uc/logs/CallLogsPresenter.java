/*
 * Declares the operations the call log view triggers: placing a call, removing one or all entries,
 * voicemail and reloading.
 */
package com.belrazo.binder.ui.call.uc.logs;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.sdk2.meet.model.Call;

public interface CallLogsPresenter extends MvpPresenter<CallLogsView, Void> {

    void makeCall(Call call);

    void removeCallLog(Call call);

    void removeAllCallLogs();

    void leaveVoiceMessage();

    void retry();
}
