/*
 * Toggles the checklist view's see-existing view on focus changes of the watched view.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final ChecklistView searchView;

    public SearchFocusListener(ChecklistView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // All four must hold: focus lost, mode 100, empty name, no tasks. E.g. losing focus with
        // one task listed hides the view instead.
        if (!hasFocus && searchView.mode == 100 && searchView.checklistNameView.getText().length() == 0 && searchView.taskAdapter.getItemCount() == 0) {
            if (searchView.seeExistingView != null) {
                searchView.seeExistingView.setVisibility(View.VISIBLE);
            }
        } else if (searchView.seeExistingView != null) {
            searchView.seeExistingView.setVisibility(View.GONE);
        }
    }
}
