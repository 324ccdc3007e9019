package splash

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.splashscreen.SplashScreenImpl

/**
 * Holds the first frame of [view] back while the controller's keep-on-screen condition holds;
 * once it no longer does, removes itself and lets the frame draw. [kind] 1 is the content view's.
 */
class PreDrawListener(val owner: SplashScreenImpl, val view: View, val kind: Int) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        if (owner.f.shouldKeepOnScreen()) return false
        view.viewTreeObserver.removeOnPreDrawListener(this)
        return true
    }
}
