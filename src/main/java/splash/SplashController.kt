/*
 * Extends the splash screen implementation for MainActivity with extra window handling below API
 * 33. On those versions a() puts SplashHierarchyListener on the decor view, so the platform splash
 * view's inset behaviour is recorded in decorFitsSystemWindows. When the splash exits,
 * applyExitAnimation restores the theme's system bar colours, flags and appearance and writes that
 * recorded value back to the window. b() keeps a single pre-draw listener on the content view by
 * removing the one it added before, and c() routes the platform exit callback through
 * applyExitAnimation to the caller's listener.
 */
package splash

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.window.SplashScreenView
import androidx.core.splashscreen.SplashScreenImpl
import com.sc.next.android.MainActivity
import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition as SplashCallback
import androidx.core.splashscreen.SplashScreen.OnExitAnimationListener as ViewProvider
import themes.SystemBarThemeHelper
import app.secure.WindowFlagUtils

class SplashController(activity: MainActivity) : SplashScreenImpl(activity) {
    /**
     * Created once per controller; it unregisters itself when the splash view is added, and
     * applyExitAnimation clears the decor view's listener as well.
     */
    val hierarchyListener = SplashHierarchyListener(this, activity)
    /**
     * The listener currently on the content view's tree observer, kept so b() can remove it before
     * adding a new one.
     */
    var preDrawListener: PreDrawListener? = null
    /**
     * Stays true unless SplashHierarchyListener overwrites it when the splash view is added;
     * applied to the window only below API 33.
     */
    var decorFitsSystemWindows: Boolean = true

    override fun a() {
        val theme = a.theme

        val out = TypedValue()
        d(theme, out)

        // Below API 33, wait for the platform splash screen view to be added to the decor view
        if (Build.VERSION.SDK_INT < 33) {
            val window = a.window

            val decorView = window.decorView as ViewGroup
            decorView.setOnHierarchyChangeListener(hierarchyListener)
        }
    }

    override fun b(callback: SplashCallback) {
        f = callback

        val contentView = a.findViewById<View>(android.R.id.content)!!
        val treeObserver = contentView.viewTreeObserver

        // remove the listener if it was set before
        val previousListener = preDrawListener
        // isAlive is checked because ViewTreeObserver throws when a dead observer is changed.
        if (previousListener != null && treeObserver.isAlive) {
            treeObserver.removeOnPreDrawListener(previousListener)
        }

        val listener = PreDrawListener(this, contentView, 1)
        preDrawListener = listener
        treeObserver.addOnPreDrawListener(listener)
    }

    override fun c(viewProvider: ViewProvider) {
        a.splashScreen
            .setOnExitAnimationListener { splashScreenView ->
                applyExitAnimation(this, viewProvider, splashScreenView)
            }
    }

    companion object {
        @JvmStatic
        fun applyExitAnimation(
            splashController: SplashController,
            viewProvider: ViewProvider,
            splashScreenView: SplashScreenView,
        ) {
            val activity = splashController.a
            val theme = activity.theme

            // Below API 33, restore the theme's system bar settings on the window
            if (Build.VERSION.SDK_INT < 33) {
                val out = TypedValue()
                val window = activity.window
                // The same TypedValue is reused: each resolveAttribute overwrites it, and data
                // holds a colour for the first two attributes and a zero or non-zero flag for the
                // third.
                if (theme.resolveAttribute(android.R.attr.statusBarColor, out, /* resolveRefs= */ true)) {
                    window.statusBarColor = out.data
                }
                if (theme.resolveAttribute(android.R.attr.navigationBarColor, out, /* resolveRefs= */ true)) {
                    window.navigationBarColor = out.data
                }
                if (theme.resolveAttribute(android.R.attr.windowDrawsSystemBarBackgrounds, out, /* resolveRefs= */ true)) {
                    // A theme value of true gives non-zero data and sets the flag; false gives
                    // zero and clears it.
                    if (out.data != 0) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    } else {
                        WindowFlagUtils.clearFlags(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }
                }

                val decorView = window.decorView as ViewGroup
                SystemBarThemeHelper.applySystemBarAppearance(theme, decorView, out)
                // Cleared here as well, which also covers a run where no splash view was ever
                // added to the decor view.
                decorView.setOnHierarchyChangeListener(null)

                // Applies the value recorded by SplashHierarchyListener, or the default true if
                // the splash view was never seen.
                window.setDecorFitsSystemWindows(splashController.decorFitsSystemWindows)
            }

            // The caller's exit listener is invoked on every API level, after the optional restore
            // above.
            val provider = SplashScreenImpl.viewProvider(splashScreenView, activity)
            viewProvider.onSplashScreenExit(provider)
        }
    }
}
