/*
 * RecyclerView that records the position of the child a context menu is opened for and returns it
 * as a ListContextMenuInfo, so menu handlers can tell which item was chosen.
 */
package com.belrazo.binder.ui.meet.participant.meetingroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.internal.ListContextMenuInfo;

public class ContextMenuRecyclerView extends RecyclerView {
    /**
     * Replaced on each successful showContextMenuForChild and kept afterwards; null until the
     * first one.
     */
    public ListContextMenuInfo menuInfo;

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return menuInfo;
    }

    @Override
    public final boolean showContextMenuForChild(View originalView) {
        final int longPressPosition = getChildPosition(originalView);
        // A negative position opens no menu; otherwise menuInfo is set before super runs, so
        // getContextMenuInfo already returns it while the menu is built.
        if (longPressPosition >= 0) {
            getAdapter().getItemId(longPressPosition);
            menuInfo = new ListContextMenuInfo(longPressPosition);
            return super.showContextMenuForChild(originalView);
        }
        return false;
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ContextMenuRecyclerView(Context context) {
        super(context, null);
    }

}
