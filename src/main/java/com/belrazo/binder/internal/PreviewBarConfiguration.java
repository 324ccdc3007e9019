/*
 * Action bar setup for the clip preview that hides the left button and titles the bar Preview; the
 * fragment given to the constructor is not kept.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class PreviewBarConfiguration implements SimpleBarConfiguration {
    public PreviewBarConfiguration(ClipPreviewFragment clipPreviewFragment) {
    }

    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.hideLeftButton();
        actionBarView.setTitle(R.string.Preview);
    }
}
