/*
 * Shows one annotated page as a stack of layers: a background image, the saved SVG elements, a
 * drawing layer for the element being edited, a text-editing layer and position comments, plus
 * four margin views above them. The background layer owns the zoom and pan transform and pushes
 * each change to the other layers and to this view, which keeps the matrix and its inverse and
 * resizes the margin views to fill the space outside the page. Editing moves an element between
 * layers: selecting it hides it in the SVG layer and hands it to the draw layer, and
 * onDrawFinished adds it back to the SVG layer. Undo history and the signing stage live in the
 * UndoRedoManager and AnnotationDataMgr singletons, which every view shares. setPageSize should
 * come before any background is shown, because the rotating showBackground variant derives the
 * drawing size from the page size.
 */
package com.belrazo.binder.ui.annotation.pageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgAudioBubbleElement;
import com.am.svg.SvgElement;
import com.am.svg.SvgSignCheckboxElement;
import com.am.svg.SvgSignDateElement;
import com.am.svg.SvgSignatureElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.BackgroundLayer;
import com.belrazo.binder.ui.annotation.pageview.layer.DrawLayer;
import com.belrazo.binder.ui.annotation.pageview.layer.ILayer;
import com.belrazo.binder.ui.annotation.pageview.layer.MovableLayer;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.annotation.pageview.layer.SvgLayer;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.MovableCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.SignDrawer;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoableAction;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.core.internal.CommentPreviewTask;
import com.belrazo.core.internal.CreatePositionCommentRunnable;
import com.belrazo.core.internal.PositionCommentsRunnable;
import com.belrazo.core.internal.ResourceLoadCallback;
import com.belrazo.util.Log;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import imaging.GlideRequestOptions;

/**
 * The callback interfaces are what the child layers call back into: initView registers this view
 * as select callback of the SVG and movable layers and as a matrix listener of the background
 * layer, and the editing entry points register it as draw, select and movable callback of the draw
 * layer.
 */
public class AnnotationView extends PageViewBase implements IAnnotationView, DrawCallback,
        SelectCallback, MovableCallback, ILayer.MatrixListener {

    private static final String TAG = "AnnotationView";
    /**
     * The layers are public and created once in initView; many methods below null-check them even
     * though nothing here sets them back to null.
     */
    public SvgLayer svgLayer;
    public DrawLayer drawLayer;
    public MovableLayer movableLayer;
    public PositionCommentLayer positionCommentLayer;
    public BackgroundLayer backgroundLayer;

    /**
     * Zero-sized at first; onDisplayMatrixChanged sets each one to the gap between the mapped page
     * and that edge of this view.
     */
    public View leftMarginView, rightMarginView, topMarginView, bottomMarginView;
    public IPageControl pageControl;
    /**
     * Page size as given to setPageSize, before any rotation.
     */
    public float pageWidth;
    public float pageHeight;
    /**
     * Size handed to the layers; equal to the page size, or with width and height swapped when the
     * background is rotated by 90 or 270 degrees.
     */
    public float drawWidth;
    public float drawHeight;

    /**
     * Null until the background layer first reports a matrix; mapPoint skips the forward mapping
     * while it is null, and getBitmapSizeForPDFRender needs it set.
     */
    public Matrix displayMatrix;
    /**
     * Refilled in place by onDisplayMatrixChanged; as a new Matrix it starts as identity, so
     * mapping to page coordinates before the first change leaves points unchanged.
     */
    public final Matrix inverseMatrix = new Matrix();

    public ModelCallback modelCallback;

    public IAnnotationView.EraseCallback eraseCallback = null;
    public IAnnotationView.MatrixChangedCallback matrixChangedCallback = null;
    /**
     * Bitmaps handed to the background through most showBackground variants; onDetachedFromWindow
     * recycles whichever the garbage collector has not yet cleared.
     */
    public final ArrayList<SoftReference<Bitmap>> bitmapReferences = new ArrayList<>();

    public AnnotationView(Context context) {
        super(context);
        initView();
    }

    public AnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnnotationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnnotationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Views added later are drawn on top, so the order of addView calls sets the stacking:
     * background at the bottom, then SVG, draw, movable and position-comment layers, and the
     * margin views above all of them.
     */
    public void initView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        backgroundLayer = new BackgroundLayer(getContext());
        addView(backgroundLayer, params);
        svgLayer = new SvgLayer(getContext());
        addView(svgLayer, params);
        drawLayer = new DrawLayer(getContext());
        // The draw and movable layers stay GONE until an editing method makes them visible.
        drawLayer.setVisibility(View.GONE);
        addView(drawLayer, params);
        movableLayer = new MovableLayer(getContext());
        movableLayer.setVisibility(View.GONE);
        addView(movableLayer, params);
        positionCommentLayer = new PositionCommentLayer(getContext());
        addView(positionCommentLayer, params);

        // Left and right margin views fill the full height with zero width; top and bottom fill
        // the full width with zero height, and only the zero side is changed later.
        params = new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.LEFT;
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT);
        params2.gravity = Gravity.RIGHT;
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        params3.gravity = Gravity.TOP;
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        params4.gravity = Gravity.BOTTOM;
        leftMarginView = new View(getContext());
        addView(leftMarginView, params);
        rightMarginView = new View(getContext());
        addView(rightMarginView, params2);
        topMarginView = new View(getContext());
        addView(topMarginView, params3);
        bottomMarginView = new View(getContext());
        addView(bottomMarginView, params4);

        layersById.put(1, svgLayer);
        layersById.put(2, drawLayer);
        layersById.put(3, movableLayer);

        // The background layer is the single source of the display matrix; the other layers and
        // this view only follow it.
        this.backgroundLayer.addMatrixListener(svgLayer);
        this.backgroundLayer.addMatrixListener(drawLayer);
        this.backgroundLayer.addMatrixListener(movableLayer);
        this.backgroundLayer.addMatrixListener(positionCommentLayer);
        this.backgroundLayer.addMatrixListener(this);

        // mLayers is the set that setPageSize and the rotating showBackground resize.
        this.mLayers.add(drawLayer);
        this.mLayers.add(svgLayer);
        this.mLayers.add(backgroundLayer);
        this.mLayers.add(movableLayer);
        if (positionCommentLayer != null)
            this.mLayers.add(positionCommentLayer);
        svgLayer.setSelectCallback(this);
        movableLayer.setSelectCallback(this);
    }

    @Override
    public void setPageSize(float pageWidth, float pageHeight) {
        Log.d(TAG, "setPageSize: " + pageWidth + ", " + pageHeight);
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.drawWidth = pageWidth;
        this.drawHeight = pageHeight;
        for (ILayer layer : mLayers) {
            layer.setPageSize(drawWidth, drawHeight);
        }
    }

    @Override
    public void setFillColor(Integer color) {
        if (drawLayer != null)
            drawLayer.setFillColor(color);
    }

    @Override
    public void setStrokeColor(Integer color) {
    }

    /**
     * The arrow-line tool receives the color as both fill and stroke; every other tool gets only
     * the stroke color, and its fill is cleared with null.
     */
    @Override
    public void setColor(int color) {
        if (drawLayer != null) {
            ShapeDrawStyle drawStyle = drawLayer.getShapeDrawTool();
            if (drawStyle == ShapeDrawStyle.ArrowLine) {
                drawLayer.setFillColor(color);
                drawLayer.setStrokeColor(color);
                return;
            }

            drawLayer.setStrokeColor(color);
            drawLayer.setFillColor(null);
        }
    }

    @Override
    public void setStrokeWidth(float width) {
        if (drawLayer != null)
            drawLayer.setStrokeWidth(width);
    }

    @Override
    public void setFontSize(float fontSize) {
        if (drawLayer != null)
            drawLayer.setFontSize(fontSize);
    }

    @Override
    public void addImage(String path) {
        drawLayer.addImage(path);
    }

    /**
     * Wires the draw layer as startAnnotationWithShapeDrawTool does, except for the movable
     * callback, and leaves mEditMode unchanged.
     */
    @Override
    public void addSignField(int fieldType, int x, int y) {
        drawLayer.setVisibility(View.VISIBLE);
        drawLayer.setDrawCallback(this);
        drawLayer.setSelectCallback(this);
        drawLayer.addSignField(fieldType, x, y);
    }

    @Override
    public void setTextTagData(TextTagData data) {
        // The movable layer is refreshed only while the draw layer holds an element, since
        // otherwise nothing is being edited.
        drawLayer.setTextTagData(data);
        if (drawLayer.getCurrentSvgElement() != null)
            refreshEditText();
    }

    @Override
    public void setPageControl(IPageControl pageControl) {
        Log.w(TAG, "setPageControl pageControl=" + pageControl);
        this.pageControl = pageControl;
        drawLayer.setPageControl(pageControl);
        svgLayer.setPageControl(pageControl);
        movableLayer.setPageControl(pageControl);
        positionCommentLayer.setPageControl(pageControl);
        UndoRedoManager.getInstance().setPageControl(pageControl);
    }

    @Override
    public void setModelCallback(ModelCallback callback) {
        this.modelCallback = callback;
        svgLayer.setModelCallback(callback);
    }

    @Override
    public void loadResourceForElement(String uniqueId) {
        if (svgLayer != null) {
            svgLayer.loadResourceForElement(uniqueId, new ResourceLoadCallback(this, uniqueId));
        }
    }

    @Override
    public void showBackground(Bitmap background) {
        bitmapReferences.add(new SoftReference<Bitmap>(background));
        backgroundLayer.setImageBitmapResetBase(background, true);
    }

    @Override
    public void showBackground(Bitmap background, boolean reset) {
        bitmapReferences.add(new SoftReference<Bitmap>(background));
        backgroundLayer.setImageBitmapResetBase(background, reset);
    }

    @Override
    public void showBackground(Bitmap background, int rotation, boolean reset) {
        bitmapReferences.add(new SoftReference<Bitmap>(background));
        backgroundLayer.setImageBitmapResetBase(background, reset, rotation);
    }

    /**
     * An empty path shows a blank page-sized ARGB_8888 bitmap, but only when both page dimensions
     * are non-zero; otherwise nothing is shown. A file is decoded in two passes: bounds only, then
     * pixels at the computed sample size. Unlike the Bitmap variants, bitmaps made here are not
     * added to bitmapReferences.
     */
    @Override
    public void showBackground(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            if (pageWidth != 0 && pageHeight != 0) {
                Bitmap bitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight,
                        Bitmap.Config.ARGB_8888);
                backgroundLayer.setImageBitmapResetBase(bitmap, true);
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // For a 4000 x 3000 file the sample size is 4, so the decoded bitmap is 1000 x 750.
            options.inSampleSize = calculateInSampleSize2(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inMutable = true;
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError error) {
                Log.e(TAG, "decodeFile()", error);
                bitmap = null;
            }
            backgroundLayer.setImageBitmapResetBase(bitmap, true);
        }
    }

    @Override
    public void showBackground(InputStream stream) {
        backgroundLayer.setImageBitmapResetBase(BitmapFactory.decodeStream(stream), true);
    }

    /**
     * Resizes all layers for the rotation before showing anything, then either shows a blank
     * placeholder with the image loaded through Glide (showAsBitmap, logged as isGif) or decodes
     * the file directly. It ends by re-selecting the element that was being edited.
     */
    @Override
    public void showBackground(String path, int rotation, boolean showAsBitmap,
            boolean backgroundOnly) {
        Log.d(TAG, "showBackground() called with: path = [" + path + "], rotation = ["
                + rotation + "]], isGif = [" + showAsBitmap + "]");
        // Any rotation that is not a multiple of 180 swaps the sides: a 600 x 800 page rotated by
        // 90 is drawn as 800 x 600.
        if (rotation % 180 != 0) {
            drawWidth = pageHeight;
            drawHeight = pageWidth;
        } else {
            drawWidth = pageWidth;
            drawHeight = pageHeight;
        }

        for (ILayer layer : mLayers) {
            layer.setPageSize(drawWidth, drawHeight);
        }

        if (showAsBitmap) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            int width;
            int height;
            // If bounds decoding fails, outWidth and outHeight are not positive and the page size
            // is used for the placeholder instead.
            if (options.outWidth > 0 && options.outHeight > 0) {
                int inSampleSize = calculateInSampleSize2(options.outWidth, options.outHeight);
                width = options.outWidth / inSampleSize;
                height = options.outHeight / inSampleSize;
            } else {
                width = (int) pageWidth;
                height = (int) pageHeight;
            }
            // The ALPHA_8 placeholder only sets the base matrix at the sampled size;
            // showBackgroundAsGif then loads the image into the background layer at the same width
            // and height.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            bitmapReferences.add(new SoftReference<Bitmap>(bitmap));
            backgroundLayer.setImageBitmapResetBase(bitmap, true, rotation);

            showBackgroundAsGif(path, width, height);
        } else {
            Bitmap bitmap = null;
            // backgroundOnly decodes at full resolution without a sample size and hides the SVG
            // and comment layers; the normal path decodes a sampled mutable bitmap and shows them
            // again.
            if (backgroundOnly) {
                try {
                    bitmap = BitmapFactory.decodeFile(path);
                } catch (OutOfMemoryError error) {
                    Log.e(TAG, "decodeFile()", error);
                }
                if (svgLayer != null) {
                    svgLayer.setVisibility(View.GONE);
                }
                if (positionCommentLayer != null) {
                    positionCommentLayer.setVisibility(View.GONE);
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                int inSampleSize = calculateInSampleSize2(options.outWidth, options.outHeight);
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                options.inMutable = true;
                try {
                    bitmap = BitmapFactory.decodeFile(path, options);
                } catch (OutOfMemoryError error) {
                    Log.e(TAG, "decodeFile()", error);
                }

                if (svgLayer != null) {
                    svgLayer.setVisibility(View.VISIBLE);
                }
                if (positionCommentLayer != null) {
                    positionCommentLayer.setVisibility(View.VISIBLE);
                }
            }
            // Also recorded when decoding failed and bitmap is null; the detach loop skips such
            // entries.
            bitmapReferences.add(new SoftReference<Bitmap>(bitmap));
            backgroundLayer.setImageBitmapResetBase(bitmap, true, rotation);
        }
        // In signing stage 2 the id can come from signingElementId even after the draw layer was
        // cleared, so the element being signed is selected again under the new matrix;
        // selectElement ignores a null lookup.
        if (!TextUtils.isEmpty(getCurrentElementId()) && svgLayer != null) {
            selectElement(svgLayer.getElementById(getCurrentElementId()));
        }
    }

    /**
     * show background as a animation gif image
     */
    public void showBackgroundAsGif(String path, int displayWidth, int displayHeight) {
        // The memory cache is skipped and the decoded size is overridden to the placeholder's
        // size.
        com.bumptech.glide.Glide.with(getContext()).load(path)
                .apply(((GlideRequestOptions) new GlideRequestOptions().override(displayWidth, displayHeight))
                        .skipMemoryCache(true))
                .into(backgroundLayer);
    }

    /**
     * Commits one edited element into the SVG layer. Null or invalid elements are dropped, but the
     * draw layer is reset and cleared and the movable layer finished in every case. pageControl
     * must be set when a valid element arrives.
     */
    public final void finishDrawing(SvgElement svgElement, Interactor.Callback<Void> callback) {
        Log.i(TAG, "onDrawFinished() called with: svgElement = {}, callback = {}", svgElement,
                callback);
        if (svgLayer != null && svgElement != null && svgElement.isValid()) {
            // A null id marks an element that has never been saved, so it gets a random UUID
            // before being added.
            if (svgElement.getUniqueId() == null) {
                svgElement.setUniqueId(UUID.randomUUID().toString());
            }
            svgElement.setCacheLargeResourceForRedraw(false);
            pageControl.hideSelectContextMenu();
            // The element is passed through unapplyMatrix before addSvg; the callback goes only to
            // this single-element addSvg.
            svgLayer.unapplyMatrix(svgElement);
            svgLayer.addSvg(svgElement, callback);
        }
        if (drawLayer != null) {
            drawLayer.resetDrawer();
            drawLayer.clear();
        }
        if (movableLayer != null) {
            movableLayer.doneEdit();
        }
    }

    /**
     * Same commit for a multi-selection, given as a raw List of SvgElement. Ids are not assigned
     * here, and invalid or null entries skip the per-element preparation but stay in the list
     * handed to addSvg.
     */
    public final void finishDrawingElements(List svgElements) {
        Log.d(TAG, "onDrawFinished() called with: svgElements = [" + svgElements + "]");
        if (svgLayer != null) {
            for (SvgElement svgElement : (List<SvgElement>) svgElements) {
                if (svgElement != null && svgElement.isValid()) {
                    svgElement.setCacheLargeResourceForRedraw(false);
                    svgLayer.unapplyMatrix(svgElement);
                }
            }
            svgLayer.addSvg(svgElements);
            pageControl.hideSelectContextMenu();
        }
        if (drawLayer != null) {
            drawLayer.resetDrawer();
            drawLayer.clear();
        }
        if (movableLayer != null) {
            movableLayer.doneEdit();
        }
    }

    @Override
    public void setPrimary(boolean isPrimary) {
        // Becoming primary redraws the SVG layer; false does nothing.
        if (isPrimary && svgLayer != null) {
            svgLayer.invalidate();
        }
    }

    @Override
    public float getScale() {
        return svgLayer.getScale();
    }

    @Override
    public void mapPoint(float[] points, boolean toView) {
        if (displayMatrix != null && toView) {
            displayMatrix.mapPoints(points);
        }
        if (inverseMatrix != null && !toView) {
            inverseMatrix.mapPoints(points);
        }
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pointerDown = false;
        } else if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN
                || event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
            pointerDown = true;
        }
        // In edit mode, zoom and pan gestures reach the base class only when the draw layer allows
        // them, and once a second finger is seen the events are consumed without drawing. Outside
        // edit mode gestures always run and the event is reported as not consumed.
        if (mEditMode) {
            if (drawLayer.isSupportGestureDetect()) {
                super.handleTouchEvent(event);
                detectGeneralGesture(event);
            }

            if (!pointerDown && drawLayer != null) {
                return drawLayer.handleTouchEvent(event);
            } else {
                return true;
            }
        } else {
            super.handleTouchEvent(event);
            detectGeneralGesture(event);
            return false;
        }
    }

    /**
     * Reset on every ACTION_DOWN; only handleTouchEvent reads or writes it.
     */
    public boolean pointerDown = false;

    @Override
    public void stopAnnotation(boolean forceFinishDraw) {
        Log.i(TAG, "stopAnnotation() called with: save = {}", forceFinishDraw);
        if (forceFinishDraw) {
            onDrawFinished();
        }

        drawLayer.setVisibility(View.GONE);
        UndoRedoManager.getInstance().reset();
        mEditMode = false;
    }

    @Override
    public void startAnnotationWithShapeDrawTool(ShapeDrawStyle shapeDrawStyle) {
        Log.d(TAG,
                "startAnnotationWithShapeDrawTool() called with: tool = [" + shapeDrawStyle + "]");
        drawLayer.setVisibility(View.VISIBLE);
        // None keeps the draw layer's current tool while still entering edit mode.
        if (shapeDrawStyle != ShapeDrawStyle.None)
            drawLayer.setShapeDrawTool(shapeDrawStyle);
        drawLayer.setDrawCallback(this);
        drawLayer.setSelectCallback(this);
        drawLayer.setMovableCallback(this);
        mEditMode = true;
    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle shapeDrawStyle) {
        Log.d(TAG, "setShapeDrawTool() called with: shapeDrawStyle = [" + shapeDrawStyle + "]");
        onDrawFinished();
        if (pageControl != null) {
            pageControl.hideSelectContextMenu();
        }
        drawLayer.setShapeDrawTool(shapeDrawStyle);
    }

    @Override
    public void idMap(String oldId, String newId) {
        svgLayer.idMap(oldId, newId);
        UndoRedoManager.getInstance().idMap(oldId, newId);
    }

    @Override
    public void startEditText(SVGTextareaElement textElement) {
        if (textElement.getUniqueId() != null) {
            svgLayer.hideSvg(textElement.getUniqueId(), true);
            drawLayer.setVisibility(View.INVISIBLE);
        }
        movableLayer.setVisibility(VISIBLE);
        movableLayer.setDrawCallback(this);
        pageControl.hideSelectContextMenu();
        movableLayer.startEditText(textElement);
    }

    @Override
    public void refreshEditText() {
        movableLayer.refreshEditText();
    }

    @Override
    public void doubleTapSelect(SvgElement svgElement) {
        if (drawLayer.getShapeDrawTool() != ShapeDrawStyle.Select) {
            return;
        }
        if (!mEditMode) {
            drawLayer.setVisibility(View.VISIBLE);
            drawLayer.setDrawCallback(this);
            drawLayer.setSelectCallback(this);
            drawLayer.setMovableCallback(this);
        }
        // Another element still in the draw layer is committed before this one is hidden and taken
        // over.
        if (drawLayer.getCurrentSvgElement() != null) {
            onDrawFinished();
        }
        svgLayer.hideSvg(svgElement.getUniqueId(), true);
        drawLayer.setShapeDrawTool(svgElement.getShapeDrawStyle(), true);
        drawLayer.editSelectedElement(svgElement);
        pageControl.setShapeDrawTool(svgElement.getShapeDrawStyle());
        post(new EnableEditModeRunnable(this));
    }

    @Override
    public void editSelectedElement() {
        if (pageControl != null)
            pageControl.hideSelectContextMenu();
        SvgElement editingElement = drawLayer.getCurrentSvgElement();
        if (drawLayer.getShapeDrawTool() == ShapeDrawStyle.Select) {
            drawLayer.setShapeDrawTool(editingElement.getShapeDrawStyle());
            pageControl.setShapeDrawTool(editingElement.getShapeDrawStyle());
            drawLayer.editSelectedElement(editingElement);
        }

        if (editingElement.getShapeDrawStyle() == ShapeDrawStyle.Text) {
            startEditText((SVGTextareaElement) editingElement);
        } else if (editingElement.getShapeDrawStyle() == ShapeDrawStyle.Signature) {
            pageControl.editSignature();
        } else if (editingElement.getShapeDrawStyle() == ShapeDrawStyle.AudioBubble) {
            SvgAudioBubbleElement audioBubbleElement = (SvgAudioBubbleElement) editingElement;
            pageControl.editAudioBubble(audioBubbleElement.getBubbleTagData());
        } else if (editingElement.getShapeDrawStyle() == ShapeDrawStyle.Sign) {
            switch (editingElement.getElementType()) {
                case 70:
                    pageControl.editInitials();
                    break;
                case 60:
                    pageControl.editSignature();
                    break;
                // Type 80 is filled with the current date as formatted by the page control and
                // redrawn in place, without opening an editor.
                case 80:
                    ((SvgSignDateElement) editingElement).setContents(pageControl
                            .formatDate(new Date()));
                    drawLayer.invalidate(editingElement.getBoundsForRedraw());
                    pageControl.showActionBarRightButton(isAllElementSigned());
                    break;
                case 90:
                    startEditText((SVGTextareaElement) editingElement);
                    break;
                // Type 100 flips its checked state on each call and re-shows the context menu at
                // its bounds.
                case 100:
                    SvgSignCheckboxElement signCheckboxElement = (SvgSignCheckboxElement) editingElement;
                    signCheckboxElement.setChecked(!signCheckboxElement.isChecked());
                    drawLayer.invalidate(editingElement.getBoundsForRedraw());
                    pageControl.showSelectContextMenu(editingElement.getBounds(),
                            editingElement.getShapeDrawStyle(), false);
                    pageControl.showActionBarRightButton(isAllElementSigned());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void bringSelectedElementToFront() {
        String uniqueId = drawLayer.getCurrentSvgElement().getUniqueId();
        onDrawFinished();
        svgLayer.bringToFront(uniqueId);
    }

    @Override
    public void onDrawFinished() {
        if (drawLayer.getCurrentSvgElement() != null) {
            SvgElement svgElement = drawLayer.getCurrentSvgElement();
            Log.d(TAG, "onDrawFinished() called with: svgElement = [" + svgElement + "]");
            finishDrawing(svgElement, null /* callback */);
        } else if (drawLayer.getCurrentSvgElements() != null
                && drawLayer.getCurrentSvgElements().size() > 0) {
            List<SvgElement> svgElements = drawLayer.getCurrentSvgElements();
            finishDrawingElements(svgElements);
        }
    }

    @Override
    public void doneEditText() {
        drawLayer.setVisibility(VISIBLE);
        onDrawFinished();
    }

    @Override
    public void showCreatePositionComment(float x, float y) {
        if (positionCommentLayer != null) {
            if (positionCommentLayer.getVisibility() != View.VISIBLE)
                positionCommentLayer.setVisibility(View.VISIBLE);
            post(new CreatePositionCommentRunnable(this, x, y));
        }
    }

    @Override
    public void showPositionComments(List<BinderPositionComment> positionCommentList) {
        if (positionCommentLayer != null) {
            // The comments are handed over in a posted runnable rather than shown during this
            // call.
            post(new PositionCommentsRunnable(this, positionCommentList));
        }
    }

    public void showPositionCommentForPreview(BinderPositionComment comment) {
        // Preview mode is set immediately; the preview itself runs 500 ms later through
        // CommentPreviewTask.
        positionCommentLayer.setPreviewMode(true);
        postDelayed(new CommentPreviewTask(this, comment), 500L);
    }

    /**
     * Zooms so the fitted page covers the view on both axes, then scrolls each overflowing axis to
     * bring the point toward the centre. Example: view 1000 x 2000, page 500 x 500: fit scale
     * min(2, 4) = 2 gives 1000 x 1000, sc = max(1, 2) = 2 gives 2000 x 2000; only the width
     * exceeds the view (2000 > 1001), so only x is scrolled by 500 minus the mapped x.
     */
    public void showPositionCommentForPreview(int x, int y) {
        if (displayMatrix != null) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            float wScale = viewWidth / pageWidth;
            float hScale = viewHeight / pageHeight;
            float minScale = Math.min(wScale, hScale);
            float displayWidth = pageWidth * minScale;
            float displayHeight = pageHeight * minScale;
            float newWidth;
            float newHeight;
            // scale so that the page fills the view in both directions
            float sc = Math.max(viewWidth / displayWidth, viewHeight / displayHeight);
            newWidth = sc * displayWidth;
            newHeight = sc * displayHeight;
            backgroundLayer.scaleTo(sc, displayWidth / 2, displayHeight / 2, 0);
            float[] mappedPoints = new float[] {x, y};
            displayMatrix.mapPoints(mappedPoints);
            // The one-pixel tolerance keeps an axis that only just matches the view from being
            // scrolled.
            if (newWidth > viewWidth + 1) {
                backgroundLayer.scrollBy((displayWidth / 2) - mappedPoints[0], 0);
            }
            if (newHeight > viewHeight + 1) {
                backgroundLayer.scrollBy(0, (displayHeight / 2) - mappedPoints[1]);
            }
        }
    }

    @Override
    public void doneSelectedElement() {
        onDrawFinished();
        pageControl.hideSelectContextMenu();
        drawLayer.resetDrawer();
        if (AnnotationDataMgr.getInstance().getSignStage() == 1)
            pageControl.showActionBarRightButton(isAllElementSigned());
    }

    @Override
    public void doneSelectedElement(Interactor.Callback<Void> callback) {
        onDrawFinished(callback);
        pageControl.hideSelectContextMenu();
        drawLayer.resetDrawer();
        if (AnnotationDataMgr.getInstance().getSignStage() == 1)
            pageControl.showActionBarRightButton(isAllElementSigned());
    }

    @Override
    public void addSvg(String uniqueId, int svgType, String svgData) {
        Log.i(TAG,
                "SVG CRUD: addSvg() called with: id = {}, elementType = {}, svgTag = {}",
                uniqueId,
                svgType,
                svgData);
        svgLayer.setVisibility(VISIBLE);
        boolean newAdded = svgLayer.addSvg(uniqueId, svgType, svgData);
        Log.i(TAG, "addSvg: newAdded = {} id = {} svgTag = {}", newAdded, uniqueId, svgData);
        // A newly added sign element, other than type 90, is selected at once in signing stages 2
        // and 4; existing or non-sign elements are only added.
        if (newAdded && SignUtils.isSignElement(svgType) && svgType != 90
                && (AnnotationDataMgr.getInstance().getSignStage() == 2
                || AnnotationDataMgr.getInstance().getSignStage() == 4)) {
            selectElementById(uniqueId);
        }
    }

    @Override
    public void deleteSvg(String svgId) {
        Log.i(TAG, "SVG CRUD: deleteSvg() called with: id = {}", svgId);
        // Passes true to removeSvg, unlike eraseElementById and deleteSelectedElement.
        svgLayer.removeSvg(svgId, true);
    }

    public void deleteAllSvgs() {
        Log.d(TAG, "SVG CRUD: deleteAllSvgs() called");
        svgLayer.removeAllSvgs();
    }

    @Override
    public void undo() {
        Log.d(TAG, "undo() called with: ");
        UndoRedoManager.getInstance().mIsUndoRedoAction = true;
        UndoableAction action = UndoRedoManager.getInstance().getLastUndo();
        if (action != null && action.mLayer == svgLayer) {
            onDrawFinished();
        }
        UndoRedoManager.getInstance().undo();
    }

    @Override
    public void redo() {
        Log.d(TAG, "redo() called with: ");
        UndoRedoManager.getInstance().mIsUndoRedoAction = true;
        UndoableAction action = UndoRedoManager.getInstance().getLastRedo();
        if (action != null && action.mLayer == drawLayer && drawLayer.getCurrentSvgElement() == null) {
            svgLayer.hideSvg(action.mNewSvgElement.getUniqueId(), true);
        }
        UndoRedoManager.getInstance().redo();
    }

    public void setPositionCommentDragListener(PositionCommentLayer.PositionCommentDragListener listener) {
        if (positionCommentLayer != null)
            positionCommentLayer.setPositionCommentDragListener(listener);
    }

    @Override
    public boolean isMovableLayerVisible() {
        return movableLayer != null && movableLayer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void invalidateSvgLayer() {
        if (svgLayer != null) {
            svgLayer.invalidate();
        }
    }

    @Override
    public void invalidateDrawLayer() {
        if (drawLayer != null) {
            drawLayer.invalidate();
        }
    }

    @Override
    public void selectElementById(String elementUniqueId) {
        if (svgLayer != null) {
            SvgElement editElement = svgLayer.getElementById(elementUniqueId);
            if (editElement != null) {
                RectF elementRect = editElement.getBounds();
                int[] location = new int[2];
                getLocationInWindow(location);
                RectF viewRect = new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());

                float deltaX = 0f;
                float deltaY = 0f;

                if (elementRect.left < viewRect.left) {
                    deltaX = elementRect.left - viewRect.left;
                }
                if (elementRect.top < viewRect.top) {
                    deltaY = elementRect.top - viewRect.top;
                }
                if (elementRect.right > viewRect.right) {
                    deltaX = elementRect.right - viewRect.right;
                }
                if (elementRect.bottom > viewRect.bottom) {
                    deltaY = elementRect.bottom - viewRect.bottom;
                }

                if (deltaX != 0 || deltaY != 0) {
                    backgroundLayer.scrollBy(-deltaX, -deltaY);
                }
                selectElement(svgLayer.getElementById(elementUniqueId));
            } else {
                Log.w(TAG, "selectElementById: Can't select element by ID = {}", elementUniqueId);
            }
        }
    }

    @Override
    public boolean selectElementByXY(float x, float y) {
        SvgElement svgElement = svgLayer.selectElementByXY(x, y, drawLayer.getShapeDrawTool());
        Log.d(TAG, "selectElementByXY: selected element is " + svgElement);
        if (svgElement == null) {
            return false;
        } else {
            onDrawFinished();
            selectElement(svgElement);
            UserObject signee = AnnotationDataMgr.getInstance().getSignee(svgElement.getUniqueId());
            if (signee != null && !signee.equals(AnnotationDataMgr.getInstance().getAssignee()) && AnnotationDataMgr.getInstance().getSignStage() == 1) { // match signee
                AnnotationDataMgr.getInstance().setAssignee(signee);
                pageControl.updateSigner();
                invalidate();
            }
            return true;
        }
    }

    @Override
    public void selectElementByRect(RectF rect) {
        List<SvgElement> svgElements = svgLayer.selectElementsByRect(rect, drawLayer.getShapeDrawTool());
        if (svgElements != null && !svgElements.isEmpty()) {
            UndoRedoManager.getInstance().mIsUndoRedoAction = true;
            for (SvgElement svgElement : svgElements) {
                svgLayer.hideSvg(svgElement.getUniqueId(), true);
            }
            UndoRedoManager.getInstance().mIsUndoRedoAction = false;
            drawLayer.editSelectedElement(svgElements);
        }
    }

    public final void selectElement(SvgElement svgElement) {
        // Moves a saved element from the SVG layer into the draw layer for editing; null is
        // ignored. In signing stage 2 its id is kept so getCurrentElementId can return it after
        // the draw layer is cleared.
        if (svgElement != null) {
            if (AnnotationDataMgr.getInstance().getSignStage() == 2) { // remember the element being signed
                signingElementId = svgElement.getUniqueId();
            }
            UndoRedoManager.getInstance().mIsUndoRedoAction = true;
            svgLayer.hideSvg(svgElement.getUniqueId(), true);
            UndoRedoManager.getInstance().mIsUndoRedoAction = false;
            drawLayer.editSelectedElement(svgElement);
        }
    }

    public String signingElementId;

    @Override
    public void deleteSelectedElement() {
        SvgElement svgElement = drawLayer.getCurrentSvgElement();
        if (svgElement != null) {
            if (svgElement.getUniqueId() == null) {
                drawLayer.clear();
            } else {
                drawLayer.clear();
                svgLayer.removeSvg(svgElement.getUniqueId());
            }
        } else {
            if (drawLayer.getShapeDrawTool() == ShapeDrawStyle.Select) {
                List<SvgElement> svgElements = drawLayer.getCurrentSvgElements();
                if (svgElements != null && svgElements.size() > 0) {
                    ArrayList<String> ids = new ArrayList<String>(svgElements.size());
                    for (SvgElement element : svgElements) {
                        ids.add(element.getUniqueId());
                    }
                    svgLayer.removeSvg(ids);
                }
            }
        }
        pageControl.hideSelectContextMenu();
        drawLayer.resetDrawer();
        // The action-bar button is refreshed only in signing stages 1 and 4.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1 || AnnotationDataMgr.getInstance().getSignStage() == 4) {
            pageControl.showActionBarRightButton(isAllElementSigned());
        }
    }

    public void setMatrixChangedCallback(IAnnotationView.MatrixChangedCallback matrixChangedCallback) {
        this.matrixChangedCallback = matrixChangedCallback;
    }

    public void setEraseCallback(IAnnotationView.EraseCallback eraseCallback) {
        this.eraseCallback = eraseCallback;
    }

    /**
     * Filled in initView with keys 1, 2 and 3 for the SVG, draw and movable layers.
     */
    public final HashMap<Integer, View> layersById = new HashMap<Integer, View>();

    @Override
    public void onAudioBubbleSaved(BubbleTagData bubbleTagData) {
        Log.d(TAG, "onAudioBubbleSaved() called with: bubbleTagData = [" + bubbleTagData + "]");
        drawLayer.onAudioBubbleSaved(bubbleTagData);
        pageControl.showSelectContextMenu(drawLayer.getCurrentSvgElement().getBounds(), drawLayer.getCurrentSvgElement().getShapeDrawStyle(), false);
    }

    @Override
    public void eraseElementById(String elementId) {
        svgLayer.removeSvg(elementId);
    }

    @Override
    public void eraseElementByXY(float x, float y) {
        SvgElement svgElement = svgLayer.selectElementByXY(x, y, drawLayer.getShapeDrawTool());
        if (svgElement != null) {
            svgLayer.removeSvg(svgElement.getUniqueId());
        }

        if (eraseCallback != null) {
            float[] p = new float[] {x, y};
            mapPoint(p, false);
            Log.d(TAG, "eraseElementByXY: " + x + ", " + y + " -> " + p[0] + ", " + p[1]);
            eraseCallback.onPointErased(p[0], p[1]);
        }
    }

    @Override
    public boolean isScaled() {
        return backgroundLayer.isScaled();
    }

    @Override
    public void resetSuppMatrix() {
        backgroundLayer.resetSuppMatrix();
    }

    @Override
    public void onDisplayMatrixChanged(Matrix matrix) {
        this.displayMatrix = matrix;
        matrix.invert(inverseMatrix);
        RectF boundRect = new RectF();
        RectF originRect = new RectF(0, 0, drawWidth, drawHeight);
        matrix.mapRect(boundRect, originRect);
        AnnotationDataMgr.getInstance().setDrawableRectF(boundRect);
        View view = leftMarginView;
        int leftMargin = (int) boundRect.left < 0 ? 0 : (int) boundRect.left;
        int rightMargin = (int) (getWidth() - boundRect.right) < 0 ? 0 : (int) (getWidth() - boundRect.right);
        int topMargin = (int) boundRect.top < 0 ? 0 : (int) boundRect.top;
        int bottomMargin = (int) (getHeight() - boundRect.bottom) < 0 ? 0 : (int) (getHeight() - boundRect.bottom);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = leftMargin;
        view.setLayoutParams(params);
        invalidate();

        view = rightMarginView;
        params = view.getLayoutParams();
        params.width = rightMargin;
        view.setLayoutParams(params);
        invalidate();

        view = topMarginView;
        params = view.getLayoutParams();
        params.height = topMargin;
        view.setLayoutParams(params);
        invalidate();

        view = bottomMarginView;
        params = view.getLayoutParams();
        params.height = bottomMargin;
        view.setLayoutParams(params);
        invalidate();
        if (matrixChangedCallback != null) {
            matrixChangedCallback.onMatrixChanged(matrix);
        }
    }

    @Override
    public String getCurrentElementId() {
        if (drawLayer != null && drawLayer.getCurrentSvgElement() != null) {
            return drawLayer.getCurrentSvgElement().getUniqueId();
        }
        if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            return signingElementId;
        }
        return null;
    }

    @Override
    public int[] getBitmapSizeForPDFRender() {
        int[] size = new int[2];
        RectF originRect = new RectF(0, 0, drawWidth, drawHeight);
        RectF renderRect = new RectF();
        displayMatrix.mapRect(renderRect, originRect);
        size[0] = (int) renderRect.width();
        size[1] = (int) renderRect.height();
        return size;
    }

    @Override
    public boolean isAllElementSigned() {
        // In signing stage 1, an element in the draw layer is enough to return true.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1
                && drawLayer.getCurrentSvgElement() != null) {
            return true;
        }

        // The page control checks all elements except the one being edited, whose own
        // isLocalSigned result then decides; with nothing being edited its answer stands.
        String signEditId = drawLayer.getCurrentSvgElement() != null ? drawLayer.getCurrentSvgElement().getUniqueId()
                : null;
        if (pageControl.isAllElementSigned(signEditId)) {
            return drawLayer.getCurrentSvgElement() != null ? drawLayer.getCurrentSvgElement()
                    .isLocalSigned() : true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isElementSelected() {
        if (drawLayer != null) {
            return drawLayer.getCurrentSvgElement() != null
                || (drawLayer.getCurrentSvgElements() != null && drawLayer.getCurrentSvgElements().size() > 0);
        } else
            return false;
    }

    @Override
    public void onSignatureSaved(String url) {

        SvgElement editSvg = drawLayer.getCurrentSvgElement();
        if (editSvg == null) {
            return;
        }
        if (editSvg instanceof SvgSignatureElement) {
            if (TextUtils.isEmpty(url)) {
                if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
                    String removeSvgId = editSvg.getUniqueId();
                    drawLayer.resetDrawer();
                    svgLayer.removeSvg(removeSvgId);
                } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
                    editSvg.setCacheLargeResourceForRedraw(false);
                    SvgSignatureElement svgSignature = (SvgSignatureElement) editSvg;
                    svgSignature.setLocalLink(null);
                    svgSignature.setHref(null);
                    float signWidth = svgSignature.getWidth();
                    float signHeight = svgSignature.getHeight();
                    // The larger ratio keeps the SignDrawer proportions and makes the box at least
                    // as large as before on both axes: a box twice SIGN_WIDTH wide and exactly
                    // SIGN_HEIGHT tall gets scale 2 and becomes 2 x SIGN_WIDTH by 2 x SIGN_HEIGHT.
                    float scale = Math.max(signWidth / SignDrawer.SIGN_WIDTH, signHeight / SignDrawer.SIGN_HEIGHT);
                    svgSignature.setWidth(scale * SignDrawer.SIGN_WIDTH);
                    svgSignature.setHeight(scale * SignDrawer.SIGN_HEIGHT);
                    editSvg.generatePath();
                    onDrawFinished();
                }
            } else {
                // Caching is turned off before generatePath and back on after it, around the new
                // local link and the server-side name taken from the file name.
                editSvg.setCacheLargeResourceForRedraw(false);
                SvgSignatureElement svgSignature = (SvgSignatureElement) editSvg;
                svgSignature.setLocalLink(url);
                svgSignature.setHref(SignUtils.getNameForServer(new File(url).getName()));
                editSvg.generatePath();
                editSvg.setCacheLargeResourceForRedraw(true);

                drawLayer.invalidate(editSvg.getBoundsForRedraw());
                pageControl.showSelectContextMenu(drawLayer.getCurrentSvgElement().getBounds(),
                        drawLayer.getCurrentSvgElement().getShapeDrawStyle(), false);
            }
            // Runs for every signature element, including an empty url in stages other than 2 and
            // 4.
            pageControl.showActionBarRightButton(isAllElementSigned());
        }

    }

    public void onDrawFinished(Interactor.Callback<Void> callback) {
        // The callback goes only to the single-element commit; a multi-selection is committed
        // without it.
        if (drawLayer.getCurrentSvgElement() != null) {
            finishDrawing(drawLayer.getCurrentSvgElement(), callback);
        } else if (drawLayer.getCurrentSvgElements() != null
                && drawLayer.getCurrentSvgElements().size() > 0) {
            finishDrawingElements(drawLayer.getCurrentSvgElements());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (bitmapReferences.size() > 0) {
            for (SoftReference<Bitmap> bitmapSoftReference : bitmapReferences) {
                if (bitmapSoftReference != null) {
                    Bitmap bitmap = bitmapSoftReference.get();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
            bitmapReferences.clear();
        }
        if (drawLayer != null) {
            drawLayer.clear();
        }
        if (backgroundLayer != null) {
            backgroundLayer.clear();
        }
        UndoRedoManager.getInstance().setPageControl(null);
        UndoRedoManager.getInstance().reset();
        super.onDetachedFromWindow();
    }

    /**
     * Computes a power-of-two sample size for decoding images with a side larger than 1024
     * pixels, reducing the decoded pixel count.
     *
     * @return bitmap scale factor
     */
    public static int calculateInSampleSize2(int width, int height) {
        int inSampleSize = 1;
        if (height > 1024 || width > 1024) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            int scale = 1;
            // Doubles scale while both halved sides still exceed 1024 after division; for 4000 x
            // 3000 the halves 2000 and 1500 give scale 2.
            while ((halfHeight / scale) > 1024
                    && (halfWidth / scale) > 1024) {
                scale *= 2;
            }
            // Then doubles until the reduced pixel count is at most 2097152: 4000 x 3000 / 2 =
            // 6000000 becomes 3000000 at scale 4 and 1500000 at scale 8.
            long size = width * height / scale;
            while (size > 2097152) {
                scale *= 2;
                size = size / 2;
            }
            // A count at or below 1782579.2 halves scale once more, so the example ends at 4; a
            // 2000 x 1500 image goes 3000000 to 1500000 at scale 2 and is halved back to 1.
            if (size <= 1782579.2) {
                scale /= 2;
            }
            // When neither loop doubled, the halving leaves scale at 0, as for 1025 x 10; that
            // case is mapped back to 1.
            inSampleSize = scale > 0 ? scale : 1;
        }
        Log.d(TAG, "calculateInSampleSize(), inSampleSize=" + inSampleSize);
        return inSampleSize;
    }
}
