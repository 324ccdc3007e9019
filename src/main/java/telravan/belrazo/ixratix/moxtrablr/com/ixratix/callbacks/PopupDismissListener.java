/*
 * Sets the activity's background alpha back to 1.0f, full opacity, through AndroidUtils whenever
 * the popup window closes.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.app.Activity;
import android.widget.PopupWindow;

import com.belrazo.binder.ui.util.AndroidUtils;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Activity activity;

    public PopupDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        AndroidUtils.backgroundAlpha(this.activity, 1.0f);
    }
}
