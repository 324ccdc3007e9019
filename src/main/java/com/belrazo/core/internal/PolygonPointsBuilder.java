/*
 * Receives points from a path parser and appends each one, in order, to an SVG polygon element;
 * the start and end markers are ignored.
 */
package com.belrazo.core.internal;

import com.am.svg.SvgPolygonElement;

import app.svgpath.PathPointListener;

public final class PolygonPointsBuilder implements PathPointListener
{
    public final SvgPolygonElement polygon;

    public PolygonPointsBuilder(final SvgPolygonElement polygon)
    {
        this.polygon = polygon;
    }

    @Override
    public void startPoints() {}

    @Override
    public void point(float x, float y)
    {
        this.polygon.addPoint(x, y);
    }

    @Override
    public void endPoints() {}
}
