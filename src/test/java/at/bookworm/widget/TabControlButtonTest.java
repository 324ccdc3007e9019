package at.bookworm.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these jobs don't need the app's own start.
@Config(application = android.app.Application.class)
public class TabControlButtonTest {
    @Test
    public void onlyTheCheckedTabIsUnderlined() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadioGroup group = new RadioGroup(activity);
        TabControlButton chat = new TabControlButton(activity, null);
        TabControlButton files = new TabControlButton(activity, null);
        chat.setId(View.generateViewId());
        files.setId(View.generateViewId());
        group.addView(chat);
        group.addView(files);
        chat.setLineColor(Color.RED);
        files.setLineColor(Color.RED);
        group.check(chat.getId());
        group.check(files.getId());
        ShadowCanvas checked = draw(files);
        assertEquals(1, checked.getRectPaintHistoryCount());
        assertEquals(Color.RED, checked.getDrawnRect(0).paint.getColor());
        assertEquals(60f, checked.getDrawnRect(0).rect.bottom, 0f);
        assertEquals(0, draw(chat).getRectPaintHistoryCount());
    }

    private static ShadowCanvas draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 60);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return Shadow.extract(canvas);
    }
}
