/*
 * Displays the shared page during a screen-sharing session as a dark-grey PageContainer. It holds
 * an AnnotationView, which receives most editing calls, and a FrameLayout, which receives attendee
 * views added through addView. Page dimensions arrive through OnPageSize and combine with the size
 * measured in onMeasure to set mScale, a fit-inside factor from computeScale. While the view is
 * attached, its ScreenShareAnnotator is registered with the current screen share provider, which
 * is looked up afresh from the MxSessionManager singleton on each use. Calls that need the
 * provider do nothing when none is reachable.
 */
package com.belrazo.meetsdk.screenshare;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.core.R;
import com.belrazo.core.internal.PageEraseCallback;
import com.belrazo.core.internal.ScreenShareTouchListener;
import com.belrazo.core.internal.PageMatrixListener;
import com.belrazo.core.internal.ScreenShareAnnotator;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.share.Size;
import com.belrazo.mxds.MXDSAttendeeView;
import com.belrazo.util.Log;

/**
 * View to show page content when session is on screen sharing.
 */
public class MxDSPageContainerView extends PageContainer {
    private static final String TAG = "MxDSPageContainerView";

    // Static accessors used by helper classes outside this view.
    public static float getScale(MxDSPageContainerView instance) {
        return instance.mScale;
    }

    public static float getPageScale(MxDSPageContainerView instance) {
        return instance.mScale;
    }

    public static MxScreenShareProvider screenShareProviderOf(MxDSPageContainerView instance) {
        return instance.getMxScreenShareProvider();
    }

    /**
     * Found in the constructor; most annotation calls below forward to it. It is visible only
     * while both page dimensions are non-zero.
     */
    public final AnnotationView annotationView;
    /**
     * Set on the screen share provider on attach and replaced with null on detach.
     */
    public final ScreenShareAnnotator annotator = new ScreenShareAnnotator(this);
    /**
     * Re-read on every measure pass as the attendee container's first child, so it is null when
     * the container is empty; releaseResource also clears it.
     */
    public View attendeeView;
    public final FrameLayout attendeeContainer;
    /**
     * Written both by onMeasure, from the measure specs, and by onLayout, from the final bounds;
     * only the onMeasure value feeds computeScale.
     */
    public final Size measuredSize = new Size(0, 0);
    /**
     * Stays 0x0 until OnPageSize supplies a different size. While it is 0x0, onAttachedToWindow
     * falls back to the page stored in the view tag.
     */
    public Size pageSize = new Size(0, 0);
    public final Handler handler = new Handler();
    /**
     * A page width or height equal to this hides both the attendee container and the annotation
     * view.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * The erase, model and matrix callbacks and the touch listener each hold this view. The
     * findViewById lookups run right after super(context), so the child views must already exist
     * at that point.
     */
    public MxDSPageContainerView(Context context) {
        super(context);
        final PageContainerModelCallback modelCallback = new PageContainerModelCallback(this);
        final PageEraseCallback eraseCallback = new PageEraseCallback(this);
        final ScreenShareTouchListener touchListener = new ScreenShareTouchListener(this);
        final PageMatrixListener matrixListener = new PageMatrixListener(this);

        super.setBackgroundColor(0xFF333333);

        attendeeContainer = (FrameLayout) super.findViewById(R.ChatAdapter.ds_attendee_container);
        annotationView = (AnnotationView) super.findViewById(R.ChatAdapter.ds_annotation_view);
        annotationView.setEraseCallback(eraseCallback);
        annotationView.setModelCallback(modelCallback);
        annotationView.setMatrixChangedCallback(matrixListener);
        super.setOnTouchListener(touchListener);
    }

    /**
     * Returns null when there is no session provider; otherwise returns whatever that provider's
     * getScreenShareProvider gives, which may also be null.
     */
    private MxScreenShareProvider getMxScreenShareProvider() {
        if (MxSessionManager.getInstance().getSessionProvider() != null) {
            return MxSessionManager.getInstance().getSessionProvider().getScreenShareProvider();
        }
        return null;
    }

    /**
     * Either dimension at zero hides both children; for example, 1280x0 hides them. Visibility is
     * updated on every call, even when the size has not changed.
     */
    public void OnPageSize(Size size) {
        boolean isGone = (size.width == DEFAULT_VALUE || size.height == DEFAULT_VALUE);
        attendeeContainer.setVisibility(isGone ? View.GONE : View.VISIBLE);
        annotationView.setVisibility(isGone ? View.GONE : View.VISIBLE);

        // Only a changed size recomputes the scale, resizes the annotation page and requests a
        // layout. pageSize then refers to the caller's own Size object rather than a copy.
        if (size.width != pageSize.width || size.height != pageSize.height) {
            pageSize = size;
            // Uses getWidth and getHeight, which are 0 before the first layout; onMeasure
            // recomputes mScale from the measured size afterwards.
            mScale = computeScale(new Size(getWidth(), getHeight()), pageSize);
            annotationView.setPageSize(size.width, size.height);
            annotationView.showBackground("");
            requestLayout();
        }
    }

    /**
     * Sends the point and zoom to the provider as an indicator annotation; the call is dropped
     * without error if no provider is reachable.
     */
    public final void sendIndicatorCommand(Point pt, int zoom) {
        Log.d(TAG, "sendIndicatorCommand: point={}, color={}", pt, zoom);
        MxScreenShareProvider provider = getMxScreenShareProvider();
        if (provider == null) return;
        provider.annoIndicator(pt, zoom);
    }

    @Override
    public void addImage(String path) {
        annotationView.addImage(path);
    }

    @Override
    public void addSignField(int sigColor) {
        annotationView.addSignField(sigColor, mLastSingleTapX, mLastSingleTapY);
    }

    /**
     * Attendee views go into attendeeContainer instead of directly into this container; every
     * other child goes to the parent, with the same routing for the params overload below.
     */
    @Override
    public void addView(View child, int index) {
        if (child instanceof MXDSAttendeeView) {
            attendeeContainer.addView(child, index);
        } else {
            super.addView(child, index);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof MXDSAttendeeView) {
            attendeeContainer.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public void bringSelectedElementToFront() {
        annotationView.bringSelectedElementToFront();
    }

    @Override
    public void deleteSelectedElement() {
        annotationView.deleteSelectedElement();
    }

    @Override
    public void doneAssignFields() {
        annotationView.onDrawFinished();
        super.doneAssignFields();
    }

    @Override
    public void doneEdit(boolean done) {
        annotationView.stopAnnotation(done);
        super.doneEdit(done);
    }

    @Override
    public void doneEditText() {
        annotationView.doneEditText();
    }

    @Override
    public void doneSelectedElement() {
        annotationView.doneSelectedElement();
    }

    @Override
    public void doneSelectedElement(Interactor.Callback<Void> callback) {
        annotationView.doneSelectedElement(callback);
    }

    @Override
    public void doneSign() {
        annotationView.onDrawFinished();
        super.doneSign();
    }

    @Override
    public void editSelectedElement() {
        annotationView.editSelectedElement();
    }

    @Override
    public String getCurrentElementId() {
        return annotationView != null ? annotationView.getCurrentElementId() : super.getCurrentElementId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ds_page;
    }

    @Override
    public void invalidateSvgLayer() {
        if (annotationView != null) {
            annotationView.invalidateSvgLayer();
        }
    }

    /**
     * Reads the sign stage from the shared AnnotationDataMgr. At stage 0, edit mode alone counts;
     * at any other stage an element must also be selected, so stage 1 with nothing selected
     * returns false.
     */
    @Override
    public boolean isEditing() {
        int signStage = AnnotationDataMgr.getInstance().getSignStage();
        if (signStage == 0) {
            return annotationView.isEditMode();
        }
        return annotationView.isEditMode() && annotationView.isElementSelected();
    }

    @Override
    public boolean isElementSelected() {
        return annotationView.isElementSelected();
    }

    @Override
    public boolean isScaled() {
        return annotationView.isScaled();
    }

    @Override
    public void mapPoint(float[] pts, boolean inverse) {
        annotationView.mapPoint(pts, inverse);
    }

    /**
     * Registers the annotator first. Then, if no page size has arrived yet, it sizes the
     * annotation view from a BinderPage stored as the view's tag.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attach annotator to the screen share provider
        if (MxSessionManager.getInstance().getSessionProvider() != null) {
            MxScreenShareProvider provider = MxSessionManager.getInstance().getSessionProvider()
                    .getScreenShareProvider();
            if (provider != null) {
                Log.d(TAG, "onAttachedToWindow: attach annotator");
                provider.setAnnotator(annotator);
            } else {
                Log.d(TAG, "onAttachedToWindow: ScreenShareProvider null");
            }
        } else {
            Log.d(TAG, "onAttachedToWindow: SessionProvider null");
        }

        // The fallback runs only while pageSize is still 0x0. A tag that is not a BinderPage
        // leaves mPage unchanged, and showBackground runs either way.
        if (pageSize.width == 0 && pageSize.height == 0) {
            Object tag = super.getTag();
            if (tag != null) {
                if (tag instanceof BinderPage) {
                    mPage = (BinderPage) tag;

                    Log.d(TAG, "Page width = " + mPage.getWidth() + ", height = " + mPage.getHeight());
                } else {
                    Log.d(TAG, "onAttachedToWindow: not BinderPage");
                }
                if (annotationView != null) {
                    // mPage can still be null here, in which case only the background is shown and
                    // no page size is set.
                    if (mPage != null) {
                        annotationView.setPageSize(mPage.getWidth(), mPage.getHeight());
                    }
                    annotationView.showBackground("");
                }
            } else {
                Log.d(TAG, "onAttachedToWindow: tag is null");
            }
        }
    }

    @Override
    public void onAudioBubbleSaved(BubbleTagData bubbleTagData) {
        annotationView.onAudioBubbleSaved(bubbleTagData);
    }

    /**
     * Removes the annotator by setting null on the provider, then ends any annotation in progress
     * with stopAnnotation(true).
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (MxSessionManager.getInstance().getSessionProvider() != null) {
            MxScreenShareProvider provider = MxSessionManager.getInstance().getSessionProvider()
                    .getScreenShareProvider();
            if (provider != null) {
                Log.d(TAG, "onAttachedToWindow: detach annotator");
                provider.setAnnotator(null);
            } else {
                Log.d(TAG, "onDetachedFromWindow: ScreenShareProvider null");
            }
        } else {
            Log.d(TAG, "onDetachedFromWindow: SessionProvider null");
        }

        annotationView.stopAnnotation(true);
    }

    /**
     * Overwrites measuredSize with the final bounds but leaves mScale unchanged; only onMeasure
     * and a changed OnPageSize recompute it.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        measuredSize.height = bottom - top;
        measuredSize.width = right - left;
    }

    /**
     * Takes the sizes directly from the specs, whatever their mode, so the page is fitted to the
     * space offered.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredSize.width = MeasureSpec.getSize(widthMeasureSpec);
        measuredSize.height = MeasureSpec.getSize(heightMeasureSpec);
        mScale = computeScale(measuredSize, pageSize);
        attendeeView = attendeeContainer.getChildAt(0);
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        return false;
    }

    /**
     * Returning false from onScaleBegin tells ScaleGestureDetector to ignore the rest of the
     * gesture, so this view takes no pinch zoom through these callbacks.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
    }

    @Override
    public void onSignatureSaved(String path) {
        annotationView.onSignatureSaved(path);
    }

    /**
     * Calls the parent's removeAllViews directly rather than this class's override, so
     * attendeeContainer is not cleared itself; the attendeeView reference is dropped.
     */
    public void releaseResource() {
        super.removeAllViews();
        attendeeView = null;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        attendeeContainer.removeAllViews();
    }

    @Override
    public void removeView(View view) {
        if (view instanceof MXDSAttendeeView) {
            attendeeContainer.removeView(view);
        } else {
            super.removeView(view);
        }
        super.removeView(view);
    }

    @Override
    public void resetSuppMatrix() {
        if (annotationView != null) {
            annotationView.resetSuppMatrix();
        }
    }

    /**
     * Asks the provider to refresh the sharing info; nothing happens if either provider is
     * missing.
     */
    public void restoreScreenShareView() {
        if (MxSessionManager.getInstance().getSessionProvider() != null) {
            MxScreenShareProvider provider = MxSessionManager.getInstance().getSessionProvider()
                    .getScreenShareProvider();
            if (provider != null) {
                provider.refreshSharingInfo();
            }
        }
    }

    @Override
    public void selectElementById(String elementId) {
        if (annotationView != null) {
            annotationView.selectElementById(elementId);
        }
    }

    /**
     * The parent always receives the tool, but LaserPointer never reaches the annotation view, so
     * that view keeps its current drawing tool.
     */
    @Override
    public void setAnnotationTool(ShapeDrawStyle style) {
        Log.d(TAG, "setAnnotationTool: " + style);
        super.setAnnotationTool(style);
        if (style != ShapeDrawStyle.LaserPointer) {
            annotationView.setShapeDrawTool(style);
        }
    }

    @Override
    public void setColor(int color) {
        annotationView.setColor(color);
    }

    @Override
    public void setPageControl(IPageControl control) {
        Log.w(TAG, "setPageControl pageControl=" + control);
        super.setPageControl(control);
        annotationView.setPageControl(control);
    }

    @Override
    public void setPrimary(boolean isPrimary) {
        annotationView.setPrimary(isPrimary);
    }

    @Override
    public void setStrokeWidth(float width) {
        annotationView.setStrokeWidth(width);
    }

    @Override
    public void setTextTagData(TextTagData textTagData) {
        annotationView.setTextTagData(textTagData);
    }

    @Override
    public void startAssignFields() {
        super.startAssignFields();
        annotationView.startAnnotationWithShapeDrawTool(ShapeDrawStyle.Sign);
    }

    @Override
    public void startBeforeSign() {
        super.startBeforeSign();
        annotationView.invalidate();
    }

    /**
     * Unlike the other start methods, this does not call the parent; it only starts annotation
     * with no shape tool selected.
     */
    @Override
    public void startEdit() {
        annotationView.startAnnotationWithShapeDrawTool(ShapeDrawStyle.None);
    }

    @Override
    public void startSign(boolean signComplete) {
        super.startSign(signComplete);
        // must set tool as sign mode
        annotationView.startAnnotationWithShapeDrawTool(ShapeDrawStyle.Sign);
    }

    /**
     * Returns the smaller of the two axis ratios so that the whole page fits inside the parent.
     * For example, a 1080x1920 parent and a 1920x1080 page give 0.5625 against about 1.778, so the
     * result is 0.5625. A page width or height of 1 or less returns 1.0, which also avoids
     * dividing by zero.
     */
    public static float computeScale(Size parentSize, Size pageSize) {
        if (pageSize.width > 1 && pageSize.height > 1) {

            // Multiplying by 1.0f first makes the division floating point, so a ratio such as
            // 1080/1920 is not truncated to 0.
            float scaleX = 1.0f * parentSize.width / pageSize.width;
            float scaleY = 1.0f * parentSize.height / pageSize.height;

            return scaleX > scaleY ? scaleY : scaleX;

        } else {
            return 1.0f;
        }
    }
}
