/*
 * Sets up an action bar titled Repeat, with a Cancel text button on the left (null passed as its
 * second argument) and a bold Confirm button on the right.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class RepeatBarConfiguration implements SimpleBarConfiguration {
	
	public RepeatBarConfiguration() {
	}

	@Override
	public final void configure(ActionBarView actionBarView) {
		actionBarView.setTitle(R.string.Repeat);
		actionBarView.setLeftButtonText(R.string.Cancel, null);
		actionBarView.setRightButtonBoldText(R.string.Confirm);
	}
}
