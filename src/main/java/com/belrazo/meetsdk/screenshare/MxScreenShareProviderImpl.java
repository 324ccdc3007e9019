/*
 * Runs the desktop-share part of a live session for both presenter and attendee. startScreenShare
 * and joinScreenShare first read the binder's desktop_share_is_in_progress property; starting then
 * makes this user presenter, and joining goes on to initDSConference, which fills an
 * MXDSConfConfig from binder properties and starts or joins the conference through an
 * MXDSProvider. Annotation calls, pause/resume, view containers and ignored views are all
 * forwarded to that one dsProvider, so most of them do nothing until it exists. Stopping goes
 * through quitShare, stopScreenShareSession2 and stopScreenShareComponent, which fire and then
 * clear the one-shot joinCallback, stopCallback and lifeCycleListener fields; cleanup drops every
 * reference.
 */
package com.belrazo.meetsdk.screenshare;

import com.belrazo.meetsdk.SessionError;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.core.internal.ScreenShareActivityListener;
import com.belrazo.core.internal.ScreenShareStartCallback;
import com.belrazo.core.internal.ScreenShareCallback;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.ScreenShareProvider;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxActivityMonitor;
import com.belrazo.meetsdk.internal.MxComponent;
import com.belrazo.meetsdk.share.SharingPageFragment;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.mxds.MXDSConfConfig;
import com.belrazo.mxds.MXDSProvider;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for MxScreenShareProvider
 */
public class MxScreenShareProviderImpl implements MxScreenShareProvider, MxComponent {

    private final static String TAG = "MxScreenShareProviderImpl";

    /**
     * Held for the object's whole life; initDSConference uses it to build the MXDSProvider.
     */
    public final Context context;

    public MxBinderSdk binderSdk;
    /**
     * Set to null by cleanup; most methods null-check it first, since calls can arrive after
     * teardown.
     */
    public LiveSessionInteractor liveSessionInteractor;
    /**
     * Created on the first init call and released by cleanup, which also stops its event
     * subscription.
     */
    public LiveSessionEvents liveSessionEvents;

    //Listeners
    public OnLifeCycleEventListener lifeCycleListener;
    public MxOnScreenShareEventListener mxShareListener;
    public ScreenShareProvider.OnScreenShareEventListener shareListener;
    /**
     * Starts false and is cleared by cleanup; create, pause, resume, quit and forceEndShare refuse
     * to work or fail their callback while it is false.
     */
    public boolean componentValid = false;
    public Activity topActivity;
    /**
     * The id of the page last joined; joinScreenShare overwrites it only when the current sharing
     * page's id differs.
     */
    public String sharingPageId;
    public static final boolean NEWDS_MODE = true;

    /**
     * One-shot callbacks: each path that fires one sets it back to null, so a later stop or join
     * path cannot notify the same caller twice.
     */
    public ApiCallback stopCallback;
    public ApiCallback joinCallback;
    /**
     * Non-null only between a successful initDSConference and stopScreenShareComponent or cleanup;
     * its presence is how the other methods tell whether a conference is running.
     */
    public MXDSProvider dsProvider;
    public List ignoredViews;
    public MxDSPageContainerView attendeeViewContainer;
    /**
     * In this class Started or Resumed moves to Paused, and Paused moves to Resumed; each move is
     * pushed to the live session.
     */
    public ScreenShareStatus screenShareStatus = ScreenShareStatus.Stopped;
    public IMxScreenShareAnnotator annotator = null;
    public BinderPage sharingPage;

    /**
     * Does not subscribe to anything; init must run before live-session events are delivered.
     */
    public MxScreenShareProviderImpl(Context context, MxBinderSdk binderSdk, LiveSessionInteractor liveSessionInteractor) {
        this.context = context;
        this.binderSdk = binderSdk;
        this.liveSessionInteractor = liveSessionInteractor;
    }

    /**
     * Does nothing unless a sharing page is set, its type is 80 and the interactor exists. A
     * failure to build the provider is reported through joinCallback. On success joinCallback is
     * left pending, because this method never completes it.
     */
    public final void initDSConference() {
        if (sharingPage == null) {
            Log.w(TAG, "checkScreenShareState failed for mDSPage is null");
            return;
        }
        if (sharingPage.getType() == 80) {
            if (liveSessionInteractor == null) {
                Log.w(TAG, "checkScreenShareState failed for mLiveSessionInteractor is null");
                return;
            }
            DSEventListener callback = new DSEventListener(this);

            try {
                // Any exception from the constructor ends the join: the caller gets
                // ERR_SESSION_COMPONENT_INITIALIZATION_FAILED and the callback is cleared.
                dsProvider = new MXDSProvider(context, callback);
            } catch (Exception e) {
                e.printStackTrace();
                if (joinCallback != null) {
                    joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INITIALIZATION_FAILED));
                    joinCallback = null;
                }
                return;

            }

            // Every conference setting comes from binder properties keyed by the session's binder
            // id, with an empty second key.
            String IP = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_address");
            String Url = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_url");
            // The long property is narrowed to int for the TCP port; values above
            // Integer.MAX_VALUE would wrap.
            int port = (int) binderSdk.getPropertyLongValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_port");
            String tocken = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_token");
            MXDSConfConfig meetConfig = new MXDSConfConfig();
            meetConfig.IsPresenter = liveSessionInteractor.isPresenter();
            meetConfig.DsId = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_id");
            meetConfig.tpConfig.meetId = binderSdk.getPropertyStringValue(liveSessionInteractor.getBinderId(), "", "desktop_share_conf_id");

            // The roster id identifies this user, while uid below comes from the presenter, so
            // attendees pass the presenter's id.
            meetConfig.tpConfig.rosterId = liveSessionInteractor.getMyRoster().getParticipantId();

            meetConfig.tpConfig.serverAddr = "wss://" + IP + "/ds";
            meetConfig.tpConfig.serverUrl = Url;
            // The token takes the form "MDS <meetId>:<token>", so a meet id of "m1" and a token of
            // "t" give "MDS m1:t".
            meetConfig.tpConfig.token = "MDS " + meetConfig.tpConfig.meetId + ":" + tocken;
            meetConfig.tpConfig.tcpPort = port;

            String uid = liveSessionInteractor.getPresenter().getParticipantId();
            com.belrazo.mxtp.NetworkProxy proxy = null;
            // A proxy is copied field by field into the transport's own proxy type only when one
            // is configured with a non-empty host; otherwise null is passed and no proxy is used.
            if (MXProxyInfoUtil.getInstance().getProxy() != null && !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().proxy)) {
                proxy = new com.belrazo.mxtp.NetworkProxy();
                proxy.proxy = MXProxyInfoUtil.getInstance().getProxy().proxy;
                proxy.port = MXProxyInfoUtil.getInstance().getProxy().port;
                proxy.authorization = MXProxyInfoUtil.getInstance().getProxy().authorization;
                proxy.name = MXProxyInfoUtil.getInstance().getProxy().name;
                proxy.pass = MXProxyInfoUtil.getInstance().getProxy().pass;
                proxy.httpEnabled = MXProxyInfoUtil.getInstance().getProxy().httpEnabled;
                proxy.httpsEnabled = MXProxyInfoUtil.getInstance().getProxy().httpsEnabled;
                proxy.socket5Enabled = MXProxyInfoUtil.getInstance().getProxy().socket5Enabled;
            }

            // The role read from the interactor decides the call: a presenter starts a new
            // conference and anyone else joins the existing one.
            if (meetConfig.IsPresenter) {
                dsProvider.StartDSConference(meetConfig, proxy, uid);
            } else {
                dsProvider.JoinDSConference(meetConfig, proxy, uid);
            }
        }
    }


    @Override
    public void annoClear() {
        // Clear, undo and redo carry no color, weight or points, so they send zeros and an empty
        // list.
        annoElement(DSAnnotationType.DS_ANNOTATIONEVENT_CLEAR, 0, 0, new ArrayList<Point>());
    }

    @Override
    public void annoElement(DSAnnotationType annotationType, int color, int weight, List<Point> points) {
        Log.d(TAG, "annoElement: " + annotationType + ", argb=" + Integer.toHexString(color) + ", weight=" + weight + ", " + points);
        // Annotations are dropped quietly unless a provider exists and a container view has been
        // attached.
        if (dsProvider != null && attendeeViewContainer != null) {
            // Swaps the red and blue bytes and keeps alpha and green; the masks never overlap, so
            // + acts like bitwise OR. For example, ARGB 0xFF112233 becomes 0xFF332211.
            int bgra = (color & 0x00ff00) + ((color & 0x0000ff) << 16) + ((color & 0xff0000) >> 16) + (color & 0xff000000);
            dsProvider.sendAnnotationCommand(annotationType.value, bgra, weight, points);
        }
    }

    @Override
    public void annoEraser(Point point) {
        // Eraser and indicator send a single point wrapped in a one-element list.
        List<Point> points = new ArrayList<>();
        points.add(point);
        annoElement(DSAnnotationType.DS_ANNOTATIONEVENT_ERASER, 0, 0, points);
    }

    @Override
    public void annoIndicator(Point point, int color) {
        List<Point> points = new ArrayList<>();
        points.add(point);
        annoElement(DSAnnotationType.DS_ANNOTATIONEVENT_INDICATOR, color, 0, points);
    }

    @Override
    public void annoRedo() {
        annoElement(DSAnnotationType.DS_ANNOTATIONEVENT_REDO, 0, 0, new ArrayList<Point>());
    }

    @Override
    public void annoUndo() {
        annoElement(DSAnnotationType.DS_ANNOTATIONEVENT_UNDO, 0, 0, new ArrayList<Point>());
    }

    /**
     * Picks one of three stop paths. With no provider, listeners are told at once. With a
     * screen-share page, attendees stop only their local conference, while presenters ask the
     * session to end page and screen sharing. With no such page, the local conference is stopped.
     */
    public final void stopScreenShareSession2() {
        Log.w(TAG, "stopScreenShareSession()");
        if (dsProvider == null) {
            Log.e(TAG, "stopScreenShareSession(), mDSModel is null");
            postLogToServer("stopScreenShareSession mDSModel is already null!");
            // With no provider there is nothing to tear down, so the lifecycle listener and
            // stopCallback are completed right away and cleared.
            if (lifeCycleListener != null) {
                lifeCycleListener.onScreenShareStopped();
                lifeCycleListener = null;
            }

            if (stopCallback != null) {
                stopCallback.onCompleted(null);
                stopCallback = null;
            }
        } else if (isScreenSharePageCreated()) {
            if (!liveSessionInteractor.isPresenter()) {
                Log.w(TAG, "stopScreenShareSession(), called by Attendee");
                postLogToServer("stopScreenShareSession for attendee, just stop ScreenShare Core");
                stopScreenShareComponent();
            } else {
                if (liveSessionInteractor != null) {
                    postLogToServer("stopScreenShareSession there is ScreenShare Page,need deletePage for presenter");
                    // Page sharing is stopped with no callback. Completion is reported through
                    // StopScreenShareCallback on the screen-sharing request that follows.
                    liveSessionInteractor.stopPageSharing(null);
                    liveSessionInteractor.stopScreenSharing(new StopScreenShareCallback(this));
                }
            }
        } else {
            postLogToServer("stopScreenShareSession no ScreenShare Page, just stop ScreenShare Core");

            if (dsProvider != null) {
                Log.w(TAG, "stopScreenShareSession(), called by Presenter");
                stopScreenShareComponent();
            }

        }
    }

    @Override
    public void cleanup() {
        Log.i(TAG, "cleanup");
        postLogToServer("cleanup");
        componentValid = false;
        sharingPage = null;
        sharingPageId = null;
        topActivity = null;
        if (MxActivityMonitor.getInstance() != null) {
            MxActivityMonitor.getInstance().setOnActivityChangeListener(null);
        }
        if (liveSessionEvents != null) {
            liveSessionEvents.cleanup();
            liveSessionEvents = null;
        }

        if (dsProvider != null) {
            dsProvider.StopDSConference();
            dsProvider = null;
        }
        ignoredViews = null;
        liveSessionInteractor = null;
        binderSdk = null;
        attendeeViewContainer = null;
    }

    @Override
    public void init() {
        if (MxActivityMonitor.getInstance() != null) {
            MxActivityMonitor.getInstance().setOnActivityChangeListener(new ScreenShareActivityListener(this));
            // set the top activity at the beginning
            this.topActivity = MxActivityMonitor.getInstance().getTopActivity();
        }

        if (liveSessionEvents == null) {
            liveSessionEvents = new LiveSessionEvents(binderSdk, liveSessionInteractor.getBinderId());

            liveSessionEvents.setOnScreenShareEventCallback(new LiveScreenShareEventListener(this));
            liveSessionEvents.subscribeEvents();
        }
    }

    @Override
    public boolean isComponentValid() {
        return componentValid;
    }

    /**
     * False when there is no interactor or no sharing page; otherwise the page itself reports
     * whether it is a screen-share page.
     */
    public boolean isScreenSharePageCreated() {
        if (liveSessionInteractor == null) {
            return false;
        }
        if (liveSessionInteractor.getSharingPage() == null) {
            return false;
        }
        return liveSessionInteractor.getSharingPage().isScreenShare();
    }

    /**
     * Stores the listener and callback, then joins only if the binder reports a share in progress
     * and a sharing page exists. In every other case joinCallback fails with a specific error and
     * is cleared.
     */
    public void joinScreenShare(ScreenShareProvider.OnScreenShareEventListener listener, ApiCallback<Void> callback) {
        postLogToServer("joinScreenShare listener=" + listener);
        shareListener = listener;
        joinCallback = callback;

        // Stays false when the SDK or interactor is missing, which reports
        // ERR_SCREEN_SHARE_NOT_IN_PROGRESS.
        boolean desktop_share_is_in_progress = false;
        if (binderSdk != null && liveSessionInteractor != null) {
            desktop_share_is_in_progress = binderSdk.getPropertyBoolValue(liveSessionInteractor.getBinderId(), "", "desktop_share_is_in_progress");
        }

        if (desktop_share_is_in_progress) {
            Log.w(TAG, "joinShare");
            if (liveSessionInteractor != null) {
                sharingPage = liveSessionInteractor.getSharingPage();
                if (sharingPage != null) {
                    if (!TextUtils.equals(sharingPageId, sharingPage.getId())) {
                        sharingPageId = sharingPage.getId();
                    }
                    // Returning here leaves joinCallback for initDSConference's result, including
                    // its early returns that do not call it.
                    initDSConference();
                    return;
                } else {
                    Log.e(TAG, "initAttendeeView there isn't sharing page!");
                }
            }

            // Reached when a share is in progress but the interactor is gone or it has no sharing
            // page.
            if (joinCallback != null) {
                joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_CONFERENCE_NOT_READY, "There isn't sharing page!"));
                joinCallback = null;
            }
            Log.e(TAG, "joinShare fail to init attendee View");
        } else {
            if (joinCallback != null) {
                joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_NOT_IN_PROGRESS));
                joinCallback = null;
            }
            Log.e(TAG, "Join screen share failed because of no screen share in progress!");
            postLogToServer("Join screen share failed because of no screen share in progress!");
        }
    }

    @Override
    public ViewGroup createScreenShareView(Context context) {
        if (!componentValid) {
            return null;
        }

        MxDSPageContainerView pageContainerView = new MxDSPageContainerView(context);
        setAttendeeViewContainer(pageContainerView);
        return pageContainerView;
    }

    @Override
    public Fragment createScreenShareFragment() {
        postLogToServer("createScreenShareFragment mComponentValid = " + componentValid);
        if (!componentValid) {
            Log.e(TAG, "Component invalid return null fragment!");
            return null;
        }
        SharingPageFragment fragment = new SharingPageFragment();
        fragment.setIsFileShare(false);
        EntityBase page = liveSessionInteractor.getSharingPage();
        if (page != null) {
            fragment.setObjectId(page.getObjectId());
            fragment.setSharingPageId(page.getId());
        } else {
            Log.e(TAG, "createScreenShareFragment sharing Page is null!");
            postLogToServer("createScreenShareFragment sharing Page is null!");
        }
        return fragment;
    }

    @Override
    public void onSessionReconnected() {
        postLogToServer("onSessionReconnected");
    }

    @Override
    public void onSessionReconnecting() {
        postLogToServer("onSessionReconnecting");
    }

    @Override
    public void onSessionReconnectingTimeout() {
        postLogToServer("onSessionReconnectingTimeout");
    }

    @Override
    public void refreshSharingInfo() {
        postLogToServer("refreshSharingInfo mDSModel= " + dsProvider);
        if (dsProvider != null) {
            dsProvider.refreshSharing();
        }
    }

    @Override
    public void pauseShare(boolean updateStatus, ApiCallback<Void> callback) {
        Log.w(TAG, "pauseShare callback=" + callback);
        postLogToServer("pauseShare mComponentValid=" + componentValid);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            return;
        }
        if (!liveSessionInteractor.isPresenter()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_PRIVILEGE_NOT_ACQUIRED));
            }
            return;
        }
        if (dsProvider != null) {
            dsProvider.PauseCapture(true);
            if (callback != null) {
                callback.onCompleted(null);
            }

            if (updateStatus) {
                if (ScreenShareStatus.Started == screenShareStatus || ScreenShareStatus.Resumed == screenShareStatus) {
                    screenShareStatus = ScreenShareStatus.Paused;
                    liveSessionInteractor.setDesktopShareStatus(screenShareStatus, null);
                }
            }
        } else {
            postLogToServer(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INITIALIZATION_FAILED).toString());
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INITIALIZATION_FAILED));
            }
        }
    }

    @Override
    public void resumeShare(boolean updateStatus, ApiCallback<Void> callback) {
        Log.w(TAG, "resumeShare callback=" + callback);

        postLogToServer("resumeShare mComponentValid=" + componentValid);
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            return;
        }
        if (!liveSessionInteractor.isPresenter()) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_PRIVILEGE_NOT_ACQUIRED));
            }
            return;
        }
        if (dsProvider != null) {
            dsProvider.PauseCapture(false);
            if (callback != null) {
                callback.onCompleted(null);
            }

            if (updateStatus) {
                if (ScreenShareStatus.Paused == screenShareStatus) {
                    screenShareStatus = ScreenShareStatus.Resumed;
                    liveSessionInteractor.setDesktopShareStatus(screenShareStatus, null);
                }
            }
        } else {
            postLogToServer(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INITIALIZATION_FAILED).toString());
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INITIALIZATION_FAILED));
            }
        }
    }

    @Override
    public IMxScreenShareAnnotator getAnnotator() {
        return annotator;
    }

    @Override
    public void setAnnotator(IMxScreenShareAnnotator annotator) {
        this.annotator = annotator;
    }

    @Override
    public void setAttendeeViewContainer(ViewGroup attendeeViewContainer) {
        MxDSPageContainerView containerView = (MxDSPageContainerView) attendeeViewContainer;
        this.attendeeViewContainer = containerView;
        if (dsProvider != null && attendeeViewContainer != null) {
            dsProvider.SetViewContainer(containerView);
            dsProvider.refreshSharing();
        }
    }

    @Override
    public void setIgnoreViews(List<String> views) {
        postLogToServer("setIgnoreViews views = " + views);
        ignoredViews = views;
        if (dsProvider != null) {
            dsProvider.setIgnoredViews(views);
        }
    }

    @Override
    public void postLogToServer(String msg) {
        if (liveSessionInteractor != null) {
            liveSessionInteractor.postServerLog("ScreenShareProviderImpl", msg);
        } else {
            Log.w("ScreenShareProviderImpl", msg);
        }
    }

    @Override
    public void forceEndShare(ApiCallback<Void> callback) {
        Log.i(TAG, "forceEndShare mComponentValid=" + componentValid);
        postLogToServer("forceEndShare");
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            return;
        }
        stopCallback = callback;
        ScreenShareCallback screenShareCallback =  new ScreenShareCallback(this, callback);
        postLogToServer("forceToBePresenter");
        if (liveSessionInteractor == null) {
            screenShareCallback.onError(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID).getErrorCode(), SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID).getErrorMessage());
        } else if (!liveSessionInteractor.isPresenter()) {
            liveSessionInteractor.setPresenterToSelf(false, screenShareCallback);
        } else {
            screenShareCallback.onCompleted(true);
        }
        sharingPage = null;
    }

    @Override
    public void quitShare(ApiCallback<Void> callback) {
        Log.w(TAG, "stopShare result=" + callback);
        postLogToServer("quitShare");
        if (!componentValid) {
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID));
            }
            return;
        }
        stopCallback = callback;
        stopScreenShareSession2();
    }

    @Override
    public void setScreenShareEventListener(MxOnScreenShareEventListener listener) {
        mxShareListener = listener;
    }

    @Override
    public void setOnLifeCycleEventListener(OnLifeCycleEventListener listener) {
        lifeCycleListener = listener;
    }

    @Override
    public Bitmap getMonitorBitmap() {
        if (dsProvider != null) {
            return dsProvider.getAttendeeBitmap();
        }

        return null;
    }

    /**
     * The reverse of joinScreenShare: it fails with ERR_SCREEN_SHARE_IN_PROGRESS when a share
     * already exists, and otherwise makes this user presenter before going on.
     */
    public void startScreenShare(ScreenShareProvider.OnScreenShareEventListener listener, ApiCallback<Void> callback) {
        postLogToServer("startScreenShare listener=" + listener);
        shareListener = listener;
        joinCallback = callback;

        boolean desktop_share_is_in_progress = false;
        if (binderSdk != null && liveSessionInteractor != null) {
            desktop_share_is_in_progress = binderSdk.getPropertyBoolValue(liveSessionInteractor.getBinderId(), "", "desktop_share_is_in_progress");
        }

        if (desktop_share_is_in_progress) {
            if (joinCallback != null) {
                joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_SCREEN_SHARE_IN_PROGRESS));
                joinCallback = null;
            }
            postLogToServer("Start screen share failed because another screen share already in progress!");
            Log.e(TAG, "Start screen share failed because another screen share already in progress!");
        } else {
            postLogToServer("startShare");

            // force self to be presenter
            ScreenShareStartCallback shareStartCallback = new ScreenShareStartCallback(this);
            postLogToServer("forceToBePresenter");
            // Without an interactor the start callback gets ERR_SESSION_COMPONENT_INVALID
            // directly; a current presenter skips the setPresenterToSelf request.
            if (liveSessionInteractor == null) {
                shareStartCallback.onError(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID).getErrorCode(), SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID).getErrorMessage());
            } else if (!liveSessionInteractor.isPresenter()) {
                liveSessionInteractor.setPresenterToSelf(true, shareStartCallback);
            } else {
                shareStartCallback.onCompleted(true);
            }
        }
    }

    /**
     * With no provider it completes the lifecycle listener and stopCallback. Otherwise it stops
     * the conference, notifies shareListener and the lifecycle listener, and clears sharingPage.
     * In that branch stopCallback is not called, and shareListener is kept for later shares.
     */
    public void stopScreenShareComponent() {
        Log.i(TAG, "stopScreenShareComponent()");
        postLogToServer("stopScreenShareComponent mDSModel=" + dsProvider);
        if (dsProvider == null) {
            if (lifeCycleListener != null) {
                lifeCycleListener.onScreenShareStopped();
                lifeCycleListener = null;
            }
            if (stopCallback != null) {
                stopCallback.onCompleted(null);
                stopCallback = null;
            }
        } else {
            dsProvider.StopDSConference();
            dsProvider = null;
            if (shareListener != null) {
                shareListener.onScreenShareStopped(this);
            }
            if (lifeCycleListener != null) {
                lifeCycleListener.onScreenShareStopped();
                lifeCycleListener = null;
            }

            sharingPage = null;
        }
    }

    public ScreenShareStatus getScreenShareStatus() {
        return screenShareStatus;
    }
}
