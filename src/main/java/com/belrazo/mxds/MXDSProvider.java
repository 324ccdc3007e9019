/*
 * Wraps a native screen-sharing provider whose handle, created in the constructor from the
 * directory holding libmxds, is passed to every native call. A presenter calls StartDSConference
 * and then StartCaptureView or startMediaProjection, whose capture callbacks push each frame to
 * NCaptureData. An attendee calls JoinDSConference; onDSConferenceSharingInfo then builds an
 * attendee view and returns its monitor buffer, which the monitor, cursor and mouse methods
 * update. Status methods log and forward to the OnDSEventListener. StopDSConference tears down
 * capture, the native provider and the view, then zeroes the handle so pending capture callbacks
 * stop sending frames.
 */
package com.belrazo.mxds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtracer.MXLogLevel;
import com.belrazo.mxtracer.MXTracer;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

public class MXDSProvider {
    private static final String TAG = "MXDSProvider";

    /**
     * Set by JoinDSConference or StartDSConference; IsPresenter reads it, so it is only usable
     * after one of them.
     */
    MXDSConfConfig mDSConfConfig;
    /**
     * Zero means not created or already destroyed; capture callbacks check it before every native
     * call.
     */
    private long mNativeProviderHandle;
    private MXDSAttendeeView mAttendeeView;
    private ViewGroup mViewContainer;
    private MXDSCaptureProvider mCaptureProvider;
    private Context mContext;
    private OnDSEventListener mDSProviderCallback = null;
    /**
     * Main-looper handler made lazily by the media projection callback and dropped on stop.
     */
    private Handler mCaptureHandler;

    private native long NCreateNativeProvider(Context context, String libPath);

    private native void NDestroyNativeProvider(long handle);

    private native boolean NStartDS(long handle, MXDSConfConfig config, NetworkProxy transport,
            String mServerAddr);

    private native void NStopDS(long handle);

    private native boolean NCaptureData(long handle, int width, int height, ByteBuffer bb);

    private native boolean NSDSsendAnnotation(long handle, int cmdId, int x, int y,
            List<Point> mAnnoPoints);

    static {
        // Runs once when the class is first loaded, initializing the tracer before libmxds is
        // loaded.
        MXTracer.init();
        System.loadLibrary("mxds");
    }

    public MXDSProvider(Context context, OnDSEventListener callback) throws Exception {
        this.mContext = context;
        mDSProviderCallback = callback;
        // findLibrary is only available on BaseDexClassLoader, so any other loader is rejected.
        ClassLoader cl = context.getClassLoader();
        if (!(cl instanceof BaseDexClassLoader)) {
            throw new Exception("Class loader not BaseDexClassLoader");
        }

        BaseDexClassLoader bdcl = (BaseDexClassLoader) cl;
        String libPath = bdcl.findLibrary("mxds");
        if (libPath == null) {
            throw new Exception("Can not find libmxds.so!");
        }
        File soFile = new File(libPath);
        outputClientLog("path of libmxds.so=" + soFile.getPath());

        // Passes the directory holding the library, not the file; a path ending in
        // /lib/arm64/libmxds.so gives the /lib/arm64 directory.
        mNativeProviderHandle = NCreateNativeProvider(context, soFile.getParent());
        if (mNativeProviderHandle == 0) {
            throw new Exception("Can't create Native DSProivder Object");
        }
    }

    private void outputClientLog(String text) {
        MXTracer.outputNativeLog(TAG, MXLogLevel.Info, text);
    }

    private void outputServerClientLog(String text) {
        MXTracer.outputServerLog(TAG, text);
    }

    public boolean IsPresenter() {
        return mDSConfConfig.IsPresenter;
    }

    public void onDSConferenceDataPercent(int percent) {
        outputClientLog("OnDSDataPercent [" + percent + "]");
        if (mAttendeeView != null) {
            mAttendeeView.OnDSDataPercent(percent);
        }
    }

    public void onDSConferenceStatusError(int errorCode, int detail) {
        outputClientLog("OnDSError ");
        if (mDSProviderCallback != null)
            mDSProviderCallback.OnDSError(errorCode, detail);
    }

    public void onDSConferenceStatusStarted() {
        outputClientLog("OnDSStarted ");
        if (mDSProviderCallback != null)
            mDSProviderCallback.OnDSStarted();
    }

    public void onDSConferenceStatusStarting() {
        outputClientLog("OnDSStarting ");
        if (mDSProviderCallback != null)
            mDSProviderCallback.OnDSStarting();
    }

    public void onDSConferenceStatusStopped() {
        outputClientLog("OnDSStopped ");
        if (mDSProviderCallback != null)
            mDSProviderCallback.OnDSStopped();
    }

    public boolean JoinDSConference(MXDSConfConfig config, NetworkProxy transport,
            String edgeServerAddr) {
        // Joining always marks the caller's config as attendee, while StartDSConference marks it
        // as presenter.
        config.IsPresenter = false;
        config.toString();
        mDSConfConfig = config;
        return NStartDS(mNativeProviderHandle, config, transport,
                edgeServerAddr);
    }

    public void PauseCapture(boolean onOff) {
        if (mCaptureProvider != null) {
            mCaptureProvider.setCapturePaused(onOff);
        }
    }

    /**
     * Replacing the container removes all views from the old one, not only the attendee view.
     */
    public boolean SetViewContainer(ViewGroup viewContainer) {
        if (mViewContainer != null) {
            /** remove all the attendee view */
            mViewContainer.removeAllViews();
            mViewContainer = null;
        }

        mViewContainer = viewContainer;
        // If sharing info arrived before any container was set, the existing attendee view is
        // attached here.
        if (mAttendeeView != null && mViewContainer != null) {
            mViewContainer.addView(mAttendeeView);
            mAttendeeView.recheckChild();
            mViewContainer.requestLayout();
        }

        return true;
    }

    public boolean StartCaptureView(View view) {
        view.toString();
        // Only one capture provider may exist; further starts return false until StopDSConference
        // clears it.
        if (mCaptureProvider != null) {
            return false;
        }

        if (mNativeProviderHandle == 0) {
            return false;
        }
        // Frames go to native on whatever thread the capture provider calls back on.
        mCaptureProvider = new MXDSCaptureProvider(mContext,
                (width, height, bb) -> {
                    if (mNativeProviderHandle != 0) {
                        NCaptureData(mNativeProviderHandle, width, height, bb);
                    }
                });

        mCaptureProvider.startCapture(view);
        return true;
    }

    public boolean startMediaProjection(MediaProjection mp) {
        if (mCaptureProvider != null) {
            return false;
        }

        if (mNativeProviderHandle == 0) {
            return false;
        }
        mCaptureProvider = new MXDSCaptureProvider(mContext,
                (width, height, bb) -> {
                    if (mNativeProviderHandle != 0) {
                        if (mCaptureHandler == null) {
                            mCaptureHandler = new Handler(Looper.getMainLooper());
                        }

                        // Frames are reposted to the main thread; the handle is checked again
                        // inside because a stop may zero it between post and run.
                        mCaptureHandler.post(() -> {
                            if (mNativeProviderHandle != 0) {
                                NCaptureData(mNativeProviderHandle, width, height, bb);
                            }
                        });
                    }
                });

        mCaptureProvider.startMediaProjection(mp);
        return true;
    }

    public boolean StartDSConference(MXDSConfConfig config, NetworkProxy mTransport,
            String mServerAddr) {
        config.IsPresenter = true;
        mDSConfConfig = config;
        mDSConfConfig.toString();
        return NStartDS(mNativeProviderHandle, config, mTransport,
                mServerAddr);
    }

    /**
     * Order matters: capture stops first so no frame reaches a destroyed provider, then native
     * stop and destroy, then view removal.
     */
    public void StopDSConference() {
        if (mCaptureProvider != null) {
            mCaptureProvider.stopCapture();
            mCaptureProvider = null;
        }
        mCaptureHandler = null;

        NStopDS(mNativeProviderHandle);
        NDestroyNativeProvider(mNativeProviderHandle);
        if (mAttendeeView != null) {
            /** check if view has been previously added to mViewContainer, if yes, remove it */
            if (mViewContainer != null &&
                    mViewContainer.indexOfChild(mAttendeeView) != -1) {
                mViewContainer.removeView(mAttendeeView);
            }
            mAttendeeView.cleanup();
            mAttendeeView = null;
        }

        mDSProviderCallback = null;
        // With the handle zeroed, queued capture runnables skip sending and later capture starts
        // return false.
        mNativeProviderHandle = 0;
    }

    /**
     * The attendee view is created lazily on first call and sized to fill its container; each call
     * reports the size to the listener and returns the view's buffer for that size.
     */
    public ByteBuffer onDSConferenceSharingInfo(int width, int height) {
        if (mAttendeeView == null) {
            mAttendeeView = new MXDSAttendeeView(mContext);
            FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mAttendeeView.setLayoutParams(lParams);

            if (mViewContainer != null) {
                mViewContainer.addView(mAttendeeView);
                mViewContainer.requestLayout();
            }
        }

        if (mDSProviderCallback != null) {
            mDSProviderCallback.OnDSAttendeeSize(width, height);
        }

        return mAttendeeView.createMonitorBuffer(width, height);
    }

    public void onDSNetworkBufferedSize(int size) {
        if (mCaptureProvider != null) {
            // Ignored when no capture is running.
            mCaptureProvider.setNetworkBufferedSize(size);
        }
    }

    /**
     * Reports the current attendee view size again; does nothing without a view or listener.
     */
    public void refreshSharing() {
        if (mAttendeeView != null) {
            if (mDSProviderCallback != null) {
                mDSProviderCallback.OnDSAttendeeSize(mAttendeeView.getAttendeeViewWidth(),
                        mAttendeeView.getAttendeeViewHeight());
            }
        }
    }

    public void sendAnnotationCommand(int cmdId, int x, int y, List<Point> mAnnoPoints) {
        NSDSsendAnnotation(mNativeProviderHandle, cmdId, x, y, mAnnoPoints);
    }

    public Bitmap onDSConferenceCursorInfo(byte[] cursorBits, int byteCount) {
        if (mAttendeeView != null) {
            // Returns null until sharing info has created the attendee view.
            return mAttendeeView.createCursorBuffer(cursorBits, byteCount);
        } else {
            return null;
        }
    }

    public void onDSConferenceMouseInfo(int x, int y, int w, int h) {
        if (mAttendeeView != null) {
            // Converts origin plus size to edges: x=10, y=20, w=30, h=40 gives Rect(10, 20, 40,
            // 60).
            mAttendeeView.moveCursorRect(new Rect(x, y, x + w, y + h));
        }
    }

    public void onDSConferenceMonitorUpdated(int x, int y, int w, int h) {
        if (mAttendeeView != null) {
            mAttendeeView.renderMonitorRect(new Rect(x, y, x + w, y + h));
        }
    }

    public Bitmap getAttendeeBitmap() {
        Bitmap buffer = null;
        if (mAttendeeView != null) {
            buffer = mAttendeeView.getAttendeeBitmap();
        }
        return buffer;
    }

    public void setIgnoredViews(List<String> list) {
        // The list is not stored here, so it only takes effect if capture has already started.
        if (mCaptureProvider != null) {
            mCaptureProvider.setIgnoredViews(list);
        }
    }
}
