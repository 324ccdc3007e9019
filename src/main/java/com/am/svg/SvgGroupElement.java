/*
 * Groups child SvgElements and draws and serializes them as one unit, turned by a rotation and
 * scaled uniformly about the center of the children's union bounds. originalRectBeforeTranslate
 * computes that union. applayDrawMatrix, getBounds and tagGenerate each take their pivot from it,
 * so the pivot follows the children. centerPt is shared state: getBounds and tagGenerate overwrite
 * it, and translate shifts it. Resource queries delegate to each child and merge what the children
 * report.
 */
package com.am.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SvgGroupElement extends SvgElement
{
    public SvgGroupElement()
    {
        super();
        // Zero rotation and scale 1 make the group draw its children unchanged.
        this.rotation = 0;
        this.centerPt = new PointF();
        this.scale = 1;
    }

    public float rotation;

    public float scale;            //支持缩放

    protected PointF centerPt;


    /**
     * Translating to the center, scaling, rotating and translating back maps a point p to center +
     * scale·R(p − center). For example, scale 2, rotation 0 and center (10,10) map (12,10) to
     * (14,10).
     */
    public void applayDrawMatrix(Canvas c)
    {
        RectF rectF = this.originalRectBeforeTranslate();
        PointF centerPt = new PointF(rectF.centerX(), rectF.centerY());
        c.translate(centerPt.x, centerPt.y);
        c.scale(scale, scale);
        c.rotate(rotation);
        c.translate(-centerPt.x, -centerPt.y);
    }

    public void copyWithElement(SvgElement o)
    {
        if (o != null)
        {
            if (o instanceof SvgGroupElement)
            {
                SvgGroupElement group = (SvgGroupElement) o;
                // Fields are copied only when o is a group, so any other element leaves this one
                // untouched, base fields included. centerPt is copied into a new PointF so the two
                // groups do not share one point.
                super.copyWithElement(o);
                this.rotation = group.rotation;
                this.centerPt = new PointF(group.centerPt.x, group.centerPt.y);
                this.scale = group.scale;
            }
        }
    }

    public void draw(Canvas c)
    {
        this.draw(c, false);
    }

    public Bitmap generateImageWithNoRotation()
    {
        return null;
    }

    @Override
    public RectF getBoundingRect()
    {
        return this.getBounds();
    }

    @Override
    public RectF getBounds()
    {
        // The matrix rotates about the origin, translates and then scales, and mapRect returns the
        // axis-aligned box of the rotated corners. Only that box's width and height are kept and
        // re-centered on the children's center. For example, 100×50 at 90° and scale 1 gives a
        // 50×100 box; scale 2 gives 100×200.
        RectF originalRect = this.originalRectBeforeTranslate();
        RectF rotatedRect = new RectF();
        Matrix rotateM = new Matrix();
        rotateM.postRotate(rotation);
        // Calling getBounds also overwrites centerPt with the children's current center.
        this.centerPt.x = originalRect.centerX();
        this.centerPt.y = originalRect.centerY();
        rotateM.postTranslate(centerPt.x, centerPt.y);
        rotateM.postScale(scale, scale);

        rotateM.mapRect(rotatedRect, originalRect);

        float width2 = rotatedRect.width();
        float height2 = rotatedRect.height();
        RectF newRect = new RectF(centerPt.x - width2 / 2, centerPt.y - height2 / 2, centerPt.x + width2 / 2, centerPt.y + height2 / 2);

        return newRect;
    }

    public PointF getCenterPt()
    {
        return centerPt;
    }

    public boolean getResources(ArrayList<String> aList, ArrayList<String> b)
    {
        // Returns false when either list is null or there are no children. Each child fills fresh
        // lists, and its first list is merged only when it put something in the second. The result
        // is true whenever b is non-empty, which includes entries b already held.
        if (aList != null && b != null && this.getChildrens() != null && this.getChildrens().size() != 0)
        {
            List<SvgElement> childrens = this.getChildrens();
            for (SvgElement element : childrens)
            {
                ArrayList<String> aList1 = new ArrayList<String>();
                ArrayList<String> b1 = new ArrayList<String>();
                element.getResources(aList1, b1);
                if (b1.size() > 0)
                {
                    aList.addAll(aList1);
                    b.addAll(b1);
                }
            }
            if (b.size() > 0)
            {
                return true;
            }
        }
        return false;
    }

    public float getRotation()
    {
        return rotation;
    }

    public float getScale()
    {
        return scale;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle()
    {
        return ShapeDrawStyle.None;
    }

    @Override
    public Type getType()
    {
        return Type.svgGroup;
    }

    public Boolean hasAudioObject()
    {
        Boolean outBool = Boolean.FALSE;

        // Only direct children are checked; a null child list would throw here.
        List<SvgElement> childrens = this.getChildrens();
        for (SvgElement element : childrens)
        {
            if (element instanceof SvgAudioElement)
            {
                outBool = Boolean.TRUE;
                break;
            }
        }
        return outBool;
    }

    public boolean hasResource()
    {
        ArrayList<String> stringArrayList = new ArrayList<String>();
        ArrayList<String> stringArrayList1 = new ArrayList<String>();
        getResources(stringArrayList, stringArrayList1);
        // The first list is tested, but getResources fills it only from children that also filled
        // the second list.
        if (stringArrayList.size() > 0)
        {
            return true;
        }
        return false;
    }

    public RectF originalRectBeforeTranslate()
    {
        // RectF.union ignores empty bounds and adopts the first non-empty one, so the all-zero
        // start does not stretch the box to the origin. With no usable children the result stays
        // 0,0,0,0.
        RectF originalRect = new RectF();
        List<SvgElement> childrens = getChildrens();
        for (SvgElement ele : childrens)
        {
            try
            {
                if (!(ele instanceof SvgAudioElement))
                {
                    RectF bound = ele.getBounds();
                    originalRect.union(bound);
                }
            }
            catch (Exception e)
            {
                // children whose bounds cannot be computed are skipped
            }
        }
        return originalRect;
    }

    @Override
    public String otherSVGAttributeString()
    {
        if (otherAttributes != null && otherAttributes.size() != 0)
        {
            // The transform entry is removed from the map itself because tagGenerate writes its
            // own transform. The first pair gets a leading space, and every pair ends with one.
            otherAttributes.remove("transform");
            if (otherAttributes.size() == 0)
            {
                return "";
            }
            Boolean isfirst = Boolean.TRUE;
            StringBuffer buffer = new StringBuffer();
            for (Map.Entry mapE : otherAttributes.entrySet())
            {
                Object key = mapE.getKey();
                Object value = mapE.getValue();
                if (isfirst)
                {
                    isfirst = Boolean.FALSE;
                    buffer.append(String.format(Locale.US, " %s=\"%s\" ", key, value));
                }
                else
                {
                    buffer.append(String.format(Locale.US, "%s=\"%s\" ", key, value));
                }
            }
            return buffer.toString();
        }
        return "";
    }

    public void setCenterPt(PointF centerPt)
    {
        this.centerPt = centerPt;
    }

    public void setRotation(float rotation)
    {
        this.rotation = rotation;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public void startAnimation()
    {

    }

    public void stopAnimation()
    {

    }

    @Override
    public String tagGenerate()
    {
        StringBuffer buffer0 = new StringBuffer("<g ");

        String otheratt = this.otherSVGAttributeString();
        if (otheratt.length() > 0)
        {
            buffer0.append(otheratt);
        }

        // The center is recomputed from the children and stored before the transform is written.
        RectF rectF = this.originalRectBeforeTranslate();
        this.setCenterPt(new PointF(rectF.centerX(), rectF.centerY()));

        // rotate turns about the center. Then translate by c·(1−s) and scale(s) together scale
        // about the center: with center (100,50) and s=2, the point (100,50) maps to
        // 2·100−100=100, 2·50−50=50. This matches what applayDrawMatrix draws, since a rotation
        // and a uniform scale about one point commute.
        String contflip = String.format(Locale.US, " transform=\"rotate(%.3f, %.3f, %.3f) translate(%.3f, %.3f) scale(%.3f)\""
                , this.getRotation(), this.getCenterPt().x, this.getCenterPt().y, this.getCenterPt().x * (1.0 - this.getScale()), this
                        .getCenterPt().y * (1.0 - this.getScale()), this.getScale());
        buffer0.append(contflip);

        if (this.getId() != null && this.getId().length() > 0)
        {
            buffer0.append(" id=\"").append(this.getId()).append("\" ");
        }
        buffer0.append(">");

        if (this.getChildrens() != null && this.getChildrens().size() > 0)
        {
            List<SvgElement> childrens = this.getChildrens();
            for (SvgElement element : childrens)
            {
                String childString = element.tagGenerate();
                if (childString != null && childString.length() != 0)
                {
                    buffer0.append(childString);
                }
            }
        }

        // Child tags are joined with no separator, and null or empty ones are skipped.
        buffer0.append(" </g>");

        return buffer0.toString();
    }

    public SvgAudioBubbleElement toAudioBubble()
    {
        SvgAudioBubbleElement bubbleElement = new SvgAudioBubbleElement();
        bubbleElement.copyWithElement(this);
        return bubbleElement;
    }

    @Override
    public void translate(float tx, float ty)
    {
        // Children are shifted too, so a pivot recomputed from their bounds moves by the same
        // offset.
        this.centerPt = new PointF(this.centerPt.x + tx, this.centerPt.y + ty);
        List<SvgElement> childrens = this.getChildrens();
        for (SvgElement element : childrens)
        {
            element.translate(tx, ty);
        }
    }

    public void draw(Canvas cs, boolean selected)
    {
        if (!canDraw())
        {
            return;
        }

        // save and restore keep the group's matrix from leaking into whatever is drawn after the
        // group.
        cs.save();
        this.applayDrawMatrix(cs);

        List<SvgElement> childrens = this.getChildrens();
        for (SvgElement ele : childrens)
        {
            // Each child is drawn unhidden whatever its own flag says, and the flag is restored
            // afterward. Image children go through drawSelected with their background paint when
            // selected is true.
            boolean isChildrenHidden = ele.isHidden();
            ele.setHidden(false);
            if (ele.getShapeDrawStyle() == ShapeDrawStyle.Image && selected)
            {
                ((SvgImageElement) ele).drawSelected(cs, ele.getBackgroundPaint());
            }
            else
            {
                ele.draw(cs);
            }
            ele.setHidden(isChildrenHidden);
        }

        cs.restore();

    }

}
