/*
 * Keeps the live session's rosters map in step with server roster data. onExecute handles an
 * execute result by adding each roster id not yet known. onResponse handles later pushes whose
 * per-entry operation is UPDATE, ADD or DELETE: it changes the map, rechecks audio and video,
 * notifies the roster events listener and writes a server log. Both methods share the interactor's
 * map, keyed by the participant id derived from binderSdk, binderId and the roster item id.
 * Entries with an empty id are skipped, other operations are ignored, and failed responses change
 * nothing.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.Participant;
import com.belrazo.util.Log;

public final class RosterResponseHandler implements MxBinderSdk.OnSubscribeListener {

    public final LiveSessionInteractorImpl liveSessionInteractor;

    public RosterResponseHandler(final LiveSessionInteractorImpl liveSessionInteractor) {
        this.liveSessionInteractor = liveSessionInteractor;
    }

    @Override
    public void onResponse(final JsonResponse response, final String method) {
        if (response.isRequestSuccess()) {
            final LiveSessionInteractorImpl interactor = liveSessionInteractor;
            final JsonResponseData datas = response.getDatas();
            // Each entry in "rosters" is handled on its own, so a skipped, duplicate or unknown
            // entry does not stop the rest.
            for (JsonResponseData data : datas.datasWithKey("rosters")) {
                final String rosterId = data.stringValueWithKey("id");
                if (TextUtils.isEmpty(rosterId)) {
                    Log.e("LiveSessionInteractorImpl", "handleRostersUpdated, invalid RosterId");
                    continue;
                }
                final String operation = data.stringValueWithKey("operation");
                Log.d("LiveSessionInteractorImpl", "handleRostersUpdated rosterId=" + rosterId + " operation=" + operation);
                switch (operation) {
                    case "UPDATE": {
                        Log.d("LiveSessionInteractorImpl", "onRosterUpdated rosterId= " + rosterId);
                        // The lookup uses the derived participant id, not the raw roster id, which
                        // is the same key that ADD and onExecute store under.
                        Participant participant = interactor.rosters.get(
                                SessionRoster.itemId2ParticipantId(interactor.binderSdk, interactor.binderId, rosterId));
                        if (participant != null) {
                            Log.d("LiveSessionInteractorImpl", "onRosterUpdate, find the roster!!!");
                        } else {
                            Log.e("LiveSessionInteractorImpl", "onRosterUpdated can't find participant with Id=" + rosterId);
                            // An UPDATE for an unknown id builds a SessionRoster only to pass to
                            // the listener. It is not put in the map, so the participant count in
                            // the server log stays the same.
                            participant = new SessionRoster(interactor.binderSdk, interactor.binderId, rosterId);
                        }
                        Log.d("LiveSessionInteractorImpl",
                                "onRosterUpdated myRosterId=" + interactor.getMyRoster().getParticipantId());
                        // Audio and video status is rechecked on every UPDATE, known or not,
                        // before the listener is told.
                        interactor.checkVideoAudioStatus();
                        final LiveSessionInteractor.OnSessionRosterEventsListener listener = interactor.sessionRosterEventsListener;
                        if (listener != null) {
                            listener.onRosterUpdate(participant);
                        }
                        interactor.postServerLog("LiveSessionInteractorImpl",
                                "onRosterUpdated participant=" + participant + " participant count=" + interactor.rosters.size());
                        break;
                    }
                    case "ADD": {
                        Log.d("LiveSessionInteractorImpl", "onRosterEnter rosterId= " + rosterId);
                        final String participantId = SessionRoster.itemId2ParticipantId(interactor.binderSdk, interactor.binderId, rosterId);
                        // An ADD for an id already in the map ends work on that entry. There is no
                        // recheck, no listener call and no server log, so a repeated ADD cannot
                        // notify twice.
                        if (interactor.rosters.get(participantId) != null) {
                            break;
                        }
                        final SessionRoster participant = new SessionRoster(interactor.binderSdk, interactor.binderId, rosterId);
                        // Stored under the new participant's own id. That id must match the
                        // derived participantId checked above for the duplicate test to hold.
                        interactor.rosters.put(participant.getParticipantId(), participant);
                        interactor.checkVideoAudioStatus();
                        // The listener is told only after the map holds the new participant and
                        // the status has been rechecked.
                        final LiveSessionInteractor.OnSessionRosterEventsListener listener = interactor.sessionRosterEventsListener;
                        if (listener != null) {
                            listener.onRosterEnter(participant);
                        }
                        interactor.postServerLog("LiveSessionInteractorImpl",
                                "onRosterEnter participant=" + participant + " rosterId=" + rosterId
                                        + " participant count=" + interactor.rosters.size());
                        break;
                    }
                    case "DELETE": {
                        final String participantId = SessionRoster.itemId2ParticipantId(interactor.binderSdk, interactor.binderId, rosterId);
                        final Participant participant = interactor.rosters.get(participantId);
                        // The server log is written before removal, so the count it shows still
                        // includes the leaving participant, or the unchanged count when the id is
                        // unknown.
                        interactor.postServerLog("LiveSessionInteractorImpl",
                                "onRosterLeft participant=" + participant + " rosterItemId=" + rosterId
                                        + " participant count=" + interactor.rosters.size() + " participantId=" + participantId);
                        // A DELETE for an unknown id is only logged. checkVideoAudioStatus is not
                        // called on this path.
                        if (participant != null) {
                            // Removed by the stored participant's id, the same key the lookup
                            // above found it under.
                            interactor.rosters.remove(participant.getParticipantId());
                            final LiveSessionInteractor.OnSessionRosterEventsListener listener = interactor.sessionRosterEventsListener;
                            if (listener != null) {
                                listener.onRosterLeft(participant);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Adds only ids missing from the map and calls checkVideoAudioStatus once for each one added.
     * No roster listener is notified here.
     */
    @Override
    public void onExecute(final JsonResponse response, final String extra) {
        if (response.isRequestSuccess()) {
            final LiveSessionInteractorImpl interactor = liveSessionInteractor;
            final JsonResponseData datas = response.getDatas();
            for (JsonResponseData data : datas.datasWithKey("rosters")) {
                final String rosterId = data.stringValueWithKey("id");
                if (TextUtils.isEmpty(rosterId)) {
                    Log.e("LiveSessionInteractorImpl", "handleRostersResponse, invalid RosterId");
                    continue;
                }
                final String participantId = SessionRoster.itemId2ParticipantId(interactor.binderSdk, interactor.binderId, rosterId);
                // Ids already present are left untouched, so handling the same execute result
                // twice adds nothing.
                if (interactor.rosters.get(participantId) == null) {
                    final SessionRoster participant = new SessionRoster(interactor.binderSdk, interactor.binderId, rosterId);
                    interactor.rosters.put(participant.getParticipantId(), participant);
                    interactor.checkVideoAudioStatus();
                }
            }
        }
    }
}
