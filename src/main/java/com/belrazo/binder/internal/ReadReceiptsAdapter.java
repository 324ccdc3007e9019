package com.belrazo.binder.internal;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.ui.util.UserNameUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read receipts of a message: one row per member, most recent reader first, with the time the
 * member read it. The fragment sets statuses, calls rebuildItems and marks dataChanged before
 * notifying.
 */
public final class ReadReceiptsAdapter extends RecyclerView.Adapter<ReadReceiptsAdapter.ReceiptHolder> {
    public final Context context;
    public List statuses;
    public final ArrayList<BinderInteractor.ReadStatus> items = new ArrayList<>();
    public boolean dataChanged;

    public ReadReceiptsAdapter(Context context) {
        this.context = context;
    }

    public final void rebuildItems() {
        items.clear();
        if (statuses != null) {
            for (Object status : statuses) {
                if (status instanceof BinderInteractor.ReadStatus) {
                    items.add((BinderInteractor.ReadStatus) status);
                }
            }
        }
        Collections.sort(items, (a, b) -> Long.compare(b.timestamp, a.timestamp));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ReceiptHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new ReceiptHolder(view);
    }

    @Override
    public final void onBindViewHolder(ReceiptHolder holder, int position) {
        BinderInteractor.ReadStatus status = items.get(position);
        holder.nameView.setText(status.member != null ? UserNameUtil.getDisplayName(status.member) : "");
        holder.timeView.setText(status.timestamp > 0
                ? DateUtils.formatDateTime(context, status.timestamp, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)
                : "");
    }

    public static final class ReceiptHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView timeView;

        public ReceiptHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(android.R.id.text1);
            timeView = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
