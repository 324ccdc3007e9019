package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import com.alnonia.mss.sdk.FeedbackActivity;

import app.supplier.BoolCallback;
import feedback.GlobalLayoutKeyboardListener;

/**
 * Watches the soft keyboard of an activity: listens to layout passes of its root view and tells
 * the callback (through GlobalLayoutKeyboardListener) when the keyboard shows or hides.
 */
public final class KeyboardVisibilityWatcher {
    /** The last state sent: true while the keyboard is hidden, which it is at the start. */
    public boolean b = true;
    /** The activity's root view, whose visible frame is measured. */
    public final Object c;

    public KeyboardVisibilityWatcher(FeedbackActivity activity, BoolCallback callback) {
        View root = ((Activity) activity).getWindow().getDecorView().getRootView();
        this.c = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutKeyboardListener(this, activity, callback));
    }
}
