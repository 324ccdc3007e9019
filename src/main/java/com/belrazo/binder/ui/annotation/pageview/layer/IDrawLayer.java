/*
 * Declares the contract for a page layer that draws and edits SVG annotation elements. Callers
 * hand it draw, movable and select callbacks and a page control. It switches shape tools and adds
 * sign fields, images, text tags and audio bubbles. It exposes the element or elements currently
 * in hand, and raw touch events reach it through handleTouchEvent.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.view.MotionEvent;

import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.common.IDrawerAttributes;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.MovableCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;

import java.util.List;

public interface IDrawLayer extends ILayer, IDrawerAttributes {

    void setDrawCallback(DrawCallback drawCallback);

    void setMovableCallback(MovableCallback movableCallback);

    void onAudioBubbleSaved(BubbleTagData data);

    void setTextTagData(TextTagData data);

    void setShapeDrawTool(ShapeDrawStyle style);

    ShapeDrawStyle getShapeDrawTool();

    /**
     * Variant of the shape-tool setter that also passes whether the screen is frozen; the
     * interface alone does not fix how implementations use the flag.
     */
    void setShapeDrawTool(ShapeDrawStyle style, boolean isScreenFrozen);

    SvgElement getCurrentSvgElement();

    List<SvgElement> getCurrentSvgElements();

    void editSelectedElement(SvgElement element);

    void editSelectedElement(List<SvgElement> elements);

    void setSelectCallback(SelectCallback callback);

    void setPageControl(IPageControl pageControl);

    void addSignField(int left, int top, int imageResId);

    void addImage(String bitmapPath);

    void resetDrawer();

    boolean isSupportGestureDetect();

    boolean handleTouchEvent(MotionEvent event);

    void clear();
}
