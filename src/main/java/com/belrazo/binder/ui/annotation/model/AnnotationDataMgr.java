/*
 * Holds the shared annotation state in one object. This covers the drawing tool settings (tool,
 * pen color, stroke width, highlight, font) and the signing workflow state (signees, local sign
 * status, current stage, field labels and asset paths). The color and stroke-width setters also
 * write the highlight color and weight, so whichever call comes last decides the highlight values.
 * reset restores only the drawing defaults. resetSignStatus creates or empties the two signing
 * maps, which must exist before signees can be stored.
 */
package com.belrazo.binder.ui.annotation.model;

import android.graphics.RectF;

import com.am.svg.SvgElement;
import com.belrazo.binder.model.entity.UserObject;

import java.util.HashMap;

public class AnnotationDataMgr {
    public static final int DEFAULTANNOTATION_HIGHLIGHTSIZE = 9;
    public static final int DEFAULTANNOTATION_POINTSSIZE = 4;
    public static final String DEFAULTANNOTATION_TEXTFONTNAME = "SANS_SERIF";
    public static final int DEFAULTANNOTATION_TEXTFONTSIZE = 19;
    /**
     * The palette that reset draws from: index 3 is the pen color, index 2 the highlight color and
     * index 6 the font color.
     */
    public static final int[] COLORS = new int[] {
            0xFF202020, 0xFF333366, 0xFFFF0000, 0xFF0066DE, 0xFFFF9900, 0xFF00CC00,
            0xFFFFFF00
    };
    /**
     * Created when the class loads and returned by getInstance. The constructor stays public, so
     * code calling new gets a separate object that does not share this state.
     */
    public static final AnnotationDataMgr INSTANCE = new AnnotationDataMgr();
    public int currentlySelectedColor;
    public static final int DEFAULT_DS_ANNOTATION_ARROW_SIZE = 1;
    public static final int DEFAULT_DS_ANNOTATION_COLOR = 0xFFFFFF00;
    public int strokeWidth;
    /**
     * None means no tool is chosen; isActive reports false only in that case.
     */
    public ShapeDrawStyle currentlySelectedTool = ShapeDrawStyle.None;
    public boolean editing = false;

    public int highlightWeight;
    public int highlightColor;
    public String fontFamily;
    public int fontSize;
    public int fontColor;
    public float scale;
    /**
     * Both maps stay null until resetSignStatus runs. Lookups treat a null map as empty, but
     * setSignee does not.
     */
    public HashMap<String, Boolean> localSignStatusMap;
    public HashMap<String, UserObject> signeeMap;
    public UserObject currentSignee;
    public UserObject assignee;
    public String assigneeEmail;
    public boolean anonymousSign;
    public String anonymousTmpSvgPath;
    public RectF drawableRectF;
    public SvgElement currentElement;
    /**
     * Holds one of the SignStage values. Because NONE is 0, the int default, a new instance starts
     * at NONE without reset touching it.
     */
    public int signStage;
    public float density;

    // sign check box mark
    public String checkEmptyPath;
    public String checkCheckedPath;
    // signature and initial
    public String mySignaturePath;
    public String myInitialPath;

    //label tag text;
    public String labelText;
    public String labelSignature;
    public String labelInitials;
    public String labelDate;
    public float labelFontSize;

    /**
     * Int constants rather than an enum, so they are stored directly in the int field signStage.
     */
    public interface SignStage {
        int NONE = 0;
        int ASSIGN_FIELD = 1;
        int SIGN = 2;
        int PREVIEW_SIGN = 3;
        int SIGN_NOW = 4;
    }

    /**
     * Calls reset so a new instance begins with the default tool, colors, sizes and font rather
     * than zeros and nulls.
     */
    public AnnotationDataMgr() {
        reset();
    }

    public static AnnotationDataMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Also sets the highlight color, so after this call the highlight matches the pen color until
     * setHighlightColor changes it.
     */
    public void setCurrentlySelectedColor(int color) {
        setHighlightColor(color);
        this.currentlySelectedColor = color;
    }

    public void setCurrentlySelectedColor(int color, boolean persist) {
        setHighlightColor(color);
        this.currentlySelectedColor = color;
    }

    public int getCurrentlySelectedColor() {
        return currentlySelectedColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Also sets the highlight weight to the same value, so a later setHighlightWeight is needed to
     * make them differ.
     */
    public void setStrokeWidth(int strokeWidth) {
        setHighlightWeight(strokeWidth);
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth, boolean persist) {
        setHighlightWeight(strokeWidth);
        this.strokeWidth = strokeWidth;
    }

    public ShapeDrawStyle getCurrentlySelectedTool() {
        return currentlySelectedTool;
    }

    public void setCurrentlySelectedTool(ShapeDrawStyle tool) {
        this.currentlySelectedTool = tool;
    }

    public boolean isActive() {
        return currentlySelectedTool != ShapeDrawStyle.None;
    }

    /**
     * True for the four line and outline shapes (arrow, line, rectangle, ellipse); the filled
     * variants and the double arrow are not included.
     */
    public boolean isArrowGroupSelected() {
        return currentlySelectedTool == ShapeDrawStyle.ArrowLine ||
                currentlySelectedTool == ShapeDrawStyle.Line ||
                currentlySelectedTool == ShapeDrawStyle.Rect ||
                currentlySelectedTool == ShapeDrawStyle.Ellipse;
    }

    public int getHighlightWeight() {
        return highlightWeight;
    }

    public void setHighlightWeight(int highlightWeight) {
        this.highlightWeight = highlightWeight;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    /**
     * Order matters here. setStrokeWidth sets highlightWeight to 4 and setCurrentlySelectedColor
     * sets highlightColor to COLORS[3]. The next two calls then overwrite them with COLORS[2] and
     * 9. Moving those two calls earlier would leave the highlight matching the pen. Scale, density
     * and all signing state are left as they were.
     */
    public void reset() {
        setStrokeWidth(DEFAULTANNOTATION_POINTSSIZE);
        setCurrentlySelectedTool(ShapeDrawStyle.None);
        setCurrentlySelectedColor(COLORS[3]);
        this.setHighlightColor(COLORS[2]);
        setHighlightWeight(DEFAULTANNOTATION_HIGHLIGHTSIZE);
        setFontFamily(DEFAULTANNOTATION_TEXTFONTNAME);
        setFontSize(DEFAULTANNOTATION_TEXTFONTSIZE);
        setFontColor(COLORS[6]);
        this.editing = false;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * Returns false both when the key is missing and when the map is still null, so "never set"
     * and "set to false" look the same to callers.
     */
    public boolean isLocalSignStatus(String key) {
        if (localSignStatusMap != null && localSignStatusMap.containsKey(key)) {
            return localSignStatusMap.get(key);
        }
        return false;
    }

    /**
     * Does nothing while the map is null, so statuses set before resetSignStatus are lost.
     */
    public void setLocalSignStatus(String key, boolean status) {
        if (localSignStatusMap != null) {
            localSignStatusMap.put(key, status);
        }
    }

    /**
     * Either allocates or empties both maps, so after this call they always exist and hold no
     * entries.
     */
    public void resetSignStatus() {
        if (localSignStatusMap == null) {
            localSignStatusMap = new HashMap<String, Boolean>();
        } else {
            localSignStatusMap.clear();
        }

        if (signeeMap == null) {
            signeeMap = new HashMap<String, UserObject>();
        } else {
            signeeMap.clear();
        }
    }

    public UserObject getCurrentSignee() {
        return currentSignee;
    }

    public void setCurrentSignee(UserObject currentSignee) {
        this.currentSignee = currentSignee;
    }

    /**
     * Returns null when the map is not ready or the id has no entry.
     */
    public UserObject getSignee(String id) {
        if (signeeMap != null && signeeMap.containsKey(id)) {
            return signeeMap.get(id);
        }
        return null;
    }

    /**
     * Requires resetSignStatus to have run first; otherwise signeeMap is null and put throws a
     * NullPointerException.
     */
    public void setSignee(String id, UserObject obj) {
        this.signeeMap.put(id, obj);
    }

    public UserObject getAssignee() {
        return assignee;
    }

    public void setAssignee(UserObject assignee) {
        this.assignee = assignee;
    }


    public String getAssigneeEmail() {
        return assigneeEmail;
    }

    public void setAssigneeEnail(String email) {
        this.assigneeEmail = email;
    }

    public boolean isAnonymousSign() {
        return anonymousSign;
    }

    public void setAnonymousSign(boolean sign) {
        this.anonymousSign = sign;
    }

    public RectF getDrawableRectF() {
        return drawableRectF;
    }

    public void setDrawableRectF(RectF drawableRectF) {
        this.drawableRectF = drawableRectF;
    }

    public SvgElement getCurrentElement() {
        return currentElement;
    }

    public void setCurrentElement(SvgElement currentElement) {
        this.currentElement = currentElement;
    }

    public int getSignStage() {
        return signStage;
    }

    public void setSignStage(int signStage) {
        this.signStage = signStage;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public String getCheckEmptyPath() {
        return checkEmptyPath;
    }

    public void setCheckEmptyPath(String checkEmptyPath) {
        this.checkEmptyPath = checkEmptyPath;
    }

    public String getCheckCheckedPath() {
        return checkCheckedPath;
    }

    public void setCheckCheckedPath(String checkCheckedPath) {
        this.checkCheckedPath = checkCheckedPath;
    }

    public String getMySignaturePath() {
        return mySignaturePath;
    }

    public void setMySignaturePath(String mySignaturePath) {
        this.mySignaturePath = mySignaturePath;
    }

    public String getMyInitialPath() {
        return myInitialPath;
    }

    public void setMyInitialPath(String myInitialPath) {
        this.myInitialPath = myInitialPath;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public String getLabelSignature() {
        return labelSignature;
    }

    public void setLabelSignature(String labelSignature) {
        this.labelSignature = labelSignature;
    }

    public String getLabelInitials() {
        return labelInitials;
    }

    public void setLabelInitials(String labelInitials) {
        this.labelInitials = labelInitials;
    }

    public String getLabelDate() {
        return labelDate;
    }

    public void setLabelDate(String labelDate) {
        this.labelDate = labelDate;
    }

    public float getLabelFontSize() {
        return labelFontSize;
    }

    public void setLabelFontSize(float labelFontSize) {
        this.labelFontSize = labelFontSize;
    }

    public String getAnonymousTmpSvgPath() {
        return anonymousTmpSvgPath;
    }

    public void setAnonymousTmpSvgPath(String anonymousTmpSvgPath) {
        this.anonymousTmpSvgPath = anonymousTmpSvgPath;
    }

}
