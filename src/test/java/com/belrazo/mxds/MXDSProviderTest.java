package com.belrazo.mxds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Presenting a screen share: the conference starts, the shared view is captured, and it stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MXDSProviderTest {
    private final List<String> events = new ArrayList<>();

    private final OnDSEventListener listener = new OnDSEventListener() {
        @Override public void OnDSStarting() { events.add("starting"); }
        @Override public void OnDSStarted() { events.add("started"); }
        @Override public void OnDSStopped() { events.add("stopped"); }
        @Override public void OnDSAttendeeSize(int width, int height) { }
        @Override public void OnDSError(int code, int type) { events.add("error " + code); }
    };

    @Test
    public void presenterSharesAViewUntilStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MXDSProvider ds = new MXDSProvider(app, listener);
        assertTrue(ds.StartDSConference(new MXDSConfConfig(), null, "edge"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("starting", "started"), events);
        assertTrue(ds.IsPresenter());

        View shared = new View(app);
        shared.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        shared.layout(0, 0, 200, 100);
        assertTrue(ds.StartCaptureView(shared));
        assertFalse(ds.StartCaptureView(shared));

        ShadowMXDSProvider engine = Shadow.extract(ds);
        assertTrue(engine.isStarted());

        ds.StopDSConference();
        assertFalse(engine.isStarted());
        assertFalse(ds.StartCaptureView(shared));
    }
}
