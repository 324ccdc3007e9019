/*
 * A singleton JNI bridge for video. A static block loads libmxvideo, and createInst builds the one
 * instance. Its constructor finds the library's directory through the class loader and creates a
 * native provider, keeping its opaque handle. Each IAVProvider method passes that handle to a
 * matching native N* method. Native code calls the public on* methods back, and these forward
 * events to the current sink when one is set. releaseInst must be used to end the session, because
 * Release leaves video, destroys the native provider and zeroes the handle.
 */
package com.belrazo.mxvideo;

import android.content.Context;
import android.view.ViewGroup;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.mxtracer.MXTracer;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

public class MXAVProvider implements IAVProvider {

    private static final String TAG = "MXAVProvider";
    private static final String TAG_LOG = "MXVIDEO_JAVA";

    private static final String MXVIDEO_SO = "mxvideo";

    // static members
    private static boolean gIsLibraryLoaded = false;
    /**
     * The only instance. It is set by createInst and cleared by releaseInst.
     */
    private static MXAVProvider g_inst = null;

    static {
        // Runs on first use of the class, so the library is loaded before the constructor's
        // CreateNativeAVProvider call. A missing library makes class initialization throw.
        MXTracer.init();
        System.loadLibrary(MXVIDEO_SO);
    }

    // native members
    private long mNativeProviderHandle = 0;

    /**
     * Receives native callbacks. Every on* method checks it for null, so events arriving with no
     * sink are dropped.
     */
    private IAVProviderSink mProviderSink = null;


    // constructor & destructor
    private MXAVProvider(Context context, IAVProviderSink sink) throws Exception {
        mProviderSink = sink;

        ClassLoader cl = context.getClassLoader();
        if (cl instanceof dalvik.system.BaseDexClassLoader) {
            // findLibrary returns the full file path, e.g. /x/lib/arm64/libmxvideo.so, and
            // getParent reduces it to /x/lib/arm64, the directory handed to native code.
            String strLibPath = ((BaseDexClassLoader) cl).findLibrary(MXVIDEO_SO);
            if (strLibPath == null) {
                throw new Exception("Can not find lib" + MXVIDEO_SO + ".so!");
            }
            String strLibDirPath = new File(strLibPath).getParent();
            mNativeProviderHandle = CreateNativeAVProvider(context, strLibDirPath);
        } else {
            throw new Exception("Class loader not BaseDexClassLoader");
        }

        // A zero handle means native creation failed. Throwing here means the assignment in
        // createInst never completes, so g_inst stays null.
        if (mNativeProviderHandle == 0) {
            throw new Exception("Can't Create Native AVProvider");
        }
    }

    /**
     * The sink is cleared first so that callbacks raised while leaving are dropped. leaveVideo
     * must run before DestroyNativeAVProvider, since it still uses the handle, which is zeroed
     * only afterwards.
     */
    private void Release() {
        mProviderSink = null;
        leaveVideo();
        DestroyNativeAVProvider(mNativeProviderHandle);
        mNativeProviderHandle = 0;
    }

    // static methods
    public static boolean createInst(Context context, IAVProviderSink sink) throws Exception {
        // A second call keeps the existing instance and ignores the new sink, so use setSink to
        // replace it. Failure surfaces as an exception, so the method returns true whenever it
        // returns.
        if (g_inst == null) {
            g_inst = new MXAVProvider(context, sink);
        }
        return (g_inst != null);
    }

    /**
     * Returns null before createInst succeeds and after releaseInst.
     */
    public static MXAVProvider getInst() {
        return g_inst;
    }

    public static void releaseInst() {
        if (g_inst != null) {
            g_inst.Release();
        }
        g_inst = null;

        System.gc();
    }

    public void setSink(IAVProviderSink sink) {
        mProviderSink = sink;
    }

    @Override
    public int getCurrentCameraType() {
        return NGetGetCurrentCameraId(mNativeProviderHandle);
    }

    @Override
    public boolean isMyVideoStarted() {
        return NIsMyVideoStarted(mNativeProviderHandle);
    }

    @Override
    public IMXAVConfig.MXVideoStatus getVideoStatus() {
        // The native int is used as an ordinal, e.g. 2 gives kAVVideoStatusJoined, while 5 or more
        // falls back to kAVVideoStatusUnspecified.
        int nStatus = NGetVideoStatus(mNativeProviderHandle);
        if (nStatus >= IMXAVConfig.MXVideoStatus.values().length) {
            return IMXAVConfig.MXVideoStatus.kAVVideoStatusUnspecified;
        }
        return IMXAVConfig.MXVideoStatus.values()[nStatus];
    }

    @Override
    public boolean joinVideo(IMXAVConfig.VideoConfig videoConfig, NetworkProxy networkProxy) {
        // Config and proxy are passed to native code without any null check here.
        return NJoinVideo(mNativeProviderHandle, videoConfig, networkProxy);
    }

    @Override
    public boolean leaveVideo() {
        return NLeaveVideo(mNativeProviderHandle);
    }

    @Override
    public boolean pauseMyVideo() {
        return NPauseMyVideo(mNativeProviderHandle);
    }

    @Override
    public boolean previewCapture(long l) {
        // Always returns false and makes no native call.
        return false;
    }

    @Override
    public boolean reRequestVideo(String s, IMXAVConfig.VideoQuality videoQuality, ViewGroup viewGroup) {
        // An empty id or a null viewGroup returns false without a native call. s must be non-null,
        // because isEmpty is called on it.
        if ((s.isEmpty()) || viewGroup == null) {
            return false;
        } else {
            return NReRequestVideo(mNativeProviderHandle, s, videoQuality, viewGroup);
        }
    }

    @Override
    public boolean requestVideo(String s, IMXAVConfig.VideoQuality videoQuality, ViewGroup viewGroup) {
        if ((s.isEmpty()) || viewGroup == null) {
            return false;
        } else {
            return NRequestVideo(mNativeProviderHandle, s, videoQuality, viewGroup);
        }
    }

    @Override
    public boolean resmueMyVideo() {
        // Forwards to NResumeMyVideo.
        return NResumeMyVideo(mNativeProviderHandle);
    }

    @Override
    public boolean setCurrentCameraType(int i) {
        return NSetCurrentCameraId(mNativeProviderHandle, i);
    }

    @Override
    public boolean setSpotlight(String s) {
        return NSetSpotlight(mNativeProviderHandle, s);
    }

    @Override
    public boolean startMyVideo(int i) {
        return NStartMyVideo(mNativeProviderHandle, i);
    }

    @Override
    public boolean stopMyVideo() {
        return NStopMyVideo(mNativeProviderHandle);
    }

    @Override
    public boolean unRequestVideo(String s, ViewGroup viewGroup) {
        if ((s.isEmpty()) || viewGroup == null) {
            return false;
        } else {
            return NUnRequestVideo(mNativeProviderHandle, s, viewGroup);
        }
    }

    @Override
    public boolean appRosterJoined(IMXAVConfig.MXRoster mxRoster) {
        // A null roster returns false without reaching native code. The same check is used in
        // appRosterLeft and appRosterUpdated.
        if (mxRoster == null) {
            return false;
        }
        return NAppRosterJoined(mNativeProviderHandle, mxRoster);
    }

    @Override
    public boolean appRosterLeft(IMXAVConfig.MXRoster mxRoster) {
        if (mxRoster == null) {
            return false;
        }
        return NAppRosterLeft(mNativeProviderHandle, mxRoster);
    }

    @Override
    public boolean appRosterUpdated(IMXAVConfig.MXRoster mxRoster) {
        if (mxRoster == null) {
            return false;
        }
        return NAppRosterUpdated(mNativeProviderHandle, mxRoster);
    }

    // native methods
    private native long CreateNativeAVProvider(Object obj, String libPath);

    private native void DestroyNativeAVProvider(long p);

    private native int NGetGetCurrentCameraId(long p);

    private native boolean NIsMyVideoStarted(long p);

    private native int NGetVideoStatus(long p);

    private native boolean NJoinVideo(long p, IMXAVConfig.VideoConfig videoConfig, NetworkProxy networkProxy);

    private native boolean NLeaveVideo(long p);

    private native boolean NPauseMyVideo(long p);

    private native boolean NPreviewCatpure(long p, long l);

    private native boolean NReRequestVideo(long p, String s, IMXAVConfig.VideoQuality videoQuality, ViewGroup viewGroup);

    private native boolean NRequestVideo(long p, String s, IMXAVConfig.VideoQuality videoQuality, ViewGroup viewGroup);

    private native boolean NResumeMyVideo(long p);

    private native boolean NSetCurrentCameraId(long l, int i);

    private native boolean NSetSpotlight(long p, String s);

    private native boolean NStartMyVideo(long p, int i);

    private native boolean NStopMyVideo(long p);

    private native boolean NToogleCamera(long p);

    private native boolean NUnRequestVideo(long p, String s, ViewGroup viewGroup);

    private native boolean NAppRosterJoined(long p, IMXAVConfig.MXRoster mxRoster);

    private native boolean NAppRosterLeft(long p, IMXAVConfig.MXRoster mxRoster);

    private native boolean NAppRosterUpdated(long p, IMXAVConfig.MXRoster mxRoster);


    /**
     * Called from native code with a status int. Values outside 0 to 4 are dropped, and e.g. 1 is
     * delivered as kAVVideoStatusJoining.
     */
    public void onAVStatusNotification(int i, boolean b) {
        if (mProviderSink != null) {
            if (i < 0 || i >= IMXAVConfig.MXVideoStatus.values().length) {
                return;
            }
            mProviderSink.onAVStatusNotification(IMXAVConfig.MXVideoStatus.values()[i], b);
        }
    }

    /**
     * This and the remaining callbacks pass their arguments to the sink unchanged, and nothing
     * happens once Release has cleared the sink.
     */
    public void onAVStatusErrorNotification(int i, int i2) {
        if (mProviderSink != null) {
            mProviderSink.onAVStatusErrorNotification(i, i2);
        }
    }

    public void onAVVideoSpotlightChanged(String s) {
        if (mProviderSink != null) {
            mProviderSink.onAVVideoSpotlightChanged(s);
        }
    }

    public void onAVVideoSizeChanged(int i, int i2, String s) {
        if (mProviderSink != null) {
            mProviderSink.onAVVideoSizeChanged(i, i2, s);
        }
    }

    public void onAVVideoSelfVideoEnabled(boolean b) {
        if (mProviderSink != null) {
            mProviderSink.onAVVideoSelfVideoEnabled(b);
        }
    }

    public void onAVVideoBlockedStatus(boolean b, String s) {
        if (mProviderSink != null) {
            mProviderSink.onAVVideoBlockedStatus(b, s);
        }
    }

    public void onAVVideoActiveSpeakerChanged(String s) {
        if (mProviderSink != null) {
            mProviderSink.onAVVideoActiveSpeakerChanged(s);
        }
    }

    public void onAVVideoBroadcasted(int i, String s) {
        if (mProviderSink != null) {
            mProviderSink.onAVVideoBroadcasted(i, s);
        }
    }

}
