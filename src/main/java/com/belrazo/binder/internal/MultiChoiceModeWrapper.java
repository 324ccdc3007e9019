package com.belrazo.binder.internal;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import it.sephiroth.android.library.widget.b_2;

/**
 * Wrapper that lets this view adapt to multi choice selections
 */
public final class MultiChoiceModeWrapper implements ActionModeCallback
{
    public ActionModeCallback delegate;
    public final b_2 listView;

    public MultiChoiceModeWrapper(b_2 listView) {
        this.listView = listView;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return delegate.onActionItemClicked(mode, item);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (delegate.onCreateActionMode(mode, menu)) {
            // Don't allow our container to handle long clicks
            // when CAB is active.
            listView.setLongClickable(false);
            return true;
        }
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        delegate.onDestroyActionMode(mode);
        listView.B = null;
        // Ending the action mode clears the checked items.
        if (listView.E != null) {
            listView.E.clear();
        }
        if (listView.F != null) {
            listView.F.clear();
        }

        listView.D = 0;
        listView.dataChanged = true;
        listView.d();
        listView.requestLayout();

        // Long clicks are handled again once the CAB is gone.
        listView.setLongClickable(true);
    }

    public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        delegate.onItemCheckedStateChanged(mode, position, id, checked);

        // If there are no items selected we no longer need the selection mode.
        if (listView.getCheckedItemCount() == 0) {
            mode.finish();
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return delegate.onPrepareActionMode(mode, menu);
    }
}
