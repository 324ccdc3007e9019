/*
 * Base type for SVG annotation shapes on a binder page. It holds stroke and fill style, a drawing
 * path, bounds, parent and child links, and signing state, and gives default drawing, hit-testing,
 * cloning and resource loading that subclasses override. Stroke and fill colors come from explicit
 * fields first and otherwise from the StyleSheet parsed out of a style attribute. Groups keep
 * child elements in childrens, and callbacks, the redraw-cache flag, resource loading and click
 * matching are passed down that list. The static handle radius sets the size of the selection
 * circles, the handle hit-test tolerance and the padding of redraw rectangles.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BinderPageElement;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;
import com.belrazo.core.internal.ElementCountCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class SvgElement extends PageSVGElement implements Serializable {
    /**
     * Radius of the outer selection-handle circle, shared by every element; the static block sets
     * it to 16.
     */
    protected static int mSelectOuterCircleR;
    public String svgId;
    public String uniqueId;
    /**
     * Parsed style attribute, used for fill and stroke only when the matching explicit color field
     * is null.
     */
    public StyleSheet styleSheet;
    /**
     * Kept in step with the path by setPath, which stores getBounds including stroke outset.
     */
    public RectF boundingRect;
    public Integer strokeColor;
    public float strokeWidth;
    public Integer strokeAlpha;
    public Paint.Cap strokeCap;
    /**
     * Last ratio given to scale(); multiplies handle circle sizes and redraw padding.
     */
    public float scale;
    public Integer fillColor;
    /**
     * Built lazily: getBounds calls generatePath when this is null.
     */
    protected Path path;
    public boolean deleted;
    protected Map<String, String> otherAttributes;
    public SvgGroupElement parent;
    /**
     * Only this element's own flag; getCacheLargeResourceForRedraw also ORs in every ancestor's
     * value.
     */
    public Boolean cacheLargeResourceForRedraw;
    /**
     * Children of a group; each traversal casts the items to SvgElement.
     */
    public ArrayList childrens;
    public final Paint selectPaint;
    /**
     * Reset to zero when callback-based loading starts, before any child load begins.
     */
    public int loadedCount;
    /**
     * Handle found by the last successful testPointInHandles call.
     */
    protected PointF mSelectedHandle;
    protected Paint mSignPaint;
    /**
     * -1 means no sign-field background is drawn; otherwise holds a SignStatus value.
     */
    protected int mSignStatus;
    protected ModelCallback mModelCallback;
    protected Paint mBackgroundPaint;
    protected Paint mOutboxPaint;
    protected String mPlaceHolder;
    protected String mPlaceHolderFontSize;
    protected SvgSignElement mSvgSignElement;

    /**
     * Defaults give an opaque, round-capped stroke 2 wide at scale 1, with no path, children or
     * extra attributes, and no sign status.
     */
    public SvgElement() {
        this.strokeWidth = 2.0f;
        this.strokeAlpha = Integer.valueOf(255);
        this.strokeCap = Paint.Cap.ROUND;
        this.scale = 1.0f;
        this.path = null;
        this.deleted = false;
        this.otherAttributes = null;
        this.parent = null;
        this.cacheLargeResourceForRedraw = Boolean.valueOf(false);
        this.childrens = null;
        this.selectPaint = new Paint();
        this.loadedCount = 0;
        this.mSignPaint = new Paint();
        this.mSignStatus = -1;
    }

    public abstract ShapeDrawStyle getShapeDrawStyle();

    /**
     * Builds a new anti-aliased fill paint on each call, or returns null when no fill color can be
     * resolved.
     */
    public Paint createFillPaint() {
        Integer fillColor = getFillColor();
        if (fillColor != null) {
            Paint fillPaint = new Paint(1);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
            return fillPaint;
        }
        return null;
    }

    public boolean canDraw() {
        return !isHidden() && !this.deleted;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly; copyWithElement then gives the copy fresh children,
        // attribute map and sign element. The path, bounding rect and style sheet stay shared with
        // the source.
        SvgElement svg = (SvgElement) super.clone();
        if (svg != null) {
            svg.copyWithElement(this);
        }
        return svg;
    }

    /**
     * Returns null if cloning is refused instead of throwing.
     */
    public SvgElement cloneElement() {
        SvgElement svg = null;
        try {
            svg = (SvgElement) clone();
        } catch (CloneNotSupportedException e) {
            return svg;
        }
        return svg;
    }

    public void copyWithElement(SvgElement element) {
        super.copyWithElement(element);
        this.svgId = element.svgId;
        this.uniqueId = element.uniqueId;
        this.styleSheet = element.styleSheet;
        this.boundingRect = element.boundingRect;
        this.strokeColor = element.strokeColor;
        this.strokeAlpha = element.strokeAlpha;
        this.strokeCap = element.strokeCap;
        this.strokeWidth = element.strokeWidth;
        this.fillColor = element.fillColor;
        this.path = element.path;
        this.deleted = element.deleted;
        // Each child is deep-cloned and reparented to this element through a cast, so copying
        // children requires this element to be a SvgGroupElement.
        if (element.childrens != null) {
            this.childrens = new ArrayList();
            Iterator it = element.childrens.iterator();
            while (it.hasNext()) {
                SvgElement s = ((SvgElement) it.next()).cloneElement();
                s.setParent((SvgGroupElement) this);
                this.childrens.add(s);
            }
        }
        if (element.otherAttributes != null) {
            this.otherAttributes = new HashMap(element.otherAttributes);
        } else {
            this.otherAttributes = null;
        }
        this.cacheLargeResourceForRedraw = element.cacheLargeResourceForRedraw;
        // If cloning the sign element fails, the field keeps its current value.
        if (element.mSvgSignElement != null) {
            try {
                this.mSvgSignElement = (SvgSignElement) element.mSvgSignElement.clone();
            } catch (CloneNotSupportedException e) {
            }
        }
    }

    public boolean deleted() {
        return this.deleted;
    }

    @Override
    public void dragAdjustByOffset(RectF bound, float startOffsetX, float startOffsetY, DetailTouchPhase phase) {
    }

    public void draw(Canvas canvas) {
    }

    /**
     * For each handle, draws three concentric circles scaled by scale: a blue ring of radius R, a
     * white disc of radius R-2 and a blue dot of radius 10. With R=16 and scale 1 the radii are
     * 16, 14 and 10. The shared paint is reset each time because the style and color change within
     * one pass.
     */
    public void drawSelectPoint(Canvas canvas) {
        List<PointF> handlers = getHandles();
        if (handlers != null) {
            for (PointF point : handlers) {
                this.selectPaint.setAntiAlias(true);
                this.selectPaint.setAlpha(200);
                this.selectPaint.setStyle(Paint.Style.STROKE);
                this.selectPaint.setColor(Color.BLUE);
                this.selectPaint.setStrokeWidth(2.0f * this.scale);
                canvas.drawCircle(point.x, point.y, ((float) mSelectOuterCircleR) * this.scale, this.selectPaint);
                this.selectPaint.setStyle(Paint.Style.FILL);
                this.selectPaint.setColor(-1);
                canvas.drawCircle(point.x, point.y, ((float) (mSelectOuterCircleR - 2)) * this.scale, this.selectPaint);
                this.selectPaint.setStyle(Paint.Style.FILL);
                this.selectPaint.setColor(Color.BLUE);
                canvas.drawCircle(point.x, point.y, 10.0f * this.scale, this.selectPaint);
            }
        }
    }

    /**
     * Handles are drawn after the shape so they appear on top of it.
     */
    public void drawSelected(Canvas canvas) {
        draw(canvas);
        drawSelectPoint(canvas);
    }

    /**
     * Nothing is drawn while the status is -1. INVALID draws a fill and a 1-wide border, PENDING
     * draws a fill only, and COMPLETED draws a fill and a 2-wide border. Any other value fills
     * with color 0 and outlines it in color 0 at width 1.
     */
    public void drawSignedFieldBackground(Canvas canvas, Rect rect) {
        if (getSignStatus() != -1) {
            int fillColor = 0;
            int edgeColor = 0;
            int edgeWidth = 1;
            switch (getSignStatus()) {
                case SignStatus.INVALID:
                    fillColor = Color.parseColor("#F0F0F5");
                    edgeWidth = 1;
                    edgeColor = Color.parseColor("#C8C8CC");
                    break;
                case SignStatus.PENDING:
                    fillColor = Color.parseColor("#FFC107");
                    edgeWidth = 0;
                    break;
                case SignStatus.COMPLETED:
                    fillColor = Color.parseColor("#FFF8E6");
                    edgeWidth = 2;
                    edgeColor = Color.parseColor("#FFC107");
                    break;
            }
            this.mSignPaint.setStyle(Paint.Style.FILL);
            this.mSignPaint.setColor(fillColor);
            canvas.drawRect(rect, this.mSignPaint);
            // The border pass is skipped when edgeWidth is 0, which happens only for PENDING.
            if (edgeWidth != 0) {
                this.mSignPaint.setStyle(Paint.Style.STROKE);
                this.mSignPaint.setColor(edgeColor);
                this.mSignPaint.setStrokeWidth((float) edgeWidth);
                canvas.drawRect(rect, this.mSignPaint);
            }
        }
    }

    /**
     * Equality depends only on the unique id, which may come from an ancestor. An element whose id
     * resolves to null is equal to nothing, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SvgElement)) {
            return false;
        }
        if (getUniqueId() == null) {
            return false;
        }
        if (getUniqueId().equals(((SvgElement) o).getUniqueId())) {
            return true;
        }
        return false;
    }

    /**
     * Called when parsing ends, so the path exists before the element is drawn or measured.
     */
    public void finishParser() {
        generatePath();
    }

    public void generatePath() {
    }

    public void generateSvgSignElement() {
    }

    /**
     * Created once and then reused, so every caller gets the same instance: a filled anti-aliased
     * paint with alpha 127.
     */
    public Paint getBackgroundPaint() {
        if (this.mBackgroundPaint == null) {
            this.mBackgroundPaint = new Paint(1);
            this.mBackgroundPaint.setStyle(Paint.Style.FILL);
            this.mBackgroundPaint.setColor(-7829368);
            this.mBackgroundPaint.setAlpha(127);
        }
        return this.mBackgroundPaint;
    }

    /**
     * Returns a copy, so callers cannot change the stored rectangle through it.
     */
    public RectF getBoundingRect() {
        return new RectF(this.boundingRect);
    }

    @Override
    public RectF getBounds() {
        // Path bounds are computed exactly, then pushed out by the full stroke width on each side
        // when a stroke color resolves. For example, path bounds 10,10–50,30 with stroke width 2
        // become 8,8–52,32. Without a path the result starts as an empty rectangle at the origin.
        if (this.path == null) {
            generatePath();
        }
        RectF bounds = new RectF();
        if (this.path != null) {
            this.path.computeBounds(bounds, true);
        }
        if (getStrokeColor() != null) {
            bounds.inset(-this.strokeWidth, -this.strokeWidth);
        }
        return bounds;
    }

    /**
     * Rounds the bounds outward and adds the scaled handle radius plus 1 on every side so that
     * handle circles are repainted. With R=16 and scale 1.5 the extra padding is 25.
     */
    public Rect getBoundsForRedraw() {
        Rect rc = new Rect();
        getBounds().roundOut(rc);
        int extra = Math.round(((float) mSelectOuterCircleR) * this.scale) + 1;
        rc.left -= extra;
        rc.top -= extra;
        rc.right += extra;
        rc.bottom += extra;
        return rc;
    }

    public Boolean getCacheLargeResourceForRedraw() {
        if (getParent() != null) {
            // Recurses up the parent chain, so the result is true if this element or any ancestor
            // has the flag set.
            return Boolean.valueOf(this.cacheLargeResourceForRedraw.booleanValue() || getParent().getCacheLargeResourceForRedraw().booleanValue());
        } else {
            return this.cacheLargeResourceForRedraw;
        }
    }

    public List<SvgElement> getChildrens() {
        return this.childrens;
    }

    public int getElementType() {
        return 0;
    }

    /**
     * Precedence: the explicit field, then the style sheet's "fill" entry, then null.
     */
    public Integer getFillColor() {
        if (this.fillColor != null) {
            return this.fillColor;
        }
        if (this.styleSheet != null) {
            return this.styleSheet.getColor("fill");
        }
        return null;
    }

    public List<PointF> getHandles() {
        return null;
    }

    public String getId() {
        return this.svgId;
    }

    public boolean isActive(String uniqueId) {
        // The result depends on the global sign stage. In stage 1 the element is active when no
        // signee is bound to the id, or when that signee equals the assignee. In stage 3 it is
        // never active. In stage 2 it is active only when a current signee exists and matches the
        // id's signee. Any other stage is active.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
            UserObject assignee = AnnotationDataMgr.getInstance().getAssignee();
            UserObject signee = AnnotationDataMgr.getInstance().getSignee(uniqueId);
            if (signee != null) {
                return assignee != null ? assignee.equals(signee) : false;
            } else {
                return true;
            }
        } else if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            return false;
        } else {
            if (AnnotationDataMgr.getInstance().getSignStage() != 2) {
                return true;
            }
            if (AnnotationDataMgr.getInstance().getCurrentSignee() != null) {
                UserObject signee = AnnotationDataMgr.getInstance().getSignee(uniqueId);
                return signee != null && signee.equals(AnnotationDataMgr.getInstance().getCurrentSignee());
            } else {
                return false;
            }
        }
    }

    public boolean isInCanvas() {
        return isRectFInCanvas(getBounds());
    }

    public boolean isLocalSigned() {
        return false;
    }

    public boolean isRectFInCanvas(RectF bounds) {
        // A null drawable area means there is no limit; otherwise the bounds must lie fully inside
        // it.
        if (AnnotationDataMgr.getInstance().getDrawableRectF() == null || AnnotationDataMgr.getInstance().getDrawableRectF().contains(bounds)) {
            return true;
        }
        return false;
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public boolean loadResources(BinderPageElement pageElement) {
        // Every child is loaded with no early exit. The result is true if at least one child
        // reported true, and false when there are no children.
        if (this.childrens == null || this.childrens.size() <= 0) {
            return false;
        }
        Iterator it = this.childrens.iterator();
        boolean result = false;
        while (it.hasNext()) {
            if (((SvgElement) it.next()).loadResources(pageElement)) {
                result = true;
            }
        }
        return result;
    }

    public void moveHandle(float x, float y) {
    }

    /**
     * Handles a click event when this element or one of its direct children has an attribute
     * whose value is "&lt;svgIdentify&gt;.click".
     */
    public boolean onEvent(SVGEvent event) {
        if (event == null || event.svgIdentify == null) {
            return false;
        }
        // The source is recorded before matching, so it is set even when nothing handles the
        // event.
        event.sourceSvg = this;
        String child = null;
        Locale locale = Locale.US;
        if (event.svgIdentify.concat(".click") != null) {
            if (this.otherAttributes != null && this.otherAttributes.size() > 0) {
                // The target value is "<svgIdentify>.click", compared ignoring case. This
                // element's own attributes are checked before its children.
                for (Map.Entry<String, String> entry : this.otherAttributes.entrySet()) {
                    String identify = entry.getKey();
                    String value = entry.getValue();
                    if (value.equalsIgnoreCase(event.svgIdentify.concat(".click"))) {
                        child = identify;
                        break;
                    }
                }
            }
            if (child != null) {
                event.handledSvg = this;
                return true;
            }
            if (this.childrens == null) {
                return false;
            }
            // Only direct children are checked, in list order, and the first child with a matching
            // attribute becomes the handler.
            Iterator it = this.childrens.iterator();
            while (it.hasNext()) {
                SvgElement svg = (SvgElement) it.next();
                if (svg.getOtherAttributes() != null) {
                    for (Map.Entry<String, String> entry2 : svg.getOtherAttributes().entrySet()) {
                        String identify2 = entry2.getKey();
                        String value2 = entry2.getValue();
                        if (value2.equalsIgnoreCase(event.svgIdentify + ".click")) {
                            child = identify2;
                            break;
                        }
                    }
                }
                if (child != null) {
                    event.handledSvg = svg;
                    return true;
                }
            }
        }
        return false;
    }

    public String otherSVGAttributeString() {
        return "";
    }

    public void rotate(int degree) {
    }

    /**
     * The scale is replaced while the stroke width is multiplied, so stroke changes accumulate.
     * Calling scale(2) twice leaves scale at 2 but takes stroke width from 2 to 4 to 8.
     */
    public void scale(float ratio) {
        this.scale = ratio;
        this.strokeWidth *= ratio;
    }

    public void scaleWithFixedCenter(float ratio) {
    }

    public void setBoundingRect(RectF boundingRect) {
        this.boundingRect = boundingRect;
    }

    public void setCacheLargeResourceForRedraw(boolean value) {
        // The value is pushed down recursively to every descendant.
        this.cacheLargeResourceForRedraw = Boolean.valueOf(value);
        if (getChildrens() != null) {
            Iterator it = this.childrens.iterator();
            while (it.hasNext()) {
                ((SvgElement) it.next()).setCacheLargeResourceForRedraw(value);
            }
        }
    }

    public void setChildens(ArrayList<SvgElement> childrens) {
        this.childrens = childrens;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFillColor(Integer fillColor) {
        this.fillColor = fillColor;
    }

    public void setId(String id) {
        this.svgId = id;
    }

    public void setModelCallback(ModelCallback callback) {
        // Propagated recursively so that every descendant reports to the same callback.
        this.mModelCallback = callback;
        if (this.childrens != null) {
            Iterator it = this.childrens.iterator();
            while (it.hasNext()) {
                ((SvgElement) it.next()).setModelCallback(callback);
            }
        }
    }

    public void setOtherAttributes(Map<String, String> otherAttributes) {
        this.otherAttributes = otherAttributes;
    }

    @Override
    public void setPageElement(BinderPageElement element) {
        // Children start loading their resources as soon as a page element is assigned.
        super.setPageElement(element);
        if (this.childrens != null) {
            loadResources(element);
        }
    }

    public void setParent(SvgGroupElement parent) {
        this.parent = parent;
    }

    public void setPath(Path path) {
        this.path = path;
        // An existing rectangle is updated in place, so anyone holding the field sees the change.
        // A null path empties it.
        if (this.boundingRect == null) {
            this.boundingRect = new RectF();
        }
        if (path != null) {
            this.boundingRect.set(getBounds());
        } else {
            this.boundingRect.setEmpty();
        }
    }

    public void setSignStatus(int mSignStatus) {
        this.mSignStatus = mSignStatus;
    }

    public void setStrokeAlpha(Integer strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
    }

    public void setStrokeCap(Paint.Cap strokeCap) {
        this.strokeCap = strokeCap;
    }

    public void setStrokeColor(Integer strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStyle(String styleAttribute) {
        this.styleSheet = new StyleSheet(styleAttribute);
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String svgAttributes() {
        return "";
    }

    @Override
    public String tagGenerate() {
        return "";
    }

    /**
     * The hit tolerance is twice the handle radius and does not depend on scale: with R=16, any
     * point within 32 of a handle matches. The first matching handle in list order is recorded.
     */
    public boolean testPointInHandles(PointF p) {
        List<PointF> handlers = getHandles();
        if (handlers != null) {
            for (PointF point : handlers) {
                if (((float) Math.sqrt(Math.pow((double) (p.x - point.x), 2.0d) + Math.pow((double) (p.y - point.y), 2.0d))) <= ((float) (mSelectOuterCircleR * 2))) {
                    this.mSelectedHandle = point;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests against the bounding box, so points in the box's empty corners around a curved or
     * diagonal shape also count as hits.
     */
    public boolean testPointInPath(float x, float y) {
        return getBounds().contains(x, y);
    }

    @Override
    public String toString() {
        return "uniqueId = " + getUniqueId() + ", " + getType();
    }

    @Override
    public void translate(float tx, float ty) {
    }

    /**
     * All-or-nothing: the move is undone as a whole if the new bounds leave the drawable area,
     * with no clamping to the edge.
     */
    public void translateWithLimit(float tx, float ty) {
        translate(tx, ty);
        if (!isInCanvas()) {
            translate(-tx, -ty);
        }
    }

    public void translate(float tx, float ty, boolean withoutLimit) {
        translate(tx, ty);
    }

    public Type getType() {
        return Type.svgPath;
    }

    public void loadResources(Interactor.Callback<Void> callback) {
        // With no children the callback completes at once with null. Otherwise each child gets its
        // own ElementCountCallback built from this element and the outer callback.
        if (this.childrens == null || this.childrens.size() <= 0) {
            callback.onCompleted(null);
            return;
        }
        this.loadedCount = 0;
        Iterator it = this.childrens.iterator();
        while (it.hasNext()) {
            ((SvgElement) it.next()).loadResources(new ElementCountCallback(this, callback));
        }
    }

    /**
     * Created once and then reused, so every caller shares the same filled anti-aliased paint.
     */
    public Paint getOutboxPaint() {
        if (this.mOutboxPaint == null) {
            this.mOutboxPaint = new Paint(1);
            this.mOutboxPaint.setStyle(Paint.Style.FILL);
            this.mOutboxPaint.setColor(-16711681);
        }
        return this.mOutboxPaint;
    }

    public Path getPath() {
        return this.path;
    }

    public SvgGroupElement getParent() {
        return this.parent;
    }

    public int getSignStatus() {
        return this.mSignStatus;
    }

    public Integer getStrokeAlpha() {
        return this.strokeAlpha;
    }

    public Paint.Cap getStrokeCap() {
        return this.strokeCap;
    }

    public Integer getStrokeColor() {
        if (this.strokeColor != null) {
            return this.strokeColor;
        }
        if (this.styleSheet != null) {
            return this.styleSheet.getColor("stroke");
        }
        return null;
    }

    /**
     * Builds a new paint on each call. The alpha is set after the color, so strokeAlpha replaces
     * whatever alpha the resolved color carried.
     */
    public Paint getStrokePaint() {
        Integer color = getStrokeColor();
        if (color != null) {
            Paint strokePaint = new Paint(1);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(color.intValue());
            strokePaint.setStrokeWidth(this.strokeWidth);
            strokePaint.setAlpha(this.strokeAlpha.intValue());
            strokePaint.setStrokeCap(this.strokeCap);
            return strokePaint;
        }
        return null;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public StyleSheet getStyles() {
        return this.styleSheet;
    }

    public SvgSignElement getSvgSignElement() {
        return this.mSvgSignElement;
    }

    public String getUniqueId() {
        // A missing id is inherited recursively from the nearest ancestor that has one.
        if (this.uniqueId == null && getParent() != null) {
            return getParent().getUniqueId();
        }
        return this.uniqueId;
    }

    public Map<String, String> getOtherAttributes() {
        return this.otherAttributes;
    }

    static {
        // Sets the default outer handle radius used for drawing, hit-testing and redraw padding.
        mSelectOuterCircleR = 16;
    }

    public enum Type {
        svgGroup,
        svgPath,
        svgRect,
        svgCircle,
        svgEllipse,
        svgLine,
        svgPolyline,
        svgPolygon,
        svgText,
        svgImage,
        svgAudio
    }

    /**
     * Status codes that drawSignedFieldBackground handles; -1 stored in mSignStatus means there is
     * no status.
     */
    public interface SignStatus {
        public static final int COMPLETED = 2;
        public static final int INVALID = 0;
        public static final int PENDING = 1;
    }

    public static class SVGEvent {
        public SVGEventType eventType;
        public boolean handled;
        public SvgElement handledSvg;
        public PointF location;
        public SvgElement sourceSvg;
        public String svgIdentify;
        public View view;

        public enum SVGEventType {
            SVG_EVENT_TYPE_TAP
        }

        /**
         * Creates a tap event with no identifier; the caller must set svgIdentify, or onEvent
         * returns false.
         */
        public static SVGEvent event() {
            SVGEvent event = new SVGEvent();
            event.eventType = SVGEventType.SVG_EVENT_TYPE_TAP;
            event.handled = false;
            event.handledSvg = null;
            event.sourceSvg = null;
            event.view = null;
            event.svgIdentify = null;
            return event;
        }
    }

    public static class StyleSheet implements Serializable {
        public final HashMap attributes;

        /**
         * Splits on ';' and takes each "key:value" pair, falling back to "key=value". Pieces that
         * split into anything other than two parts are dropped, and later keys overwrite earlier
         * ones. For example, "fill:#fff;stroke=red;x" yields only fill and stroke.
         */
        public StyleSheet(String attrString) {
            this.attributes = new HashMap();
            if (attrString != null) {
                for (String s : attrString.split(";")) {
                    String[] subs = s.split(":");
                    if (subs.length == 2) {
                        this.attributes.put(subs[0].trim(), subs[1].trim());
                    } else {
                        subs = s.split("=");
                        if (subs.length == 2) {
                            this.attributes.put(subs[0].trim(), subs[1].trim());
                        }
                    }
                }
            }
        }

        /**
         * Alpha is dropped. Null becomes rgb(0,0,0), and an opaque 0xFF102030 becomes
         * rgb(16,32,48).
         */
        public static String color2SVGColor(Integer color) {
            if (color == null) {
                return "rgb(0,0,0)";
            }
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            Locale locale = Locale.US;
            return "rgb(" + r + "," + g + "," + b + ")";
        }

        /**
         * Accepts '#' hex, rgb(...) and rgba(...) values. Missing keys, other formats and parse
         * errors all return null.
         */
        public Integer getColor(String key) {
            String colorString = (String) this.attributes.get(key);
            if (colorString == null) {
                return null;
            }
            int color;
            if (colorString.startsWith("#")) {
                try {
                    // The digits are parsed as one hex number with no short-form expansion.
                    // "#FF0000" gives 0xFF0000, which is then made opaque as 0xFFFF0000, and
                    // "#fff" gives 0xFFF. An eight-digit value above 7FFFFFFF overflows int
                    // parsing and returns null.
                    color = Integer.parseInt(colorString.substring(1), 16);
                    // colors without an alpha component are made opaque
                    if ((color & -16777216) == 0) {
                        color |= 0xff000000;
                    }
                    return Integer.valueOf(color);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (colorString.startsWith("rgb(")) {
                // Strips the prefix, the closing parenthesis and whitespace before splitting.
                // "rgb(255, 0, 10)" gives 0xFFFF000A. Components are not range-checked, so values
                // above 255 spill into neighboring bytes.
                String string = colorString.substring(4).replace(")", "").replace(" ", "").replace("\t", "").replace("\n", "");
                try {
                    String[] subs = string.split(",");
                    if (subs.length != 3) {
                        return null;
                    }
                    color = Integer.parseInt(subs[0], 10);
                    int g = Integer.parseInt(subs[1], 10);
                    int b = (color << 16) | (g << 8);
                    color = Integer.parseInt(subs[2], 10) | b;
                    if ((color & -16777216) == 0) {
                        color |= 0xff000000;
                    }
                    return Integer.valueOf(color);
                } catch (NumberFormatException e2) {
                    return null;
                }
            } else if (!colorString.startsWith("rgba(")) {
                return null;
            } else {
                // Alpha must be an integer from 0 to 255 and goes into the top byte.
                // "rgba(0,0,255,128)" gives 0x800000FF, while a decimal alpha such as 0.5 fails to
                // parse and returns null.
                String string = colorString.substring(5).replace(")", "").replace(" ", "").replace("\t", "").replace("\n", "");
                try {
                    String[] subs = string.split(",");
                    if (subs.length != 4) {
                        return null;
                    }
                    int r = Integer.parseInt(subs[0], 10);
                    int g = Integer.parseInt(subs[1], 10);
                    int b = Integer.parseInt(subs[2], 10);
                    int a = Integer.parseInt(subs[3], 10);
                    return Integer.valueOf(((((a << 24) | (r << 16)) | (g << 8)) | b) | 0);
                } catch (NumberFormatException e3) {
                    return null;
                }
            }
        }

        public String getStyle(String key) {
            return (String) this.attributes.get(key);
        }
    }
}
