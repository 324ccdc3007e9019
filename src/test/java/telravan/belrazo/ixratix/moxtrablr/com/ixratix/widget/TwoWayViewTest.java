package telravan.belrazo.ixratix.moxtrablr.com.ixratix.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The schedule screen's day strip: a tap on a day goes through the list's press, clear-pressed and
 * item-click runnables to the strip's item click listener, for the day under the finger.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwoWayViewTest {

    @Test
    public void tapOnADayClicksThatDayOnly() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        TwoWayView strip = new TwoWayView(activity);
        strip.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("Mon", "Tue", "Wed")));
        int[] clicked = {-1};
        strip.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        activity.setContentView(strip, new ViewGroup.LayoutParams(300, 600));
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        View tuesday = strip.getChildAt(1);
        float y = tuesday.getTop() + tuesday.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, clicked[0]);
    }
}
