package j5;

import android.view.View;

/**
 * Under the app's short name: an accessibility command performed on a view; true when handled.
 */
public interface AccessibilityViewCommand {
    boolean t(View view);
}
