/*
 * Turns a tap on a field row into an addSignField call with the code at that row's position, then
 * dismisses the dialog.
 */
package com.belrazo.binder.ui.pageview.sign;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class FieldItemClickListener implements AdapterView.OnItemClickListener {
    public FieldItemClickListener(ChooseFieldDialogFragment fragment, ArrayList items) {
        super();
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int position, long paramLong) {
        ChooseFieldDialogFragment.ChooseFieldListener listener = fragment.listener;
        if (listener != null) {
            // Dismissal uses the state-loss variant so it does not throw if the fragment's state
            // was already saved; with no listener, nothing happens.
            listener.addSignField((int) (Integer) items.get(position));
            fragment.dismissAllowingStateLoss();
        }

    }

    public final ChooseFieldDialogFragment fragment;
    public final ArrayList items;
}
