package com.belrazo.binder.ui.webnote;

import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;

public interface WEditorPresenter extends MvpPresenter<MvpView, Object> {
}
