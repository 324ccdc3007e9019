/*
 * Sets up an action bar with an Info title and a visible left switcher showing its image-button
 * child, which carries a left chevron icon.
 */
package com.belrazo.binder.internal;

import android.view.View;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class InfoBarConfiguration implements SimpleBarConfiguration {
    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Info);
        int n10 = R.drawable.ic_chevron_left;
        // The chevron flag is turned off, and the same chevron drawable is set on the left image
        // button instead.
        actionBarView.leftChevronShown = false;
        actionBarView.leftImageButton.setImageResource(n10);
        // Child index 1 of the switcher is shown, and the chevron image is set
        // above.
        actionBarView.leftSwitcher.setVisibility(View.VISIBLE);
        actionBarView.leftSwitcher.setDisplayedChild(1);
    }
}
