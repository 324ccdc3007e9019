/*
 * Sets up the action bar of a RemoveContactFragment with a Profile title and one of two button
 * layouts, chosen by a fragment argument.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ProfileBarConfiguration2 implements SimpleBarConfiguration {
    public final RemoveContactFragment fragment;

    public ProfileBarConfiguration2(RemoveContactFragment fragment) {
        this.fragment = fragment;
    }

    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Profile);
        boolean booleanArg;
        // Missing arguments and a missing "show_right_btn_as_normal" key both count as false.
        if (this.fragment.getArguments() != null) {
            booleanArg = this.fragment.getArguments().getBoolean("show_right_btn_as_normal", false);
        } else {
            booleanArg = false;
        }

        // true gives a right Close button and no left button. false gives a left Back chevron and
        // hides the right flipper with INVISIBLE, which keeps its layout space.
        if (booleanArg) {
            actionBarView.setRightButtonText(R.string.Close, null);
            actionBarView.hideLeftButton();
        } else {
            actionBarView.setLeftChevronButton(R.string.Back, null);
            actionBarView.rightFlipper.setVisibility(View.INVISIBLE);
        }
    }
}
