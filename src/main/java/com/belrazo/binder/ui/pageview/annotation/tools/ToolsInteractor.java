/*
 * Declares how the list of active annotation tools is loaded and saved locally, along with a
 * numeric id for each tool kind and a shared preference store name. Implementations receive a
 * Context through initialize and exchange lists of ActiveTool through load and save.
 */
package com.belrazo.binder.ui.pageview.annotation.tools;

import android.content.Context;

import com.belrazo.binder.internal.ActiveTool;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

/**
 * 标注工具：负责本地数据的load/save
 */
public interface ToolsInteractor extends Interactor {

    /**
     * -1 stands for no tool; the valid ids run consecutively from 0 to 11.
     */
    public static final int TOOL_ID_INVALID = -1;
    public static final int TOOL_ID_PEN = 0;
    public static final int TOOL_ID_TEXT = 1;
    public static final int TOOL_ID_RECT = 2;
    public static final int TOOL_ID_ARROW = 3;
    public static final int TOOL_ID_ERASER = 4;
    public static final int TOOL_ID_HIGHLIGHT = 5;
    public static final int TOOL_ID_SPEECH_BUBBLES = 6;
    public static final int TOOL_ID_IMAGE = 7;
    public static final int TOOL_ID_OVAL = 8;
    public static final int TOOL_ID_LINE = 9;
    public static final int TOOL_ID_SELECT_TOOL = 10;
    public static final int TOOL_ID_INDICATOR = 11;

    /**
     * Store name held in the interface so every implementation reads and writes the same
     * preferences.
     */
    public static final String PREF_NAME = "annotation_tools";

    void initialize(Context context);

    List<ActiveTool> load();

    void save(List<ActiveTool> tools);

    void cleanup();
}
