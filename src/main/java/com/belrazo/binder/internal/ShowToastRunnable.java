package com.belrazo.binder.internal;

import android.view.Gravity;
import android.widget.Toast;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.pageview.PageViewFragment;

/**
 * Runnable to show the Toast message
 */
public final class ShowToastRunnable implements Runnable {
    public final PageViewFragment pageView;
    public final String message;

    public ShowToastRunnable(PageViewFragment pageView, String message) {
        this.pageView = pageView;
        this.message = message;
    }

    @Override
    public final void run() {
        // One toast per page view is created once and centered. After that it is
        // reused with the new text.
        if (null == this.pageView.toast) {
            this.pageView.toast = Toast
                    .makeText(ApplicationDelegate.getContext(), this.message, Toast.LENGTH_LONG);
            this.pageView.toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            this.pageView.toast.setText(this.message);
        }

        this.pageView.toast.show();
    }

}
