/*
 * Sets up the action bar of a file browser screen by having the fragment refresh its own left and
 * right buttons; the bar view argument is not used.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.common.FileBrowserFragment;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class FileBrowserBarConfiguration implements SimpleBarConfiguration {

    public final FileBrowserFragment fragment;

    public FileBrowserBarConfiguration(FileBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void configure(ActionBarView actionBarView) {

        // left button
        fragment.checkLeftButton();

        // right button
        fragment.refreshRightButton();
    }

}
