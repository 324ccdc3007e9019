package app.navigation;

import androidx.activity.OnBackPressedCallback;

/**
 * The back callback app.view.LazyFactory (index 0) registers with an activity's back dispatcher and
 * hands to whoever asks for it. It starts disabled, as callbacks registered ahead of their use do,
 * so the dispatcher passes presses on until its holder enables it; an enabled one takes the press.
 */
public final class BackCallback extends OnBackPressedCallback {
    public BackCallback() {
        super(false);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
