package navigation

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation for the bridge handlers: the navigator of a fragment's nav host, and the last legacy
 * page path the page asked for (with its back flag).
 */
object NavigationHelper {
    @JvmStatic
    var lastPath: String? = null
        private set

    @JvmStatic
    var lastBackFlag: String? = null
        private set

    @JvmStatic
    fun record(path: String, backFlag: String) {
        lastPath = path
        lastBackFlag = backFlag
    }

    @JvmStatic
    fun navigatorFor(fragment: Fragment): Navigator =
        Navigator(NavHostFragment.findNavController(fragment))

    /** Moves the nav host to a destination, or to the destination a deep link names. */
    class Navigator(private val controller: NavController) {
        fun navigateTo(destinationId: Int, args: Bundle?) {
            controller.navigate(destinationId, args)
        }

        fun openUri(uri: Uri) {
            controller.navigate(uri)
        }
    }
}
