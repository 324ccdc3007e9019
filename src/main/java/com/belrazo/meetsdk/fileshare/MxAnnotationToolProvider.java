/*
 * Extends the public AnnotationToolProvider with internal controls used by the drawing side. These
 * are a listener through which the provider reports tool changes and forwards element commands,
 * the full set of annotation types, and methods that push undo and redo availability into the
 * provider.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.meetsdk.AnnotationToolProvider;

public interface MxAnnotationToolProvider extends AnnotationToolProvider {

    /**
     * Set through init; the provider calls it for tool changes, undo and redo state, and forwarded
     * element commands.
     */
    interface OnMxToolEventListener {
        void onToolChanged(MxAnnotationToolProvider toolProvider, MxAnnotationType toolType);

        void onToolUndoRedoChanged(MxAnnotationToolProvider toolProvider);

        /**
         * Fills the caller's int array with the screen location in place instead of returning it.
         */
        void getLocationOnScreen(int[] location);

        void onBringSelectedElementToFront();

        void onDoneSelectedElement();

        void onEditSelectedElement();

        void onDeleteSelectedElement();

        void onTooImageAdded(String filePath);

        void onSaveSignature();

        void onSaveAudioBubble(BubbleTagData data);
    }

    /**
     * Only None through LaserPointer have public AnnotationToolType counterparts. The later values
     * reach public listeners as None.
     */
    enum MxAnnotationType {
        None,
        Handwriting,
        Highlight,
        Arrow,
        Line,
        RoundRect,
        Ellipse,
        Eraser,
        LaserPointer,
        Select,
        Write,
        FilledRect,
        FilledEllipse,
        Text,
        Image,
        Signature,
        VoiceTag,
        TextTag,
        AudioBubble,
        Cut,
        UserPointer,
    }

    void init(OnMxToolEventListener listener);

    void setAnnotationType(MxAnnotationType type);

    MxAnnotationType getTool();

    void cleanup();

    void addImage(String filePath);

    void editSelectedElement();

    void doneSelectedElement();

    void deleteSelectedElement();

    void bringSelectedElementToFront();

    /**
     * These are pushed in by the drawing side; canUndo and canRedo only report what was last
     * pushed.
     */
    void setUndoEnable(boolean enable);

    void setRedoEnable(boolean enable);

    void getLocationOnScreen(int[] location);

    void saveSignature();

    void saveAudioBubble(BubbleTagData data);
}
