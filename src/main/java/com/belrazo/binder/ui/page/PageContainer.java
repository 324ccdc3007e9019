/*
 * A base page view, built as a FrameLayout, that sends each touch either to a laser-pointer
 * overlay or to the scale, rotation and general gesture detectors. It also declares many empty
 * hooks that subclasses override, covering editing, selection, signing and lifecycle. Subclasses
 * supply the layout through getLayoutRes, which the constructors call before any subclass field
 * initializers have run. Laser pointer positions from touches go to mPageControl after mapPoint
 * converts them into page coordinates, and positions from the server are mapped the other way
 * before drawing. The signing methods write stage numbers to the shared AnnotationDataMgr.
 */
package com.belrazo.binder.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.common.RotationGestureDetector;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.core.R;
import com.belrazo.core.internal.ContainerLayoutRunnable;
import com.belrazo.util.Log;

/**
 * PageContainer
 */
public abstract class PageContainer extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener, RotationGestureDetector.OnRotationGestureListener {

    protected GestureDetector mGestureDetector;
    protected IPageControl mPageControl;
    protected BinderPage mPage;

    protected int mLastSingleTapX;
    protected int mLastSingleTapY;

    protected ShapeDrawStyle mShapeDrawStyle;

    protected boolean mScaleGestureEnabled = true;
    protected boolean mRotateGestureEnabled = true;

    /**
     * Running product of the pinch scale factors, e.g. factors 1.2 then 0.5 leave 0.6. This class
     * never resets it.
     */
    protected float mScale = 1.0f;

    public ScaleGestureDetector scaleDetector;
    public RotationGestureDetector rotationDetector;

    public ImageView laserPointerView;
    /**
     * Half the pointer image size in pixels. It is subtracted from a point so the image is
     * centered on that point, and it is set when the image is first created.
     */
    public float laserPointerOffsetX;
    public float laserPointerOffsetY;

    /**
     * Value of getLayoutRes that means there is no layout to inflate.
     */
    public static final int defaultValue = 0;

    public abstract int getLayoutRes();

    public PageContainer(Context context) {
        super(context);
        init3();
    }

    public PageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init3();
    }

    public PageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init3();
    }

    /**
     * All three constructors share this method, and it runs while a subclass is still being
     * constructed, so a getLayoutRes override must not depend on subclass fields. The detectors
     * are created here so that onTouchEvent can use them without null checks.
     */
    public final void init3() {
        super.setLongClickable(true);
        if (getLayoutRes() != defaultValue) {
            LayoutInflater.from(getContext()).inflate(getLayoutRes(), this, true);
        }

        scaleDetector = new ScaleGestureDetector(this.getContext(), this);
        rotationDetector = new RotationGestureDetector(this);
        mGestureDetector = new GestureDetector(this.getContext(), new PageGestureListener(this));
    }

    public void setPrimary(boolean primary) {

    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public void notifyFileUpdated(BinderFile file) {

    }

    public void selectElementById(String elementId) {

    }

    public String getCurrentElementId() {
        return null;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isScaled() {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Each scale event multiplies into the total, so the accumulated scale compounds across
        // the whole gesture.
        mScale *= detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public void OnRotation(RotationGestureDetector rotationDetector) {

    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posting defers ContainerLayoutRunnable until after the current pass, when the new size
        // is already in place.
        post(new ContainerLayoutRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // In laser pointer mode this branch consumes every touch and detects no gestures. Only
        // down and move reposition the pointer; up and all other actions leave it where it is.
        if(mShapeDrawStyle == ShapeDrawStyle.LaserPointer) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    final float x = ev.getX();
                    final float y = ev.getY();
                    moveLaserPoint(x,y);
                    if(mPage != null) {
                        final String boardId = mPage.getId();

                        // A copy of the view coordinates is mapped in place into page coordinates
                        // and then truncated for the control, e.g. 120.7 becomes 120. The base
                        // mapPoint does nothing, so without an override the view coordinates are
                        // sent unchanged.
                        float[] xy = new float[2];
                        xy[0] = ev.getX();
                        xy[1] = ev.getY();
                        mapPoint(xy, false);
                        if(mPageControl != null) {
                            mPageControl.onLaserPointerMoved(boardId, (int)xy[0], (int)xy[1]);
                        }
                    }
                    break;
            }
            return  true;
        }

        // When enabled, the scale and rotation detectors see every event. General gestures are
        // skipped while a scale is in progress.
        if(mScaleGestureEnabled) {
            scaleDetector.onTouchEvent(ev);
        }
        if(mRotateGestureEnabled) {
            rotationDetector.onTouchEvent(ev);
        }
        detectGeneralGesture(ev);
        return true;
    }

    // Shows the laser pointer image centered on the given point, creating it on first use.
    public final void moveLaserPoint(float x,  float y) {
        // The size is 15 dp in pixels, and the offset is half of it by integer division. For
        // example, at density 2.625 the size is 39 and the offset 19, so a point at (100, 40) puts
        // the image's top-left corner at (81, 21).
        int defaultDimension = (int)(15 * getResources().getDisplayMetrics().density);

        if (laserPointerView == null) {
            laserPointerView = new ImageView(this.getContext());
            laserPointerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            laserPointerView.setImageResource(R.drawable.annotation_laserpointer);

            android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(defaultDimension, defaultDimension);
            laserPointerOffsetX = defaultDimension / 2;
            laserPointerOffsetY = defaultDimension / 2;
            lp.topMargin = lp.leftMargin = (int)(x - laserPointerOffsetX);
            addView(laserPointerView, lp);
        }
        laserPointerView.setVisibility(View.VISIBLE);
        ((FrameLayout.LayoutParams)laserPointerView.getLayoutParams()).leftMargin = (int)(x - laserPointerOffsetX);
        ((FrameLayout.LayoutParams)laserPointerView.getLayoutParams()).topMargin = (int)(y - laserPointerOffsetY);
        // Setting the layout params again requests a new layout so the changed margins take
        // effect. bringToFront keeps the pointer above the inflated children.
        laserPointerView.setLayoutParams(laserPointerView.getLayoutParams());
        laserPointerView.bringToFront();
        laserPointerView.invalidate();
    }


    public void detectGeneralGesture(MotionEvent event) {
        if (!scaleDetector.isInProgress()) {
            Log.d("dev", "detectGeneralGesture: " + event);
            mGestureDetector.onTouchEvent(event);
        }
    }

    public void onLongPressed(MotionEvent e) {

    }

    public void onDoubleTapped() {

    }

    public void resetSuppMatrix() {

    }

    public void mapPoint(float[] xy, boolean reverse) {

    }

    public boolean isEditing() {
        return false;
    }

    public void setAnnotationTool(ShapeDrawStyle sds) {
        mShapeDrawStyle = sds;
        if(sds == ShapeDrawStyle.LaserPointer) {
            // Picking the laser pointer shows it at once at the view center. Before layout the
            // width and height are 0, so it is centered on (0, 0). Any other tool hides the
            // pointer.
            moveLaserPoint(this.getWidth() / 2, this.getHeight() / 2);
        }
        else {
            hideLaserPoint();
        }
    }

    public void setColor(int c) {

    }

    public void setStrokeWidth(float w) {

    }

    public ShapeDrawStyle getAnnotationTool() {
        return mShapeDrawStyle;
    }

    /**
     * The cancel flag is ignored. The control is told to clear this page's laser pointer, and the
     * pointer is also hidden locally.
     */
    public void doneEdit(boolean cancel) {
        mShapeDrawStyle = ShapeDrawStyle.None;
        if(mPage != null) {
            final String boardId = mPage.getId();
            if(mPageControl != null) {
                mPageControl.onLaserPointerCleared(boardId);
            }
        }
        hideLaserPoint();
    }

    public void startEdit() {

    }

    public void doneSelectedElement(Interactor.Callback<Void> callback) { }

    public void doneSelectedElement() {

    }

    public void invalidateSvgLayer() {

    }

    public void deleteSelectedElement() {

    }

    public void editSelectedElement() {

    }

    public boolean isElementSelected() {
        return false;
    }

    public void bringSelectedElementToFront() {

    }

    public void setPositionCommentEnable(boolean enable) {

    }

    public void setPageControl(IPageControl c) {
        mPageControl = c;
    }

    public void doneEditText() {
    }

    public void setTextTagData(TextTagData textData) {
    }

    public void startBeforeSign() {
        // The stage values are 1 for assigning fields, 2 for signing, 3 for before signing and 4
        // for signing after assigning. Each done method resets the stage to 0.
        AnnotationDataMgr.getInstance().setSignStage(3);
    }

    public void startAssignFields() {
        AnnotationDataMgr.getInstance().setSignStage(1);
    }

    public void startSign(boolean isAfterAssign) {
        if(isAfterAssign) {
            AnnotationDataMgr.getInstance().setSignStage(4);
        }
        else {
            AnnotationDataMgr.getInstance().setSignStage(2);
        }
    }

    public void doneAssignFields() {
        AnnotationDataMgr.getInstance().setSignStage(0);
    }

    public void doneBeforeSign() {
        AnnotationDataMgr.getInstance().setSignStage(0);
    }

    public void doneSign() {
        AnnotationDataMgr.getInstance().setSignStage(0);
    }

    public void addSignField(int svgType) {

    }

    public void setValidatingPassword(BinderFile file) {

    }

    public void addImage(String path) {

    }

    public void showOriginalImage() {

    }

    public void onSignatureSaved(String localfile) {

    }

    public void onAudioBubbleSaved(BubbleTagData data) {

    }

    public void clearLaserPointFromServer() {
        // Unlike doneEdit, this only hides the pointer locally and does not notify mPageControl.
        hideLaserPoint();
    }

    public void showLaserPointFromServer(float x , float y) {
        float[] xy = new float[2];
        xy[0] = x;
        xy[1] = y;
        // Server coordinates are treated as page coordinates and mapped into view coordinates with
        // reverse set to true, the opposite of the direction used when reporting touches.
        mapPoint(xy, true);

        moveLaserPoint(xy[0], xy[1]);
    }

    public void hideLaserPoint() {
        if(laserPointerView != null) {
            laserPointerView.setVisibility(View.GONE);
            laserPointerView.invalidate();
        }
    }
}
