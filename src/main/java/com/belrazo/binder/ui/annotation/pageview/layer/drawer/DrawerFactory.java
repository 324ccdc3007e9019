package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

/**
 * Makes a fresh drawer for a drawing tool. Tools without a drawer of their own select elements.
 */
public class DrawerFactory {

    public static IDrawer getDrawer(ShapeDrawStyle style) {
        if (style == null) {
            return new SelectDrawer();
        }
        switch (style) {
            case Rect:
            case FilledRect:
            case RoundRect:
            case FilledRoundRect:
                return new RectDrawer();
            case Ellipse:
            case FilledEllipse:
                return new EllipseDrawer();
            case Text:
            case TextTag:
                return new TextDrawer();
            case AudioBubble:
            case VoiceTag:
                return new AudioBubbleDrawer();
            case Sign:
                return new SignDrawer();
            case Signature:
            case Image:
                return new SignatureDrawer();
            default:
                return new SelectDrawer();
        }
    }
}
