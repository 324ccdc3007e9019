/*
 * Lets the user pick annotation elements on a page and then move or resize them. A tap picks one
 * element and a dragged rubber-band rectangle picks several. Touches arrive at onTouchEvent, and
 * while the inherited first-time flag is set they go to handleFirstTouch. handleFirstTouch grows
 * selectRect and asks the select callback to choose elements by point or by rectangle. Later
 * gestures move either the single element (mSvgElement) or the group (selectedElements);
 * snapshotElements runs on the down event and recordUndo on the up event, pushing a
 * before-and-after pair onto the shared UndoRedoManager.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.am.svg.SvgElement;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoableAction;

import java.util.ArrayList;
import java.util.List;

public class SelectDrawer extends SimpleShapeDrawerBase<SvgElement> {

    /**
     * Previous touch position for drag deltas; -1 in lastX means no drag is under way, and the
     * single-element move branch checks for it before translating.
     */
    public float lastX = -1.0F;
    public float lastY;
    public float touchX;
    public float touchY;
    /**
     * True from a down event on one of the single element's handles until the next up event, so
     * moves resize instead of translate.
     */
    public boolean isResizingHandle = false;

    /**
     * Group selection; setSvgElements stores the caller's list itself, so the clear calls in this
     * class empty that same list.
     */
    public List selectedElements = new ArrayList();
    /**
     * Clones of the group taken by snapshotElements when a drag starts, used by recordUndo as the
     * before state.
     */
    public final ArrayList originalElements = new ArrayList();
    /**
     * Rubber-band rectangle: its top-left is the down point and its bottom-right follows the
     * finger.
     */
    public RectF selectRect = new RectF();
    /**
     * Union of the group's bounds, rebuilt by updateBounds; null while no group is selected.
     */
    public RectF selectionBounds;

    public final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set once a first-time drag passes the 20-pixel threshold and cleared on the up event.
     */
    public boolean isRubberBanding = false;

    @Override
    public void draw(Canvas canvas) {

        // The band is shown only after it spans more than 20 pixels on either axis, the same test
        // handleFirstTouch uses to choose rectangle selection over a tap.
        if (isRubberBanding) {
            if (selectRect.width() > 20 || selectRect.height() > 20) {
                canvas.drawRect(selectRect, selectPaint);
            }
        }

        if (mSvgElement != null) {
            mSvgElement.drawSelected(canvas);
        }

        if (selectedElements != null && selectedElements.size() > 0) {
            // Bounds are rebuilt on every frame because the group may have been translated since
            // the last draw.
            updateBounds();
            for (SvgElement element : (List<SvgElement>) selectedElements) {
                element.drawSelected(canvas);
            }
            canvas.drawRect(selectionBounds, selectPaint);
        }
    }

    public SelectDrawer() {
        // Alpha 64 of 255 makes the band and the bounds rectangle about a quarter opaque, so the
        // content under them stays visible.
        selectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectPaint.setStrokeWidth(5F);
        selectPaint.setColor(Color.BLUE);
        selectPaint.setAlpha(64);
    }

    @Override
    public boolean isSelectable()  {
        return true;
    }

    @Override
    public boolean isSupportGestureDetect() {
        return true;
    }

    @Override
    public TouchResult onTouchEvent(MotionEvent event) {

        // Until something is selected, every event goes to the selection logic instead of to move
        // or resize handling.
        if (mIsFirstTimeSelected) {
            handleFirstTouch(event);
            return mTouchResult;
        }

        // Flags are cleared per event so a result from an earlier event is not reported again.
        mTouchResult.mIsDrawRequired = false;
        mTouchResult.mIsHandled = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            if (mSvgElement != null) {
                // Handles are tested before the body, so a tap on a handle that overlaps the
                // element resizes it rather than moves it.
                if (mSvgElement.testPointInHandles(new PointF(event.getX(), event.getY()))) {
                    isResizingHandle = true;
                    mTouchResult.mIsHandled = true;
                    // Takes the before state now so recordUndo on the up event can pair it with
                    // the result.
                    snapshotElements();
                } else if (mSvgElement.testPointInPath(event.getX(), event.getY())) {
                    lastX = event.getX();
                    lastY = event.getY();
                    snapshotElements();
                    mTouchResult.mIsHandled = true;
                }
            } else if (selectedElements != null && selectedElements.size() > 0) {
                // For a group, any point inside the union bounds starts a drag, even where no
                // element lies.
                if (selectionBounds.contains(event.getX(), event.getY())) {
                    mTouchResult.mIsHandled = true;
                    lastX = event.getX();
                    lastY = event.getY();
                    snapshotElements();
                }
            }

            // A down event that hit nothing drops the whole selection and tells the draw callback
            // if anything was selected.
            if (!mTouchResult.mIsHandled) {

                lastX = -1.0F;

                if (mSvgElement != null) {
                    mDrawCallback.onDrawFinished();
                } else {
                    if (selectedElements != null && selectedElements.size() > 0) {
                        mDrawCallback.onDrawFinished();
                    }
                }

                mSvgElement = null;
                mOldSvgElement = null;
                selectedElements.clear();
                originalElements.clear();
                selectRect = new RectF();
                selectionBounds = null;

                // Passing the same down event on starts selectRect from this point, so the tap can
                // begin a new selection straight away.
                handleFirstTouch(event);
            }

            return mTouchResult;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:

            // Moving hides the context menu; the up event shows it again.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mTouchResult.mIsShowSelectContextMenu = false;
            }

            if (mSvgElement != null) {
                // Resizing takes priority over translating, and both act only when isPointValid
                // accepts the event.
                if (isResizingHandle && isPointValid(event)) {
                    mSvgElement.moveHandle(event.getX(), event.getY());
                    drawRequired();
                } else if (isPointValid(event) && lastX != -1) {

                    touchX = event.getX();
                    touchY = event.getY();
                    // Translates by the delta from the previous event and makes this event the new
                    // reference; lastX 100 and touchX 130 move the element 30 to the right and set
                    // lastX to 130.
                    mSvgElement.translateWithLimit(touchX - lastX, touchY - lastY);
                    lastX = touchX;
                    lastY = touchY;

                    drawRequired();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mTouchResult.mIsShowSelectContextMenu = true;
                    isResizingHandle = false;
                    mTouchResult.mIsHandled = true;
                    // An undo entry is pushed on every up event that reaches this branch, whether
                    // or not the element changed.
                    recordUndo();
                }
            } else if (selectedElements != null && selectedElements.size() > 0) {
                if (isPointValid(event)) {
                    touchX = event.getX();
                    touchY = event.getY();

                    // Each element gets the same delta, so the group keeps its shape.
                    for (Object element : selectedElements) {
                        ((SvgElement) element).translateWithLimit(touchX - lastX, touchY - lastY);
                    }

                    lastX = touchX;
                    lastY = touchY;
                    drawRequired();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mTouchResult.mIsShowSelectContextMenu = true;
                    mTouchResult.mIsHandled = true;
                    recordUndo();
                }
            }

            return mTouchResult;
        default:
            return mTouchResult; // reject other touch events
        }
    }

    /**
     * Down collapses selectRect to the touch point, move stretches it, and up picks by rectangle
     * or by point through the select callback. First-time mode ends only when the callback
     * produced a selection, so a tap on empty space leaves the drawer waiting for another attempt.
     */
    public final void handleFirstTouch(MotionEvent event) {

        mTouchResult.mIsDrawRequired = false;
        mTouchResult.mIsShowSelectContextMenu = false;

        mOldSvgElement = null;
        if (mSvgElement != null) {
            // Keeps a copy of any element already selected as the old state.
            mOldSvgElement = mSvgElement.cloneElement();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectRect.left = event.getX();
                selectRect.top = event.getY();
                selectRect.right = event.getX();
                selectRect.bottom = event.getY();
                return;

            case MotionEvent.ACTION_MOVE:
                selectRect.right = event.getX();
                selectRect.bottom = event.getY();
                // Down at (100, 100) and a move to (110, 130) give width 10 and height 30; the
                // height passes 20, so the band starts drawing.
                if (selectRect.width() > 20 || selectRect.height() > 20) {
                    isRubberBanding = true;
                    drawRequired();
                }
                return;

            case MotionEvent.ACTION_UP:
                break;
            default:
                return;
        }

        isRubberBanding = false;

        // Same 20-pixel test as during moves; a smaller drag counts as a tap at the up point.
        boolean selectByRect = selectRect.width() > 20 || selectRect.height() > 20;
        if (selectByRect) {
            // Whatever the callback does, the code below checks selectedElements and acts only
            // when it is non-empty.
            mSelectCallback.selectElementByRect(selectRect);

            if (selectedElements != null && selectedElements.size() > 0) {
                // A group and a single element are not kept together, so the single element and
                // its old copy are dropped.
                mOldSvgElement = null;
                mSvgElement = null;

                updateBounds();

                mTouchResult.mIsShowSelectContextMenu = true;

                for (SvgElement element : (List<SvgElement>) selectedElements) {
                    element.setCacheLargeResourceForRedraw(true);
                }

                mIsFirstTimeSelected = false;

                drawRequired();
            }
        } else {
            // mSvgElement is read after this call, which is where a hit shows up.
            mSelectCallback.selectElementByXY(event.getX(), event.getY());
            if (mSvgElement != null) { //selected an element
                mTouchResult.mIsHandled = true;
            }
            // The context-menu flag is set even when the tap hit nothing.
            mTouchResult.mIsShowSelectContextMenu = true;
            if (mSvgElement != null) {
                // A single selection replaces any group state.
                selectedElements.clear();
                originalElements.clear();

                selectRect = new RectF();
                selectionBounds = null;

                mTouchResult.mIsHandled = true;

                mSvgElement.setCacheLargeResourceForRedraw(true);
                mIsFirstTimeSelected = false;
                drawRequired();
            }
        }
    }

    @Override
    public void reset() {
        // Clears the group state as well as whatever the base class resets.
        super.reset();
        selectionBounds = null;
        selectedElements.clear();
        originalElements.clear();
        selectRect = new RectF();
    }

    @Override
    public boolean scrollBy(float x, float y) {
        return true;
    }

    public List<SvgElement> getSvgElements() {
        // Returns the live list, not a copy.
        return selectedElements;
    }

    public RectF getDrawRectF() {
        return selectionBounds;
    }

    public void setSvgElements(List<SvgElement> svgs) {
        selectedElements = svgs;
    }

    @Override
    public boolean scaleTo(float detScale, float focusX, float focusY, float spanX) {
        // Does no scaling; it only reports true while something is selected.
        return mSvgElement != null || (selectedElements != null && selectedElements.size() > 0);
    }

    public final void updateBounds() {
        if (selectedElements != null && selectedElements.size() > 0) {
            boolean first = true;
            for (SvgElement element : (List<SvgElement>) selectedElements) {
                if (first) {
                    // The first element's bounds become the base rectangle and the others are
                    // unioned into it; with no selection, selectionBounds keeps its previous
                    // value.
                    selectionBounds = element.getBounds();
                    first = false;
                } else {
                    selectionBounds.union(element.getBounds());
                }
            }
        }
    }

    public final void snapshotElements() {
        if (mSvgElement != null) {
            mOldSvgElement = mSvgElement.cloneElement();
        }

        if (selectedElements != null && selectedElements.size() > 0) {
            // Cleared first so a repeated snapshot holds one clone per selected element instead of
            // piling up.
            originalElements.clear();
            for (Object object : selectedElements) {
                SvgElement element = (SvgElement) object;
                originalElements.add(element.cloneElement());
            }
        }
    }

    public final void recordUndo() {
        // Nothing is recorded while the manager's mIsUndoRedoAction flag is set, so replaying an
        // undo or redo adds no entries.
        if (!UndoRedoManager.getInstance().mIsUndoRedoAction) {
            if (mSvgElement != null) {
                // Both sides are cloned again so the action holds its own copies, apart from the
                // live element and the snapshot.
                UndoableAction action = new UndoableAction(mUndoable, 2, mOldSvgElement.cloneElement(), mSvgElement.cloneElement());
                UndoRedoManager.getInstance().pushUndo(action);
            } else {
                if (selectedElements != null && selectedElements.size() > 0) {
                    // The group action pairs a clone of each snapshot element with a clone of each
                    // current element, in list order.
                    ArrayList oldElements = new ArrayList(originalElements.size());
                    for (Object object : originalElements) {
                        SvgElement element = (SvgElement) object;
                        oldElements.add(element.cloneElement());
                    }

                    ArrayList newElements = new ArrayList(selectedElements.size());
                    for (Object object : selectedElements) {
                        SvgElement element = (SvgElement) object;
                        newElements.add(element.cloneElement());
                    }

                    UndoableAction action = new UndoableAction(mUndoable, 2, oldElements, newElements);
                    UndoRedoManager.getInstance().pushUndo(action);
                }
            }
        }
    }
}
