/*
 * Displays an image page and connects an annotation view, an action layer for progress and a play
 * button to an ImagePagePresenterImpl. Most editing, signing and element-selection calls pass
 * straight through to the annotation view. The presenter is built in initViews and rebuilt on
 * attach if a detach has cleared it. On attach it is initialized with the page read from the
 * view's tag; on detach it is destroyed and nulled. Element lists from the presenter become SVG
 * add and delete calls keyed by element id. A long press outside sign mode is mapped into page
 * coordinates, kept away from the page edges and turned into a new position comment.
 */
package com.belrazo.binder.ui.page.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.annotation.util.GraphicsUtil;
import com.belrazo.binder.ui.page.PageContainer;
import com.belrazo.binder.ui.page.layer.ActionLayer;
import com.belrazo.core.R;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Serves as both the view contract the presenter drives and the click listener for the play
 * button.
 */
public class ImagePageContainer extends PageContainer implements ImagePageView, View.OnClickListener {
    /**
     * Found by id in initViews, and the target of most forwarded calls; some methods check it for
     * null and others call it directly.
     */
    protected AnnotationView mAnnotationView;
    /**
     * Set to null in onDetachedFromWindow, so methods that can run after detach check it before
     * use.
     */
    public ImagePagePresenterImpl presenter;
    public ActionLayer actionLayer;
    public ImageButton playButton;
    public Context context;
    /**
     * Checked by onLongPressed and changed only through setPositionCommentEnable or direct field
     * access.
     */
    public boolean positionCommentEnabled = true;
    /**
     * Minimum gap, in dp, that onLongPressed keeps between a new comment point and each page edge;
     * each use converts it with GraphicsUtil.dip2px.
     */
    public final int edgeMarginDp = 20;

    /**
     * Each of the three constructors calls initViews after super, so the child ids looked up there
     * must exist once the superclass constructor returns.
     */
    public ImagePageContainer(Context context) {
        super(context);
        initViews(context);
    }

    public ImagePageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ImagePageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Makes the presenter the annotation view's model callback; onAttachedToWindow repeats this
     * only when a detach has nulled the presenter.
     */
    public final void initViews(Context i_context) {
        context = i_context;
        actionLayer = (ActionLayer) super.findViewById(R.ChatAdapter.top);
        mAnnotationView = (AnnotationView) findViewById(R.ChatAdapter.annotation_view);
        playButton = (ImageButton) super.findViewById(R.ChatAdapter.btn_play);
        // Clicks on the play button are routed to onClick in this class.
        playButton.setOnClickListener(this);
        presenter = new ImagePagePresenterImpl();

        mAnnotationView.setModelCallback(presenter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_image_page;
    }

    /**
     * Always true here; it guards the background download on attach and the four-argument
     * showBackground, so a subclass can return false to skip backgrounds.
     */
    public boolean isShowBackground() {
        return true;
    }

    @Override
    public void setPageControl(IPageControl pageControl) {
        Log.w("ImagePageContainer", "setPageControl pageControl=" + pageControl);
        super.setPageControl(pageControl);
        // Gives the annotation view the same control object that the superclass stores as
        // mPageControl.
        mAnnotationView.setPageControl((pageControl));

    }

    /**
     * In sign stage 0, edit mode alone counts as editing; in any other stage an element must also
     * be selected. Example: stage 1, edit mode on and nothing selected gives false, so
     * onTouchEvent hands the event to super.
     */
    @Override
    public boolean isEditing() {
        boolean editing;
        if (AnnotationDataMgr.getInstance().getSignStage() == 0) {
            editing = mAnnotationView.isEditMode();
        } else {
            editing = mAnnotationView.isEditMode() && mAnnotationView.isElementSelected();
        }
        return editing;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPage != null) {
            mPage.getRotation();
        }
        // Lays out the action layer with the same bounds that this container received.
        actionLayer.layout(l, t, r, b);
    }

    @Override
    public void setColor(int color) {
        mAnnotationView.setColor(color);
    }

    @Override
    public void setStrokeWidth(float width) {
        mAnnotationView.setStrokeWidth(width);
    }

    @Override
    public void startEdit() {
        // Enters annotation mode with no shape tool chosen.
        mAnnotationView.startAnnotationWithShapeDrawTool(ShapeDrawStyle.None);
    }

    @Override
    public void doneEdit(boolean cancel) {
        // Stops the annotation view first, passing cancel through, and then lets the superclass
        // finish its own editing state.
        mAnnotationView.stopAnnotation(cancel);
        super.doneEdit(cancel);
    }

    /**
     * Order matters here. Laser-pointer mode skips the annotation view entirely. Otherwise the
     * annotation view always sees the event first, but its result only consumes the event while
     * editing. In stage 0 editing, events are consumed even when the annotation view declined
     * them; in other stages they fall through to super.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mShapeDrawStyle == ShapeDrawStyle.LaserPointer) {
            return super.onTouchEvent(ev);
        }
        if (mAnnotationView != null) {
            boolean isHandled = mAnnotationView.handleTouchEvent(ev);
            if (isEditing() && isHandled) {
                return true;
            }
        }
        if (isEditing()) {
            if (AnnotationDataMgr.getInstance().getSignStage() == 0
            ) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void addSignField(int fieldType) {
        // Places the new field at the last single-tap point recorded in the superclass.
        mAnnotationView.addSignField(fieldType, mLastSingleTapX, mLastSingleTapY);
    }

    @Override
    public void startSign(boolean canChange) {
        super.startSign(canChange);
        // Switches to the Sign tool only after super has updated the signing state;
        // startAssignFields below does the same.
        mAnnotationView.startAnnotationWithShapeDrawTool(ShapeDrawStyle.Sign);
    }

    @Override
    public void startAssignFields() {
        super.startAssignFields();
        mAnnotationView.startAnnotationWithShapeDrawTool(ShapeDrawStyle.Sign);
    }

    @Override
    public void doneSign() {
        // Finishes the in-progress drawing before the superclass leaves sign mode.
        mAnnotationView.onDrawFinished();
        super.doneSign();
    }

    @Override
    public void startBeforeSign() {
        super.startBeforeSign();
        // Redraws so the annotation view reflects the state that super has just set.
        mAnnotationView.invalidate();
    }

    @Override
    public void doneAssignFields() {
        mAnnotationView.onDrawFinished();
        super.doneAssignFields();
    }

    /**
     * The tag decides the page: a BinderPage is used as is, and a BinderFile contributes its first
     * page. Any other tag leaves mPage unchanged. The presenter is then rebuilt if needed and
     * initialized, and the page size reaches the annotation view before onViewCreate and the
     * background download.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Object obj = super.getTag();
        if (obj instanceof BinderPage) {
            mPage = (BinderPage) obj;
        } else if (obj instanceof BinderFile) {
            mPage = ((BinderFile) obj).getFirstPage();
        }
        if (presenter == null) {
            presenter = new ImagePagePresenterImpl();
            mAnnotationView.setModelCallback(presenter);
        }
        if (mPage != null) {
            presenter.initialize(mPage);
        }

        if (mAnnotationView != null) {
            if (mPage != null) {
                mAnnotationView.setPageSize(mPage.getWidth(), mPage.getHeight());
            }
        }

        // Context and view are handed over even when mPage is null, in which case the presenter
        // was not initialized with a page.
        presenter.setContext(context);
        presenter.onViewCreate(this);

        if (isShowBackground()) {
            presenter.downloadBackgroundPath();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Calls onViewDestroy and then cleanup, and nulls the presenter so the next attach builds
        // a fresh one.
        super.onDetachedFromWindow();

        if (presenter != null) {
            presenter.onViewDestroy();
            presenter.cleanup();
            presenter = null;
        }
    }

    // AUDIO
    @Override
    public void onAudioBubbleSaved(BubbleTagData data) {
        mAnnotationView.onAudioBubbleSaved(data);
    }

    @Override
    public void setTextTagData(TextTagData data) {
        mAnnotationView.setTextTagData(data);
    }

    // signature
    @Override
    public void onSignatureSaved(String base64) {
        mAnnotationView.onSignatureSaved(base64);
    }

    // bringSelected to front
    @Override
    public void bringSelectedElementToFront() {
        mAnnotationView.bringSelectedElementToFront();
    }

    // delete selected
    @Override
    public void deleteSelectedElement() {
        mAnnotationView.deleteSelectedElement();
    }

    // done selected
    @Override
    public void doneSelectedElement() {
        mAnnotationView.doneSelectedElement();
    }
    @Override
    public void doneSelectedElement(Interactor.Callback<Void> callback) {
        mAnnotationView.doneSelectedElement(callback);
    }

    // done edit text
    @Override
    public void doneEditText() {
        mAnnotationView.doneEditText();
    }

    // edit selected
    @Override
    public void editSelectedElement() {
        mAnnotationView.editSelectedElement();
    }

    @Override
    public boolean isElementSelected() {
        return mAnnotationView.isElementSelected();
    }

    @Override
    public String getCurrentElementId() {
        // Falls back to the superclass id only when there is no annotation view.
        if (mAnnotationView != null) {
            return mAnnotationView.getCurrentElementId();
        }
        return super.getCurrentElementId();
    }

    // for data

    @Override
    public void addElements(List<BinderPageElement> elements) {
        // Renders each element from its SVG tag under its own id; an empty list changes nothing.
        for (BinderPageElement element : elements
                ) {
            mAnnotationView.addSvg(element.getId(), element.getType(), element.getSvgTag());
        }
    }

    @Override
    public void idMap(String oldId, String newId) {
        Log.i("ImagePageContainer", "idMap called with: oldId = {}, newId = {}", oldId, newId);
        mAnnotationView.idMap(oldId, newId);
    }

    @Override
    public void updateElements(List<BinderPageElement> elements) {
        for (BinderPageElement element : elements
                ) {
            // An update is a delete followed by an add under the same id, so the new SVG replaces
            // the old one instead of sitting beside it.
            mAnnotationView.deleteSvg(element.getId());
            mAnnotationView.addSvg(element.getId(), element.getType(), element.getSvgTag());
        }
    }

    @Override
    public void deleteElements(List<BinderPageElement> elements) {
        for (BinderPageElement element : elements
                ) {
            mAnnotationView.deleteSvg(element.getId());
        }
    }

    @Override
    public void showElements(List<BinderPageElement> elements) {
        for (BinderPageElement element : elements
                ) {
            // Uses the same add path as addElements.
            mAnnotationView.addSvg(element.getId(), element.getType(), element.getSvgTag());
        }
    }

    @Override
    public void showBackground(String path) {
        mAnnotationView.showBackground(path);
    }

    @Override
    public void loadResourceForElement(String resourceId) {
        if (mAnnotationView != null) {
            mAnnotationView.loadResourceForElement(resourceId);
        }
    }

    @Override
    public void showBackground(String path, int pageWidth, boolean antialias, boolean matrix) {
        // Unlike the one-argument overload, this one draws only when isShowBackground allows it.
        if (isShowBackground()) {
            mAnnotationView.showBackground(path, pageWidth, antialias, matrix);
        }
    }

    @Override
    public void addImage(String url) {
        mAnnotationView.addImage(url);
    }

    @Override
    public void resetSuppMatrix() {
        if (mAnnotationView != null) {
            mAnnotationView.resetSuppMatrix();
        }
    }

    @Override
    public void selectElementById(String elementId) {
        if (mAnnotationView != null) {
            mAnnotationView.selectElementById(elementId);
        }
    }

    @Override
    public void setAnnotationTool(ShapeDrawStyle shapeDrawStyle) {
        super.setAnnotationTool(shapeDrawStyle);
        // Laser-pointer mode is kept only in the superclass state, which onTouchEvent reads to
        // bypass the annotation view.
        if (shapeDrawStyle != ShapeDrawStyle.LaserPointer) {
            mAnnotationView.setShapeDrawTool(shapeDrawStyle);
        }
    }

    @Override
    public boolean isScaled() {
        return mAnnotationView.isScaled();
    }

    @Override
    public void setPrimary(boolean primary) {
        mAnnotationView.setPrimary(primary);
    }

    @Override
    public void showGenericError() {
        // Error display is delegated to the page control given in setPageControl.
        mPageControl.showGenericError();
    }

    @Override
    public void showNetworkError() {
        mPageControl.showNetworkError();
    }

    /**
     * Returns false when there is no active network; otherwise it returns true only for the
     * CONNECTED state, so a network that is still connecting counts as unavailable.
     */
    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        }
        return activeNetwork.getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    public void setProgress(int current, int total) {
        if (actionLayer != null) {
            actionLayer.setProgress(current, total);
        }
    }

    @Override
    public void showProgress() {
        if (actionLayer != null) {
            actionLayer.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (actionLayer != null) {
            actionLayer.hideProgress();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Requests the original image and hides the button; showPlayButton can make it visible
        // again.
        if (id == R.ChatAdapter.btn_play) {
            showOriginalImage();
            playButton.setVisibility(View.GONE);

        }

    }

    @Override
    public void showOriginalImage() {
        // Does nothing after detach, because the presenter is null by then.
        if (presenter != null) {
            presenter.downloadOriginalPath();
        }
    }

    @Override
    public void showPlayButton(boolean show) {
        if (playButton != null) {
            if (show) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Each guard below returns silently: a sign stage other than 0, no annotation view, or
     * position comments disabled.
     */
    @Override
    public void onLongPressed(MotionEvent event) {

        if (AnnotationDataMgr.getInstance().getSignStage()
                != 0) {
            return;
        }
        if (mAnnotationView == null) {
            return;
        }
        if (!positionCommentEnabled) {
            return;
        }
        float[] centerPoint = {event.getX(), event.getY()};
        // Transforms the touch point in place through the annotation view's mapping with inverse
        // false, so the checks below compare it with page dimensions.
        mAnnotationView.mapPoint(centerPoint, false);

        long newWidth = mPage.getWidth();
        long newHeight = mPage.getHeight();

        // A rotation that is not a multiple of 180 swaps the bounds. Example: an 800x600 page
        // rotated 90 is checked as 600 wide and 800 high.
        if (mPage.getRotation() % 180 != 0) {
            newWidth = mPage.getHeight();
            newHeight = mPage.getWidth();
        }

        // Only points strictly inside the page create a comment
        if (!(centerPoint[0] > 0 && centerPoint[0] < newWidth &&
                centerPoint[1] > 0 && centerPoint[1] < newHeight)) {
            return;
        }

        // Pulls the point inside a margin on every side. If dip2px gives 40, then x=10 becomes 40,
        // and on an 800-wide page x=790 becomes 760. The far-edge checks run last, so they win on
        // pages narrower than two margins.
        if (centerPoint[0] < GraphicsUtil.dip2px(context, edgeMarginDp)) {
            centerPoint[0] = GraphicsUtil.dip2px(context, edgeMarginDp);
        }

        if (centerPoint[1] < GraphicsUtil.dip2px(context, edgeMarginDp)) {
            centerPoint[1] = GraphicsUtil.dip2px(context, edgeMarginDp);
        }

        if (newWidth - centerPoint[0] < GraphicsUtil.dip2px(context, edgeMarginDp)) {
            centerPoint[0] = newWidth - GraphicsUtil.dip2px(context, edgeMarginDp);
        }

        if (newHeight - centerPoint[1] < GraphicsUtil.dip2px(context, edgeMarginDp)) {
            centerPoint[1] = newHeight - GraphicsUtil.dip2px(context, edgeMarginDp);
        }

        // Shows the pending marker and reports the same clamped page-space point to the page
        // control.
        mAnnotationView.showCreatePositionComment(centerPoint[0], centerPoint[1]);
        mPageControl.addPositionComment(centerPoint[0], centerPoint[1]);

    }

    public void setPositionCommentDragListener(PositionCommentLayer.PositionCommentDragListener listener) {
        if (mAnnotationView != null) {
            mAnnotationView.setPositionCommentDragListener(listener);
        }
    }

    @Override
    public void showPositionComments(List<BinderPositionComment> positionComments) {
        Log.i("ImagePageContainer", "showPositionComments() called with: positionComments = {}", positionComments);

        mAnnotationView.showPositionComments(positionComments);
    }

    @Override
    public void hiddenNewPositionCommets() {
        if (mAnnotationView != null) {
            // Reuses showCreatePositionComment with the point -1, -1, which the long-press bounds
            // check never produces.
            mAnnotationView.showCreatePositionComment(-1, -1);
        }
    }

    @Override
    public void setPositionCommentEnable(boolean positionCommentEnable) {
        // Read on every long press, so the change applies from the next one.
        this.positionCommentEnabled = positionCommentEnable;
    }

    @Override
    public void showWhiteBoardBackground() {

        Log.i("ImagePageContainer", "width==" + mPage.getWidth()
                + " ,height==" + mPage.getHeight());
        // Any width or height that is not positive after the cast to int becomes 1024. Example: a
        // 0x600 page gives a 1024x600 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(
                (int) mPage.getWidth() > 0 ? (int) mPage.getWidth() : 1024,
                (int) mPage.getHeight() > 0 ? (int) mPage.getHeight() : 1024,
                Bitmap.Config.ARGB_8888
        );
        bitmap.eraseColor(Color.WHITE);
        mAnnotationView.showBackground(bitmap);
    }

    @Override
    public void mapPoint(float[] centerPoint, boolean inverse) {
        // Changes the array in place; inverse selects the direction of the annotation view's
        // mapping.
        mAnnotationView.mapPoint(centerPoint, inverse);
    }

    @Override
    public void invalidateSvgLayer() {
        if (mAnnotationView != null) {
            mAnnotationView.invalidateSvgLayer();
        }
    }

}
