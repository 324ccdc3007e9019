/*
 * Coordinates joining a meeting session: it owns the binder SDK, the login module and the session
 * core, and it forwards every session event to the app's listener. The anonymous, access-token and
 * unique-id joins share one flow. They reject the call when a core exists or a join is already
 * pending, check the parameters, build an SDK for the domain, and store the listener and callback.
 * They then keep a task in pendingJoin, post a 30-second timeout task, and register a
 * connection-state listener built with this manager. The two ForApp joins use an SDK supplied by
 * the caller instead. Helper classes constructed with this manager share its public fields.
 * cleanupForApp drops only the core, while cleanup also disconnects the login module and drops the
 * SDK.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.SessionError;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.text.StringChecks;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.core.internal.ConnectionStateListener;
import com.belrazo.core.internal.Executable;
import com.belrazo.core.internal.JsonRequestHelper;
import com.belrazo.core.internal.LeaveGhostSessionCallback;
import com.belrazo.core.internal.LoginCleanupCallback;
import com.belrazo.core.internal.MeetEndInteractorCallback;
import com.belrazo.core.internal.SessionConnectTask;
import com.belrazo.core.internal.SessionConnectTask2;
import com.belrazo.core.internal.SessionConnectionStateListener;
import com.belrazo.core.internal.SessionLogoutAction;
import com.belrazo.core.internal.SessionTimeoutTask;
import com.belrazo.core.internal.SessionTimeoutTask2;
import com.belrazo.core.internal.UserBinderResponseListener;
import com.belrazo.isdk.BinderSdkConfig;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.util.PreferenceSetting;
import com.belrazo.util.Log;

import stringutil.StringConcat;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;

public class MxSessionManager implements MxSession.OnSessionEventListener {
    public MxSessionCoreImpl sessionCore;
    public MxBinderSdk binderSdk;
    public MxLoginImpl loginModule;
    public String domainUrl;
    public Application appContext;
    public MxSession.OnSessionEventListener sessionEventListener;
    public final static String TAG = MxSessionManager.class.getSimpleName();
    /**
     * Built in the static initializer, which also constructs timeoutHandler on the thread that
     * first loads this class. That thread must have a Looper, because the no-argument Handler
     * constructor throws without one.
     */
    public static final MxSessionManager instance = new MxSessionManager();
    public final android.os.Handler timeoutHandler = new android.os.Handler();
    /**
     * Work stored by a join until the connection-state listener registered with it acts. Both
     * cleanups null it.
     */
    public Executable pendingJoin = null;
    /**
     * A non-null value marks a join in progress and makes the later joins fail with
     * ERR_SESSION_ALREADY_IN_SESSION; onSessionEnded clears it.
     */
    public ApiCallback joinCallback = null;
    public MxBinderSdk.UserState userState = MxBinderSdk.UserState.NONE;
    public MxBinderSdk.ConnectionState connectionState = MxBinderSdk.ConnectionState.DISCONNECTED;

    /**
     * Holds at most five ghost sessions; checkGhostMeets removes one per call.
     */
    public final ArrayBlockingQueue ghostSessions = new ArrayBlockingQueue<>(5);

    public MxSessionManager() {
        Log.w(TAG, "MxSessionManager");
    }

    /**
     * Passes only when the current thread's Looper is the main Looper, and throws on any other
     * thread.
     */
    public static void assertNonMainThread() throws Exception {
        if (!isInMainThread())
            throw new Exception("The API must be called in Main Thread!");
    }

    public static MxSessionManager getInstance() {
        return instance;
    }

    public static boolean isInMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public final void joinSession(MxSessionProvider.SessionConfig config, ApiCallback callback, MxSession.OnSessionEventListener eventListener) {
        Log.i(TAG, "joinSession config=" + config);
        // A new core is built from the current appContext, binderSdk and domainUrl, so these must
        // be set before this call.
        this.sessionCore = new MxSessionCoreImpl(this.appContext, this.binderSdk, this.domainUrl);
        this.sessionCore.setOnLifeCycleEventListener(new SessionManagerRetryLifeCycleListener(this));
        this.sessionCore.joinSession(config, new SessionJoinResultCallback(this, callback), eventListener);
    }


    public final void cleanupForApp() {
        Log.w(TAG, "cleanupForApp start");
        // Unlike cleanup, this keeps binderSdk and loginModule, so an SDK handed in by the app
        // stays in place.
        if(this.sessionCore != null) {
            this.sessionCore.cleanup();
            this.sessionCore = null;
        }

        this.sessionEventListener = null;
        this.pendingJoin = null;
        Log.i(TAG, "cleanupForApp end");
    }


    public final void initLoginModule() {
        Log.i(TAG, "initLoginModule mLoginModule=" + this.loginModule);
        // The existing module is reused while non-null; cleanup nulls it, so the next join builds
        // one around the binderSdk current at that time.
        if(this.loginModule == null) {
            this.loginModule = new MxLoginImpl(this.binderSdk);
        }

    }


    public void checkGhostMeets() {
        Log.i(TAG, "checkGhostMeets");
        // Runs only while the SDK reports CONNECTED. poll returns null on an empty queue, and a
        // polled ghost with an empty session id is dropped without a request.
        if (this.binderSdk != null && this.binderSdk.getConnectionState() == MxBinderSdk.ConnectionState.CONNECTED) {
            MxSession.GhostSession  gs = (MxSession.GhostSession) this.ghostSessions.poll();
            LeaveGhostSessionCallback callback = new LeaveGhostSessionCallback();
            if (gs != null) {
                Log.i(TAG, "leaveGhostSession: session={}", new Object[]{gs});
                if (!StringChecks.isEmpty(gs.mSessionId)) {
                    this.retrieveMeetBinder(gs.mSessionId, new MeetEndInteractorCallback(this, gs, callback));
                }
            }

        }

    }


    public void clearGhostMeets() {
        this.ghostSessions.clear();
    }

    private void retrieveMeetBinder(String sessionKey, final MeetEndInteractorCallback callback) {
        // An empty key only logs, and a null SDK sends nothing, so in both cases the callback is
        // never invoked.
        if (StringChecks.isEmpty(sessionKey)) {
            Log.w(TAG, "retrieveMeetBinder(), <sessionKey> cannot be empty!");
        } else {
            if (this.binderSdk != null) {
                JsonRequest req = com.google.android.gms.internal.places.a_2.u("USER_QUERY_USERBOARD_BY_MEET_KEY");
                JsonRequestHelper.addRequestData(this.binderSdk, req, "meet_key", sessionKey);
                Log.i(TAG, "retrieveMeetBinder(), req={}", new Object[]{req});
                // The response goes to UserBinderResponseListener, which is given this manager and
                // the meet-end callback.
                this.binderSdk.sendRequest(req, new UserBinderResponseListener(this, callback));
            }

        }
    }

    public MxSessionCoreImpl getSessionProvider() {
        return this.sessionCore;
    }

    public void initialize(Application application) throws Exception {
        Log.i(TAG, "initialize appContext=" + application);
        this.appContext = application;
        // MxActivityMonitor.initialize throws on a null Application, so in that case the
        // preferences are never initialized.
        MxActivityMonitor.getInstance().initialize(application);
        PreferenceSetting.getInstance().initWithContext(this.appContext);
    }

    public boolean isOnline() {
        return this.userState == MxBinderSdk.UserState.ONLINE;
    }

    public void joinSessionAsAnonymousForApp(Application application, String domainUrl, MxBinderSdk binderSdk, final MxSessionProvider.MxSessionConfig config, MxSession.OnSessionEventListener eventListener, ApiCallback<MxSession> joinCallback) {
        Log.i(TAG, "joinSession config=" + config);
        // This path takes the caller's SDK and does not check joinCallback or the parameters; only
        // an existing core is rejected.
        if(this.sessionCore != null) {
            joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION));
        } else {
            this.domainUrl = domainUrl;
            this.binderSdk = binderSdk;
            this.appContext = application;
            this.sessionEventListener = eventListener;
            this.joinCallback = joinCallback;
            // The same JoinTimeoutTask is posted with a 30000 ms delay and also handed to
            // JoinSessionTask.
            JoinTimeoutTask finalCallback = new JoinTimeoutTask(this);
            this.pendingJoin = new JoinSessionTask(this, config, finalCallback);
            this.timeoutHandler.postDelayed(finalCallback, 30000L);
            this.binderSdk.addConnectionStateListener(new PendingConnectionListener(this));
        }
    }



    public void joinSessionAsAnonymousUser(String verifyCode, String domainUrl, MxSession.OnSessionEventListener sessionEventListener, ApiCallback<MxSession> joinCallback) {
        Log.i(TAG, "joinSessionAsAnonymousUser domainUrl=" + domainUrl + " sessionId=" + verifyCode);
        // Checks run in order: an existing core, then empty verifyCode or domainUrl, then a join
        // already pending.
        if(this.sessionCore != null) {
            joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION));
        } else if(!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(domainUrl)) {
            if(this.joinCallback != null) {
                joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION));
            } else {
                this.domainUrl = domainUrl;
                // initBinderSdk reads appContext, so initialize must have run before any join that
                // builds its own SDK.
                this.initBinderSdk(domainUrl);
                this.initLoginModule();
                this.sessionEventListener = sessionEventListener;
                this.joinCallback = joinCallback;
                SessionTimeoutTask2 finalCallback = new SessionTimeoutTask2(this);
                this.pendingJoin = new SessionLogoutAction(this, verifyCode, finalCallback);
                this.timeoutHandler.postDelayed(finalCallback, 30000L);
                this.binderSdk.addConnectionStateListener(new ConnectionStateListener(this));
            }
        } else {
            joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS));
        }
    }


    public void joinSessionWithAccessToken(String verifyCode, String accessToken, String domainUrl, MxSession.OnSessionEventListener sessionEventListener, ApiCallback<MxSession> joinCallback) {
        Log.i(TAG, "joinSessionWithAccessToken sessionId=" + verifyCode + " domainUrl=" + domainUrl);
        if(this.sessionCore != null) {
            // Only this branch allows a null joinCallback. The other failure paths call it
            // directly.
            if(joinCallback != null) {
                joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION));
            }

        } else if(!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(domainUrl)) {
            if(this.joinCallback != null) {
                joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION));
            } else {
                this.domainUrl = domainUrl;
                this.initBinderSdk(domainUrl);
                this.initLoginModule();
                this.sessionEventListener = sessionEventListener;
                this.joinCallback = joinCallback;
                SessionTimeoutTask finalCallback = new SessionTimeoutTask(this);
                this.pendingJoin = new SessionConnectTask2(this, accessToken, verifyCode, finalCallback);
                this.timeoutHandler.postDelayed(finalCallback, 30000L);
                this.binderSdk.addConnectionStateListener(new SessionConnectionStateListener(this));
            }
        } else {
            joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS));
        }
    }

    public void joinSessionWithAccountForApp(Application application, String domainUrl, MxBinderSdk binderSdk, final MxSessionProvider.MxSessionConfig config, MxSession.OnSessionEventListener eventListener, ApiCallback<MxSessionCoreImpl> joinCallback) {
        Log.i(TAG, "joinSession config=" + config);
        if(this.sessionCore != null) {
            joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION));
        } else {
            this.domainUrl = domainUrl;
            this.binderSdk = binderSdk;
            this.appContext = application;
            // Both listeners are registered before the state check, so they stay attached even
            // when the call fails below.
            this.binderSdk.addConnectionStateListener(new SessionManagerConnectionListener(this));
            this.binderSdk.addUserStateListener(new SessionManagerUserStateListener(this));
            if(!this.isOnline()) {
                // Error 272 means no connection. Error 273 means connected but not logged in.
                if(this.connectionState != MxBinderSdk.ConnectionState.CONNECTED) {
                    joinCallback.onFailed(SessionErrorImp.getError(272, "Client doesn\'t connect to Server!"));
                } else {
                    joinCallback.onFailed(SessionErrorImp.getError(273, "Client doesn\'t login to Server"));
                }

            } else {
                // The app's listener is stored here while the core reports to this manager, which
                // forwards each event through the overrides below.
                this.sessionEventListener = eventListener;
                SessionValidationCallback finalCallback = new SessionValidationCallback(this, joinCallback);
                Log.i(TAG, "joinSessionForApp config=" + config);
                this.sessionCore = new MxSessionCoreImpl(this.appContext, this.binderSdk, this.domainUrl);
                this.sessionCore.setOnLifeCycleEventListener(new SessionManagerLifeCycleListener(this));
                this.sessionCore.joinSession(config, new SessionJoinCallback(this, finalCallback), this);
            }
        }
    }


    public void joinWithUniqueId(String verifyCode, String clientId, String secret, String orgId, String uniqueId, String domainUrl, MxSession.OnSessionEventListener sessionEventListener, ApiCallback<MxSession> joinCallback) {
        Log.i(TAG, "joinWithUniqueId clientId=" + clientId + " orgId=" + orgId + " uniqueId=" + uniqueId + "domainUrl=" + domainUrl + " sessionId=" + verifyCode);
        if(this.sessionCore != null) {
            joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION));
        } else if(!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(secret) && !TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(domainUrl)) {
            if(this.joinCallback != null) {
                joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_ALREADY_IN_SESSION));
            } else {
                this.domainUrl = domainUrl;
                this.initBinderSdk(domainUrl);
                this.initLoginModule();
                this.sessionEventListener = sessionEventListener;
                this.joinCallback = joinCallback;
                SessionTimeoutTask finalCallback = new SessionTimeoutTask(this);
                // The pending task carries every credential plus verifyCode; the same timeout task
                // is posted below after 30000 ms.
                this.pendingJoin = new SessionConnectTask(this, clientId, secret, orgId, uniqueId, verifyCode, finalCallback);
                this.timeoutHandler.postDelayed(finalCallback, 30000L);
                this.binderSdk.addConnectionStateListener(new ConnectionStateListener(this));
            }
        } else {
            joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_INVALID_PARAMETERS));
        }
    }


    @Override
    public void onComponentStarted(MxSession session, MxSession.ComponentType comType) {
        // Each forwarder logs and then passes the event on only when an app listener is set;
        // otherwise the event is dropped.
        Log.w(TAG, "onComponentStarted type=" + comType);
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onComponentStarted(session, comType);
        }

    }


    @Override
    public void onParticipantJoined(MxSession session, Participant participant) {
        Log.w(TAG, "onRosterEnter participant=" + participant);
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onParticipantJoined(session, participant);
        }

    }


    @Override
    public void onParticipantLeft(MxSession session, Participant participant) {
        Log.w(TAG, "onRosterLeft participant=" + participant);
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onParticipantLeft(session, participant);
        }

    }


    @Override
    public void onParticipantUpdated(MxSession session, Participant participant) {
        Log.w(TAG, "onRosterUpdate participant=" + participant);
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onParticipantUpdated(session, participant);
        }

    }


    @Override
    public void onRecordingStatusChanged(MxSession session, MxSession.RecordingStatus status) {
        Log.w(TAG, "onRecordingStatusChanged");
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onRecordingStatusChanged(session, status);
        }

    }


    @Override
    public void onSessionEnded(MxSession session) {
        Log.w(TAG, "onSessionEnded ");
        // Clearing joinCallback first lets the next anonymous, access-token or unique-id join pass
        // its pending-join check.
        this.joinCallback = null;
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onSessionEnded(session);
        }

    }


    @Override
    public void onSessionLockStateChange(boolean locked) {
        // No log is written for this event; it is forwarded only when a listener is set.
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onSessionLockStateChange(locked);
        }

    }


    @Override
    public void onSessionReconnectTimeout(MxSession session) {
        Log.w(TAG, "onSessionReconnectTimeout");
        // Forwarded as is; the manager changes none of its own state on reconnect events.
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onSessionReconnectTimeout(session);
        }

    }


    @Override
    public void onSessionReconnected(MxSession session) {
        Log.w(TAG, "onSessionReconnected");
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onSessionReconnected(session);
        }

    }


    @Override
    public void onSessionStartReconnecting(MxSession session) {
        Log.w(TAG, "onSessionStartReconnecting");
        if(this.sessionEventListener != null) {
            this.sessionEventListener.onSessionStartReconnecting(session);
        }

    }


    public final void initBinderSdk(String domainUrl) {
        BinderSdkConfig binderConfig = new BinderSdkConfig();
        binderConfig.appName = this.appContext.getApplicationInfo().processName;
        binderConfig.domainUrl = StringConcat.concat("https://", domainUrl);
        binderConfig.domainWss = StringConcat.concat("wss://", domainUrl);
        File cachePath;
        // Uses app-specific external storage when it is available and falls back to internal
        // files; in both cases the directory is named binder.data.
        if (this.appContext.getExternalFilesDir((String) null) == null) {
            cachePath = new File(this.appContext.getFilesDir(), "binder.data");
        } else {
            cachePath = new File(this.appContext.getExternalFilesDir((String) null), "binder.data");
        }

        // The mkdirs result is not checked, so the path is passed to the SDK even if creation
        // fails.
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }

        binderConfig.cachePath = cachePath.getAbsolutePath();
        binderConfig.nativeLibraryDir = this.appContext.getApplicationInfo().nativeLibraryDir;
        this.binderSdk = SdkFactory.createBinderSdk(binderConfig);
        Log.i(TAG, "initBinderSDK mBinderSdk=" + this.binderSdk);
    }

    public final void cleanup() {
        Log.w(TAG, "cleanup start");
        if(this.sessionCore != null) {
            this.sessionCore.cleanup();
            this.sessionCore = null;
        }

        if(this.loginModule != null) {
            // The module disconnects before the fields are nulled, so its LOGOUT still goes out.
            // The cleanup callback receives the module and SDK references as they were before
            // being cleared.
            this.loginModule.disconnect(new LoginCleanupCallback(this.loginModule, this.binderSdk));
        }

        this.loginModule = null;
        this.binderSdk = null;
        this.sessionEventListener = null;
        this.pendingJoin = null;
        Log.i(TAG, "cleanup end");
    }
}
