package com.belrazo.binder.internal;

import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;

/**
 * The row after a highlights list. Its kind (2 to-dos, 3 bookmarks) picks the end-of-list text it shows.
 */
public final class FooterViewHolder extends BaseViewHolder {
    public final int kind;
    public final TextView infoView;

    public FooterViewHolder(View itemView, int kind) {
        super(itemView, false);
        this.kind = kind;
        this.infoView = (TextView) itemView.findViewById(R.id.tv_info);
    }

    @Override
    public void onItemClick(int position) {
        if (infoView != null) {
            infoView.setText(kind == 2 ? R.string.No_more_to_dos : R.string.No_more_bookmarks);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
