/*
 * Sets up an action bar for annotation tools: that title, no left button, and a Done right button
 * whose second argument is null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class AnnotationToolsBarConfiguration implements SimpleBarConfiguration {
    @Override // com.belrazo.binder.ui.base.SimpleBarConfiguration
    public final void configure(ActionBarView actionBar) {
        actionBar.setTitle(R.string.Annotation_Tools);
        actionBar.hideLeftButton();
        actionBar.setRightButtonText(R.string.Done, null);
    }
}
