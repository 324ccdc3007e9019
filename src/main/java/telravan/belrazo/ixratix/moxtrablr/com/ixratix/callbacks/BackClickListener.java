/*
 * Routes any click on the view it is attached to into the transaction activity's onBackPressed,
 * giving the same result as the system Back key.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.TransactionTCActivity;

/**
 * BackButton Click Listener
 */
public final class BackClickListener implements View.OnClickListener {
    public final TransactionTCActivity activity;

    public BackClickListener(TransactionTCActivity transactionTCActivity) {
        this.activity = transactionTCActivity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
