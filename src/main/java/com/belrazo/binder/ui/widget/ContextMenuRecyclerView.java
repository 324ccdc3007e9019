package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The list that opens a context menu for a long-pressed row; the same widget the meeting room
 * participant list uses.
 */
public class ContextMenuRecyclerView extends com.belrazo.binder.ui.meet.participant.meetingroom.ContextMenuRecyclerView {

    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
