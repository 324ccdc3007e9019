/*
 * Represents an audio clip: an href naming the resource, a local file path, a MIME type and a
 * level. The href is resolved to localLink either directly from a page element or asynchronously
 * through the model callback, getResources pairs the two for transfer, and tagGenerate writes an
 * audio tag with these values plus any extra attributes.
 */
package com.am.svg;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.BinderPageElement;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.core.internal.AudioElementDataCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class SvgAudioElement extends SvgElement {

    public float audioLevel = 1.0f;
    public String href = null;
    public String audioType = "audio/3gpp";
    public String localLink = null;

    public SvgAudioElement() {

    }

    @Override
    public void copyWithElement(SvgElement elem) {
        super.copyWithElement(elem);
        if (elem instanceof SvgAudioElement) {
            SvgAudioElement svgAudioElement = (SvgAudioElement) elem;
            this.audioType = svgAudioElement.audioType;
            this.href = svgAudioElement.href;
            this.audioLevel = svgAudioElement.audioLevel;
            this.localLink = svgAudioElement.localLink;
        }
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.None;
    }

    @Override
    public boolean loadResources(BinderPageElement pageElement) {
        if (this.href == null) {
            return false;
        }
        this.localLink = pageElement.getResourcePath(this.href);
        // True only when the href resolved to a non-empty path; a null href returns false and
        // leaves localLink untouched.
        return this.localLink != null && !this.localLink.equalsIgnoreCase("");
    }

    @Override
    public Type getType() {
        return Type.svgAudio;
    }

    @Override
    public String otherSVGAttributeString() {
        String outSVG = "";
        if (this.otherAttributes == null || this.otherAttributes.size() == 0) {
            return outSVG;
        }
        // These keys are removed from the element's own map, not a copy; tagGenerate writes type
        // and xlink:href itself, and x and y are dropped as well.
        this.otherAttributes.remove("x");
        this.otherAttributes.remove("y");
        this.otherAttributes.remove("type");
        this.otherAttributes.remove("xlink:href");

        if (this.otherAttributes.size() == 0) {
            return outSVG;
        }
        Boolean first = true;
        StringBuffer outSVGBuffer = new StringBuffer();
        // Every entry is followed by a space and the first is also preceded by one, so id=a and
        // view=b give ' id="a" view="b" ' in the map's iteration order.
        for (Map.Entry<String, String> entry : this.otherAttributes.entrySet()) {
            Object keyObj = entry.getKey();
            String key = (String) keyObj;
            String value = entry.getValue();
            if (first) {
                outSVGBuffer.append(String.format(Locale.US, " %s=\"%s\" ", key, value));
                first = false;
            } else {
                outSVGBuffer.append(String.format(Locale.US, "%s=\"%s\" ", key, value));
            }

        }

        outSVG = outSVGBuffer.toString();

        return outSVG;
    }

    @Override
    public String tagGenerate() {
        StringBuffer imageTag = new StringBuffer("<audio ");
        String otherString = otherSVGAttributeString();
        if (otherString.length() > 0) {
            imageTag.append(otherString);
        }

        // An id is written unless the extra attributes already supplied one.
        if (getId() != null && getId().length() > 0 && !this.getOtherAttributes().containsKey("id")) {
            imageTag.append(" id=\"");
            imageTag.append(getId());
            imageTag.append("\" ");
        }

        // A clip without its own id starts on its parent's click event, so parent p1 gives
        // begin="p1.click".
        if (getId() == null && getParent() != null && getParent().getId() != null) {
            imageTag.append("begin=\"");
            imageTag.append(getParent().getId() + ".click");
            imageTag.append("\" ");
        }

        // The level is printed as a float, so the default gives 1.0; a null href writes an empty
        // xlink:href.
        imageTag.append("audio-level=\"").append(this.audioLevel).append("\" ");
        imageTag.append("type=\"" + getAudioType() + "\" ");
        imageTag.append("xlink:href=\"" + (getHref() != null ? getHref() : "") + "\" ");
        imageTag.append(" />");

        return imageTag.toString();
    }

    public String getAudioType() {
        return this.audioType;

    }

    public void setAudioType(String aType) {
        this.audioType = aType;
    }

    public void setAudioLevel(float level) {
        this.audioLevel = level;
    }

    public float getAudioLevel() {
        return this.audioLevel;
    }

    public void setHref(String hRef) {
        this.href = hRef;
    }

    public String getHref() {
        return this.href;
    }

    public String getLocalLink() {
        return localLink;
    }

    public void setLocalLink(String localLink) {
        this.localLink = localLink;
    }

    @Override
    public boolean getResources(ArrayList<String> srcs, ArrayList<String> dsts) {
        if (srcs == null || dsts == null) {
            return false;
        }
        // Both lists are cleared first, so a false result leaves them empty; true adds exactly one
        // href and local path pair, and only when that file exists.
        srcs.clear();
        dsts.clear();
        if (localLink != null && href != null && new File(localLink).exists()) {
            srcs.add(href);
            dsts.add(localLink);
            return true;
        }
        return false;
    }

    @Override
    public void loadResources(Interactor.Callback<Void> callback) {
        // Resolution goes through the model callback keyed by the unique id; with no model
        // callback set, nothing happens and callback is never called.
        if (mModelCallback != null) {
            mModelCallback.getResourcePath(getUniqueId(), href, new AudioElementDataCallback(this, callback));
        }
    }
}
