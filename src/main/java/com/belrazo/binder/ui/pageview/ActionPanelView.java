/*
 * View contract through which a presenter pushes the current list of active tools to the panel.
 */
package com.belrazo.binder.ui.pageview;

import com.belrazo.binder.internal.ActiveTool;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

public interface ActionPanelView extends MvpView {
    void setActiveTools(List<ActiveTool> activeTools);
}
