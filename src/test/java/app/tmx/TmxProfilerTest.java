package app.tmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Device profiling as LocationJsHandler asks for it: a run, its callback, then the session id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmxProfilerTest {

    @Test
    public void aProfilingRunReportsItsSessionIdAndGetSessionIdHandsOutThatId() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TmxProfiler profiler = new TmxProfiler(new TmxRiskAssessmentConfig("org", 5000L, "fp", false));
        profiler.init(activity);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> status = new AtomicReference<>();
        AtomicReference<Object> sessionId = new AtomicReference<>();
        assertTrue(profiler.isValid("session-1", (name, id) -> {
            status.set(name);
            sessionId.set(id);
            done.countDown();
            return Unit.INSTANCE;
        }));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("TMX_OK", status.get());
        assertEquals("session-1", sessionId.get());

        Object provided = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> profiler.getSessionId((Continuation) continuation));
        assertEquals("session-1", provided);
    }
}
