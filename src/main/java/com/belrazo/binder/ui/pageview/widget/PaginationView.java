/*
 * A compound pagination bar that inflates its own layout into itself from every constructor and
 * exposes the page text, pages icon and separator views as fields; setText updates the page label.
 */
package com.belrazo.binder.ui.pageview.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;

public class PaginationView extends LinearLayout {

    public TextView pageText;
    public ImageView pagesIcon;
    public View separator;

    public PaginationView(Context context) {
        super(context);
        initView();
    }

    public PaginationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PaginationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PaginationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because the layout is attached to this view, the returned view is this layout itself, so
        // the lookups below search the inflated children.
        View v  = layoutInflater.inflate(R.layout.page_detail_pagination, this, true);
        pageText = v.findViewById(R.id.tv_page_text);
        pagesIcon = v.findViewById(R.id.iv_pages);
        separator = v.findViewById(R.id.separator);
    }

    public void setText(String text) {
        // Guarded in case the layout has no view with that id.
        if (pageText != null) {
            pageText.setText(text);
        }
    }
}
