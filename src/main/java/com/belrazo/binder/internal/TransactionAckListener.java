/*
 * Click handler that acknowledges a transaction step from the pager. It builds the step's
 * TransactionData and marks the forced read as done. Then it either returns that data to the
 * calling activity or passes it, with the payload, to the action listener and closes the activity.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.MethodWrapper;

public final class TransactionAckListener implements View.OnClickListener {
    public final PagerFragmentImpl fragment;
    public final String transactionId;
    public final BinderTransaction.Step step;
    public final boolean readOnly;
    public final String payload;
    public final ActionListener actionListener;

    public TransactionAckListener(PagerFragmentImpl fragment, BinderTransaction.Step step, String transactionId, String payload, boolean readOnly, ActionListener actionListener) {
        this.fragment = fragment;
        this.step = step;
        this.transactionId = transactionId;
        this.payload = payload;
        this.readOnly = readOnly;
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        // The transaction is read from the fragment when the click happens, not when the listener
        // is built.
        TransactionData transactionData = MethodWrapper.getTransactionData(fragment.transaction, step, transactionId, null, readOnly);
        transactionData.setForceReadCheckedDone(true);
        // Opened from a force-read list (backToForceReadList), that takes precedence. The result goes back with -1 (Activity.RESULT_OK),
        // carries no payload, and actionListener is never called.
        if (fragment.backToForceReadList) {
            // hand the read result back to the calling activity
            Intent intent = new Intent();
            intent.putExtra("read_time", System.currentTimeMillis());
            com.belrazo.binder.model.entity.EntityBase opened = fragment.getOpenedPage();
            // The id comes from the opened page's file when a page is open; otherwise the opened
            // entity is treated as a BinderFile.
            intent.putExtra("read_file_id", (opened instanceof com.belrazo.binder.model.entity.BinderPage
                    ? ((com.belrazo.binder.model.entity.BinderPage) opened).getFile()
                    : (com.belrazo.binder.model.entity.BinderFile) opened).getId());
            intent.putExtra("read_result", transactionData);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
            return;
        }
        // The payload is attached only on this path, just before the listener receives the data.
        // The activity is finished only when a listener is present.
        if (actionListener != null) {
            transactionData.setPayload(payload);
            actionListener.onAction(v, transactionData);
            fragment.getActivity().finish();
        }
    }

}
