/*
 * Shared base for drawers that turn touch events into one SVG element of type T on an annotation
 * page. The owner injects the page control, callbacks, undo handler, drawable area and style
 * values through setters, and subclasses read them in onTouchEvent, so setDrawableRectF and the
 * callbacks must be set before touches arrive. The current element lives in mSvgElement, and each
 * touch reports back through one reused TouchResult that drawRequired fills with flags and a dirty
 * area. Gesture hooks such as rotate, scaleTo and scrollBy return false here, so a drawer has to
 * override them to take part.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgAudioBubbleElement;
import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.MovableCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;
import com.belrazo.binder.ui.annotation.pageview.undo.Undoable;

@SuppressWarnings(value = {"unchecked"})
public abstract class DrawerBase<T extends SvgElement> implements IDrawer {
    // Element under construction or selected; null when nothing is active.
    protected T mSvgElement;
    protected SvgElement mOldSvgElement;
    protected IPageControl mPageControl;
    protected TextTagData mTextTagData;
    protected RectF mDrawableRectF;
    protected DrawCallback mDrawCallback;
    protected SelectCallback mSelectCallback;
    protected MovableCallback mMovableCallback;
    protected Undoable mUndoable;
    // Style defaults applied by initSvgElement: a blue stroke of width 3 and no fill.
    protected Integer mStrokeColor = Color.BLUE;
    protected Integer mFillColor = null;
    protected float mStrokeWidth = 3;
    protected float mFontSize;
    // One result object is reused for every event; subclasses reset its flags at the start of
    // onTouchEvent.
    protected TouchResult mTouchResult = new TouchResult();
    protected boolean mIsFirstTimeSelected = true;
    // Stays -1 until setSignFieldType is called.
    protected int mSignFieldType = -1;

    public DrawerBase() {
    }

    @Override
    public void clear() {
        // Drops only the element; reset also restores the first-selection flag.
        mSvgElement = null;
    }

    @Override
    public void drawSelectedSvgElement(SvgElement selectedElement) {
        // The chosen element's path is rebuilt before it becomes current, and an element already
        // active is finished through the draw callback first. The cast is unchecked, so callers
        // must pass an element of this drawer's type T.
        selectedElement.generatePath();
        if (mSvgElement != null && mDrawCallback != null) {
            mDrawCallback.onDrawFinished();
        }
        this.mSvgElement = (T) selectedElement;
    }

    @Override
    public void reset() {
        mSvgElement = null;
        mIsFirstTimeSelected = true;
    }

    @Override
    public void setPageControl(IPageControl pageControl) {
        this.mPageControl = pageControl;
    }

    @Override
    public void setTextTagData(TextTagData textTagData) {
        this.mTextTagData = textTagData;
    }

    @Override
    public void setDrawCallback(DrawCallback drawCallback) {
        this.mDrawCallback = drawCallback;
    }

    @Override
    public void setSelectCallback(SelectCallback selectCallback) {
        this.mSelectCallback = selectCallback;
    }

    @Override
    public void setMovableCallback(MovableCallback movableCallback) {
        this.mMovableCallback = movableCallback;
    }

    @Override
    public void setUndoable(Undoable undoable) {
        this.mUndoable = undoable;
    }

    @Override
    public void setDrawableRectF(RectF rectF) {
        this.mDrawableRectF = rectF;
    }

    @Override
    public void setSignFieldType(int type) {
        this.mSignFieldType = type;
    }

    @Override
    public void setStrokeColor(Integer strokeColor) {
        this.mStrokeColor = strokeColor;
    }

    @Override
    public void setFillColor(Integer fillColor) {
        this.mFillColor = fillColor;
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        this.mStrokeWidth = strokeWidth;
    }

    @Override
    public void setFontSize(float fontSize) {
        this.mFontSize = fontSize;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mSvgElement != null) {
            // The path is regenerated before every draw so that geometry changed by touches shows
            // up.
            mSvgElement.generatePath();
            mSvgElement.draw(canvas);
        }
    }


    public boolean isPointValid(MotionEvent event) {
        // Raw event coordinates are tested, so setDrawableRectF must have been called first.
        return mDrawableRectF.contains(event.getX(), event.getY());
    }

    public void mapPoint(PointF dest, MotionEvent event) {
        dest.x = event.getX();
        dest.y = event.getY();
    }

    @Override
    public SvgElement getCurrentSvgElement() {
        return mSvgElement;
    }

    public void initSvgElement(SvgElement element) {
        // Stroke and fill come from the drawer's settings; the font size is passed as weight only
        // to textarea and audio bubble elements.
        element.setStrokeColor(mStrokeColor);
        element.setStrokeWidth(mStrokeWidth);
        element.setFillColor(mFillColor);
        if (element instanceof SVGTextareaElement) {
            ((SVGTextareaElement) element).setWeight(mFontSize);
        }
        if (element instanceof SvgAudioBubbleElement) {
            ((SvgAudioBubbleElement) element).setWeight(mFontSize);
        }
    }

    @Override
    public void addSignField(int signatureFieldType, int x, int y, int pageNumber) {
    }

    public void drawRequired() {
        // Marks the event as handled and needing a redraw; the dirty area is the current element's
        // redraw bounds joined with mOldSvgElement's when that is set. With no current element the
        // previous dirty rect is left as it was.
        mTouchResult.mIsDrawRequired = true;
        mTouchResult.mIsHandled = true;
        if (mSvgElement != null) {
            mTouchResult.mDirtyRect = mSvgElement.getBoundsForRedraw();
            if (mOldSvgElement != null) {
                mTouchResult.mDirtyRect.union(mOldSvgElement.getBoundsForRedraw());
            }
        }
    }

    @Override
    public boolean isSupportStokeSetting() {
        return false;
    }

    public String getLabelBySvgElementType(int type) {
        String text;
        // Types 60, 70, 80 and 90 map to the labels named beside them; any other type gives an
        // empty string.
        switch (type) {
            case 60:// signature
                text = AnnotationDataMgr.getInstance().getLabelSignature();
                break;
            case 70:// initials
                text = AnnotationDataMgr.getInstance().getLabelInitials();
                break;
            case 80:// date
                text = AnnotationDataMgr.getInstance().getLabelDate();
                break;
            case 90:// text
                text = AnnotationDataMgr.getInstance().getLabelText();
                break;
            default:
                text = "";
                break;
        }
        return text;
    }

    @Override
    public boolean isSelectable() {
        // Drawers are not selectable here and ignore double taps, scrolls, gestures, rotation and
        // scaling unless they override these methods.
        return false;
    }

    @Override
    public boolean doubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean scrollBy(float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean isSupportGestureDetect() {
        return false;
    }

    @Override
    public boolean rotate(int angle) {
        return false;
    }

    @Override
    public boolean scaleTo(float oldScale, float pivotX, float pivotY, float newScale) {
        return false;
    }
}
