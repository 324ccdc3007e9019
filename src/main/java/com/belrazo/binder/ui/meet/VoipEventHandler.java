/*
 * Handles VoIP provider callbacks for one LiveMeetManager. Connecting, connected and disconnected
 * each post an AudioEvent with its own code, and disconnect also clears the manager's provider and
 * attaches the error. Quality updates are cached per participant and forwarded. Active-speaker
 * updates become a toast naming who is talking, shown only while the manager reports it is not in
 * a call.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AudioEvent;
import com.belrazo.binder.internal.EventBus;
import com.belrazo.binder.internal.TypedItem;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.util.Log;
import app.text.StringChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns VoIP provider events into AudioEvents on the meeting EventBus and records per-participant quality
 * on the manager.
 */
public final class VoipEventHandler implements VoipProvider.OnVoipEventListener {
    public final LiveMeetManager liveMeetManager;

    public VoipEventHandler(LiveMeetManager liveMeetManager) {
        this.liveMeetManager = liveMeetManager;
    }

    @Override
    public final void onVoipConnecting(VoipProvider voipProvider) {
        EventBus.registry.post(new AudioEvent(1800));
    }

    @Override
    public final void onVoipConnected(VoipProvider voipProvider) {
        // Posts the same event code that AudioJoinApiCallback posts after a successful join.
        EventBus.registry.post(new AudioEvent(1794));
    }

    @Override
    public final void onVoipDisconnected(VoipProvider voipProvider, SessionError sessionError) {
        Log.e("LiveMeetManager", "onAudioLeft and error is " + sessionError);
        // The provider reference is dropped before the event is posted, so listeners already see
        // the manager without a provider.
        this.liveMeetManager.voipProvider = null;
        AudioEvent audioEvent = new AudioEvent(1795);
        audioEvent.sessionError = sessionError;
        EventBus.registry.post(audioEvent);
    }

    @Override
    public final void onVoipQualityUpdated(VoipProvider voipProvider, List list) {
        for (VoipProvider.VoipQualityData voipQualityData : (List<VoipProvider.VoipQualityData>) list) {
            // Entries are keyed by participant id, so a newer update replaces the older data for
            // that participant.
            this.liveMeetManager.qualityByParticipantId.put(voipQualityData.participant.getParticipantId(), voipQualityData);
        }
        // An empty list changes nothing and posts no event.
        if (!list.isEmpty()) {
            TypedItem audioEvent = new AudioEvent(1797);
            audioEvent.value = list;
            EventBus.registry.post(audioEvent);
        }
    }

    @Override
    public final void onActiveSpeakers(VoipProvider voipProvider, List participants) {
        // Nothing is shown while in a call, or for a null or empty list.
        if (!this.liveMeetManager.isInCall() && participants != null && participants.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            List<String> arrayList = new ArrayList<>(2);
            boolean truncated = false;
            // Name at most two other speakers, mark the rest with an ellipsis
            for (Object item : participants) {
                Participant participant = (Participant) item;
                if (!(participant == null || participant.isMyself())) {
                    // Example: speakers A, me, B, C give names A and B, then C sets truncated,
                    // producing "A, B..." followed by the are-speaking text. A lone other speaker
                    // gets the is-speaking text.
                    if (arrayList.size() == 2) {
                        truncated = true;
                        break;
                    }
                    arrayList.add(((SessionRoster) participant).getName());
                }
            }
            // A list holding only the current user or nulls yields no names, so no toast is shown.
            if (arrayList.size() != 0) {
                stringBuffer.append(StringChecks.joinIterable(", ", arrayList));
                if (truncated) {
                    stringBuffer.append("...");
                }
                if (arrayList.size() == 1) {
                    stringBuffer.append(ApplicationDelegate.getString(R.string._is_speaking));
                } else {
                    stringBuffer.append(ApplicationDelegate.getString(R.string._are_speaking));
                }
                if (!StringChecks.isEmpty(stringBuffer)) {
                    this.liveMeetManager.showToast(stringBuffer.toString());
                }
            }
        }
    }
}
