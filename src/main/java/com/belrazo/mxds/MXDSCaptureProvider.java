package com.belrazo.mxds;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Produces screen frames in one of two modes: drawing this process's window root views into a
 * bitmap, or mirroring the display through a MediaProjection. A 1000 ms timer fills mBmpScreen,
 * and a background thread hands it to the listener about once a second and then clears it, so each
 * frame is delivered at most once.
 */
public class MXDSCaptureProvider implements MXUITimer.OnTimerListener {
    static final String TAG = "MXDSCaptureProvider";
    private Thread mCaptureThread;
    private boolean mStartCapture;
    private boolean mCapturePaused;
    private List<View> mViews = null;
    private OnDSCaptureEventListener mCaptureSink;
    private Bitmap mBmpScreen;
    private View mSharedView;
    private MXUITimer mTimer;
    private List<String> viewClasses;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader mImageReader;
    private int mLastWidth;
    private int mLasheight;
    private Context mContext;
    private ByteBuffer mByteBuffer;
    private Rect bufferRect;
    private int mNetworkBufferedSize;

    public MXDSCaptureProvider(Context context, OnDSCaptureEventListener listener) {
        this.mCaptureThread = null;
        this.mStartCapture = false;
        this.mCapturePaused = false;
        this.mBmpScreen = null;
        this.mTimer = null;
        this.viewClasses = null;
        this.mMediaProjection = null;
        this.mVirtualDisplay = null;
        this.mImageReader = null;
        this.mLastWidth = 0;
        this.mLasheight = 0;
        this.mContext = null;
        this.mByteBuffer = null;
        this.bufferRect = new Rect(0, 0, 0, 0);
        this.mNetworkBufferedSize = 0;
        this.mContext = context;
        this.mCaptureSink = listener;
    }

    /**
     * Compared against 16000 in refresh. Above that value, frames stay pending and are not
     * delivered.
     */
    public void setNetworkBufferedSize(int size) {
        this.mNetworkBufferedSize = size;
    }

    public void setCapturePaused(boolean paused) {
        this.mCapturePaused = paused;
    }

    public boolean isCapturePaused() {
        return this.mCapturePaused;
    }

    public void setIgnoredViews(List<String> classes) {
        this.viewClasses = classes;
    }

    /**
     * The old view's drawing cache is turned off before the switch, so it is not left enabled on a
     * view that is no longer shared.
     */
    public void onViewChanged(View view) {
        if (view != this.mSharedView) {
            this.disableDrawCache();
            this.mSharedView = view;
        }

    }

    private void disableDrawCache() {
        if (this.mSharedView != null && this.mSharedView.isDrawingCacheEnabled()) {
            this.mSharedView.setDrawingCacheEnabled(false);
        }

    }

    private void enableDrawCache() {
        if (this.mSharedView != null && !this.mSharedView.isDrawingCacheEnabled()) {
            this.mSharedView.setDrawingCacheEnabled(true);
        }

    }

    /**
     * Runs on the capture thread. An early return before the last line keeps the pending frame,
     * and in view mode onTimer captures nothing new until that frame is cleared.
     */
    private void refresh() {
        if (this.mMediaProjection == null) {
            if (this.mSharedView == null || null == this.mBmpScreen) {
                return;
            }
        } else if (this.mImageReader == null || this.mVirtualDisplay == null) {
            return;
        }

        if (null == this.mBmpScreen || this.mCapturePaused) {
            return;
        }

        // While the network buffer holds more than 16000, delivery waits and the same frame is
        // tried again on the next pass.
        if (this.mNetworkBufferedSize > 16000) {
            return;
        }

        if (!this.mBmpScreen.isRecycled() && null != this.mCaptureSink) {
            int width = this.mBmpScreen.getWidth();
            int height = this.mBmpScreen.getHeight();
            // The direct buffer is reused across frames and reallocated only when the size
            // changes. bufferRect starts at 0x0, so the first frame always allocates. ARGB_8888
            // takes 4 bytes a pixel, so 1080x1920 needs 8,294,400 bytes.
            if (this.bufferRect.width() != width || this.bufferRect.height() != height) {
                this.mByteBuffer = null;
                this.mByteBuffer = ByteBuffer.allocateDirect(width * height * 4);
                this.bufferRect.right = width;
                this.bufferRect.bottom = height;
            }

            // stopCapture drops the buffer but keeps bufferRect, so a later frame of the same size
            // returns here.
            if (null == this.mByteBuffer) {
                return;
            }

            // Rewind before copying so pixels are written from byte 0, and again after so the
            // listener reads from the start. The listener gets this same buffer every time and
            // must finish with it before the next pass.
            this.mByteBuffer.position(0);
            this.mBmpScreen.copyPixelsToBuffer(this.mByteBuffer);
            this.mByteBuffer.position(0);
            this.mCaptureSink.OnScreenCaptured(width, height, this.mByteBuffer);
        }

        // Cleared even when the bitmap was recycled or no listener is set, so a frame is never
        // handed over twice.
        this.mBmpScreen = null;
    }

    /**
     * The loop ends once mStartCapture is false. stopCapture also interrupts the sleep, so the
     * flag is re-checked without waiting out the full second.
     */
    private void createCaptureThread() {
        this.mCaptureThread = new Thread(new Runnable() {
            public void run() {
                while (MXDSCaptureProvider.this.mStartCapture) {
                    MXDSCaptureProvider.this.refresh();
                    ReentrantLock mLock = new ReentrantLock();
                    mLock.lock();

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException ignored) {
                    }

                    mLock.unlock();
                }

                MXDSCaptureProvider.this.mStartCapture = false;
            }
        });
    }

    /**
     * View mode. stopCapture discards the thread, so each session builds a new one, since a Thread
     * cannot be started twice.
     */
    public boolean startCapture(View view) {
        Objects.toString(view);
        this.mStartCapture = true;
        this.mSharedView = view;
        if (null == this.mCaptureThread) {
            this.createCaptureThread();
        }

        if (!this.mCaptureThread.isAlive()) {
            this.mCaptureThread.start();
        }

        if (null == this.mTimer) {
            this.mTimer = new MXUITimer();
        }

        this.mTimer.startTimer(this, 1000);
        return true;
    }

    /**
     * The timer stops first so no new capture begins during teardown. The projection is stopped
     * before its virtual display and reader are released.
     */
    public boolean stopCapture() {
        this.mByteBuffer = null;
        if (this.mTimer != null) {
            this.mTimer.stopTimer();
            this.mTimer = null;
        }

        this.disableDrawCache();
        this.mStartCapture = false;
        this.mSharedView = null;
        if (this.mCaptureThread != null) {
            this.mCaptureThread.interrupt();
            if (!this.mCaptureThread.isInterrupted()) {
                this.mCaptureThread.isAlive();
            }
            this.mCaptureThread = null;
        }

        if (this.mMediaProjection != null) {
            this.mMediaProjection.stop();
            this.mMediaProjection = null;
        }

        if (this.mVirtualDisplay != null) {
            this.mVirtualDisplay.release();
            this.mVirtualDisplay = null;
        }

        if (this.mImageReader != null) {
            this.mImageReader.close();
            this.mImageReader = null;
        }

        return true;
    }

    /**
     * Paints all root windows of this process into one bitmap the size of the display. If the
     * window list cannot be read, it falls back to the shared view's own drawing cache.
     */
    private Bitmap captureSingle() {
        Bitmap ret = null;
        if (this.mSharedView != null) {
            WindowManager windowManager = (WindowManager) this.mSharedView.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point sp = new Point();
            display.getSize(sp);
            this.mViews = null;

            // Read the list of all window root views from the window manager's global instance
            try {
                Class windowManagerClass = windowManager.getClass();
                // A window manager of this class wraps the real one in mDelegate, which holds the
                // mGlobal field read below.
                if (windowManagerClass.getName().equals("amazon.view.AmazonWindowManagerImpl")) {
                    Field fWmImpl = windowManagerClass.getDeclaredField("mDelegate");
                    fWmImpl.setAccessible(true);
                    windowManager = (WindowManager) fWmImpl.get(windowManager);
                    windowManagerClass = windowManager.getClass();
                }

                Field fWmg = windowManagerClass.getDeclaredField("mGlobal");
                fWmg.setAccessible(true);
                Object objWmg = fWmg.get(windowManager);
                Field fViews = objWmg.getClass().getDeclaredField("mViews");
                fViews.setAccessible(true);
                this.mViews = (List) fViews.get(objWmg);
            } catch (NoSuchFieldException ex) {
                ex.getMessage();
            } catch (IllegalAccessException ex) {
                ex.getMessage();
            }

            if (this.mViews != null) {
                int[] origin = new int[2];
                Canvas canvas = null;
                ArrayList order = new ArrayList(this.mViews.size());

                for (int i = 0; i < this.mViews.size(); ++i) {
                    order.add(Integer.valueOf(i));
                }

                // Visible decor views first, the main activity ahead of others with equal visibility
                Collections.sort(order, new Comparator<Integer>() {
                    // Only pairs of decor views are ordered; any other pair compares equal and
                    // keeps list order, as the sort is stable. A larger visibility constant sorts
                    // first (GONE 8, INVISIBLE 4, VISIBLE 0), so visible windows are painted last,
                    // over the others.
                    public int compare(Integer a, Integer b) {
                        View view1 = MXDSCaptureProvider.this.mViews.get(a.intValue());
                        View view2 = MXDSCaptureProvider.this.mViews.get(b.intValue());
                        if (view1.getClass().getName().contains("DecorView") && view2.getClass().getName().contains("DecorView")) {
                            try {
                                int visibility1 = view1.getVisibility();
                                int visibility2 = view2.getVisibility();
                                if (visibility1 == visibility2) {
                                    // At equal visibility, a decor view whose context has this
                                    // class name sorts first and is painted beneath the rest.
                                    if (view1.getContext().getClass().getName().equals("com.belrazo.binder.tabs.MainActivity")) {
                                        return -1;
                                    } else {
                                        return view2.getContext().getClass().getName().equals("com.belrazo.binder.tabs.MainActivity") ? 1 : 0;
                                    }
                                }

                                if (visibility1 < visibility2) {
                                    return 1;
                                }

                                if (visibility1 > visibility2) {
                                    return -1;
                                }
                            } catch (IllegalArgumentException e4) {
                                e4.getMessage();
                            }
                        }

                        return 0;
                    }
                });
                Iterator iterator = order.iterator();

                while (iterator.hasNext()) {
                    int index = ((Integer) iterator.next()).intValue();
                    View child = this.mViews.get(index);
                    // Views whose simple class name is in the setIgnoredViews list are left out of
                    // the frame.
                    if ((this.viewClasses == null || !this.viewClasses.contains(child.getClass().getSimpleName())) && null != child) {
                        if (canvas == null) {
                            ret = Bitmap.createBitmap(sp.x, sp.y, Bitmap.Config.ARGB_8888);
                            canvas = new Canvas(ret);
                            // Turning the cache off and then on makes getDrawingCache rebuild from
                            // current content instead of returning an older one.
                            if (child.isDrawingCacheEnabled()) {
                                child.setDrawingCacheEnabled(false);
                            }

                            child.setDrawingCacheEnabled(true);
                            Bitmap bitmap1 = child.getDrawingCache();
                            // The first view painted sets origin. Later views are placed at their
                            // screen position minus that origin.
                            child.getLocationOnScreen(origin);
                            if (bitmap1 != null) {
                                canvas.drawBitmap(bitmap1, (float) origin[0], (float) origin[1], new Paint());
                            }
                        } else {
                            int[] location = new int[2];
                            child.getLocationOnScreen(location);
                            if (child.isDrawingCacheEnabled()) {
                                child.setDrawingCacheEnabled(false);
                            }

                            child.setDrawingCacheEnabled(true);
                            Bitmap childCache = child.getDrawingCache();
                            if (childCache != null) {
                                canvas.drawBitmap(childCache, (float) location[0] - (float) origin[0], (float) location[1] - (float) origin[1], new Paint());
                            }
                        }
                    }
                }
            } else {
                // onTimer enabled this view's drawing cache just before the call, so this returns
                // the view's cache bitmap itself.
                ret = this.mSharedView.getDrawingCache();
            }
        }

        return ret;
    }

    @Override
    public void onTimer() {
        if (null != this.mMediaProjection) {
            this.checkAndRestartMediaCapture();
        } else {
            if (null == this.mSharedView || this.isCapturePaused()) {
                return;
            }

            // Disabling and then re-enabling the cache makes the capture use fresh content.
            this.disableDrawCache();
            if (null == this.mBmpScreen) {
                this.enableDrawCache();
                long startTs = System.currentTimeMillis();
                this.mBmpScreen = this.captureSingle();
                startTs = System.currentTimeMillis();
                if (null == this.mBmpScreen) {
                    this.disableDrawCache();
                }
            }
        }
    }

    @TargetApi(19)
    private void restartCaptureDisplay(int width, int height, int densityDpi) {
        if (this.mMediaProjection == null) {
            return;
        }
        this.mImageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        this.mImageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            public void onImageAvailable(ImageReader reader) {
                Image image = reader.acquireLatestImage();
                if (null != image) {
                    int color;
                    int tempWidth = image.getWidth();
                    image.getHeight();
                    // Row stride may include padding; widen the bitmap to cover it, then crop
                    color = width + (image.getPlanes()[0].getRowStride() - image.getPlanes()[0].getPixelStride() * tempWidth) / image.getPlanes()[0].getPixelStride();
                    Bitmap tempBmp = Bitmap.createBitmap(color, height, Bitmap.Config.ARGB_8888);
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    tempBmp.copyPixelsFromBuffer(buffer);
                    tempBmp = Bitmap.createBitmap(tempBmp, 0, 0, width, height);
                    MXDSCaptureProvider.this.mBmpScreen = tempBmp;

                    // Closing returns the image to the reader. With only two slots, images left
                    // open would leave no room for new frames.
                    image.close();
                }
            }
        }, (Handler) null);
        // AUTO_MIRROR makes the virtual display show the default display's content, scaled to
        // width x height.
        this.mVirtualDisplay = this.mMediaProjection.createVirtualDisplay("DSMediaProjection", width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.mImageReader.getSurface(), (VirtualDisplay.Callback) null, (Handler) null);
    }

    /**
     * Rebuilds the display and reader only when none exists or the real screen size has changed,
     * as on rotation. mLastWidth and mLasheight keep the unscaled size, which is what gets
     * compared next time.
     */
    private void checkAndRestartMediaCapture() {

        Display display = ((WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;
        Point realSize = new Point();
        display.getRealSize(realSize);
        int width = realSize.x;
        int height = realSize.y;
        if (this.mVirtualDisplay != null && this.mLastWidth == width && this.mLasheight == height) {
            return;
        }
        this.mLastWidth = width;
        this.mLasheight = height;
        if (this.mVirtualDisplay != null) {
            this.mVirtualDisplay.release();
            this.mVirtualDisplay = null;
        }
        if (this.mImageReader != null) {
            this.mImageReader.close();
            this.mImageReader = null;
        }
        // Any pending frame has the old size, so it is dropped.
        this.mBmpScreen = null;

        final int MAX_WIDTH = 1800;
        final int MAX_HEIGHT = 1800;

        // Fits the size inside 1800x1800 and keeps the aspect ratio; the compound assignment
        // truncates to int. 2560x1440 becomes 1800x1012, and 1440x2560 becomes 1012x1800.
        if (width > MAX_WIDTH) {
            height *= (float) MAX_WIDTH / (float) width;
            width = MAX_WIDTH;
        }

        if (height > MAX_HEIGHT) {
            width *= (float) MAX_HEIGHT / (float) height;
            height = MAX_HEIGHT;
        }

        this.restartCaptureDisplay(width, height, densityDpi);
    }

    @TargetApi(19)
    public boolean startMediaProjection(MediaProjection mediaProjection) {
        this.mMediaProjection = mediaProjection;
        if (this.mMediaProjection == null) {
            return false;
        }

        this.checkAndRestartMediaCapture();
        this.mStartCapture = true;
        if (null == this.mCaptureThread) {
            this.createCaptureThread();
        }

        if (!this.mCaptureThread.isAlive()) {
            this.mCaptureThread.start();
        }

        if (null == this.mTimer) {
            this.mTimer = new MXUITimer();
        }

        this.mTimer.startTimer(this, 1000);
        return true;
    }

    public interface OnDSCaptureEventListener {
        void OnScreenCaptured(int width, int height, ByteBuffer buffer);
    }
}
