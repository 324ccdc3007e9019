/*
 * Represents a sign-form checkbox drawn as an image whose picture follows its checked state.
 * setChecked switches the local link and href between the checked and empty images supplied by
 * AnnotationDataMgr, and records "1" or "0" under ATTR_CHECK in otherAttributes. How it is drawn
 * depends on the data manager's sign stage, and its bounds are padded. The background paint turns
 * amber when isActive reports the element's id and the box is unchecked. Dragging is refused when
 * it would leave the drawable area.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.HashMap;
import java.util.Map;

import app.io.DisplayNameUtils;

public class SvgSignCheckboxElement extends SvgImageElement {
    public static final String ATTR_CHECK = "sign-checkbox-value";

    public boolean checked;

    @Override
    public void copyWithElement(final SvgElement element) {
        super.copyWithElement(element);
        // Only a checkbox source carries its state over, and it goes through setChecked rather
        // than the field so the image and attribute follow it.
        if (element instanceof SvgSignCheckboxElement) {
            SvgSignCheckboxElement checkbox = (SvgSignCheckboxElement) element;
            setChecked(checkbox.checked);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        // At sign stages 1, 2 and 4 the element is drawn through the parent's drawSelected with
        // the border flag off; at any other stage it is drawn normally.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1 ||
                AnnotationDataMgr.getInstance().getSignStage() == 2 ||
                AnnotationDataMgr.getInstance().getSignStage() == 4) {
            mDrawBorder = false;
            super.drawSelected(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void drawSelected(final Canvas canvas) {
        // The border flag is set here because draw may have left it false.
        mDrawBorder = true;
        super.drawSelected(canvas);
    }

    @Override
    public RectF getBounds() {
        RectF rectF = super.getBounds();
        // Pads the parent's bounds by 15 on every side, so (0,0,40,40) becomes (-15,-15,55,55); a
        // new RectF is built instead of changing the parent's rect object.
        rectF = new RectF(rectF.left - 15, rectF.top - 15, rectF.right + 15, rectF.bottom + 15);
        return rectF;
    }

    @Override
    public int getElementType() {
        return 100;
    }

    @Override
    public Paint getOutboxPaint() {
        // Created once and reused; the color set here is overwritten on every call by the branch
        // below.
        if (mOutboxPaint == null) {
            mOutboxPaint = new Paint();
            mOutboxPaint.setAntiAlias(true);
            mOutboxPaint.setStyle(Paint.Style.FILL);
            mOutboxPaint.setColor(Color.parseColor("#FFC107"));
        }

        // isLocalSigned returns the checked flag, so the box is amber while active and unchecked,
        // and white otherwise.
        if (isActive(getUniqueId()) && !isLocalSigned()) {
            mOutboxPaint.setColor(Color.parseColor("#FFC107"));
        } else {
            mOutboxPaint.setColor(Color.parseColor("#ffffff"));
        }
        return mOutboxPaint;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Sign;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isLocalSigned() {
        return checked;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
        setCacheLargeResourceForRedraw(false);
        String img = checked ? AnnotationDataMgr.getInstance().getCheckCheckedPath() : AnnotationDataMgr.getInstance().getCheckEmptyPath();
        setLocalLink(img);
        setHref(DisplayNameUtils.toHref(img));
        setCacheLargeResourceForRedraw(true);

        Map<String, String> otherAttributes = this.otherAttributes;
        // otherAttributes may start null, so a new map is created and stored on the element before
        // the flag is written.
        if (otherAttributes == null) {
            otherAttributes = new HashMap<>();
            this.otherAttributes = otherAttributes;
        }
        otherAttributes.put(ATTR_CHECK, checked ? "1" : "0");
    }

    @Override
    public void translate(final float distanceX, final float distanceY) {
        // Builds the rect the box would occupy after the move; if a drawable area is set and does
        // not fully contain it, the whole move is dropped rather than clamped.
        RectF rectF = new RectF(x + distanceX, y + distanceY, x + width + distanceX, y + height + distanceY);
        if (AnnotationDataMgr.getInstance().getDrawableRectF() != null &&
                !AnnotationDataMgr.getInstance().getDrawableRectF().contains(rectF)) {
            return;
        }
        super.translate(distanceX, distanceY);
    }

    @Override
    public void translate(final float distanceX, final float distanceY, boolean noOffset) {
        // true goes through the bounded translate above, while false calls the parent's
        // two-argument translate directly and skips the drawable-area check.
        if (noOffset) {
            translate(distanceX, distanceY);
        } else {
            super.translate(distanceX, distanceY);
        }
    }
}
