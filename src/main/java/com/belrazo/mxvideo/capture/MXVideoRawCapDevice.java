/*
 * Opens an Android camera by id, picks a preview size and streams preview frames into a native
 * capture object through JNI. The constructor calls init, which opens the camera and reads its
 * mounting orientation and facing. setFormat then chooses a supported preview size and reports it
 * to native code, and startCapture attaches a dummy SurfaceTexture, queues reusable buffers and
 * starts the preview. Each frame passes from onPreviewFrame to onFrameData, which tags it with a
 * rotation built from the display rotation and the camera orientation before handing it to native
 * code. A null frame marks the current size as invalid and restarts the whole cycle with the next
 * candidate size.
 */
package com.belrazo.mxvideo.capture;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.belrazo.mxvideo.MXCPUMemoryUtil;

import java.util.ArrayList;
import java.util.List;

public class MXVideoRawCapDevice implements Camera.PreviewCallback {
    private static final int[] ROTATION_QUERYTABLE = {0, 0, 0, 90, 90, 90, 90, 90, 90, 180, 180, 180, 180, 180, 180, 270, 270, 270, 270, 270, 270, 0, 0, 0};
    private final static String TAG = "MXVideoRawCapDevice";
    /*capture buffer number*/
    private final static int NUM_CAPTURE_BUFFERS = 3;
    /*native raw capture handle*/
    private long mNativeRawDeviceHandle;
    /*the width and height set to camera*/
    private int mWidth;
    private int mHeight;
    /*the app default context*/
    private Context mAppContext;
    private Camera mCamera;
    /*camera capture devices number*/
    private int mCameraId;
    /*if the camera preview started*/
    private boolean mStartPreview;
    private Display mDisplay;
    private int mFrameRate;
    private int mCameraFacing;
    private int mScreenOrientation;
    private int mDeviceOrientation;
    private SurfaceTexture mDummySurfaceTexture;
    private int mNativeWidth;
    private int mNativeHeight;
    private int mVideoType;
    private long mAvgUpdateTicks;
    private long mLastTick;
    private int mIntervalMS;
    /**
     * Holds "width_height" keys of preview sizes that produced null frames; getOptimalCaptureSize
     * skips them, and this code only ever adds to the list.
     */
    private List<String> mInvalidSizes = new ArrayList<String>();
    public MXVideoRawCapDevice(int cameraId,
                               Context appContext,
                               long nativeRawCapPointer) {
        mCameraId = cameraId;
        mStartPreview = false;
        mAppContext = appContext;
        mDisplay = ((WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mNativeRawDeviceHandle = nativeRawCapPointer;
        mIntervalMS = 0;
        mLastTick = 0;
        mAvgUpdateTicks = 0;
        mDeviceOrientation = 0;
        mCameraFacing = 0;
        init();
    }
    /**
     * Among sizes not marked invalid, returns the one with the smallest width whose width or
     * height reaches the larger requested dimension, or null if none qualifies. Example: a 640x480
     * request gives target 640, so 320x240 is skipped, and of 1280x720 and 640x480 the latter wins
     * by width.
     */
    private Camera.Size getOptimalCaptureSize(List<Camera.Size> sizes, int width, int height) {
        int targetLength = Math.max(width, height);

        Camera.Size optimalSize = null;
        for (Camera.Size size : sizes) {
            if (size.width < targetLength && size.height < targetLength)
                continue;
            String sizeNo = String.valueOf(size.width)+ "_" + String.valueOf(size.height);
            if (mInvalidSizes.indexOf(sizeNo) != -1)
                continue;
            if (optimalSize == null || optimalSize.width > size.width) {
                optimalSize = size;
            }
        }
        return optimalSize;
    }
    private native void SetActualCaptureFormat(long pRenderer, int width, int height, int mType);
    private native void UpdateCaptureData(long pRenderer, byte[] data, int width, int height, int mType, int orientation);
    private native void SetScreenOrientation(long pRenderer, int orientation);
    /**
     * Front cameras add the screen rotation to the mounting angle and back cameras subtract it;
     * the +360 keeps a negative difference non-negative before the modulo. Example: back camera at
     * 90 with screen at 90 gives 0; front camera at 270 with screen at 90 gives (270+90+360)%360 =
     * 0.
     */
    private int getVideoOrientation() {
        int retOrientation = 0;
        // get the orientation of camera relative to the nature orientation of the device
        if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            retOrientation = (mScreenOrientation + mDeviceOrientation + 360) % 360;
        } else {
            retOrientation = (mDeviceOrientation - mScreenOrientation + 360) % 360;
        }
        return retOrientation;
    }
    /**
     * The SurfaceTexture is created before the camera is opened, so on a false return it still
     * exists for uninit to release, and the orientation and facing keep their earlier values.
     */
    public boolean init() {
        setFrameRateByCPU();
        mDummySurfaceTexture = new SurfaceTexture(42);
        if (!openCamera(mCameraId))
            return false;
        // Get the device orientation and facing here.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, cameraInfo);
        mDeviceOrientation = cameraInfo.orientation;
        mCameraFacing = cameraInfo.facing;
        return true;
    }
    /**
     * Two cores or fewer give 5 fps, otherwise 24; because setFormat calls this after storing its
     * own limit, the CPU-based rate is what mFrameRate ends up holding.
     */
    private void setFrameRateByCPU() {
        if (MXCPUMemoryUtil.getNumCores() <= 2)
            mFrameRate = 5;
        else
            mFrameRate = 24;
    }
    /*get next format*/
    private void tryNextAvaiableFormat() {
        // Order matters: stopCapture releases the camera, uninit releases the texture, init
        // reopens both, and setFormatInternal re-chooses a size from the original request now that
        // the failed size is listed as invalid.
        stopCapture();
        uninit();
        init();
        setFormatInternal(mNativeWidth, mNativeHeight);
        startCapture();
    }
    /**
     * Works out the natural orientation: rotation 0 or 180 while the configuration is landscape,
     * or 90 or 270 while it is portrait, means the device is naturally landscape; every other
     * combination returns portrait.
     */
    public int getDeviceDefaultOrientation() {
        WindowManager windowManager =  (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);

        Configuration config = mAppContext.getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();

        int defaultOrientation = Configuration.ORIENTATION_UNDEFINED;
        if ( ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT))
            defaultOrientation = Configuration.ORIENTATION_LANDSCAPE;
        else
            defaultOrientation = Configuration.ORIENTATION_PORTRAIT;
        return defaultOrientation;
    }
    /**
     * Indexes supported picture sizes rather than preview sizes and returns null when the index is
     * past the end; needs an opened camera.
     */
    public MXCameraCapability getCameraCapability(int index) {
        MXCameraCapability tmpCaps = new MXCameraCapability();
        Camera.Parameters param =  mCamera.getParameters();

        List<Camera.Size> sz = param.getSupportedPictureSizes();

        if (sz.size() > index) {
            tmpCaps.height = sz.get(index).height;
            tmpCaps.width = sz.get(index).width;
            tmpCaps.fps = mFrameRate;
        } else {
            tmpCaps = null;
        }
        return tmpCaps;
    }
    /**
     * Any exception from Camera.open returns false and leaves mCamera unassigned, so it keeps its
     * previous value.
     */
    private boolean openCamera(int deviceId) {
        boolean retOpenCamera = true;
        try {
            //Create the camera device .
            mCamera = Camera.open(deviceId);
        } catch (Exception e) {
            retOpenCamera = false;
        }
        return retOpenCamera;
    }

    /**
     * Synchronized with startCapture. The buffer goes back to the camera queue right after the
     * synchronous native call so it can be refilled; a null frame is how the camera reports a
     * buffer too small for the preview, so that size is blacklisted and the device restarts.
     */
    @Override
    public synchronized void onPreviewFrame(byte[] data, Camera camera) {
        /*only support the avaiable format data now*/
        long curTick = System.currentTimeMillis();
        onFrameData(data);
        mLastTick = curTick;
        mCamera.addCallbackBuffer(data);
        if (data == null) {
            String sizeNo = String.valueOf(mWidth)+ "_" + String.valueOf(mHeight);
            mInvalidSizes.add(sizeNo);
            tryNextAvaiableFormat();
        }
    }
    /*
    * pass the raw capture data to the native device
    * */
    private void onFrameData(byte[] data) {
        if (data == null)
            return;
        // A rotation outside the four cases below leaves mScreenOrientation at its previous value.
        long startTicks = System.currentTimeMillis();
        switch (mDisplay.getRotation()) {
            case Surface.ROTATION_0:
                mScreenOrientation = 0;
                break;
            case Surface.ROTATION_90:
                mScreenOrientation = 90;
                break;
            case Surface.ROTATION_180:
                mScreenOrientation = 180;
                break;
            case Surface.ROTATION_270:
                mScreenOrientation = 270;
                break;
        }
        UpdateCaptureData(mNativeRawDeviceHandle, data, mWidth, mHeight, mVideoType, getVideoOrientation());

        // Keeps a halving running average of the native call time, e.g. an old average of 20 ms
        // and a 40 ms call give 30 ms.
        long deltaTicks = (System.currentTimeMillis() - startTicks + mAvgUpdateTicks) / 2;
        mAvgUpdateTicks = deltaTicks;
        // The interval is only raised here: with an interval of 41 ms and an average of 45 ms it
        // becomes 95 ms.
        if (mAvgUpdateTicks >= mIntervalMS) {
            mIntervalMS = (int) (mAvgUpdateTicks + 50);
        }
    }

    /**
     * The requested size is stored first so it survives when no camera is open. Each pass tries
     * the closest valid size; if setParameters rejects it, that size is dropped and the loop
     * retries while the list is non-empty. The final size is then reported to native code.
     */
    private void setFormatInternal(int width, int height) {
        mWidth = width;
        mHeight = height;
        if (mCamera == null)
            return;
        Camera.Parameters param =  mCamera.getParameters();
        param.setPreviewFormat(mVideoType);
        List<Camera.Size> sz = param.getSupportedPreviewSizes();
        while (true) {
            Camera.Size optiSize=getOptimalCaptureSize(sz, mWidth, mHeight);
            if (optiSize != null) {
                mWidth = optiSize.width;
                mHeight = optiSize.height;
            }
            param.setPreviewSize(mWidth, mHeight);
            try {
                mCamera.setParameters(param);
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (sz.size() > 0) {
                    sz.remove(optiSize);
                    continue;
                }
            }
            break;
        }
        SetActualCaptureFormat(mNativeRawDeviceHandle, mWidth, mHeight, mVideoType);
    }

    /**
     * A frame limit of 0 becomes 15 before the CPU-based rate replaces it; the interval is 1000
     * divided by that rate, e.g. 24 fps gives 41 ms and 5 fps gives 200 ms.
     */
    public void setFormat(int type, int nativewidth, int nativeheight, int framratelimit) {
        mNativeWidth = nativewidth;
        mNativeHeight = nativeheight;
        mVideoType = type;
        mFrameRate = framratelimit;

        if (mFrameRate == 0)
            mFrameRate = 15;

        setFrameRateByCPU();
        mIntervalMS = 1000 / mFrameRate;
        setFormatInternal(mNativeWidth, mNativeHeight);
    }
    /**
     * Returns true at once if already previewing. Since stopCapture releases the camera, a later
     * call reopens it and reapplies the stored native size.
     */
    public synchronized boolean startCapture() {
        if (true == mStartPreview)
            return true;
        if (null == mCamera) {
            if (!openCamera(mCameraId))
                return false;
            setFormatInternal(mNativeWidth, mNativeHeight);
        }
        try {
            /*
                Sets the <code>SurfaceTexture</code> for the current capture session.
                When configured, the <code>SurfaceTexture</code> is used as the output target
                for the preview images, otherwise, no images are streamed to the device.
            */
            mCamera.setPreviewTexture(mDummySurfaceTexture);
            // Warning: Fails if preview size is unavailable.
            int bufSize = mWidth * mHeight * ((ImageFormat.getBitsPerPixel(mVideoType) + 7) / 8);
            for (int i = 0; i < NUM_CAPTURE_BUFFERS; i++) {
                mCamera.addCallbackBuffer(new byte[bufSize]);
            }
            mCamera.setPreviewCallbackWithBuffer(this);
            mCamera.startPreview();
            mStartPreview = true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns false if no preview is running. The flag is cleared before teardown, so the device
     * counts as stopped even if release throws; the camera is fully released here.
     */
    public boolean stopCapture() {
        if (false == mStartPreview)
            return false;
        mStartPreview = false;
        if (null != mCamera) {
            try {
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Releases the camera even when no preview was started, and drops the texture, so init must
     * run again before startCapture.
     */
    public void uninit() {
        //Stop before uninit.
        stopCapture();
        if (null != mCamera) {
            mCamera.release();
            mCamera = null;
        }
        if (null != mDummySurfaceTexture) {
            mDummySurfaceTexture.release();
            mDummySurfaceTexture = null;
        }
    }
}
