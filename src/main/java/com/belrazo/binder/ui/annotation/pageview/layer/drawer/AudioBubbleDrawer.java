/*
 * Lets the user pick, drag and place an audio bubble on the page through touch events, and builds
 * or refreshes the bubble's SVG element from tag data. Every ACTION_DOWN records its point in
 * downPoint, and updateBubble later passes that point on when placing the bubble image, so a touch
 * normally comes before an update. A down inside the current element selects it, and each move
 * then drags it by the finger's step. An up outside the element finishes it and, when nothing is
 * selected, asks the page control to create a new bubble styled from the text tag data.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.am.svg.SvgAudioBubbleElement;
import com.am.svg.SvgElement;
import com.am.svg.SvgImageElement;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.util.Log;

public class AudioBubbleDrawer extends DrawerBase<SvgAudioBubbleElement> {
    /**
     * Point of the last ACTION_DOWN in raw event coordinates, stored whether or not the touch hits
     * the element.
     */
    public final PointF downPoint = new PointF();
    /**
     * Previous point of the current drag; an x of -1 means no down has landed on the element yet,
     * so moves are ignored until one does.
     */
    public final PointF lastDragPoint = new PointF(-1, -1);
    /**
     * Point of the last up that found nothing selected, which is handed to the select callback.
     */
    public final PointF selectPoint = new PointF();
    /**
     * True while the element is selected, either by a down inside its bounds or through
     * drawSelectedSvgElement; only then do moves drag it.
     */
    public boolean selected = false;

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isSupportGestureDetect() {
        // Gestures are routed here only when a bubble element exists.
        return mSvgElement != null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mSvgElement != null) {
            mSvgElement.drawSelected(canvas);
        }
    }

    @Override
    public TouchResult onTouchEvent(MotionEvent event) {
        // The result object is shared across events, so the handled flag is cleared first;
        // drawRequired sets it again.
        mTouchResult.mIsHandled = false;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mapPoint(downPoint, event);
                // The bounds test uses raw event coordinates, the same space that mapPoint stores.
                if (mSvgElement != null && mSvgElement.getBounds().contains(event.getX(), event.getY())) {
                    mSvgElement.setCacheLargeResourceForRedraw(true);
                    selected = true;
                    mTouchResult.mIsShowSelectContextMenu = true;
                    drawRequired();
                    // Starting the drag at the down point makes the first move translate by the
                    // finger's offset from it.
                    mapPoint(lastDragPoint, event);
                } else {
                    selected = false;
                    mTouchResult.mIsShowSelectContextMenu = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected && event.getPointerCount() == 1) {
                    // Each move translates by the difference from the previous point and then
                    // stores the new one, e.g. previous (100, 100) and event (110, 95) move the
                    // bubble by (10, -5).
                    if (lastDragPoint.x != -1) {
                        mSvgElement.translateWithLimit(event.getX() - lastDragPoint.x,
                                event.getY() - lastDragPoint.y);
                        mapPoint(lastDragPoint, event);
                        mTouchResult.mIsShowSelectContextMenu = false;
                        drawRequired();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger outside the element ends work on it.
                if (mSvgElement != null && !mSvgElement.getBounds().contains(event.getX(), event.getY())) {
                    mDrawCallback.onDrawFinished();
                }

                // Only ups inside the drawable area try to select an element under the finger; an
                // up while selected keeps the current one.
                if (isPointValid(event)) {
                    if (selected) {
                        // ignore
                    } else {
                        selectPoint.x = event.getX();
                        selectPoint.y = event.getY();
                        mSelectCallback.selectElementByXY(event.getX(), event.getY());
                    }
                }
                // A new bubble is requested when there is no element, or when the up lands outside
                // it and nothing is selected.
                if (mSvgElement == null || (!mSvgElement.getBounds().contains(event.getX(), event.getY()) && !selected)) {
                    BubbleTagData bubbleTagData = new BubbleTagData(true);
                    // Without text settings, a default of black text, no outline and font size 50
                    // is stored, so later bubbles reuse it.
                    if (mTextTagData == null) {
                        mTextTagData = new TextTagData();
                        mTextTagData.mFontColor = Color.BLACK;
                        mTextTagData.mOutlineColor = null;
                        mTextTagData.mFontSize = 50;
                    }
                    bubbleTagData.mFontName = mTextTagData.mFontName;
                    // Bubble text is always centered, whatever alignment the text settings hold.
                    bubbleTagData.mAlign = "center";
                    bubbleTagData.mIsFontBold = mTextTagData.mIsFontBold;
                    bubbleTagData.mIsFontItalic = mTextTagData.mIsFontItalic;
                    bubbleTagData.mOutlineColor = mTextTagData.mOutlineColor;
                    bubbleTagData.mStrokeWidth = mTextTagData.mStrokeWidth;
                    bubbleTagData.mFontColor = mTextTagData.mFontColor;
                    bubbleTagData.mFontSize = mTextTagData.mFontSize;
                    mPageControl.createAudioBubble(bubbleTagData);
                }
                // While any element exists the context menu stays shown after the up.
                if (mSvgElement != null) {
                    mTouchResult.mIsShowSelectContextMenu = true;
                }
                break;

        }
        return mTouchResult;
    }

    @Override
    public boolean rotate(int angle) {
        // The angle is subtracted from the current rotation, e.g. rotation 30 and angle 10 give
        // 20.
        mSvgElement.setRotation(mSvgElement.getRotation() - angle);
        return true;
    }

    @Override
    public boolean scaleTo(float oldScale, float pivotX, float pivotY, float newScale) {
        // oldScale is applied directly as the element's scale; the pivot and newScale are not
        // used.
        mSvgElement.setScale(oldScale);
        return true;
    }

    @Override
    public void drawSelectedSvgElement(SvgElement selectedElement) {
        super.drawSelectedSvgElement(selectedElement);
        // After the base class adopts the element, marking it selected lets the following moves
        // drag it.
        selected = true;
    }

    public void updateBubble(BubbleTagData bubbleTagData, String path, int supremeNoteSetWidth, int supremeNoteSetHeight) {
        Log.d("AudioBubbleDrawer", "updateBubble() called with: bubbleTagData = [" + bubbleTagData + "], backgroundFileName = [" + path + "], width = [" + supremeNoteSetWidth + "], height = [" + supremeNoteSetHeight + "]");
        // The first update creates the element with a new id, the drawer's stroke, fill and font
        // weight, and a center at the origin.
        if (mSvgElement == null) {
            mSvgElement = new SvgAudioBubbleElement();
            bubbleTagData.genNewID();
            mSvgElement.setId(bubbleTagData.mId);
            initSvgElement(mSvgElement);
            mSvgElement.setCenterPt(new PointF(0, 0));
        } else {
            BubbleTagData oldData = mSvgElement.getBubbleTagData();
            // A change of resource index or flip gets a new id, and the element stored under the
            // old unique id is erased through the select callback before the element takes the new
            // id.
            if (oldData.mResIndex != bubbleTagData.mResIndex || oldData.mIsFlip != bubbleTagData.mIsFlip) {
                bubbleTagData.genNewID();
                mSelectCallback.eraseElementById(mSvgElement.getUniqueId());
                mSvgElement.setId(bubbleTagData.mId);
            }
        }
        // The image is updated with the last down point and the width and height passed in.
        mSvgElement.updateImagePath(path, downPoint, supremeNoteSetWidth, supremeNoteSetHeight);
        SvgImageElement imageElement = (SvgImageElement) mSvgElement.findElementByClass(SvgImageElement.class);
        // Text is centered on the image child, e.g. an image at x 100 with width 200 gives centerX
        // 200.
        float centerX = imageElement.getX() + imageElement.getWidth() / 2;
        float centerY = imageElement.getY() + imageElement.getHeight() / 2;
        PointF centerPt = new PointF(centerX, centerY);
        // Bubble text is laid out 40 narrower than the given width; text that is neither bubble
        // nor voice gets zero size, and voice-only data leaves the text unchanged.
        if (bubbleTagData.mIsBubble) {
            mSvgElement.updateTextString(bubbleTagData, centerPt, supremeNoteSetWidth - 40, supremeNoteSetHeight);
        }
        if (!bubbleTagData.mIsBubble && !bubbleTagData.mIsVoice) {
            mSvgElement.updateTextString(bubbleTagData, centerPt, 0, 0);
        }
        // The audio path is updated in every case.
        mSvgElement.updateAudioPath(bubbleTagData.mVoicePath);
    }
}
