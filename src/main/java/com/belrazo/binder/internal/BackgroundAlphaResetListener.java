/*
 * When a popup window is dismissed, sets the activity's background alpha back to 1, the fully
 * opaque value, through AndroidUtils.backgroundAlpha.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.widget.PopupWindow;

import com.belrazo.binder.ui.util.AndroidUtils;

public final class BackgroundAlphaResetListener implements PopupWindow.OnDismissListener {
    public final Activity activity;

    public BackgroundAlphaResetListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AndroidUtils.backgroundAlpha(activity, 1f);
    }
}
