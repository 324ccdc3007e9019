package com.belrazo.binder.ui.highlights.todo;

import com.belrazo.binder.ui.base.MvpPresenter;

public interface FlowTodosPresenter extends MvpPresenter<FlowTodosView, Void> {
}
