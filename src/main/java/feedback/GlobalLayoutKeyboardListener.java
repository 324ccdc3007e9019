/*
 * On each global layout pass, checks whether the part of the root view below the visible window
 * frame is more than 15% of the root height, and reports a change to a boolean callback on the UI
 * thread. The keyboardState b field changes with each report, so repeated layouts in the same
 * state produce no further calls.
 */
package feedback;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.KeyboardVisibilityWatcher;

import com.alnonia.mss.sdk.FeedbackActivity;

import app.supplier.BoolCallback;

public final class GlobalLayoutKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardVisibilityWatcher keyboardState;
    public final FeedbackActivity activity;
    public final BoolCallback callback;

    public GlobalLayoutKeyboardListener(KeyboardVisibilityWatcher keyboardState, FeedbackActivity feedbackActivity, BoolCallback boolCallback) {
        this.keyboardState = keyboardState;
        this.activity = feedbackActivity;
        this.callback = boolCallback;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        KeyboardVisibilityWatcher keyboardState = this.keyboardState;
        View view = (View) keyboardState.c;
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getRootView().getHeight();
        // Example: a root height of 2000 gives a threshold of 300; a visible frame whose bottom is
        // 1200 covers 800, which is above the threshold, while a bottom of 1950 covers 50, which
        // is below it.
        double coveredHeight = height - rect.bottom;
        double threshold = height * 0.15;
        Activity activity = this.activity;
        BoolCallback boolCallback = this.callback;
        // More than 15% of the root view hidden counts as the soft keyboard being shown.
        if (coveredHeight > threshold) {
            // A covered layout reports false once and sets b to false; an uncovered layout reports
            // true once and sets b to true; a layout that matches the current b makes no call.
            if (keyboardState.b) {
                keyboardState.b = false;
                // runOnUiThread runs the callback directly when already on the UI thread and
                // otherwise posts it there.
                activity.runOnUiThread(new BooleanCallbackRunnable(boolCallback, 0));
                return;
            }
        } else if (!keyboardState.b) {
            keyboardState.b = true;
            activity.runOnUiThread(new BooleanCallbackRunnable(boolCallback, 1));
            return;
        }
    }
}
