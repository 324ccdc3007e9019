/*
 * Shows each BinderTransaction's title in a one-line row. newView inflates the row and stores a
 * TextViewHolder2 in the view's tag, and bindView reads it back, so bindView needs a view created
 * by newView.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

public final class TransactionListAdapter extends EnhancedArrayAdapter {
    public TransactionListAdapter(Context context) {
        super(context);
    }

    @Override
    public final void bindView(View view, Context context, int i) {
        TextViewHolder2 holder;
        BinderTransaction transaction = (BinderTransaction) getItem(i);
        // A view whose tag is not a TextViewHolder2 fails the cast.
        holder = (TextViewHolder2) view.getTag();
        // A null item leaves the row's previous text in place.
        if (transaction != null) {
            holder.textView.setText(transaction.getTitle());
        }
    }

    @Override
    public final View newView(Context context, int i, ViewGroup viewGroup, int viewType) {
        TextViewHolder2 holder = new TextViewHolder2();
        // The holder keeps the title TextView so bindView need not look it up on each bind.
        View view = LayoutInflater.from(context).inflate(R.layout.transaction_list_item, null);
        holder.textView = (TextView) view.findViewById(R.IdResources.tv_title);
        view.setTag(holder);
        return view;
    }
}
