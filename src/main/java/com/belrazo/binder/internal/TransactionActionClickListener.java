/*
 * Click listener for one action button of a binder transaction step. A click on an expired
 * transaction shows an alert with only a Dismiss button and stops there. Otherwise, if a listener
 * was given, it receives the clicked view and transaction data built from the transaction, step,
 * action id, action name and flag.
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

public final class TransactionActionClickListener implements View.OnClickListener {

  public final BinderTransaction transaction;
  public final Context context;
  public final BinderTransaction.Step step;
  public final ActionListener listener;
  public final String actionId;
  public final String actionName;
  public final boolean actionFlag;

  public TransactionActionClickListener(BinderTransaction transaction, Context context,
      ActionListener listener, BinderTransaction.Step step, String actionId, String actionName,
      boolean actionFlag) {
    this.transaction = transaction;
    this.context = context;
    this.listener = listener;
    this.step = step;
    this.actionName = actionName;
    this.actionId = actionId;
    this.actionFlag = actionFlag;
  }

  @Override
  public final void onClick(View v) {
    // Show alert dialog if transaction expired
    if (transaction.isExpired()) {
      MXAlertDialog.showAlert(context, context.getString(R.string.The_transaction_has_expired),
          context.getString(R.string.No_action_can_be_performed), R.string.Dismiss,
          new SilentAlertDialogListener());
      return;
    }

    // With a null listener, a click on a live transaction does nothing.
    if (listener != null) {
      listener.onAction(v, MethodWrapper
          .getTransactionData(transaction, step, actionId, actionName, actionFlag));
    }
  }
}
