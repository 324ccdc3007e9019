/*
 * Keeps two LIFO stacks of UndoableAction and replays them against each action's own layer,
 * exposing one shared instance. pushUndo records a new action; undo moves the top action to the
 * redo stack and asks its layer to restore the old element or list; redo moves it back and
 * reapplies the new element or list. The mIsUndoRedoAction flag is raised only while undo() or
 * redo() runs, so a push made during that window keeps the redo history. After any stack change,
 * an attached page control has its undo and redo buttons enabled to match.
 */
package com.belrazo.binder.ui.annotation.pageview.undo;

import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.util.Log;

import java.util.ArrayDeque;
import java.util.List;

public class UndoRedoManager {
    public static final UndoRedoManager instance = new UndoRedoManager();
    public IPageControl pageControl;

    /**
     * True only between the start and end of undo() or redo(); pushUndo reads it to decide whether
     * the redo history survives.
     */
    public boolean mIsUndoRedoAction = false;

    /**
     * Both deques are used as stacks: push, pop and peek all act on the head, so peek returns the
     * most recently added action.
     */
    public final ArrayDeque<UndoableAction> undoStack = new ArrayDeque<>();
    public final ArrayDeque<UndoableAction> redoStack = new ArrayDeque<>();

    public static UndoRedoManager getInstance() {
        return instance;
    }

    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public UndoableAction getLastRedo() {
        if (!redoStack.isEmpty()) {
            return redoStack.peek();
        }
        return null;
    }

    public UndoableAction getLastUndo() {
        if (!undoStack.isEmpty()) {
            return undoStack.peek();
        }
        return null;
    }

    public IPageControl getPageControl() {
        return pageControl;
    }

    /**
     * Rewrites the stored id on old and new elements in every action of both stacks, so saved
     * actions still match an element whose id changed; a null oldId matches nothing, and every
     * match is rewritten, not just the first.
     */
    public void idMap(String oldId, String newId) {
        for (UndoableAction action : undoStack) {
            SvgElement mOldSvgElement = action.mOldSvgElement;
            if (oldId != null && mOldSvgElement != null && oldId.equals(mOldSvgElement.getUniqueId())) {
                mOldSvgElement.setUniqueId(newId);
            }
            SvgElement mNewSvgElement = action.mNewSvgElement;
            if (oldId != null && mNewSvgElement != null && oldId.equals(mNewSvgElement.getUniqueId())) {
                mNewSvgElement.setUniqueId(newId);
            }
        }
        for (UndoableAction action : redoStack) {
            SvgElement mOldSvgElement = action.mOldSvgElement;
            if (oldId != null && mOldSvgElement != null && oldId.equals(mOldSvgElement.getUniqueId())) {
                mOldSvgElement.setUniqueId(newId);
            }
            SvgElement mNewSvgElement = action.mNewSvgElement;
            if (oldId != null && mNewSvgElement != null && oldId.equals(mNewSvgElement.getUniqueId())) {
                mNewSvgElement.setUniqueId(newId);
            }
        }
    }

    public void pushUndo(UndoableAction undoableAction) {
        Log.d("UndoRedoManager", "pushUndo() called with: undoableAction = [" + undoableAction + "]");
        undoStack.push(undoableAction);
        // A push outside undo/redo is a fresh edit, so the redo history no longer applies and is
        // dropped.
        if (!mIsUndoRedoAction) {
            redoStack.clear();
        }
        if (pageControl != null) {
            pageControl.setUndoEnabled(canUndo());
            pageControl.setRedoEnabled(canRedo());
        }
    }

    /**
     * The action moves to the undo stack before its layer replays it, so a later undo() pops the
     * same action.
     */
    public void redo() {
        mIsUndoRedoAction = true;
        if (!redoStack.isEmpty()) {
            UndoableAction action = redoStack.pop();
            Log.d("UndoRedoManager", "redo: " + action);
            undoStack.push(action);
            Undoable mLayer = action.mLayer;

            SvgElement mNewSvgElement = action.mNewSvgElement;
            // A single new element wins; the new list is replayed only when there is no single
            // element and the list has at least one entry.
            if (mNewSvgElement != null) {
                mLayer.redo(action.mType, mNewSvgElement);
            } else {
                List<SvgElement> mNewSvgElementList = action.mNewSvgElementList;
                if (mNewSvgElementList != null && mNewSvgElementList.size() > 0) {
                    mLayer.redo(action.mType, action.mNewSvgElementList);
                }
            }

            if (pageControl != null) {
                pageControl.setUndoEnabled(canUndo());
                pageControl.setRedoEnabled(canRedo());
            }
        } else {
            Log.i("UndoRedoManager", "redoStack is empty");
        }
        mIsUndoRedoAction = false;
    }

    public void reset() {
        undoStack.clear();
        redoStack.clear();
        if (pageControl != null) {
            pageControl.setUndoEnabled(canUndo());
            pageControl.setRedoEnabled(canRedo());
        }
    }

    public void setPageControl(IPageControl pageControl) {
        this.pageControl = pageControl;
    }

    public void undo() {
        mIsUndoRedoAction = true;
        if (!undoStack.isEmpty()) {
            final UndoableAction action = undoStack.pop();
            Log.d("UndoRedoManager", "undo: " + action);
            redoStack.push(action);
            Undoable mLayer = action.mLayer;
            SvgElement mOldSvgElement = action.mOldSvgElement;
            // Unlike redo(), undo replays both the old element and the old list when both are
            // present, element first.
            if (mOldSvgElement != null) {
                mLayer.undo(action.mType, mOldSvgElement);
            }
            List<SvgElement> mOldSvgElementList = action.mOldSvgElementList;
            if (mOldSvgElementList != null && mOldSvgElementList.size() > 0) {
                mLayer.undo(action.mType, action.mOldSvgElementList);
            }
            if (pageControl != null) {
                pageControl.setUndoEnabled(canUndo());
                pageControl.setRedoEnabled(canRedo());
            }
        } else {
            Log.i("UndoRedoManager", "undoStack is empty");
        }
        mIsUndoRedoAction = false;
    }

}
