package com.belrazo.binder.ui.annotation.pageview.undo;

import com.am.svg.SvgElement;

import java.util.List;

/**
 * One undoable change on a layer: its type (0 add, 1 delete, 2 update, 3 hide, 4 show) with the
 * element before and after it, or the lists of elements for a change of several.
 */
public class UndoableAction {
    public final Undoable mLayer;
    public final int mType;
    public SvgElement mOldSvgElement;
    public SvgElement mNewSvgElement;
    public List<SvgElement> mOldSvgElementList;
    public List<SvgElement> mNewSvgElementList;

    public UndoableAction(Undoable layer, int type, SvgElement oldElement, SvgElement newElement) {
        mLayer = layer;
        mType = type;
        mOldSvgElement = oldElement;
        mNewSvgElement = newElement;
    }

    public UndoableAction(Undoable layer, int type, List<SvgElement> oldElements, List<SvgElement> newElements) {
        mLayer = layer;
        mType = type;
        mOldSvgElementList = oldElements;
        mNewSvgElementList = newElements;
    }

    @Override
    public String toString() {
        return "UndoableAction{type=" + mType + ", old=" + mOldSvgElement + ", new=" + mNewSvgElement + "}";
    }
}
