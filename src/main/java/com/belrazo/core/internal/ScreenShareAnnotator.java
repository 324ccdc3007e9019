package com.belrazo.core.internal;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;
import com.belrazo.meetsdk.screenshare.IMxScreenShareAnnotator;
import com.belrazo.meetsdk.screenshare.MxDSPageContainerView;

/**
 * The annotator a screen-share page hands to the screen share provider: the meeting's annotation
 * tools act on the page's annotation view. The colour last set is also the colour of the laser
 * pointer indicator the page sends (ScreenShareTouchListener).
 */
public final class ScreenShareAnnotator implements IMxScreenShareAnnotator {
    public final MxDSPageContainerView container;
    public int color;

    public ScreenShareAnnotator(MxDSPageContainerView container) {
        this.container = container;
    }

    @Override
    public void start() {
        container.startEdit();
    }

    @Override
    public void stop() {
        container.doneEdit(true);
    }

    @Override
    public void undo() {
        container.annotationView.undo();
    }

    @Override
    public void redo() {
        container.annotationView.redo();
    }

    /**
     * Same tool to shape mapping as the file presenting page; None ends editing.
     */
    @Override
    public void setType(MxAnnotationToolProvider.MxAnnotationType type) {
        if (type == null || type == MxAnnotationToolProvider.MxAnnotationType.None) {
            container.doneEdit(true);
            return;
        }
        ShapeDrawStyle style;
        switch (type) {
            case Highlight:
                style = ShapeDrawStyle.Highlight;
                break;
            case Line:
                style = ShapeDrawStyle.Line;
                break;
            case Arrow:
                style = ShapeDrawStyle.ArrowLine;
                break;
            case RoundRect:
                style = ShapeDrawStyle.Rect;
                break;
            case Eraser:
                style = ShapeDrawStyle.Eraser;
                break;
            case Ellipse:
                style = ShapeDrawStyle.Ellipse;
                break;
            case LaserPointer:
                style = ShapeDrawStyle.LaserPointer;
                break;
            case Select:
                style = ShapeDrawStyle.Select;
                break;
            case Text:
                style = ShapeDrawStyle.Text;
                break;
            default:
                style = ShapeDrawStyle.Points;
                break;
        }
        container.startEdit();
        container.setAnnotationTool(style);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        container.setColor(color);
    }

    @Override
    public void setStrokeWidth(int width) {
        container.setStrokeWidth(width);
    }
}
