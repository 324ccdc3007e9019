/*
 * Presenter contract for the tool list. It is bound to a ToolsView with a Context, and its only
 * own operation is saving a list of active tools.
 */
package com.belrazo.binder.ui.pageview.annotation.tools;

import android.content.Context;

import com.belrazo.binder.internal.ActiveTool;
import com.belrazo.binder.ui.base.MvpPresenter;

import java.util.List;

/**
 * 标注工具：负责数据交互+模型，并mPresenter通知view更新ui
 */
public interface ToolsPresenter extends MvpPresenter<ToolsView, Context> {

    void save(List<ActiveTool> tools);

}
