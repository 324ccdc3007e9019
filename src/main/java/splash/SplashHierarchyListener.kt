/*
 * Waits for the platform splash view to be added to the decor view, records in the owner's
 * decorFitsSystemWindows whether its root view takes any system window insets, and then
 * unregisters itself so later children are ignored.
 */
package splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.sc.next.android.MainActivity

class SplashHierarchyListener(
    val owner: SplashController,
    val activity: MainActivity,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View) {
        // Attached splash screen
        if (child is SplashScreenView) {
            val rootView = child.rootView
            val fakeInsets = WindowInsets.Builder().build()
            val outLocalInsets = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            // computeSystemWindowInsets returns the same object when nothing is consumed and fills
            // outLocalInsets; an identical result with an empty rect such as 0,0,0,0 gives false,
            // and anything else gives true.
            owner.decorFitsSystemWindows =
                fakeInsets !== rootView.computeSystemWindowInsets(fakeInsets, outLocalInsets) ||
                !outLocalInsets.isEmpty

            val decorView = activity.window.decorView as ViewGroup
            decorView.setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) { }
}
