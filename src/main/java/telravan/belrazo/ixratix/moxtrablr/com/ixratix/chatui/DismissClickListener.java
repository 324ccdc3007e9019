/*
 * Hides the TimelineFragment's filter when the bound view is clicked, through
 * setFilterVisible(false).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final TimelineFragment dialog;

    public DismissClickListener(TimelineFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.setFilterVisible(false);
    }
}
