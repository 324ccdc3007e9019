/*
 * Lists the annotation tools and shape kinds. fromString maps seven lowercase names to their
 * constants and returns null for any other string.
 */
package com.belrazo.binder.ui.annotation.model;

public enum ShapeDrawStyle {
    None,
    Select,
    Write,
    Points,
    Line,
    Rect,
    FilledRect,
    RoundRect,
    FilledRoundRect,
    Ellipse,
    FilledEllipse,
    ArrowLine,
    DBArrowLine,
    Highlight,
    Text,
    Image,
    Signature,
    VoiceTag,
    TextTag,
    AudioBubble,
    Eraser,
    Cut,
    LaserPointer,
    UserPointer,
    Sign,
    GroupType;

    /**
     * Matching is exact and case-sensitive. Example: "pen" gives Points, but "Pen" or null gives
     * null, so callers must handle a null result.
     */
    public static ShapeDrawStyle fromString(String value) {
        if ("laser".equals(value)) {
            return LaserPointer;
        } else if ("pen".equals(value)) {
            return Points;
        } else if ("highlight".equals(value)) {
            return Highlight;
        } else if ("text".equals(value)) {
            return Text;
        } else if ("arrow".equals(value)) {
            return ArrowLine;
        } else if ("eraser".equals(value)) {
            return Eraser;
        } else if ("image".equals(value)) {
            return Image;
        } else {
            return null;
        }
    }
}
