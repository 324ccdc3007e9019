/*
 * Receives annotation drawing from the page container and turns each new SVG element into a point
 * list that MxScreenShareProvider.annoElement draws on the shared screen. createElement parses the
 * SVG, maps rectangles, ellipses, lines and paths to an annotation type plus points, and packs
 * stroke colour and alpha into one int. It then posts an SvgDeleteTask for the element 7000 ms
 * later. Updates, deletes and resource lookups are only logged. Every method completes a non-null
 * callback with a null result.
 */
package com.belrazo.meetsdk.screenshare;

import android.graphics.Point;

import com.am.svg.SvgElement;
import com.am.svg.SvgEllipseElement;
import com.am.svg.SvgLineElement;
import com.am.svg.SvgPathElement;
import com.am.svg.SvgPathSeg;
import com.am.svg.SvgPathSegCurveToCubic;
import com.am.svg.SvgPathSegCurveToQuadratic;
import com.am.svg.SvgPathSegLineTo;
import com.am.svg.SvgPathSegMoveTo;
import com.am.svg.SvgRectElement;
import com.am.svg.parser.SvgParser;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.ModelCallback;
import com.belrazo.core.internal.SvgDeleteTask;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards annotation SVG elements of the page container to the screen share provider
 */
public final class PageContainerModelCallback implements ModelCallback {

    /**
     * View that supplies the screen share provider and the handler used to post the delayed
     * delete.
     */
    public final MxDSPageContainerView pageView;

    public PageContainerModelCallback(MxDSPageContainerView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void createElement(final String id, String svg, int type, List confs, List preIDs, Interactor.Callback callback) {
        Log.d("MxDSPageContainerView", "MxDSPageContainerView: createElement, id=" + id + ", svgTag=" + svg + "type=" + type);

        MxScreenShareProvider mxScreenShareProvider = MxDSPageContainerView.screenShareProviderOf(pageView);
        // Without a provider nothing is drawn, but the callback still completes and the delete is
        // still posted, as on the normal path.
        if (mxScreenShareProvider == null) {
            if (callback != null)
                callback.onCompleted(null);
            pageView.handler.postDelayed(new SvgDeleteTask(this, id), 7000L);
            return;
        }
        try {
            MxScreenShareProvider.DSAnnotationType annoType = MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_NONE;
            ArrayList<Point> points = new ArrayList<>();
            Point lastPoint = null;

            // points and lastPoint are reset for each element, so each SVG child becomes its own
            // annoElement call. annoType carries over from the previous child, but an unsupported
            // child leaves points empty and is skipped below.
            for (SvgElement children : SvgParser.parse(svg).getElements()) {
                points = new ArrayList<>();
                lastPoint = null;

                if (children.getType() == SvgElement.Type.svgRect) {
                    SvgRectElement rect = (SvgRectElement) children;
                    points.add(new Point((int) rect.getX(), (int) rect.getY()));
                    // A rectangle is sent as two corners: x=10, y=20, width=30, height=40 gives
                    // (10,20) and (40,60). The int casts truncate fractional coordinates toward
                    // zero.
                    points.add(new Point((int) (rect.getX() + rect.getWidth()), (int) (rect.getY() + rect.getHeight())));
                    annoType = MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_STROKE_RECTANGLE;
                } else if (children.getType() == SvgElement.Type.svgPath) {
                    SvgPathElement path = (SvgPathElement) children;
                    List<SvgPathSeg> svgPathSegs = path.getSegments();
                    for (SvgPathSeg seg : svgPathSegs) {
                        if (seg.getType() == SvgPathSeg.Type.curveToQuadratic) {
                            SvgPathSegCurveToQuadratic curveToQuadratic = (SvgPathSegCurveToQuadratic) seg;
                            // Only the end point of a quadratic curve is added.
                            points.add(new Point((int) curveToQuadratic.getX(), (int) curveToQuadratic.getY()));
                        } else if (seg.getType() == SvgPathSeg.Type.moveTo) {

                            SvgPathSegMoveTo moveTo = (SvgPathSegMoveTo) seg;

                            // With type 10, the first moveTo point is remembered and appended
                            // after all segments, closing the outline before it is sent as fill
                            // points.
                            if (lastPoint == null && type == 10) {
                                lastPoint = new Point((int) moveTo.getX(), (int) moveTo.getY());
                            }

                            points.add(new Point((int) moveTo.getX(), (int) moveTo.getY()));

                        } else if (seg.getType() == SvgPathSeg.Type.curveToCubic) {

                            SvgPathSegCurveToCubic curveToCubic = (SvgPathSegCurveToCubic) seg;
                            // A cubic curve adds both control points and then its end point, three
                            // points in segment order.
                            points.add(new Point((int) curveToCubic.getX1(), (int) curveToCubic.getY1()));
                            points.add(new Point((int) curveToCubic.getX2(), (int) curveToCubic.getY2()));
                            points.add(new Point((int) curveToCubic.getX(), (int) curveToCubic.getY()));

                        } else if (seg.getType() == SvgPathSeg.Type.lineTo) {

                            SvgPathSegLineTo lineTo = (SvgPathSegLineTo) seg;
                            points.add(new Point((int) lineTo.getX(), (int) lineTo.getY()));
                        }
                    }

                    if (lastPoint != null) {
                        points.add(lastPoint);
                    }

                    annoType = type == 10 ? MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_FILL_POINTS : MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_STROKE_POINTS;
                } else if (children.getType() == SvgElement.Type.svgEllipse) {
                    SvgEllipseElement ellipse = (SvgEllipseElement) children;
                    // An ellipse is sent as its bounding box: cx=50, rx=20, cy=40, ry=10 gives
                    // (30,30) and (70,50).
                    points.add(new Point((int) (ellipse.getCx() - ellipse.getRx()), (int) (ellipse.getCy() - ellipse.getRy())));
                    points.add(new Point((int) (ellipse.getCx() + ellipse.getRx()), (int) (ellipse.getCy() + ellipse.getRy())));
                    annoType = MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_STROKE_ELLIPSE;
                } else if (children.getType() == SvgElement.Type.svgLine) {
                    SvgLineElement line = (SvgLineElement) children;
                    points.add(new Point((int) line.getX1(), (int) line.getY1()));
                    points.add(new Point((int) line.getX2(), (int) line.getY2()));
                    // A line uses the same stroke-points type as an open path.
                    annoType = MxScreenShareProvider.DSAnnotationType.DS_ANNOTATIONEVENT_STROKE_POINTS;
                } else {
                    Log.d("MxDSPageContainerView", "unsupported SvgElement: " + children);
                }

                int alpha = children.getStrokeAlpha();
                int color = children.getStrokeColor() != null ? children.getStrokeColor() : 0;
                // The low 24 colour bits are kept and the stroke alpha becomes the top byte. For
                // example, colour 0x00FF00 with alpha 128 gives 0x8000FF00, and a missing stroke
                // colour is taken as 0.
                color = (color & 0xFFFFFF) | ((alpha & 0xFF) << 24);
                int width = (int) children.getStrokeWidth();
                // Elements that produced no points, such as unsupported ones, send nothing.
                if (!points.isEmpty()) {
                    mxScreenShareProvider.annoElement(annoType, color, width, points);
                }
            }
        } catch (Exception e) {
            // A parse or cast failure abandons the remaining elements, but control still falls
            // through to complete the callback and post the delete.
            e.printStackTrace();
        }
        if (callback != null)
            callback.onCompleted(null);

        // An SvgDeleteTask for this id is posted 7000 ms later on both the normal path and the
        // failure path.
        pageView.handler.postDelayed(new SvgDeleteTask(this, id), 7000L);
    }

    @Override
    public final void updateElement(String id, String svg, int type, List confs, List preIDs, Interactor.Callback callback) {
        Log.d("MxDSPageContainerView", "MxDSPageContainerView: updateElement, id=" + id + ", svgTag=" + svg + "type=" + type);
        // Updates are not forwarded to the provider; the callback is simply completed.
        if (callback != null)
            callback.onCompleted(null);
    }

    @Override
    public final void deleteElement(String id, int type, Interactor.Callback callback) {
        Log.d("MxDSPageContainerView", "MxDSPageContainerView: deleteElement, id=" + id + "type=" + type);
        if (callback != null)
            callback.onCompleted(null);
    }

    @Override
    public final void getResourcePath(String resourceID, String resourceName, Interactor.Callback callback) {
        Log.d("MxDSPageContainerView", "MxDSPageContainerView: getResourcePath, id=" + resourceID + "type=" + resourceName);
        if (callback!= null)
            callback.onCompleted(null);
    }
}
