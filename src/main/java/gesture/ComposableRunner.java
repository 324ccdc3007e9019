package gesture;

import android.view.View;

/**
 * Applies window insets to a view and returns those left for its children.
 */
public interface ComposableRunner {
    InsetsSnapshot applyWindowInsets(View view, InsetsSnapshot insets);
}
