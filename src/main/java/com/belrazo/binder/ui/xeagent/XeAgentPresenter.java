package com.belrazo.binder.ui.xeagent;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface XeAgentPresenter extends MvpPresenter<XeAgentView, Object> {
}
