package androidx.lifecycle

import android.app.Application
import androidx.activity.ComponentActivity
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleScopeTest {
    @Test
    fun workLaunchedInAnActivitysScopeStopsWhenTheActivityIsDestroyed() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val scope = LifecycleScopes.d(controller.get())
        assertSame(scope, LifecycleScopes.d(controller.get()))
        val job = scope.launch { awaitCancellation() }
        controller.destroy()
        assertTrue(job.isCancelled)
    }
}
