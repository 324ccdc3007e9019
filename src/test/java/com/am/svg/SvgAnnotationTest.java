package com.am.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the page viewer's annotation view needs nothing of the app's start.
@Config(application = android.app.Application.class)
public class SvgAnnotationTest {
    @Test
    public void pageElementTagIsParsedAndDrawnAsItsShape() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnnotationView view = new AnnotationView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        // A 200x200 page on a 200x200 view: page and screen coordinates are the same.
        view.setPageSize(200, 200);
        view.showBackground(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // The page viewer hands each page element's SVG tag to the annotation view this way.
        view.addSvg("e1", 0, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"200\">"
                + "<rect x=\"10\" y=\"20\" width=\"30\" height=\"40\" stroke=\"#ff0000\" stroke-width=\"2\" fill=\"none\"/>"
                + "</svg>");
        SvgElement element = view.svgLayer.getElementById("e1");
        assertTrue(element instanceof SvgRectElement);
        SvgRectElement rect = (SvgRectElement) element;
        assertEquals(30f, rect.getWidth(), 0.01f);
        assertEquals(40f, rect.getHeight(), 0.01f);

        assertEquals(10f, rect.getX(), 0.01f);

        View layer = view.svgLayer;
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        layer.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        assertEquals(1, shadow.getPathPaintHistoryCount());
        assertEquals(Color.RED, shadow.getDrawnPathPaint(0).getColor());
    }

    @Test
    public void cubicPathIsSavedWithItsControlPointsFirst() {
        AnnotationView view = pageView();
        view.addSvg("e2", 0, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"200\">"
                + "<path d=\"M10,10 C20,30 40,50 60,70\" stroke=\"#ff0000\" fill=\"none\"/>"
                + "</svg>");
        // The tag the page viewer saves back holds the curve as it was drawn.
        String tag = view.svgLayer.getElementById("e2").tagGenerate();
        assertTrue(tag, tag.contains("C20,30,40,50,60,70 "));
    }

    @Test
    public void fieldWithoutSigneeIsInactiveWhileSigning() {
        AnnotationView view = pageView();
        view.addSvg("e3", 0, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"200\">"
                + "<rect x=\"10\" y=\"20\" width=\"30\" height=\"40\" stroke=\"#ff0000\" fill=\"none\"/>"
                + "</svg>");
        SvgElement element = view.svgLayer.getElementById("e3");
        AnnotationDataMgr.getInstance().setSignStage(AnnotationDataMgr.SignStage.SIGN);
        AnnotationDataMgr.getInstance().setCurrentSignee(new UserObject());
        try {
            assertFalse(element.isActive(element.getUniqueId()));
        } finally {
            AnnotationDataMgr.getInstance().setCurrentSignee(null);
            AnnotationDataMgr.getInstance().setSignStage(AnnotationDataMgr.SignStage.NONE);
        }
    }

    private static AnnotationView pageView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnnotationView view = new AnnotationView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        view.setPageSize(200, 200);
        view.showBackground(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        return view;
    }
}
