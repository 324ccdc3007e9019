/*
 * Holds the current annotation tool, pen color, stroke size and undo/redo flags, and relays
 * changes and commands to two optional listeners. The internal OnMxToolEventListener comes from
 * init, and the public OnToolsEventListener from setOnToolsEventListener. Setters store the value,
 * then call notifyToolChanged, which reports to both listeners. Element commands go straight to
 * the internal listener and do nothing without it. The undo and redo flags are pushed in from
 * outside through setUndoEnable and setRedoEnable, and they gate calls to the shared
 * UndoRedoManager.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.meetsdk.AnnotationToolProvider;

public class AnnotationToolProviderImpl implements MxAnnotationToolProvider {

    /**
     * Starts as None, so listeners see None until a tool is chosen.
     */
    public MxAnnotationType tool = MxAnnotationType.None;
    /**
     * Stored as given, with no range check. Its initial value is 0.
     */
    public int penColor;
    public int strokeSize;
    public OnMxToolEventListener toolListener;
    public AnnotationToolProvider.OnToolsEventListener toolsListener;
    public boolean redoEnabled;
    public boolean undoEnabled;

    /**
     * The internal listener gets the full MxAnnotationType. The public listener gets the matching
     * AnnotationToolType, and only nine types have one. Example: Signature or Text reach the
     * public listener as None.
     */
    public final void notifyToolChanged() {
        if (toolListener != null) {
            toolListener.onToolChanged(this, tool);
        }
        if (toolsListener != null) {
            AnnotationToolType toolType = null;
            switch (tool) {
                case Arrow:
                    toolType = AnnotationToolType.Arrow;
                    break;
                case Eraser:
                    toolType = AnnotationToolType.Eraser;
                    break;
                case Handwriting:
                    toolType = AnnotationToolType.Handwriting;
                    break;
                case Highlight:
                    toolType = AnnotationToolType.Highlight;
                    break;
                case Line:
                    toolType = AnnotationToolType.Line;
                    break;
                case None:
                    toolType = AnnotationToolType.None;
                    break;
                case RoundRect:
                    toolType = AnnotationToolType.RoundRect;
                    break;
                case LaserPointer:
                    toolType = AnnotationToolType.LaserPointer;
                    break;
                case Ellipse:
                    toolType = AnnotationToolType.Ellipse;
                    break;
                default:
                    toolType = AnnotationToolType.None;
                    break;
            }
            toolsListener.onToolTypeChanged(this, toolType);
        }
    }

    @Override
    public void setToolType(AnnotationToolType toolType) {
        MxAnnotationType type = MxAnnotationType.None;
        switch (toolType) {
            case Arrow:
                type = MxAnnotationType.Arrow;
                break;
            case Eraser:

                type = MxAnnotationType.Eraser;
                break;
            case Handwriting:
                type = MxAnnotationType.Handwriting;
                break;
            case Highlight:
                type = MxAnnotationType.Highlight;
                break;
            case Line:
                type = MxAnnotationType.Line;
                break;
            case None:
                type = MxAnnotationType.None;
                break;
            case RoundRect:
                type = MxAnnotationType.RoundRect;
                break;
            case LaserPointer:
                type = MxAnnotationType.LaserPointer;
                break;
            case Ellipse:
                type = MxAnnotationType.Ellipse;
                break;
            default:
                type = MxAnnotationType.None;
                break;
        }
        setAnnotationType(type);
    }

    @Override
    public void setOnToolsEventListener(AnnotationToolProvider.OnToolsEventListener listener) {
        this.toolsListener = listener;
    }

    @Override
    public void setPenColor(int color) {
        // Color and size changes notify with the unchanged tool type; no listener method carries
        // the new color or size.
        this.penColor = color;
        notifyToolChanged();
    }

    @Override
    public int getColor() {
        return penColor;
    }

    @Override
    public void setPenSize(int size) {
        this.strokeSize = size;
        notifyToolChanged();
    }

    @Override
    public int getStrokeSize() {
        return strokeSize;
    }

    @Override
    public boolean undo() {
        // Returns false without touching UndoRedoManager when the flag is off. The flag itself is
        // never changed here; whoever drives setUndoEnable must update it after the undo.
        if (!canUndo()) {
            return false;
        }
        UndoRedoManager.getInstance().undo();
        return true;
    }

    @Override
    public boolean redo() {
        // The same rule as undo holds, using the flag set by setRedoEnable.
        if (!canRedo()) {
            return false;
        }
        UndoRedoManager.getInstance().redo();
        return true;
    }

    @Override
    public boolean canUndo() {
        return undoEnabled;
    }

    @Override
    public boolean canRedo() {
        return redoEnabled;
    }

    @Override
    public void init(OnMxToolEventListener listener) {
        this.toolListener = listener;
    }

    @Override
    public void addImage(String filePath) {
        if (toolListener != null) {
            // The path is forwarded unchanged. Without an internal listener the call is silently
            // dropped.
            toolListener.onTooImageAdded(filePath);

        }
    }

    @Override
    public void editSelectedElement() {
        if (toolListener != null) {
            toolListener.onEditSelectedElement();

        }
    }

    @Override
    public void doneSelectedElement() {
        if (toolListener != null) {
            toolListener.onDoneSelectedElement();

        }
    }

    @Override
    public void deleteSelectedElement() {
        if (toolListener != null) {
            toolListener.onDeleteSelectedElement();

        }
    }

    @Override
    public void bringSelectedElementToFront() {
        if (toolListener != null) {
            toolListener.onBringSelectedElementToFront();

        }
    }

    @Override
    public void setAnnotationType(MxAnnotationType type) {
        this.tool = type;
        notifyToolChanged();
    }

    @Override
    public void cleanup() {
        // Only the listeners are released. Tool, color, size and flags keep their values, and
        // later setters just store without notifying.
        toolListener = null;
        toolsListener = null;
    }

    @Override
    public void setUndoEnable(boolean enable) {
        // The public listener receives the new flag directly. The internal listener receives only
        // the provider, so it reads canUndo and canRedo to learn the state.
        undoEnabled = enable;
        if (toolsListener != null) {
            toolsListener.onToolUndoChanged(this, enable);
        }
        if (toolListener != null) {
            toolListener.onToolUndoRedoChanged(this);
        }
    }

    @Override
    public void setRedoEnable(boolean enable) {
        redoEnabled = enable;
        if (toolsListener != null) {
            toolsListener.onToolRedoChanged(this, enable);
        }
        if (toolListener != null) {
            toolListener.onToolUndoRedoChanged(this);
        }
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        if (toolListener != null) {
            // The listener fills the caller's array in place. With no listener the array is left
            // as it was.
            toolListener.getLocationOnScreen(location);
        }
    }

    @Override
    public void saveSignature() {
        if (toolListener != null) {
            toolListener.onSaveSignature();

        }
    }

    @Override
    public MxAnnotationType getTool() {
        return tool;
    }

    @Override
    public void saveAudioBubble(BubbleTagData data) {
        if (toolListener != null) {
            toolListener.onSaveAudioBubble(data);
        }
    }

}
