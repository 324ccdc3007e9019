/*
 * Groups a bubble annotation's children, a textarea, an audio clip and an image, and maps them to
 * and from a BubbleTagData. The update methods find the first child of each exact class, create
 * and parent it on first use, and fill it from the given values. getBubbleTagData reads the same
 * children back, and getElementType and tagGenerate decide by that snapshot. Moves and scales are
 * applied to centerPt and passed on to every child.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;

import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.ArrayList;
import java.util.HashMap;

import app.io.DisplayNameUtils;

/**
 * 音频气泡元素类
 */
public class SvgAudioBubbleElement extends SvgGroupElement {

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.AudioBubble;
    }

    @Override
    public int getElementType() {
        // A fresh snapshot is built on each call by searching the children; bubbles give 0, voice
        // items 40 and any other item 50.
        BubbleTagData data = getBubbleTagData();
        if (data.mIsBubble) {
            return 0;
        } else {
            if (data.mIsVoice) {
                return 40;
            }
            return 50;
        }
    }

    @Override
    public void scale(float factor) {
        // centerPt is scaled about the origin together with each child so the group stays aligned.
        super.scale(factor);
        centerPt.x *= factor;
        centerPt.y *= factor;
        for (SvgElement e : getChildrens()) {
            e.scale(factor);
        }
    }

    @Override
    public void drawSelected(Canvas canvas) {
        draw(canvas, true);
    }

    @Override
    public void translate(float dx, float dy) {
        centerPt.x += dx;
        centerPt.y += dy;
        for (SvgElement e : getChildrens()) {
            e.translate(dx, dy);
        }
    }

    public void setWeight(float weight) {
    }

    @Override
    public String tagGenerate() {
        BubbleTagData data = getBubbleTagData();
        // Items that are neither bubble nor voice get a view attribute of id plus ".click", the
        // same name SvgAudioElement writes as begin for a child without its own id.
        if (!data.mIsVoice && !data.mIsBubble) {
            if (otherAttributes == null) {
                otherAttributes = new HashMap<>();
            }
            otherAttributes.put("view", getId() + ".click");
        }
        return super.tagGenerate();
    }

    public SvgElement findElementByClass(Class cls) {
        // A missing child list is replaced by an empty one before returning null, so callers that
        // then add a new child have a list to add to.
        if (getChildrens() == null) {
            setChildens(new ArrayList<SvgElement>());
            return null;
        }
        // Matching is by exact class, so subclasses are not found, and only the first match is
        // returned.
        for (SvgElement e : getChildrens()) {
            if (e.getClass() == cls) {
                return e;
            }
        }
        return null;
    }

    public void updateTextString(BubbleTagData data, PointF centerPoint, int viewWidth, int viewHeight) {
        SVGTextareaElement textElement = (SVGTextareaElement) findElementByClass(SVGTextareaElement.class);
        if (textElement == null) {
            textElement = new SVGTextareaElement();
            textElement.setStrokeColor(getStrokeColor());
            textElement.setStrokeWidth(getStrokeWidth());
            textElement.setFillColor(getFillColor());
            textElement.setParent(this);
            getChildrens().add(textElement);
        }
        // Set text element
        textElement.setWidth(viewWidth);
        textElement.setHeight(viewHeight);
        textElement.setContents(data.mTextString);
        // The height measured after setting size and contents drives the vertical placement below.
        int height = textElement.calculateTextHeight();
        // Bubbles are centred horizontally and lifted 64 units above centre, plain items are
        // centred, and voice items keep their position. The halving is integer division: viewWidth
        // 201 gives 100, so x is the centre minus 100.
        if (data.mIsBubble) {
            textElement.setX(centerPoint.x - viewWidth / 2);
            textElement.setY(centerPoint.y - height / 2 - 64.0F);
        } else if (!data.mIsBubble && !data.mIsVoice) {
            textElement.setX(centerPoint.x - viewWidth / 2);
            textElement.setY(centerPoint.y - height / 2);
        }
        // A null outline or Integer.MIN_VALUE means no outline, written as a null stroke colour.
        if (data.mOutlineColor == null || data.mOutlineColor == Integer.MIN_VALUE) {
            textElement.setStrokeColor(null);
        } else {
            textElement.setStrokeColor(data.mOutlineColor);
        }
        textElement.setStrokeWidth(data.mStrokeWidth);
        textElement.setFillColor(data.mFontColor);
        textElement.setFontWeight(data.mIsFontBold ? "bold" : "normal");
        textElement.setFontStyle(data.mIsFontItalic ? "italic" : "normal");
        textElement.setWeight(data.mFontSize);
        textElement.setAlign(data.mAlign);
        textElement.setFontname(data.mFontName == null ? "sans-serif" : data.mFontName);
        textElement.generatePath();
    }

    public void updateAudioPath(String localPath) {
        SvgAudioElement audioElement = (SvgAudioElement) findElementByClass(SvgAudioElement.class);

        // A null or empty path removes any existing audio child instead of setting one.
        if (TextUtils.isEmpty(localPath)) {
            if (audioElement != null) {
                getChildrens().remove(audioElement);
            }
            return;
        }
        // Add audio element.
        if (audioElement == null) {
            audioElement = new SvgAudioElement();
            audioElement.setStrokeColor(getStrokeColor());
            audioElement.setStrokeWidth(getStrokeWidth());
            audioElement.setFillColor(getFillColor());
            audioElement.setParent(this);
            getChildrens().add(audioElement);
        }
        // Set audio element
        audioElement.setLocalLink(localPath);
        // href holds DisplayNameUtils.getFileName of the path, while the full path stays in the
        // local link.
        audioElement.setHref(DisplayNameUtils.getFileName(localPath));
    }

    public void updateImagePath(String localPath, PointF centerPoint, int viewWidth, int viewHeight) {
        SvgImageElement imageElement = (SvgImageElement) findElementByClass(SvgImageElement.class);
        if (imageElement == null) {
            imageElement = new SvgImageElement();
            imageElement.setStrokeColor(getStrokeColor());
            imageElement.setStrokeWidth(getStrokeWidth());
            imageElement.setFillColor(getFillColor());
            imageElement.setParent(this);
            getChildrens().add(imageElement);

            // Size and center a newly created image element
            imageElement.setWidth(viewWidth);
            imageElement.setHeight(viewHeight);
            imageElement.setX(centerPoint.x - viewWidth / 2);
            imageElement.setY(centerPoint.y - viewHeight / 2);
            imageElement.setCenterPt(new PointF(viewWidth / 2, viewHeight / 2));
        }
        imageElement.setLocalLink(localPath);
        imageElement.setHref(DisplayNameUtils.getFileName(localPath));
        imageElement.generatePath();
    }

    public BubbleTagData getBubbleTagData() {
        // Each call builds a new object from the current children; when a child is absent its
        // fields keep the object's defaults, and align falls back to center only when the textarea
        // exists without one.
        BubbleTagData data = new BubbleTagData(true);
        // Set bubble data.
        data.mId = getId();
        data.parseID();
        // Set textarea data
        SVGTextareaElement svgTextareaElement = (SVGTextareaElement) findElementByClass(SVGTextareaElement.class);
        if (svgTextareaElement != null) {
            data.mTextString = svgTextareaElement.getContents();
            data.mFontColor = svgTextareaElement.getFillColor();
            data.mOutlineColor = svgTextareaElement.getStrokeColor();
            data.mIsFontBold = svgTextareaElement.isBold();
            data.mIsFontItalic = svgTextareaElement.isItalic();
            data.mFontName = svgTextareaElement.fontname;
            data.mFontSize = svgTextareaElement.getWeight();
            data.mAlign = svgTextareaElement.align == null ? "center" : svgTextareaElement.align;
            data.mStrokeWidth = svgTextareaElement.getStrokeWidth();
        }
        // Set audio data
        SvgAudioElement audioElement = (SvgAudioElement) findElementByClass(SvgAudioElement.class);
        if (audioElement != null) {
            data.mVoicePath = audioElement.getLocalLink();
        }
        return data;
    }
}
