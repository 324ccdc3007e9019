/*
 * A table header cell inflated from table_header, holding one title TextView that setupViews looks
 * up.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;

public final class TableHeaderView extends BaseTableViewCell {
    public TextView titleView;

    public TableHeaderView(Context ctx, IndexPath idx) {
        super(ctx, idx);
    }

    @Override
    public final void setupViews() {
        // titleView stays null until setupViews runs. The getters and setTitle dereference it, so
        // they need it to have run first.
        titleView = (TextView) findViewById(R.id.title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.table_header;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        View titleView = this.titleView;
        // A null title hides the view. Any non-null title, even "", shows it.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // Text is set even when hidden, so getTitle after setTitle(null) reads what the TextView
        // holds for null.
        this.titleView.setText(title);
    }
}
