/*
 * Click listener that sends the user to the app store page for this app's own package, read from
 * ApplicationDelegate at click time.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.AndroidUtils;

public final class MarketClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AndroidUtils.goToMarket(ApplicationDelegate.getContext(), ApplicationDelegate.getPackageName());
    }
}
