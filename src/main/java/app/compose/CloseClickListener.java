package app.compose;

import android.view.KeyEvent;

/**
 * Handles key events while a view has focus.
 */
public interface CloseClickListener {
    /** True when the key event was handled. */
    boolean onKeyEvent(KeyEvent event);
}
