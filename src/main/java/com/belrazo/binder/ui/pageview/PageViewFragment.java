package com.belrazo.binder.ui.pageview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.am.svg.SvgSignCheckboxElement;
import com.coderhour.tooltip.TooltipPopupWindow;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.AlertDialogCancelListener3;
import com.belrazo.binder.internal.BubbleTagFragment;
import com.belrazo.binder.internal.PopupDismissListener;
import com.belrazo.binder.internal.PopupDragListener;
import com.belrazo.binder.internal.PageViewDataObserver;
import com.belrazo.binder.internal.ShowToastRunnable;
import com.belrazo.binder.internal.TextStyleListenerImpl;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.widget.OutlinedTextView;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.pager.BinderPager;
import com.belrazo.binder.ui.pager.CorePagerAdapter;
import com.belrazo.binder.ui.pager.CorePagerVO;
import com.belrazo.binder.ui.pager.CorePagerView;
import com.belrazo.binder.ui.pageview.annotation.bubble.SpeechBubbleEditFragment;
import com.belrazo.binder.ui.pageview.annotation.bubble.TagEditFragment;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment;
import com.belrazo.binder.ui.pageview.annotation.widget.TextStyleSelectView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.BinderTransactionVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public abstract class PageViewFragment extends MXFragment implements ViewPager.OnPageChangeListener,
        BinderPager.OnPageContainerListener, View.OnClickListener,
        CorePagerView.OnCorePagerListener, IPageControl, AlertDialogFragment.OnDismissListener {
    private static final String TAG = "a";
    /**
     * Each request code here matches one case in onActivityResult; REQUEST_SIGNATURE and
     * REQUEST_INITIALS share a case because both editors return a file path under the same extra
     * key.
     */
    private static final int REQUEST_IMAGE_ANNOTATION = 201;
    private static final int REQUEST_SIGNATURE = 202;
    private static final int REQUEST_AUDIO_BUBBLE = 203;
    private static final int REQUEST_INITIALS = 204;

    // for page selected notification
    public static final Handler UI_HANDLER = new Handler();
    /**
     * Set in onCreateView from the inflated layout; onDestroy and other methods null-check it
     * because it stays null until the view exists.
     */
    public BinderPager pager;
    public CorePagerAdapter pagerAdapter;
    /**
     * Built in onCreate only when arguments are present and attached to the pager as its tag;
     * without arguments it stays null, so isAttachmentViewMode returns false.
     */
    public CorePagerVO pagerVO;
    /**
     * A fresh BinderPage or BinderFile that holds only the id and object id from the parcelled VO;
     * it is null when the parcel held neither VO type.
     */
    public EntityBase openedPage;
    /**
     * File of the most recently selected page; onPageSelected compares the new page's file against
     * it to tell a file change from a move within the same file.
     */
    public BinderFile currentFile;
    public BinderFolder folder;
    public BinderObject binder;
    public BinderFlow flow;
    public BinderTodo todo;
    public BinderTransaction transaction = null;
    public PageViewDataObserver pageDataObserver;
    /**
     * onPageSelected cancels this when the newly selected page still belongs to the current file,
     * so a file-name toast does not linger.
     */
    public Toast toast;
    public TooltipPopupWindow selectContextMenu;
    /**
     * Shown by showTextStyleSelectView and set back to null by hideTextStyleSelectView and
     * onDestroy, so a null value means no text style popup is open.
     */
    public PopupWindow textStylePopup;
    /**
     * Inflated once by showSelectContextMenu and then reused, so the visibility and label changes
     * made for one selection persist into the next call.
     */
    public View selectContextMenuView;
    public TooltipPopupWindow bubbleTooltip;
    public boolean flagE = false;
    public boolean flagF = false;
    public boolean flagG = false;
    public Button bringToFrontButton;
    public Button editButton;
    public View bringToFrontSplitView;
    public View editSplitView;
    public ImageView playIndicatorView;
    public PopupWindow indicatorPopup;
    public boolean rotationLocked;

    /**
     * Top-left screen position of the text style popup, computed in showTextStyleSelectView from
     * the requested point and the popup's measured size.
     */
    public int popupY, popupX;

    public abstract int getLayoutResId();

    /**
     * A page maps to its owning file and a file maps to itself; null or any other entity yields
     * null, which onPageSelected treats as "no file".
     */
    public static BinderFile resolveFile(EntityBase vo) {
        if (vo instanceof BinderPage) {
            return ((BinderPage) vo).getFile();
        } else if (vo instanceof BinderFile) {
            return (BinderFile) vo;
        }
        return null;
    }

    /**
     * Shifts only the vertical edges by the primary fragment's on-screen y offset, turning
     * page-relative coordinates into screen ones; left and right are copied unchanged. For a rect
     * with top 100 and bottom 160 inside a fragment at screen y 240, the result spans 340 to 400.
     * Needs a non-null adapter and primary fragment.
     */
    @Override
    public RectF adjustRectF(RectF rect) {
        RectF adjustedRect = new RectF(rect);
        final int[] loc = new int[2];
        getPrimaryFragment().getLocationOnScreen(loc);
        adjustedRect.top = rect.top + loc[1];
        adjustedRect.bottom = rect.bottom + loc[1];
        return adjustedRect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");

        if (getArguments() != null) {
            pagerVO = new CorePagerVO();

            BinderFile file = null;
            Object o = null;
            // The saved entity takes precedence over the argument, so after recreation the pager
            // reopens the page that onSaveInstanceState recorded rather than the one first
            // requested.
            if (savedInstanceState != null) {
                Parcelable p = savedInstanceState.getParcelable("entity");
                o = Parcels.unwrap(p);
            }
            if (o == null) {
                Parcelable pageParcel = getArguments().getParcelable("entity");
                o = Parcels.unwrap(pageParcel);
            }
            // Only a page VO or a file VO sets openedPage; for a page the file comes from the new
            // BinderPage, for a file the entity is the file itself.
            if (o instanceof BinderPageVO) {
                BinderPageVO pageVO = (BinderPageVO) o;
                openedPage = new BinderPage();
                openedPage.setId(pageVO.getItemId());
                openedPage.setObjectId(pageVO.getObjectId());
                file = ((BinderPage) openedPage).getFile();
            } else if (o instanceof BinderFileVO) {
                BinderFileVO fileVO = (BinderFileVO) o;
                openedPage = new BinderFile();
                openedPage.setId(fileVO.getItemId());
                openedPage.setObjectId(fileVO.getObjectId());
                file = (BinderFile) openedPage;
            }

            // An explicit folder argument wins; otherwise the folder falls back to the parent of
            // the resolved file, and stays null when neither is available.
            Object f = Parcels.unwrap(getArguments().getParcelable("folder"));
            if (f instanceof BinderFolderVO) {
                folder = ((BinderFolderVO) f).toBinderFolder();
            } else if (file != null) {
                folder = file.getParent();
            }

            BinderTransactionVO vo = Parcels.unwrap(getArguments().getParcelable("transaction"));
            if (vo != null) {
                transaction = vo.toBinderTransaction();
            }
            Log.i(TAG, "onCreate: transaction={}", transaction);

            BinderFlowVO flowVO = Parcels.unwrap(getArguments().getParcelable("flow"));
            if (flowVO != null) {
                flow = flowVO.toBinderFlow();
            }
            Log.i(TAG, "onCreate: flow={}", flow);

            BinderTodoVO btm = Parcels.unwrap(getArguments().getParcelable("todo"));
            if (btm != null) {
                todo = btm.toBinderTodo();
            }
            Log.i(TAG, "onCreate: todo={}", todo);

            // The binder is a new object carrying only the id from arguments; a missing "binderId"
            // leaves its object id null.
            binder = new BinderObject();
            String binderId = getArguments().getString("binderId");
            binder.setObjectId(binderId);

            // All resolved context goes into pagerVO, which onCreateView hands to the pager as its
            // tag.
            pagerVO.setOpenedPage(openedPage);
            pagerVO.setOpenedFolder(folder);
            pagerVO.setBinder(binder);
            pagerVO.setFlow(flow);
            pagerVO.setTodo(todo);
            pagerVO.setTransaction(transaction);
        }

        // observer for any page data change
        pageDataObserver = new PageViewDataObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");

        // mRootView is inherited from MXFragment; the layout is chosen by the subclass through
        // getLayoutResId and must contain a BinderPager with id pager.
        mRootView = inflater.inflate(getLayoutResId(), container, false);

        BinderPager pager = (BinderPager) mRootView.findViewById(R.id.pager);
        this.pager = pager;
        pager.setOnCorePagerListener(this);
        pager.setOnPageContainerListener(this);
        if (pager != null) {
            pager.addOnPageChangeListener(this);
        } else {
            throw new IllegalStateException("No pager component found!");
        }
        // The pager also receives pagerVO as its tag so that pager-side code can read the binder,
        // folder and opened page without a reference to this fragment.
        pager.setOffscreenPageLimit(0);
        pager.setTag(pagerVO);

        pagerAdapter = new CorePagerAdapter(getChildFragmentManager());
        pagerAdapter.setPageControl(this);

        // Child PageFragments restored by the child fragment manager after recreation already
        // exist when this runs, so each one is given this fragment as its page control here.
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof PageFragment) {
                    ((PageFragment) fragment).setPageControl(this);
                }
            }
        }

        // The observer is registered before the adapter is set and unregistered in onDestroyView,
        // keeping one registration per created view since a new adapter is built on every
        // onCreateView.
        pagerAdapter.registerDataSetObserver(pageDataObserver);

        pager.setAdapter(pagerAdapter);

        return mRootView;
    }

    /**
     * Writes the current page or file under the "entity" key that onCreate reads first; any other
     * entity type, or a missing pager or adapter, stores nothing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pager != null) {
            int currentItem = pager.getCurrentItem();
            if (pagerAdapter != null) {
                EntityBase page = pagerAdapter.getPage(currentItem);
                if (page instanceof BinderPage) {
                    BinderPageVO pageVO = new BinderPageVO();
                    pageVO.copyFrom((BinderPage) page);
                    outState.putParcelable("entity", Parcels.wrap(pageVO));
                } else if (page instanceof BinderFile) {
                    BinderFileVO fileVO = new BinderFileVO();
                    fileVO.copyFrom((BinderFile) page);
                    outState.putParcelable("entity", Parcels.wrap(fileVO));
                }
            }
        }
    }

    /**
     * Shows the file name when the pager enters a file that spans several pages, detected by a
     * neighbour page of the new position belonging to the same file. With pages A1, A2, B1, B2,
     * moving from position 1 to 2 enters file B and position 3 is B2, so B's name is posted as a
     * toast after 300 ms; a single-page file has no matching neighbour and shows nothing.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected(), position={}", position);

        if (pagerAdapter != null) {
            EntityBase vo1 = pagerAdapter.getPage(position - 1);
            BinderFile prev = resolveFile(vo1);
            EntityBase vo2 = pagerAdapter.getPage(position + 1);
            BinderFile next = resolveFile(vo2);
            EntityBase vo = pagerAdapter.getPage(position);
            BinderFile file = resolveFile(vo);
            if (file != null && !file.equals(currentFile)) {
                if ((prev != null && prev.equals(file)) || (next != null && (next.equals(file)))) {
                    final String s = file.getName();
                    if (!TextUtils.isEmpty(s)) {
                        UI_HANDLER.postDelayed(new ShowToastRunnable(this, s), 300);
                    }
                }
            } else if (currentFile != null && currentFile.equals(file) && toast != null) {
                toast.cancel();
            }
        }
        // currentFile is updated after the comparison above, so the check always uses the file of
        // the previous selection.
        if (pagerAdapter != null) {
            currentFile = resolveFile(pagerAdapter.getPage(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {

    }

    @Override
    public void onLongTapConfirmed(MotionEvent e) {

    }

    @Override
    public void onLaserPointerMoved(String id, long x, long y) {

    }

    @Override
    public void onLaserPointerCleared(String id) {

    }

    @Override
    public void showGenericError() {

    }

    @Override
    public void showNetworkError() {
        Context context = getContext();
        MXAlertDialog.showAlert(
                context,
                context.getString(R.string.No_network_connection_Please_try_again),
                R.string.OK, new AlertDialogCancelListener3());
    }

    /**
     * Lets child fragments trigger the same file-change handling as a real pager page change.
     */
    @Override
    public void notifyPageSelected(int position) {

        onPageSelected(position);
    }

    @Override
    public void notifyPagerEmpty() {

    }

    @Override
    public void notifyPageSetInvalid() {
        if (pager != null) {
            pager.notifyDataSetInvalid();
        }
    }


    @Override
    public void onPlayVideo(String id, String path) {

    }

    @Override
    public void onPlayAudio(String path) {

    }

    /**
     * The view is measured with an unspecified spec before it is shown so its natural size is
     * known; the popup is then centred on positionX and placed just above positionY. A view 400
     * wide and 120 high requested at (500, 900) gets its top-left at (300, 780) in decor-view
     * coordinates.
     */
    @Override
    public void showTextStyleSelectView(TextTagData data, float positionX, float positionY) {
        Log.d(TAG, "showTextStyleSelectView() called with: textTagData = [" + data + "], x = [" + positionX + "], y = [" + positionY + "]");
        TextStyleSelectView textStyleView = new TextStyleSelectView(getActivity());
        textStyleView.doneButton.setVisibility(View.GONE);
        // A drag listener is installed on the view so the popup can be moved after it appears.
        textStyleView.setOnTouchListener(new PopupDragListener(this));
        textStyleView.setTextTagData(data);
        textStyleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        textStyleView.setListener(new TextStyleListenerImpl(this, data));
        popupX = (int) positionX - textStyleView.getMeasuredWidth() / 2;
        popupY = (int) positionY - textStyleView.getMeasuredHeight();
        textStylePopup = new PopupWindow(textStyleView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textStylePopup.setOutsideTouchable(false);
        textStylePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, popupX, popupY);
    }

    /**
     * Safe to call repeatedly: the field is cleared after dismissing, so later calls do nothing.
     */
    @Override
    public void hideTextStyleSelectView() {
        Log.d(TAG, "hideTextStyleSelectView() called with: ");
        if (textStylePopup != null) {
            textStylePopup.dismiss();
            textStylePopup = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(pageDataObserver);
        }
        super.onDestroyView();
    }

    /**
     * Each popup is dismissed only when it is still showing, and its field is cleared so nothing
     * refers to a dismissed window.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        if (pager != null) {
            pager.removeAllViews();
            pager.removeOnPageChangeListener(this);
        }
        if (selectContextMenu != null && selectContextMenu.isShowing()) {
            selectContextMenu.dismiss();
            selectContextMenu = null;
        }
        if (textStylePopup != null && textStylePopup.isShowing()) {
            textStylePopup.dismiss();
            textStylePopup = null;
        }
        if (bubbleTooltip != null && bubbleTooltip.isShowing()) {
            bubbleTooltip.dismiss();
            bubbleTooltip = null;
        }
        if (indicatorPopup != null && indicatorPopup.isShowing()) {
            indicatorPopup.dismiss();
            indicatorPopup = null;
        }
    }

    public EntityBase getOpenedPage() {
        return openedPage;
    }

    public List<EntityBase> getPages() {
        return pagerAdapter == null ? new ArrayList<>() : pagerAdapter.getPages();
    }

    /**
     * Passes -1 to the adapter when the pager does not exist yet, and returns null when the
     * adapter does not exist.
     */
    public EntityBase getCurrentPage() {
        int currentItem = pager != null ? pager.getCurrentItem() : -1;
        return pagerAdapter != null ? pagerAdapter.getPage(currentItem) : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Opens SpeechBubbleEditFragment for a speech bubble and TagEditFragment otherwise; the edited
     * data returns in onActivityResult under the same "BubbleTagData" key.
     */
    @Override
    public void editAudioBubble(BubbleTagData bubbleTagData) {
        Log.d(TAG, "editAudioBubble() called with: bubbleTagData = [" + bubbleTagData + "]");
        Bundle bundle = new Bundle();
        bundle.putParcelable("BubbleTagData", bubbleTagData);
        Class<?> clz = bubbleTagData.mIsBubble ? SpeechBubbleEditFragment.class : TagEditFragment.class;
        UIDevice.showAdaptiveUIForResult(getActivity(), this, REQUEST_AUDIO_BUBBLE,
                Navigator.getActivity(8), clz.getName(), bundle, clz.getName());
    }

    @Override
    public void createAudioBubble(BubbleTagData bubbleTagData) {
        Log.d(TAG, "createAudioBubble() called with: bubbleTagData = [" + bubbleTagData + "]");
        Bundle bundle = new Bundle();
        bundle.putParcelable("BubbleTagData", bubbleTagData);
        UIDevice.showAdaptiveUIForResult(getActivity(), this, REQUEST_AUDIO_BUBBLE,
                Navigator.getActivity(8), BubbleTagFragment.class.getName(), bundle, BubbleTagFragment.class.getName());
    }

    /**
     * Starts the signature editor without arguments; the saved file path returns through
     * onActivityResult under REQUEST_SIGNATURE.
     */
    @Override
    public void editSignature() {
        getSignaturePath();
        UIDevice.showAdaptiveUIForResult(getActivity(), this, REQUEST_SIGNATURE,
                Navigator.getActivity(8), SignatureEditFragment.class.getName(), null);
    }

    @Override
    public String getSignaturePath() {
        return null;
    }

    /**
     * Uses the same editor as editSignature, with "KEY_IS_INITIAL_EDIT" set to true; the result
     * arrives under REQUEST_INITIALS and is handled by the same case.
     */
    @Override
    public void editInitials() {
        getInitialsPath();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_INITIAL_EDIT", true);
        UIDevice.showAdaptiveUIForResult(getActivity(), this, REQUEST_INITIALS,
                Navigator.getActivity(8), SignatureEditFragment.class.getName(), bundle);
    }

    @Override
    public String getInitialsPath() {
        return null;
    }

    /**
     * Without a permission helper the picker opens at once; otherwise it opens only when the
     * helper reports the read-storage permissions as already held, and onRequestPermissionsResult
     * calls this again with request code 2 once they are granted.
     */
    @Override
    public void pickImage() {
        if (mPermissionHelper == null || mPermissionHelper.checkAndRequestPermissions(this, AndroidUtils.getReadStoragePermissions(), 2)) {
            Intent getImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // With the unsupported-file check off any image type may be picked; with it on, the
            // picker is given the supported list as EXTRA_MIME_TYPES and the returned type is
            // checked again in onActivityResult.
            if (!Flaggr.getInstance().isEnabled(R.bool.enable_check_unsupported_file)) {
                getImageIntent.setType("image/*");
            } else {
                getImageIntent.setType("*/*");
                getImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, getResources().getStringArray(R.array.supported_image_mime_types_for_annotation));
            }
            startActivityForResult(getImageIntent, REQUEST_IMAGE_ANNOTATION);
        } else {
            Log.i(TAG, "Request <READ_EXTERNAL_STORAGE> permission");
        }
    }

    /**
     * Returns the adapter's primary item cast to PageFragment, or null when there is none; the
     * adapter must already exist.
     */
    public PageFragment getPrimaryFragment() {
        return (PageFragment) pagerAdapter.getPrimaryItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE_ANNOTATION:
                if (resultCode == Activity.RESULT_OK) {
                    boolean isSupported = true;
                    if (Flaggr.getInstance().isEnabled(R.bool.enable_check_unsupported_file)) {
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            String mimeType = getContext().getContentResolver().getType(imageUri);
                            if (mimeType != null && mimeType.startsWith("image/")) {
                                isSupported = false;
                                String[] supportedTypes = getResources().getStringArray(R.array.supported_image_mime_types_for_annotation);
                                for (String type : supportedTypes) {
                                    if (TextUtils.equals(type, mimeType)) {
                                        isSupported = true;
                                        break;
                                    }
                                }
                                if (!isSupported) {
                                    MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
                                }
                            } else {
                                isSupported = false;
                                MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
                            }
                        }
                    }
                    if (!isSupported) {
                        Log.e(TAG, "The image file is not supported.");
                        return;
                    }
                    // The image path is resolved from the result intent; a null path or a missing
                    // primary fragment is only logged and no image is added.
                    String imagePath = AndroidUtils.getPathForAnnotationImage(getContext(), data);
                    if (imagePath != null) {
                        // Add image annotation.
                        if (getPrimaryFragment() != null) {
                            getPrimaryFragment().addImage(imagePath);
                        } else {
                            Log.i(TAG, "getPrimaryFragment() is null.");
                        }
                    } else {
                        Log.e(TAG, "The image path is null when add image annotation.");
                    }
                }
                break;
            case REQUEST_SIGNATURE:
            case REQUEST_INITIALS:
                if (resultCode == Activity.RESULT_OK) {
                    // Both editors return the saved file path under "KEY_SIGN_FILE_PATH", and the
                    // primary fragment receives it in either case.
                    String signature = data.getStringExtra("KEY_SIGN_FILE_PATH");
                    getPrimaryFragment().onSignatureSaved(signature);
                }
                break;
            case REQUEST_AUDIO_BUBBLE:
                if (resultCode == Activity.RESULT_OK) {
                    getPrimaryFragment().onAudioBubbleSaved((BubbleTagData) data.getParcelableExtra("BubbleTagData"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The menu view is inflated once, with this fragment as the click listener for its four
     * buttons; later calls only change which buttons show. When the menu is already showing,
     * nothing is updated.
     */
    @Override
    public void showSelectContextMenu(RectF rectF, ShapeDrawStyle shapeDrawStyle, boolean isMultipleSelect) {
        if (selectContextMenuView == null) {
            selectContextMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_annotation_select_context_control, null);
            selectContextMenuView.findViewById(R.id.btnDelete).setOnClickListener(this);
            selectContextMenuView.findViewById(R.id.btnDone).setOnClickListener(this);
            bringToFrontSplitView = selectContextMenuView.findViewById(R.id.btnBringToFrontSplit);
            editSplitView = selectContextMenuView.findViewById(R.id.btnEditSplit);
            bringToFrontButton = (Button) selectContextMenuView.findViewById(R.id.btnBringToFront);
            editButton = (Button) selectContextMenuView.findViewById(R.id.btnEdit);
            bringToFrontButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }
        if (selectContextMenu == null || !selectContextMenu.isShowing()) {
            Log.d(TAG, "showSelectContextMenu called with: rectF = {}, shapeDrawStyle = {}, isMultipleSelect = {}",
                    rectF, shapeDrawStyle, isMultipleSelect);

            // Signature, text and audio bubble selections show both the bring-to-front and edit
            // buttons.
            if (shapeDrawStyle == ShapeDrawStyle.Signature || shapeDrawStyle == ShapeDrawStyle.Text || shapeDrawStyle == ShapeDrawStyle.AudioBubble) {
                bringToFrontButton.setVisibility(View.VISIBLE);
                bringToFrontSplitView.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                editSplitView.setVisibility(View.VISIBLE);
            } else if (shapeDrawStyle == ShapeDrawStyle.Sign) {
                bringToFrontButton.setVisibility(View.GONE);
                bringToFrontSplitView.setVisibility(View.GONE);
                View vDone = selectContextMenuView.findViewById(R.id.btnDone);
                vDone.setVisibility(View.VISIBLE);
                if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                    View vDelete = selectContextMenuView.findViewById(R.id.btnDelete);
                    vDelete.setVisibility(View.VISIBLE);
                    View vDeleteSplit = selectContextMenuView.findViewById(R.id.btnDeleteSplit);
                    vDeleteSplit.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    editSplitView.setVisibility(View.GONE);

                } else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
                    View vDelete = selectContextMenuView.findViewById(R.id.btnDelete);
                    vDelete.setVisibility(View.VISIBLE);
                    View vDeleteSplit = selectContextMenuView.findViewById(R.id.btnDeleteSplit);
                    vDeleteSplit.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    editSplitView.setVisibility(View.VISIBLE);

                    // An element of type 100 is cast to SvgSignCheckboxElement, and the edit
                    // button becomes a Check or Uncheck toggle matching its current state; any
                    // other element shows Edit.
                    if (AnnotationDataMgr.getInstance().getCurrentElement() != null &&
                            AnnotationDataMgr.getInstance().getCurrentElement().getElementType() == 100) {
                        SvgSignCheckboxElement checkElement = (SvgSignCheckboxElement) AnnotationDataMgr.getInstance().getCurrentElement();
                        if (checkElement.isChecked()) {
                            editButton.setText(R.string.Uncheck);
                        } else {
                            editButton.setText(R.string.Check);
                        }
                    } else {
                        editButton.setText(R.string.Edit);
                    }
                } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
                    View vDelete = selectContextMenuView.findViewById(R.id.btnDelete);
                    vDelete.setVisibility(View.GONE);
                    View vDeleteSplit = selectContextMenuView.findViewById(R.id.btnDeleteSplit);
                    vDeleteSplit.setVisibility(View.GONE);
                    editSplitView.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);

                    if (AnnotationDataMgr.getInstance().getCurrentElement() != null &&
                            AnnotationDataMgr.getInstance().getCurrentElement().getElementType() == 100) {
                        SvgSignCheckboxElement checkElement = (SvgSignCheckboxElement) AnnotationDataMgr.getInstance().getCurrentElement();
                        if (checkElement.isChecked()) {
                            editButton.setText(R.string.Uncheck);
                        } else {
                            editButton.setText(R.string.Check);
                        }
                    } else {
                        editButton.setText(R.string.Edit);
                    }
                }
            } else {
                bringToFrontButton.setVisibility(isMultipleSelect ? View.GONE : View.VISIBLE);
                bringToFrontSplitView.setVisibility(isMultipleSelect ? View.GONE : View.VISIBLE);
                editButton.setVisibility(View.GONE);
                editSplitView.setVisibility(View.GONE);
            }
            // The popup window is built only when the field is null; hideSelectContextMenu clears
            // the field, so the next show builds a new window anchored at the new rect.
            if (selectContextMenu == null) {
                selectContextMenu = new TooltipPopupWindow(selectContextMenuView);
                selectContextMenu.e = 4;
                selectContextMenu.e(adjustRectF(rectF));
                selectContextMenu.c(Color.BLACK);
            }
            selectContextMenu.f(getActivity().getWindow().getDecorView());
        }
    }

    @Override
    public void showStrokeSettingButton(Integer color, float strokeWidth) {

    }

    /**
     * The field is cleared after dismissing so the next showSelectContextMenu builds a fresh
     * window at the new selection.
     */
    @Override
    public void hideSelectContextMenu() {
        if (selectContextMenu != null && selectContextMenu.isShowing()) {
            Log.d(TAG, "hideSelectContextMenu()");
            selectContextMenu.dismiss();
            selectContextMenu = null;
        }
    }

    @Override
    public void setUndoEnabled(boolean enable) {

    }

    @Override
    public void setRedoEnabled(boolean enable) {

    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle shapeDrawStyle) {

    }

    /**
     * Each menu button forwards to the matching action on the primary page fragment, which must
     * exist while the menu is shown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBringToFront) {
            getPrimaryFragment().bringSelectedElementToFront();
        } else if (v.getId() == R.id.btnEdit) {
            getPrimaryFragment().editSelectedElement();
        } else if (v.getId() == R.id.btnDelete) {
            getPrimaryFragment().deleteSelectedElement();
        } else if (v.getId() == R.id.btnDone) {
            getPrimaryFragment().doneSelectedElement();
        }

    }

    @Override
    public boolean isAttachmentViewMode() {
        return pagerVO != null && pagerVO.getTodo() != null;
    }

    @Override
    public String formatDate(Date date) {
        return DateFormat.getDateFormat(getContext()).format(date);
    }

    /**
     * Requires both a meet in progress and this user's roster entry to be in the VoIP channel.
     */
    @Override
    public boolean isMeetInProgress() {
        return com.belrazo.binder.ui.meet.LiveMeetManager.getInst().isMeetInProgress() && com.belrazo.binder.ui.meet.LiveMeetManager.getInst().getMyRoster().isInVoipChannel();
    }

    /**
     * The text is wrapped in a vertical LinearLayout and anchored at a zero-size rect at
     * (rectFLeft, rectFTop). The pager background is dimmed while the tooltip shows, and the
     * dismiss listener is given this fragment.
     */
    @Override
    public void showBubbleText(String text, float rectFLeft, float rectFTop, Integer fontColor, float fontSize, Integer strokeColor, float strokeWidth, Typeface typeface) {
        Log.d(TAG, "showBubbleText() called with: text = [" + text + "], x = [" + rectFLeft + "], y = [" + rectFTop + "], fontColor = [" + fontColor + "], fontSize = [" + fontSize + "], strokeColor = [" + strokeColor + "], strokeWidth = [" + strokeWidth + "], typeface = [" + typeface + "]");
        LinearLayout ll = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new OutlinedTextView(getActivity(), fontColor, fontSize, strokeColor, strokeWidth, typeface);
        textView.setText(text);
        ll.addView(textView, layoutParams);
        bubbleTooltip = new TooltipPopupWindow(ll);
        RectF rectF = new RectF(rectFLeft, rectFTop, rectFLeft, rectFTop);
        bubbleTooltip.e = 4;
        bubbleTooltip.e(rectF);
        bubbleTooltip.c(bubbleTooltip.getContentView().getContext().getColor(R.color.white));
        bubbleTooltip.d();
        bubbleTooltip.f(getActivity().getWindow().getDecorView());
        pager.dimBackground(true);
        bubbleTooltip.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Stores the flag and passes the same value to AndroidUtils for the hosting activity.
     */
    public final void setRotationLocked(boolean lock) {
        rotationLocked = lock;
        if (lock) {
            AndroidUtils.lockScreenRotation(true, getActivity());
        } else {
            AndroidUtils.lockScreenRotation(false, getActivity());
        }
    }

    /**
     * Returns false when no binder was built in onCreate; otherwise true only for access types 200
     * and 300.
     */
    public final boolean isReadOnlyAccess() {
        if (binder == null) {
            return false;
        } else {
            return binder.getAccessType() == 200 || binder.getAccessType() == 300;
        }
    }

    /**
     * The isAdded guard is needed because getResources throws once the fragment is detached from
     * its context. The popup and image view are made on first use and then reused; the drawable
     * must be an AnimationDrawable for the cast below.
     */
    @Override
    public void showBubblePlayIndicator(boolean b, RectF bubbleRect) {
        Log.d(TAG, "showBubblePlayIndicator() called with: isShow = [" + b + "], rectF = [" + bubbleRect + "]");
        if (isAdded()) {
            int size = (int) getResources().getDimension(R.dimen.audio_play_indicator_size);
            if (indicatorPopup == null) {
                playIndicatorView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                playIndicatorView.setLayoutParams(params);
                playIndicatorView.getLayoutParams().height = size;
                playIndicatorView.getLayoutParams().width = size;
                playIndicatorView.setImageResource(R.drawable.audio_play_indicator);
                playIndicatorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                indicatorPopup = new PopupWindow(playIndicatorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            AnimationDrawable animationDrawable = (AnimationDrawable) playIndicatorView.getDrawable();
            if (b) {
                // Centres the indicator on the bubble: with a size of 48 the offset is 24, so a
                // bubble centred at screen (300, 500) puts the popup's top-left at (276, 476).
                int offset = size / 2;
                RectF rectF = adjustRectF(bubbleRect);
                indicatorPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, (int) rectF.centerX() - offset, (int) rectF.centerY() - offset);
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                indicatorPopup.dismiss();
            }
        }
    }


    /**
     * Any denied permission ends handling; request code 2 comes from pickImage, which runs again
     * and now passes its permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isGranted = checkPermissionsResult(permissions, grantResults);
        if (!isGranted) {
            return;
        }
        switch (requestCode) {
            case 2:
                pickImage();
                break;
            default:
                break;
        }
    }
}
