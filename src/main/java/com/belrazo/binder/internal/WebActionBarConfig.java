/*
 * Sets up the web clip screen's action bar: a web title, a bold Cancel button on the right and no
 * left button.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class WebActionBarConfig implements SimpleBarConfiguration {
    public final WebClipFragment fragment;

    public WebActionBarConfig(WebClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        // getString goes through the fragment, which must be attached to a context when configure
        // runs.
        String title = this.fragment.getString(R.string.web);
        actionBarView.setRightButtonBoldText(R.string.Cancel);
        actionBarView.hideLeftButton();
        actionBarView.setTitle(title);
    }
}
