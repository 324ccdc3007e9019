/*
 * Turns touch events into create, select, drag and finish actions for one SVG text-area
 * annotation. An up with no element creates an SVGTextareaElement at the tap point and hands it to
 * text editing. A down inside an existing element's bounds enters editing and asks for the select
 * context menu, a move while editing drags it, and a down outside ends the edit through the draw
 * callback. The editing flag is shared by onTouchEvent, draw and reset. Every event returns the
 * same mTouchResult object, whose menu flag is rewritten per event.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.model.TextTagData;

public class TextDrawer extends DrawerBase<SVGTextareaElement> {

    /**
     * Reference point for drag deltas, taken on a valid down and refreshed after each applied
     * move.
     */
    public final PointF downPoint = new PointF();
    /**
     * While true, moves drag the element and draw() paints its content, not only the selection
     * background.
     */
    public boolean editing = false;

    @Override
    public TouchResult onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isPointValid(event)) {
                    mapPoint(downPoint, event);
                    if (mSvgElement != null) {// text element exists
                        // check if point is inside bounds
                        if (mSvgElement.getBounds()
                                .contains(event.getX(), event.getY())) {
                            editing = true;

                            // show the context menu
                            mTouchResult.mIsShowSelectContextMenu = true;
                            drawRequired(); // next move will be valid
                        } else {// finish edit current text element
                            // A down outside the element ends the current edit, so later moves no
                            // longer drag it.
                            mDrawCallback.onDrawFinished();
                            editing = false;
                        }
                    } else {
                        // no text exists
                        mTouchResult.mIsShowSelectContextMenu = false;
                    }
                } else {
                    // A point rejected by isPointValid cancels editing and hides the menu.
                    editing = false;
                    mTouchResult.mIsShowSelectContextMenu = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isPointValid(event)) {
                    if (editing && mSvgElement != null) {
                        // The delta is measured from the previous event, not the first down: down
                        // at (100,50) then moves to (104,53) and (110,55) translate by (4,3) and
                        // then (6,2).
                        mSvgElement.translateWithLimit(event.getX() - downPoint.x,
                                event.getY() - downPoint.y);

                        // hide context menu during dragging
                        mTouchResult.mIsShowSelectContextMenu = false;
                        drawRequired();
                        // Resetting the reference here keeps the next move's delta incremental;
                        // without it the element would be moved by the total offset again on every
                        // event.
                        mapPoint(downPoint, event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isPointValid(event)) {
                    if (!editing) {
                        // new text drawer start editing
                        mSelectCallback.selectElementByXY(event.getX(), event.getY());

                        // Checked only after selectElementByXY, so an element in place at this
                        // point is entered for editing instead of a new one being created.
                        if (mSvgElement == null) {
                            mSvgElement = new SVGTextareaElement();
                            // Base setup comes first, then any pending text style from
                            // mTextTagData is applied on top.
                            initSvgElement(mSvgElement);
                            if (mTextTagData != null) {
                                mSvgElement.applyTextTagData(mTextTagData);
                            }

                            // set x,y
                            mSvgElement.setX(event.getX());
                            mSvgElement.setY(event.getY());

                            // no need to show context menu, start editing directly
                            mTouchResult.mIsShowSelectContextMenu = false;
                            // editing stays false here; the new element goes straight to the text
                            // editor.
                            mMovableCallback.startEditText(mSvgElement);
                        } else {
                            editing = true;
                            drawRequired();
                        }
                    }
                }

                // Runs even for an invalid up, so a finished drag, which hid the menu on each
                // move, shows it again.
                if (editing) {
                    mTouchResult.mIsShowSelectContextMenu = true;
                }
                break;
            default:
                break;
        }
        return mTouchResult;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mSvgElement != null) {
            // Content is drawn only while editing; the selection background is drawn whenever an
            // element exists.
            if (editing) {
                mSvgElement.draw(canvas);
            }
            mSvgElement.drawBackgroundForSelect(canvas);
        }
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        editing = false;
    }
}
