/*
 * Hosts the pager that shows a shared binder's pages in a meeting and acts as the page control
 * (IPageControl) for those pages. The object id, sharing page id and file-share flag are set
 * through setters before the view is built, and they survive recreation through saved state.
 * onCreateView builds the pager, its adapter (with this fragment as page control) and a pager
 * value object that carries the binder id. Annotation, menu and laser-pointer events from the
 * pages are forwarded to sharingListener when one is set. Commands such as laser moves go the
 * other way, to the adapter's primary page fragment. In file-share mode, creation and view
 * teardown are reported to the session's file presenting provider.
 */
package com.belrazo.meetsdk.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.pager.CorePagerVO;
import com.belrazo.core.R;
import com.belrazo.core.internal.PagerEmptyListener;
import com.belrazo.core.internal.SharingPageListener;
import com.belrazo.meetsdk.fileshare.MxFilePresentingProvider;
import com.belrazo.meetsdk.internal.MxSessionManager;

import java.util.Date;

public class SharingPageFragment extends Fragment implements IPageControl {
    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreate.
     */
    public static final String ARGS_OBJECT_ID = "objectId";
    public static final String ARGS_PAGE_ID = "pageId";
    public static final String ARGS_IS_FILE_SHARE = "is_file_share";

    protected View mRootView;

    protected MeetBinderPager mPager;
    protected MeetPagerAdapter mPagerAdapter;
    protected CorePagerVO mPagerVO;

    protected String mObjectId;
    protected String mSharingPageId;
    /**
     * When true, onCreate and onDestroyView report this fragment to the file presenting provider.
     */
    public boolean fileShare;
    /**
     * Kept so that a value set before the pager exists is applied when onCreateView creates it.
     */
    public boolean pageSwitchEnabled = false;

    /**
     * May be null; every forwarding method checks it first, and onDestroyView clears it.
     */
    public OnSharingViewEventListener sharingListener;

    public void setOnSharingUIEventListener(OnSharingViewEventListener listener) {
        sharingListener = listener;
    }

    /**
     * Only toggles page switching: it applies the value to the pager when one exists and stores it
     * for a pager created later.
     */
    public void setPresenter(boolean pageSwitchEnable) {
        if (mPager != null) {
            mPager.setPageSwitchEnabled(pageSwitchEnable);
        }
        pageSwitchEnabled = pageSwitchEnable;
    }

    /**
     * Read in onCreateView to build the pager's binder object, so it must be set before the view
     * is created.
     */
    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public void setSharingPageId(String sharingPageId){
        mSharingPageId = sharingPageId;
    }

    public void setIsFileShare(boolean isFileShare) {
        this.fileShare = isFileShare;
    }

    @Override
    public void showBubblePlayIndicator(boolean show, RectF bubbleRect) {
        if (sharingListener != null) {
            sharingListener.onShowBubblePlayIndicator(show, bubbleRect);
        }
    }

    /**
     * Acts only on the pager's primary fragment and does nothing when no adapter or primary item
     * exists yet.
     */
    public void clearLaserPointer(BinderPage page) {
        if (getPrimaryFragment() == null) {
            return;
        }
        Fragment fragment = getPrimaryFragment();
        if (fragment instanceof PageFragment) {
            PageFragment pageFragment = (PageFragment) fragment;
            pageFragment.clearLaserPointer();
        }
    }

    /**
     * The ratios go unchanged to the primary page fragment.
     */
    public void moveLaserPointerTo(BinderPage page, long xRatio, long yRatio) {
        if (getPrimaryFragment() == null) {
            return;
        }

        Fragment fragment = getPrimaryFragment();
        if (fragment instanceof PageFragment) {
            PageFragment pageFragment = (PageFragment) fragment;
            pageFragment.moveLaserPointerTo(xRatio, yRatio);
        }
    }

    @Override
    public boolean isAllElementSigned(String pageId) {
        return false;
    }

    @Override
    public void showSelectContextMenu(RectF bounds, ShapeDrawStyle shapeDrawStyle, boolean pageTextModifiable) {
        if (sharingListener != null) {
            sharingListener.onShowSelectContextMenu(bounds, shapeDrawStyle, pageTextModifiable);
        }
    }

    @Override
    public boolean isMeetInProgress() {
        return false;
    }

    @Override
    public boolean isAttachmentViewMode() {
        return false;
    }

    @Override
    public String getSignaturePath() {
        // Needs an attached activity. Returns null when "belrazo_cfg" has no stored signature path.
        SharedPreferences mUm = getActivity().getApplicationContext().getSharedPreferences("belrazo_cfg", Context.MODE_PRIVATE);
        String filePath = null;
        if (mUm != null) {
            filePath = mUm.getString("KEY_SIGNATURE_PATH", null);
        }
        return filePath;
    }

    @Override
    public String getInitialsPath() {
        return null;
    }

    @Override
    public String formatDate(Date date) {
        return null;
    }

    @Override
    public void hideSelectContextMenu() {
        if (sharingListener != null) {
            sharingListener.onHideSelectContextMenu();
        }
    }

    @Override
    public void setUndoEnabled(boolean enabled) {
        if (sharingListener != null) {
            sharingListener.onSetUndoEnabled(enabled);
        }
    }

    @Override
    public void setRedoEnabled(boolean enabled) {
        if (sharingListener != null) {
            sharingListener.onSetRedoEnabled(enabled);
        }
    }

    @Override
    public void notifyPageSetInvalid() {

    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle style) {

    }

    @Override
    public void showTextStyleSelectView(TextTagData textTagData, float left, float bottom) {

    }

    @Override
    public int getBrandingColor() {
        return 0;
    }

    @Override
    public void hideTextStyleSelectView() {

    }

    @Override
    public void showStrokeSettingButton(Integer color, float strokeAlpha) {

    }

    @Override
    public void showActionBarRightButton(boolean show) {

    }

    @Override
    public void showPositionComment(BinderPositionComment comment) {
    }

    @Override
    public void addPositionComment(float x, float y) {
    }

    public int getLayoutId() {
        return R.layout.fragment_filesharing_view;
    }

    @Override
    public void showActionPanel() {

    }

    @Override
    public void hideActionPanel() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showGenericError(){

    }

    @Override
    public void onEnterPassword(BinderFile binderFile) {

    }

    @Override
    public void onDownloadRequested(String fileId, String apiToken, String fileName, long fileSize, String mimeType, String domain) {

    }

    @Override
    public RectF adjustRectF(RectF rectF) {
        return null;
    }


    @Override
    public void showBubbleText(String text, float alpha, float pivotX, Integer textColor, float textSize, Integer strokeColor, float strokeAlpha, Typeface typeface) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // Saved state, when present, overrides any values given earlier through the setters.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null){
            mObjectId = savedInstanceState.getString(ARGS_OBJECT_ID);
            mSharingPageId = savedInstanceState.getString(ARGS_PAGE_ID);
            fileShare = savedInstanceState.getBoolean(ARGS_IS_FILE_SHARE);
        }

        if (fileShare) {
            // Resolves to null when the session manager has no session provider, in which case
            // nothing is reported.
            MxFilePresentingProvider fileProvider = MxSessionManager.getInstance().getSessionProvider() == null ? null : MxSessionManager.getInstance().getSessionProvider().getFilePresentingProvider();
            if (fileProvider != null) {
                fileProvider = MxSessionManager.getInstance().getSessionProvider() == null ? null : MxSessionManager.getInstance().getSessionProvider().getFilePresentingProvider();
                fileProvider.onSharingFragmentCreated(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mPager = (MeetBinderPager) mRootView.findViewById(R.ChatAdapter.pager);
        mPager.setPageSwitchEnabled(pageSwitchEnabled);
        mPager.setOffscreenPageLimit(0);

        // This fragment is passed as the adapter's page control, so page views call back into the
        // IPageControl methods here.
        mPagerAdapter = new MeetPagerAdapter(getChildFragmentManager(), this);
        mPagerVO = new CorePagerVO();
        // The binder object carries only the object id set earlier; it reaches the pager through
        // the value object stored as the pager's tag.
        BinderObject binder = new BinderObject();
        binder.setObjectId(mObjectId);

        mPagerVO.setBinder(binder);
        mPager.setTag(mPagerVO);

        mPager.setAdapter(mPagerAdapter);
        mPager.setOnCorePagerListener(new PagerEmptyListener());
        mPager.setOnPageContainerListener(new SharingPageListener(this));
        // Selection changes read mPagerAdapter and sharingListener from this fragment through the
        // listener object.
        mPager.setOnPageChangeListener(new SharingPageChangeListener(this));

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Tears down the inflated tree before the base teardown: background callbacks are cleared,
        // image drawables are removed and view groups are emptied.
        releaseViewTree(mRootView);
        // Cleared with the view, so a new listener must be set if the view is created again.
        if (sharingListener != null) {
            sharingListener = null;
        }
        super.onDestroyView();
        // Uses the same flag as onCreate, so a file-share fragment reports both its creation and
        // its view teardown.
        if (fileShare) {
            MxFilePresentingProvider fileProvider = MxSessionManager.getInstance().getSessionProvider() == null ? null : MxSessionManager.getInstance().getSessionProvider().getFilePresentingProvider();
            if (fileProvider != null) {
                fileProvider = MxSessionManager.getInstance().getSessionProvider() == null ? null : MxSessionManager.getInstance().getSessionProvider().getFilePresentingProvider();
                fileProvider.onSharingFragmentDestroyed(this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // These three values are what onCreate restores; the listener and the pager state are not
        // saved.
        outState.putString(ARGS_OBJECT_ID, mObjectId);
        outState.putString(ARGS_PAGE_ID, mSharingPageId);
        outState.putBoolean(ARGS_IS_FILE_SHARE, fileShare);
    }

    /**
     * Walks the tree depth first. For example, for a layout holding an ImageView and a ListView:
     * the layout's background callback is cleared, the image is set to null, and the ListView's
     * own background callback is cleared but its children are not visited; then the layout removes
     * both children.
     */
    public static void releaseViewTree(View topView) {
        if (topView == null)
            return;

        Drawable d = topView.getBackground();
        if (d != null) {
            // Detach the background drawable from the view.
            d.setCallback(null);
        }

        if (topView instanceof ImageView) {
            ImageView imageView = (ImageView) topView;
            imageView.setImageDrawable(null);
        }

        // Children of an AdapterView are left as they are.
        if (topView instanceof AdapterView<?>) {
            return;
        }

        if (topView instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) topView;
            // Children are released before removeAllViews, because after removal getChildCount
            // would be zero and nothing would be visited.
            for (int idx = 0; idx < vGroup.getChildCount(); idx++)
                releaseViewTree(vGroup.getChildAt(idx));

            vGroup.removeAllViews();
        }
    }

    public int getCurrentItem() {
        // Returns -1 before onCreateView has run. The pager and adapter are created together, so
        // -1 goes with a null adapter.
        return mPager != null ? mPager.getCurrentItem() : -1;
    }

    public EntityBase getCurrentPage(){
        int position = getCurrentItem();
        return mPagerAdapter != null ? mPagerAdapter.getPage(position) : null;
    }

    /**
     * The page being shared is owned by the listener; this returns null when no listener is set.
     */
    public BinderPage getSharingPage(){
        if (sharingListener != null) {
            return sharingListener.getSharingPage();
        }
        return null;
    }

    public PageFragment getPrimaryFragment() {
        if (mPagerAdapter == null)
            return null;
        // Casts the adapter's current primary item, which is null before any page has been made
        // primary.
        return (PageFragment) mPagerAdapter.getPrimaryItem();
    }

    @Override
    public void updateSigner() {

    }

    @Override
    public void editSignature() {
        if (sharingListener != null) {
            sharingListener.onEditSignature();
        }
    }

    @Override
    public void editInitials() {

    }

    public void doneAnnotation() {
        if (getPrimaryFragment() == null) {
            return;
        }
        Fragment fragment = getPrimaryFragment();
        if (fragment instanceof PageFragment) {
            PageFragment pageFragment = (PageFragment) fragment;
            // Passes true to finish editing on the currently shown page.
            pageFragment.doneEdit(true);
        }
    }


    /**
     * Laser callbacks from the page views go outward to the listener. clearLaserPointer and
     * moveLaserPointerTo go inward to the primary page.
     */
    @Override
    public void onLaserPointerCleared(String pageId) {
        if (sharingListener != null) {
            sharingListener.onLaserPointerCleared(pageId);
        }
    }

    @Override
    public void onLaserPointerMoved(String pageId, long xRatio, long yRatio) {
        if (sharingListener != null) {
            sharingListener.onLaserPointerMoved(pageId, xRatio, yRatio);
        }
    }

    /**
     * Create an audio note
     */
    @Override
    public void createAudioBubble(BubbleTagData bubbleTagData) {

        if (sharingListener != null) {
            sharingListener.onCreateAudioBubble(bubbleTagData);
        }
    }

    /**
     * Edit an audio note
     */
    @Override
    public void editAudioBubble(BubbleTagData bubbleTagData) {
        if (sharingListener != null) {
            sharingListener.onEditAudioBubble(bubbleTagData);
        }
    }

    /**
     * Pick an image from photo album or take a photo by user
     */
    @Override
    public void pickImage() {
        if (sharingListener != null) {
            sharingListener.onPickImage();
        }
    }
}
