package com.belrazo.meetsdk.screenshare;

import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;

/**
 * Draws annotations over a shared screen: the meeting's action panel starts and stops it and sets
 * its tool, color and stroke.
 */
public interface IMxScreenShareAnnotator {
    void start();

    void stop();

    void undo();

    void redo();

    void setType(MxAnnotationToolProvider.MxAnnotationType type);

    void setColor(int color);

    void setStrokeWidth(int width);
}
