/*
 * Handles a click on a transaction step's action. If the transaction has expired, an alert says so
 * and the action is dropped. Otherwise the transaction, step, action id, payload and flag are
 * packed together and passed to the action listener.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.SilentAlertDialogListener;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.MethodWrapper;

public final class TransactionActionClickListener2 implements View.OnClickListener {
    public final ActionListener actionListener;
    public final BinderTransaction.Step step;
    public final String actionId;
    public final String payload;
    public final boolean flag;
    public final Context context;
    public final BinderTransaction transaction;

    /**
     * Every value is captured at construction; only expiry is checked at click time.
     */
    public TransactionActionClickListener2(BinderTransaction binderTransaction, Context context, ActionListener actionListener, BinderTransaction.Step step, String actionId, String payload, boolean flag) {
        this.transaction = binderTransaction;
        this.context = context;
        this.actionListener = actionListener;
        this.step = step;
        this.actionId = actionId;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        if (this.transaction.isExpired()) {
            // The alert offers only a Dismiss button with a SilentAlertDialogListener, and the
            // action listener is not called.
            MXAlertDialog.showAlert(this.context, this.context.getString(R.string.The_transaction_has_expired), this.context.getString(R.string.No_action_can_be_performed), R.string.Dismiss, new SilentAlertDialogListener());
        } else if (this.actionListener != null) {
            // A null listener makes a click on a live transaction do nothing; otherwise
            // MethodWrapper.getTransactionData builds the data the listener gets from the captured
            // values.
            this.actionListener.onAction(view, MethodWrapper.getTransactionData(this.transaction, this.step, this.actionId, this.payload, this.flag));
        }
    }
}
