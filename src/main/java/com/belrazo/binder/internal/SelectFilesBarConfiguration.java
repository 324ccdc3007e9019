/*
 * Configures the action bar for a file-picker fragment: it sets the title and either a Cancel or a
 * Back button. On first use it inflates a custom right layout with an add button and a
 * selected-count badge and stores these views on the fragment. Later calls find the stored view,
 * leave the bar's right layout alone and hide the right flipper instead.
 */
package com.belrazo.binder.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class SelectFilesBarConfiguration implements SimpleBarConfiguration {
    public final SelectFilesFragment fragment;
    public final boolean showLeftButton;

    public SelectFilesBarConfiguration(SelectFilesFragment selectFilesFragment, boolean showLeftButton) {
        this.fragment = selectFilesFragment;
        this.showLeftButton = showLeftButton;
    }

    /**
     * The bar is stored on the fragment, and marked ready for updateLeftBtn, before it is configured.
     */
    @Override
    public final void configure(ActionBarView actionBarView) {
        SelectFilesFragment object = this.fragment;
        object.barInitialized = true;
        object.actionBar = actionBarView;
        actionBarView.setTitle(R.string.Select_Files);
        // True gives a text Cancel button tagged "cancel"; false gives a chevron Back button
        // tagged "back".
        if (this.showLeftButton) {
            actionBarView.setLeftButtonText(R.string.Cancel, "cancel");
        } else {
            actionBarView.setLeftChevronButton(R.string.Back, "back");
        }
        // The bottom view is inflated once per fragment; when it already exists, it is not added
        // to the bar again.
        if (this.fragment.bottomView == null) {
            SelectFilesFragment selectFilesFragment = this.fragment;
            // Inflating with a null parent returns the layout root unattached, so
            // setRightCustomizeLayout can place it.
            selectFilesFragment.bottomView = LayoutInflater.from(selectFilesFragment.getActivity())
                    .inflate(R.layout.action_bar_select_file_with_badge, null);
            View bottomView = selectFilesFragment.bottomView;
            if (bottomView != null) {
                TextView addButton = (TextView) bottomView.findViewById(R.id.action_add_btn);
                if (addButton != null) {
                    // The fragment itself handles clicks on the add button.
                    addButton.setOnClickListener(selectFilesFragment);
                }
                // The badge view is kept on the fragment so the count can be updated later.
                selectFilesFragment.selectedCountView = (TextView) bottomView.findViewById(R.id.action_badge_textview);
            }
            actionBarView.setRightCustomizeLayout(this.fragment.bottomView);
        } else {
            actionBarView.setRightFlipperVisible(false);
        }
        // This runs on both paths, so the flipper keeps its layout space but
        // is never shown.
        actionBarView.rightFlipper.setVisibility(View.INVISIBLE);
    }
}
