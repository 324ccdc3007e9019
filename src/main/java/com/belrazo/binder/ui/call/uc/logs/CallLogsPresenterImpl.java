/*
 * Turns the current user's call-log records into Call objects for a CallLogsView, caching them in
 * callsById by call id so repeated creates and updates reuse the same Call. initialize must run
 * first: it creates the interactor (only when a current user exists), samples SIP registration,
 * and registers this object as a profile callback and with the bus; cleanup undoes these and
 * resets the subscription flag. retry picks a screen from SIP state and then subscribes to or
 * retrieves logs. handleCallLogsResponse merges a full list into the cache, while the
 * onUserCallLogs methods apply incremental changes. Every view call is guarded because
 * onViewDestroy can detach the view at any time.
 */
package com.belrazo.binder.ui.call.uc.logs;

import android.text.TextUtils;

import com.belrazo.binder.internal.CallLogsCallback;
import com.belrazo.binder.internal.CallLogsCallback2;
import com.belrazo.binder.internal.CallLogsCallback3;
import com.belrazo.binder.internal.PbxCallSessionCallback;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MxTag;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserCallLogsInteractor;
import com.belrazo.binder.model.interactor.UserCallLogsInteractorImpl;
import com.belrazo.binder.ui.call.ContactsSearchApi;
import com.belrazo.binder.ui.call.uc.SipConfig;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk2.meet.model.Call;
import com.belrazo.util.Log;

import app.text.StringChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CallLogsPresenterImpl implements CallLogsPresenter, UserCallLogsInteractor.OnUserCallLogCallback, MyProfileInteractor.OnMyProfileCallback {
    private static final String TAG = "CallLogsPresenterImpl";

    /**
     * Every access is synchronized on this map; keys are the call ids of UserCallLog records.
     */
    public final HashMap<String, Call> callsById; // cached call data
    /**
     * Null until initialize finds a current user, and again after cleanup; every use checks for
     * null.
     */
    public UserCallLogsInteractorImpl callLogsInteractor;
    public CallLogsView view;
    /**
     * Set after the first subscribeCallLogs so later retries only retrieve; cleanup resets it.
     */
    public boolean subscribed = false;
    /**
     * SIP registration state, sampled in initialize and again on each retry; updateEmptyState uses
     * it to choose between the blank and no-call-logs screens.
     */
    public boolean pbxConnected = false;

    public CallLogsPresenterImpl() {
        callsById = new HashMap<String, Call>();
    }

    @Override
    public void onViewCreate(CallLogsView view) {
        this.view = view;
    }

    @Override
    public void onViewDestroy() {
        this.view = null;
    }

    @Override
    public void initialize(Void params) {
        // Without a current user no interactor is created, so retry only logs a warning and loads
        // nothing.
        Me currentUser = MyProfileInteractorImpl.getInstance().getCurrentUser();
        if (currentUser != null) {
            callLogsInteractor = new UserCallLogsInteractorImpl();
            callLogsInteractor.init(currentUser, this);
        }

        pbxConnected = MyProfileInteractorImpl.getInstance().isSipRegistered();

        MyProfileInteractorImpl.getInstance().addMyProfileCallback(this);
        BusProvider.getInstance().d(this);
    }

    @Override
    public void cleanup() {
        BusProvider.getInstance().f(this);
        MyProfileInteractorImpl.getInstance().removeMyProfileCallback(this);

        if (callLogsInteractor != null) {
            callLogsInteractor.cleanup();
            callLogsInteractor = null;
        }
        // Resetting this makes the next retry after a fresh initialize subscribe again instead of
        // only retrieving.
        subscribed = false;
    }

    @Override
    public void leaveVoiceMessage() {
        if (view != null) {
            // The voicemail address comes from the SIP configuration; nothing happens when the
            // config is null, its voicemail address is empty, or no view is attached.
            SipConfig config = SipConfig.build(MyProfileInteractorImpl.getInstance().getSIPConfiguration());
            Log.i(TAG, "leaveVoiceMessage: config={}", config);
            if (config != null && !StringChecks.isEmpty(config.getSipVoiceMail())) {
                view.navigateToPBXCall(config.getSipVoiceMail());
            }
        }
    }

    @Override
    public void makeCall(Call call) {
        if (call == null) {
            Log.w(TAG, "makeCall: no call object");
            return;
        }

        String peerUserId = call.getPeerUserId();
        String number = call.getSipUserName();
        Log.i(TAG, "makeCall: peerUserId={}", peerUserId);
        Log.i(TAG, "makeCall: number={}", number);

        // The contact is looked up by peer user id when one is present, otherwise by phone number;
        // it stays null when no match is found.
        UserImpl contact = null;
        if (!StringChecks.isEmpty(peerUserId)) {
            UserObject uo = ContactsSearchApi.getInstance().getContactByUserId(peerUserId);
            if (uo != null) {
                contact = new UserImpl(uo);
            }
        } else {
            UserObject uo = ContactsSearchApi.getInstance().getContactByPhoneNum(number);
            if (uo != null) {
                contact = new UserImpl(uo);
            }
        }
        Log.i(TAG, "makeCall: contact={}", contact);

        // Branch choice: a peer user id with an empty SIP user name calls the contact, which may
        // be null if the lookup failed; any non-empty number dials that number. For example,
        // peerUserId "u1" with number "" takes the first branch, "u1" with "100" dials "100", and
        // both empty only logs a warning.
        if (!StringChecks.isEmpty(peerUserId) && TextUtils.isEmpty(number)) {
            if (view != null) {
                view.showProgress();
            }
            LiveMeetManager.getInst().startPBXCall(contact, null, new PbxCallSessionCallback(this, contact));
        } else if (!StringChecks.isEmpty(number)) {
            if (view != null) {
                view.showProgress();
            }
            LiveMeetManager.getInst().startPBXCall(null, number, new CallLogsCallback3(this, number));
        } else {
            Log.w(TAG, "makeCall: call failed!");
        }
    }

    @Override
    public void removeAllCallLogs() {
        // The local cache is cleared before the interactor clears the stored logs, and the empty
        // state is then shown.
        synchronized (callsById) {
            callsById.clear();
        }

        if (callLogsInteractor != null) {
            callLogsInteractor.clearLogs();
        }
        updateEmptyState();
    }

    @Override
    public void removeCallLog(Call call) {
        // Deletes the given call's log, then the log of every cached Call that isSameCall matches.
        // Entries are not removed from the cache here; only onUserCallLogsDeleted removes them.
        if (callLogsInteractor != null) {
            callLogsInteractor.deleteCallLog(call == null ? null : call.callLog, null);
        }

        synchronized (callsById) {
            Iterator itr = callsById.keySet().iterator();
            while (itr.hasNext()) {
                Call c = callsById.get(itr.next());
                if (c != null && c.isSameCall(call)) {
                    if (callLogsInteractor != null) {
                        callLogsInteractor.deleteCallLog(c.callLog, null);
                    }
                }
            }
        }
    }

    @Override
    public void retry() {
        Log.i(TAG, "retry: mIsPBXConnected={}", pbxConnected);

        // Registration is refreshed before the screen is chosen. The configuration check comes
        // first, so an unconfigured account shows the no-configuration screen even when
        // unregistered, and an unregistered account shows retry.
        pbxConnected = MyProfileInteractorImpl.getInstance().isSipRegistered();
        if (view == null) {
            return;
        } else if (!MyProfileInteractorImpl.getInstance().isSIPConfigured()) {
            Log.w(TAG, "refreshView: no sip configuration!");
            view.showNoUCConfiguration();
            return;
        } else if (!pbxConnected) {
            Log.w(TAG, "refreshView: failed to connect PBX!");
            view.showRetry();
            return;
        }

        Log.i(TAG, "refreshView: show call logs");
        // need to show call logs list
        view.showVoiceMail(isVoiceMailConfigured());
        if (isVoiceMailConfigured()) {
            view.setVoiceMailCount(MyProfileInteractorImpl.getInstance().getUnreadVoiceMailCount());
        }

        Log.i(TAG, "loadCallLogs: mIsSubscribed={}", subscribed);
        // The cache is emptied before each load so that the incoming results rebuild it.
        synchronized (callsById) {
            callsById.clear();
        }
        if (callLogsInteractor == null) {
            Log.w(TAG, "loadCallLogs: no call logs interactor!");
        } else if (!subscribed) {
            callLogsInteractor.subscribeCallLogs(new CallLogsCallback(this));
            subscribed = true;
        } else {
            callLogsInteractor.retrieveCallLogs(new CallLogsCallback2(this));
        }
    }

    @Override
    public void onUserCallLogsCreated(List<UserCallLog> newCallLogs) {
        synchronized (callsById) {
            if (view == null || newCallLogs == null) {
                return;
            }

            List<Call> newCalls = new ArrayList<Call>();
            for (UserCallLog log : newCallLogs) {
                // Skips logs whose call is not completed, and logs that have a peer user id but no
                // peer SIP address. A completed log with neither field still passes.
                if (!log.isCallCompleted() || (!StringChecks.isEmpty(log.getPeerUserId()) && StringChecks.isEmpty(log.getPeerSipAddress()))) {
                    continue;
                }

                // A known call id reuses the cached Call, so the view gets the same object;
                // otherwise a new one is cached. notifyItemsAdded runs even when every log was
                // filtered out.
                Call call = callsById.get(log.getCallId());
                if (call == null) {
                    call = new Call(log);
                    callsById.put(log.getCallId(), call);
                }
                newCalls.add(call);
            }
            view.notifyItemsAdded(newCalls);
        }
    }

    @Override
    public void onUserCallLogsUpdated(List<UserCallLog> updatedCallLogs) {
        synchronized (callsById) {
            if (view == null || updatedCallLogs == null) {
                return;
            }

            List<Call> updatedCalls = new ArrayList<Call>();
            for (UserCallLog log : updatedCallLogs) {
                if (!log.isCallCompleted() || (!StringChecks.isEmpty(log.getPeerUserId()) && StringChecks.isEmpty(log.getPeerSipAddress()))) {
                    continue;
                }

                // A log whose id is not yet cached is added to the cache but reported to the view
                // as updated, not as added.
                Call call = callsById.get(log.getCallId());
                if (call == null) {
                    call = new Call(log);
                    callsById.put(log.getCallId(), call);
                }
                updatedCalls.add(call);
            }
            view.notifyItemsUpdated(updatedCalls);
        }
    }

    @Override
    public void onUserCallLogsDeleted(List<UserCallLog> deletedCallLogs) {
        synchronized (callsById) {
            if (view == null || deletedCallLogs == null) {
                return;
            }

            List<Call> deletedCalls = new ArrayList<Call>();
            for (UserCallLog log : deletedCallLogs) {
                // Only calls present in the cache are reported as removed; unknown ids are
                // skipped. Once the cache is empty, the empty state is shown.
                Call call = callsById.remove(log.getCallId());
                if (call != null) {
                    deletedCalls.add(call);
                }
            }
            view.notifyItemsRemoved(deletedCalls);

            // if all items are removed, show the empty state
            if (callsById.isEmpty()) {
                updateEmptyState();
            }
        }
    }

    /**
     * A registered PBX shows a blank screen, otherwise the no-call-logs screen; voicemail
     * visibility is refreshed in both cases.
     */
    public final void updateEmptyState() {
        if (pbxConnected && view != null) {
            view.showBlank();
        } else if (view != null) {
            view.showNoCallLogs();
        }

        Log.i(TAG, "processNoCallLogs: mIsVoiceMailConfigured={}", isVoiceMailConfigured());
        if (view != null) {
            view.showVoiceMail(isVoiceMailConfigured());
        }
    }

    /**
     * A null or empty list only shows the empty state. Otherwise the logs are merged into the
     * cache, keeping existing entries, and the whole cache is shown in HashMap iteration order,
     * which is not sorted. If filtering leaves the cache empty, the empty state is shown instead.
     */
    public final void handleCallLogsResponse(List<UserCallLog> callLogs) {
        Log.i(TAG, "handleCallLogsResponse");

        if (callLogs == null || callLogs.isEmpty()) {
            updateEmptyState();
            return;
        }

        synchronized (callsById) {
            for (UserCallLog log : callLogs) {
                if (!log.isCallCompleted() || (!StringChecks.isEmpty(log.getPeerUserId()) && StringChecks.isEmpty(log.getPeerSipAddress()))) {
                    continue;
                }

                Call call = callsById.get(log.getCallId());
                if (call == null) {
                    call = new Call(log);
                    callsById.put(log.getCallId(), call);
                }
            }
            if (callsById.isEmpty()) {
                updateEmptyState();
            } else if (view != null) {
                view.showCallLogs(new ArrayList<Call>(callsById.values()));
            }
        }
    }

    @Override
    public void onProfileUpdated() {
        // Profile changes only refresh the voicemail entry and its unread count; the log list is
        // left as it is.
        if (view != null) {
            view.showVoiceMail(isVoiceMailConfigured());
            if (isVoiceMailConfigured()) {
                view.setVoiceMailCount(MyProfileInteractorImpl.getInstance().getUnreadVoiceMailCount());
            }
        }
    }

    /**
     * The remaining profile callbacks need no action here.
     */
    @Override
    public void onUserOrgUpdated() {

    }

    @Override
    public void onTagUpdated(MxTag tag) {

    }

    @Override
    public void onEmailVerified() {

    }

    @Override
    public void onOrgUpToDate() {

    }

    @Override
    public void onUserUpgrading() {

    }

    @Override
    public void onUserUpgradeCompleted() {

    }

    @Override
    public void onMeetRoomUpdated(BinderObject meetRoom) {

    }

    /**
     * True only when SIP voicemail is configured and there is unread voicemail; both values are
     * read from the profile singleton on every call.
     */
    public static boolean isVoiceMailConfigured() {
        return MyProfileInteractorImpl.getInstance().isSIPVoiceMailConfigured() && MyProfileInteractorImpl.getInstance().hasUnreadVoiceMail();
    }
}
