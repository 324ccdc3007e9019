/*
 * Click handler that switches the clip controller's panel to annotation tool 0.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.pageview.PageDetailActionPanel;

public final class PageActionClickListener implements View.OnClickListener {
    public final PageClipController controller;

    public PageActionClickListener(PageClipController controller) {
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int stage = PageDetailActionPanel.INITIAL_SIGN_STAGE;
        // Tool index 0 and the true flag are fixed, and the clicked view is ignored.
        this.controller.panel.selectAnnotationTool(0, true);
    }
}
