/*
 * Presenter for the dial-in screen. When its view attaches, it fills in a call-in number, the
 * meeting id and, if present, the participant number from LiveMeetManager. When a number is
 * selected, it builds a tel: URI that dials into the meeting and asks the view for call permission
 * before the call is launched.
 */
package com.belrazo.binder.internal;

import android.content.Intent;
import android.net.Uri;

import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.telephony.DialInPresenter;
import com.belrazo.binder.ui.meet.telephony.DialInView;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.util.Log;

import java.util.List;

public final class DialInPresenterImpl implements DialInPresenter {
    public DialInView dialInView;

    @Override
    public final void initialize(Void argument) {
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void onViewCreate(MvpView view) {
        this.dialInView = (DialInView) view;
        List<MxSession.PhoneNumberInfo> list = LiveMeetManager.getInst().getTelephonyCallinNumbers();
        // Only the first call-in entry is shown; an empty list leaves the location and number
        // unset.
        if (!list.isEmpty()) {
            this.dialInView.setLocationNumber(list.get(0).location, list.get(0).number);
        }
        this.dialInView.setMeetId(LiveMeetManager.getInst().getMeetId());
        if (LiveMeetManager.getInst().getMyRoster() != null) {
            this.dialInView.setParticipantNumber(String.valueOf(LiveMeetManager.getInst().getMyRoster().getParticipantNum()));
        }
    }

    @Override
    public final void onViewDestroy() {
        this.dialInView = null;
    }

    @Override
    public final void onSelectPhoneNumber(String phoneNumber) {
        // The # is percent-encoded because a bare # would start the fragment when the string is
        // parsed as a URI.
        String encodedHash = Uri.encode("#");
        // Commas are dialer pauses, so the meeting id is sent as tones after the call connects;
        // for example, number 5551234 and meet id 987 give "5551234,,,987%23".
        StringBuilder dialBuilder = new StringBuilder(phoneNumber).append(",,,").append(LiveMeetManager.getInst().getMeetId()).append(encodedHash);
        if (LiveMeetManager.getInst().getMyRoster() != null) {
            // The participant number follows after a shorter pause with its own #, only when a
            // roster entry exists.
            dialBuilder.append(",,").append(LiveMeetManager.getInst().getMyRoster().getParticipantNum()).append(encodedHash);
        }
        String dialString = dialBuilder.toString();
        Log.d("ym", "Call ".concat(dialString));
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:".concat(dialString)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DialInView view = this.dialInView;
        // If the view is gone, no call is requested; otherwise OpenIntentCallback receives the
        // intent to start once permission is handled.
        if (view != null) {
            view.requestCallPermission(new OpenIntentCallback(this, intent));
        }
    }
}
