package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MXFragment;

/**
 * A binder's details screen: its action bar is titled with the binder's name
 * (BinderTitleConfiguration) and cancelling its alert closes it (AdaptiveUiCancelListener).
 */
public abstract class BinderDetailPresenter extends MXFragment {
    public UserBinder binder;
}
