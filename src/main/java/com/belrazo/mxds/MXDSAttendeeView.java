/*
 * Shows a shared screen to an attendee as three layers: a monitor image scaled to fit with its
 * aspect ratio kept, a cursor image placed in monitor-pixel coordinates, and a thin progress bar
 * along the top. Callers get buffers from createMonitorBuffer and createCursorBuffer. They then
 * report changed regions with renderMonitorRect and cursor moves with moveCursorRect, and each of
 * these updates a backing data bitmap and lays out or invalidates the matching ImageView.
 * OnDSDataPercent drives the progress bar. cleanup removes the children and releases both data
 * bitmaps, after which the buffer methods return null.
 */
package com.belrazo.mxds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.nio.ByteBuffer;

public class MXDSAttendeeView extends ViewGroup {
    private static final String TAG = "MXDSAttendeeView";
    private ImageView mProgressIndicator;
    private ImageView mCursorView;
    private ImageView mMonitorView;
    /**
     * Created at the first report of zero percent and reused after that; its tick makes the
     * progress bar visible again.
     */
    CountDownTimer mCountDownTimer;
    /**
     * The last cursor rectangle, in monitor-bitmap pixels; onLayout reuses it to place the cursor
     * again after a size change.
     */
    Rect mCursorRect;
    Context mContext;

    private MXDSDataBitmap mCursorBitmap;
    private MXDSDataBitmap mMonitorBitmap;

    /**
     * Only the progress bar is added here; the monitor and cursor views are created when their
     * buffer methods first need them.
     */
    public MXDSAttendeeView(Context context) {
        super(context);
        mCursorRect = new Rect();
        super.setBackgroundColor(0xff333333);
        mContext = context;

        mMonitorBitmap = new MXDSDataBitmap();
        mCursorBitmap = new MXDSDataBitmap();

        mProgressIndicator = new ImageView(context);
        mProgressIndicator.setBackgroundColor(0xff00FF00);
        addView(mProgressIndicator);
    }


    /**
     * Maps a rectangle in monitor-bitmap pixels to view coordinates. It uses the smaller of the
     * width and height ratios for both axes and centres the result. For a 1000x500 view and a
     * 1920x1080 bitmap, the scale is 500/1080, about 0.463, so the image is about 889 pixels wide,
     * with 55 pixels of padding on the left and none on top.
     */
    private void layoutImageView(ImageView view, int left, int top, int right, int bottom) {
        int vw = getAttendeeViewWidth();
        int vh = getAttendeeViewHeight();
        int tw = getWidth();
        int th = getHeight();
        // Nothing is laid out until both the bitmap and this view have a size, which also avoids
        // division by zero.
        if (vh == 0 || vw == 0 || tw == 0 || th == 0) return;
        float scaleW = (float) tw / (float) vw;
        float scaleH = (float) th / (float) vh;
        float scale = scaleW < scaleH ? scaleW : scaleH; // choose CENTER INSIDE
        int paddingw = (int) (getWidth() - vw * scale) / 2;
        int paddingh = (int) (getHeight() - vh * scale) / 2;

        view.layout(paddingw + (int) (left * scale), paddingh + (int) (top * scale),
                paddingw + (int) (right * scale), paddingh + (int) (bottom * scale));
    }

    /**
     * Sets the bar width to the given percent of the view width; for example, 25 percent of 800
     * pixels is 200. At 100 or more the bar fades out, and at 0 or less it is hidden until the
     * timer ticks. Nothing happens while scaleX is 0.01 or less.
     */
    public void OnDSDataPercent(int percent) {
        if (mProgressIndicator != null) {
            if (getScaleX() > 0.01f) {
                // The height grows as the view is scaled down so the bar stays visible: scaleX 0.5
                // gives 6, and scaleX 1 gives 3, which is raised to 4. The result never exceeds
                // 16.
                int h = (int) (3 / getScaleX());
                if (h < 4) h = 4;
                if (h > 16) h = 16;

                int left = getWidth() * percent / 100;
                mProgressIndicator.layout(0, 0, left, h);

                if (percent >= 100) {
                    if (mCountDownTimer != null) mCountDownTimer.cancel();

                    mProgressIndicator.animate().setDuration(300).alpha(0).setInterpolator(new DecelerateInterpolator());

                }
                if (percent <= 0) {
                    mProgressIndicator.setAlpha(0.f);
                    mProgressIndicator.layout(0, 0, 0, h);
                    if (mCountDownTimer == null) {
                        // onTick restores full alpha and cancels the timer itself, so each start
                        // shows the bar at most once and onFinish has nothing to do.
                        mCountDownTimer = new CountDownTimer(3000, 3000) {

                            @Override
                            public void onTick(long arg0) {
                                mProgressIndicator.setAlpha(1.f);
                                mCountDownTimer.cancel();
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                    }

                    mCountDownTimer.start();
                }
            }
        }
    }

    /**
     * Removes each child only if it is still attached, nulls all three views and releases both
     * data bitmaps. Nothing is recreated afterwards.
     */
    public void cleanup() {
        if (mCountDownTimer != null) mCountDownTimer.cancel();

        mCountDownTimer = null;

        if (mCursorView != null && indexOfChild(mCursorView) != -1) {
            this.removeView(mCursorView);
        }
        mCursorView = null;

        if (mMonitorView != null && indexOfChild(mMonitorView) != -1) {
            this.removeView(mMonitorView);
        }
        mMonitorView = null;

        if (mProgressIndicator != null && indexOfChild(mProgressIndicator) != -1) {
            this.removeView(mProgressIndicator);
        }
        mProgressIndicator = null;

        if (mMonitorBitmap != null) {
            mMonitorBitmap.cleanup();
            mMonitorBitmap = null;
        }

        if (mCursorBitmap != null) {
            mCursorBitmap.cleanup();
            mCursorBitmap = null;
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * A null buffer removes the cursor image. Otherwise the cursor view is created on first use,
     * then its data bitmap is rebuilt from the buffer and stride and bound to the view.
     */
    public Bitmap createCursorBuffer(byte[] buf, int stride) {
        if (buf == null) {
            if (indexOfChild(mCursorView) != -1) {
                this.removeView(mCursorView);
                mCursorView.setImageBitmap(null);
                mCursorView = null;
            }
            return null;
        } else if (mCursorBitmap == null) {
            return null;
        } else if (mCursorView == null) {
            mCursorView = new ImageView(mContext);
            addView(mCursorView);
            this.requestLayout();
            // Keeps the progress bar drawn above the newly added image; createMonitorBuffer does
            // the same.
            mProgressIndicator.bringToFront();
        }


        Bitmap buffer = mCursorBitmap.createBitmap(buf, stride);
        mCursorView.setImageBitmap(mCursorBitmap.getBitmap());
        return buffer;
    }

    /**
     * Rebuilds the monitor data bitmap at the given size, binds it to the monitor view and lays
     * that view out to fit; the returned buffer comes from the data bitmap.
     */
    public ByteBuffer createMonitorBuffer(int width, int height) {
        if (mMonitorBitmap == null) return null;
        if (mMonitorView == null) {
            mMonitorView = new ImageView(mContext);
            addView(mMonitorView);
            mMonitorView.setWillNotDraw(false);
            mProgressIndicator.bringToFront();
        }

        ByteBuffer buffer = null;
        if (mMonitorBitmap != null) {
            buffer = mMonitorBitmap.createBitmap(width, height);
            mMonitorView.setImageBitmap(mMonitorBitmap.getBitmap());
            layoutImageView(mMonitorView, 0, 0, getAttendeeViewWidth(), getAttendeeViewHeight());
        }
        return buffer;
    }

    public Bitmap getAttendeeBitmap(){
        if(null!=mMonitorBitmap) {
            return mMonitorBitmap.getBitmap();
        }
        return null;
    }

    /**
     * Returns 0 after cleanup, which layoutImageView treats as not ready.
     */
    public int getAttendeeViewHeight() {
        if (mMonitorBitmap != null) {
            return mMonitorBitmap.getHeight();
        }
        return 0;
    }

    public int getAttendeeViewWidth() {
        if (mMonitorBitmap != null) {
            return mMonitorBitmap.getWidth();
        }
        return 0;
    }

    /**
     * The rectangle is in monitor-bitmap pixels. It is stored only when a cursor view exists, so a
     * move reported before the first cursor buffer is dropped.
     */
    public void moveCursorRect(Rect rect) {
        rect.toString();
        if (mCursorView != null) {
            mCursorBitmap.updateBitmap(rect);
            mCursorRect = rect;
            layoutImageView(mCursorView, rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * Applies the fitted layout to the monitor and cursor again on every layout pass, because
     * their positions depend on this view's size.
     */
    @Override
    public void onLayout(boolean arg0, int l, int t, int r, int b) {

        if (mMonitorView != null) {
            layoutImageView(mMonitorView, 0, 0, getAttendeeViewWidth(), getAttendeeViewHeight());
        }
        if (mCursorView != null) {
            layoutImageView(mCursorView, mCursorRect.left, mCursorRect.top, mCursorRect.right, mCursorRect.bottom);
        }
    }

    /**
     * Adds back any held child that is no longer attached to this group and binds its bitmap
     * again; the progress bar comes back hidden and zero-sized.
     */
    public void recheckChild() {

        if (mMonitorView != null && indexOfChild(mMonitorView) == -1) {
            addView(mMonitorView);
            mMonitorView.setImageBitmap(mMonitorBitmap.getBitmap());

        }

        if (mCursorView != null && indexOfChild(mCursorView) == -1) {
            addView(mCursorView);
            mCursorView.setImageBitmap(mCursorBitmap.getBitmap());

        }

        if (mProgressIndicator != null && indexOfChild(mProgressIndicator) == -1) {
            addView(mProgressIndicator);
            mProgressIndicator.setAlpha(0.f);
            mProgressIndicator.layout(0, 0, 0, 0);
        }
    }

    public void renderMonitorRect(Rect rect) {
        rect.toString();
        if (mMonitorBitmap != null && mMonitorView != null) {
            mMonitorBitmap.updateBitmap(rect);

            int w = getAttendeeViewWidth();
            int w2 = mMonitorView.getWidth();
            if (w > 0) {
                // k converts bitmap pixels to view pixels, and one factor serves both axes because
                // layoutImageView keeps the aspect ratio. With a 1600-pixel bitmap shown 800
                // pixels wide, k is 0.5 and the rect (100,100,300,200) becomes (49,49,151,101).
                // The one extra pixel on each side covers rounding.
                float k = (float) w2 * 1.f / (float) w;
                Rect r1 = new Rect();
                r1.left = (int) (rect.left * k - 1.f);
                r1.top = (int) (rect.top * k - 1.f);
                r1.right = (int) (rect.right * k + 1.f);
                r1.bottom = (int) (rect.bottom * k + 1.f);

                mMonitorView.invalidate(r1);
            }
        }
    }
}
