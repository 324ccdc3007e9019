package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.MovableCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;
import com.belrazo.binder.ui.annotation.pageview.undo.Undoable;

public interface IDrawer {

    void addSignField(int signatureFieldType, int x, int y, int pageNumber);

    void clear();

    boolean doubleTap(float x, float y);

    void draw(Canvas canvas);

    void drawSelectedSvgElement(SvgElement selectedElement);

    SvgElement getCurrentSvgElement();

    boolean isSelectable();

    boolean isSupportGestureDetect();

    boolean isSupportStokeSetting();

    TouchResult onTouchEvent(MotionEvent event);

    void reset();

    boolean rotate(int angle);

    boolean scaleTo(float oldScale, float pivotX, float pivotY, float newScale);

    boolean scrollBy(float distanceX, float distanceY);

    void setDrawCallback(DrawCallback drawCallback);

    void setDrawableRectF(RectF rectF);

    void setFillColor(Integer fillColor);

    void setFontSize(float fontSize);

    void setMovableCallback(MovableCallback movableCallback);

    void setPageControl(IPageControl pageControl);

    void setSelectCallback(SelectCallback selectCallback);

    void setSignFieldType(int type);

    void setStrokeColor(Integer strokeColor);

    void setStrokeWidth(float strokeWidth);

    void setTextTagData(TextTagData textTagData);

    void setUndoable(Undoable undoable);
}
