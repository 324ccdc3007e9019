package mediacallback;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

/**
 * The media player screen's pending result: MediaPlayerHandler sets the page's callback here before
 * it navigates to the player, and the callback adapter clears it after the first result.
 */
public final class CallbackHolder {
    public static Function1 pendingCallback;

    private CallbackHolder() {
    }

    /** The fragment's navigation controller, or null when the fragment is in no navigation host. */
    public static NavController findNavController(Fragment fragment) {
        try {
            return NavHostFragment.findNavController(fragment);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
