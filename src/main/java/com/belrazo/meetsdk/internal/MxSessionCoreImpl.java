/*
 * Runs one live meeting session on top of a LiveSessionInteractor: it starts or joins a meet,
 * exposes roster, recording, mute, lock and role operations, and owns at most one provider per
 * media component (chat, VoIP audio, video, screen share, file presenting). Interactor events
 * arrive through the listener interfaces this class implements and are relayed to the app-facing
 * listeners; connection changes are also fanned out to each provider held in the components list.
 * Most app-facing calls first check the calling thread and the sessionValid flag: join and start
 * calls must run off the main thread, while end, quit, mute and recording calls must run on it.
 * Each provider field is filled by its join call and cleared by its reset method, quitSession or
 * cleanup, with the components list kept in step. After cleanup the interactor and SDK references
 * are null, so the null-checked getters fall back to defaults.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.SessionError;
import android.content.Context;
import android.graphics.Bitmap;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.model.interactor.LiveSessionInteractorImpl;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.core.internal.ServerLogListener;
import com.belrazo.core.internal.UnmutePeersCallback;
import com.belrazo.core.internal.UnmutePeersResponseListener;
import com.belrazo.core.internal.MuteAllPeersCallback;
import com.belrazo.core.internal.MuteAllPeersResponseListener;
import com.belrazo.core.internal.NoOpResponseListener;
import com.belrazo.core.internal.StartRecordingCallback;
import com.belrazo.core.internal.NoOpBooleanCallback;
import com.belrazo.core.internal.DtmfCallback;
import com.belrazo.core.internal.NoOpInteractorCallback;
import com.belrazo.core.internal.ReclaimHostCallback;
import com.belrazo.core.internal.SessionCallbackAdapter;
import com.belrazo.core.internal.ChatLeftListener;
import com.belrazo.core.internal.JoinChatCallback;
import com.belrazo.core.internal.VideoLeftListener;
import com.belrazo.core.internal.VoipLeftListener;
import com.belrazo.core.internal.JoinVideoCallback;
import com.belrazo.core.internal.SessionVoipRosterListener;
import com.belrazo.core.internal.ScreenShareLifeCycleListener;
import com.belrazo.core.internal.JoinAudioCallback;
import com.belrazo.core.internal.ScreenShareStartCallback2;
import com.belrazo.core.internal.JoinScreenShareCallback;
import com.belrazo.core.internal.FilePresentingStoppedListener;
import com.belrazo.core.internal.JoinFilePresentingCallback;
import com.belrazo.core.internal.BooleanCallback;
import com.belrazo.core.internal.MeetMuteResponseListener;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ChatProvider;
import com.belrazo.meetsdk.FilePresentingProvider;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.audio.AudioProviderImpl;
import com.belrazo.meetsdk.audio.MxVoipProvider;
import com.belrazo.meetsdk.chat.ChatProviderImpl;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.meetsdk.screenshare.MxScreenShareProviderImpl;
import com.belrazo.meetsdk.video.MxVideoProviderImp;
import com.belrazo.mxtracer.MXTracer;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class MxSessionCoreImpl extends MxSession implements MxSessionProvider, LiveSessionInteractor.OnLiveSessionEventListener, LiveSessionInteractor.OnSessionRosterEventsListener, LiveSessionInteractor.OnComponentStartedListener {
    /**
     * Set in the constructor and set to null only by cleanup; nearly every query and command
     * delegates to it, so most methods test it for null first and return a default or do nothing
     * when it is gone.
     */
    public LiveSessionInteractorImpl liveSessionInteractor;
    public MxBinderSdk binderSdk;
    /**
     * App listener passed to joinSession; it receives participant, recording, reconnect, lock and
     * end events relayed from the interactor callbacks below.
     */
    public MxSession.OnSessionEventListener sessionEventListener;
    /**
     * Receives session expiry, elapsed-time and the first up-to-date notification; set only
     * through setMxSessionEventListener.
     */
    public MxSessionProvider.MxSessionEventListener mxSessionEventListener;
    /**
     * Told when the session is over: by forceEndSession or quitSession when no interactor exists,
     * by onSessionEnded for ends this side did not request, and after a reconnect timeout.
     */
    public MxSessionProvider.OnLifeCycleEventListener lifeCycleListener;
    public MxSessionProvider.OnRosterRoleChangedListener rosterRoleChangedListener;
    public ChatProviderImpl chatProvider;
    public AudioProviderImpl audioProvider;
    public MxVideoProviderImp videoProvider;
    public MxScreenShareProviderImpl screenShareProvider;
    public FilePresentingProviderImpl filePresentingProvider;
    /**
     * Mirrors the non-null provider fields so reconnect, reconnected and timeout events can be
     * delivered to every active provider in one loop; each join adds its provider here and each
     * reset removes it again.
     */
    public final ArrayList<MxComponent> components = new ArrayList<>();
    /**
     * True from the moment forceEndSession or quitSession hands the request to the interactor
     * until cleanup clears it; exposed through isEnding.
     */
    public boolean mIsEnding;
    /**
     * Gate for most public operations; it is only changed through setSessionValid and cleanup, so
     * until someone sets it true, joins, mutes and recording calls fail with ERR_SESSION_INVALID.
     */
    public boolean sessionValid = false;
    /**
     * Set by forceEndSession and quitSession so that onSessionEnded does not report an end this
     * side asked for as if it came from elsewhere.
     */
    public boolean endRequested = false;
    /**
     * Latch that lets onSessionUpdated deliver onSessionUpToDate only once per session object.
     */
    public boolean meetInfoUpdated;
    public final Context context;

    /**
     * Builds the interactor immediately, so queries are usable right after construction even
     * before joinSession; connectId is not used by this constructor.
     */
    public MxSessionCoreImpl(Context context, MxBinderSdk sdk, String connectId) {
        Log.i("MxSessionCoreImpl", "MxSessionCoreImpl context=" + context);
        this.context = context;
        Log.w("MxSessionCoreImpl", "init sdk=" + sdk);
        this.binderSdk = sdk;
        this.liveSessionInteractor = new LiveSessionInteractorImpl();
        // This object is passed for both listener parameters, since it implements both the session
        // event and roster event interfaces.
        this.liveSessionInteractor.init(sdk, this, this);
        this.liveSessionInteractor.setOnComponentStatusListener(this);
        this.meetInfoUpdated = false;
        // Routes tracer output into this session's server log; cleanup resets the tracer listener
        // to null so it no longer refers to this instance.
        MXTracer.setServerLogListener(new ServerLogListener(this));
    }

    /**
     * Delegates the comparison to the interactor; when the interactor is null nothing happens and
     * the callback is never called.
     */
    @Override
    public void IsSameUser(SessionRoster r1, SessionRoster r2, final Interactor.Callback<Void> callback) {
        if (this.liveSessionInteractor != null) {
            this.liveSessionInteractor.sameUser(r1, r2, callback);
        }

    }

    /**
     * Shared by startRecording, pauseRecording, resumeRecording and stopRecording: sends a
     * SET_RECORDING_STATE request aimed at the session's binder, with the numeric code of the
     * requested status in the "state" field.
     */
    public final void setRecordingStatus(MxSessionProvider.MxRecordingStatus status, final ApiCallback callback) {
        JsonRequest req = new JsonRequest("SET_RECORDING_STATE");
        req.setObjectId(this.liveSessionInteractor.getBinderId());
        // A fresh random id per request lets the response listener match this particular reply.
        req.setRequestId(UUID.randomUUID().toString());
        req.addDataItem("state", status.value());
        // The outcome reaches the caller only through RecordingStateResponseListener, which is
        // given this session and the caller's callback.
        this.binderSdk.sendRequest(req, new RecordingStateResponseListener(this, callback));
    }

    /**
     * Drops the file presenting provider so a later joinFilePresenting can create a new one, since
     * that join fails while the field is non-null.
     */
    public final void resetFileShareProvider() {
        Log.i("MxSessionCoreImpl", "resetFileShareProvider mFilePresentingProvider=" + this.filePresentingProvider);

        if (this.filePresentingProvider != null) {
            // Removed from the list before cleanup so later reconnect fan-outs no longer reach a
            // provider that has been torn down.
            this.components.remove(this.filePresentingProvider);
            this.filePresentingProvider.cleanup();
            this.filePresentingProvider = null;
        }

    }

    /**
     * Same teardown as the file provider; both joinScreenShare and startScreenShare refuse to run
     * while this field is set, so clearing it re-enables them.
     */
    public final void resetScreenShareProvider() {
        Log.i("MxSessionCoreImpl", "resetScreenShareProvider mSShareProvider=" + this.screenShareProvider);

        if (this.screenShareProvider != null) {
            this.components.remove(this.screenShareProvider);
            this.screenShareProvider.cleanup();
            this.screenShareProvider = null;
        }

    }

    /**
     * Full teardown: resets the flags, detaches tracing, releases the interactor, then resets each
     * provider and finally drops the listeners and SDK reference; the object is not meant to be
     * reused afterwards.
     */
    @Override
    public void cleanup() {
        // Logged while the interactor still exists, so this line can still reach the server log.
        logAtLevel(500, "cleanup");
        // Clearing sessionValid here makes every later gated call fail with ERR_SESSION_INVALID
        // instead of touching released objects.
        this.mIsEnding = false;
        this.sessionValid = false;
        MXTracer.setServerLogListener(null);
        if (this.liveSessionInteractor != null) {
            this.liveSessionInteractor.cleanup();
            this.liveSessionInteractor = null;
        }

        Log.w("MxSessionCoreImpl", "clearComponentsBeforeFinish");
        this.postServerLog("MxSessionCoreImpl", "clearComponentsBeforeFinish ");
        this.resetVideoProvider();
        // Chat has no reset method of its own, so its removal, cleanup and nulling are done inline
        // in the same order as the other providers.
        if (this.chatProvider != null) {
            this.components.remove(this.chatProvider);
            this.chatProvider.cleanup();
            this.chatProvider = null;
        }

        this.resetVoipProvider();
        this.resetScreenShareProvider();
        this.resetFileShareProvider();
        // The reset calls have already removed each provider; clearing covers any entry still
        // present.
        this.components.clear();
        this.sessionEventListener = null;
        this.lifeCycleListener = null;
        this.binderSdk = null;
    }

    /**
     * Removes and cleans up the video provider and clears the field, which lets joinVideo succeed
     * again later.
     */
    public final void resetVideoProvider() {
        Log.i("MxSessionCoreImpl", "resetVideoProvider mVideoProvider=" + this.videoProvider);

        if (this.videoProvider != null) {
            this.components.remove(this.videoProvider);
            this.videoProvider.cleanup();
            this.videoProvider = null;
        }

    }

    /**
     * Same pattern for VoIP audio; once cleared, mute and unmute calls switch to the server
     * request path and new roster updates get a null audio status.
     */
    public final void resetVoipProvider() {
        Log.w("MxSessionCoreImpl", "resetVoipProvider mAudioProvider=" + this.audioProvider);
        this.postServerLog("MxSessionCoreImpl", "resetVoipProvider mAudioProvider=" + this.audioProvider);
        if (this.audioProvider != null) {
            this.components.remove(this.audioProvider);
            this.audioProvider.cleanup();
            this.audioProvider = null;
        }

    }

    /**
     * Passes straight to the interactor; with no interactor the call is dropped and the callback
     * never fires.
     */
    public void expelUser(SessionRoster p, final Interactor.Callback<Void> callback) {
        if (this.liveSessionInteractor != null) {
            this.liveSessionInteractor.expelUser(p, callback);
        }

    }

    /**
     * Asks the interactor for the public viewing link of the meet recording; nothing happens if
     * the interactor is gone.
     */
    @Override
    public void fetchMeetRecordingPublicViewUrl(OnRequestPublicViewUrlCallback callback) {
        if (this.liveSessionInteractor != null) {
            this.liveSessionInteractor.fetchMeetRecordingPublicViewUrl(callback);
        }

    }

    /**
     * Ends the meet for everyone. Order of checks: calling thread, then sessionValid, then whether
     * an interactor exists to send the end request.
     */
    @Override
    public void forceEndSession(final ApiCallback<Void> callback) {
        // failIfNotInMainThread has already reported ERR_NOT_IN_MAIN_THREAD to the callback when
        // it returns true, so this method simply returns.
        if (!failIfNotInMainThread("forceEndSession failed because of not in main thread", callback)) {
            this.postServerLog("MxSessionCoreImpl", "forceEndSession mSessionValid=" + this.sessionValid);
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "Force end session failed because of invalid session");
            } else {
                Log.i("MxSessionCoreImpl", "forceEndSession start");
                if (this.liveSessionInteractor != null) {
                    this.postServerLog("MxSessionCoreImpl", "endSession callback=" + callback);
                    // Both flags are set before the request goes out, so an onSessionEnded that
                    // arrives while it is in flight is not reported as an unrequested end.
                    this.endRequested = true;
                    this.mIsEnding = true;
                    Log.i("MxSessionCoreImpl", "endSession: mIsEnding={}", true);
                    // Completion and failure are reported by EndMeetCallback, which holds this
                    // session and the caller's callback.
                    this.liveSessionInteractor.endMeet(new EndMeetCallback(this, callback));
                } else {
                    // Without an interactor there is nothing to end remotely, so the session is
                    // treated as already over and the caller gets success.
                    if (this.lifeCycleListener != null) {
                        this.lifeCycleListener.onSessionEnded();
                    }

                    if (callback != null) {
                        callback.onCompleted(null);
                    }

                    Log.w("MxSessionCoreImpl", "endSession, session isn't in progress!");
                }

            }
        }
    }

    /**
     * Pages of the session binder, or null (not an empty list) when the interactor is gone.
     */
    @Override
    public List<EntityBase> getAllPages() {
        return this.liveSessionInteractor != null ? this.liveSessionInteractor.getAllPages() : null;
    }

    @Override
    public BinderObject getBinderObject() {
        return this.liveSessionInteractor != null ? this.liveSessionInteractor.getBinderObject() : null;
    }

    /**
     * Plain accessor; null whenever no file presenting join is active.
     */
    public FilePresentingProviderImpl getFilePresentingProvider() {
        return this.filePresentingProvider;
    }

    @Override
    public LiveSessionInteractor getLiveSessionInteractor() {
        return this.liveSessionInteractor;
    }

    /**
     * Only screen share supplies a monitor bitmap; without that provider the result is null.
     */
    @Override
    public Bitmap getMonitorBitmap() {
        if (this.screenShareProvider != null) {
            return this.screenShareProvider.getMonitorBitmap();
        } else {
            return null;
        }
    }

    /**
     * Returns the raw provider-level status, falling back to STOPPED both for an invalid session
     * and a missing interactor.
     */
    @Override
    public MxSessionProvider.MxRecordingStatus getMxRecordingStatus() {
        if (!this.sessionValid) {
            Log.e("MxSessionCoreImpl", "Get recording status failed because of invalid session");
            return MxSessionProvider.MxRecordingStatus.STOPPED;
        } else {
            // The interactor reports an integer state that MxRecordingStatus.valueOf converts into
            // the enum.
            return this.liveSessionInteractor == null ? MxSessionProvider.MxRecordingStatus.STOPPED : MxSessionProvider.MxRecordingStatus.valueOf(this.liveSessionInteractor.getRecordingState());
        }
    }

    /**
     * Returns null both for an invalid session and a missing interactor; otherwise the
     * interactor's roster entry for the local user.
     */
    @Override
    public Participant getMyself() {
        if (!this.sessionValid) {
            Log.e("MxSessionCoreImpl", "Get myself failed because of invalid session");
            return null;
        } else if (this.liveSessionInteractor == null) {
            return null;
        } else {
            return this.liveSessionInteractor.getMyRoster();
        }
    }

    /**
     * Three different empty results: null when called off the main thread, an empty list when the
     * session is invalid, and null when the interactor is gone.
     */
    @Override
    public List<Participant> getParticipants() {
        // A null callback is passed, so the only signal for a wrong thread is the null return and
        // the error log line.
        if (failIfNotInMainThread("forceEndSession failed because of not in main thread", null)) {
            return null;
        } else if (!this.sessionValid) {
            Log.e("MxSessionCoreImpl", "Get participants failed because of invalid session");
            return new ArrayList<>();
        } else if (this.liveSessionInteractor != null) {
            return this.liveSessionInteractor.getParticipants();
        } else {
            return null;
        }
    }

    /**
     * The interactor's presenter is cast to SessionRoster, so it must be one whenever it is
     * non-null.
     */
    @Override
    public SessionRoster getPresenter() {
        return this.liveSessionInteractor == null ? null : (SessionRoster) this.liveSessionInteractor.getPresenter();
    }

    /**
     * Collapses the provider-level recording state into the three public values. Example: STOPPED
     * gives None, STARTED or RESUMED give Started, PAUSED gives Paused, and any other code also
     * gives None.
     */
    @Override
    public MxSession.RecordingStatus getRecordingStatus() {
        if (!this.sessionValid) {
            Log.e("MxSessionCoreImpl", "Get recording status failed because of invalid session");
            return MxSession.RecordingStatus.None;
        } else if (this.liveSessionInteractor == null) {
            return MxSession.RecordingStatus.None;
        } else {
            // The state is read once here and converted again for each comparison below.
            int state = this.liveSessionInteractor.getRecordingState();
            if (MxSessionProvider.MxRecordingStatus.valueOf(state) == MxSessionProvider.MxRecordingStatus.STOPPED) {
                return MxSession.RecordingStatus.None;
            } else if (MxSessionProvider.MxRecordingStatus.valueOf(state) != MxSessionProvider.MxRecordingStatus.RESUMED && MxSessionProvider.MxRecordingStatus.valueOf(state) != MxSessionProvider.MxRecordingStatus.STARTED) {
                return MxSessionProvider.MxRecordingStatus.valueOf(state) == MxSessionProvider.MxRecordingStatus.PAUSED ? MxSession.RecordingStatus.Paused : MxSession.RecordingStatus.None;
            } else {
                return MxSession.RecordingStatus.Started;
            }
        }
    }

    /**
     * Plain accessor with a log line; null whenever neither screen share join nor start is active.
     */
    public MxScreenShareProviderImpl getScreenShareProvider() {
        Log.i("MxSessionCoreImpl", "getScreenShareProvider mSShareProvider=" + this.screenShareProvider);

        return this.screenShareProvider;
    }

    /**
     * An invalid session yields an empty string, while a valid session whose interactor is already
     * gone yields null, so callers must handle both.
     */
    @Override
    public String getSessionId() {
        if (!this.sessionValid) {
            Log.e("MxSessionCoreImpl", "Get Session Id failed because of invalid session");
            return "";
        } else {
            return this.liveSessionInteractor != null ? this.liveSessionInteractor.getSessionKey() : null;
        }
    }

    /**
     * Starts from an empty topic and only replaces it when the interactor is still present.
     */
    @Override
    public String getSessionTopic() {
        String topicName = "";
        if (this.liveSessionInteractor != null) {
            topicName = this.liveSessionInteractor.getSessionTopic();
        }

        return topicName;
    }

    /**
     * Page currently being shared according to the interactor, or null without one.
     */
    @Override
    public BinderPage getSharingPage() {
        return this.liveSessionInteractor == null ? null : this.liveSessionInteractor.getSharingPage();
    }

    /**
     * Reads the dial-in numbers from the binder property "telephone_numbers" and pairs them up;
     * any failure or shape mismatch leaves the result empty rather than throwing.
     */
    @Override
    public List<MxSession.PhoneNumberInfo> getTelephonyCallinNumbers() {
        this.postServerLog("MxSessionCoreImpl", "getTelephonyCallinNumbers mSessionValid=" + this.sessionValid);
        if (!this.sessionValid) {
            Log.e("MxSessionCoreImpl", "Get phone number info failed because of invalid session");
            return new ArrayList<>();
        } else {
            ArrayList<MxSession.PhoneNumberInfo> numbersInfo = new ArrayList<>();
            if (this.liveSessionInteractor == null) {
                Log.e("MxSessionCoreImpl", "getNumbersInfo: the mLiveSession is invalid!");
                return numbersInfo;
            } else {
                // The property is read from the SDK by the session's binder id, not from the
                // interactor itself.
                String jsonStringPhoneNumbers = this.binderSdk.getPropertyStringValue(this.liveSessionInteractor.getBinderId(), null, "telephone_numbers");
                Log.i("MxSessionCoreImpl", "jsonStringPhoneNumbers = " + jsonStringPhoneNumbers);
                this.postServerLog("MxSessionCoreImpl", "getTelephonyCallinNumbers jsonStringPhoneNumbers=" + jsonStringPhoneNumbers);
                // A property value with no characters skips parsing and returns the empty list.
                if (jsonStringPhoneNumbers.length() > 0) {
                    try {
                        // First array holds the numbers, second array the matching locations
                        JSONArray infos = new JSONArray(jsonStringPhoneNumbers);
                        // Arrays with fewer than two entries are ignored. Example:
                        // [["n1","n2"],["loc1","loc2"]] passes here and yields two entries,
                        // n1/loc1 and n2/loc2.
                        if (infos.length() > 1) {
                            JSONArray numbers = (JSONArray) infos.get(0);
                            JSONArray locations = (JSONArray) infos.get(1);
                            // Pairs are built only when both arrays have the same length; for
                            // example, three numbers and two locations produce no entries at all.
                            if (numbers.length() == locations.length()) {
                                for (int i = 0; i < numbers.length(); ++i) {
                                    MxSession.PhoneNumberInfo info = new MxSession.PhoneNumberInfo();
                                    info.number = numbers.getString(i);
                                    info.location = locations.getString(i);
                                    numbersInfo.add(info);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed value is logged and the list keeps whatever entries were
                        // added before the exception.
                        e.printStackTrace();
                        Log.e("MxSessionCoreImpl", "getNumbersInfo: the mLiveSession is invalid!");
                    }
                }

                return numbersInfo;
            }
        }
    }

    /**
     * The user binder tied to the session, or null once the interactor is released.
     */
    @Override
    public UserBinder getUserBinder() {
        return this.liveSessionInteractor != null ? this.liveSessionInteractor.getUserBinder() : null;
    }

    /**
     * Version is fixed in code: major 3, minor 0 and the API version as the third part, so the
     * result is always "3.0.3".
     */
    @Override
    public String getVersion() {
        int APIVersion = 3;
        String VERSION = String.format("%d.%d.%d", new Object[]{3, 0, APIVersion});
        return VERSION;
    }

    /**
     * Tells whether the session has pages worth saving; a sole screen share page does not count.
     */
    @Override
    public boolean hasFilesToSave() {
        if (this.liveSessionInteractor == null) {
            return false;
        } else {
            // Example: one page that is a screen share gives false, one ordinary page gives true,
            // two or more pages give true, and zero pages give false.
            return this.liveSessionInteractor.getAllPages().size() == 1 ? !((BinderPage) this.liveSessionInteractor.getAllPages().get(0)).isScreenShare() : this.liveSessionInteractor.getAllPages().size() > 0;
        }
    }

    /**
     * The caller's ApiCallback is adapted through SessionCallbackAdapter for the interactor;
     * without an interactor nothing is sent and the callback never fires.
     */
    @Override
    public void inviteToMeet(List<String> emails, List<String> phoneNumbers, List<String> sipUserIds, List<String> sipPstnCodes, Map<String, List<String>> groupIds, String welcomeMessage, ApiCallback<Void> callback) {
        if (this.liveSessionInteractor != null) {
            this.liveSessionInteractor.inviteToMeet(emails, phoneNumbers, sipUserIds, sipPstnCodes, groupIds, welcomeMessage, new SessionCallbackAdapter(callback));
        }

    }

    /**
     * Defined as the opposite of isHost, so with no interactor isHost is false and this returns
     * true.
     */
    @Override
    public boolean isAttendee() {
        return !this.isHost();
    }

    /**
     * Audio conference readiness from the interactor, false once the interactor is released.
     */
    @Override
    public boolean isAudioConfReady() {
        return this.liveSessionInteractor != null ? this.liveSessionInteractor.isAudioConfReady() : false;
    }

    /**
     * Reports whether a component is running in the meet according to the interactor, which covers
     * components started by other participants too, not only providers held here.
     */
    @Override
    public boolean isComponentStarted(MxSession.ComponentType type) {
        if (!this.sessionValid) {
            Log.e("MxSessionCoreImpl", "Get component status because of invalid session");
            return false;
        } else if (this.liveSessionInteractor == null) {
            return false;
        } else {
            boolean isStarted = false;
            switch (type) {
                case Audio:
                    isStarted = this.liveSessionInteractor.isAudioStarted();
                    break;
                case Video:
                    isStarted = this.liveSessionInteractor.isVideoStarted();
                    break;
                case FilePresenting:
                    isStarted = this.liveSessionInteractor.isFileShareStarted();
                    break;
                case ScreenShare:
                    isStarted = this.liveSessionInteractor.isScreenShareStarted();
                    break;
                case Chat:
                    isStarted = this.liveSessionInteractor.isChatStarted();
                    break;
                default:
                    break;
            }

            // The result is also posted to the server log for each query.
            this.postServerLog("MxSessionCoreImpl", "isComponentStarted type=" + type + "\uff0c isStarted=" + isStarted);
            return isStarted;
        }
    }

    /**
     * True between an end or quit request and cleanup.
     */
    public boolean isEnding() {
        return this.mIsEnding;
    }

    /**
     * Same source as isComponentStarted for FilePresenting, but without the sessionValid check.
     */
    @Override
    public boolean isFilePresenting() {
        return this.liveSessionInteractor != null ? this.liveSessionInteractor.isFileShareStarted() : false;
    }

    @Override
    public boolean isFlexible() {
        return this.liveSessionInteractor == null ? false : this.liveSessionInteractor.isFlexible();
    }

    @Override
    public boolean isHost() {
        return this.liveSessionInteractor == null ? false : this.liveSessionInteractor.isHost();
    }

    /**
     * Lock state from the interactor; false when it is gone. Not an override, unlike most queries
     * here.
     */
    public boolean isMeetLocked() {
        return this.liveSessionInteractor != null ? this.liveSessionInteractor.isMeetLocked() : false;
    }

    @Override
    public boolean isOtherVideoStarted() {
        return this.liveSessionInteractor == null ? false : this.liveSessionInteractor.isOtherVideoStarted();
    }

    @Override
    public boolean isPresenter() {
        return this.liveSessionInteractor == null ? false : this.liveSessionInteractor.isPresenter();
    }

    @Override
    public boolean isScreenShareConfReady() {
        return this.liveSessionInteractor == null ? false : this.liveSessionInteractor.isScreenShareConfReady();
    }

    /**
     * Same source as isComponentStarted for ScreenShare, but without the sessionValid check.
     */
    @Override
    public boolean isScreenSharing() {
        return this.liveSessionInteractor != null ? this.liveSessionInteractor.isScreenShareStarted() : false;
    }

    @Override
    public boolean isVideoConfReady() {
        return this.liveSessionInteractor == null ? false : this.liveSessionInteractor.isVideoConfReady();
    }

    /**
     * Joins the session's audio through VoIP. Must be called off the main thread, requires both
     * listener and callback, and fails if a VoIP provider already exists.
     */
    @Override
    public void joinAudioWithVoip(boolean isMuted, VoipProvider.OnVoipEventListener onVoipEventListener, ApiCallback<VoipProvider> callback) throws Exception {
        this.postServerLog("MxSessionCoreImpl", "joinAudioWithVoip isMuted=" + isMuted);
        // Unlike the end, mute and recording calls, joins assert they are not on the main thread;
        // the assertion is made by MxSessionManager.
        MxSessionManager.assertNonMainThread();
        // Null arguments are a programming error here and raise an exception rather than a
        // callback failure, because there may be no callback to report to.
        if (callback != null && onVoipEventListener != null) {
            if (!this.sessionValid) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                Log.e("MxSessionCoreImpl", "Join audio with voip failed because of invalid session");
            } else if (this.audioProvider != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_VOIP_ALREADY_IN_PROGRESS));
            } else {
                this.logAtLevel(500, "joinAudioWithVoip start");
                // The provider is stored and listed before it is initialized and joined, so
                // reconnect events already reach it while the join is in progress.
                this.audioProvider = new AudioProviderImpl(this.context);
                this.components.add(this.audioProvider);
                // initWith must come before joinVoip so the provider has the SDK and interactor to
                // join with.
                this.audioProvider.initWith(this.binderSdk, this.liveSessionInteractor);
                // These listeners hold this session, which lets the provider report its departure
                // and roster audio changes back here.
                this.audioProvider.setOnLeftListener(new VoipLeftListener(this));
                this.audioProvider.setOnRosterEventListener(new SessionVoipRosterListener(this));
                MxVoipProvider.VoipConfig config = new MxVoipProvider.VoipConfig();
                config.isMuted = isMuted;
                // The mute flag is passed both in the config and to JoinAudioCallback, which
                // receives the caller's callback.
                this.audioProvider.joinVoip(config, onVoipEventListener, new JoinAudioCallback(this, isMuted, callback));
            }
        } else {
            throw new Exception("Callback and listen can not be null while join component!");
        }
    }

    /**
     * Same join pattern as VoIP: off the main thread, non-null arguments, valid session, no
     * existing chat provider.
     */
    @Override
    public void joinChat(ChatProvider.OnChatEventListener listener, ApiCallback<ChatProvider> callback) throws Exception {
        this.postServerLog("MxSessionCoreImpl", "joinChat mSessionValid=" + this.sessionValid);
        MxSessionManager.assertNonMainThread();
        if (callback != null && listener != null) {
            if (!this.sessionValid) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                Log.e("MxSessionCoreImpl", "Join chat failed because of invalid session");
            } else if (this.chatProvider != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_CHAT_ALREADY_IN_PROGRESS));
                this.logAtLevel(200, "joinChat chat_already_in_progress");
            } else {
                this.logAtLevel(500, "joinChat start");
                // Chat needs no separate init step; the SDK and interactor go in through the
                // constructor.
                this.chatProvider = new ChatProviderImpl(this.binderSdk, this.liveSessionInteractor);
                this.components.add(this.chatProvider);
                // ChatLeftListener holds this session so the provider can report its departure
                // back here.
                this.chatProvider.setChatLeftListener(new ChatLeftListener(this));
                this.chatProvider.joinChat(listener, new JoinChatCallback(this, callback));
            }
        } else {
            this.postServerLog("MxSessionCoreImpl", "joinChat Callback and listen can not be null while join component!");
            throw new Exception("Callback and listen can not be null while join component!");
        }
    }

    /**
     * Same join pattern for file presenting, with an explicit init between wiring the lifecycle
     * listener and joining the share.
     */
    @Override
    public void joinFilePresenting(FilePresentingProvider.OnFilePresentingEventListener listener, ApiCallback<FilePresentingProvider> apiCallback) throws Exception {
        this.postServerLog("MxSessionCoreImpl", "joinFilePresenting mSessionValid=" + this.sessionValid);
        MxSessionManager.assertNonMainThread();
        Log.i("MxSessionCoreImpl", "joinFilePresenting listener=" + listener);
        if (apiCallback != null && listener != null) {
            if (!this.sessionValid) {
                apiCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                Log.e("MxSessionCoreImpl", "Join file presenting failed because of invalid session");
            } else if (this.filePresentingProvider != null) {
                apiCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_ALREADY_IN_PROGRESS));
            } else {
                this.filePresentingProvider = new FilePresentingProviderImpl(this.context, this.binderSdk, this.liveSessionInteractor);
                this.components.add(this.filePresentingProvider);
                // The lifecycle listener is set before init so a stop during setup can already be
                // reported to this session.
                this.filePresentingProvider.setLifecycleListener(new FilePresentingStoppedListener(this));
                this.filePresentingProvider.init();
                this.filePresentingProvider.joinShare(listener, new JoinFilePresentingCallback(this, apiCallback));
            }
        } else {
            throw new Exception("Callback and listen can not be null while join component!");
        }
    }

    /**
     * Joins a screen share started by someone else; startScreenShare uses the same provider slot
     * to present the local screen, so only one of the two can be active.
     */
    @Override
    public void joinScreenShare(ScreenShareProvider.OnScreenShareEventListener listener, ApiCallback<ScreenShareProvider> callback) throws Exception {
        this.postServerLog("MxSessionCoreImpl", "joinScreenShare mSessionValid=" + this.sessionValid);
        MxSessionManager.assertNonMainThread();
        if (callback != null && listener != null) {
            if (!this.sessionValid) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                Log.e("MxSessionCoreImpl", "Join screen share failed because of invalid session");
            } else if (this.screenShareProvider != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_IN_PROGRESS));
            } else {
                this.postServerLog("MxSessionCoreImpl", "joinScreenShare create Provider");
                this.screenShareProvider = new MxScreenShareProviderImpl(this.context, this.binderSdk, this.liveSessionInteractor);
                this.components.add(this.screenShareProvider);
                this.screenShareProvider.setOnLifeCycleEventListener(new ScreenShareLifeCycleListener(this));
                // init runs after the listener is attached and before joining, the same order
                // startScreenShare uses.
                this.screenShareProvider.init();
                this.screenShareProvider.joinScreenShare(listener, new JoinScreenShareCallback(this, callback));
            }
        } else {
            throw new Exception("Callback and listen can not be null while join component!");
        }
    }

    /**
     * Wraps the plain SessionConfig in an MxSessionConfig and delegates to the overload that does
     * the work.
     */
    @Override
    public void joinSession(MxSessionProvider.SessionConfig config, ApiCallback<String> callback, MxSession.OnSessionEventListener onSessionEventListener) {
        Log.w("MxSessionCoreImpl", "joinSession with SessionConfig");
        MxSessionProvider.MxSessionConfig mConfig = new MxSessionProvider.MxSessionConfig(config);
        this.joinSession(mConfig, callback, onSessionEventListener);
    }

    /**
     * Same join pattern for video: provider created, listed, initialized with the SDK and
     * interactor, then joined.
     */
    @Override
    public void joinVideo(VideoProvider.OnVideoEventListener listener, ApiCallback<VideoProvider> callback) throws Exception {
        this.postServerLog("MxSessionCoreImpl", "joinAudioWithVoip mSessionValid=" + this.sessionValid);
        MxSessionManager.assertNonMainThread();
        if (callback != null && listener != null) {
            if (!this.sessionValid) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                Log.e("MxSessionCoreImpl", "Join video failed because of invalid session");
            } else if (this.videoProvider != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_VIDEO_ALREADY_IN_PROGRESS));
            } else {
                this.logAtLevel(500, "joinVideo start");
                this.videoProvider = new MxVideoProviderImp(this.context);
                this.components.add(this.videoProvider);
                this.videoProvider.initWith(this.binderSdk, this.liveSessionInteractor);
                // VideoLeftListener holds this session so the provider can report its departure
                // back here.
                this.videoProvider.setOnLeftListener(new VideoLeftListener(this));
                this.videoProvider.joinVideo(listener, new JoinVideoCallback(this, callback));
            }
        } else {
            throw new Exception("Callback and listen can not be null while join component!");
        }
    }

    /**
     * Forwards to the interactor; with no interactor the request is dropped without calling back.
     */
    public void lockMeet(final Interactor.Callback<Void> callback) {
        if (this.liveSessionInteractor != null) {
            this.liveSessionInteractor.lockMeet(callback);
        }

    }

    /**
     * Mutes everyone, choosing the path by whether this session has joined VoIP: through the audio
     * provider if so, otherwise through a MUTE_ALL_V2 request to the server.
     */
    @Override
    public void muteAllPeers(ApiCallback<Void> callback) {
        if (!failIfNotInMainThread("mute all peers failed because of not in main thread", callback)) {
            Log.i("MxSessionCoreImpl", "muteOthers()");
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "Mute all failed because of invalid session");
            } else if (this.audioProvider != null) {
                this.postServerLog("MxSessionCoreImpl", "muteAllPeers going through Audio Server ");
                this.audioProvider.muteAll(new MuteAllPeersCallback(this, callback));
            } else {
                this.postServerLog("MxSessionCoreImpl", "muteAllPeers going through BIZ Server ");
                // The request targets the session binder and gets its own random request id; the
                // reply goes to MuteAllPeersResponseListener.
                JsonRequest req = new JsonRequest("MUTE_ALL_V2");
                req.setObjectId(this.liveSessionInteractor.getBinderId());
                req.setRequestId(UUID.randomUUID().toString());
                this.binderSdk.sendRequest(req, new MuteAllPeersResponseListener(this, callback));
            }

        }
    }

    /**
     * Mutes the given participants; a null or empty list fails with ERR_INVALID_PARAMETERS, and
     * the path again depends on whether a VoIP provider exists.
     */
    @Override
    public void mutePeers(List<Participant> participants, final ApiCallback<Void> callback) {
        if (!failIfNotInMainThread("Mute peers failed because of not in main thread", callback)) {
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "Mute peers failed because of invalid session");
            } else if (participants != null && participants.size() != 0) {
                if (this.audioProvider == null) {
                    JsonRequest req = new JsonRequest("MUTE_V2");
                    req.setObjectId(this.liveSessionInteractor.getBinderId());
                    req.setRequestId(UUID.randomUUID().toString());
                    ArrayList<String> ids = new ArrayList<>();

                    // Example: three participants give a MUTE_V2 request with three ids in
                    // "roster_ids" and one reply through MeetMuteResponseListener.
                    for (Participant p : participants) {
                        ids.add(((SessionRoster) p).getId());
                    }

                    req.addDataItem("roster_ids", ids);
                    this.binderSdk.sendRequest(req, new MeetMuteResponseListener(callback));
                } else {
                    Log.d("MxSessionCoreImpl", "mutePeers going through Audio Server");

                    // On the audio path one mute request is sent per participant, each with its
                    // own BooleanCallback around the same caller callback.
                    for (Participant pp : participants) {
                        this.postServerLog("MxSessionCoreImpl", "mutePeers going through Audio Server p=" + pp);
                        this.audioProvider.mutePeer(pp.getParticipantId(), new BooleanCallback(callback));
                    }
                }

            } else {
                Log.e("MxSessionCoreImpl", "Mute peers failed because of participant list is empty");
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS));
                }

            }
        }
    }

    /**
     * Relays a component start from the interactor to the app listener, but only for a component
     * this session does not already hold a provider for.
     */
    @Override
    public void onComponentStarted(MxSession.ComponentType type) {
        // Only notify for components this session has not joined itself
        boolean needNotify = false;
        switch (type) {
            case Audio:
                if (this.audioProvider == null) {
                    needNotify = true;
                }
                break;
            case Video:
                if (this.videoProvider == null) {
                    needNotify = true;
                }
                break;
            case ScreenShare:
                if (this.screenShareProvider == null) {
                    needNotify = true;
                }
                break;
            case FilePresenting:
                if (this.filePresentingProvider == null) {
                    needNotify = true;
                }
                break;
            case Chat:
                if (this.chatProvider == null) {
                    needNotify = true;
                }
                break;
            default:
                break;
        }

        // Example: video starts while videoProvider is null, so the app hears of it; if this
        // session has joined video, the event is not relayed.
        if (this.sessionEventListener != null && needNotify) {
            this.sessionEventListener.onComponentStarted(this, type);
        }

    }

    /**
     * Role changes are relayed only to the roster role listener, not to the app session listener.
     */
    @Override
    public void onHostChanged() {
        this.postServerLog("MxSessionCoreImpl", "onPresenterChanged ");
        if (this.rosterRoleChangedListener != null) {
            this.rosterRoleChangedListener.onHostChanged();
        }

    }

    /**
     * Besides the role listener, the file presenting provider is told as well, since presenting
     * depends on who the presenter is.
     */
    @Override
    public void onPresenterChanged() {
        this.postServerLog("MxSessionCoreImpl", "onPresenterChanged ");
        if (this.rosterRoleChangedListener != null) {
            this.rosterRoleChangedListener.onPresenterChanged();
        }

        if (this.filePresentingProvider != null) {
            this.filePresentingProvider.onPresenterChanged();
        }

    }

    /**
     * Refreshes the newcomer's audio status from the VoIP provider before the app listener sees
     * the participant.
     */
    @Override
    public void onRosterEnter(Participant p) {
        this.logAtLevel(500, "onRosterEnter participant=" + p);
        Log.d("MxSessionCoreImpl", "onRosterEnter participant=" + p);

        // A null participant skips the refresh but is still passed on to the listener.
        if (p != null) {
            this.updateVoipStatusFromComponent((SessionRoster) p);
        }

        if (this.sessionEventListener != null) {
            this.sessionEventListener.onParticipantJoined(this, p);
        }

    }

    /**
     * No audio refresh is needed for a participant that has gone; the event is only relayed.
     */
    @Override
    public void onRosterLeft(Participant p) {
        this.postServerLog("MxSessionCoreImpl", "onRosterLeft participant=" + p);
        if (this.sessionEventListener != null) {
            this.sessionEventListener.onParticipantLeft(this, p);
        }

    }

    /**
     * Same refresh-then-relay order as onRosterEnter, so the app listener sees an up-to-date audio
     * status.
     */
    @Override
    public void onRosterUpdate(Participant p) {
        this.logAtLevel(500, "onRosterUpdate participant=" + p);
        Log.d("MxSessionCoreImpl", "onRosterUpdate participant=" + p);

        if (p != null) {
            this.updateVoipStatusFromComponent((SessionRoster) p);
        }

        if (this.sessionEventListener != null) {
            this.sessionEventListener.onParticipantUpdated(this, p);
        }

    }

    /**
     * Connection loss: the app listener is told reconnecting started, then each provider in
     * components is told the same.
     */
    @Override
    public void onSessionDisconnected() {
        this.postServerLog("MxSessionCoreImpl", "onSessionDisconnected ");
        if (this.sessionEventListener != null) {
            this.sessionEventListener.onSessionStartReconnecting(this);
        }

        // The loop walks the list size read once before the loop starts.
        ArrayList<MxComponent> mcomponents = this.components;
        int size = mcomponents.size();
        for (int i = 0; i < size; i++) {
            mcomponents.get(i).onSessionReconnecting();
        }

    }

    /**
     * Relays an end only when this side did not request it; after forceEndSession or quitSession
     * their own callbacks report the outcome.
     */
    @Override
    public void onSessionEnded() {
        Log.w("MxSessionCoreImpl", "onSessionEnded");
        this.postServerLog("MxSessionCoreImpl", "onSessionEnded ");
        if (!this.endRequested) {
            if (this.sessionEventListener != null) {
                this.sessionEventListener.onSessionEnded(this);
            }

            if (this.lifeCycleListener != null) {
                this.lifeCycleListener.onSessionEnded();
            }
        }

    }

    /**
     * Expiry goes to the MxSessionEventListener only; the other listeners are not told.
     */
    @Override
    public void onSessionExpired() {
        Log.w("MxSessionCoreImpl", "onSessionExpired");
        this.postServerLog("MxSessionCoreImpl", "onSessionExpired ");
        if (this.mxSessionEventListener != null) {
            this.mxSessionEventListener.onSessionExpired(this);
        }

    }

    /**
     * Reads the current lock flag from the interactor at the time of the event and hands it to the
     * app listener.
     */
    @Override
    public void onSessionLockStateChange() {
        if (this.sessionEventListener != null) {
            this.sessionEventListener.onSessionLockStateChange(this.liveSessionInteractor.isMeetLocked());
        }

    }

    /**
     * Mirror of onSessionDisconnected: app listener first, then each provider in components.
     */
    @Override
    public void onSessionReconnected() {
        this.postServerLog("MxSessionCoreImpl", "onSessionReconnected ");
        if (this.sessionEventListener != null) {
            this.sessionEventListener.onSessionReconnected(this);
        }

        ArrayList<MxComponent> mcomponents = this.components;
        int size = mcomponents.size();
        for (int i = 0; i < size; i++) {
            mcomponents.get(i).onSessionReconnected();
        }

    }

    /**
     * A reconnect that gave up is final: after the app listener and each provider are told, the
     * lifecycle listener is told the session ended.
     */
    @Override
    public void onSessionReconnectingTimeout() {
        this.postServerLog("MxSessionCoreImpl", "onSessionReconnectingTimeout ");
        if (this.sessionEventListener != null) {
            this.sessionEventListener.onSessionReconnectTimeout(this);
        }

        ArrayList<MxComponent> mcomponents = this.components;
        int size = mcomponents.size();
        for (int i = 0; i < size; i++) {
            mcomponents.get(i).onSessionReconnectingTimeout();
        }

        // This runs whether or not an end was requested, unlike onSessionEnded.
        if (this.lifeCycleListener != null) {
            this.lifeCycleListener.onSessionEnded();
        }

    }

    /**
     * Converts the raw recording state with the same mapping getRecordingStatus uses and sends the
     * public value to the app listener.
     */
    @Override
    public void onSessionRecordStateChanged(int state) {
        this.postServerLog("MxSessionCoreImpl", "onSessionRecordStateChanged state=" + state);
        if (this.sessionEventListener != null) {
            // Example: state PAUSED maps to Paused, STARTED or RESUMED map to Started, STOPPED and
            // any other value map to None.
            MxSession.RecordingStatus status = MxSessionProvider.MxRecordingStatus.valueOf(state) == MxSessionProvider.MxRecordingStatus.STOPPED ? MxSession.RecordingStatus.None : (MxSessionProvider.MxRecordingStatus.valueOf(state) != MxSessionProvider.MxRecordingStatus.RESUMED && MxSessionProvider.MxRecordingStatus.valueOf(state) != MxSessionProvider.MxRecordingStatus.STARTED ? (MxSessionProvider.MxRecordingStatus.valueOf(state) == MxSessionProvider.MxRecordingStatus.PAUSED ? MxSession.RecordingStatus.Paused : MxSession.RecordingStatus.None) : MxSession.RecordingStatus.Started);
            this.sessionEventListener.onRecordingStatusChanged(this, status);
        }

    }

    /**
     * Elapsed session time in seconds goes to the MxSessionEventListener only.
     */
    @Override
    public void onSessionTimeElapsed(long timeInSeconds) {
        this.postServerLog("MxSessionCoreImpl", "onSessionTimeElapsed timeInSeconds=" + timeInSeconds);
        if (this.mxSessionEventListener != null) {
            this.mxSessionEventListener.onSessionTimeElapsed(this, timeInSeconds);
        }

    }

    /**
     * Only the first update after construction is reported as onSessionUpToDate; later updates are
     * logged and ignored.
     */
    @Override
    public void onSessionUpdated() {
        this.postServerLog("MxSessionCoreImpl", "onSessionUpdated mIsMeetInfoUpdated=" + this.meetInfoUpdated);
        Log.w("MxSessionCoreImpl", "onSessionUpdated");
        // The latch is set only after a listener has been told, so updates arriving before a
        // listener is set do not use it up.
        if (this.mxSessionEventListener != null && !this.meetInfoUpdated) {
            this.mxSessionEventListener.onSessionUpToDate(this);
            this.meetInfoUpdated = true;
        }

    }

    /**
     * Main thread and valid session required; the PAUSED state then goes out through
     * setRecordingStatus.
     */
    @Override
    public void pauseRecording(ApiCallback<Void> callback) {
        this.postServerLog("MxSessionCoreImpl", "pauseRecording mSessionValid=" + this.sessionValid);
        if (!failIfNotInMainThread("pauseRecording failed because of not in main thread", callback)) {
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "Pause recording failed because of invalid session");
            } else {
                Log.w("MxSessionCoreImpl", "pauseRecording callback=" + callback);
                this.setRecordingStatus(MxSessionProvider.MxRecordingStatus.PAUSED, callback);
            }
        }

    }

    /**
     * Server logging depends on the interactor; once it is gone, messages only produce a local
     * error line.
     */
    @Override
    public void postServerLog(String tag, String content) {
        if (this.liveSessionInteractor != null) {
            this.liveSessionInteractor.postServerLog(tag, content);
        } else {
            Log.e("MxSessionCoreImpl", "postServerLog fail to post server log because of mLiveSessionInteractor is null!");
        }

    }

    /**
     * Leaves the session without ending it for others: each provider is quit, the list cleared,
     * and then the interactor is asked to leave the meet.
     */
    @Override
    public void quitSession(final ApiCallback<Void> callback) {
        if (!failIfNotInMainThread("quitSession failed because of not in main thread", callback)) {
            this.postServerLog("MxSessionCoreImpl", "quitSession mSessionValid=" + this.sessionValid);
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "Quit session failed because of invalid session");
            } else {
                Log.w("MxSessionCoreImpl", "quitSession callback=" + callback);
                this.postServerLog("MxSessionCoreImpl", "quitComponents");
                // Providers are quit with null callbacks, so their individual results are not
                // waited for before leaving.
                if (this.chatProvider != null) {
                    this.chatProvider.quitChat(null);
                    this.chatProvider = null;
                }

                if (this.audioProvider != null) {
                    this.audioProvider.quitVoip(null);
                    this.audioProvider = null;
                }

                if (this.videoProvider != null) {
                    this.videoProvider.quitVideo(null);
                    this.videoProvider = null;
                }

                if (this.screenShareProvider != null) {
                    this.screenShareProvider.quitShare(null);
                    this.screenShareProvider = null;
                }

                if (this.filePresentingProvider != null) {
                    this.filePresentingProvider.quitShare(null);
                    this.filePresentingProvider = null;
                }

                // Clears the component list and every provider field after the quits, so a later
                // join can start fresh.
                this.components.clear();
                this.chatProvider = null;
                this.audioProvider = null;
                this.videoProvider = null;
                this.screenShareProvider = null;
                this.filePresentingProvider = null;
                if (this.liveSessionInteractor != null) {
                    this.postServerLog("MxSessionCoreImpl", "quitSession callback=" + callback);
                    // Flags are set before leaveMeet so an end event during leaving is not
                    // reported as an unrequested end.
                    this.endRequested = true;
                    this.mIsEnding = true;
                    Log.i("MxSessionCoreImpl", "quitSession: mIsEnding={}", true);
                    this.liveSessionInteractor.leaveMeet(new LeaveMeetCallback(this, callback));
                } else {
                    if (this.lifeCycleListener != null) {
                        this.lifeCycleListener.onSessionEnded();
                    }

                    if (callback != null) {
                        callback.onCompleted(null);
                    }

                    Log.w("MxSessionCoreImpl", "quitSession, session isn't in progress, don't leave session!");
                }

            }
        }
    }

    /**
     * No thread or session checks here; ReclaimHostCallback relays the result to the caller.
     */
    @Override
    public void reclaimHost(final ApiCallback<Void> callback) {
        this.postServerLog("MxSessionCoreImpl", "reclaimHost ");
        this.liveSessionInteractor.reclaimHost(new ReclaimHostCallback(callback));
    }

    /**
     * Main thread and valid session required; the RESUMED state then goes out through
     * setRecordingStatus.
     */
    @Override
    public void resumeRecording(ApiCallback<Void> callback) {
        this.postServerLog("MxSessionCoreImpl", "resumeRecording mSessionValid=" + this.sessionValid);
        if (!failIfNotInMainThread("resumeRecording failed because of not in main thread", callback)) {
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "Resume recording failed because of invalid session");
            } else {
                Log.w("MxSessionCoreImpl", "resumeRecording callback=" + callback);
                this.setRecordingStatus(MxSessionProvider.MxRecordingStatus.RESUMED, callback);
            }
        }

    }

    /**
     * DTMF tones can only go through a joined VoIP provider; otherwise the call is only logged.
     */
    public void sendDtmfCode(char code) {
        Log.i("MxSessionCoreImpl", "sendDtmfCode: code={}", code);
        if (this.audioProvider != null) {
            this.audioProvider.sendDTMF(code, new DtmfCallback());
        } else {
            Log.w("MxSessionCoreImpl", "sendDtmfCode: audio provider is invalid");
        }

    }

    /**
     * No checks, and the result goes to a no-op callback, so the caller learns of the change only
     * through onHostChanged.
     */
    @Override
    public void setHostTo(Participant p) {
        this.postServerLog("MxSessionCoreImpl", "setHostTo participant=" + p);
        this.liveSessionInteractor.setHostTo(p, new NoOpBooleanCallback());
    }

    @Override
    public void setMxSessionEventListener(MxSessionProvider.MxSessionEventListener listener) {
        this.mxSessionEventListener = listener;
    }

    @Override
    public void setOnLifeCycleEventListener(MxSessionProvider.OnLifeCycleEventListener listener) {
        this.lifeCycleListener = listener;
    }

    @Override
    public void setOnRosterRoleChangedListener(MxSessionProvider.OnRosterRoleChangedListener listener) {
        this.rosterRoleChangedListener = listener;
    }

    /**
     * Sets a numeric tag on one participant's roster entry; requires the main thread, a valid
     * session and a non-null participant.
     */
    @Override
    public void setParticipantTag(Participant p, int tag, final ApiCallback<Void> callback) {
        if (!failIfNotInMainThread("setParticipantTag failed because of not in main thread", callback)) {
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "set participant tag failed because of invalid session");
                return;
            } else if (p == null) {
                Log.e("MxSessionCoreImpl", "set participant tag failed because of null participant");
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS));
                }
                return;
            }

            JsonRequest req = com.google.android.gms.internal.places.a_2.u("ROSTER_SET_TAG");
            // The participant must be a SessionRoster; its object id and roster id address the
            // roster item being tagged.
            SessionRoster mp = (SessionRoster) p;
            req.setObjectId(mp.getObjectId());
            req.setItemId(mp.getId());
            // The tag is sent as a string. Example: tag 7 goes out as "7".
            req.addDataItem("tag", String.valueOf(tag));
            this.binderSdk.sendRequest(req, new MeetMuteResponseListener(callback));
        }
    }

    /**
     * No checks, and the result goes to a no-op callback; the change shows up through
     * onPresenterChanged.
     */
    @Override
    public void setPresenterTo(Participant p) {
        this.postServerLog("MxSessionCoreImpl", "setPresenterTo participant=" + p);
        this.liveSessionInteractor.setPresenterTo(p, new NoOpInteractorCallback());
    }

    /**
     * Only way to open the gate for joins, mutes and recording calls; cleanup closes it again.
     */
    @Override
    public void setSessionValid(boolean valid) {
        this.sessionValid = valid;
    }

    /**
     * Starts recording after checking the thread and session, refusing when the recorder is
     * already in any state other than STOPPED.
     */
    @Override
    public void startRecording(ApiCallback<String> callback) {
        this.postServerLog("MxSessionCoreImpl", "startRecording mSessionValid=" + this.sessionValid);
        // Performs the thread check inline with the same outcome failIfNotInMainThread gives.
        if (!MxSessionManager.isInMainThread()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_NOT_IN_MAIN_THREAD));
            }

            Log.e("MxSessionCoreImpl", "startRecording failed not in main thread");
        } else if (!this.sessionValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
            }

            Log.e("MxSessionCoreImpl", "Start recording failed because of invalid session");
        } else {
            Log.w("MxSessionCoreImpl", "startRecording callback=" + callback);
            // Example: a PAUSED recording counts as already started, so the request is refused
            // with ERR_RECORDING_ALREADY_STARTED.
            if (MxSessionProvider.MxRecordingStatus.valueOf(this.liveSessionInteractor.getRecordingState()) != MxSessionProvider.MxRecordingStatus.STOPPED && callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_RECORDING_ALREADY_STARTED));
                return;
            }

            // StartRecordingCallback wraps the caller's callback, which expects a String result
            // rather than Void.
            this.setRecordingStatus(MxSessionProvider.MxRecordingStatus.STARTED, new StartRecordingCallback(this, callback));
        }
    }

    /**
     * Presents the local screen, using the same provider slot and setup order as joinScreenShare
     * but calling startScreenShare on it.
     */
    @Override
    public void startScreenShare(ScreenShareProvider.OnScreenShareEventListener listener, ApiCallback<ScreenShareProvider> callback) throws Exception {
        this.postServerLog("MxSessionCoreImpl", "startScreenShare mSessionValid=" + this.sessionValid);
        MxSessionManager.assertNonMainThread();
        if (callback != null && listener != null) {
            if (!this.sessionValid) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                Log.e("MxSessionCoreImpl", "Start screen share failed because of invalid session");
            } else if (this.screenShareProvider != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_IN_PROGRESS));
            } else {
                this.postServerLog("MxSessionCoreImpl", "startScreenShare create Provider");
                this.screenShareProvider = new MxScreenShareProviderImpl(this.context, this.binderSdk, this.liveSessionInteractor);
                this.components.add(this.screenShareProvider);
                this.screenShareProvider.setOnLifeCycleEventListener(new ScreenShareLifeCycleListener(this));
                this.screenShareProvider.init();
                // ScreenShareStartCallback2 holds this session and the caller's callback and
                // reports the outcome.
                this.screenShareProvider.startScreenShare(listener, new ScreenShareStartCallback2(this, callback));
            }
        } else {
            throw new Exception("Callback and listen can not be null while start component!");
        }
    }

    /**
     * Main thread and valid session required; the STOPPED state then goes out through
     * setRecordingStatus.
     */
    public void stopRecording(ApiCallback<Void> callback) {
        this.postServerLog("MxSessionCoreImpl", "stopRecording mSessionValid=" + this.sessionValid);
        if (!failIfNotInMainThread("stopRecording failed because of not in main thread", callback)) {
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "Stop recording failed because of invalid session");
            } else {
                Log.w("MxSessionCoreImpl", "stopRecording callback=" + callback);
                this.setRecordingStatus(MxSessionProvider.MxRecordingStatus.STOPPED, callback);
            }
        }

    }

    /**
     * Forwards to the interactor; with no interactor the request is dropped without calling back.
     */
    public void unlockMeet(final Interactor.Callback<Void> callback) {
        if (this.liveSessionInteractor != null) {
            this.liveSessionInteractor.unlockMeet(callback);
        }

    }

    /**
     * Unmutes the given participants, with the same checks and path choice as mutePeers; a null or
     * empty list fails with ERR_INVALID_PARAMETERS.
     */
    @Override
    public void unmutePeers(List<Participant> participants, final ApiCallback<Void> callback) {
        if (!failIfNotInMainThread("unmute peers failed because of not in main thread", callback)) {
            if (!this.sessionValid) {
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_INVALID));
                }

                Log.e("MxSessionCoreImpl", "unmute peers failed because of invalid session");
            } else if (participants != null && participants.size() != 0) {
                if (this.audioProvider == null) {
                    JsonRequest req = new JsonRequest("UNMUTE_V2");
                    req.setObjectId(this.liveSessionInteractor.getBinderId());
                    req.setRequestId(UUID.randomUUID().toString());
                    ArrayList<String> ids = new ArrayList<>();

                    // Entries must be SessionRoster instances, since each is cast to read its
                    // roster id for "roster_ids".
                    for (Participant p : participants) {
                        ids.add(((SessionRoster) p).getId());
                    }

                    req.addDataItem("roster_ids", ids);
                    this.binderSdk.sendRequest(req, new UnmutePeersResponseListener(callback));
                } else {
                    // One unmute request per participant goes to the audio provider, each with its
                    // own UnmutePeersCallback around the caller's callback.
                    for (Participant pp : participants) {
                        this.postServerLog("MxSessionCoreImpl", "unmutePeer going through Audio Server p=" + pp);
                        this.audioProvider.unmutePeer(pp.getParticipantId(), new UnmutePeersCallback(callback));
                    }

                    // On this path the caller's callback is completed right after the requests are
                    // issued, not after the audio server answers them.
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                }

            } else {
                Log.e("MxSessionCoreImpl", "Unmute peers failed because of invalid participant list");
                if (callback != null) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS));
                }

            }
        }
    }

    /**
     * Starts a new meet when no session id is given, otherwise joins the given one; the outcome
     * reaches the caller through StartMeetCallback or JoinMeetCallback.
     */
    @Override
    public void joinSession(MxSessionProvider.MxSessionConfig config, ApiCallback<String> callback, MxSession.OnSessionEventListener onSessionEventListener) {
        this.logAtLevel(500, "joinSession config=" + config + " callback=" + callback);
        // The app listener is stored before the request goes out so events that arrive while
        // starting or joining are delivered.
        this.sessionEventListener = onSessionEventListener;
        // Example: a null or empty sessionId starts a new meet; sessionId "abc" joins meet "abc"
        // under config.username.
        if (TextUtils.isEmpty(config.sessionId)) {
            Log.i("MxSessionCoreImpl", "joinSession(), start Meet");
            this.postServerLog("MxSessionCoreImpl", "Try to Start Meet");
            this.liveSessionInteractor.startMeet(config, new StartMeetCallback(this, callback));
        } else {
            Log.i("MxSessionCoreImpl", "joinSession(), an existed session, sessionId=" + config.sessionId);
            this.postServerLog("MxSessionCoreImpl", "Try to Join Meet");
            this.liveSessionInteractor.joinMeet(config.sessionId, config.username, new JoinMeetCallback(this, callback));
        }

    }

    /**
     * Keeps a roster entry's audio status in step with the VoIP provider, matching the entry by
     * its SSRC.
     */
    public final void updateVoipStatusFromComponent(SessionRoster sessionRoster) {
        Log.d("MxSessionCoreImpl", "updateVoipStatusFromComponent according to mAudioProvider=" + this.audioProvider);
        if (this.audioProvider != null) {
            // The provider looks up the audio stream of that SSRC and returns the status for it.
            Participant.VoipStatus newStatus = this.audioProvider.getAudioStatusBySSRC(sessionRoster.getSsrc());
            this.postServerLog("MxSessionCoreImpl", "updateVoipStatusFromComponent newStatus=" + newStatus);
            sessionRoster.updateAudioComponentStatus(newStatus);
        } else {
            // Without a VoIP provider the entry's audio component status is set to null rather
            // than left unchanged.
            sessionRoster.updateAudioComponentStatus(null);
        }

    }

    /**
     * Writes a one-line summary of the local user's role and identity to the server log under the
     * "[UserInfo]" tag; does nothing without an interactor or roster entry.
     */
    public final void logUserInfo() {
        if (this.liveSessionInteractor != null) {
            SessionRoster myRoster = (SessionRoster) this.liveSessionInteractor.getMyRoster();
            if (myRoster != null) {
                String timeZone = myRoster.getTimeZone();
                boolean isPresenter = myRoster.isPresenter();
                boolean isHost = myRoster.isHost();
                boolean isFlexible = this.liveSessionInteractor.isFlexible();
                // Fields are appended without separators after the first few, e.g.
                // "isFlexible:false" followed directly by "HostName:" and the name.
                String logMsg = "TimeZone:" + timeZone + " boardId=" + this.liveSessionInteractor.getBinderId() + " isFlexible:" + isFlexible;
                if (isHost) {
                    logMsg = logMsg + "HostName:" + myRoster.getFirstName() + " " + myRoster.getLastName();
                } else {
                    logMsg = logMsg + "AttendeeName:" + myRoster.getFirstName() + " " + myRoster.getLastName();
                }

                logMsg = logMsg + "Email:" + myRoster.getEmail();
                this.postServerLog("[UserInfo]", logMsg + "isPresenter:" + isPresenter);
            }
        }

    }

    /**
     * Returns true when the caller is off the main thread, after reporting ERR_NOT_IN_MAIN_THREAD
     * to a non-null callback and logging the given text; callers continue only on false.
     */
    public static boolean failIfNotInMainThread(String error, ApiCallback callback) {
        if (!MxSessionManager.isInMainThread()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_NOT_IN_MAIN_THREAD));
            }

            Log.e("MxSessionCoreImpl", error);
            return true;
        } else {
            return false;
        }
    }

    // Posts to the server log, then logs locally: 200 error, 300 warning, 400 info, 500 debug
    public final void logAtLevel(int level, String message) {
        // The message always goes to the server log first, whatever the level.
        this.postServerLog("MxSessionCoreImpl", message);
        switch (level) {
            case 200:
                Log.e("MxSessionCoreImpl", message);
                break;
            case 300:
                Log.w("MxSessionCoreImpl", message);
                break;
            case 400:
                Log.i("MxSessionCoreImpl", message);
                break;
            case 500:
                Log.d("MxSessionCoreImpl", message);
                break;
            // Any other level, for example 100, reaches only the server log and produces no local
            // log line.
            default:
                break;
        }

    }
}
