/*
 * Each time a DialogFragment starts, replaces its dialog window's callback with a
 * WindowCallbackWrapper built around the previous callback, and skips the window if that wrapper
 * is already in place.
 */
package app.main;

import android.app.Dialog;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import app.webview.WindowCallbackWrapper;

import fs.Intrinsics;

public final class DialogWindowCallbackInjector extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public final void onFragmentStarted(FragmentManager fm, Fragment f) {
        Intrinsics.checkNotNullParameter(f, "f");

        // Other fragments are left alone, since only a DialogFragment owns a dialog window.
        if (f instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) f;

            Dialog dialog = dialogFragment.getDialog();
            Window currentWindow = dialog != null ? dialog.getWindow() : null;
            Window.Callback currentCallback = currentWindow != null ? currentWindow.getCallback() : null;

            // A fragment can start many times, and this check stops a wrapper from being wrapped
            // again on each start.
            if (currentCallback instanceof WindowCallbackWrapper) {
                return; // already injected
            }

            Dialog dialog2 = dialogFragment.getDialog();
            Window window = dialog2 != null ? dialog2.getWindow() : null;
            // With no dialog or no window there is nothing to wrap.
            if (window == null) {
                return;
            }
            Dialog dialog3 = dialogFragment.getDialog();
            Window originalWindow = dialog3 != null ? dialog3.getWindow() : null;
            // The existing callback is read before setCallback, so the wrapper gets the callback
            // it replaces.
            Window.Callback originalCallback = originalWindow != null ? originalWindow.getCallback() : null;

            WindowCallbackWrapper wrapper = new WindowCallbackWrapper(originalCallback);
            window.setCallback(wrapper);
        }
    }
}
