/*
 * Draws annotations over the page by handing drawing, touches and gestures to one IDrawer, which
 * DrawerFactory builds for the current shape style. The layer keeps the callbacks, page control,
 * stroke and fill colours, stroke width and font size. Each change goes to the current drawer at
 * once, and applyStoredSettings replays all of them into every new drawer. As a MatrixListener the
 * layer maps the page rectangle into view coordinates for the drawer, so strokes follow zoom and
 * pan. Touch results decide which area is redrawn and whether the selection context menu shows.
 * Undo and redo of type 2 load cloned elements back into the drawer.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.MovableCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.AudioBubbleDrawer;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.DrawerFactory;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.IDrawer;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.ImageDrawerBase;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.SelectDrawer;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.SignDrawer;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.TouchResult;
import com.belrazo.binder.ui.annotation.pageview.undo.Undoable;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrawLayer extends View implements IDrawLayer, ILayer.MatrixListener, Undoable {

    /**
     * Last tool other than None; choosing None clears the drawer but leaves this value, so
     * getShapeDrawTool still reports the earlier tool.
     */
    public ShapeDrawStyle shapeDrawStyle; //draw shape style
    public SelectCallback selectCallback;
    public DrawCallback drawCallback;
    public MovableCallback movableCallback;

    /**
     * Null when no tool is active; most methods then do nothing or return false.
     */
    public IDrawer drawer;
    public IPageControl pageControl;

    /**
     * Page rectangle in view coordinates, recomputed on every display matrix change and given to
     * each new drawer.
     */
    public final RectF drawableRect = new RectF();
    public float pageWidth;
    public float pageHeight;

    /**
     * These stored values are replayed into every drawer the layer creates, so a setting chosen
     * before a tool switch carries over.
     */
    public Integer strokeColor = Color.BLUE;
    public float strokeWidth = 3f;
    public Integer fillColor;//Can be null
    public float fontSize;

    /**
     * Within this class it is only emptied, by clear.
     */
    public final StringBuilder textBuffer = new StringBuilder();

    public DrawLayer(Context context) {
        super(context);
    }

    public DrawLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDisplayMatrixChanged(Matrix displayMatrix) {
        // Maps the page bounds through the display matrix; e.g. page 612x792 with scale 1.765 and
        // translation (0, 261) gives about (0, 261, 1080, 1659).
        displayMatrix.mapRect(drawableRect, new RectF(0, 0, pageWidth, pageHeight));
        if (drawer != null) {
            drawer.setDrawableRectF(drawableRect);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawer != null) {
            drawer.draw(canvas);
        }
    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle drawStyle) {
        Log.d("DrawLayer", "setShapeDrawTool() called with: shapeDrawStyle = [" + drawStyle + "]");

        // Passes false, so choosing the Image tool this way opens the image picker.
        setShapeDrawTool(drawStyle, false);
    }

    @Override
    public ShapeDrawStyle getShapeDrawTool() {
        return shapeDrawStyle;
    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle shapeDrawStyle, boolean isCallDoubleTap) {
        Log.d("DrawLayer", "setShapeDrawTool() called with: shapeDrawStyle = [" + shapeDrawStyle + "], isDoubleTapTriggered = [" + isCallDoubleTap + "]");
        // Returns before shapeDrawStyle is assigned, so the previous style survives.
        if (shapeDrawStyle == ShapeDrawStyle.None) {
            drawer = null;
            return;
        }

        this.shapeDrawStyle = shapeDrawStyle;
        // Always a fresh drawer, so the previous drawer's in-progress state is dropped;
        // applyStoredSettings then restores the layer-wide settings.
        drawer = DrawerFactory.getDrawer(shapeDrawStyle);
        applyStoredSettings();

        // The stroke button is offered only for drawers that report stroke support and only when a
        // page control is set.
        if (drawer.isSupportStokeSetting() && pageControl != null) {
            pageControl.showStrokeSettingButton(strokeColor, strokeWidth);
        }

        // A true isCallDoubleTap suppresses the picker for the Image tool.
        if (!isCallDoubleTap && shapeDrawStyle == ShapeDrawStyle.Image) {
            pageControl.pickImage();
        }

    }

    @Override
    public void editSelectedElement(SvgElement svgElement) {
        Log.d("DrawLayer", "editSelectedElement() called with: svgElement = [" + svgElement + "]");
        // The layer is made visible first, so editing works even if it was hidden.
        setVisibility(View.VISIBLE);
        if (svgElement != null) {
            // Sign elements get their sign element generated before the drawer receives them.
            if (SignUtils.isSignElement(svgElement.getElementType())) {
                svgElement.generateSvgSignElement();
            }
        }

        if (drawer != null) {
            drawer.drawSelectedSvgElement(svgElement);
        }
        if (pageControl != null) {
            updateSelectContextMenu();
        }
        // With an element only its redraw bounds are invalidated; with null the whole view is.
        if (svgElement != null) {
            invalidate(svgElement.getBoundsForRedraw());
        } else {
            invalidate();
        }
    }

    @Override
    public void editSelectedElement(List<SvgElement> svgElements) {
        // Multiple elements can only be loaded into a SelectDrawer; any other tool logs a warning
        // and shows nothing.
        if (drawer instanceof SelectDrawer) {
            setVisibility(View.VISIBLE);
            SelectDrawer selectDrawer = (SelectDrawer) drawer;
            selectDrawer.setSvgElements(svgElements);
            invalidate();
        } else {
            Log.w("DrawLayer", "The multiple selection can only apply to Select tool");
        }
    }

    /**
     * With a current element whose bounds are not all zero, it marks that element current in
     * AnnotationDataMgr and shows the menu at its bounds with the flag false. With no current
     * element and a SelectDrawer, it shows the menu over the selection rectangle with the flag
     * true. In every other case the menu is left alone.
     */
    public final void updateSelectContextMenu() {
        if (pageControl != null && drawer != null) {
            SvgElement svgElement = drawer.getCurrentSvgElement();
            if (svgElement != null) {
                RectF bounds = drawer.getCurrentSvgElement().getBounds();
                // Bounds of exactly (0, 0, 0, 0) skip the menu entirely.
                if (bounds.left != 0 || bounds.top != 0 || bounds.right != 0 || bounds.bottom != 0) {
                    AnnotationDataMgr.getInstance().setCurrentElement(drawer.getCurrentSvgElement());
                    // Hidden first, then shown again at the current element's bounds and style.
                    pageControl.hideSelectContextMenu();
                    pageControl.showSelectContextMenu(drawer.getCurrentSvgElement().getBounds(),
                            drawer.getCurrentSvgElement().getShapeDrawStyle(), false);
                }
            } else {
                if (drawer instanceof SelectDrawer) {
                    RectF drawRectF = ((SelectDrawer) drawer).getDrawRectF();
                    pageControl.showSelectContextMenu(drawRectF, ShapeDrawStyle.Select, true);
                }
            }
        }
    }

    @Override
    public SvgElement getCurrentSvgElement() {
        if (drawer != null) {
            return drawer.getCurrentSvgElement();
        }
        return null;
    }

    @Override
    public List<SvgElement> getCurrentSvgElements() {
        // Only a SelectDrawer holds a list; every other tool yields null.
        if (drawer instanceof SelectDrawer) {
            return ((SelectDrawer) drawer).getSvgElements();
        }
        return null;
    }

    @Override
    public void setPageSize(float width, float height) {
        // Only stores the size; drawableRect changes on the next onDisplayMatrixChanged.
        this.pageWidth = width;
        this.pageHeight = height;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        if (drawer == null) {
            return false;
        }
        // A null result counts as unhandled and causes no redraw.
        TouchResult result = drawer.onTouchEvent(event);
        if (result != null && result.mIsDrawRequired) {
            // Only update the context menu while something is selected
            if (drawer.getCurrentSvgElement() != null || ((drawer instanceof SelectDrawer)
                    && ((SelectDrawer) drawer).getSvgElements() != null && ((SelectDrawer) drawer).getSvgElements().size() > 0)) {
                // Drawers that are not selectable never touch the menu, even with a selection.
                if (pageControl != null && drawer.isSelectable()) {
                    if (result.mIsShowSelectContextMenu) {
                        updateSelectContextMenu();
                    } else {
                        pageControl.hideSelectContextMenu();
                    }
                }
            }
            // Redraws only the drawer's dirty rectangle when it gives one.
            if (result.mDirtyRect != null) {
                invalidate(result.mDirtyRect);
            } else {
                invalidate();
            }
        }
        // Handled and redraw are separate flags; a touch can be consumed without any redraw.
        return result != null && result.mIsHandled;
    }

    @Override
    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
        if (drawer != null) {
            drawer.setSelectCallback(selectCallback);
        }
    }

    @Override
    public void setDrawCallback(DrawCallback drawCallback) {
        this.drawCallback = drawCallback;
        if (drawer != null) {
            drawer.setDrawCallback(drawCallback);
        }
    }

    @Override
    public void setMovableCallback(MovableCallback movableCallback) {
        this.movableCallback = movableCallback;
        if (drawer != null) {
            drawer.setMovableCallback(movableCallback);
        }
    }

    @Override
    public boolean rotate(int degree) {
        // Gestures reach the drawer only when it supports gesture detection; otherwise they stay
        // unhandled here.
        if (drawer != null && drawer.isSupportGestureDetect()) {
            boolean drawerHandler = drawer.rotate(degree);
            if (drawerHandler) {
                // A true result is followed by invalidating the current element's redraw bounds.
                invalidate(drawer.getCurrentSvgElement().getBoundsForRedraw());
            }
            return drawerHandler;
        }
        return false;
    }

    @Override
    public boolean scaleTo(float scaleFactor, float focusX, float focusY, float deltaFactor) {
        if (drawer != null && drawer.isSupportGestureDetect()) {
            boolean drawerHandler = drawer.scaleTo(scaleFactor, focusX, focusY, deltaFactor);
            // Redraws only when the drawer handled the scale and still has a current element.
            if (drawerHandler && drawer.getCurrentSvgElement() != null) {
                invalidate(drawer.getCurrentSvgElement().getBoundsForRedraw());
            }
            return drawerHandler;
        }
        return false;
    }

    @Override
    public boolean scrollBy(float dx, float dy) {
        if (drawer != null && drawer.isSupportGestureDetect()) {
            boolean drawerHandler = drawer.scrollBy(dx, dy);
            // For a SelectDrawer this method invalidates nothing, even when the scroll is handled.
            if (drawerHandler) {
                // Only redraw the crop area if drawer is not SelectDrawer
                if (!(drawer instanceof SelectDrawer)) {
                    invalidate(drawer.getCurrentSvgElement().getBoundsForRedraw());
                }
            }
            return drawerHandler;
        }
        return false;
    }

    @Override
    public boolean doubleTap(float x, float y) {
        if (drawer != null && drawer.isSupportGestureDetect()) {
            boolean drawerHandler = drawer.doubleTap(x, y);
            if (drawerHandler) {
                invalidate(drawer.getCurrentSvgElement().getBoundsForRedraw());
            }
            return drawerHandler;
        }
        return false;
    }

    @Override
    public void onScaleBegin() {
        // The menu is hidden while a pinch on a selected element runs.
        if (drawer != null && drawer.isSupportGestureDetect() && drawer.getCurrentSvgElement() != null) {
            pageControl.hideSelectContextMenu();
        }
    }

    @Override
    public void onScaleEnd() {
        if (drawer != null && drawer.isSupportGestureDetect() && drawer.getCurrentSvgElement() != null) {
            // Reshows the menu at the element's bounds once scaling ends.
            updateSelectContextMenu();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(float x, float y) {
        // A single tap is consumed whenever the layer is visible, whatever the tool.
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean isSupportGestureDetect() {
        if (drawer != null) {
            return drawer.isSupportGestureDetect();
        }
        return false;
    }

    /**
     * The colour is stored for later drawers and applied to the current one.
     */
    @Override
    public void setStrokeColor(Integer color) {
        strokeColor = color;
        if (drawer != null) {
            drawer.setStrokeColor(color);
        }
    }

    @Override
    public void setStrokeWidth(float width) {
        strokeWidth = width;
        if (drawer != null) {
            drawer.setStrokeWidth(width);
        }
    }

    @Override
    public void setFillColor(Integer color) {
        // Null is accepted and stored, and it is passed on to drawers unchanged.
        fillColor = color;
        if (drawer != null) {
            drawer.setFillColor(color);
        }
    }

    @Override
    public void setPageControl(IPageControl callback) {
        // Later drawers receive this page control through applyStoredSettings.
        this.pageControl = callback;
        if (drawer != null) {
            drawer.setPageControl(callback);
        }
    }

    @Override
    public void setTextTagData(TextTagData data) {

        // The drawer gets the data for the shapes it creates next.
        if (drawer != null) {
            drawer.setTextTagData(data);
        }

        // Text drawer is a special one. It will keep generating svg element if user created a new text shape.
        // Thus if we apply the style to drawer only we can't get what we expect.
        // So we need apply it directly to the current svg element.
        if (drawer != null && drawer.getCurrentSvgElement() != null && shapeDrawStyle == ShapeDrawStyle.Text) {
            SVGTextareaElement textElement = (SVGTextareaElement) drawer.getCurrentSvgElement();
            textElement.applyTextTagData(data);
        }

    }

    @Override
    public void onAudioBubbleSaved(final BubbleTagData data) {
        // Decodes the bubble's resource image, writes it as a PNG into the cache directory under a
        // name built from the current time in milliseconds, and hands its path and size to the
        // drawer.
        int bubbleResId = data.mResId;

        // create Bitmap object from res
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bubbleResId);

        // save bitmap to cache directory
        String filename = getContext().getCacheDir()
                + "/audio_bubble_" + System.currentTimeMillis() + ".png";

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filename);
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            // A failed write is only logged; the drawer still gets the filename below.
            Log.e("DrawLayer", "Error when save picture.", e);
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignore) {
            }
        }

        // Requires the current drawer to be an AudioBubbleDrawer; any other drawer makes this cast
        // throw ClassCastException.
        AudioBubbleDrawer bubbleDrawer = (AudioBubbleDrawer) drawer;
        bubbleDrawer.updateBubble(data, filename, bitmap.getWidth(), bitmap.getHeight());
        // The width and height are read before recycling, and the drawer receives only the file
        // path, not the bitmap.
        bitmap.recycle();
        invalidate();
    }

    @Override
    public void resetDrawer() {
        // The view is redrawn even when no drawer is set.
        if (drawer != null) {
            drawer.reset();
        }
        invalidate();
    }

    @Override
    public void clear() {
        // Without a drawer nothing happens, and textBuffer keeps its contents.
        if (drawer != null) {
            drawer.clear();
            textBuffer.setLength(0);
            invalidate();
        }
    }

    @Override
    public void undo(int actionType, SvgElement element) {
        // Types 0 and 1 are only logged; type 2 reloads the given element state.
        if (actionType == 0 || actionType == 1) {
            Log.e("DrawLayer", "undo: Unsupported type ADD or REMOVE");
        } else if (actionType == 2) {
            // The drawer receives cloneElement's result rather than the element passed in.
            SvgElement clonedElement = element.cloneElement();
            // Order matters: the menu is hidden, the drawer is emptied, the element is loaded and
            // redrawn, and then the menu reappears at the restored bounds.
            pageControl.hideSelectContextMenu();
            drawer.reset();
            drawer.drawSelectedSvgElement(clonedElement);
            invalidate();
            updateSelectContextMenu();
        }
    }

    @Override
    public void redo(int actionType, SvgElement element) {
        if (actionType == 0 || actionType == 1) {
            Log.e("DrawLayer", "undo: Unsupported type ADD or REMOVE");
        } else if (actionType == 2) {
            // Follows the same steps as undo for the same action types.
            SvgElement clonedElement = element.cloneElement();
            pageControl.hideSelectContextMenu();
            drawer.reset();
            drawer.drawSelectedSvgElement(clonedElement);
            invalidate();
            updateSelectContextMenu();
        }
    }

    @Override
    public void undo(int actionType, List<SvgElement> svgElements) {
        if (actionType == 0 || actionType == 1) {
            Log.e("DrawLayer", "undo: Unsupported type ADD or REMOVE");
        } else if (actionType == 2) {
            // Each element is cloned into a list presized to the input, and the drawer receives
            // only the clones.
            List<SvgElement> svgElementList = new ArrayList<>(svgElements.size());
            for (SvgElement originSvgElement : svgElements) {
                svgElementList.add(originSvgElement.cloneElement());
            }
            pageControl.hideSelectContextMenu();

            // Multi-element states need a SelectDrawer. A replacement gets the undo link and the
            // callbacks, colours and page control that setShapeDrawTool replays.
            if (!(drawer instanceof SelectDrawer)) {
                drawer = DrawerFactory.getDrawer(ShapeDrawStyle.Select);
                applyStoredSettings();
            }
            // The drawer is always a SelectDrawer by this point, so the cast below holds.
            drawer.reset();
            ((SelectDrawer) drawer).setSvgElements(svgElementList);
            invalidate();
            updateSelectContextMenu();
        }
    }

    @Override
    public void redo(int actionType, List<SvgElement> svgElements) {
        if (actionType == 0 || actionType == 1) {
            Log.e("DrawLayer", "undo: Unsupported type ADD or REMOVE");
        } else if (actionType == 2) {
            List<SvgElement> svgElementList = new ArrayList<>(svgElements.size());
            for (SvgElement originSvgElement : svgElements) {
                svgElementList.add(originSvgElement.cloneElement());
            }
            pageControl.hideSelectContextMenu();

            // Switching to a SelectDrawer here leaves shapeDrawStyle unchanged.
            if (!(drawer instanceof SelectDrawer)) {
                drawer = DrawerFactory.getDrawer(ShapeDrawStyle.Select);
                applyStoredSettings();
            }
            drawer.reset();
            ((SelectDrawer) drawer).setSvgElements(svgElementList);
            invalidate();
            updateSelectContextMenu();
        }
    }

    /**
     * Must only run when drawer is not null. It copies every stored setting, registers this layer
     * as the drawer's Undoable, and passes the current page rectangle.
     */
    private void applyStoredSettings() {
        drawer.setDrawCallback(drawCallback);
        drawer.setSelectCallback(selectCallback);
        drawer.setMovableCallback(movableCallback);
        drawer.setStrokeColor(strokeColor);
        drawer.setStrokeWidth(strokeWidth);
        drawer.setFillColor(fillColor);
        drawer.setPageControl(pageControl);
        drawer.setFontSize(fontSize);
        drawer.setUndoable(this);
        drawer.setDrawableRectF(drawableRect);
    }

    @Override
    public void addImage(String imgPath) {
        Log.d("DrawLayer", "addImage() called with: path = [" + imgPath + "]");
        // The Sign tool only takes a resource path and skips the context menu update.
        if (shapeDrawStyle == ShapeDrawStyle.Sign) {
            ((SignDrawer) drawer).setResourcePath(imgPath);
            invalidate();
            return;
        }
        ((ImageDrawerBase) drawer).addImage(imgPath);
        invalidate();
        updateSelectContextMenu();
    }

    @Override
    public void addSignField(int fieldType, int x, int y) {
        // Switches to a fresh Sign drawer; the image picker does not open because the style is not
        // Image.
        setShapeDrawTool(ShapeDrawStyle.Sign);
        drawer.setSignFieldType(fieldType);
        drawer.setDrawCallback(drawCallback);
        // Also stores 12 as the layer's font size, so later drawers get it too.
        setFontSize(12f);
        // Type 100 gets an 18x18 field, types 60 and 70 get the SignDrawer sign size, and all
        // other types get 100x18.
        if (fieldType == 100) {
            drawer.addSignField(x, y, 18, 18);
        } else if (fieldType == 60
                || fieldType == 70) {
            drawer.addSignField(x, y, SignDrawer.SIGN_WIDTH, SignDrawer.SIGN_HEIGHT);
        } else {
            drawer.addSignField(x, y, 100, 18);
        }
    }

    @Override
    public void setFontSize(float fontSize) {
        // Stored for replay into later drawers, as well as applied to the current one.
        this.fontSize = fontSize;
        if (drawer != null) {
            drawer.setFontSize(fontSize);
        }
    }

}
