/*
 * Presenter contract, bound to an ActionPanelView and a Context, that supplies the panel's list of
 * active tools.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;

import com.belrazo.binder.internal.ActiveTool;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

public interface ActionPanelPresenter extends MvpPresenter<ActionPanelView, Context> {
    List<ActiveTool> getActiveTools();
}
