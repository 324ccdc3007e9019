/*
 * Starts, joins and cancels audio calls through LiveMeetManager. startCall builds an audio session
 * config, then starts at once when an original binder is given or the provider's user agent
 * matches the SDK string. Otherwise it first looks up an existing conversation with the peer and
 * passes the result to a PrivateChatCheckCallback. Callback objects built here get this model
 * together with the caller's ApiCallback. Cancellation is recorded per ApiCallback hash in
 * cancelledCallbacks, and tryCancelCall consumes that mark.
 */
package com.belrazo.binder.ui.call.mxaudio;

import android.util.SparseBooleanArray;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.AudioAutoJoinHandler;
import com.belrazo.binder.internal.AudioAutoJoinCallback;
import com.belrazo.binder.internal.AudioCallJoinCallback;
import com.belrazo.binder.internal.AudioCallStartListener;
import com.belrazo.binder.internal.ConversationLookupCallback;
import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.binder.internal.PrivateChatCheckCallback;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioCallModel implements CallModel {
    /**
     * Keys are ApiCallback hash codes; true means a cancel was requested. get returns false for
     * absent keys, so unknown callbacks count as not cancelled.
     */
    public final SparseBooleanArray cancelledCallbacks = new SparseBooleanArray();

    @Override
    public void startCall(UserBinder binder, final User user, String callName, CallConfig callConfig, final ApiCallback<MeetSessionBridge> apiCallback) {
        Log.i("AudioCallModel", "startCall() called with: user = {}, apiCallback = {}", user, apiCallback);
        final MxSessionProvider.MxSessionConfig meetSessionConfig = new MxSessionProvider.MxSessionConfig();
        // With an empty callName, the topic is R.string._Meet formatted with the current user's
        // first name; otherwise callName is used unchanged.
        meetSessionConfig.topic = StringUtils.isEmpty(callName) ? ApplicationDelegate.getString(R.string._Meet, UserNameUtil.getFirstName(MyProfileInteractorImpl.getInstance().getCurrentUser())) : callName;
        meetSessionConfig.isAudioCall = true;

        // check existing 1 on 1 binder
        final PrivateChatCheckCallback binderLookup = new PrivateChatCheckCallback(AudioCallModel.this, apiCallback, meetSessionConfig, callConfig, user, binder);
        Log.i("AudioCallModel", "startCall: check existing 1 on 1 binder, user={}", user);
        // A caller-supplied original binder skips the conversation lookup, and its id travels in
        // the session config.
        if (callConfig != null && callConfig.originalBinder != null) {
            meetSessionConfig.originalBinderId = callConfig.originalBinder.getBinderId();
            startCallMeet(callConfig, meetSessionConfig, user, binder, apiCallback);
        } else if (!StringUtils.equals("Belrazo SDK", ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            if (user == null) {
                Log.w("bd", "checkPrivateChatExisting(), <peer> cannot be empty!");
                // A null peer is reported as error 404 through binderLookup, and no meet is
                // started.
                binderLookup.onError(404, "invalid peer user");
                return;
            }
            UserBindersInteractorImpl ubInteractor = new UserBindersInteractorImpl();
            String selfUserId = MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId();
            InviteesVO inviteesVO = new InviteesVO();
            ArrayList<String> userIds = new ArrayList<>();
            // The self id is added only if non-empty. The list reaches inviteesVO only on the
            // peer-user-id branch.
            if (StringChecks.isNotEmpty(selfUserId))
                userIds.add(selfUserId);
            // Peer identifiers are tried in order: user id, then unique id keyed by org id, then
            // email, and only the first non-empty one is set. A peer that is not a UserImpl leaves
            // inviteesVO empty.
            if (user instanceof UserImpl) {
                UserImpl mbUser = (UserImpl) user;
                String peerUserId = mbUser.getUserObject().getUserId();
                if (StringChecks.isNotEmpty(peerUserId)) {
                    userIds.add(peerUserId);
                    inviteesVO.setUserIds(userIds);
                } else if (StringChecks.isNotEmpty(user.getUniqueId())) {
                    Map<String, List<String>> orgIds = new HashMap<>();
                    List<String> uniqueIds = new ArrayList<>();
                    uniqueIds.add(user.getUniqueId());
                    orgIds.put(user.getOrgId(), uniqueIds);
                    Log.i("bd", "checkPrivateChatExisting: orgIds={}", orgIds);
                    inviteesVO.setOrgIds(orgIds);
                } else if (StringChecks.isNotEmpty(user.getEmail())) {
                    List<String> emails = new ArrayList<>();
                    emails.add(user.getEmail());
                    inviteesVO.setEmails(emails);
                }
            }
            // The interactor and invitees are passed along with binderLookup to the lookup
            // callback.
            ubInteractor.retrieveConversations(inviteesVO, new ConversationLookupCallback(binderLookup, ubInteractor, inviteesVO));
        } else {
            startCallMeet(callConfig, meetSessionConfig, user, binder, apiCallback);
        }
    }

    @Override
    public void joinCall(Meet meet, final ApiCallback<MeetSessionBridge> apiCallback) {
        final AudioCallJoinCallback startMeetCallback = new AudioCallJoinCallback(AudioCallModel.this, apiCallback);
        final AudioAutoJoinCallback joinHandler = new AudioAutoJoinCallback(AudioCallModel.this, apiCallback, meet);
        // Joins by meet id with false as the second argument. The start and auto-join callbacks
        // both wrap the caller's apiCallback.
        LiveMeetManager.getInst().joinMeet(meet.getID(), false, startMeetCallback, joinHandler);
    }

    @Override
    public void rejectCall(Meet meet, ApiCallback<Void> apiCallback) {
    }

    @Override
    public void cancelCall(int desiredApiCallbackId) {
        // An active meet is left or ended immediately, and the hash is recorded as well so later
        // callbacks can see the cancel.
        if (LiveMeetManager.isMeetInProgress()) {
            Log.i("AudioCallModel", "cancelCall: meet existing, end directly!");
            LiveMeetManager.getInst().leaveOrEndMeet(null);
        }
        Log.i("AudioCallModel", "cancelCall: callbackHash={}", desiredApiCallbackId);
        cancelledCallbacks.put(desiredApiCallbackId, true);
    }

    public final boolean tryCancelCall(ApiCallback apiCallback) {
        // Consumes the mark. For example, after cancelCall(h), the first tryCancelCall on a
        // callback whose hashCode is h ends the meet and returns true, and a second call returns
        // false.
        if (apiCallback != null && cancelledCallbacks.get(apiCallback.hashCode())) {
            LiveMeetManager.getInst().leaveOrEndMeet(null);
            Log.i("AudioCallModel", "tryCancelCall: cancel -> apiCallback={}", apiCallback);
            removeCanceledCallback(apiCallback);
            return true;
        }
        return false;
    }

    private void removeCanceledCallback(ApiCallback apiCallback) {
        Log.i("AudioCallModel", "removeCanceledCallback: apiCallback={}", apiCallback);
        cancelledCallbacks.delete(apiCallback.hashCode());
    }

    public final void startCallMeet(CallConfig callConfig, MxSessionProvider.MxSessionConfig sessionConfig, User peerUser, UserBinder peerBinder, ApiCallback apiCallback) {
        final AudioCallStartListener startMeetCallback = new AudioCallStartListener(AudioCallModel.this, apiCallback, callConfig);
        final AudioAutoJoinHandler joinMeetCallback = new AudioAutoJoinHandler(AudioCallModel.this, apiCallback, peerUser);
        if (null != callConfig) {
            // The auto-record flag is copied only when a CallConfig is present; otherwise the
            // config keeps its default.
            sessionConfig.autoRecordEnabled = callConfig.isRecordOn;
        }
        // Without a peer binder a new meet is started; with one, a scheduled meet is started on
        // that binder.
        if (peerBinder == null) {
            LiveMeetManager.getInst().startMeet(sessionConfig, null, false, startMeetCallback, joinMeetCallback);
        } else {
            LiveMeetManager.getInst().startScheduledMeet(peerBinder, sessionConfig, startMeetCallback, joinMeetCallback);
        }


    }
}
