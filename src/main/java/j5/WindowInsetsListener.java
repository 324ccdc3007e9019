package j5;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Under the app's short name: a window-insets listener (core's OnApplyWindowInsetsListener), as
 * MultiTypeHolder's ScrimInsetsFrameLayout kind implements it.
 */
public interface WindowInsetsListener {
    WindowInsetsCompat D(View view, WindowInsetsCompat insets);
}
