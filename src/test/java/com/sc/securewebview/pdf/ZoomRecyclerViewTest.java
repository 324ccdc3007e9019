package com.sc.securewebview.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The PDF preview's page list (ZoomRecyclerView): a double tap zooms in to the maximum scale around
 * the tapped point, panning locked while the zoom animates; a double tap when zoomed goes back; a
 * drag pans the zoomed page, never past its edges.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoomRecyclerViewTest {

    private static void doubleTap(ZoomRecyclerView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        long[][] taps = {{t, t + 50}, {t + 150, t + 200}};
        for (long[] tap : taps) {
            MotionEvent down = MotionEvent.obtain(t, tap[0], MotionEvent.ACTION_DOWN, x, y, 0);
            view.onTouchEvent(down);
            MotionEvent up = MotionEvent.obtain(t, tap[1], MotionEvent.ACTION_UP, x, y, 0);
            view.onTouchEvent(up);
        }
    }

    private static ZoomRecyclerView zoomable() {
        Application app = RuntimeEnvironment.getApplication();
        ZoomRecyclerView view = new ZoomRecyclerView(app, Robolectric.buildAttributeSet().build());
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.setEnableScale(true);
        return view;
    }

    private static void drag(ZoomRecyclerView view, float dx, float dy) {
        long t = SystemClock.uptimeMillis() + 1000;
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 500f, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500f + dx, 500f + dy, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500f + dx, 500f + dy, 0));
    }

    @Test
    public void doubleTapZoomsInAroundThePointAndBack() {
        ZoomRecyclerView view = zoomable();

        doubleTap(view, 200f, 300f);
        assertTrue(view.panLocked);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(view.panLocked);
        assertEquals(3f, view.getMScaleFactor(), 0.001f);
        // the tapped point stays where it was: 200 - 200 * (3 - 1)
        assertEquals(-400f, view.getMTranX(), 0.001f);
        assertEquals(-600f, view.getMTranY(), 0.001f);

        doubleTap(view, 500f, 500f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1f, view.getMScaleFactor(), 0.001f);
        assertFalse(view.panLocked);
    }

    @Test
    public void dragPansOnlyWhenZoomedAndStaysOnThePage() {
        ZoomRecyclerView view = zoomable();
        drag(view, -300f, -300f);
        assertEquals(0f, view.getMTranX(), 0.001f);

        doubleTap(view, 200f, 300f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        drag(view, 300f, 100f);
        // -400 + 300 and -600 + 100: inside the page
        assertEquals(-100f, view.getMTranX(), 0.001f);
        assertEquals(-500f, view.getMTranY(), 0.001f);
        drag(view, 5000f, -9000f);
        // at scale 3 the page may move left by 1000 * 2 and up by 2000 * 2, never past its edges
        assertEquals(0f, view.getMTranX(), 0.001f);
        assertEquals(-4000f, view.getMTranY(), 0.001f);
    }
}
