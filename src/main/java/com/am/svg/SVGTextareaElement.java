/*
 * Models a text-box annotation that is written out as a textArea tag with an inline style
 * attribute and XML-escaped contents, and drawn onto an Android Canvas through StaticLayout. The
 * font fields (fontname, fontWeight, fontStyle, weight, align) are turned into paint state by
 * initPaint, which draw, calculateTextHeight and autoSizing call before they measure text. scale
 * and translate change the geometry, rebuild the rectangular path and push the new geometry into
 * the sign element when one exists. getTextTagData and applyTextTagData move the style fields to
 * and from a TextTagData.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;

import org.apache.commons.text.StringEscapeUtils;

import org.apache.commons.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.Locale;
import java.util.Map;

public class SVGTextareaElement extends SvgElement {

    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * Used as the font size in pixels; getWeight returns 13 in its place when it is zero or
     * negative.
     */
    public float weight;
    public String fontname = null;
    public String align = null;
    public String fontWeight = null;
    public String fontStyle = null;
    public String contents = null;
    /**
     * Recomputed on each initPaint: true when a stroke color is set and the stroke width is
     * positive, which makes draw paint a stroke pass under the fill pass.
     */
    public boolean outlined;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public boolean verticalCenter = false;
    protected TextPaint mTextPaint;
    /**
     * Corner radius used for the rounded selection background in drawSelected and
     * drawBackgroundForSelect.
     */
    protected int mBackgroundRound = 20;
    /**
     * When set, draw sizes the layout to the measured text width plus 5, so the text does not
     * wrap.
     */
    protected boolean mSingleLine = false;
    /**
     * When set, draw trims the text and appends "..." until it fits the layout width.
     */
    protected boolean mAutoTruncate = false;
    protected Paint mStrokePaint;
    protected Paint mEditPaint;

    @Override
    public String tagGenerate() {
        // The int casts truncate toward zero, so x = 12.9 is written as x="12"; Locale.US keeps
        // the digits ASCII.
        String description = String.format(Locale.US,
                "<textArea x=\"%d\" y=\"%d\" width=\"%d\" height=\"%d\" ",
                (int) x, (int) y, (int) width, (int) height);

        StringBuffer stringBuffer = new StringBuffer(description);
        String svgString = svgAttributes();
        stringBuffer.append(svgString);
        String otherAttributes = otherSVGAttributeString();
        if (otherAttributes.length() > 0) {
            stringBuffer.append(" ");
            stringBuffer.append(otherAttributes);
        }
        stringBuffer.append(">");

        // Each step asks ESCAPE_XML10 to translate at index; it returns how many code points it
        // consumed and writes the replacement, for example "&" becomes "&amp;" with 1 consumed.
        String contents = getContents();
        if (!TextUtils.isEmpty(contents)) {
            CharSequenceTranslator translator = StringEscapeUtils.ESCAPE_XML10;
            String escaped;
            if (contents == null) {
                escaped = null;
            } else {
                try {
                    // Twice the input length leaves room for entity expansion before the writer
                    // has to grow.
                    StringWriter writer = new StringWriter(contents.length() * 2);
                    int length = contents.length();
                    int index = 0;
                    while (index < length) {
                        int consumed = translator.translate(contents, index, writer);
                        // Zero means the translator left this position alone, so the char is
                        // copied; a high surrogate followed by a low one is copied as a pair so a
                        // supplementary character is never split.
                        if (consumed == 0) {
                            // nothing translated: copy the character (and a following low surrogate) as is
                            char current = contents.charAt(index);
                            writer.write(current);
                            int next = index + 1;
                            if (Character.isHighSurrogate(current) && next < length) {
                                char low = contents.charAt(next);
                                if (Character.isLowSurrogate(low)) {
                                    writer.write(low);
                                    index += 2;
                                    continue;
                                }
                            }
                            index = next;
                            continue;
                        }
                        // skip the code points the translator consumed
                        for (int i = 0; i < consumed; i++) {
                            index += Character.charCount(Character.codePointAt(contents, index));
                        }
                    }
                    escaped = writer.toString();
                } catch (IOException e) {
                    // StringWriter is not expected to throw, and tagGenerate declares no checked
                    // exceptions, so any IOException is rethrown unchecked.
                    throw new UncheckedIOException(e);
                }
            }
            stringBuffer.append(escaped);
        }

        stringBuffer.append("</textArea>");
        return stringBuffer.toString();
    }

    @Override
    public boolean isValid() {
        // Only the text decides validity; a zero-size box with text still counts as valid.
        return !TextUtils.isEmpty(contents);
    }

    @Override
    public String svgAttributes() {
        String attributes;
        String strokecolor;
        // The stroke is written only when the width is positive and the color is neither null nor
        // Integer.MIN_VALUE; otherwise stroke:none.
        if (getStrokeWidth() > 0 && getStrokeColor() != null &&
                getStrokeColor() != Integer.MIN_VALUE) {
            strokecolor = StyleSheet.color2SVGColor(getStrokeColor());
        } else {
            strokecolor = "none";
        }
        Locale locale = Locale.US;
        // Despite its name this holds the fill color and feeds fill:, while strokecolor above
        // feeds stroke:.
        String strokeColor = StyleSheet.color2SVGColor(getFillColor());
        String strokeWidth = getStrokeWidth() + "px";
        // Maps alpha 0–255 to 0–1; alpha 128 gives about 0.502, printed by %f as 0.501961.
        Float strokeOpacity = getStrokeAlpha() / (255.0f);
        String fontFamily = getFontname();
        if (fontFamily == null) {
            fontFamily = "";
        }
        String fontWeight = getFontWeight();
        if (fontWeight == null) {
            fontWeight = "";
        }
        String fontStyle = getFontStyle();
        if (fontStyle == null) {
            fontStyle = "";
        }
        // Taken from getWeight and truncated, so an unset weight writes font-size:13.
        Integer fontSize = (int) getWeight();
        String textAlign = getAlign();
        if (textAlign == null) {
            textAlign = "";
        }
        // The nulls were replaced with "" above, so the style never contains the text "null".
        attributes = String.format(locale, "style=\"fill:%s;stroke:%s;stroke-width:%s;stroke-opacity:%f;font-family:%s;font-weight:%s;font-style:%s;font-size:%d;text-align:%s\"",
                strokeColor,
                strokecolor,
                strokeWidth,
                strokeOpacity,
                fontFamily,
                fontWeight,
                fontStyle,
                fontSize,
                textAlign
        );
        return attributes;
    }

    @Override
    public String otherSVGAttributeString() {
        // x, y, width and height are removed because tagGenerate already writes them; the removal
        // changes the shared map, so those keys are gone for any later reader.
        if (otherAttributes == null || otherAttributes.size() == 0) {
            return "";
        }

        otherAttributes.remove("x");
        otherAttributes.remove("y");
        otherAttributes.remove("width");
        otherAttributes.remove("height");

        if (otherAttributes.size() == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();

        // Every pair ends with a space and the first also gets a leading one, so {id=t1} becomes `
        // id="t1" `.
        Boolean first = true;
        for (Map.Entry<String, String> entry : otherAttributes.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (first) {
                stringBuffer.append(String.format(Locale.US, " %s=\"%s\" ", key, value));
                first = false;
            } else {
                stringBuffer.append(String.format(Locale.US, "%s=\"%s\" ", key, value));
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public void copyWithElement(SvgElement svgElement) {
        super.copyWithElement(svgElement);
        // The cast throws ClassCastException for any other element type. Paint objects, outlined
        // and the single-line/truncate flags are not copied; initPaint rebuilds the paint.
        SVGTextareaElement t = (SVGTextareaElement) svgElement;
        this.x = t.x;
        this.y = t.y;
        this.width = t.width;
        this.height = t.height;
        this.fontname = t.fontname;
        this.align = t.align;
        this.alignment = t.alignment;
        this.fontWeight = t.fontWeight;
        this.fontStyle = t.fontStyle;
        this.weight = t.weight;
        this.contents = t.contents;
        this.verticalCenter = t.verticalCenter;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public Type getType() {
        return Type.svgText;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Text;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getFontname() {
        return fontname;
    }

    public void setFontname(String fontname) {
        this.fontname = fontname;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getAlign() {
        return align;
    }

    /**
     * null is stored as "start". start maps to ALIGN_NORMAL, center to ALIGN_CENTER, right or end
     * (end case-insensitive) to ALIGN_OPPOSITE; any other value, such as "left", changes align but
     * leaves alignment as it was.
     */
    public void setAlign(String align) {
        this.align = align;
        if (align == null) {
            this.align = "start"; //default to align start
            align = "start";
        }

        if (align.equals("start")) {
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (this.align.equals("center")) {
            this.alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (this.align.equals("right")) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else if (align.equalsIgnoreCase("end")) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
    }

    /**
     * setWeight stores 20 for non-positive input, so this 13 appears only when the field was set
     * directly or scaled down to zero.
     */
    public float getWeight() {
        if (weight > 0) {
            return weight;
        }

        return 13;
    }

    public void setWeight(float weight) {
        this.weight = weight;
        if (weight <= 0) {
            this.weight = 20;
        }
    }

    @Override
    public Integer getFillColor() {
        Integer color = super.getFillColor();

        if (color == null) {
            color = Color.BLACK;
        }

        return color;
    }

    /**
     * Case-insensitive, so the "bold" written by applyTextTagData matches; numeric weights such as
     * "700" do not.
     */
    public boolean isBold() {
        return "Bold".equalsIgnoreCase(fontWeight);
    }

    public boolean isItalic() {
        return "italic".equalsIgnoreCase(fontStyle);
    }

    /**
     * Builds a fresh TextTagData on each call and asks it for the typeface.
     */
    public Typeface getTypeface() {
        return getTextTagData().getTypeface();
    }

    /**
     * One TextPaint is created lazily and reused, so each call overwrites the previous color,
     * typeface and size.
     */
    public void initPaint() {
        if (mTextPaint == null) {
            mTextPaint = new TextPaint();
        }

        int typefaceStyle = Typeface.NORMAL;
        if (isBold() && isItalic()) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (isBold()) {
            typefaceStyle = Typeface.BOLD;
        } else if (isItalic()) {
            typefaceStyle = Typeface.ITALIC;
        }

        outlined = false;

        Integer color = getFillColor();
        if (color == null) {
            color = getStrokeColor();
        }

        if (color != null) {
            mTextPaint.setColor(color);
        }

        // outlined is decided separately from the fill color: it needs a stroke color and a
        // positive stroke width.
        color = getStrokeColor();
        if (color != null && getStrokeWidth() > 0) {
            outlined = true;
        }


        // With a named family, fake bold and a -0.25 skew are also set, so bold and italic still
        // show when the family has no such face.
        if (fontname == null || fontname.equals("")) {
            Typeface font = Typeface.create(Typeface.DEFAULT, typefaceStyle);
            mTextPaint.setTypeface(font);
        } else {
            Typeface font = Typeface.create(fontname, typefaceStyle);
            mTextPaint.setTypeface(font);
            mTextPaint.setFakeBoldText(isBold());
            mTextPaint.setTextSkewX(isItalic() ? -0.25f : 0);
        }

        // Size comes from getWeight, so a weight of 0 draws at 13px.
        mTextPaint.setTextSize(getWeight());
        mTextPaint.setAntiAlias(true);
    }

    @Override
    public void scale(float scale) {
        super.scale(scale);
        this.x *= scale;
        this.y *= scale;
        this.width *= scale;
        this.height *= scale;
        // The font size scales with the box: scale 2 turns a 100x40 box at weight 20 into 200x80
        // at weight 40.
        this.weight *= scale;
        generatePath();
        // The sign element gets the new geometry so it stays over this element.
        if (mSvgSignElement != null) {
            mSvgSignElement.setX(x);
            mSvgSignElement.setY(y);
            mSvgSignElement.setWidth(width);
            mSvgSignElement.setHeight(height);
            mSvgSignElement.setWeight(weight);
        }
    }

    @Override
    public void translate(float dx, float dy) {
        this.x += dx;
        this.y += dy;
        generatePath();
        if (mSvgSignElement != null) {
            mSvgSignElement.setX(x);
            mSvgSignElement.setY(y);
            mSvgSignElement.setWidth(width);
            mSvgSignElement.setHeight(height);
            mSvgSignElement.setWeight(weight);
        }
    }

    @Override
    public void generatePath() {
        if (path == null) {
            path = new Path();
        } else {
            path.rewind();
        }
        // The path is reused through rewind and holds only the box outline from (x, y) to (x +
        // width, y + height).
        path.addRect(x, y, x + width, y + height, Path.Direction.CCW);
        setPath(path);
    }

    @Override
    public void generateSvgSignElement() {
        // The sign uses fixed styling: gray fill, no stroke, start alignment, not resizable. Its
        // contents come from the label date or label text getter for element types 80 and 90; for
        // any other type they stay unset.
        SvgSignElement sign = new SvgSignElement(this);
        sign.setResizable(false);
        sign.setVerticalCenter(false);
        sign.setWeight(weight);
        sign.setX(x);
        sign.setY(y);
        sign.setWidth(width);
        sign.setHeight(height);
        sign.setAlign("start");
        sign.generatePath();
        sign.setFillColor(Color.parseColor("#646466"));
        sign.setStrokeWidth(0);
        switch (getElementType()) {
            case 80:
                sign.setContents(AnnotationDataMgr.getInstance().getLabelDate());
                break;
            case 90:
                sign.setContents(AnnotationDataMgr.getInstance().getLabelText());
                break;
        }

        mSvgSignElement = sign;
    }

    @Override
    public void draw(Canvas canvas) {
        // initPaint runs before the early returns, so paint state is refreshed even when nothing
        // is drawn.
        initPaint();

        if (!canDraw()) {
            return;
        }

        if (this.width <= 0) {
            return;
        }

        if (TextUtils.isEmpty(contents)) {
            return;
        }

        // The path is built lazily on the first draw after construction.
        if (this.path == null) {
            generatePath();
        }

        if (this.path.isEmpty()) {
            return;
        }

        Rect bounds = new Rect();
        mTextPaint.getTextBounds(contents, 0, contents.length(), bounds);
        float measureWidth = mTextPaint.measureText(contents);
        float offsetY = y;
        // Centering uses the bounds of the whole string as one line: height 100 and bounds height
        // 20 give offsetY = y + 40.
        if (verticalCenter) {
            offsetY = (height - bounds.height()) / 2.0f + y;
        }

        float maxWidth = this.width;
        if (mSingleLine) {
            maxWidth = measureWidth + 5;
        }

        String text = contents;
        // One character at a time is dropped from the original text, with "..." appended and the
        // text measured again; if nothing fits, the result is "..." alone.
        if (mAutoTruncate && measureWidth > maxWidth) {
            int index = text.length();
            while (measureWidth > maxWidth && index > 0) {
                index--;
                text = contents.substring(0, index) + "...";
                measureWidth = mTextPaint.measureText(text);
            }
        }

        // The stroke pass is drawn first, so the fill pass covers the inner half of the outline.
        if (outlined) {
            mTextPaint.setStyle(Paint.Style.STROKE);
            mTextPaint.setStrokeWidth(getStrokeWidth());
            mTextPaint.setColor(getStrokeColor());

            // Both passes use the same layout width and alignment so the outline and fill glyphs
            // line up.
            StaticLayout mTextLayout = new StaticLayout(text, mTextPaint,
                    (int) maxWidth, alignment, 1.0F, 0.0F, true);

            canvas.save();
            canvas.translate(x, offsetY);
            mTextLayout.draw(canvas);
            canvas.restore();
        }

        canvas.save();
        mTextPaint.setStyle(Paint.Style.FILL);
        // The color is set again because the outline pass replaced it with the stroke color.
        mTextPaint.setColor(getFillColor());

        StaticLayout mTextLayout = new StaticLayout(text, mTextPaint,
                (int) maxWidth, alignment, 1.0F, 0.0F, true);

        canvas.translate(x, offsetY);
        mTextLayout.draw(canvas);
        canvas.restore();
    }

    public boolean isVerticalCenter() {
        return verticalCenter;
    }

    public void setVerticalCenter(boolean verticalCenter) {
        this.verticalCenter = verticalCenter;
    }

    @Override
    public void drawSelected(Canvas canvas) {
        // The translucent rounded background is painted before the text so the text stays on top.
        canvas.drawRoundRect(getBounds(), mBackgroundRound, mBackgroundRound, getEditPaint());
        draw(canvas);
    }

    @Override
    public Paint getStrokePaint() {
        return mStrokePaint;
    }

    /**
     * The new element is filled through its own copyWithElement, so it gets this element's
     * geometry, font fields and contents.
     */
    public SvgSignTextElement toSignText() {
        SvgSignTextElement element = new SvgSignTextElement();
        element.copyWithElement(this);
        return element;
    }

    public SvgSignDateElement toSignDate() {
        SvgSignDateElement element = new SvgSignDateElement();
        element.copyWithElement(this);
        return element;
    }

    /**
     * Created once; the stroke width is captured at the first call, and later setStrokeWidth calls
     * do not reach this paint. Alpha 64 makes it about 25% opaque gray.
     */
    public Paint getEditPaint() {
        if (mEditPaint == null) {
            mEditPaint = new Paint();
            mEditPaint.setAntiAlias(true);
            mEditPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mEditPaint.setStrokeWidth(getStrokeWidth());
            int color = Color.GRAY;
            mEditPaint.setColor(color);
            mEditPaint.setAlpha(64);
        }

        return mEditPaint;
    }

    public TextTagData getTextTagData() {
        TextTagData data = new TextTagData();
        data.mFontColor = getFillColor();
        data.mOutlineColor = getStrokeColor();
        data.mIsFontBold = this.isBold();
        data.mIsFontItalic = this.isItalic();
        data.mFontName = fontname;
        data.mFontSize = this.getWeight();
        // A null align is reported as "center" here, while setAlign stores null as "start".
        data.mAlign = align != null ? align : "center";
        data.mStrokeWidth = this.getStrokeWidth();
        return data;
    }

    public void applyTextTagData(TextTagData data) {
        setFillColor(data.mFontColor);
        // An Integer.MIN_VALUE outline color is treated the same as null and clears the stroke
        // color.
        if (data.mOutlineColor != null && data.mOutlineColor != Integer.MIN_VALUE) {
            setStrokeColor(data.mOutlineColor);
        } else {
            setStrokeColor(null);
        }

        setFontWeight(data.mIsFontBold ? "bold" : "normal");
        setFontStyle(data.mIsFontItalic ? "italic" : "normal");
        // A non-positive font size passes through setWeight and ends up as 20.
        setWeight(data.mFontSize);
        setFontname(data.mFontName);
        // setAlign also recomputes the Layout alignment used by draw.
        setAlign(data.mAlign);
        setStrokeWidth(data.mStrokeWidth);
    }

    /**
     * Gets the height for drawing the text in the specified width.
     *
     * @return the height
     */
    public int calculateTextHeight() {
        if (TextUtils.isEmpty(contents)) {
            return 0;
        }

        initPaint();
        StaticLayout mTextLayout = new StaticLayout(contents, mTextPaint,
                (int) width, alignment, 1f, 0f, true);
        return mTextLayout.getHeight();
    }

    /**
     * Moves the box without resizing it. Left and top are clamped first, then right and bottom;
     * with a rect from 0 to 100 and width 120, x = 10 ends at -20, so the right edge wins.
     */
    public void adjustSizeToMakeItInScope() {
        RectF rect = AnnotationDataMgr.getInstance().getDrawableRectF();
        float targetX = x;
        float targetY = y;
        if (rect.left > targetX) {
            targetX = rect.left;
            x = targetX;
        }
        if (rect.top > targetY) {
            targetY = rect.top;
            y = targetY;
        }
        if (targetX + width > rect.right) {
            x = rect.right - width;
        }
        if (targetY + height > rect.bottom) {
            y = rect.bottom - height;
        }
    }

    /**
     * Tries sizes upward from 10 until the text bounds reach width - 5 or height - 5, then keeps
     * the size before that one: a break at 25 gives weight 24. If size 10 already reaches the
     * limit, weight becomes 9. Text with empty bounds, such as only spaces, leaves weight
     * unchanged.
     */
    public void autoSizing() {
        if (width <= 0 || height <= 0 || TextUtils.isEmpty(contents)) {
            return;
        }

        initPaint();
        Rect bounds = new Rect();
        int size = 10;
        do {
            // This leaves the paint at the trial size; the next initPaint sets it back from
            // weight.
            mTextPaint.setTextSize(size);
            mTextPaint.getTextBounds(contents, 0, contents.length(), bounds);
            if (bounds.isEmpty()) {
                return;
            }
            if (bounds.width() >= width - 5 || bounds.height() >= height - 5) {
                break;
            } else {
                size++;
            }
        } while (true);

        weight = size - 1;
    }

    public void drawBackgroundForSelect(Canvas canvas) {
        // The path is rebuilt first so it matches the current x, y, width and height before
        // getBounds is read.
        generatePath();
        canvas.drawRoundRect(getBounds(), mBackgroundRound, mBackgroundRound, getEditPaint());
    }
}
