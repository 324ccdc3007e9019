package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.internal.AdapterLayoutHelper;

/**
 * A linear layout that shows every item of a RecyclerView adapter as a child, kept in step with the
 * adapter's change notifications.
 */
public class MXAdapterLinearLayout extends LinearLayout {

    public final AdapterLayoutHelper helper = new AdapterLayoutHelper(this);

    public MXAdapterLinearLayout(Context context) {
        super(context);
    }

    public MXAdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MXAdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecyclerView.Adapter getAdapter() {
        return helper.adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (helper.adapter != null) {
            helper.adapter.unregisterAdapterDataObserver(helper.viewHelper);
        }
        helper.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(helper.viewHelper);
        }
        helper.syncViews();
    }
}
