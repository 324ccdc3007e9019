/*
 * View contract the tools presenter updates; it receives the list of active tools to show through
 * setListItems.
 */
package com.belrazo.binder.ui.pageview.annotation.tools;

import com.belrazo.binder.internal.ActiveTool;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * 标注工具：负责mPresenter通知后更新ui
 */
public interface ToolsView extends MvpView {

    public void setListItems(List<ActiveTool> tools);
}
