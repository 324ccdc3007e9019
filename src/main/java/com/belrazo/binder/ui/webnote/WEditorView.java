package com.belrazo.binder.ui.webnote;

import com.belrazo.binder.ui.base.MvpView;

public interface WEditorView extends MvpView {
}
