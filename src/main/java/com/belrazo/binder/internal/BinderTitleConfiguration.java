/*
 * Action bar setup for a binder detail screen: the title is the presenter's binder name, a left
 * chevron is set with no listener, and the right flipper is made visible.
 */
package com.belrazo.binder.internal;

import android.view.View;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class BinderTitleConfiguration implements SimpleBarConfiguration {
    public final BinderDetailPresenter presenter;

    public BinderTitleConfiguration(BinderDetailPresenter binderDetailPresenter) {
        this.presenter = binderDetailPresenter;
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        // The name is read each time configure runs, so a later configure picks up a changed
        // binder name.
        actionBarView.setTitle(this.presenter.binder.getName());
        actionBarView.setLeftChevronButton(0, null);
        // The right button is always shown.
        actionBarView.rightFlipper.setVisibility(View.VISIBLE);
    }
}
