/*
 * Places sign fields (signature, initials, date, text and checkbox) on a page, moves and resizes
 * them, and fills them in. Behavior depends on the sign stage held in AnnotationDataMgr.
 * addSignField creates an element for mSignFieldType sized by the view scale, then either fills it
 * at once or shows its context menu. onTouchEvent treats stages 1 and 4 as layout editing with
 * drag and handle resizing and stage 2 as taps that fill in fields. It returns null for any other
 * stage. performElementAction is the shared step that attaches an image, stamps a date, toggles a
 * checkbox or opens an editor, and it always ends by updating the action bar button from
 * isAllElementSigned.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgImageElement;
import com.am.svg.SvgSignCheckboxElement;
import com.am.svg.SvgSignDateElement;
import com.am.svg.SvgSignInitialsElement;
import com.am.svg.SvgSignSignatureElement;
import com.am.svg.SvgSignTextElement;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.util.Log;

import java.util.Date;

import app.io.DisplayNameUtils;

/**
 * Drawer class for drawing all sign elements, such as: signature, initial
 */
public class SignDrawer extends DrawerBase {
    public static int SIGN_WIDTH = 80;
    public static int SIGN_HEIGHT = 40;

    /**
     * Last point the drag was measured from; x at -1 means no anchor is set, and the move handler
     * skips translation then. mapPoint fills it from an event.
     */
    public final PointF dragAnchor = new PointF(-1.0F, -1.0F);
    /**
     * Records where a tap landed when an up event selects by point.
     */
    public final PointF selectPoint = new PointF();
    public boolean isDragging = false;
    public boolean isHandleDragging = false;
    /**
     * Set once a drag passes the 10-pixel threshold, so the up event can tell a plain tap from a
     * drag.
     */
    public boolean hasMoved = false;

    /**
     * Add a sign field of the current sign field type.
     *
     * @param l left position
     * @param t top position
     * @param w width
     * @param h height
     */
    @Override
    public void addSignField(int l, int t, int w, int h) {

        // The cases are the element type codes that performElementAction and the touch handler
        // also switch on; an unknown type is only logged, and mSvgElement keeps its previous
        // value.
        switch (mSignFieldType) {
        case 60: // signature
            mSvgElement = new SvgSignSignatureElement();
            break;
        case 70: // initials
            mSvgElement = new SvgSignInitialsElement();
            break;
        case 80: // date
            mSvgElement = new SvgSignDateElement();
            break;
        case 90: // text
            mSvgElement = new SvgSignTextElement();
            break;
        case 100: // checkbox
            mSvgElement = new SvgSignCheckboxElement();
            break;
        default:
            Log.e("SignDrawer", "addSignField: unknown fieldType: {}", mSignFieldType);
            break;
        }

        // adjust the width and height by the scale
        int realWidth = (int)(w * mDrawCallback.getScale());
        // Width and height are scaled by the view scale while l and t are used as given; w 80 at
        // scale 1.5 gives realWidth 120.
        int realHeight = (int)(h * mDrawCallback.getScale());
        // Sign weight is 12 at scale 1, the same formula draw reapplies on every frame.
        float weight = 12.0F * mDrawCallback.getScale();

        if (mSvgElement instanceof SvgImageElement) {
            ((SvgImageElement) mSvgElement).setX(l);
            ((SvgImageElement) mSvgElement).setY(t);
            ((SvgImageElement) mSvgElement).setWidth(realWidth);
            ((SvgImageElement) mSvgElement).setHeight(realHeight);
            ((SvgImageElement) mSvgElement).adjustSizeToMakeItInScope();
        }

        if (mSvgElement instanceof SVGTextareaElement) {
            ((SVGTextareaElement) mSvgElement).setX(l);
            ((SVGTextareaElement) mSvgElement).setY(t);
            ((SVGTextareaElement) mSvgElement).setWidth(realWidth);
            ((SVGTextareaElement) mSvgElement).setHeight(realHeight);
            ((SVGTextareaElement) mSvgElement).setWeight(weight);
            ((SVGTextareaElement) mSvgElement).adjustSizeToMakeItInScope();
            // Text-area fields get a stroke width of 0.
            mSvgElement.setStrokeWidth(0);
        }

        // New checkbox fields always start unchecked.
        if (mSvgElement.getElementType() == 100) {
            ((SvgSignCheckboxElement) mSvgElement).setChecked(false);
        }

        if (mSvgElement != null) {
            // The sign element has to exist before its weight can be set, so it is generated first
            // and the path after.
            mSvgElement.generateSvgSignElement();
            if (mSvgElement.getSvgSignElement() != null) {
                mSvgElement.getSvgSignElement().setWeight(weight);
            }
            mSvgElement.generatePath();
            drawRequired();
            mDrawCallback.invalidateDrawLayer();
        }

        // In stage 4 a new field is filled at once; otherwise it stays selected with its context
        // menu shown.
        if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
            performElementAction();//edit the element,such as edit signature
        } else {//select the new added element
            mPageControl.showSelectContextMenu(mSvgElement.getBounds(), mSvgElement.getShapeDrawStyle(), false);
        }

        mPageControl.showActionBarRightButton(mSelectCallback.isAllElementSigned());
    }

    /**
     * Needs mSvgElement set and of the class that matches its type code, since each case casts it.
     */
    public final void performElementAction() {
        switch (mSvgElement.getElementType()) {
        case 60: // signature
            // A stored signature image is attached at once, with the href built from its file name
            // through SignUtils.getNameForServer. Without one, the signature editor opens and
            // nothing is attached.
            String path = mPageControl.getSignaturePath();
            if (!TextUtils.isEmpty(path)) {
                ((SvgSignSignatureElement) mSvgElement).setLocalLink(path);
                ((SvgSignSignatureElement) mSvgElement).setHref(SignUtils.getNameForServer(DisplayNameUtils.getFileName(path)));
                mSvgElement.setCacheLargeResourceForRedraw(true);
                mDrawCallback.onDrawFinished();
                drawRequired();
            } else {
                mPageControl.editSignature();
            }
            break;
        case 70: // initials
            path = mPageControl.getInitialsPath();
            if (!TextUtils.isEmpty(path)) {
                ((SvgSignInitialsElement) mSvgElement).setLocalLink(path);
                ((SvgSignInitialsElement) mSvgElement).setHref(SignUtils.getNameForServer(DisplayNameUtils.getFileName(path)));
                mSvgElement.setCacheLargeResourceForRedraw(true);
                mDrawCallback.onDrawFinished();
                drawRequired();
            } else {
                mPageControl.editInitials();
            }
            break;
        // Date fields are filled with today's date in the page control's format.
        case 80: // date
            ((SvgSignDateElement) mSvgElement).setContents(mPageControl.formatDate(new Date()));
            mDrawCallback.onDrawFinished();
            drawRequired();
            break;
        case 90: // text
            mDrawCallback.editSelectedElement();
            break;
        // Each call flips the checkbox, so two calls restore the original value.
        case 100: // checkbox
            ((SvgSignCheckboxElement) mSvgElement).setChecked(!((SvgSignCheckboxElement) mSvgElement).isChecked());
            mDrawCallback.onDrawFinished();
            drawRequired();
            break;
        default:
            break;
        }
        mPageControl.showActionBarRightButton(mSelectCallback.isAllElementSigned());
    }

    @Override
    public void draw(Canvas canvas) {
        if (mSvgElement != null) {
            // Weight is reapplied before each draw so it follows the current scale.
            if (mSvgElement.getSvgSignElement() != null)
                mSvgElement.getSvgSignElement().setWeight(12.0F * mDrawCallback.getScale());
            mSvgElement.drawSelected(canvas);
        }
    }

    @Override
    public TouchResult onTouchEvent(MotionEvent event) {

        // Stages 1 and 4 edit the layout; stage 2 fills fields in; every other stage returns null.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1
            || AnnotationDataMgr.getInstance().getSignStage() == 4) {
            mTouchResult.mIsHandled = false;
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;

                if (mSvgElement != null) {
                    // Handles come first, so a handle lying over the element resizes it rather
                    // than drags it.
                    if (mSvgElement.testPointInHandles(new PointF(event.getX(), event.getY()))) {
                        isHandleDragging = true;
                        isDragging = false;
                        mTouchResult.mIsHandled = true;
                    } else if (mSvgElement.testPointInPath(event.getX(), event.getY())) {
                        mSvgElement.setCacheLargeResourceForRedraw(true);
                        isDragging = true;
                        isHandleDragging = false;
                        mTouchResult.mIsShowSelectContextMenu = true;
                        drawRequired();
                        // Anchors the drag at the down point; moves are measured from here.
                        mapPoint(dragAnchor, event);
                        mTouchResult.mIsHandled = true;
                    } else {
                        mTouchResult.mIsHandled = true;
                        // A down outside the current element first tries to select another element
                        // there, which becomes the drag target.
                        if (mSelectCallback.selectElementByXY(event.getX(), event.getY())) {
                            mTouchResult.mIsHandled = true;
                            isDragging = true;
                            isHandleDragging = false;
                            mTouchResult.mIsShowSelectContextMenu = true;
                            mapPoint(dragAnchor, event);
                            drawRequired();
                        } else {//tap somewhere else
                            // Even when nothing is hit, a later move drags the current element,
                            // except a text element while the movable layer is visible.
                            isDragging = true;
                            if (mSvgElement.getElementType() == 90 && mDrawCallback.isMovableLayerVisible()) {//don't move text element while the movable layer is visible
                                isDragging = false;
                                mTouchResult.mIsShowSelectContextMenu = false;
                            }
                            mapPoint(dragAnchor, event);
                        }
                    }
                } else {//current no selected element
                    isDragging = false;
                    isHandleDragging = false;

                    mTouchResult.mIsShowSelectContextMenu = false;

                    mSelectCallback.selectElementByXY(event.getX(), event.getY());
                    if (mSvgElement != null) {
                        mTouchResult.mIsHandled = true;
                        isDragging = true;
                        isHandleDragging = false;
                        mTouchResult.mIsShowSelectContextMenu = true;
                        mapPoint(dragAnchor, event);
                        drawRequired();
                    } else {
                        mTouchResult.mIsHandled = false;
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    if (event.getPointerCount() == 1) {
                        if (dragAnchor.x != -1.0F) {
                            // Only single-finger moves count, and translation waits until the
                            // finger is more than 10 pixels from the anchor on either axis. With
                            // the anchor at (100, 100), a move to (105, 108) does nothing, while
                            // (112, 100) translates by 12 and re-anchors there.
                            if (mSvgElement != null && (Math.abs(event.getX() - dragAnchor.x) > 10.0F || Math.abs(event.getY() - dragAnchor.y) > 10.0F)) {
                                hasMoved = true;
                                mSvgElement.translateWithLimit(event.getX() - dragAnchor.x, event.getY() - dragAnchor.y);
                                mapPoint(dragAnchor, event);
                                mTouchResult.mIsShowSelectContextMenu = false;
                                drawRequired();
                            }
                        }
                    }
                }

                // Handle dragging is checked on its own, so it also runs when isDragging is false.
                if (mSvgElement != null && isHandleDragging) {
                    if (isPointValid(event)) {
                        mSvgElement.moveHandle(event.getX(), event.getY());
                        mTouchResult.mIsShowSelectContextMenu = false;
                        drawRequired();
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                if (isHandleDragging) {
                    isHandleDragging = false;
                    mTouchResult.mIsShowSelectContextMenu = true;
                } else {
                    // Releasing outside the element without having dragged it counts as a tap away
                    // and finishes the drawing through the callback.
                    if (mSvgElement != null && !mSvgElement.getBounds().contains(event.getX(), event.getY())) {
                        if (!hasMoved) {
                            mDrawCallback.onDrawFinished();
                        }
                    }

                    if (isPointValid(event)) {
                        // With no drag under way, the up point is recorded and used to select an
                        // element.
                        if (!isDragging) {
                            selectPoint.x = event.getX();
                            selectPoint.y = event.getY();
                            mSelectCallback.selectElementByXY(event.getX(), event.getY());
                        }
                    }
                }
                if (mSvgElement != null) {
                    mTouchResult.mIsShowSelectContextMenu = true;
                }
                break;

            default:
                break;
            }
        } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            mTouchResult.mIsHandled = true;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // select the previous selected element.

                if (mSvgElement != null && mSvgElement.containsPoint(new PointF(event.getX(), event.getY()))) {
                    // A tap on the current element always toggles and reselects a checkbox, while
                    // any other field is filled only if it is not already signed locally.
                    if (mSvgElement.getElementType() == 100) {
                        performElementAction();
                        mSelectCallback.selectElementByXY(event.getX(), event.getY());
                        mTouchResult.mIsShowSelectContextMenu = true;
                    } else if (!mSvgElement.isLocalSigned()) {
                        performElementAction();
                    }
                } else {
                    // A tap elsewhere selects and fills the element under it; text fields (type
                    // 90) are not reselected and hide the menu, because filling them opens an
                    // editor.
                    if (mSelectCallback.selectElementByXY(event.getX(), event.getY())) {
                        if (mSvgElement != null) {
                            int type = mSvgElement.getElementType();
                            performElementAction();
                            if (type != 90) {
                                mSelectCallback.selectElementByXY(event.getX(), event.getY());
                                mTouchResult.mIsShowSelectContextMenu = true;
                            } else {
                                mTouchResult.mIsShowSelectContextMenu = false;
                            }
                        } else {
                            // If no element is current after the tap, the drawing is finished.
                            mDrawCallback.onDrawFinished();
                        }
                    } else {
                        mDrawCallback.onDrawFinished();
                    }
                }
            }
            return mTouchResult;
        } else {
            return null;
        }

        return mTouchResult;
    }

    @Override
    public boolean isSupportGestureDetect() {
        // Gesture detection is enabled only while no element is selected.
        return mSvgElement == null;
    }

    @Override
    public boolean isSelectable()  {
        return true;
    }

    /**
     * Needs the current element to be a signature element, since it is cast without a check;
     * unlike performElementAction, the href is the plain file name without getNameForServer.
     */
    public void setResourcePath(String path) {
        ((SvgSignSignatureElement) mSvgElement).setLocalLink(path);
        ((SvgSignSignatureElement) mSvgElement).setHref(DisplayNameUtils.getFileName(path));
        mSvgElement.setCacheLargeResourceForRedraw(true);
    }
}
