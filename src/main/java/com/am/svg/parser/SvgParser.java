package com.am.svg.parser;

import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Xml;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgAudioElement;
import com.am.svg.SvgCircleElement;
import com.am.svg.SvgElement;
import com.am.svg.SvgEllipseElement;
import com.am.svg.SvgGroupElement;
import com.am.svg.SvgImage;
import com.am.svg.SvgImageElement;
import com.am.svg.SvgLineElement;
import com.am.svg.SvgPathElement;
import com.am.svg.SvgPathSegArcTo;
import com.am.svg.SvgPathSegClose;
import com.am.svg.SvgPathSegCurveToCubic;
import com.am.svg.SvgPathSegCurveToQuadratic;
import com.am.svg.SvgPathSegLineTo;
import com.am.svg.SvgPathSegMoveTo;
import com.am.svg.SvgPolygonElement;
import com.am.svg.SvgPolylineElement;
import com.am.svg.SvgRectElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the SVG markup of a page element (what the elements' tagGenerate writes: rect, line,
 * circle, ellipse, polygon, polyline, path, image, textArea, audio and nested g) into an SvgImage
 * of SvgElements. Presentation attributes and the style attribute become the element's style
 * sheet (style wins); attributes an element does not take are kept as its other attributes.
 */
public final class SvgParser {
    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");
    private static final Pattern TRANSFORM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");
    private static final String[] PRESENTATION = {"fill", "stroke", "stroke-width", "stroke-opacity",
            "stroke-linecap", "font-family", "font-weight", "font-style", "font-size", "text-align"};

    private SvgParser() {
    }

    public static SvgImage parse(String svg) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // The elements write xlink:href without declaring its namespace: names are read as written.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(svg));
        SvgImage image = new SvgImage();
        Deque<SvgGroupElement> groups = new ArrayDeque<>();
        SVGTextareaElement text = null;
        StringBuilder contents = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (text != null) {
                    // Markup inside a text area: a break is a new line, other tags add nothing.
                    if ("tbreak".equals(name) || "br".equals(name)) {
                        contents.append('\n');
                    }
                    continue;
                }
                Map<String, String> attrs = new LinkedHashMap<>();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String prefix = parser.getAttributePrefix(i);
                    String key = prefix == null || prefix.isEmpty() ? parser.getAttributeName(i) : prefix + ":" + parser.getAttributeName(i);
                    attrs.put(key, parser.getAttributeValue(i));
                }
                if ("svg".equals(name)) {
                    image.setWidth(number(attrs.get("width"), image.getWidth()));
                    image.setHeight(number(attrs.get("height"), image.getHeight()));
                    continue;
                }
                SvgElement element = create(name, attrs);
                if (element == null) {
                    continue;
                }
                if (groups.isEmpty()) {
                    image.addElement(element);
                } else {
                    SvgGroupElement group = groups.peek();
                    if (group.getChildrens() == null) {
                        group.setChildens(new ArrayList<SvgElement>());
                    }
                    group.getChildrens().add(element);
                    element.setParent(group);
                }
                if (element instanceof SvgGroupElement) {
                    groups.push((SvgGroupElement) element);
                } else if (element instanceof SVGTextareaElement) {
                    text = (SVGTextareaElement) element;
                    contents = new StringBuilder();
                } else {
                    element.finishParser();
                }
            } else if (event == XmlPullParser.TEXT && text != null) {
                contents.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                String name = parser.getName();
                if (text != null && "textArea".equalsIgnoreCase(name)) {
                    text.setContents(contents.toString());
                    text.finishParser();
                    text = null;
                } else if (text == null && "g".equals(name) && !groups.isEmpty()) {
                    groups.pop().finishParser();
                }
            }
        }
        return image;
    }

    private static SvgElement create(String name, Map<String, String> attrs) {
        SvgElement element;
        switch (name) {
            case "rect": {
                SvgRectElement rect = new SvgRectElement();
                rect.setX(number(take(attrs, "x"), 0));
                rect.setY(number(take(attrs, "y"), 0));
                rect.setWidth(number(take(attrs, "width"), 0));
                rect.setHeight(number(take(attrs, "height"), 0));
                float rx = number(take(attrs, "rx"), 0);
                rect.setRx(rx);
                rect.setRy(number(take(attrs, "ry"), rx));
                element = rect;
                break;
            }
            case "line": {
                SvgLineElement line = new SvgLineElement();
                line.setX1(number(take(attrs, "x1"), 0));
                line.setY1(number(take(attrs, "y1"), 0));
                line.setX2(number(take(attrs, "x2"), 0));
                line.setY2(number(take(attrs, "y2"), 0));
                element = line;
                break;
            }
            case "circle": {
                SvgCircleElement circle = new SvgCircleElement();
                circle.setCx(number(take(attrs, "cx"), 0));
                circle.setCy(number(take(attrs, "cy"), 0));
                circle.setR(number(take(attrs, "r"), 0));
                element = circle;
                break;
            }
            case "ellipse": {
                SvgEllipseElement ellipse = new SvgEllipseElement();
                ellipse.setCx(number(take(attrs, "cx"), 0));
                ellipse.setCy(number(take(attrs, "cy"), 0));
                ellipse.setRx(number(take(attrs, "rx"), 0));
                ellipse.setRy(number(take(attrs, "ry"), 0));
                element = ellipse;
                break;
            }
            case "polygon": {
                SvgPolygonElement polygon = new SvgPolygonElement();
                List<Float> n = numbers(take(attrs, "points"));
                for (int i = 0; i + 1 < n.size(); i += 2) {
                    polygon.addPoint(n.get(i), n.get(i + 1));
                }
                element = polygon;
                break;
            }
            case "polyline": {
                SvgPolylineElement polyline = new SvgPolylineElement();
                List<Float> n = numbers(take(attrs, "points"));
                for (int i = 0; i + 1 < n.size(); i += 2) {
                    polyline.addPoint(n.get(i), n.get(i + 1));
                }
                element = polyline;
                break;
            }
            case "path": {
                SvgPathElement path = new SvgPathElement();
                readPath(path, take(attrs, "d"));
                element = path;
                break;
            }
            case "image": {
                SvgImageElement img = new SvgImageElement();
                float x = number(attrs.get("x"), 0);
                float y = number(attrs.get("y"), 0);
                float width = number(attrs.get("width"), 0);
                float height = number(attrs.get("height"), 0);
                img.setX(x);
                img.setY(y);
                img.setWidth(width);
                img.setHeight(height);
                img.setCenterPt(new PointF(x + width / 2, y + height / 2));
                List<Float> rotate = transform(attrs.get("transform"), "rotate");
                if (rotate != null && !rotate.isEmpty()) {
                    img.setRotation((int) (float) rotate.get(0));
                    if (rotate.size() >= 3) {
                        img.setCenterPt(new PointF(rotate.get(1), rotate.get(2)));
                    }
                }
                img.setHref(href(attrs));
                element = img;
                break;
            }
            case "textArea":
            case "textarea": {
                SVGTextareaElement textArea = new SVGTextareaElement();
                textArea.setX(number(attrs.get("x"), 0));
                textArea.setY(number(attrs.get("y"), 0));
                textArea.setWidth(number(attrs.get("width"), 0));
                textArea.setHeight(number(attrs.get("height"), 0));
                element = textArea;
                break;
            }
            case "audio": {
                SvgAudioElement audio = new SvgAudioElement();
                String type = attrs.get("type");
                if (type != null) {
                    audio.setAudioType(type);
                }
                audio.setAudioLevel(number(take(attrs, "audio-level"), audio.getAudioLevel()));
                audio.setHref(href(attrs));
                element = audio;
                break;
            }
            case "g": {
                SvgGroupElement group = new SvgGroupElement();
                String transform = attrs.get("transform");
                List<Float> rotate = transform(transform, "rotate");
                if (rotate != null && !rotate.isEmpty()) {
                    group.setRotation(rotate.get(0));
                    if (rotate.size() >= 3) {
                        group.setCenterPt(new PointF(rotate.get(1), rotate.get(2)));
                    }
                }
                List<Float> scale = transform(transform, "scale");
                if (scale != null && !scale.isEmpty()) {
                    group.setScale(scale.get(0));
                }
                element = group;
                break;
            }
            default:
                return null;
        }
        String id = take(attrs, "id");
        if (id != null) {
            element.setId(id);
        }
        applyStyle(element, attrs);
        element.setOtherAttributes(attrs);
        return element;
    }

    /**
     * The style sheet holds the presentation attributes and then the style attribute's entries;
     * width, opacity, cap and the text settings are also set on the element.
     */
    private static void applyStyle(SvgElement element, Map<String, String> attrs) {
        StringBuilder style = new StringBuilder();
        for (String key : PRESENTATION) {
            String value = take(attrs, key);
            if (value != null) {
                style.append(key).append(':').append(value).append(';');
            }
        }
        String inline = take(attrs, "style");
        if (inline != null) {
            style.append(inline);
        }
        element.setStyle(style.toString());
        SvgElement.StyleSheet sheet = element.getStyles();
        String width = sheet.getStyle("stroke-width");
        if (width != null) {
            element.setStrokeWidth(number(width, element.getStrokeWidth()));
        }
        String opacity = sheet.getStyle("stroke-opacity");
        if (opacity != null) {
            element.setStrokeAlpha(Math.round(number(opacity, 1) * 255));
        }
        String cap = sheet.getStyle("stroke-linecap");
        if ("butt".equals(cap)) {
            element.setStrokeCap(Paint.Cap.BUTT);
        } else if ("square".equals(cap)) {
            element.setStrokeCap(Paint.Cap.SQUARE);
        } else if ("round".equals(cap)) {
            element.setStrokeCap(Paint.Cap.ROUND);
        }
        if (element instanceof SVGTextareaElement) {
            SVGTextareaElement text = (SVGTextareaElement) element;
            String font = sheet.getStyle("font-family");
            if (font != null && !font.isEmpty()) {
                text.setFontname(font);
            }
            String weight = sheet.getStyle("font-weight");
            if (weight != null && !weight.isEmpty()) {
                text.setFontWeight(weight);
            }
            String fontStyle = sheet.getStyle("font-style");
            if (fontStyle != null && !fontStyle.isEmpty()) {
                text.setFontStyle(fontStyle);
            }
            String size = sheet.getStyle("font-size");
            if (size != null && !size.isEmpty()) {
                text.setWeight(number(size, text.getWeight()));
            }
            String align = sheet.getStyle("text-align");
            if (align != null && !align.isEmpty()) {
                text.setAlign(align);
            }
        }
    }

    /**
     * Path data: M, L, H, V, C, S, Q, T, A and Z, absolute and relative, with repeated coordinate
     * groups; smooth curves reflect the previous control point.
     */
    private static void readPath(SvgPathElement path, String d) {
        if (d == null) {
            return;
        }
        Matcher m = Pattern.compile("([MmLlHhVvCcSsQqTtAaZz])|" + NUMBER.pattern()).matcher(d);
        List<Object> tokens = new ArrayList<>();
        while (m.find()) {
            tokens.add(m.group(1) != null ? (Object) m.group(1).charAt(0) : (Object) Float.parseFloat(m.group()));
        }
        char cmd = 'M';
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char last = 0;
        int i = 0;
        while (i < tokens.size()) {
            if (tokens.get(i) instanceof Character) {
                cmd = (Character) tokens.get(i++);
                if (cmd == 'Z' || cmd == 'z') {
                    path.addSegment(new SvgPathSegClose());
                    path.setClosed(true);
                    x = startX;
                    y = startY;
                    last = cmd;
                    continue;
                }
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            char upper = Character.toUpperCase(cmd);
            int need = upper == 'H' || upper == 'V' ? 1 : upper == 'M' || upper == 'L' || upper == 'T' ? 2
                    : upper == 'S' || upper == 'Q' ? 4 : upper == 'C' ? 6 : upper == 'A' ? 7 : 0;
            if (need == 0 || i + need > tokens.size() || !allNumbers(tokens, i, need)) {
                i++;
                continue;
            }
            float[] v = new float[need];
            for (int k = 0; k < need; k++) {
                v[k] = (Float) tokens.get(i + k);
            }
            i += need;
            switch (upper) {
                case 'M':
                    x = ox + v[0];
                    y = oy + v[1];
                    startX = x;
                    startY = y;
                    path.addSegment(new SvgPathSegMoveTo(x, y));
                    // Further pairs after a move are lines.
                    cmd = rel ? 'l' : 'L';
                    break;
                case 'L':
                    x = ox + v[0];
                    y = oy + v[1];
                    path.addSegment(new SvgPathSegLineTo(x, y));
                    break;
                case 'H':
                    x = ox + v[0];
                    path.addSegment(new SvgPathSegLineTo(x, y));
                    break;
                case 'V':
                    y = oy + v[0];
                    path.addSegment(new SvgPathSegLineTo(x, y));
                    break;
                case 'C':
                    ctrlX = ox + v[2];
                    ctrlY = oy + v[3];
                    x = ox + v[4];
                    y = oy + v[5];
                    path.addSegment(new SvgPathSegCurveToCubic(x, y, ox + v[0], oy + v[1], ctrlX, ctrlY));
                    break;
                case 'S': {
                    boolean smooth = last == 'C' || last == 'S';
                    float x1 = smooth ? 2 * x - ctrlX : x, y1 = smooth ? 2 * y - ctrlY : y;
                    ctrlX = ox + v[0];
                    ctrlY = oy + v[1];
                    x = ox + v[2];
                    y = oy + v[3];
                    path.addSegment(new SvgPathSegCurveToCubic(x, y, x1, y1, ctrlX, ctrlY));
                    break;
                }
                case 'Q':
                    ctrlX = ox + v[0];
                    ctrlY = oy + v[1];
                    x = ox + v[2];
                    y = oy + v[3];
                    path.addSegment(new SvgPathSegCurveToQuadratic(x, y, ctrlX, ctrlY));
                    break;
                case 'T': {
                    boolean smooth = last == 'Q' || last == 'T';
                    ctrlX = smooth ? 2 * x - ctrlX : x;
                    ctrlY = smooth ? 2 * y - ctrlY : y;
                    x = ox + v[0];
                    y = oy + v[1];
                    path.addSegment(new SvgPathSegCurveToQuadratic(x, y, ctrlX, ctrlY));
                    break;
                }
                default:
                    x = ox + v[5];
                    y = oy + v[6];
                    path.addSegment(new SvgPathSegArcTo(x, y, v[0], v[1], v[2], v[3] != 0, v[4] != 0));
                    break;
            }
            last = upper;
        }
    }

    private static boolean allNumbers(List<Object> tokens, int from, int count) {
        for (int k = from; k < from + count; k++) {
            if (!(tokens.get(k) instanceof Float)) {
                return false;
            }
        }
        return true;
    }

    /** The arguments of one function of a transform list, e.g. rotate(30, 10, 20). */
    private static List<Float> transform(String transform, String function) {
        if (transform == null) {
            return null;
        }
        Matcher m = TRANSFORM.matcher(transform);
        while (m.find()) {
            if (function.equals(m.group(1))) {
                return numbers(m.group(2));
            }
        }
        return null;
    }

    private static String href(Map<String, String> attrs) {
        String href = take(attrs, "xlink:href");
        return href != null ? href : take(attrs, "href");
    }

    private static String take(Map<String, String> attrs, String key) {
        return attrs.remove(key);
    }

    private static List<Float> numbers(String text) {
        List<Float> list = new ArrayList<>();
        if (text != null) {
            Matcher m = NUMBER.matcher(text);
            while (m.find()) {
                list.add(Float.parseFloat(m.group()));
            }
        }
        return list;
    }

    /** The leading number of a value such as "12", "12.5px" or "0.5"; the fallback when none. */
    private static float number(String text, float fallback) {
        if (text == null) {
            return fallback;
        }
        Matcher m = NUMBER.matcher(text);
        return m.find() ? Float.parseFloat(m.group()) : fallback;
    }
}
