/*
 * Layout for an empty topic list that looks up its mask image after inflation and clears that
 * image each time its visibility is set.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrazo.binder.R;

public class TopicListEmptyContainer extends RelativeLayout {
    public ImageView emptyMask;

    public TopicListEmptyContainer(Context context) {
        super(context);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The mask stays null until inflation finishes, and for views built in code without
        // inflation, so setVisibility checks for null.
        emptyMask = findViewById(R.id.iv_empty_mask);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Releases the mask drawable on every visibility change
        if (emptyMask != null) {
            emptyMask.setImageDrawable(null);
        }
    }

    public TopicListEmptyContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicListEmptyContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
