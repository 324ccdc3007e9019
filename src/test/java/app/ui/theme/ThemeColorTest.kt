package app.ui.theme

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.secure.StringLookup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeColorTest {
    @Test
    fun themeColoursComposeFromTheShellsColourResources() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // What the application does on attach: the first-commit R ids come from the packaged resources.
        StringLookup.attach(activity)
        var white = 0L
        var red = 0L
        activity.setContent {
            white = WhiteColor.instance.resolve(currentComposer)
            red = RedColor.instance.resolve(currentComposer)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Color(0xFFFFFFFF.toInt()).value.toLong(), white)
        assertEquals(Color(0xFFD32F2F.toInt()).value.toLong(), red)
    }
}
