/*
 * Sets the action bar title to the transactions string and shows a Close text button on the right,
 * with null passed as its second argument.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class TransactionsBarConfiguration implements SimpleBarConfiguration {
    @Override // com.belrazo.binder.ui.base.SimpleBarConfiguration
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Title_Transactions);
        actionBarView.setRightButtonText(R.string.Close, null);
    }
}
