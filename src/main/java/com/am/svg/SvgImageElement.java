/*
 * Models an SVG image element: it keeps the box, rotation and centre, resolves href to a local
 * file, and draws that file's bitmap rotated about the centre. generatePath computes the rotated
 * bounding box and, when aspect ratio is kept, the fitted mActual* bounds that draw and
 * finalTheSize use. The mutators translate, scale, scaleWithFixedCenter and rotate all change the
 * box, then call updateCenterPt before generatePath, because draw and tagGenerate read centerPt.
 * They also keep any companion sign element's box in step. setCacheLargeResourceForRedraw decides
 * whether a decoded bitmap is kept in cachedBitmap or recycled after each draw.
 */
package com.am.svg;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BinderPageElement;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Coordinates are in page units; x and y are the unrotated top-left corner, and rotation is in
 * degrees about centerPt.
 */
public class SvgImageElement extends SvgElement {
    protected String href;
    protected String localLink;
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    public int rotation;
    public PointF centerPt = new PointF();
    // bounds after rotation and the keep-ratio adjustment
    protected float mActualX;
    protected float mActualY;
    protected float mActualWidth;
    protected float mActualHeight;
    /**
     * Holds a decoded bitmap only while resource caching is on; otherwise draw recycles each
     * bitmap it decodes.
     */
    public Bitmap cachedBitmap = null;

    protected Paint mPaint;
    protected Paint mStrokePaint;

    protected boolean mKeepRatio = false;
    protected boolean mDrawBorder = false;

    public SvgImageElement()
    {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
    }
    /**
     * Returns the text after the last dot, e.g. "photo.png" gives "png"; "noext", "file." and null
     * all give "".
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot >-1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }
    /**
     * Shifts the box without resizing it: left and top are clamped first, then right and bottom.
     * An element larger than the scope ends up past its left or top edge; with a scope of 0..100,
     * x=-10 and width=120, x becomes 0 and then -20. centerPt and the path are not updated here.
     */
    public void adjustSizeToMakeItInScope()
    {
        RectF scopeRectF = AnnotationDataMgr.getInstance().getDrawableRectF();
        float newX = x;
        float newY = y;
        if(scopeRectF.left>newX)
        {
            newX = scopeRectF.left;
            this.x = newX;
        }
        if(scopeRectF.top>newY)
        {
            newY = scopeRectF.top;
            this.y = newY;
        }
        // Compares against newX, which is the already clamped left edge, so a box pushed right can
        // then be pulled back left.
        if(newX+this.width>scopeRectF.right)
        {
            this.x = scopeRectF.right - this.width;
        }
        if(newY+this.height>scopeRectF.bottom)
        {
            this.y = scopeRectF.bottom - this.height;
        }
    }

    public final void updateCenterPt() {
        centerPt.x = this.x + width/2;
        centerPt.y = this.y + height/2;
    }

    @Override
    public void copyWithElement(SvgElement element) {
        super.copyWithElement(element);
        SvgImageElement svg = (SvgImageElement)element;
        this.x = svg.x;
        this.y = svg.y;
        this.width = svg.width;
        this.height = svg.height;
        this.rotation = svg.rotation;
        // A new PointF is made so the two elements do not share one mutable centre; cachedBitmap,
        // the mActual* bounds and mDrawBorder are not copied.
        this.centerPt = new PointF(svg.centerPt.x, svg.centerPt.y);
        this.href = svg.href;
        this.localLink = svg.localLink;
        this.mKeepRatio = svg.mKeepRatio;
    }

    @Override
    public String tagGenerate() {
        Locale locale = Locale.US;
        StringBuffer sb = new StringBuffer();

        // Values are truncated by the int casts, e.g. x=10.9 is written as 10; rotation is written
        // about the stored centre, not about the rotated box.
        sb.append(String.format(locale, "<image x=\"%d\" y=\"%d\" width=\"%d\" height=\"%d\" preserveAspectRatio=\"none\" transform=\"rotate(%d, %d, %d)\" ",
                        (int) x, (int) y, (int) width, (int) height, rotation,
                        (int)centerPt.x, (int)centerPt.y));


        sb.append(svgAttributes());
        sb.append("xlink:href=\"");
        sb.append(href == null ? "" : href);
        sb.append("\"");
        // This call also removes from otherAttributes any keys that were just written above.
        String extAttr = this.otherSVGAttributeString();
        if(extAttr.length()>0) {
            sb.append(" ");
            sb.append(extAttr);
        }
        sb.append("/>");

        return sb.toString();
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas,false,null);
    }

    public void drawSelected(Canvas canvas, Paint paint) {
        draw(canvas,true,paint);
    }

    @Override
    public void drawSelected(Canvas canvas) {
        draw(canvas, true, getOutboxPaint());
    }

    @SuppressLint("NewApi")
    public boolean fileIsExists(String strFile)
    {
        if(TextUtils.isEmpty(strFile))
        {
            return false;
        }

        File f=new File(strFile);
        return f.exists();
    }
    /**
     * Resolves the file if needed, decodes or reuses the bitmap, then draws it in a frame
     * translated to the centre and rotated. When isSelected is true, paint is used for a highlight
     * rectangle drawn under the bitmap.
     */
    public void draw(Canvas canvas, boolean isSelected, Paint paint) {
        if (canvas == null) {
            return;
        }
        // A stale path whose file has disappeared is re-resolved from this element's page element,
        // or else from its parent's.
        if(localLink == null || !fileIsExists(localLink)) {
            // resolve the local path of the resource from the page element
            if (getPageElement() != null) {
                localLink = this.getPageElement().getResourcePath(this.href);
            } else if (getParent() != null && getParent().getPageElement() != null) {
                localLink = this.getParent().getPageElement().getResourcePath(this.href);
            }
        }
        if (!fileIsExists(localLink)&&!fileIsExists(localLink)) {
            // Returns before canvas.save, so no restore is owed on this path.
            return;
        }

        canvas.save();
        Bitmap bitmap = null;

        if (localLink != null) {
            if (cachedBitmap == null ||cachedBitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeFile(localLink);
            } else {
                bitmap = cachedBitmap;
            }
        }
        if (bitmap != null) {
            Rect rectSrc = new Rect(0,0,bitmap.getWidth(), bitmap.getHeight());
            Rect rectDst = null;

            if(mKeepRatio){
                // The destination is relative to the centre because the canvas is translated there
                // first. With x=100, y=50, width 200, height 100 and centre (200,100), the
                // rectangle is (-100,-50,100,50).
                rectDst = new Rect((int)(mActualX - getCenterPt().x), (int)(mActualY - getCenterPt().y), (int)mActualWidth + (int)(mActualX - getCenterPt().x), (int)mActualHeight + (int)(mActualY - getCenterPt().y));
            } else {
                rectDst = new Rect((int)(x - getCenterPt().x), (int)(y - getCenterPt().y), (int)getWidth() + (int)(x - getCenterPt().x), (int)getHeight() + (int)(y - getCenterPt().y));
            }
            canvas.translate(getCenterPt().x, getCenterPt().y);
            canvas.rotate(getRotation());
            if (isSelected) {
                // The highlight extends 5 units past each edge and is drawn before the bitmap, so
                // only a 5-unit margin of it stays visible.
                canvas.drawRect(rectDst.left-5,rectDst.top-5,rectDst.right+5,rectDst.bottom+5,paint);
                if(this.getStrokePaint()!=null&&mDrawBorder){
                    canvas.drawRoundRect(new RectF(rectDst), 3, 3, this.getStrokePaint());
                }
            }
            canvas.drawBitmap(bitmap, rectSrc, rectDst, mPaint);
            // cache the bitmap if needed
            if ((getCacheLargeResourceForRedraw()) && (cachedBitmap != bitmap))  // this bitmap was just decoded
            {
                cachedBitmap = bitmap;
            }
            // a bitmap that is not cached is recycled right after drawing
            if ((cachedBitmap != bitmap) && (!bitmap.isRecycled())) {
                bitmap.recycle();
            }
        }

        // Undoes the translate and rotate so later elements draw in page coordinates.
        canvas.restore();
    }

    /**
     * Makes the displayed size from the last generatePath the stored geometry, so later
     * serialisation and hit paths use the fitted size.
     */
    public void finalTheSize(){
        this.x = mActualX;
        this.y = mActualY;
        this.width = mActualWidth;
        this.height = mActualHeight;
        updateCenterPt();
        generatePath();
    }
    @Override
    public void generatePath() {
        if (path == null) {
            path = new Path();
        } else {
            path.rewind();
        }

        RectF rectF = new RectF(x,y,x+width,y+height);
        PointF rotateCenter = new PointF(rectF.centerX(), rectF.centerY());
        Matrix matrix = new Matrix();
        // The matrix rotates about the origin, which is why the box is recentred on rotateCenter
        // afterwards and only its size is kept.
        matrix.postRotate(getRotation());
        matrix.mapRect(rectF);
        float theRealWidth = rectF.width();
        float theRealHeight = rectF.height();

        rectF.left = rotateCenter.x-theRealWidth/2.0f;
        rectF.top = rotateCenter.y-theRealHeight/2.0f;
        rectF.right = rectF.left+theRealWidth;
        rectF.bottom = rectF.top+theRealHeight;

        path.addRect(rectF, Path.Direction.CCW);
        mActualX = x;
        mActualY = y;
        mActualWidth = theRealWidth;
        mActualHeight = theRealHeight;

        Bitmap bm = null;
        // Without a usable cache this decodes the file just to read its pixel size.
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            bm = BitmapFactory.decodeFile(localLink);
        } else {
            bm = cachedBitmap;
        }
        if(bm!=null) {
            if(mKeepRatio)
            {
                // The smaller ratio is taken so the whole bitmap fits inside the box. A 200x100
                // box with a 400x400 bitmap gives ratios 0.5 and 0.25, so the image becomes
                // 100x100.
                float ratioX = theRealWidth/ bm.getWidth();
                float ratioY = theRealHeight/ bm.getHeight();
                float ratio = ratioX;
                if(ratioX>ratioY){
                    ratio = ratioY;
                }

                mActualWidth = ratio*bm.getWidth();
                mActualHeight = ratio*bm.getHeight();
                mActualX = x;
                mActualY = y;

            }
        }
        setPath(path);
    }


    @Override
    public void generateSvgSignElement() {
        //to put svg
        SvgSignElement svgSign =  new SvgSignElement(this);
        svgSign.setX(x);
        svgSign.setY(y);
        svgSign.setWidth(width);
        svgSign.setHeight(height);
        svgSign.setAlign("center");
        svgSign.generatePath();

        svgSign.setFillColor(     Color.parseColor("#646466"));
        svgSign.setStrokeWidth(0);
        svgSign.setWeight(AnnotationDataMgr.getInstance().getLabelFontSize());
        switch (this.getElementType()){
            case 60: {
                svgSign.setContents(AnnotationDataMgr.getInstance().getLabelSignature());
                break;
            }
            case 70:{
                svgSign.setContents(AnnotationDataMgr.getInstance().getLabelInitials());
                break;
            }
        }
        mSvgSignElement = svgSign;
    }

    public PointF getCenterPt() {
        return this.centerPt;
    }

    public float getHeight() {
        return height;
    }

    public String getHref() {
        return href;
    }

    public String getLocalLink() {
        return localLink;
    }

    public int getRotation() {
        return rotation;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Image;
    }

    @Override
    public Paint getStrokePaint(){
        if(AnnotationDataMgr.getInstance().getSignStage()==0) return null;
        if(mStrokePaint==null){
            mStrokePaint = new Paint();
            mStrokePaint.setAntiAlias(true);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeWidth(2*AnnotationDataMgr.getInstance().getDensity());
            mStrokePaint.setColor(Color.parseColor("#5252E5"));

        }

        if(isActive(this.getUniqueId())){
            mStrokePaint.setStrokeWidth(2*AnnotationDataMgr.getInstance().getDensity());
            mStrokePaint.setColor(Color.parseColor("#5252E5"));
        }else{
            mStrokePaint.setStrokeWidth(1*AnnotationDataMgr.getInstance().getDensity());
            mStrokePaint.setColor(Color.parseColor("#C8C8C8"));

        }
        return mStrokePaint;
    }

    @Override
    public Type getType() {
        return Type.svgImage;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public boolean getResources(ArrayList<String> links, ArrayList<String> localPaths) {
        if (links != null && localPaths != null) {
            if (localLink != null && href != null) {
                if (new File(localLink).exists()){
                    links.add(href);
                    localPaths.add(localLink);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasResource() {
        return true;
    }

    @Override
    public boolean loadResources(BinderPageElement resElement) {
        // localLink is overwritten with whatever the page element returns, and true means only
        // that the result is non-empty.
        if(href!=null&&resElement!=null){
            localLink = resElement.getResourcePath(href);
            if(!TextUtils.isEmpty(localLink)){
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadResources(final Interactor.Callback<Void> callback) {
        ModelCallback modelCallback=mModelCallback;
        if (modelCallback != null){
            modelCallback.getResourcePath(getUniqueId(), href, new SvgLinkCallback(this, callback));
        }
    }

    @Override
    public String otherSVGAttributeString() {

        if(this.otherAttributes == null || this.otherAttributes.size()==0){
            return "";
        }else{
            // attributes already written by tagGenerate are dropped
            this.otherAttributes.remove("x");
            this.otherAttributes.remove("y");
            this.otherAttributes.remove("width");
            this.otherAttributes.remove("height");
            this.otherAttributes.remove("preserveAspectRatio");
            this.otherAttributes.remove("transform");
            this.otherAttributes.remove("xlink:href");

            if(this.otherAttributes.size()==0){
                return "";
            }
            Boolean first = true;
            StringBuffer nBuffer = new StringBuffer();
            Set set = this.otherAttributes.entrySet();
            Iterator iterator = set.iterator();
            while(iterator.hasNext()) {
                Map.Entry mentry = (Map.Entry)iterator.next();
                Object k = mentry.getKey();
                String v = (String) mentry.getValue();
                if (first) {
                    first = false;
                    nBuffer.append(String.format(Locale.US, " %s=\"%s\" ", k, v));
                } else {
                    nBuffer.append(String.format(Locale.US, "%s=\"%s\" ", k, v));
                }
            }
            return nBuffer.toString();
        }
    }

    @Override
    public void rotate(int angle) {
        // Subtracts the angle, so rotate(30) from 0 leaves rotation at -30.
        this.rotation = this.rotation - angle;
        updateCenterPt();
        generatePath();
    }

    @Override
    public void scale(float ratio) {
        this.x = this.x*ratio;
        this.y=this.y*ratio;
        this.width = this.width*ratio;
        this.height = this.height*ratio;
        updateCenterPt();
        generatePath();
        if(mSvgSignElement!=null){
            mSvgSignElement.scale(ratio);
        }
        SVGTextareaElement svgSign=mSvgSignElement;
        if(svgSign!=null){
            svgSign.setX(this.x);
            svgSign.setY(this.y);
            svgSign.setWidth(this.width);
            svgSign.setHeight(this.height);
        }
    }


    @Override
    public void scaleWithFixedCenter(float ratio) {
        // Keeps the centre fixed. With x=100, width 200 and ratio 1.5, x becomes 100 - 0.5×100 =
        // 50 and width becomes 300, so the centre stays at 200.
        this.x = this.x-(ratio-1)*this.width/2.0f;
        this.y = this.y-(ratio-1)*this.height/2.0f;
        this.width = this.width*ratio;
        this.height = this.height*ratio;
        updateCenterPt();
        generatePath();
        if(mSvgSignElement!=null){
            mSvgSignElement.scale(ratio);
        }
        SVGTextareaElement svgSign=mSvgSignElement;
        if(svgSign!=null){
            svgSign.setX(this.x);
            svgSign.setY(this.y);
            svgSign.setWidth(this.width);
            svgSign.setHeight(this.height);
        }
    }
    @Override
    public void setCacheLargeResourceForRedraw (boolean cacheResource) {
        super.setCacheLargeResourceForRedraw(cacheResource);
        if (!cacheResource) {
            if (cachedBitmap != null) {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
        }
    }

    public void setCenterPt(PointF ptCenter) {
        this.centerPt = ptCenter;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setLocalLink(String localLink) {
        this.localLink = localLink;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public void translate(float dx, float dy) {
        // The sign element only has its box moved here; it is not translated itself.
        this.x += dx;
        this.y += dy;
        updateCenterPt();
        generatePath();
        if(mSvgSignElement!=null){
            mSvgSignElement.setX(this.x);
            mSvgSignElement.setY(this.y);
            mSvgSignElement.setWidth(this.width);
            mSvgSignElement.setHeight(this.height);
        }
    }

    public SvgSignatureElement toSignature() {
        SvgSignatureElement signature = new SvgSignatureElement();
        signature.copyWithElement(this);
        return signature;
    }

    public SvgSignSignatureElement toSignSignature() {
        SvgSignSignatureElement signature = new SvgSignSignatureElement();
        signature.copyWithElement(this);
        signature.generateSvgSignElement();
        return signature;
    }

    public SvgSignInitialsElement toSignInitials() {
        SvgSignInitialsElement signature = new SvgSignInitialsElement();
        signature.copyWithElement(this);
        signature.generateSvgSignElement();
        return signature;
    }

    public SvgSignCheckboxElement toSignCheckbox() {
        SvgSignCheckboxElement signature = new SvgSignCheckboxElement();
        signature.copyWithElement(this);
        // The box counts as checked unless the attribute is exactly "0"; a missing attribute
        // counts as checked.
        boolean isCheck = !"0".equals(otherAttributes.get("sign-checkbox-value"));
        signature.setChecked(isCheck);
        signature.generateSvgSignElement();
        return signature;
    }
}
