/*
 * Base for page elements that render to SVG, holding selection, visibility, animation step, undo
 * type and group, and a link to a BinderPageElement. Subclasses supply bounds, SVG text, moving
 * and handle dragging, and hit testing builds on getBounds. Resource hooks default to having none,
 * and setPageElement loads resources only when a subclass reports it has some.
 */
package com.am.svg;

import android.graphics.PointF;
import android.graphics.RectF;

import com.belrazo.binder.ui.annotation.model.BinderPageElement;

import java.util.ArrayList;

public abstract class PageSVGElement implements Cloneable {
    public int mUndoGroup = 0;
    protected BinderPageElement mPageElement = null;
    public boolean mSelected = false;
    public int mAnimationStep = 0;
    public boolean mHidden = false;
    /**
     * Starts null, not kUndoTypeNone.
     */
    public UndoType mUndoType;
    public boolean mResourceUpdated = false;

    public int getUndoGroup() {
        return this.mUndoGroup;
    }

    public void setUndoGroup(int ug) {
        this.mUndoGroup = ug;
    }

    public enum UndoType {
        kUndoTypeNone,
        kUndoTypeAdded,
        kUndoTypeRemoved,
        kUndoTypeUpdate
    }

    public enum DetailTouchPhase {
        TouchNoneEffectHandle,
        TouchUpperLeftHandle,
        TouchUpperMiddleHandle,
        TouchUpperRightHandle,
        TouchMiddleLeftHandle,
        TouchMiddleRightHandle,
        TouchLowerLeftHandle,
        TouchLowerMiddleHandle,
        TouchLowerRightHandle,
        TouchInsideHandle,
        TouchCloseHandle,
        TouchPointAdjustHandle
    }

    public UndoType getUndoType() {
        return this.mUndoType;
    }

    public void setUndoType(UndoType me) {
        this.mUndoType = me;
    }

    /**
     * Copies every state field except mResourceUpdated, and sets mPageElement directly, so
     * loadResources is not triggered as it would be through setPageElement.
     */
    public void copyWithElement(PageSVGElement typeSEItem) {
        this.mSelected = typeSEItem.mSelected;
        this.mAnimationStep = typeSEItem.mAnimationStep;
        this.mHidden = typeSEItem.mHidden;
        this.mUndoType = typeSEItem.mUndoType;
        this.mPageElement = typeSEItem.mPageElement;
        this.mUndoGroup = typeSEItem.mUndoGroup;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same BinderPageElement as this
     * element.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isSelected() {
        return this.mSelected;
    }

    public void setSelected(boolean bSelected) {
        this.mSelected = bSelected;
    }

    public int getAnimationStep() {
        return this.mAnimationStep;
    }

    /**
     * Returns the next step without storing it: with mAnimationStep 2 it returns 3 and the field
     * stays 2.
     */
    public int getAndAddAnimationStep() {
        return this.mAnimationStep + 1;
    }

    public void setAnimationStep(int as) {
        this.mAnimationStep = as;
    }

    public void setAndAddAnimationStep() {
        this.mAnimationStep++;
    }

    public boolean isHidden() {
        return this.mHidden;
    }

    public void setHidden(boolean bHidden) {
        this.mHidden = bHidden;
    }

    public BinderPageElement getPageElement() {
        return this.mPageElement;
    }

    public void setPageElement(BinderPageElement pageElement) {
        this.mPageElement = pageElement;
        // Loading needs both a non-null element and hasResource true; the base hasResource returns
        // false, so only overriding subclasses load here.
        if (this.mPageElement != null && hasResource()) {
            loadResources(pageElement);
        }
    }

    public boolean isResourceUpdated() {
        return this.mResourceUpdated;
    }

    public void setResourceUpdated(boolean bUpdated) {
        this.mResourceUpdated = bUpdated;
    }

    public abstract void dragAdjustByOffset(RectF bounds, float dx, float dy, DetailTouchPhase detailTouchPhase);

    public abstract RectF getBounds();

    /**
     * Base version reports no resources and leaves both lists untouched.
     */
    public boolean getResources(ArrayList<String> filePaths, ArrayList<String> resNames) {
        return false;
    }

    public boolean hasResource() {
        return false;
    }

    public abstract String svgAttributes();

    public abstract String tagGenerate();

    public abstract void translate(float dx, float dy);

    public boolean containsPoint(PointF point) {
        if (point == null) {
            return false;
        }
        // RectF.contains counts the left and top edges but not the right and bottom, and an empty
        // rect contains nothing: bounds (0,0,10,10) take (0,5) but not (10,5).
        return getBounds().contains(point.x, point.y);
    }

    public boolean isBackgroundSVG() {
        return false;
    }

    public boolean checkResourceAvailableFromSDK(String strRes) {
        return false;
    }

    public boolean loadResources(BinderPageElement pageElement) {
        return false;
    }
}
