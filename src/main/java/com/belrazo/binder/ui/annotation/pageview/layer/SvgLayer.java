/*
 * Draws annotation SVG elements as a View over a page and keeps them in step with a model and an
 * undo stack. Elements are kept in page coordinates in svgImage, while onDraw keeps one cached
 * screen-space clone per unique id, scaled and translated by values read from the display matrix;
 * rect selection and double tap test against those clones. Local edits go through addSvg,
 * removeSvg and hideSvg, which change svgImage, report to the ModelCallback and push
 * UndoableActions unless UndoRedoManager flags an undo or redo in progress; undo and redo replay
 * through these same methods. Elements arriving as SVG strings are parsed in addSvg(String, int,
 * String), which uses tagToIdMap to swap a locally created element for the copy that carries the
 * new id.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgAudioBubbleElement;
import com.am.svg.SvgAudioElement;
import com.am.svg.SvgElement;
import com.am.svg.SvgGroupElement;
import com.am.svg.SvgImage;
import com.am.svg.SvgImageElement;
import com.am.svg.SvgPathElement;
import com.am.svg.SvgSignatureElement;
import com.am.svg.parser.SvgParser;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.SelectCallback;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.annotation.pageview.undo.Undoable;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoableAction;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.core.internal.AudioPlayListener;
import com.belrazo.core.internal.SvgElementHideCallback;
import com.belrazo.core.internal.SvgElementRemoveCallback;
import com.belrazo.core.internal.SvgElementRestoreCallback;
import com.belrazo.core.internal.SvgLayerImageCallback;
import com.belrazo.core.internal.SvgLayerInvalidateCallback;
import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParserException;

import app.io.DisplayNameUtils;

public class SvgLayer extends View implements ILayer.MatrixListener, Undoable, ISvgLayer {
    private static final String TAG       = "SvgLayer";
    public static final int     ZERO      = 0;
    public final Context        context;

    /**
     * Elements in page coordinates. Adds, removals, hiding, point hit tests and id lookups all
     * work on this list, and its order is the order onDraw paints in.
     */
    public final SvgImage       svgImage  = new SvgImage();

    /**
     * Screen-space clones, appended the first time each element is drawn. Rect selection and
     * double tap test against these, so an element that has never been drawn cannot be found
     * through this list. The copy-on-write list lets loops keep iterating while removeSvg removes
     * entries.
     */
    public final CopyOnWriteArrayList<SvgElement> elementList      = new CopyOnWriteArrayList<>();

    /**
     * Unique id to its clone in elementList, so onDraw reuses one clone per element instead of
     * cloning on every frame. removeSvg and removeAllSvgs clear it together with elementList so
     * the two stay matched.
     */
    public final HashMap<String, SvgElement> clonedElements = new HashMap<>();

    /**
     * Page-to-screen transform taken from the display matrix. onDraw, selectElementByXY and
     * getElementById scale by this value first and then translate by the offsets.
     */
    public float                scale;
    public float                translateX;
    public float                translateY;

    /**
     * Inverse of the display matrix, used only by unapplyMatrix to bring screen-space elements
     * back to page coordinates.
     */
    public float                inverseScale;
    public float                inverseTranslateX;
    public float                inverseTranslateY;
    public Matrix               displayMatrix;
    /**
     * Generated tag of a locally created element mapped to its local unique id. When the same tag
     * string comes back through addSvg(String, int, String), the local element is swapped for one
     * under the new id and the entry is dropped.
     */
    public final HashMap<String, String> tagToIdMap = new HashMap<>();


    @Override
    public void setPageControl(IPageControl control) {
        pageControl = control;
    }

    /**
     * Used without a null check by bringToFront, onSingleTapConfirmed and updateSignActionButton,
     * so it must be set before those run.
     */
    public IPageControl pageControl;

    public SvgLayer(Context context) {
        super(context);
        this.context = context;
        SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public SvgLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public SvgLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public SelectCallback         selectCallback;
    public ModelCallback          modelCallback;

    @Override
    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void setModelCallback(ModelCallback modelCallback) {
        this.modelCallback = modelCallback;
    }

    @Override
    public void setPageSize(float width, float height) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public boolean scrollBy(float x, float y) {
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // elementList holds the drawn clones. If any of them is an audio bubble, the shared player
        // is cleaned up, and the return makes cleanUp run at most once.
        for (SvgElement svgElement : elementList) {
            if (svgElement.getShapeDrawStyle() == ShapeDrawStyle.AudioBubble) {
                MediaPlayerHelper.getInstance(context).cleanUp();
                return;
            }
        }
    }

    @Override
    public boolean scaleTo(float scaleX, float scaleY, float focalX, float focalY) {
        return false;
    }

    @Override
    public boolean rotate(int degree) {
        return false;
    }

    @Override
    public void onScaleBegin() {
        // Large-resource caching stays on only while a scale gesture lasts; onScaleEnd switches it
        // off again.
        svgImage.setCacheLargeResourceForRedraw(true);
    }

    @Override
    public void onScaleEnd() {
        svgImage.setCacheLargeResourceForRedraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each element that can draw is painted in svgImage order, so a later element paints over
        // an earlier one. Elements whose canDraw is false get no clone and cannot be found by rect
        // selection or double tap.
        for (SvgElement svgElement : svgImage.getElements()) {
            if (!svgElement.canDraw()) {
                continue;
            }
            // First sight of an id: clone the page-space element, move the clone to screen space,
            // draw it and cache it, leaving the original in page coordinates.
            if (!clonedElements.containsKey(svgElement.getUniqueId())) {
                SvgElement cloneElement = svgElement.cloneElement();
                cloneElement.scale(scale);
                cloneElement.translate(translateX, translateY, false);
                cloneElement.draw(canvas);
                clonedElements.put(svgElement.getUniqueId(), cloneElement);
                elementList.add(cloneElement);
            } else {
                SvgElement cloneElement = clonedElements.get(svgElement.getUniqueId());
                // On later frames the cached clone is refreshed from the page-space element before
                // the transform is applied, so edits made to svgImage show up without making a new
                // clone.
                cloneElement.copyWithElement(svgElement);
                cloneElement.scale(scale);
                cloneElement.translate(translateX, translateY, false);
                cloneElement.draw(canvas);
            }
        }
    }

    @Override
    public void onDisplayMatrixChanged(Matrix matrix) {
        Log.d(TAG, "onDisplayMatrixChanged() called with: displayMatrix = [" + matrix + "]");
        displayMatrix = matrix;
        // Only MSCALE_X and the translation are read, so the matrix is treated as a uniform scale
        // plus a shift. For example, scale 2 with translation (100, 50) stores scale 2, translateX
        // 100 and translateY 50.
        float[] values = new float[9];
        matrix.getValues(values);
        scale = values[Matrix.MSCALE_X];
        AnnotationDataMgr.getInstance().setScale(scale);
        translateX = values[Matrix.MTRANS_X];
        translateY = values[Matrix.MTRANS_Y];
        // With that example the inverse matrix gives inverseScale 0.5 and inverse translation
        // (-50, -25).
        Matrix inverseMatrix = new Matrix();
        if (displayMatrix != null) {
            displayMatrix.invert(inverseMatrix);
            values = new float[9];
            inverseMatrix.getValues(values);
            inverseScale = values[Matrix.MSCALE_X];
            inverseTranslateX = values[Matrix.MTRANS_X];
            inverseTranslateY = values[Matrix.MTRANS_Y];
        }
        // Redraws so that onDraw applies the new scale and offsets to every cached clone.
        invalidate();
    }

    @Override
    public void unapplyMatrix(SvgElement svgElement) {
        Log.d(TAG, "unapplyMatrix() called with: svgElement = [" + svgElement + "]");
        // Mirrors onDraw's scale-then-translate using the inverse values. With scale 2 and
        // translation (100, 50), a screen x of 300 becomes 150 and then 100, which is the page x
        // that onDraw maps to 300.
        svgElement.scale(inverseScale);
        svgElement.translate(inverseTranslateX, inverseTranslateY, false);
    }

    @Override
    public boolean addSvg(String id, int elementType, String svg_element) {
        boolean   elementChanged = false;
        Log.d(TAG, "addSvg() called with: uniqueId = [" + id + "], elementType = [" + elementType + "], svgTag = [" + svg_element + "]");
        // The tag string is looked up exactly. A match means this element was created locally and
        // now comes back with the id given in this call.
        if (tagToIdMap.containsKey(svg_element)) {
            String localId = tagToIdMap.get(svg_element);
            Log.d(TAG, "Detect svg uniqueId changed from " + localId + " to " + id);
            elementChanged = true;
            // Removes the local element through the model path, so no delete is sent back and no
            // undo entry is pushed. The undo history is then remapped to the new id.
            idMap(localId, id);
            UndoRedoManager.getInstance().idMap(localId, id);
            tagToIdMap.remove(svg_element);
        }
        try {
            // A parse failure is caught below and logged, and the method then returns
            // elementChanged without adding anything.
            SvgImage image = SvgParser.parse(svg_element);
            for (SvgElement element : image.getElements()) {
                // Groups whose id starts with one of these prefixes are turned into audio bubble
                // elements before the type-code conversions below.
                if (element instanceof SvgGroupElement && !TextUtils.isEmpty(element.getId())
                    && (element.getId().startsWith("audioBubble") || element.getId().startsWith("audioTag")
                        || element.getId().startsWith("textTag"))) {
                    element = ((SvgGroupElement) element).toAudioBubble();
                }
                // Convert the parsed element to the concrete type given by the element type code
                if (elementType == 30) {
                    element = ((SvgImageElement) element).toSignature();
                }
                if (elementType == 10) {
                    element = ((SvgPathElement) element).toArrow();
                }
                if (elementType == 60) {
                    element = ((SvgImageElement) element).toSignSignature();
                }
                if (elementType == 70) {
                    element = ((SvgImageElement) element).toSignInitials();
                }
                if (elementType == 100) {
                    element = ((SvgImageElement) element).toSignCheckbox();
                }
                if (elementType == 80) {
                    element = ((SVGTextareaElement) element).toSignDate();
                }
                if (elementType == 90) {
                    element = ((SVGTextareaElement) element).toSignText();
                }
                // The id from the call replaces any parsed id. The model callback is set before
                // loadResources, and the layer-bound callback lets a redraw follow when resources
                // arrive.
                element.setUniqueId(id);
                svgImage.addElement(element);
                element.setModelCallback(modelCallback);
                element.loadResources(new SvgLayerInvalidateCallback(this));
            }
        } catch (XmlPullParserException e) {
            Log.e(TAG, "addSvg", e);
        } catch (IOException e) {
            Log.e(TAG, "addSvg", e);
        }
        return elementChanged;
    }

    @Override
    public void idMap(String oldId, String newId) {
        // Only the old element is removed, and with isFromModel true. newId is not used here; the
        // element under the new id is added by the addSvg call that invoked this.
        removeSvg(oldId, true);
    }

    @Override
    public void removeSvg(String uniqueId) {
        Log.d(TAG, "removeSvg() called with: id = [" + uniqueId + "]");
        removeSvg(uniqueId, false);
    }

    @Override
    public void removeSvg(String uniqueId, boolean isFromModel) {
        Log.d(TAG, "removeSvg() called with: id = [" + uniqueId + "], isFromModel = [" + isFromModel + "]");
        SvgElement svgElement = null;
        // Only the first element with the id is taken. A null or empty id matches nothing, but the
        // clone caches are still cleared and the view redrawn.
        if (svgImage != null) {
            List<SvgElement> svgElements = svgImage.getElements();
            if (!TextUtils.isEmpty(uniqueId)) {
                for (SvgElement svgEle : svgElements) {
                    if (uniqueId.equals(svgEle.getUniqueId())) {
                        svgElement = svgEle;
                        break;
                    }
                }
            }
            if (svgElement != null) {
                // The index is read before removal so that the restore callback can put the
                // element back at the same position.
                int index = svgImage.getElements().indexOf(svgElement);
                svgImage.getElements().remove(svgElement);
                // Only a local removal is reported to the model, and modelCallback must be set for
                // this. A removal that came from the model is not echoed back.
                if (!isFromModel) {
                    SvgElementRestoreCallback restoreCallback = new SvgElementRestoreCallback(this, index, svgElement);
                    modelCallback.deleteElement(uniqueId, svgElement.getElementType(), restoreCallback);
                }
                // Undo and redo replay through this method, so the flag stops a replayed removal
                // from pushing a new entry. Model-driven removals never push one.
                if (UndoRedoManager.getInstance().mIsUndoRedoAction) {
                } else {
                    if (!isFromModel) {
                        UndoRedoManager.getInstance().pushUndo(new UndoableAction(this, 1, svgElement, svgElement));
                    }
                }
            }
        }
        SvgElement canvasElement = null;
        // The screen-space clone is removed as well. Otherwise rect selection and double tap would
        // still find it, and onDraw would reuse a stale clone if the id returned.
        if (!TextUtils.isEmpty(uniqueId)) {
            for (SvgElement canvas : elementList) {
                if (uniqueId.equals(canvas.getUniqueId())) {
                    canvasElement = canvas;
                    break;
                }
            }
        }
        if (canvasElement != null) {
            elementList.remove(canvasElement);
        }
        clonedElements.remove(uniqueId);
        invalidate();
    }

    @Override
    public void removeSvg(List<String> uniqueIds) {
        // The elements are collected before removal, since removeSvg takes them out of svgImage
        // and the combined undo entry needs them.
        List<SvgElement> undoList = new ArrayList<>(uniqueIds.size());
        List<SvgElement> svgElements = svgImage.getElements();
        for (SvgElement svgEle : svgElements) {
            if (uniqueIds.contains(svgEle.getUniqueId())) {
                undoList.add(svgEle);
            }
        }
        // Raising the flag stops each single removeSvg from pushing its own entry, so the batch
        // becomes one remove action. Each id is still reported to the model one by one.
        UndoRedoManager.getInstance().mIsUndoRedoAction = true;
        for (String id : uniqueIds) {
            removeSvg(id);
        }
        UndoRedoManager.getInstance().mIsUndoRedoAction = false;
        UndoRedoManager.getInstance().pushUndo(new UndoableAction(this, 1, undoList, undoList));
    }

    @Override
    public void addSvg(SvgElement svgElement) {
        Log.d(TAG, "addSvg() called with: svgElement = [" + svgElement + "], tag = " + svgElement.tagGenerate());
        // A null callback means the model create or update call gets a hide or remove callback
        // that carries no caller callback.
        addSvg(svgElement, null);
    }

    @Override
    public void addSvg(List<SvgElement> svgElements) {
        Log.d(TAG, "addSvg() called with: svgElements = [" + svgElements + "]");
        List<SvgElement> updatedElementList = new ArrayList<>();
        List<String> updatedElementIds = new ArrayList<>();
        for (SvgElement svgElement : svgElements) {
            //Find a existing element need to be replaced
            int index = svgImage.getElements().indexOf(svgElement);
            // indexOf uses SvgElement equality. Elements with no match are skipped, so this
            // overload only replaces elements and never adds new ones.
            if (index != -1) {
                svgImage.getElements().set(index, svgElement);
                updatedElementIds.add(svgElement.getUniqueId());
                updatedElementList.add(svgElement);
            }
        }
        // Push the updated elements to the model
        for (SvgElement svgElement : updatedElementList) {
            if (svgElement.hasResource()) {
                ArrayList<String> hrefs = new ArrayList<>();
                ArrayList<String> localLinks = new ArrayList<>();
                svgElement.getResources(hrefs, localLinks);
                modelCallback.updateElement(svgElement.getUniqueId(), svgElement.tagGenerate(), svgElement.getElementType(), hrefs, localLinks, null);
            } else {
                modelCallback.updateElement(svgElement.getUniqueId(), svgElement.tagGenerate(), svgElement.getElementType(), null, null, null);
            }
        }
        // Un-hides the replaced elements. Outside undo and redo this pushes one show action for
        // them.
        hideSvg(updatedElementIds, false);
    }

    public void addSvg(SvgElement svgElement, Interactor.Callback<Void> callback) {
        Log.i(TAG, "addSvg() called with: svgElement = {}, callback = {}", svgElement, callback);
        // Sign elements record their local signed state in AnnotationDataMgr before any other
        // step.
        if (SignUtils.isSignElement(svgElement.getElementType())) {
            AnnotationDataMgr.getInstance().setLocalSignStatus(svgElement.getUniqueId(),
                svgElement.isLocalSigned());
        }
        // Locally signed signature and initials images keep their final size
        if (svgElement.isLocalSigned()) {
            if (svgElement.getElementType() == 70
                    || svgElement.getElementType() == 60) {
                ((SvgImageElement) svgElement).finalTheSize();
            }
        }
        // Equality finds an existing element. If one is found, the element is replaced in place
        // instead of added, with no tagToIdMap entry and no undo push.
        int index = svgImage.getElements().indexOf(svgElement);
        if (index != -1) {
            //Replace exist element
            SvgElement oldElement = svgImage.getElements().get(index).cloneElement();
            SvgElementRemoveCallback removeCallback = new SvgElementRemoveCallback(this, callback, index, oldElement);
            svgImage.getElements().set(index, svgElement);
            // A replacement is always made visible. Outside undo and redo this pushes a show
            // action.
            hideSvg(svgElement.getUniqueId(), false);

            if (svgElement.hasResource()) {
                ArrayList<String> hrefs = new ArrayList<>();
                ArrayList<String> localLinks = new ArrayList<>();
                svgElement.getResources(hrefs, localLinks);
                modelCallback.updateElement(svgElement.getUniqueId(), svgElement.tagGenerate(), svgElement.getElementType(), hrefs, localLinks, removeCallback);
            } else {
                modelCallback.updateElement(svgElement.getUniqueId(), svgElement.tagGenerate(), svgElement.getElementType(), null, null, removeCallback);
            }
            invalidate();
            return;
        }

        // New element path. The tag is generated once and used both as the map key and as the
        // string sent to createElement, so the string the model sends back matches the key
        // exactly.
        svgImage.addElement(svgElement);
        String svgTag = svgElement.tagGenerate();
        tagToIdMap.put(svgTag, svgElement.getUniqueId());
        if (UndoRedoManager.getInstance().mIsUndoRedoAction) {
        } else {
            // Clones are stored so that later edits to the live element do not change the recorded
            // undo state.
            UndoRedoManager.getInstance()
                .pushUndo(
                    new UndoableAction(this, 0, svgElement.cloneElement(), svgElement.cloneElement()));
        }
        // Push the new element to the model
        SvgElementHideCallback hideCallback = new SvgElementHideCallback(this, callback, svgElement);
        // Elements with resources send their hrefs and local links, filled in by getResources; the
        // others send nulls.
        if (svgElement.hasResource()) {
            ArrayList<String> hrefs = new ArrayList<>();
            ArrayList<String> localLinks = new ArrayList<>();
            svgElement.getResources(hrefs, localLinks);
            modelCallback.createElement(svgElement.getUniqueId(), svgTag, svgElement.getElementType(), hrefs, localLinks, hideCallback);
        } else {
            // no resouce to return.
            modelCallback.createElement(svgElement.getUniqueId(), svgTag, svgElement.getElementType(), null, null, hideCallback);
        }
        invalidate();
    }

    @Override
    public void bringToFront(String svgId) {
        SvgElement svgElement = null;
        List<SvgElement> svgElements = svgImage.getElements();
        for (SvgElement svgEle : svgElements) {
            if (svgEle.getUniqueId().equals(svgId)) {
                svgElement = svgEle;
                break;
            }
        }
        // Removes the element and adds it again through the normal local paths. This means a model
        // delete and a create are sent, and remove and add undo entries are pushed.
        if (svgElement != null) {
            removeSvg(svgId);
            addSvg(svgElement);
        }
        // Called even when no element had the id.
        pageControl.hideSelectContextMenu();
    }

    @Override
    public SvgElement selectElementByXY(float x, float y, ShapeDrawStyle actionType) {
        float newX = x;
        float newY = y;
        SvgElement selectItem = null;
        List<SvgElement> items = svgImage.getElements();
        // Walks from the last element to the first, the reverse of the painting order, so the
        // element drawn on top is tested first.
        for (int i = items.size() - 1; i >= 0; i--) {
            // x and y are screen coordinates, so each candidate is cloned and moved to screen
            // space. The returned element is that clone, not the object kept in svgImage.
            SvgElement svgElement = items.get(i).cloneElement();
            svgElement.scale(scale);
            svgElement.translate(translateX, translateY, false);
            svgElement.generatePath();
            if (svgElement.testPointInPath(newX, newY)) {
                // A hit that fails a filter is skipped and the search goes on downward, so a lower
                // element can still be chosen.
                if (actionType == ShapeDrawStyle.AudioBubble) {
                    if (actionType != svgElement.getShapeDrawStyle()) {
                        continue;
                    }
                }
                if ((actionType == ShapeDrawStyle.Sign) && !SignUtils.isSignElement(svgElement.getElementType())) {
                    continue;
                }
                // In sign stage 2 only the current signee's elements can be selected
                if (actionType == ShapeDrawStyle.Sign
                    && SignUtils.isSignElement(svgElement.getElementType())
                    && AnnotationDataMgr.getInstance().getSignStage() == 2) {
                    if (AnnotationDataMgr.getInstance().getCurrentSignee() == null ||
                        AnnotationDataMgr.getInstance().getSignee(svgElement.getUniqueId()) == null ||
                        !AnnotationDataMgr.getInstance().getSignee(svgElement.getUniqueId()).equals(AnnotationDataMgr.getInstance().getCurrentSignee())) {
                        continue;
                    }
                }
                // Final acceptance: Select and Eraser take any hit, other modes need a matching
                // draw style, and sign stage 1 accepts any hit that got this far. If nothing is
                // accepted the result is null.
                if (actionType == ShapeDrawStyle.Select
                    || actionType == ShapeDrawStyle.Eraser
                    || actionType == svgElement.getShapeDrawStyle()
                    || AnnotationDataMgr.getInstance().getSignStage() == 1) {
                    selectItem = svgElement;
                    break;
                }
            }
        }
        return selectItem;
    }

    @Override
    public List<SvgElement> selectElementsByRect(RectF rect, ShapeDrawStyle actionType) {
        // Modes other than Select get null, while Select with no hits gets an empty list, so
        // callers must handle both.
        if (actionType != ShapeDrawStyle.Select) {
            return null;
        }
        List<SvgElement> svgElements = new ArrayList<>();
        SvgElement selectedElement;
        // Tests the screen-space clones from the last draw, so rect must be in screen coordinates.
        // Copies are returned.
        for (SvgElement element : elementList) {
            element.generatePath();
            RectF bound = element.getBounds();
            if (bound.intersect(rect)) {
                selectedElement = element.cloneElement();
                svgElements.add(selectedElement);
            }
        }

        return svgElements;
    }

    @Override
    public void hideSvg(List<String> uniqueIds, boolean hide) {
        Log.d(TAG, "hideSvg() called with: ids = [" + uniqueIds + "], hidden = [" + hide + "]");
        // Sets the flag on every element whose id is listed. Outside undo and redo one combined
        // entry is pushed: code 3 when hiding, 4 when showing.
        List<SvgElement> hideElements = new ArrayList<>(uniqueIds.size());
        for (SvgElement svgElement : svgImage.getElements()) {
            if (uniqueIds.contains(svgElement.getUniqueId())) {
                hideElements.add(svgElement);
                svgElement.setHidden(hide);
            }
        }
        if (UndoRedoManager.getInstance().mIsUndoRedoAction) {
        } else {
            UndoRedoManager.getInstance()
                .pushUndo(new UndoableAction(this, hide ? 3 : 4, hideElements, hideElements));
        }
        invalidate();
    }

    @Override
    public void hideSvg(String svgId, boolean hidden) {
        Log.d(TAG, "hideSvg() called with: id = [" + svgId + "], hidden = [" + hidden + "]");
        List<SvgElement> svgElements = svgImage.getElements();
        SvgElement elem = null;
        for (SvgElement svgElement : svgElements) {
            // Only the first element with the id changes, and an undo entry is pushed only if one
            // was found.
            if (svgElement.getUniqueId().equals(svgId)) {
                svgElement.setHidden(hidden);
                elem = svgElement;
                break;
            }
        }
        if (UndoRedoManager.getInstance().mIsUndoRedoAction) {
        } else {
            if (null != elem) {
                UndoRedoManager.getInstance()
                    .pushUndo(new UndoableAction(this, hidden ? 3 : 4, elem, elem));
            }
        }
        invalidate();
    }

    // Action types: 0 add, 1 remove, 2 update, 3 hide, 4 show
    @Override
    public void undo(int actionType, List<SvgElement> svgElements) {
        // Undo applies the inverse of each action. A removal is undone by adding clones back
        // through addSvg, which sends creates to the model, and hide and show swap.
        switch (actionType) {
            case 1:
                for (SvgElement svgElement : svgElements) {
                    addSvg(svgElement.cloneElement());
                }
                break;
            case 0:
            case 2:
                Log.w(TAG, "Can't support list operation for ADD / UPDATE");
                break;
            case 3:
                hideSvgElements(svgElements, false);
                break;
            case 4:
                hideSvgElements(svgElements, true);
                break;
        }
    }

    @Override
    public void redo(int actionType, List<SvgElement> svgElements) {
        // Redo repeats the action. A list removal runs removeSvg once per element, so each element
        // is reported to the model on its own.
        switch (actionType) {
            case 1:
                for (SvgElement svgElement : svgElements) {
                    removeSvg(svgElement.getUniqueId());
                }
                break;
            case 0:
            case 2:
                Log.w(TAG, "Can't support list operation for ADD / UPDATE");
                break;
            case 3:
                hideSvgElements(svgElements, true);
                break;
            case 4:
                hideSvgElements(svgElements, false);
                break;
        }
    }

    @Override
    public void undo(int actionType, SvgElement svgElement) {
        switch (actionType) {
            case 0:
                removeSvg(svgElement.getUniqueId());
                break;
            case 1:
                addSvg(svgElement.cloneElement());
                break;
            case 3:
                hideSvg(svgElement.getUniqueId(), false);
                break;
            case 4:
                hideSvg(svgElement.getUniqueId(), true);
                break;
            // Update undo puts the stored snapshot back at the index of the element it equals. It
            // only redraws and sends nothing to the model.
            case 2:
                int index = svgImage.getElements().indexOf(svgElement);
                if (index != -1) {
                    svgImage.getElements().set(index, svgElement);
                    invalidate();
                }
                break;
        }
    }

    @Override
    public void redo(int actionType, SvgElement svgElement) {
        switch (actionType) {
            case 0:
                addSvg(svgElement.cloneElement());
                break;
            case 1:
                removeSvg(svgElement.getUniqueId());
                break;
            case 3:
                hideSvg(svgElement.getUniqueId(), true);
                break;
            case 4:
                hideSvg(svgElement.getUniqueId(), false);
                break;
            case 2:
                // Same in-place restore as in undo, using the snapshot stored for redo.
                int index = svgImage.getElements().indexOf(svgElement);
                if (index != -1) {
                    svgImage.getElements().set(index, svgElement);
                    invalidate();
                }
                break;
        }
    }

    @Override
    public void hideSvgElements(List<SvgElement> elements, boolean hide) {
        // Acts directly on the given objects with no id lookup, so these must be the instances
        // held in svgImage for the change to show.
        for (SvgElement svgElement : elements) {
            svgElement.setHidden(hide);
        }
        if (UndoRedoManager.getInstance().mIsUndoRedoAction) {
        } else {
            UndoRedoManager.getInstance()
                .pushUndo(new UndoableAction(this, hide ? 3 : 4, elements, elements));
        }
        invalidate();
    }

    @Override
    public SvgElement getElementById(String id) {
        SvgElement element = null;
        for (SvgElement svgElement : svgImage.getElements()) {
            // id must not be null. The match is cloned and its path generated while still in page
            // coordinates, then moved to screen space, so svgImage is left unchanged.
            if (id.equals(svgElement.getUniqueId())) {
                element = svgElement.cloneElement();
                element.generatePath();
                Log.i("SvgTrace", "getElementById: original svg tag = " + element.tagGenerate());
                Log.i("SvgTrace", "getElementById: scale = {}, tx = {}, ty = {}", scale, translateX, translateY);
                element.scale(scale);
                element.translate(translateX, translateY, false);
                break;
            }
        }
        return element;
    }

    @Override
    public void onSignatureSaved(String signatureLocalLink) {
        for (SvgElement element : svgImage.getElements()) {
            if (element.getShapeDrawStyle() == ShapeDrawStyle.Signature) {
                SvgSignatureElement signatureElement = (SvgSignatureElement) element;
                // A signature element is updated when its href equals the href made from the saved
                // local link. The cast expects every Signature-style element to be a
                // SvgSignatureElement.
                if (DisplayNameUtils.toHref(signatureLocalLink).equals(signatureElement.getHref())) {
                    signatureElement.setCacheLargeResourceForRedraw(false);
                    signatureElement.setLocalLink(signatureLocalLink);
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean onSingleTapConfirmed(float x, float y) {
        // Hit-tests only audio bubbles, in screen coordinates. The bounds are those of the
        // screen-space clone, so the play indicator and the text popup are placed on screen.
        SvgAudioBubbleElement audioBubbleElement = (SvgAudioBubbleElement) selectElementByXY(x, y, ShapeDrawStyle.AudioBubble);
        if (audioBubbleElement != null) {
            RectF bounds = audioBubbleElement.getBounds();
            SvgAudioElement audioElement = (SvgAudioElement) audioBubbleElement
                .findElementByClass(SvgAudioElement.class);
            // Playback is tried only when the bubble has an audio child whose local file exists.
            if (audioElement != null
                    && audioElement.getLocalLink() != null
                    && new File(audioElement.getLocalLink()).exists()) {
                // Stops any audio that is playing, not only this bubble's. Otherwise it plays this
                // file, with a listener that knows the bounds.
                if (MediaPlayerHelper.getInstance(context).isPlaying()) {
                    MediaPlayerHelper.getInstance(context).cleanUp();
                    pageControl.showBubblePlayIndicator(false, bounds);
                } else {
                    try {
                        MediaPlayerHelper.getInstance(context).setOnAudioPlayListener(new AudioPlayListener(this, bounds));
                        MediaPlayerHelper.getInstance(context).playAudio(audioElement.getLocalLink());
                    } catch (IllegalStateException e) {
                        Log.e(TAG, "onSingleTapConfirmed", e);
                    }
                }
                // The tap is consumed even if starting playback threw and was logged.
                return true;
            } else {
                SVGTextareaElement textareaElement = (SVGTextareaElement) audioBubbleElement
                    .findElementByClass(SVGTextareaElement.class);
                if (textareaElement != null) {
                    BubbleTagData bubbleTagData = audioBubbleElement.getBubbleTagData();
                    // Text is shown only for tags that are neither bubble nor voice. This branch
                    // returns false even when text is shown.
                    if (!(bubbleTagData.mIsBubble || bubbleTagData.mIsVoice)) {
                        pageControl.showBubbleText(textareaElement.getContents(), bounds.centerX(), bounds.centerY(),
                            textareaElement.getFillColor(), textareaElement.getWeight(), textareaElement.getStrokeColor(),
                            textareaElement.getStrokeWidth(), bubbleTagData.getTypeface());
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void loadResourceForElement(String svgId, Interactor.Callback<String> callback) {
        SvgElement svgElement = null;
        // No break, so if several elements share the id the last one wins. If none matches, the
        // callback is never called.
        for (SvgElement element : svgImage.getElements()) {
            if (svgId.equals(element.getUniqueId())) {
                svgElement = element;
            }
        }
        if (svgElement != null) {
            // The model callback is set before loading because the SvgLayerImageCallback is built
            // around this same element.
            svgElement.setModelCallback(modelCallback);
            svgElement.loadResources(new SvgLayerImageCallback(this, callback, svgElement));
        }
    }

    @Override
    public boolean isAllElementSigned() {
        boolean hasSign = false;
        // An empty page, or a page with no sign elements, is reported as not signed.
        if (svgImage.getElements() != null && svgImage.getElements().size() != 0) {
            for (SvgElement element : svgImage.getElements()) {
                if (SignUtils.isSignElement(element.getElementType())) {
                    hasSign = true;
                    break;
                }
            }
        } else {
            return false;
        }

        if (hasSign) {
            for (SvgElement element : svgImage.getElements()) {
                if (SignUtils.isSignElement(element.getElementType())) {
                    // In sign stage 1 the answer is true as soon as the first sign element is
                    // found. In other stages every sign element must be locally signed; for
                    // example, two sign elements with one unsigned give false.
                    if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                        return true;
                    }
                    if (!element.isLocalSigned()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean doubleTap(float x, float y) {
        // Uses the screen-space clones in list order and takes the first image or audio bubble
        // hit, which is not always the element drawn on top.
        for (SvgElement element : elementList) {
            if (element.testPointInPath(x, y)
                    && (element.getShapeDrawStyle() == ShapeDrawStyle.Image
                        || element.getShapeDrawStyle() == ShapeDrawStyle.AudioBubble)) {
                selectCallback.doubleTapSelect(element);
                return true;
            }
        }
        return false;
    }

    public final void updateSignActionButton() {
        if (AnnotationDataMgr.getInstance().getSignStage() == 2
                || AnnotationDataMgr.getInstance().getSignStage() == 1
            || AnnotationDataMgr.getInstance().getSignStage() == 4) {
            // Asks the select callback rather than this layer's own isAllElementSigned. In stages
            // other than 1, 2 and 4 the button is left as it is.
            boolean value = selectCallback.isAllElementSigned();
            pageControl.showActionBarRightButton(value);
        }
    }

    public void removeAllSvgs() {
        if (svgImage != null) {
            // Clears the page-space list and both clone caches without telling the model or the
            // undo stack.
            svgImage.getElements().clear();
        }
        elementList.clear();
        clonedElements.clear();
        invalidate();
    }
}
