package com.belrazo.binder.ui.annotation.pageview.undo;

import com.am.svg.SvgElement;

import java.util.List;

/**
 * A layer whose element changes can be undone and redone. The type is the UndoableAction's type.
 */
public interface Undoable {

    void undo(int actionType, SvgElement element);

    void undo(int actionType, List<SvgElement> elements);

    void redo(int actionType, SvgElement element);

    void redo(int actionType, List<SvgElement> elements);
}
