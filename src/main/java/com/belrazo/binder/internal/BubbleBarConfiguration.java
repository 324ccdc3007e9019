/*
 * Sets up the action bar for a bubble editing fragment: a title from the fragment, Cancel on the
 * left and a bold Done on the right.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.pageview.annotation.bubble.AbstractBubbleFragment;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class BubbleBarConfiguration implements SimpleBarConfiguration {
    public final AbstractBubbleFragment bubble;

    public BubbleBarConfiguration(AbstractBubbleFragment b) {
        bubble = b;
    }

    @Override
    public final void configure(ActionBarView bar) {
        // The title is whatever int getLayoutResId() returns, passed as a resource id.
        bar.setTitle(bubble.getLayoutResId());
        // Passes null as the second argument, so no handler is attached to the left button here.
        bar.setLeftButtonText(R.string.Cancel, null);
        bar.setRightButtonBoldText(R.string.Done);
    }
}
