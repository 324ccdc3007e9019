package gesture;

import android.view.View;

/**
 * Installs inset listeners on views.
 */
public final class BridgeDataHolder {
    private BridgeDataHolder() {
    }

    /** Lets the listener handle the insets the view is given. */
    public static void setInsetsListener(View view, ComposableRunner listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            InsetsSnapshot result = listener.applyWindowInsets(v, new InsetsSnapshot(insets));
            return result == null ? insets : result.insets;
        });
    }
}
