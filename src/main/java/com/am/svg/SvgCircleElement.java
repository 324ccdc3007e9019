/*
 * Holds a circle by centre and radius and renders it with an Android Path that is built lazily on
 * first draw and rebuilt on each translate.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

public class SvgCircleElement extends SvgElement {

	public float cx = 0;
	public float cy = 0;
	public float r = 0;

	public SvgCircleElement() {

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public SvgCircleElement copy() {
		SvgCircleElement o = new SvgCircleElement();
		o.copyWithElement(this);
		return o;
	}

	@Override
	public void copyWithElement(SvgElement elem) {
		super.copyWithElement(elem);
		// The cast expects elem to be a circle; any other type throws ClassCastException after the
		// base fields are copied.
		SvgCircleElement svgCircleElement = (SvgCircleElement) elem;
		this.cx = svgCircleElement.cx;
		this.cy = svgCircleElement.cy;
		this.r = svgCircleElement.r;
	}

	@Override
	public ShapeDrawStyle getShapeDrawStyle() {
		return ShapeDrawStyle.None;
	}

	@Override
	public Type getType() {
		return Type.svgCircle;
	}

	@Override
	public void draw(Canvas canvas) {
		if (!canDraw()) {
			return;
		}

		if (path == null) {
			generatePath();
		}

		// Fill is drawn before stroke so the outline sits on top; a null paint is skipped.
		if (path != null) {
			Paint fillPaint = createFillPaint();
			if (fillPaint != null) {
				canvas.drawPath(path, fillPaint);
			}
			Paint strokePaint = getStrokePaint();
			if (strokePaint != null) {
				canvas.drawPath(path, strokePaint);
			}
		}
	}

	@Override
	public void generatePath() {
		// An existing Path is rewound and reused rather than reallocated.
		if (null == path) {
			path = new Path();
		} else {
			path.rewind();
		}
		path.addCircle(getCx(), getCy(), getR(), Path.Direction.CW);
		setPath(path);
	}

	@Override
	public void translate(float dx, float dy) {
		this.cx += dx;
		this.cy += dy;
		generatePath();
	}

	public void setCx(float value) {
		this.cx = value;
	}

	public float getCx() {
		return cx;
	}

	public void setCy(float value) {
		this.cy = value;
	}

	public float getCy() {
		return cy;
	}

	public void setR(float value) {
		this.r = value;
	}

	public float getR() {
		return r;
	}

	@Override
	public String tagGenerate() {

		// Circles produce no tag text; null is returned.
		return null;
	}
}
