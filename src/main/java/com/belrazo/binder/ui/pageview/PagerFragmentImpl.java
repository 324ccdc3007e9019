/*
 * Runs a full-screen viewer for binder pages and files: a pager of PageFragment items under a
 * PageDetailActionPanel, with menus to share, copy, download, rename, delete and add to-dos, plus
 * annotation, comments, position comments, screen-recorded clips with a floating or full-screen
 * camera, password-protected PDFs, e-sign flows and a force-read mode with transaction buttons.
 * onCreate builds a BinderPagerPresenter and looks up the chat controller and its config;
 * onViewCreated inflates the action panel and passes this fragment to the presenter, which calls
 * back through the PagerView methods. User actions arrive from the panel, popups and dialogs and
 * are forwarded to the primary PageFragment or the presenter, and AlertDialogFragment tags tie
 * getView, onClickPositive and onDismiss together. The sign stage held by the AnnotationDataMgr
 * singleton is shared state that most methods read, and it is reset to 0 whenever the viewer
 * closes or is destroyed.
 */
package com.belrazo.binder.ui.pageview;

import fragments.FragmentHelper;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.ActionSheetFragment;
import com.belrazo.binder.internal.AlertCancelListener;
import com.belrazo.binder.internal.AnnotationToolsFragment;
import com.belrazo.binder.internal.AnonymousSignSuccessFragment;
import com.belrazo.binder.internal.AssignFieldCallback;
import com.belrazo.binder.internal.AssignFieldsConfirmListener;
import com.belrazo.binder.internal.AutoMentionFilterListener;
import com.belrazo.binder.internal.BinderPagerPresenter;
import com.belrazo.binder.internal.ClipShareFragment;
import com.belrazo.binder.internal.CloseClickListener;
import com.belrazo.binder.internal.CommentEditorActionListener;
import com.belrazo.binder.internal.DeclineSignFragment;
import com.belrazo.binder.internal.DeleteSignFileListener;
import com.belrazo.binder.internal.DoneElementCallback;
import com.belrazo.binder.internal.DownloadCancelListener;
import com.belrazo.binder.internal.DownloadDialogHelper;
import com.belrazo.binder.internal.EmptyTextWatcher2;
import com.belrazo.binder.internal.FileDownloadCallback;
import com.belrazo.binder.internal.FloatingWindowServiceConnection;
import com.belrazo.binder.internal.InvalidPasswordRunnable;
import android.widget.AdapterView;
import com.belrazo.binder.internal.MySignCallback;
import com.belrazo.binder.internal.NextPageClickListener;
import com.belrazo.binder.internal.OnListItemClickListener;
import com.belrazo.binder.internal.PageActionSheetListener;
import com.belrazo.binder.internal.PageClipController;
import com.belrazo.binder.internal.PageCloseConfirmListener;
import com.belrazo.binder.internal.PageDownloadCallback;
import com.belrazo.binder.internal.PageGroupFragment;
import com.belrazo.binder.internal.PageMenuClickListener;
import com.belrazo.binder.internal.PageSelectedRunnable;
import com.belrazo.binder.internal.PagerDialogListener;
import com.belrazo.binder.internal.PagerDismissListener;
import com.belrazo.binder.internal.ParticipantListAdapter2;
import com.belrazo.binder.internal.PdfViewerFragment;
import com.belrazo.binder.internal.PrevPageClickListener;
import com.belrazo.binder.internal.RecordServiceConnection;
import com.belrazo.binder.internal.RestoreSignStageRunnable;
import com.belrazo.binder.internal.SelectBinderFragment;
import com.belrazo.binder.internal.SelectFolderFragment;
import com.belrazo.binder.internal.SelectSignElementRunnable;
import com.belrazo.binder.internal.PrimaryItemChangeListener;
import com.belrazo.binder.internal.SetAdapterRunnable;
import com.belrazo.binder.internal.SetLocalModeCallback;
import com.belrazo.binder.internal.ShareDialogManager;
import com.belrazo.binder.internal.ShowSignTask;
import com.belrazo.binder.internal.SignConfirmCallback;
import com.belrazo.binder.internal.SignConfirmListener;
import com.belrazo.binder.internal.SignatureFileDetailsFragment;
import com.belrazo.binder.internal.SignFileMenuClickListener;
import com.belrazo.binder.internal.SignNowCallback;
import com.belrazo.binder.internal.SignOptionMenuClickListener;
import com.belrazo.binder.internal.SigneeReorderListener;
import com.belrazo.binder.internal.SignerNameUpdater;
import com.belrazo.binder.internal.StartAssignFieldsRunnable;
import com.belrazo.binder.internal.StartEditRunnable;
import com.belrazo.binder.internal.StartSignCallback;
import com.belrazo.binder.internal.TodoMentionListener;
import com.belrazo.binder.internal.TransactionAckListener;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.TransactionButton;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip.BelrazoClipClientImplForL;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.clip2.RecordService;
import com.belrazo.binder.ui.clip2.VideoClipClientImpl;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.files2.FileInfoFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.page.pdf.BartekscPdfReader;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.sign.SigneeReorderFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.pageview.widget.PaginationView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.ImageResizer;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.FileImpl;
import com.belrazo.sdk.chat.model.DownloadedFileData;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.MethodWrapper;
import com.belrazo.util.Log;

import it.sephiroth.android.library.widget.HListView;

import org.apache.commons.lang3.time.FastDateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.londatiga.android.ActionItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * The fragment implements a long list of listener interfaces, so the action panel, dialogs, clip
 * client, floating camera service and position comment layer all call back into this one object.
 * Most of these callbacks only check for a presenter or primary fragment and forward to it, so the
 * presenter must exist from onCreate until onDestroy.
 */
public class PagerFragmentImpl extends PageViewFragment
        implements OnActionPanelListener,
                ActionPanelCallback,
                OnListItemClickListener,
                PagerView,
                AlertDialogFragment.ViewDelegate,
                BelrazoClipClient.OnRecordListener,
                ChooseFieldDialogFragment.ChooseFieldListener,
                FloatingWindowService.OnFloatingWindowListener,
                OnRecordStatusListener,
                PositionCommentLayer.PositionCommentDragListener {
    public static final String TAG = "PageView";
    /**
     * The same value is passed as the literal 102 to showAdaptiveUIForResult in
     * onLockWebEditorSuccess, and onActivityResult uses it to recognise the web note editor's
     * result.
     */
    public static final int REQUEST_CODE_CHOOSE_WEB_NOTE = 102;

    /**
     * Read once when the class is initialised, so a later change in the capability reported by
     * UserCapUtil is not picked up while the process lives.
     */
    public static final long CLIP_FILE_SIZE_MAX = UserCapUtil.getClientFileSizeMax();
    /**
     * The warning threshold is 90% of the maximum, truncated to a long; with a 104857600-byte
     * maximum it is 94371840 bytes. onRecordTimeTick stops recording as soon as the file reaches
     * this threshold, so the hard maximum itself is never reached.
     */
    public static final long CLIP_FILE_SIZE_WARNING = (long) (CLIP_FILE_SIZE_MAX * 0.9);

    public static final String SHOW_GROUP_INDICATOR = "show_group_indicator";
    public static final String BACK_TO_FORCE_READ_LIST = "back_to_force_read_list";

    /**
     * The Handler is created with no arguments, so it is bound to the looper of the thread that
     * constructs the fragment. The runnables posted through it run on a later turn of that loop,
     * after the current callback has returned.
     */
    public final Handler mainHandler = new Handler();

    /**
     * A new clip client is created each time setRecordingActive(true) starts a recording and is
     * dropped in onDestroy; pause, resume and stop calls dereference it without a null check, so a
     * recording must have been started first.
     */
    public BelrazoClipClient clipClient;
    /**
     * The creator's full name for the signature file being handled. prepareSignFile,
     * updateSignActionPanelFor and the decline button set it; when it is empty,
     * showFileWasDeletedError falls back to the generic deleted-file dialog.
     */
    public String signerFullName;
    /**
     * Set just before the presenter is asked to delete a file. The next call to
     * showFileDeleteDialog clears it and returns false, so the user's own deletion does not also
     * raise the "file was deleted" alert.
     */
    public boolean fileDeleteInProgress = false;

    /**
     * Inflated from the view stub in onViewCreated and set to null in onDestroy; many callbacks
     * dereference it without a check, so they may only run between those two points.
     */
    public PageDetailActionPanel actionPanel;
    /**
     * Holds the popup shown to anonymous signers when they cancel or close; onClick and
     * onDestroyView dismiss it if it is showing.
     */
    public PopupWindow signCancelPopup;

    /**
     * onCreate sets this to true unconditionally, so the "disabled" paths in setRecordingActive
     * and onPageRecordClick only apply before onCreate has run.
     */
    public boolean recordSupported = false; //support record or not
    public BinderPagerPresenter presenter;

    /**
     * Captured in onRecordStarted so the finished clip is attached to the page that was showing
     * when recording began, even if the user paged away afterwards.
     */
    public EntityBase clipSourcePage;
    public static final String FORCE_READ = "force_read";
    public static final String FORCE_READ_BUNDLE = "force_read_bundle";
    public static final String READ_FILE_ID = "read_file_id";
    public static final String READ_TIME = "read_time";
    public static final String READ_RESULT = "read_result";

    public View commentsView;

    public View extraTitleBar;
    public TextView closeButton;
    public TextView titleView;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public PaginationView paginationView;
    public TransactionButton actionButton1;
    public TransactionButton actionButton2;
    public View transactionCheckboxStrip;
    public CheckBox transactionCheckbox;
    public View pagerButtons;
    /**
     * Built in onCreate from the "step_id" argument with the binder id as its object id;
     * updateActionButtons reads its actions to fill the force-read buttons.
     */
    public BinderTransaction.Step transactionStep;
    public TextView pageIndexTitle;
    public TransactionButton actionButton3;

    /**
     * Created only when the enable_native_pdf flag is on; while it is null, validatePdfPwd does
     * nothing.
     */
    public BartekscPdfReader pdfReader;
    /**
     * Created the first time a single tap in a field-assignment stage needs it, then reused so
     * repeated taps do not stack dialogs.
     */
    public ChooseFieldDialogFragment chooseFieldDialog;
    public boolean inSignFolder = false;

    /**
     * Bound in onPageRecordClick; onDestroy unbinds it and sets it to null, but only when
     * recordService is non-null.
     */
    public RecordServiceConnection recordServiceConnection = new RecordServiceConnection(this);
    /**
     * Handed to the video clip client when recording starts and given the MediaProjection in
     * onActivityResult; when it is null the screen-capture consent result cannot start recording
     * and only releases the rotation lock.
     */
    public RecordService recordService;

    /**
     * Created lazily by startFloatingCamera and set back to null after stopFloatingCamera unbinds
     * it, so each camera start gets a fresh connection.
     */
    public FloatingWindowServiceConnection floatingCameraConnection;
    /**
     * While this is null, stopFloatingCamera returns early and getFloatingCameraFacing reports -1.
     */
    public FloatingWindowService floatingWindowService;
    /**
     * Taken from the action panel when the full-screen camera starts and pushed into the clip
     * client, so recordings include the camera; stopFullScreenCamera clears it.
     */
    public CameraView fullScreenCameraView = null;
    /**
     * Its view tag carries a Bundle with binderId, pageId, x and y that addPositionComment creates
     * and onDragChanged updates.
     */
    public EmojiconAutoMentionedTextView positionCommentInput;
    public View positionCommentsLayout;

    /**
     * Shared by the to-do dialog and the position comment input for @-mentions;
     * reloadBinderMembers and reloadBots fill it, and onClickPositive reads its original values to
     * resolve mentioned user ids.
     */
    public ParticipantListAdapter2 mentionAdapter;

    /**
     * Non-null while the "file deleted" alert exists, which keeps showFileDeleteDialog from
     * creating a second one; onDismiss clears it.
     */
    public AlertDialogFragment fileDeletedDialog;
    public ChatControllerImpl chatController;
    public ChatConfig chatConfig;
    /**
     * Set to 1 by onRecordTimeTick before it stops recording at the size limit, so onRecordStopped
     * adds the size-limit message to the share screen; a manual stop resets it to 0.
     */
    public int clipSizeLimitState = 0; //0: normal; 1: over size limit.
    /**
     * Stored together with fullScreenCameraMode so that, after the CAMERA permission result
     * arrives, startFullScreenCameraIfPermitted can reopen the same camera in the same mode.
     */
    public int cameraFacing;
    public boolean fullScreenCameraMode = false;
    /**
     * Set by onNextPage and onPrevPage and cleared in onPageSelected, so a second arrow tap is
     * ignored until the pager has actually switched page.
     */
    public boolean pageSwitching = false;
    /** From the arguments ("force_read", "show_group_indicator", "back_to_force_read_list"). */
    public boolean forceRead;
    /**
     * Controls whether the outer pagination view shows its group icon and divider, and whether
     * tapping it opens the page group.
     */
    public boolean showGroupIndicator;
    /**
     * When true, onCreate marks pagerVO as opened-file-only and updateActionButtons labels the
     * second transaction button "Done".
     */
    public boolean backToForceReadList;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_page_view;
    }

    /**
     * If the clip toolbar is showing, the tap is dropped and any pending new-comment markers on an
     * image page are hidden. Otherwise the tap position is stored and the input bar opens with the
     * keyboard. The comment itself is sent elsewhere, using the Bundle kept on the input's tag.
     */
    @Override
    public void addPositionComment(float x, float y) {
        // Child 1 of the main toolbar flipper is the one onRecordStarted shows, so taps made
        // during recording never open the comment editor.
        if (actionPanel != null
                && ((ViewFlipper) actionPanel.mainToolbar).getDisplayedChild() == 1) {
            // clip panel is showing
            if (getPrimaryFragment().getPageContainer() instanceof ImagePageContainer)
                ((ImagePageContainer) getPrimaryFragment().getPageContainer()).hiddenNewPositionCommets();
            return;
        }

        // The Bundle is filled only when a binder exists; in that case getCurrentPage() is assumed
        // to be non-null.
        Bundle bundle = new Bundle();
        if (binder != null) {
            bundle.putString("binderId", binder.getObjectId());
            bundle.putString("pageId", getCurrentPage().getId());
            bundle.putFloat("x", x);
            bundle.putFloat("y", y);
        }

        if (positionCommentInput != null && positionCommentsLayout != null) {
            positionCommentsLayout.setVisibility(View.VISIBLE);
            positionCommentInput.requestFocus();
            // Keeping the Bundle on the view tag lets onDragChanged overwrite x and y in place, so
            // the coordinates sent are those of the last drag, not of the first tap.
            positionCommentInput.setTag(bundle);
            UIDevice.showSoftKeyboard(getActivity(), positionCommentInput);
        }
    }

    /**
     * Forwards to the primary page fragment with no null check, so it may only be called while a
     * page is showing.
     */
    @Override
    public void addSignField(int index) {
        getPrimaryFragment().addSignField(index);
    }

    /**
     * The tool id is looked up in the panel's toolStyleMap to get a ShapeDrawStyle; an id missing
     * from the map yields null.
     */
    @Override
    public void onAnnotationToolSelected(final int tool) {
        if (getPrimaryFragment() != null) {
            getPrimaryFragment().setAnnotationTool((ShapeDrawStyle) actionPanel.toolStyleMap.get(tool));
        }
    }

    /**
     * Only the size is forwarded; the fragment applies it to whatever tool is current, whatever
     * annotationTool says.
     */
    @Override
    public void onStrokeSizeChanged(int annotationTool, int size) {
        if (getPrimaryFragment() != null) {
            getPrimaryFragment().setStrokeWidth(size);
        }
    }

    @Override
    public void onStrokeSizeWindowClosed() {

    }

    @Override
    public void onAnnotationToolsShow(boolean shown) {

    }

    /**
     * Puts the page into edit mode first, then sets the tool chosen through the panel's
     * toolStyleMap; without a primary fragment it only logs.
     */
    @Override
    public void onAnnotationStarted(int tool) {
        PageFragment fragment = getPrimaryFragment();
        if (fragment == null) {
            Log.w(TAG, "onAnnotationStarted: cannot get primary fragment!");
            return;
        }

        fragment.startEdit();
        fragment.setAnnotationTool((ShapeDrawStyle) actionPanel.toolStyleMap.get(tool));
    }

    /**
     * Ends editing on the primary fragment with true; navigateToViewSignFileAfterAssignField is
     * the one caller here that passes false.
     */
    @Override
    public void onAnnotationStopped() {
        if (getPrimaryFragment() != null) {
            getPrimaryFragment().doneEdit(true);
        }
    }

    /**
     * Unlike the other tool callbacks there is no null check, so a missing primary fragment
     * throws.
     */
    @Override
    public void onColorPicked(int color) {
        getPrimaryFragment().setColor(color);
    }

    /**
     * Runs the page menu items. The ids match the ActionItem ids built in onPageMoreClick: -10
     * file info, 0 share, 1 copy to, 2 rotate, 3 share with annotation check, 4 delete, 5 rename,
     * 8 original image, 9 to-do, 10 copy address, 11 download. Any other id, such as 12, does
     * nothing here.
     */
    public final void handleMenuAction(int actionId) {
        switch (actionId) {
        case 0: {
            shareEntity(getCurrentPage());
            break;
        }

        case -10: {
            openFileInfo();
            break;
        }

        case 1: {
            // Copying works at file level, so a page is first resolved to the file it belongs to;
            // a loose page with no file leaves the menu without effect.
            EntityBase tmp = getCurrentPage();

            BinderFile file = null;
            if (tmp instanceof BinderPage) {
                BinderPage page = (BinderPage) tmp;
                file = page.getFile();
            } else if (tmp instanceof BinderFile) {
                file = (BinderFile) tmp;
            }

            if (file != null) {
                Bundle args = new Bundle();
                // The chooser runs as a copy action limited to folders, with the file wrapped as a
                // BinderFileVO under "entity" for the destination screen.
                args.putString("sourceBoardId", binder.getObjectId());
                args.putBoolean("only_show_folders", true);

                args.putString("action_type", "action_copy");
                args.putInt("action_id", 124);
                args.putInt("action_module", 0);

                EntityVO vo = new BinderFileVO();
                vo.setItemId(file.getId());
                vo.setObjectId(file.getObjectId());

                args.putParcelable("entity", Parcels.wrap(vo));

                // If the presenter allows copying to another binder, a binder picker opens;
                // otherwise the folder picker opens inside the current binder, with its
                // UserBinderVO passed and the flag set to jump straight to folder selection.
                if (presenter != null && presenter.hasCopyMoveToAnotherBinder()) {
                    UIDevice.showAdaptiveUI(
                            getActivity(),
                            Navigator.getActivity(8),
                            SelectBinderFragment.class.getName(),
                            args,
                            "select_binder_fragment");
                } else {
                    UserBinderVO userBinderVO = new UserBinderVO();
                    userBinderVO.copyFrom(binder.getUserBinder());
                    args.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
                    args.putBoolean("arg_jump_to_select_folder_fragment", true);

                    UIDevice.showAdaptiveUI(
                            getActivity(),
                            Navigator.getActivity(8),
                            SelectFolderFragment.class.getName(),
                            args,
                            "com.belrazo.binder.internal.gr0");
                }
            }
            break;
        }

        case 2: {
            EntityBase tmp = getCurrentPage();
            if (tmp instanceof BinderPage) {
                BinderPage page = (BinderPage) tmp;
                if (presenter != null) {
                    presenter.rotatePage(page);
                }
            }
            break;
        }
        // ShareDialogManager is a singleton that keeps its fields between uses, so earlier tasks
        // are cancelled first and then the provider, activity and target are set before
        // checkAnnotations is called.
        case 3: {
            EntityBase page = getCurrentPage();
            ShareDialogManager.getInstance().cancelTasks();
            ShareDialogManager.getInstance().pageElementsProvider = presenter;
            ShareDialogManager.getInstance().activity = getActivity();
            ShareDialogManager.getInstance().target = page;
            ShareDialogManager.getInstance().checkAnnotations();
            break;
        }

        case 4:
            showDeleteFileDialog(getCurrentPage());
            break;

        case 5:
            editEntityName(getCurrentPage());
            break;

        case 8: {
            PageFragment fragment = getPrimaryFragment();
            if (fragment != null) {
                fragment.showOriginalImage();
            }
            break;
        }

        // This fragment is both the view delegate and the button listener, so getView builds the
        // mention-aware editor for the "add_to_do_dlg" tag and onClickPositive creates the to-do.
        // The VO class in the extras tells onClickPositive whether to attach it to a page or a
        // file.
        case 9: {
            EntityBase entity = getCurrentPage();
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(ApplicationDelegate.getString(R.string.Add_a_To_Do_item));
            builder.setView(this);
            builder.setPositiveButton(ApplicationDelegate.getString(R.string.Done), this);
            builder.setNegativeButton(ApplicationDelegate.getString(android.R.string.cancel), this);

            Bundle b = new Bundle();
            if (entity instanceof BinderPage) {
                EntityVO vo = new BinderPageVO();
                vo.setItemId(entity.getId());
                vo.setObjectId(entity.getObjectId());
                b.putParcelable("entity", Parcels.wrap(vo));
            } else if (entity instanceof BinderFile) {
                EntityVO vo = new BinderFileVO();
                vo.setItemId(entity.getId());
                vo.setObjectId(entity.getObjectId());
                b.putParcelable("entity", Parcels.wrap(vo));
            }

            builder.setExtras(b);
            super.showDialog(builder.create(), "add_to_do_dlg");
            break;
        }
        case 10:
            // The cast assumes a BinderPage; onPageMoreClick only adds item 10 for pages that have
            // a non-empty geo-location address.
            BinderPageUtil.onCopyAddress((BinderPage) getCurrentPage());
            break;
        case 11:
            downloadCurrentPage();
            break;
        default:
            break;
        }
    }

    public final boolean canDeleteEntity(EntityBase entity) {
        // Without a chat config the expiry is -1. Any value of -1 or less means "no time limit",
        // so deletion is always allowed in that case.
        int expireTime = chatConfig != null ? chatConfig.getFileDeleteExpireTime() : -1;
        if (expireTime <= -1) {
            return true;
        }
        if (entity instanceof BinderFile) {
            long createdTime = ((BinderFile) entity).getCreatedTime();
            // The entity's age in milliseconds is compared with the expiry. For example, with a
            // 600000 expiry, a file created 300000 ms ago can be deleted and one created 700000 ms
            // ago cannot. Entities that are neither files nor pages fall through to false.
            return System.currentTimeMillis() - createdTime <= expireTime;
        }
        return entity instanceof BinderPage
                && System.currentTimeMillis() - ((BinderPage) entity).getCreatedTime() <= expireTime;
    }

    @Override
    public boolean canAddPage() {
        return isReadOnlyAccess() && presenter != null && presenter.hasAddFile();
    }

    @Override
    public boolean canCreateToDo() {
        return isReadOnlyAccess() && presenter != null && presenter.hasTodo();
    }

    @Override
    public boolean canDeletePage() {
        return isReadOnlyAccess();
    }

    @Override
    public boolean canForwardPage() {
        return true;
    }

    @Override
    public boolean canRotatePage() {
        // Rotation is refused when isReadOnlyAccess() is false and for whole files; everything
        // else is passed to BinderPageUtil.canRotate as a BinderPage.
        if (!isReadOnlyAccess()) {
            return false;
        }
        EntityBase currentPage = getCurrentPage();
        if (currentPage instanceof BinderFile) {
            return false;
        }
        return BinderPageUtil.canRotate((BinderPage) currentPage);
    }

    /**
     * For an anonymous binder the success screen is pushed first, with key_sign_or_decline set to
     * true. Every path then runs onPageCloseClick, which resets the shared sign state and finishes
     * the activity.
     */
    @Override
    public void closeView() {
        if (binder.isAnonymousBinder()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_sign_or_decline", true);
            Navigator.navigateToStack(getActivity(), AnonymousSignSuccessFragment.class, bundle);
        }
        onPageCloseClick(null);
    }

    public final void downloadCurrentPage() {
        // Below Android R the WRITE_EXTERNAL_STORAGE permission is needed first. If it is not yet
        // granted, the request goes out with code 119 and this method returns;
        // onRequestPermissionsResult calls it again once the permission is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 119)) {
                Log.i(TAG, "Request <WRITE_EXTERNAL_STORAGE> permission");
                return;
            }
        }
        EntityBase currentPage = getCurrentPage();
        // A host app's downloaded-file listener, when one is registered, is told about the file,
        // plus transaction data when a transaction exists, before and independently of the actual
        // download. It always gets the current page's file, not the signature file.
        if (chatController != null && chatController.getDownloadedFileDataEventListener() != null) {
            EventListener<DownloadedFileData> listener = chatController.getDownloadedFileDataEventListener();
            BinderTransaction binderTransaction = transaction;
            FileImpl fileImpl = null;
            TransactionData data = binderTransaction != null
                    ? MethodWrapper.getTransactionData(binderTransaction, null, null, null, false) : null;
            if (currentPage instanceof BinderFile) {
                fileImpl = new FileImpl((BinderFile) currentPage);
            } else if (currentPage instanceof BinderPage) {
                fileImpl = new FileImpl(((BinderPage) currentPage).getFile());
            }
            listener.onEvent(new DownloadedFileData(fileImpl, data));
        }
        // In sign stage 3 the download target becomes the presenter's signature file instead of
        // the page that is showing.
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            currentPage = presenter.signatureFile;
        }
        // Exactly one of the two download paths runs, depending on whether the target is a page or
        // a file; each reports back through its own callback object.
        if (currentPage instanceof BinderPage) {
            DownloadUtils.downloadByPage(getActivity(), presenter, (BinderPage) currentPage,
                    new PageDownloadCallback(this));
        }
        if (currentPage instanceof BinderFile) {
            DownloadUtils.downloadByFile(getActivity(), presenter, (BinderFile) currentPage,
                    new FileDownloadCallback(this));
        }
    }

    /**
     * Releases the rotation lock that the sign entry points set with setRotationLocked(true).
     */
    @Override
    public void doneSign() {
        getPrimaryFragment().doneSign();
        setRotationLocked(false);
    }

    /**
     * Resolves the entity that bookmarks, comments and similar actions apply to. In sign stage 3
     * this is the signature file; otherwise it is the current page, or openedPage when none is
     * current. It returns null for a file whose original resource has status 20 and which has no
     * first page yet, and callers skip their action on null.
     */
    public final EntityBase getActiveEntity() {
        EntityBase tmp;
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            if (presenter != null) {
                tmp = presenter.signatureFile;
            } else {
                tmp = null;
            }
        } else {
            tmp = getCurrentPage();
            if (tmp == null) {
                tmp = openedPage;
            }
            if (tmp instanceof BinderFile) {
                BinderFile file = (BinderFile) tmp;
                BinderResource orgfile = file.getOriginalResource();
                if (orgfile != null) {
                    if (orgfile.getStatus() == 20
                            && file.getFirstPage() == null) {
                        tmp = null;
                    }
                }
            }
        }
        return tmp;
    }

    /**
     * A page shows the name of its file, and a file shows its own name. Anything else, or a
     * missing name, gives an empty string, so a stale title never remains on the panel or the
     * outer title bar.
     */
    public final void updateTitle(EntityBase entity) {
        String title = null;
        if (entity instanceof BinderPage) {
            BinderFile file = ((BinderPage) entity).getFile();
            if (file != null) {
                title = file.getName();
            }
        } else if (entity instanceof BinderFile) {
            title = ((BinderFile) entity).getName();
        }

        if (actionPanel != null) {
            if (!TextUtils.isEmpty(title)) {
                actionPanel.setPageTitle(title);
            } else {
                actionPanel.setPageTitle("");
            }
        }
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    /**
     * A page that belongs to a file shares the whole file; only a loose page is shared as a page.
     * Without a presenter nothing happens.
     */
    public final void shareEntity(EntityBase page) {
        if (presenter != null) {
            if (page instanceof BinderPage) {
                BinderPage binderPage = (BinderPage) page;
                if (binderPage.getFile() != null) {
                    presenter.shareFile(binderPage.getFile());
                } else {
                    presenter.sharePage(binderPage);
                }
            } else if (page instanceof BinderFile) {
                presenter.shareFile((BinderFile) page);
            }
        }
    }

    @Override
    public int getBrandingColor() {
        return OrgBranding.getInstance().getBrandingColor();
    }

    @Override
    public int getFloatingCameraFacing() {
        // Returns -1 when the floating camera service is not bound.
        if (floatingWindowService != null) {
            return floatingWindowService.getCameraFacing();
        }
        return -1;
    }

    @Override
    public boolean isFloatingCameraOpened() {
        return floatingWindowService != null && floatingWindowService.isCameraOpened();
    }

    /**
     * Supplies the custom body for dialogs that set this fragment as their view. The dialog tag
     * selects the layout. The rename and to-do editors are pre-filled from the "defaultText"
     * argument, the to-do editor also gets the mention adapter, and the password dialog only gets
     * a hint. Any other tag gets null and so uses the default dialog body.
     */
    @Override
    public View getView(AlertDialogFragment dialog) {
        String tag = dialog.getTag();
        if ("rename_dlg".equals(tag)) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            TextView editText = (EditText) view.findViewById(R.id.editText);
            editText.setSingleLine();
            Bundle args = dialog.getArguments();
            if (args != null) {
                editText.setText(args.getString("defaultText", ""));
            }
            return view;
        }
        if ("add_to_do_dlg".equals(tag)) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_auto_mention_edit, null);
            AutoMentionedTextView editText = (AutoMentionedTextView) view.findViewById(R.id.editText);
            editText.setAdapter(mentionAdapter);
            editText.setOnAutoMentionedListener(new TodoMentionListener(this));
            Bundle args = dialog.getArguments();
            if (args != null) {
                editText.setText(args.getString("defaultText", ""));
            }
            return view;
        }
        if ("enter_password_dlg".equals(tag)) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_password, null);
            ((EditText) view.findViewById(R.id.editText)).setHint(R.string.Hint_Enter_Password);
            return view;
        }
        return null;
    }

    @Override
    public void hideActionPanel() {
        actionPanel.hideMainToolbarIfShown();
    }

    /**
     * Brings the main panel back first, then hides the comments view and dismisses the keyboard it
     * may have opened.
     */
    @Override
    public void hideCommentsView() {
        actionPanel.showMainPanel();
        if (commentsView != null) {
            commentsView.setVisibility(View.GONE);
            AndroidUtils.hideSoftKeyboard(getActivity(), commentsView);
        }
    }

    /**
     * Anything that is not a BinderFile is cast to BinderPage, so callers must pass one of the
     * two; a page without a file gives null.
     */
    private static BinderFolder getParentFolder(EntityBase page) {
        BinderFile file = page instanceof BinderFile ? (BinderFile) page : ((BinderPage) page).getFile();
        return file != null ? file.getParent() : null;
    }

    /**
     * Turns position comments on or off for the primary page. They stay off for files in a folder
     * of type 20, which showPositionCommentTip treats as the "Sign" folder. Elsewhere they need
     * write access, the enable_position_comment flag and, when a chat config exists, its
     * permission. Finally, an open position comment editor is closed when the user can no longer
     * write.
     */
    public final void updatePositionCommentState() {
        if (pagerAdapter != null && pagerAdapter.getPrimaryItem() != null) {
            PageFragment primaryItem = (PageFragment) pagerAdapter.getPrimaryItem();
            EntityBase currentPage = getCurrentPage();
            BinderFolder parent;
            boolean enabled;
            // The assignment inside the condition means the folder type is read only when there is
            // a current page and it has a parent folder; both missing cases take the first branch.
            if (currentPage == null
                    || (parent = getParentFolder(currentPage)) == null
                    || parent.getType() != 20) {
                boolean canWrite = presenter != null ? presenter.canWrite() : false;
                if (canWrite && Flaggr.getInstance().isEnabled(R.bool.enable_position_comment)) {
                    enabled = chatConfig == null || chatConfig.isPositionCommentEnabled();
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            primaryItem.setPositionCommentEnable(enabled);
            if (getPrimaryFragment().getPageContainer() instanceof ImagePageContainer) {
                ((ImagePageContainer) getPrimaryFragment().getPageContainer()).setPositionCommentDragListener(this);
            }
        }
        // A role change can take write access away mid-edit, so without write access any
        // half-typed position comment is discarded here.
        if (presenter == null || !presenter.canWrite()) {
            doneCreatePositionComments();
        }
    }

    @Override
    public void onPageAnnotationClick() {

    }

    /**
     * The anchor is not used. The active entity is sent to the presenter's flow navigation with
     * the third argument true, while showPositionComment passes false for a single comment.
     */
    @Override
    public void onPageCommentsClick(final View anchor) {
        final EntityBase page = getActiveEntity();
        if (presenter != null && page != null) {
            presenter.preNavigateToFlow(page, null, true);
        }
    }

    @Override
    public void onPageTodoClick(View anchor) {

    }

    @Override
    public void onPageSelectedToolClick(View anchor) {

    }

    @Override
    public void onPageSelectedColorClick(View anchor) {

    }

    @Override
    public void onPageSnapClick(View anchor) {

    }

    /**
     * Starts a clip recording from the record button. It first checks isReadOnlyAccess() and
     * whether live-meeting audio is running, then locks rotation for the whole recording. The
     * rotation lock is released by onActivityResult on decline, or by onRecordStopped or
     * onRecordError.
     */
    @Override
    public void onPageRecordClick(View anchor) {
        if (!isReadOnlyAccess()) {
            UIDevice.showLongToast(
                    getActivity(),
                    ApplicationDelegate.getString(
                            R.string
                                    .You_do_not_have_required_privileges_to_change_copy_or_share_the_binder,
                            getBinderName()));
            return;
        }

        if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.getInst().isAudioStarted()) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                    ApplicationDelegate.getString(R.string.Concurrent_Audio_Device),
                    null);
            return;
        }

        AndroidUtils.lockScreenRotation(true, getActivity());

        // Binding with BIND_AUTO_CREATE starts the record service if needed; the connection later
        // supplies recordService, which the full-screen path needs in onActivityResult.
        if (recordSupported) {
            Intent recordIntent = new Intent(getContext(), RecordService.class);
            getContext().bindService(recordIntent, recordServiceConnection, Context.BIND_AUTO_CREATE);
        }

        if (recordSupported) {
            // With the full-screen clip flag on, recording does not start here: the screen-capture
            // consent screen opens with code 129, and onActivityResult starts recording only if
            // the user agrees.
            if (Flaggr.getInstance().isEnabled(R.bool.enable_fullscreen_clip)) {
                MediaProjectionManager mediaProjectionManager =
                        (MediaProjectionManager) getContext().getSystemService(
                                Context.MEDIA_PROJECTION_SERVICE);
                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 129);
            } else
                setRecordingActive(true);
        } else {
            setRecordingActive(true);
        }
    }

    /**
     * Builds the overflow menu for the current item. In sign stage 3 the menu depends on the
     * signature file's sign status; otherwise on the page or file type, the folder and the chat
     * config. Popups and action sheets send the chosen id to handleMenuAction through their
     * listeners.
     */
    @Override
    public void onPageMoreClick(final View anchor) {
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {

            SignatureFile signFile = presenter.signatureFile;
            ArrayList<ActionItem> list = new ArrayList<ActionItem>();
            list.add(new ActionItem(-10, R.string.File_Info));

            boolean canShareFile = isReadOnlyAccess();
            boolean view2Edit = presenter != null && presenter.hasShareOption();

            if (chatConfig != null) {
                view2Edit = view2Edit && chatConfig.isShareFileEnabled();
            }
            boolean downloadEnabled = true;
            if (chatConfig != null) {
                downloadEnabled = chatConfig.isDownloadEnabled();
            }
            // Despite its name, a true value here means deletion is still allowed by
            // canDeleteEntity, and below it adds the Delete item; the rename variable likewise
            // means renaming is enabled.
            boolean disableFileDelete = canDeleteEntity((EntityBase) signFile);

            boolean disableFileRename = true;
            if (chatConfig != null) {
                disableFileRename = chatConfig.isFileRenameEnabled();
            }

            // Statuses 0 and 40 always offer Sign Activities; 20 offers it only while someone
            // other than the user is the current signee; 30 adds Share and Download for a
            // converted PDF. Rename and Delete are offered only to the file's creator, and only
            // when isReadOnlyAccess() holds.
            switch (signFile.getSignStatus()) {
            case 0:
            case 40:
                list.add(new ActionItem(12, R.string.Sign_Activities));
                if (canShareFile && signFile.getCreator().isMyself()) {
                    if (disableFileRename) {
                        list.add(new ActionItem(5, R.string.Rename_File));
                    }
                    if (disableFileDelete) {
                        // When the owner has a delegate, only the delegate or the owner gets
                        // Delete; otherwise anyone who reaches this point gets it.
                        boolean ownerHasDelegate = presenter != null && presenter.ownerHasDelegate;
                        if (ownerHasDelegate) {
                            if (presenter.isDelegateOrOwner()) {
                                list.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                            }
                        } else {
                            list.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                        }
                    }
                }
                break;
            case 20:
                if (signFile.getCurrentSignee() != null && !signFile.getCurrentSignee().getActor().isMyself()) {
                    list.add(new ActionItem(12, R.string.Sign_Activities));
                }

                if (canShareFile && signFile.getCreator().isMyself()) {
                    if (disableFileRename) {
                        list.add(new ActionItem(5, R.string.Rename_File));
                    }
                    if (disableFileDelete) {
                        boolean ownerHasDelegate = presenter != null && presenter.ownerHasDelegate;
                        if (ownerHasDelegate) {
                            if (presenter.isDelegateOrOwner()) {
                                list.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                            }
                        } else {
                            list.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                        }
                    }
                }
                break;
            case 30: // view signed signature file
                list.add(new ActionItem(12, R.string.Sign_Activities));
                boolean showShareOption = presenter != null ? presenter.canWrite() : false;
                // Share and Download for a signed file also need write access, a non-anonymous
                // binder and a converted PDF; each is further gated by its own config switch.
                if (showShareOption && !binder.isAnonymousBinder()) {
                    if (view2Edit && signFile.getConvertedPdf() != null) {
                        list.add(new ActionItem(0, R.string.Share));
                    }
                    if (downloadEnabled && signFile.getConvertedPdf() != null) {
                        list.add(new ActionItem(11, R.string.Download));
                    }
                }
                break;
            default:
                break;
            }

            PopupMenu popup = new PopupMenu(getActivity(), anchor);
            for (int i = 0; i < list.size(); ++i) {
                ActionItem item = list.get(i);
                popup.getMenu().add(Menu.NONE, item.a, Menu.NONE, item.b);
            }

            // Sign-file menu clicks go to SignFileMenuClickListener rather than the page listener,
            // and this branch returns so the regular menu is never built.
            popup.setOnMenuItemClickListener(new SignFileMenuClickListener(this));
            popup.show();
            return;
        }

        // Removes any pending message 1 from the panel handler, the one
        // scheduleActionPanelHide(true) posts, so the panel stays while the menu is open.
        scheduleActionPanelHide(false);

        EntityBase entity = getCurrentPage();
        if (entity == null) {
            return;
        }
        // Files in a folder of type 20 lose Copy to, Rename and Delete below.
        EntityBase parent = getCurrentPage();
        BinderFolder folder;
        boolean inSignFolder;
        if (parent != null
                && (folder = getParentFolder(parent)) != null
                && folder.getType() == 20) {
            inSignFolder = true;
        } else {
            inSignFolder = false;
        }
        boolean isBinderFile = entity instanceof BinderFile;

        ArrayList<ActionItem> list = new ArrayList<ActionItem>();

        list.add(new ActionItem(-10, R.string.File_Info));
        boolean canShareFile = isReadOnlyAccess();
        boolean view2Edit = presenter != null && presenter.hasShareOption();
        if (chatConfig != null) {
            view2Edit = view2Edit && chatConfig.isShareFileEnabled();
        }
        boolean downloadAllow = true;
        if (chatConfig != null) {
            downloadAllow = chatConfig.isDownloadEnabled();
        }
        boolean hasTodo = chatConfig != null ? chatConfig.isTodoEnabled() : true;
        boolean disableFileDelete = canDeleteEntity(entity);
        boolean disableFileRename = chatConfig != null ? chatConfig.isFileRenameEnabled() : true;

        // Pages get Share here; files get it later, right after Download, so the item order
        // differs by type. For a page with every option allowed, the order is File Info, Share,
        // Copy to, Download, Rotate Page, Add a To-Do, Rename File, Delete File.
        if (canShareFile && view2Edit && entity instanceof BinderPage) {
            list.add(new ActionItem(0, R.string.Share));
        }

        boolean isPage = entity instanceof BinderPage;
        // Copy address appears only for pages whose geo-location address is non-empty, which is
        // what the cast in handleMenuAction case 10 relies on.
        if (isPage && !TextUtils.isEmpty(BinderPageUtil.getGeoLocationAddress((BinderPage) entity))) {
            list.add(new ActionItem(10, R.string.copy_address));
        }

        // Remove copy function for files in "Sign" folder
        if (!inSignFolder) {
            // Copy to needs the enable_copy_to flag and, when a chat config exists, its own switch
            // as well.
            boolean disableCopyToEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_copy_to);
            if (chatConfig != null) {
                disableCopyToEnabled = disableCopyToEnabled && chatConfig.isCopyToEnabled();
            }
            if (disableCopyToEnabled) {
                list.add(new ActionItem(1, R.string.Copy_to));
            }
        }

        // Pages offer Download only when they can be saved to the album, and Rotate only with
        // isReadOnlyAccess() and a rotatable page. Files always offer Download when downloads are
        // allowed, followed by Share.
        if (!isBinderFile) {
            if (isPage
                    && BinderPageUtil.canSaveToAlbum((BinderPage) entity) && downloadAllow) {
                list.add(new ActionItem(11, R.string.Download));
            }
            if (canShareFile && isPage
                    && BinderPageUtil.canRotate((BinderPage) entity)) {
                list.add(new ActionItem(2, R.string.Rotate_Page));
            }
        } else if (downloadAllow) {
            list.add(new ActionItem(11, R.string.Download));
            if (canShareFile && view2Edit) {
                list.add(new ActionItem(0, R.string.Share));
            }
        }

        // Original image, to-do, rename and delete require isReadOnlyAccess(); without it only
        // View Original Image can still appear, through the else branch.
        if (canShareFile) {
            if (isPage && ((BinderPage) entity).hasOriginalImage()
                    && Flaggr.getInstance().isEnabled(R.bool.enable_annotation_when_view_original)) {
                list.add(new ActionItem(8, R.string.View_Original_Image));
            }

            if (presenter != null && presenter.hasTodo() && hasTodo) {
                list.add(new ActionItem(9, R.string.Add_a_To_Do));
            }

            if (!inSignFolder) {
                if (disableFileRename) {
                    list.add(new ActionItem(5, R.string.Rename_File));
                }

                if (disableFileDelete) {
                    boolean ownerHasDelegate = presenter != null && presenter.ownerHasDelegate;
                    if (ownerHasDelegate) {
                        if (presenter.isDelegateOrOwner()) {
                            list.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                        }
                    } else {
                        list.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                    }
                }
            }
        } else if (isPage && ((BinderPage) entity).hasOriginalImage()
                && Flaggr.getInstance().isEnabled(R.bool.enable_annotation_when_view_original)) {
            list.add(new ActionItem(8, R.string.View_Original_Image));
        }

        // Tablets, and phones with the action-sheet flag off, get a PopupMenu anchored to the
        // tapped view; other phones get a bottom ActionSheetFragment with the same items.
        if (AndroidUtils.isTablet(ApplicationDelegate.getContext())
                || !Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            final PopupMenu popup = new PopupMenu(getActivity(), anchor);
            for (int i = 0; i < list.size(); ++i) {
                ActionItem item = list.get(i);
                popup.getMenu().add(Menu.NONE, item.a, Menu.NONE, item.b);
            }

            popup.setOnMenuItemClickListener(new PageMenuClickListener(this));
            popup.setOnDismissListener(new PagerDismissListener(this));
            popup.show();
            return;
        }

        FragmentActivity activity = getActivity();
        FragmentManager fragmentManager = getFragmentManager();
        ArrayList<ActionItem> otherButtons = new ArrayList<ActionItem>();
        String cancelLabel = ApplicationDelegate.getString(R.string.Cancel);
        PageActionSheetListener listener = new PageActionSheetListener(this);
        otherButtons.addAll(list);
        String name = ActionSheetFragment.class.getName();
        Bundle bundle = new Bundle();
        bundle.putString("cancel_button_title", cancelLabel);
        bundle.putParcelableArrayList("other_buttons", otherButtons);
        bundle.putBoolean("cancelable_ontouchoutside", true);
        // The sheet is built from its class name with a Bundle holding the cancel title, the items
        // and outside-touch cancelling, and it gets the listener directly on its field.
        ActionSheetFragment sheet = (ActionSheetFragment) Fragment.instantiate(activity, name, bundle);
        sheet.listener = listener;
        // The sheet is added through a back-stack record only when its dismissing field is true,
        // and that field is cleared before the record is committed.
        if (sheet.dismissing) {
            sheet.dismissing = false;
            a_2 record = FragmentHelper.newBackStackRecord(fragmentManager, fragmentManager);
            record.doAddOp(0, sheet, "action_sheet", 1);
            record.addToBackStack(null);
            record.l(true, true);
        }
    }

    @Override
    public void onPageCloseClick(View anchor) {
        // The sign stage and the other AnnotationDataMgr values live in a singleton that outlives
        // this screen, so they are cleared before the activity finishes; otherwise the next viewer
        // would start in a sign flow.
        if (AnnotationDataMgr.getInstance().getSignStage() != 0) {
            AnnotationDataMgr.getInstance().setSignStage(0);
        }
        AnnotationDataMgr.getInstance().setCurrentSignee(null);
        AnnotationDataMgr.getInstance().setAnonymousTmpSvgPath(null);
        AnnotationDataMgr.getInstance().setMySignaturePath(null);
        AnnotationDataMgr.getInstance().setMyInitialPath(null);
        AnnotationDataMgr.getInstance().setAnonymousSign(false);
        getActivity().finish();
    }

    @Override
    public void onPageDeleteClick(View anchor) {

    }

    @Override
    public void onPageDoneClick(View anchor) {

    }

    @Override
    public void onPageGroupOpen() {
        // Pagination is enabled only for a BinderPage whose type is not 1, so the branch that
        // leaves the Bundle null is never reached from here.
        if (!isPaginationEnabled()) {
            Log.w(TAG, "onPageGroupOpen: pagination disabled");
            return;
        }
        EntityBase currentPage = getCurrentPage();
        BinderFileVO vo = new BinderFileVO();
        Bundle bundle;
        BinderFile file;
        if (currentPage instanceof BinderPage) {
            bundle = new Bundle();
            // In sign stage 0 the page's regular file is used; in any other stage its signature
            // file is used and the VO is marked as a sign file, so the group screen loads the
            // right document.
            if (AnnotationDataMgr.getInstance().getSignStage() == 0) {
                file = ((BinderPage) currentPage).getFile();
                vo.setSignFile(false);
            } else {
                file = ((BinderPage) currentPage).getSignatureFile();
                vo.setSignFile(true);
            }
            vo.setItemId(file.getId());
            vo.setObjectId(file.getObjectId());
            bundle.putParcelable("vo", Parcels.wrap(vo));
        } else if (currentPage instanceof BinderFile) {
            file = (BinderFile) currentPage;
            bundle = new Bundle();
            vo.setItemId(currentPage.getId());
            vo.setObjectId(currentPage.getObjectId());
            bundle.putParcelable("vo", Parcels.wrap(vo));
        } else {
            bundle = null;
            file = null;
        }
        BinderObjectVO binderVO = new BinderObjectVO();
        binderVO.copyFrom(binder);
        bundle.putParcelable("BinderObjectVO", Parcels.wrap(binderVO));
        // The group screen opens only for files with more than one page; a one-page file has
        // nothing to group.
        if (file != null && file.getPageCount() > 1) {
            UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, PageGroupFragment.class, bundle);
        }
    }

    @Override
    public void onMoreToolsClick(View anchor) {
        Bundle bundle = new Bundle();
        if (chatConfig != null) {
            // The annotation tools mask from the chat config is passed on so the tools screen can
            // hide disabled tools; without a config no mask is sent.
            int mask = chatConfig.getAnnotationToolsConfig();

            bundle.putInt("extra_annotation_config", mask);
        }

        UIDevice.showAdaptiveUI(getActivity(),
                Navigator.getActivity(8),
                AnnotationToolsFragment.class.getName(),
                bundle);
    }

    /**
     * Opens the file info screen for the item that is showing. A page is resolved to its file, and
     * the VO is marked as a sign file only when the entity itself is a SignatureFile; a page
     * without a file opens nothing.
     */
    public final void openFileInfo() {
        // use the current page's source file, or the sign file while previewing a sign
        EntityBase page = null;
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            page = presenter.signatureFile;
        } else {
            page = getCurrentPage();
        }

        if (page == null) {
            Log.w(TAG, "openCurrentFileInfo: invalid file!");
            return;
        }

        Bundle bundle = new Bundle();

        BinderFile file = null;
        if (page instanceof BinderFile) {
            file = (BinderFile) page;
        } else if (page instanceof BinderPage) {
            file = ((BinderPage) page).getFile();
        }

        if (file != null) {
            BinderFileVO vo = new BinderFileVO();
            if (page instanceof SignatureFile) {
                vo.setSignFile(true);
            } else {
                vo.setSignFile(false);
            }
            vo.copyFrom(file);
            bundle.putParcelable("vo", Parcels.wrap(vo));
            UIDevice.showAdaptiveUI(
                    getContext(),
                    MXStackActivity.class,
                    FileInfoFragment.class,
                    bundle
            );
        }
    }

    @Override
    public void onBinderTodoRequestSuccess() {
        UIDevice.showLongToast(getActivity(), R.string.New_To_Do_added);
    }

    @Override
    public void onBinderTodoRequestFailed(int errorCode, String errorMessage) {
    }

    /**
     * handler for the page selected.
     *
     * @param index
     */
    @Override
    public void onPageSelected(int index) {
        // Runs on every page change. It clears the switch guard, closes position-comment and
        // context-menu UI, refreshes title and panel state, syncs the thumbnail strip and sign
        // button, recomputes pagination and the comment count, and finally posts
        // PageSelectedRunnable.
        Log.i(TAG, "onPageSelected() called with: position = {}", index);

        // Cleared before anything else so that onNextPage and onPrevPage accept taps again once
        // the switch has landed.
        pageSwitching = false;
        super.onPageSelected(index);
        // A half-typed position comment belongs to the previous page, so it is dropped before the
        // new page is set up.
        doneCreatePositionComments();
        hideSelectContextMenu();

        EntityBase page = null;
        if (pagerAdapter != null) {
            Log.i(TAG, "onPageSelected: count={}", pagerAdapter.getCount());
            page = pagerAdapter.getPage(index);
            // Only a non-null page that is not a whole file keeps comments open, and it reloads
            // them for the new page; files and empty slots hide the comments view.
            if (!(page instanceof BinderFile || page == null)) {
                if (isCommentsViewShowing()) {
                    onPageCommentsClick(null);
                }
            } else {
                hideCommentsView();
            }
            updateTitle(page);
            updateActionPanelState(page);
        }

        if (actionPanel != null) {
            // Keeps the thumbnail strip in step with the pager, so a swipe also moves the
            // highlighted thumbnail; it is skipped until the strip has an adapter.
            HListView thumnails = actionPanel.getPageThumbListView();
            if (thumnails != null && thumnails.getAdapter() != null) {
                thumnails.e(index);
                thumnails.setSelection(index);
            }

            // Outside sign stage 3, the sign button is enabled only when the presenter supports
            // signing the current page, the chat config (if any) allows e-sign, and the
            // enable_signature_button flag is on.
            if (AnnotationDataMgr.getInstance().getSignStage() != 3) {
                boolean signAvailable = presenter.isSignSupported(getCurrentPage());
                if (chatConfig != null) {
                    signAvailable = signAvailable && chatConfig.isESignEnabled();
                }
                signAvailable = signAvailable & Flaggr.getInstance().isEnabled(R.bool.enable_signature_button);
                View signButton = actionPanel.signButton;
                if (signButton != null) {
                    signButton.setEnabled(signAvailable);
                }
            }
        }

        // When the panel has its own pagination view, updatePaginationUi does the counting; the
        // branch below computes a page count and position itself.
        if (actionPanel != null) {
            if (actionPanel.paginationView != null) {
                updatePaginationUi();
            } else {
                int count;
                int actIndex;
                // A type-1 page counts as page 1 of 1 and hides pagination. Other pages use their
                // file's page count and the adapter's page number, or 1 of 1 when they have no
                // file.
                if (page instanceof BinderPage) {
                    BinderPage bpage = (BinderPage) page;
                    if (bpage.getType() == 1) {
                        actionPanel.showPaginationView(false);
                        count = 1;
                        actIndex = 1;
                    } else {
                        BinderFile file = bpage.getFile();
                        if (file != null) {
                            count = file.getPageCount();
                            actIndex = pagerAdapter.getPageNumber(page);
                        } else {
                            count = 1;
                            actIndex = 1;
                        }
                        actionPanel.showPaginationView(true);
                    }
                    // While a signature file is loaded, its comment count is requested from the
                    // presenter instead of using the page's own count.
                    if (presenter != null) {
                        if (presenter.signatureFile != null) {
                            presenter.preShowCommentCount(presenter.signatureFile);
                        } else {
                            setCommentCount(bpage.getCommentCount());
                        }
                    } else {
                        setCommentCount(bpage.getCommentCount());
                    }
                } else {
                    actionPanel.showPaginationView(false);
                    if (presenter != null) {
                        presenter.preShowCommentCount(page);
                    }
                    count = 1;
                    actIndex = 1;
                }

                String pageText =
                        ApplicationDelegate.getString(R.string.page_index_of_page_number, actIndex, count);
                boolean pagination = (count != 1);
                PaginationView panelPagination = actionPanel.paginationView;
                if (panelPagination != null) {
                    panelPagination.setText(pageText);
                    ImageView indicator = panelPagination.pagesIcon;
                    if (indicator != null) {
                        indicator.setVisibility(pagination ? View.VISIBLE : View.GONE);
                    }
                    View divider = panelPagination.separator;
                    if (divider != null) {
                        divider.setVisibility(pagination ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }

        // Posting defers the follow-up work to a later turn of the main loop, after this callback
        // and the pager's own selection handling have finished.
        mainHandler.post(new PageSelectedRunnable(this));
    }

    @Override
    public void onBookmark(boolean activated) {
        // getActiveEntity can return null, for example for a file still converting, and that null
        // is passed on to the presenter.
        if (presenter != null) {
            presenter.setBookmark(getActiveEntity(), activated);
        }
    }

    /**
     * The anchor's view id doubles as the tool id when the pointer is switched on. Switching it
     * off ends editing only if the laser pointer is the current tool, so another tool's session is
     * left alone.
     */
    @Override
    public void onLaserPointerClick(View anchor, boolean selected) {
        if (selected) {
            onAnnotationStarted(anchor.getId());
        } else {
            PageFragment fragment = getPrimaryFragment();
            if (fragment != null && fragment.getCurrentAnnotationTool()
                    == ShapeDrawStyle.LaserPointer) {
                onAnnotationStopped();
            }
        }
    }

    @Override
    public void onTitleBarClick(View anchor) {
        openFileInfo();
    }

    @Override
    public void undo(View anchor) {
        UndoRedoManager.getInstance().undo();
    }

    @Override
    public void redo(View anchor) {
        UndoRedoManager.getInstance().redo();
    }

    @Override
    public void setUndoEnabled(boolean enabled) {
        actionPanel.setUndoEnabled(enabled);
    }

    @Override
    public void setRedoEnabled(boolean enabled) {
        actionPanel.setRedoEnabled(enabled);
    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle shape) {
        actionPanel.setShapeDrawTool(shape);
    }

    public String getBinderName() {
        // Title for user messages, taken from the current binder's UserBinder; binder must be set.
        return BinderUtil.getDisplayTitle(binder.getUserBinder());
    }

    // **********************Belrazo Clip********************************************

    public final boolean isClipMode() {
        // Clip mode is set by the "binder-clip" argument. In this mode a finished or failed
        // recording, or a camera start failure, finishes the whole activity.
        Bundle args = getArguments();
        return args != null && args.getBoolean("binder-clip", false);
    }

    /**
     * true starts a recording and false stops it. Starting needs RECORD_AUDIO, requested with code
     * 104 so that the permission result calls this again with true. The presenter's interactor is
     * put into local mode for the length of the recording.
     */
    public final void setRecordingActive(boolean allow) {
        if (!recordSupported) {
            Log.w(TAG, "doRecord: clip disabled for 4.x!");
            return;
        }

        if (allow) {
            if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                    new String[] {Manifest.permission.RECORD_AUDIO}, 104)) {
                Log.i(TAG, "Request <RECORD_AUDIO> permission");
                return;
            }
            // The full-screen flag selects a client that records the screen at the display density
            // and uses the bound record service; otherwise a client for the recorded view is used.
            // Either way a new client replaces the previous one.
            if (recordSupported) {
                if (Flaggr.getInstance().isEnabled(R.bool.enable_fullscreen_clip)) {
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    VideoClipClientImpl videoClipClient =
                            new VideoClipClientImpl(getContext(), displaymetrics.densityDpi);
                    clipClient = videoClipClient;
                    videoClipClient.setRecordService(recordService);
                } else {
                    clipClient = new BelrazoClipClientImplForL(this.getContext());
                }
            }
            // Registering this fragment delivers onRecordStarted, onRecordStopped, the pause and
            // resume callbacks and the size ticks to the methods below.
            clipClient.setOnRecordListener(this);

            if (presenter != null) {
                presenter.pageViewInteractor.setLocalMode(true, new SetLocalModeCallback());
            }

            clipClient.setRecordedView(pager);

            // The file name carries the current time in milliseconds, so a currentTimeMillis of
            // 1234567 gives record/note1234567.mp4 under the app data folder. Missing parent
            // folders are created first, and a failed createNewFile is only printed before
            // recording is still attempted.
            String recordFileName = "record/note" + System.currentTimeMillis() + ".mp4";
            File outputfile = new File(ApplicationDelegate.getInstance().getAppDataFolder(), recordFileName);
            if (!outputfile.exists()) {
                outputfile.getParentFile().mkdirs();
                try {
                    outputfile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            final String clipPath = outputfile.getAbsolutePath();
            clipClient.startRecording(clipPath);

            // When the fullscreen camera is opened, we need to update the camera view for the newly created BelrazoClipClient.
            clipClient.setCameraView(fullScreenCameraView);
            return;
        }

        // Stopping first returns the panel to its normal state: recording flags off, size alert
        // hidden and re-armed, title bar and toolbar child 0 back, bottom bar shown, chronometer
        // and pause offset reset, record button visible again.
        PageDetailActionPanel panel = actionPanel;
        if (panel != null) {
            panel.isRecording = false;
            panel.recordingPaused = false;
            View alertView = panel.recordAlertPanel;
            if (alertView != null) {
                alertView.setVisibility(View.GONE);
            }
            // Re-armed so the size alert appears again during the next recording.
            panel.showRecordAlert = true;
            View topBar = panel.titlePanel;
            if (topBar != null) {
                topBar.setVisibility(View.VISIBLE);
            }
            View flipper = panel.mainToolbar;
            if (flipper != null) {
                ((ViewFlipper) flipper).setDisplayedChild(0);
            }
            View bottomBar = panel.secondaryPanel1;
            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            PageClipController controller = panel.clipCameraController;
            Log.d("PageDetailActionPanel", "onClipStopped");
            controller.toggleView.setVisibility(View.GONE);
            controller.durationText.setVisibility(View.GONE);
            controller.chronometer.reset();
            controller.pausedOffset = 0L;
            PageDetailActionPanel ownerPanel = controller.panel;
            View clipButton = ownerPanel.recordButton;
            if (clipButton != null) {
                clipButton.setVisibility(View.VISIBLE);
            }
            ownerPanel.clipPanelShown = false;
        }

        // Show progress when stop with showing the progress dialog.
        showProgress();

        // Local mode, cameras and the recording are stopped in that order after the progress
        // indicator appears; onRecordStopped hides the progress once the file is ready.
        if (presenter != null) {
            presenter.pageViewInteractor.setLocalMode(false, new SetLocalModeCallback());
        }

        if (recordSupported) {
            stopFloatingCamera();
            stopFullScreenCamera();
        }

        // The clip client must exist here, which holds only if a recording was started earlier in
        // this fragment's life.
        clipClient.stopRecording();
    }

    @Override
    public void onRecordStarted() {
        // Rotation stays locked for the whole recording; onRecordStopped and onRecordError release
        // it.
        AndroidUtils.lockScreenRotation(true, getActivity());

        PageDetailActionPanel panel = actionPanel;
        if (panel != null) {
            panel.isRecording = true;
            panel.recordingPaused = false;
            View topBar = panel.titlePanel;
            if (topBar != null) {
                topBar.setVisibility(View.GONE);
            }
            // Child 1 is the clip toolbar; addPositionComment, onPause and onResume test for it to
            // know whether a recording UI is up.
            View flipper = panel.mainToolbar;
            if (flipper != null) {
                ((ViewFlipper) flipper).setDisplayedChild(1);
                panel.mainToolbar.setVisibility(View.VISIBLE);
            }
            View bottomBar = panel.secondaryPanel1;
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
            PageClipController controller = panel.clipCameraController;
            Log.d("PageDetailActionPanel", "onClipStarted");
            controller.updateControls();
            // The chronometer base is set to now, so it counts from zero; onRecordPaused and
            // onRecordResumed shift this base to skip paused time.
            controller.chronometer.setBase(SystemClock.elapsedRealtime());
            controller.chronometer.start();
            controller.durationText.setVisibility(View.VISIBLE);
        }
        clipSourcePage = getCurrentPage();
    }

    @Override
    public void onRecordStopped(String filePath, final long startTime) {
        AndroidUtils.lockScreenRotation(false, getActivity());

        // An empty path skips the share screen and only hides the progress and, in clip mode,
        // finishes the activity.
        if (!TextUtils.isEmpty(filePath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream inputStream = null;
            long duration = 0;
            int width = 0;
            int height = 0;

            try {
                inputStream = new FileInputStream(filePath);
                // The metadata is read through the open file's descriptor; if opening or reading
                // throws, the user sees a toast and the method returns early, finishing the
                // activity in clip mode.
                retriever.setDataSource(inputStream.getFD());

                String strDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String strWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String strHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                // A missing or non-numeric value leaves duration, width and height at 0 instead of
                // failing the whole clip.
                try {
                    duration = Long.parseLong(strDuration);
                    width = Integer.parseInt(strWidth);
                    height = Integer.parseInt(strHeight);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                Log.e(TAG, "onRecordStopped() - ", e);
                UIDevice.showLongToast(
                        ApplicationDelegate.getContext(),
                        R.string.Recording_Belrazo_Clip_failed);
                hideProgress();
                if (isClipMode()) {
                    getActivity().finish();
                }
                return;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    retriever.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The share screen gets the start time, the duration, a name built from the Clip
            // string with today's month-day-year date plus ".mp4", the file path, the video size
            // and the binder id.
            Bundle args = new Bundle();
            args.putLong("startTime", startTime);
            args.putLong("duration", duration);

            StringBuilder builder = new StringBuilder();
            int clipNameRes = R.string.Clip;
            long currentTimeMillis = System.currentTimeMillis();
            Date date = new Date(currentTimeMillis);
            StringBuilder dateBuilder = new StringBuilder(FastDateFormat.getInstance("MM-dd-yyyy").format(date));
            args.putString("recordName",
                    builder.append(ApplicationDelegate.getString(clipNameRes, dateBuilder.toString()))
                            .append(".mp4").toString());

            args.putString("path", filePath);
            args.putInt("video_width", width);
            args.putInt("video_height", height);

            EntityVO entityVO = new EntityVO();
            entityVO.setObjectId(binder.getObjectId());
            args.putParcelable("entity", Parcels.wrap(entityVO));

            // The recording can end after the activity is gone, so the application context is used
            // to open the share screen in that case.
            Context context = getActivity();
            if (context == null) {
                context = ApplicationDelegate.getContext();
                Log.d(TAG, "onRecordStopped activity is destroyed!");
            }

            // The source page or file is attached as the matching VO type, so the share screen
            // knows which item the clip was made from.
            if (clipSourcePage != null) {
                if (clipSourcePage instanceof BinderPage) {
                    BinderPageVO page = new BinderPageVO();
                    page.copyFrom((BinderPage) clipSourcePage);
                    args.putParcelable("BinderPageVO", Parcels.wrap(page));
                } else if (clipSourcePage instanceof BinderFile) {
                    BinderFileVO file = new BinderFileVO();
                    file.copyFrom((BinderFile) clipSourcePage);
                    args.putParcelable("BinderFileVO", Parcels.wrap(file));
                }
            }

            // After a size-limit stop, the message states the maximum in whole megabytes, for
            // example 104857600 / 1048576 = 100, so "100MB".
            if (clipSizeLimitState == 1) {
                String sizeStr = ApplicationDelegate.getString(R.string.Clip_file_size_limit,
                        String.format("%dMB", CLIP_FILE_SIZE_MAX / (1024 * 1024)));
                args.putString("message", sizeStr);
            }

            // A "folder" argument given to this fragment is passed through unchanged to the share
            // screen.
            Bundle share = this.getArguments();
            Parcelable folder = share != null ? share.getParcelable("folder") : null;
            if (folder != null) {
                Bundle arguments = this.getArguments();
                args.putParcelable("folder", arguments != null ? arguments.getParcelable("folder") : null);
            }
            args.putBoolean("Show_Share", (presenter != null && presenter.hasShareOption()));

            UIDevice.showAdaptiveUI(
                    context,
                    Navigator.getActivity(8),
                    ClipShareFragment.class,
                    args);
        }

        // Reached after the share screen opens or when there was no file; clears the progress
        // shown by setRecordingActive(false).
        hideProgress();

        if (isClipMode()) {
            getActivity().finish();
        }
    }

    @Override
    public void onRecordError() {
        // Undoes local mode and the rotation lock set up for recording, then shows a toast; the
        // panel's recording UI is left as it was.
        if (presenter != null) {
            presenter.pageViewInteractor.setLocalMode(false, new SetLocalModeCallback());
        }
        AndroidUtils.lockScreenRotation(false, getActivity());

        Toast.makeText(getContext(),
                R.string.Recording_Belrazo_Clip_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRecordPaused() {
        PageDetailActionPanel panel = actionPanel;
        panel.recordingPaused = true;
        PageClipController controller = panel.clipCameraController;
        Log.d("PageDetailActionPanel", "onClipPaused");
        controller.updateControls();
        // Stores the negative elapsed time: with a base of 1000 and a current time of 6000, the
        // offset is -5000, meaning 5 seconds recorded.
        controller.pausedOffset = controller.chronometer.getBase() - SystemClock.elapsedRealtime();
        controller.chronometer.stop();
        controller.durationText.setText(R.string.Paused);
    }

    @Override
    public void onRecordResumed() {
        PageDetailActionPanel panel = actionPanel;
        panel.recordingPaused = false;
        PageClipController controller = panel.clipCameraController;
        Log.d("PageDetailActionPanel", "onClipResumed");
        controller.updateControls();
        // Shifts the base by the stored offset: resuming at 9000 with -5000 sets the base to 4000,
        // so the chronometer continues from 5 seconds and the paused time is skipped.
        controller.chronometer.setBase(SystemClock.elapsedRealtime() + controller.pausedOffset);
        controller.chronometer.start();
    }

    /**
     * Called on each recording tick while the panel is recording. The size text in whole megabytes
     * is shown in the alert bar when enabled, and once the file reaches CLIP_FILE_SIZE_WARNING the
     * recording is paused and stopped. The elapsedTime argument is not used in this computation.
     */
    @Override
    public void onRecordTimeTick(int elapsedTime) {
        PageDetailActionPanel panel = actionPanel;
        if (panel != null && panel.isRecording) {
            String fileSizeFormat = "%dMB";
            long fileSize = clipClient.getRecordingFileSize();
            // The size is counted in 512 KB units and then halved with the odd unit rounded up.
            // For example, 5767168 bytes is 11 units, and 11 / 2 + 11 % 2 gives 6 MB.
            int currentSize = (int) (fileSize / (512 * 1024));

            // round half of the 512KB units up to whole megabytes
            int halfCurrentSize = currentSize % 2 + currentSize / 2;

            String current = String.format(fileSizeFormat, halfCurrentSize);
            String max =
                    String.format(fileSizeFormat, CLIP_FILE_SIZE_MAX / (1024 * 1024));
            String tips = ApplicationDelegate.getString(R.string.Clip_file_size_alert,
                    current, max);
            PageDetailActionPanel alertPanel = actionPanel;
            if (alertPanel.showRecordAlert) {
                View alertView = alertPanel.recordAlertPanel;
                if (alertView != null) {
                    if (alertView.getVisibility() == View.GONE) {
                        alertPanel.recordAlertPanel.setVisibility(View.VISIBLE);
                    }
                    TextView alertText = alertPanel.recordAlertText;
                    if (alertText != null) {
                        alertText.setText(tips);
                    }
                }
            }

            Log.d(TAG, "current size = " + fileSize);

            // Pause comes first, and clipSizeLimitState is set to 1 before the stop, so
            // onRecordStopped reports the size limit on the share screen.
            if (fileSize >= CLIP_FILE_SIZE_WARNING) {
                onPauseRec();
                updateActionPanelState(getCurrentPage());
                clipSizeLimitState = 1;

                setRecordingActive(false);
            }
        }
    }

    @Override
    public void onPauseRec() {
        clipClient.pauseRecording();
    }

    /**
     * The panel state is refreshed before the client resumes, so the controls match the recording
     * state again.
     */
    @Override
    public void onResumeRec() {
        updateActionPanelState(getCurrentPage());
        clipClient.resumeRecording();
    }

    @Override
    public void onStopRec(View view) {
        // A manual stop clears any earlier size-limit state, so the share screen shows no size
        // message.
        clipSizeLimitState = 0;
        updateActionPanelState(getCurrentPage());
        setRecordingActive(false);
    }

    @Override
    public void onClipFileSelectorClick() {
        presenter.selectClipFile();
    }

    @Override
    public void onClipClick() {
        // Audio recording cannot run alongside live-meeting audio, so the clip panel does not open
        // while both are active.
        if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.getInst().isAudioStarted()) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                    ApplicationDelegate.getString(R.string.Concurrent_Audio_Device),
                    null);
            return;
        }

        // Check audio recording permission.
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                new String[] {Manifest.permission.RECORD_AUDIO}, 10104)) {
            Log.i(TAG, "startFullscreenCamera: request CAMERA permission.");
            return;
        }

        Log.d(TAG, "onClipClick, all permissions already granted, prepare clip...");
        actionPanel.showClipActionPanel(false);
    }

    /**
     * The facing and the floating mode are stored before the permission check, so a later CAMERA
     * grant reopens the camera the user chose.
     */
    @Override
    public void onStartCamera(CameraCapture.VideoCaptureSource cameraId) {
        Log.i(TAG, "onStartCamera: cameraId={}", cameraId);
        cameraFacing = cameraId.getValue();
        fullScreenCameraMode = false;
        startFullScreenCameraIfPermitted();
    }

    @Override
    public void onStartFullScreenCamera(CameraCapture.VideoCaptureSource cameraId) {
        Log.i(TAG, "onStartFullScreenCamera: cameraId={}", cameraId);
        cameraFacing = cameraId.getValue();
        fullScreenCameraMode = true;
        startFullScreenCameraIfPermitted();
    }

    @Override
    public void onStopCamera() {
        Log.i(TAG, "onStopCamera");
        stopFloatingCamera();
        stopFullScreenCamera();
    }

    @Override
    public void onSwitchCamera(CameraCapture.VideoCaptureSource cameraId) {
        Log.i(TAG, "onSwitchCamera: cameraId={}", cameraId);
        // Only the floating camera service can switch cameras here; with no bound service the
        // request is ignored.
        if (floatingWindowService != null) {
            floatingWindowService.setFacing(cameraId.getValue());
        }
    }

    /**
     * The two modes never run together: each switch stops one before starting the other with the
     * same facing.
     */
    @Override
    public void onFloatingWindowMaximized(View floatingView, int cameraFacing) {
        stopFloatingCamera();
        startFullScreenCamera(cameraFacing);
    }

    @Override
    public void onCameraMinimized(View cameraView, int cameraFacing) {
        Log.i(TAG, "onCameraMinimized: facing={}", cameraFacing);
        stopFullScreenCamera();
        startFloatingCamera(cameraFacing);
    }

    // ********************** Belrazo Share process Related ********************************************

    @Override
    public void onResourcePublicViewUrlRequestSuccess(BinderFile file, String actvityUrl, String msgShareUrl, String downloadUrl) {
        // Shows the share sheet once a public view URL for a file is ready. Signature files are
        // shared with annotations set to false and type 2; other files check for annotations and
        // use type 3. The singleton is reset and given the presenter, activity and target first.
        if (presenter != null) {
            ShareDialogManager.getInstance().cancelTasks();
            ShareDialogManager.getInstance().pageElementsProvider = presenter;
            ShareDialogManager.getInstance().activity = getActivity();
            ShareDialogManager.getInstance().target = file;
            if (file instanceof SignatureFile) {
                ShareDialogManager.getInstance().showShareOptions(true, false, actvityUrl, 2);
            } else {
                ShareDialogManager.getInstance().showShareOptions(true, BinderFileUtil.hasAnnotations(presenter, file),
                        actvityUrl, 3);
            }
        }
    }

    @Override
    public void onResourcePublicViewUrlRequestFailed(int errorCode, String errorMessage) {
        // A toast appears only when the presenter exists but does not handle the failure itself.
        if (presenter != null && !presenter.handleShareResourceFailed(errorCode, errorMessage)) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Resource_are_not_ready_for_sharing_Please_try_again);
        }
    }

    @Override
    public void onPagePublicViewUrlRequestSuccess(BinderPage page, String actvityUrl, String msgShareUrl, String resourceDownloadUrl) {
        if (presenter != null) {

            // Check if chat controller exist and using custom branding actions
            ChatControllerImpl ctrl = (ChatControllerImpl) ActionListenerManager.getInstance()
                    .getObject(page.getBinderId(), "ChatController");
            // When the host app registered a share action listener on the chat controller for this
            // binder, it receives the activity URL and the resource download URL instead of the
            // built-in share sheet.
            if (ctrl != null && ctrl.getShareActionListener() != null) {
                ShareData shareData = new ShareData(actvityUrl, resourceDownloadUrl);
                ctrl.getShareActionListener().onAction(null, shareData);
            } else {
                ShareDialogManager.getInstance().cancelTasks();
                ShareDialogManager.getInstance().pageElementsProvider = presenter;
                ShareDialogManager.getInstance().activity = getActivity();
                ShareDialogManager.getInstance().target = page;

                // Any page element counts as an annotation, so the share sheet can offer sharing
                // with annotations.
                boolean hasAnnotation = this.presenter.getPageElements(page).size() > 0;
                ShareDialogManager.getInstance().showShareOptions(true, hasAnnotation,
                        actvityUrl, 1);
            }
        }
    }

    @Override
    public void onPagePublicViewUrlRequestFailed(int errorCode, String errorMessage) {
        if (presenter != null) {
            presenter.handleShareResourceFailed(errorCode, errorMessage);
        }
    }

    /**
     * Binder File copy to feature
     *
     * @param userBinder The latest data of the entity after copy action done
     */
    @Override public void onBinderFileCopyRequestSuccess(UserBinder userBinder) {
        // The chat controller is found by the current binder's id. A registered copy-file listener
        // gets a ChatImpl built from the returned UserBinder, and the toast is shown either way.
        ChatControllerImpl ctrl = (ChatControllerImpl) ActionListenerManager.getInstance()
                .getObject(binder.getUserBinder().getBinderId(), "ChatController");
        if (ctrl != null && ctrl.getCopyFileEventListener() != null) {
            ChatImpl chat = new ChatImpl(userBinder);
            ctrl.getCopyFileEventListener().onEvent(chat);
        }

        UIDevice.showShortToast(ApplicationDelegate.getContext(),
                R.string.Copied_Successfully);
    }

    @Override
    public void onBinderFileCopyRequestFailed(int errorCode, String errorMessage) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(),
                R.string.Failed_to_copy);
    }

    @Override
    public void onBinderPageCopyRequestSuccess(UserBinder userBinder) {
        ChatControllerImpl ctrl = (ChatControllerImpl) ActionListenerManager.getInstance()
                .getObject(binder.getUserBinder().getBinderId(), "ChatController");
        if (ctrl != null && ctrl.getCopyFileEventListener() != null) {
            ChatImpl chat = new ChatImpl(userBinder);
            ctrl.getCopyFileEventListener().onEvent(chat);
        }
        UIDevice.showShortToast(ApplicationDelegate.getContext(),
                R.string.Copied_Successfully);
    }

    @Override
    public void onBinderPageCopyRequestFailed(int errorCode, String errorMessage) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(),
                R.string.Failed_to_copy);
    }

    // ********************** Belrazo Audio/Video Process Related ********************************************

    @Override
    public void onPlayAudio(String playbackUrl) {
        // An empty URL is only logged; otherwise playback is handed to UIDevice with the parsed
        // Uri.
        Log.i(TAG, "onPlayAudio(), url={}", playbackUrl);

        if (!TextUtils.isEmpty(playbackUrl)) {
            UIDevice.playAudio(ApplicationDelegate.getContext(),
                    Uri.parse(playbackUrl));
        }
    }

    @Override
    public void onPlayVideo(String playbackUrl, String tilte) {
        Log.i(TAG, "onPlayVideo(), url={}, fileName={}", playbackUrl, tilte);
        if (!TextUtils.isEmpty(playbackUrl)) {
            UIDevice.playVideo(ApplicationDelegate.getContext(),
                    Uri.parse(playbackUrl));
        }
    }

    @Override public void showFileWasDeletedError(SignatureFile signatureFile) {
        // With a known signer name the alert mentions them and closes through AlertCancelListener;
        // otherwise the generic deleted-file dialog is used.
        if (TextUtils.isEmpty(signerFullName)) {
            showFileDeleteDialog();
        } else {
            MXAlertDialog.showAlert(getContext(),
                                    getString(R.string.file_has_deleted, signerFullName),
                                    R.string.OK,
                                    new AlertCancelListener(this));
        }
    }

    @Override public void updateViewsAfterRoleChange() {
        // After a role change, the panel buttons, position comment permission and sign action bar
        // are all recomputed from the new privileges.
        updateActionPanelState(getCurrentPage());
        updatePositionCommentState();
        if (actionPanel != null) {
            boolean canWrite = presenter != null ? presenter.canWrite() : false;
            actionPanel.updateSignActionBar(true, canWrite);
        }
    }

    /**
     * Shows the "tap to add a position comment" tip at most once, tracked by the
     * ever_show_position_tips setting, and only in sign stage 0. Files in a type-20 folder are
     * skipped, and the same write, flag and config checks as updatePositionCommentState apply. The
     * setting is written only after the toast has actually been shown.
     */
    public void showPositionCommentTip() {
        if (GlobalSettings.read("ever_show_position_tips", false)
                || AnnotationDataMgr.getInstance().getSignStage() != 0) {
            return;
        }

        EntityBase currentPage = getCurrentPage();
        if (currentPage != null) {
            BinderFile file = currentPage instanceof BinderFile ? (BinderFile) currentPage :
                    ((BinderPage) currentPage).getFile();
            BinderFolder parent = file != null ? file.getParent() : null;
            if (parent != null && parent.getType() == 20) {
                // Do not show guide on "Sign" folder
                return;
            }
        }

        boolean canWrite = presenter != null ? presenter.canWrite() : false;
        boolean enabled = Flaggr.getInstance().isEnabled(R.bool.enable_position_comment);
        if (canWrite && enabled && (chatConfig == null || chatConfig.isPositionCommentEnabled())) {
            Toast.makeText(getContext(), R.string.tap_to_add_position_comment, Toast.LENGTH_LONG)
                    .show();

            GlobalSettings.write("ever_show_position_tips", true);
        }
    }

    @Override
    public void updateSigner() {
        // Posted to the main handler, so the signer name update runs on that looper even if the
        // call comes from elsewhere.
        mainHandler.post(new SignerNameUpdater(this));
    }

    @Override
    public boolean isPaginationEnabled() {
        // Only a BinderPage whose type is not 1 can paginate; files, other entities and null all
        // give false.
        boolean paginationEnabled = false;

        EntityBase current = getCurrentPage();
        if (current instanceof BinderPage) {
            BinderPage page = (BinderPage) current;
            paginationEnabled = page.getType() != 1;
        }

        return paginationEnabled;
    }

    @Override
    public void reloadBinderMembers(List<BinderMember> members) {
        MentionedPeopleUtil.addBinderMembers(mentionAdapter, members);
    }

    @Override
    public void reloadBots(List<Bot> bots) {
        MentionedPeopleUtil.addBots(mentionAdapter, bots);
    }

    public final void prepareSignFile(SignatureFile signFile) {
        // The creator's name is stored before the presenter reloads the pages for this signature
        // file, so later dialogs can name the signer.
        signerFullName = UserNameUtil.getActorFullName(signFile.getCreator());
        if (presenter != null) {
            presenter.reloadPages(signFile);
        }
    }

    @Override
    public void showPagesForSign(final List<EntityBase> pages) {
        // Auto-reload is turned off before the adapter is filled with the sign pages, then the
        // pager jumps to the first page without animation and the selection is reported.
        pager.disableAutoReload();
        pagerAdapter.reload(pages);

        if (pager != null) {
            pager.setCurrentItem(0, false);
        }

        notifyPageSelected(0);
    }

    @Override public String getInitialsPath() {
        return presenter.getMyInitials();
    }

    @Override public String getSignaturePath() {
        return presenter.getMySignature();
    }

    @Override public int getRecordingBarHeight() {
        return 0;
    }

    @Override
    public void updateUIForSign(boolean isMySignDone) {
        // The next-button label is set to Finish once the user's part is done; onNextSign compares
        // against that label to decide whether to submit.
        Log.i(TAG, "updateUIForSign() called with: isMySignDone = {}", isMySignDone);
        actionPanel.updateSignActionBar(isMySignDone, true);
        actionPanel.setNextSignButtonText(isMySignDone ? R.string.Finish : R.string.Next);
    }

    /**
     * Prepares the shared AnnotationDataMgr for signing: field labels, a 12-point label font and
     * the screen density. Empty and checked checkbox images are written as PNGs to the temp folder
     * only if missing, and the sign status is reset. Each sign entry point calls this before
     * asking the presenter to start.
     */
    public final void initSignatureSettings() {
        AnnotationDataMgr.getInstance().setLabelSignature(getContext().getString(R.string.Signature));
        AnnotationDataMgr.getInstance().setLabelInitials(getContext().getString(R.string.Initials));
        AnnotationDataMgr.getInstance().setLabelDate(getContext().getString(R.string.Date));
        AnnotationDataMgr.getInstance().setLabelText(getContext().getString(R.string.Text));
        AnnotationDataMgr.getInstance().setLabelFontSize(12.0F);
        AnnotationDataMgr.getInstance().setDensity(getContext().getResources().getDisplayMetrics().density);

        String checkBoxEmptyPath = ApplicationDelegate.getTempFolder() + "/" + "signature_checkbox_empty.png";
        String checkBoxCheckedPath = ApplicationDelegate.getTempFolder() + "/" + "signature_checkbox_checked.png";
        File checkBoxEmptyFile = new File(checkBoxEmptyPath);
        File checkBoxCheckedFile = new File(checkBoxCheckedPath);
        // The image is regenerated when the path is not an existing regular file, so earlier runs
        // are reused and only a missing or replaced path costs a decode.
        if (!checkBoxEmptyFile.isFile() || !checkBoxEmptyFile.exists()) {
            Bitmap checkbox_empty = BitmapFactory.decodeResource(getResources(), R.drawable.signature_checkbox_empty);
            AndroidUtils.saveBitmapToPng(checkbox_empty, checkBoxEmptyFile);
        }

        if (!checkBoxCheckedFile.isFile() || !checkBoxCheckedFile.exists()) {
            Bitmap checkbox_checked = BitmapFactory.decodeResource(getResources(), R.drawable.signature_checkbox_checked);
            AndroidUtils.saveBitmapToPng(checkbox_checked, checkBoxCheckedFile);
        }

        AnnotationDataMgr.getInstance().setCheckEmptyPath(checkBoxEmptyPath);
        AnnotationDataMgr.getInstance().setCheckCheckedPath(checkBoxCheckedPath);
        AnnotationDataMgr.getInstance().resetSignStatus();
    }

    @Override
    public boolean isAllElementSigned(String myId) {
        return presenter.isAllElementSigned(myId);
    }

    public void startContinuePrepSign(SignatureFile signatureFile) {
        // Reloads the file's pages and then enters field assignment for it.
        prepareSignFile(signatureFile);
        startAssignFields(signatureFile);
    }

    public void startViewSignFile(final SignatureFile signFile) {
        // Stage 3 is set first so that later calls here, such as updatePaginationUi and
        // updateActionPanelState, see the view-sign-file stage and take its branches.
        AnnotationDataMgr.getInstance().setSignStage(3);

        ((FrameLayout.LayoutParams) pager.getLayoutParams()).topMargin =
                (int) getResources().getDimension(R.dimen.action_bar_height);

        // An anonymous binder flags the shared data as an anonymous sign before the sign settings
        // are initialised.
        if (binder != null && binder.isAnonymousBinder()) {
            AnnotationDataMgr.getInstance().setAnonymousSign(true);
        }

        initSignatureSettings();
        prepareSignFile(signFile);
        // the sign panel (Close, SIGN or more) that updateSignActionPanel below sets up
        actionPanel.showSignPanel();

        //hide the breadcrumb action bar
        actionPanel.hideBreadcrumb();

        //hide the right title
        actionPanel.updateSignActionBar(false, true);

        updatePaginationUi();
        actionPanel.setTitle(signFile.getName());

        // An anonymous signer gets the toolbar hidden at once; everyone else gets an auto-hide
        // after two seconds and a panel refresh for the signature file.
        if (binder != null && binder.isAnonymousBinder()) {
            actionPanel.hideMainToolbarIfShown();
        } else {
            scheduleActionPanelHide(true);
            updateActionPanelState((EntityBase) signFile);
        }

        updateSignActionPanel(signFile);
    }

    /**
     * Chooses what the sign action bar shows for a signature file. For anonymous binders, a
     * current signee who is the user with signee status 2 gets the action bar; otherwise statuses
     * 30, 40, 0 and 20 switch to "more" mode. For signed-in users, being the current signee at
     * status 20 shows the action bar according to the canSignFile privilege.
     */
    public final void updateSignActionPanel(SignatureFile signFile) {
        if (binder.isAnonymousBinder()) {
            AnnotationDataMgr.getInstance()
                    .setAnonymousTmpSvgPath(ApplicationDelegate.getTempFolder());

            SignatureFile tmpsignFile = presenter.signatureFile;
            if (tmpsignFile != null) {
                BinderSignee currentSignee = tmpsignFile.getCurrentSignee();
                BinderSignee me = tmpsignFile.mySignee();
                if (currentSignee != null
                        && me != null
                        && currentSignee.equals(me)
                        && tmpsignFile.getCurrentSignee().getStatus() == 2) {
                    actionPanel.updateSignActionBar(true, true);
                    return;
                }
            }

            // Any other status leaves the anonymous action bar as it is.
            if (signFile.getSignStatus() != 30
                    && signFile.getSignStatus() != 40
                    && signFile.getSignStatus() != 0
                    && signFile.getSignStatus() != 20) {
                return;
            }
            actionPanel.setSignMoreMode(true);
            return;
        }

        BinderSignee currentSignee = signFile.getCurrentSignee();
        if (currentSignee != null
                && signFile.getCurrentSignee().getActor().isMyself()
                && signFile.getSignStatus() == 20) {
            BinderMemberPrivileges pg = presenter.getBinderMemberPrivileges();
            boolean canSign = pg != null && pg.canSignFile();
            actionPanel.updateSignActionBar(true, canSign);
            return;
        }
        // For example, status 20 with another user as current signee fails the first check, enters
        // this block and turns on "more" mode. Status 20 without a current signee, and any other
        // status, turn it off.
        if (signFile.getSignStatus() != 30
                && signFile.getSignStatus() != 40
                && signFile.getSignStatus() != 0) {
            if (signFile.getSignStatus() == 20) {
                if (signFile.getCurrentSignee() != null
                        && !signFile.getCurrentSignee().getActor().isMyself()) {
                    // not the current signee, do not show the select signee button
                    actionPanel.setSignMoreMode(true);
                    return;
                }
                actionPanel.setSignMoreMode(false);
                return;
            }
            actionPanel.setSignMoreMode(false);
            return;
        }

        //show download or share button
        actionPanel.setSignMoreMode(true);
    }

    /**
     * true posts message 1 to the panel's handler after 2000 ms; false removes any pending message
     * 1. Nothing happens without a panel or handler.
     */
    public final void scheduleActionPanelHide(boolean included) {
        if (actionPanel != null) {
            Handler handler = actionPanel.handler;
            if (included) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 2000L);
                }
            } else {
                if (handler != null) {
                    handler.removeMessages(1);
                }
            }
        }
    }

    /**
     * Each sign entry point follows the same order: network check, move the pager below the action
     * bar, lock rotation, initialise sign settings, then ask the presenter to start. The callback
     * object carries the file so the flow can continue when initSign finishes.
     */
    public void startMySign(final SignatureFile signFile) {

        if (!AndroidUtils.checkNetwork(getContext())) return;

        ((FrameLayout.LayoutParams) pager.getLayoutParams()).topMargin =
                (int) getResources().getDimension(R.dimen.action_bar_height);

        // The lock is released later by doneSign, doneAssignFieldsConfirmed, onBeforeSignClose or
        // the close-and-sign-later button.
        setRotationLocked(true);

        initSignatureSettings();
        presenter.initSign(signFile, new StartSignCallback(this, signFile));
    }

    @Override
    public void startAssignFields(final SignatureFile signFile) {
        if (!AndroidUtils.checkNetwork(getContext())) return;

        ((FrameLayout.LayoutParams) pager.getLayoutParams()).topMargin =
                (int) getResources().getDimension(R.dimen.action_bar_height);

        setRotationLocked(true);

        initSignatureSettings();
        prepareSignFile(signFile);
        // Field assignment starts on a later turn of the main loop, after prepareSignFile has
        // asked the presenter to reload the pages.
        mainHandler.post(new StartAssignFieldsRunnable(this));
    }

    @Override
    public void startSignNow(SignatureFile doc) {
        Log.i(TAG, "startSignNow() called with: doc = {}", doc);

        if (!AndroidUtils.checkNetwork(getContext())) return;

        ((FrameLayout.LayoutParams) pager.getLayoutParams()).topMargin =
                (int) getResources().getDimension(R.dimen.action_bar_height);

        setRotationLocked(true);
        initSignatureSettings();
        presenter.initSign(doc, new SignNowCallback(this, doc));
    }

    public void startMySign(BinderPage blankPage) {
        if (!AndroidUtils.checkNetwork(getContext())) return;

        ((FrameLayout.LayoutParams) pager.getLayoutParams()).topMargin =
                (int) getResources().getDimension(R.dimen.action_bar_height);

        setRotationLocked(true);
        initSignatureSettings();
        // Signing a blank page uses that page's signature file, and the callback keeps the page
        // itself.
        presenter.initSign(blankPage.getSignatureFile(), new MySignCallback(this, blankPage));
    }

    @Override
    public void onBeforeSignClose() {
        // An anonymous signer who is the current signee at status 2 gets the sign-later/decline
        // popup instead of closing; onClick handles its buttons.
        if (binder.isAnonymousBinder()) {
            SignatureFile anonymousSignatureFile = presenter.signatureFile;
            if (anonymousSignatureFile != null) {
                BinderSignee currentSignee = anonymousSignatureFile.getCurrentSignee();
                BinderSignee me = anonymousSignatureFile.mySignee();
                if (currentSignee != null
                        && me != null
                        && currentSignee.equals(me)
                        && anonymousSignatureFile.getCurrentSignee().getStatus() == 2) {
                    signCancelPopup = AndroidUtils.getAnonymousSignCancelPopupWindows(getActivity(),
                            PagerFragmentImpl.this);
                    if (signCancelPopup != null) {
                        signCancelPopup.showAtLocation((View) mRootView.findViewById(R.id.fl_page_background),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    return;
                }
            }
        }
        // Otherwise the viewer closes, the primary page leaves its pre-sign preview, and rotation
        // is unlocked.
        onPageCloseClick(null);
        if (getPrimaryFragment() != null) {
            getPrimaryFragment().donePreviewBeforeSign();
        }
        setRotationLocked(false);
    }

    @Override
    public void onBeforeSignConfirm() {
        // With a network, the presenter reinitialises signing for the loaded signature file, and
        // SignConfirmCallback continues the confirm step.
        if (!AndroidUtils.checkNetwork(getContext())) return;

        presenter.initSign(presenter.signatureFile, new SignConfirmCallback(this));
    }

    @Override
    public void onSignCancel() {
        // Anonymous signers get the popup with sign-later and decline options; signed-in users get
        // a leave confirmation, and PageCloseConfirmListener handles the Leave button.
        if (binder.isAnonymousBinder()) {
            signCancelPopup = AndroidUtils.getAnonymousSignCancelPopupWindows(getActivity(),
                    PagerFragmentImpl.this);
            if (signCancelPopup != null) {
                signCancelPopup.showAtLocation((View) mRootView.findViewById(R.id.fl_page_background),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(),
                    null,
                    getString(R.string.Do_you_want_to_leave) + " "
                            + getString(R.string.You_will_lose_all_the_changes_made_to_this_document),
                    R.string.Leave,
                    R.string.Cancel,
                    new PageCloseConfirmListener(this));
        }
    }

    @Override
    public void onSignConfirm() {
        if (!AndroidUtils.checkNetwork(getContext())) return;

        // A field still being edited is completed first, with progress shown, and
        // DoneElementCallback continues from there; only with nothing selected does the submit
        // confirmation appear directly.
        if (getPrimaryFragment().isElementSelected()) {
            showProgress();
            getPrimaryFragment().doneSelectedElement(new DoneElementCallback(this));
        } else {
            MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(),
                    null,
                    getString(R.string.Do_you_want_to_save_and_submit),
                    R.string.Submit,
                    R.string.Cancel,
                    new SignConfirmListener(this));
        }
    }

    @Override
    public void setCommentCount(int count) {
        if (actionPanel != null) {
            // Ignored until the panel exists.
            actionPanel.setCommentsCount(count);
        }
    }

    @Override
    public void showPositionComment(BinderPositionComment comment) {
        if (presenter != null) {
            presenter.preNavigateToFlow(comment, null, false);
        }
    }

    // *****************SignModule******************************************

    public final void editEntityName(EntityBase entity) {
        // Opens the rename dialog; getView builds its editor and onClickPositive applies the name.
        // A page with a file is renamed at file level, marked as a sign file when it is one; a
        // loose page goes in as a page VO. The prefilled text is the name returned by
        // getFileNameNoExtend.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Done), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel));

        Bundle b = new Bundle();
        BinderFile file = null;
        if (entity instanceof BinderPage) {
            file = ((BinderPage) entity).getFile();
        } else if (entity instanceof BinderFile) {
            file = (BinderFile) entity;
        }
        if (file != null) {
            BinderFileVO vo = new BinderFileVO();
            vo.setItemId(file.getId());
            vo.setObjectId(file.getObjectId());
            vo.setSignFile(file instanceof SignatureFile);
            b.putParcelable("entity", Parcels.wrap(vo));
        } else {
            EntityVO vo = new BinderPageVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            b.putParcelable("entity", Parcels.wrap(vo));
        }
        String name = BinderPageUtil.getPageName(entity);
        if (!TextUtils.isEmpty(name)) {
            b.putString("defaultText", CoreFileUtil.getFileNameNoExtend(name));
        } else {
            if (pagerAdapter != null) {
                pagerAdapter.getPagePosition(entity);
            }
        }

        builder.setExtras(b);
        builder.setView(this);
        builder.setTitle(R.string.Rename_File);
        super.showDialog(builder.create(), "rename_dlg");
    }

    public final void showDeleteFileDialog(EntityBase entity) {
        // Uses the sign-file message for signature files. Only an entity that resolves to a file
        // gets the "entity" extra that onClickPositive needs to delete it.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(ApplicationDelegate.getString(R.string.Dlg_title_delete_file));
        if (entity instanceof SignatureFile) {
            builder.setMessage(ApplicationDelegate.getString(R.string.Msg_delete_sign_file));
        } else {
            builder.setMessage(ApplicationDelegate.getString(R.string.Msg_delete_file));
        }
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Delete), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel));

        BinderFile file = null;
        if (entity instanceof BinderPage) {
            file = ((BinderPage) entity).getFile();
        } else if (entity instanceof BinderFile) {
            file = (BinderFile) entity;
        }
        if (file != null) {
            Bundle b = new Bundle();
            BinderFileVO vo = new BinderFileVO();
            vo.setItemId(file.getId());
            vo.setObjectId(file.getObjectId());
            vo.setSignFile(file instanceof SignatureFile);
            b.putParcelable("entity", Parcels.wrap(vo));
            builder.setExtras(b);
        }
        super.showDialog(builder.create(), "delete_file_dlg");
    }

    /**
     * The full file is copied into the VO, so onClickPositive can rebuild a complete BinderFile
     * with toBinderFile for validation; both buttons call back into this fragment.
     */
    public final void showPasswordDialog(BinderFile file, String title, String msg) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.View, this);
        builder.setNegativeButton(R.string.Cancel, this);
        builder.setView(this);

        Bundle b = new Bundle();
        BinderFileVO vo = new BinderFileVO();
        vo.copyFrom(file);
        b.putParcelable("entity", Parcels.wrap(vo));
        builder.setExtras(b);

        super.showDialog(builder.create(), "enter_password_dlg");
    }

    @Override
    public void onEnterPassword(BinderFile file) {
        // Also reopened by onClickPositive when the user submits an empty password, so the prompt
        // repeats until a value is entered or it is cancelled.
        if (file == null) {
            Log.w(TAG, "onEnterPassword: no file object!");
            return;
        }
        Log.i(TAG, "onEnterPassword: file={}", file);
        showPasswordDialog(file, ApplicationDelegate.getString(R.string.Password),
                ApplicationDelegate.getString(R.string.Msg_Enter_Password_to_View));
    }

    // *****************SignModule******************************************

    public boolean switchToAnnotationTray(boolean shown) {
        // Returns false without a panel, or when asked to hide while the annotation buttons are
        // not visible. Otherwise it shows the annotation buttons and closes sub-tools when a
        // primary page exists, or posts StartEditRunnable to begin editing on a later loop turn,
        // and returns true.
        if (actionPanel == null) {
            return false;
        }

        if (!shown &&
            (actionPanel.annotationButtonsScroll == null ||
             actionPanel.annotationButtonsScroll.getVisibility() != View.VISIBLE)) {
            // not in annotation mode
            return false;
        }

        if (getPrimaryFragment() != null) {
            actionPanel.showAnnotationButtons();
            actionPanel.closeSubTools();
        } else {
            mainHandler.post(new StartEditRunnable(this));
        }

        return true;
    }

    @Override public void sharePage(EntityBase page) {
        // Same as the menu's Share: a page with a file shares the whole file.
        shareEntity(page);
    }

    @Override public void navigateToFileSelector(Bundle args) {
        UIDevice.showAdaptiveUI(
                getActivity(),
                Navigator.getActivity(8),
                SelectFilesFragment.class.getName(),
                args,
                "SelectFilesFragment");
    }

    @Override public void jumpToPage(BinderPage startPage) {
        if (pagerAdapter != null) {
            // getPagePosition returns -1 for a page that is not in the adapter, and the pager is
            // left where it was.
            int startPosition = pagerAdapter.getPagePosition(startPage);
            if (startPosition != -1 && pager != null) {
                pager.setCurrentItem(startPosition);
            }
        }
    }

    @Override
    public void openPdf(BinderFile file, String path, String password) {
        // Opens the PDF viewer fragment full-screen in a stack activity, passing path, password
        // and, when known, the file name. FLAG_ACTIVITY_NEW_TASK is added because the activity is
        // started from a Context.
        Bundle extras = new Bundle();
        extras.putString("PDFPath", path);
        extras.putString("PDFPwd", password);
        if (file != null) {
            extras.putString("PDFName", file.getName());
        }

        Intent intent = new Intent(getContext(), MXStackActivity.class);
        intent.putExtra("force_fullscreen", true);
        intent.putExtra("primary_fragment_clazz", PdfViewerFragment.class.getName());
        intent.putExtra("primary_fragment_args", extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void validatePdfPwd(final BinderFile file, final String path, final String password) {
        Log.v(TAG, "validatePdfPwd(), path = {}", path);

        // The reader returns 0 when the path opens with this password. It is then closed again,
        // because only the check is needed before the full viewer opens; any other result shows
        // the invalid-password UI.
        if (pdfReader != null && !TextUtils.isEmpty(path)) {
            int ret = pdfReader.open(path, password);
            Log.v(TAG, "validatePdfPwd(), ret = {}", ret);

            if (ret == 0) {
                pdfReader.close();
                openPdf(file, path, password);
            } else {
                showInvalidPassword(file);
            }
        }
    }

    @Override
    public void showInvalidPassword(BinderFile file) {
        // The runnable goes through the main handler, so this can be called from a presenter
        // callback on another thread.
        if (mainHandler != null) {
            mainHandler.post(new InvalidPasswordRunnable(this, file));
        }
    }

    @Override
    public void showValidatingPassword(BinderFile file) {
        super.showProgress();
    }

    @Override
    public void navigateToViewSignFileAfterAssignField(SignatureFile signatureFile) {
        // Selection and editing are ended without the true flag used by onAnnotationStopped.
        // Anonymous users then see the success screen with key_sign_or_decline false and the
        // viewer closes; others move to the signature file view, with SetAdapterRunnable posted
        // afterwards.
        hideSelectContextMenu();
        PageFragment fragment = getPrimaryFragment();
        if (fragment == null) {
            Log.w(TAG, "navigateToViewSignFileAfterAssignField: cannot get primary fragment!");
        } else {
            fragment.doneEdit(false);
        }

        if (binder.isAnonymousBinder()) {
            Bundle args = new Bundle();
            args.putBoolean("key_sign_or_decline", false);
            Navigator.navigateToStack(getActivity(), AnonymousSignSuccessFragment.class, args);
            onPageCloseClick(null);
        } else {
            Navigator.navigateToViewSignAtFile(getContext(),
                                               binder,
                                               signatureFile,
                                               false);
            mainHandler.post(new SetAdapterRunnable(this));
        }
    }

    @Override public void showActionBarRightButton(boolean isVisible) {
        actionPanel.updateSignActionBar(isVisible, true);
        // In sign stage 2 the Next/Finish label follows the same visibility value.
        if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            updateUIForSign(isVisible);
        }
    }

    @Override public void navigateToFlow(BinderFlow flow, Bundle args, boolean circleJump) {
        if (args == null) {
            args = new Bundle();
        }

        // circleJump chooses a half-height flow screen instead of the full flow screen.
        if (circleJump) {
            Navigator.navigateToHalfFlow(getActivity(), flow, args);
        } else {
            Navigator.navigateToFlow(getActivity(), flow, args);
        }
    }

    @Override
    public void showFile(List<BinderFile> files) {
        // The pages of all the given files are joined in order into one list. The pager then shows
        // it from the first page with auto-reload off.
        Log.d(TAG, "showFile, count={}", files.size());
        ArrayList<EntityBase> pages = new ArrayList<EntityBase>();
        for (BinderFile file : files) {
            pages.addAll(file.getPages());
        }
        pager.disableAutoReload();
        pagerAdapter.reload(pages);

        if (pager != null) {
            pager.setCurrentItem(0, false);
        }

        notifyPageSelected(0);

        // In clip mode the clip controller learns that a file is open and leaves full-screen
        // camera mode before refreshing its controls.
        if (isClipMode()) {
            PageClipController controller = actionPanel.clipCameraController;
            Log.d("PageDetailActionPanel", "onClipFileOpened");
            controller.fileOpened = true;
            if (controller.fullscreenCamera) {
                controller.fullscreenCamera = false;
            }
            controller.updateControls();
        }
    }

    @Override
    public void showActionPanel() {
        PageDetailActionPanel panel = actionPanel;
        // Removes the pending auto-hide message before showing the panel, so it does not vanish
        // right after appearing.
        panel.handler.removeMessages(1);
        panel.showMainPanel();
    }

    @Override
    public void showRecIndicator(boolean shown) {
    }

    // ***************************** Sign Process ********************************

    public final void updateSignActionPanelFor(SignatureFile doc) {
        // The current signee's actor goes into the shared AnnotationDataMgr before ShowSignTask is
        // posted. A document without a current signee is only logged.
        signerFullName = UserNameUtil.getActorFullName(doc.getCreator());

        if (doc.getCurrentSignee() != null) {
            AnnotationDataMgr.getInstance().setCurrentSignee(doc.getCurrentSignee().getActor());
            mainHandler.post(new ShowSignTask(this, doc));
        } else {
            Log.e(TAG, "showSign: no signee!");
        }
    }

    @Override
    public void showRotatePageConfirm(BinderPage page) {
        // The OK button comes back to onClickPositive under "rotate_page_dlg", which rebuilds the
        // page from the VO ids and calls rotatePageConfirmed.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Rotate_Page_Warning));
        builder.setPositiveButton(ApplicationDelegate.getString(android.R.string.ok), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel));

        Bundle b = new Bundle();
        EntityVO vo = new BinderPageVO();
        vo.setItemId(page.getId());
        vo.setObjectId(page.getObjectId());
        b.putParcelable("entity", Parcels.wrap(vo));
        builder.setExtras(b);
        super.showDialog(builder.create(), "rotate_page_dlg");
    }

    @Override
    public boolean isWebNote() {
        EntityBase page = getCurrentPage();
        // Page type 20 marks a web note; files are never web notes.
        return page instanceof BinderPage && ((BinderPage) page).getType() == 20;
    }

    @Override
    public void onLongTapConfirmed(MotionEvent e) {
        AnnotationDataMgr.getInstance().getSignStage();
    }

    /**
     * In sign stages 1 and 4 a single tap opens the field chooser when no element is selected. In
     * other stages it closes the position editor and comments view, and, except in stage 2,
     * dismisses panel popups. If the annotation tray is open, the tap first closes the colour
     * sub-tools, or else presses Done to leave annotation.
     */
    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        if (AnnotationDataMgr.getInstance().getSignStage() != 1
                && AnnotationDataMgr.getInstance().getSignStage() != 4) {
            doneCreatePositionComments();
            if (commentsView.getVisibility() == View.VISIBLE) {
                hideCommentsView();
            }
            PageDetailActionPanel panel = actionPanel;
            if (panel != null && AnnotationDataMgr.getInstance().getSignStage() != 2) {
                panel.dismissPopups();
                View tray = panel.annotationButtonsScroll;
                if (tray != null && tray.getVisibility() == View.VISIBLE) {
                    ViewGroup subTools = panel.colorGroup;
                    // Only one layer is closed per tap: open sub-tools close and the method
                    // returns, so a second tap is needed to leave annotation.
                    if (subTools != null && subTools.getVisibility() == View.VISIBLE) {
                        panel.closeSubTools();
                        return;
                    }
                    View doneButton = panel.doneButton;
                    if (doneButton != null) {
                        doneButton.performClick();
                    }
                }
            }
        } else if (!getPrimaryFragment().isElementSelected()) {
            FragmentManager fm = getChildFragmentManager();
            ChooseFieldDialogFragment dialog = chooseFieldDialog;
            if (dialog == null) {
                dialog = new ChooseFieldDialogFragment();
                chooseFieldDialog = dialog;
                dialog.listener = this;
            }
            // The dialog is shown only when it has no dialog yet or is not showing, so repeated
            // taps never stack copies.
            if (dialog.getDialog() == null || !chooseFieldDialog.getDialog().isShowing()) {
                chooseFieldDialog.show(fm, "choose_field_dialog");
            }
        }
    }

    /**
     * Handles clicks for the anonymous sign popup buttons and the outer force-read title bar.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Sign later closes the viewer and releases the rotation lock that signing set.
        if (id == R.id.btn_close_and_sign_later) {
            onPageCloseClick(null);
            setRotationLocked(false);
            return;
        }
        if (id == R.id.btn_close_and_decline_to_sign) {
            SignatureFile signFile = presenter.signatureFile;
            signerFullName = UserNameUtil.getActorFullName(signFile.getCreator());
            // The decline screen gets a copy of this fragment's arguments plus the signature file
            // and the binder VO. Its result comes back under code 125, where onActivityResult
            // passes the reason to declineSign.
            Bundle bundle = new Bundle(getArguments());
            bundle.putParcelable("KEY_SIGN_FILE", signFile);
            BinderObjectVO vo = new BinderObjectVO();
            vo.copyFrom(binder);
            bundle.putParcelable("BinderObjectVO", Parcels.wrap(vo));
            UIDevice.showAdaptiveUIForResult(getActivity(), this, 125, Navigator.getActivity(8),
                    DeclineSignFragment.class.getName(), bundle);
            if (signCancelPopup != null && signCancelPopup.isShowing()) {
                signCancelPopup.dismiss();
            }
        } else if (id == R.id.btn_cancel) {
            if (signCancelPopup != null && signCancelPopup.isShowing()) {
                signCancelPopup.dismiss();
            }
        } else if (id == R.id.outer_left_arrow) {
            onPrevPage();
        } else if (id == R.id.outer_right_arrow) {
            onNextPage();
        } else if (id == R.id.outer_page_detail_close) {
            // The outer close button only finishes the activity; onDestroy then resets the shared
            // sign state.
            getActivity().finish();
        } else if (id == R.id.outer_pagination_view && showGroupIndicator) {
            onPageGroupOpen();
        }
    }

    /**
     * Runs the positive button of each tagged dialog. Entities are rebuilt from the ids stored in
     * the VO extras instead of being kept from when the dialog opened, so the handling also works
     * for dialogs shown again after the fragment was recreated.
     */
    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        String tag = dialog.getTag();
        if ("rotate_page_dlg".equals(tag)) {
            Bundle b = dialog.getArguments();
            if (b != null) {
                Object v = Parcels.unwrap(b.getParcelable("entity"));
                if (v instanceof BinderPageVO) {
                    EntityVO vo = (BinderPageVO) v;
                    BinderPage page = new BinderPage();
                    page.setId(vo.getItemId());
                    page.setObjectId(vo.getObjectId());
                    if (presenter != null) {
                        presenter.rotatePageConfirmed(page);
                    }
                }
            }
        } else if ("rename_dlg".equals(tag)) {
            EditText textView =
                    (EditText) dialog.getDialog().findViewById(R.id.editText);

            UIDevice.hideSoftKeyboard(getActivity(), textView);

            String name = textView.getText().toString();
            // Whitespace-only names are ignored and the dialog simply closes.
            if (name.trim().length() > 0) {
                Bundle b = dialog.getArguments();
                if (b != null) {
                    Object v = Parcels.unwrap(b.getParcelable("entity"));
                    if (v instanceof BinderPageVO) {
                        EntityVO vo = (BinderPageVO) v;
                        BinderPage page = new BinderPage();
                        page.setId(vo.getItemId());
                        page.setObjectId(vo.getObjectId());
                        if (presenter != null) {
                            presenter.renamePage(page, name);
                        }
                    } else if (v instanceof BinderFileVO) {
                        BinderFileVO vo = (BinderFileVO) v;
                        BinderFile file = new BinderFile();
                        file.setId(vo.getItemId());
                        file.setObjectId(vo.getObjectId());
                        // A sign-file VO is converted with toSignatureFile, so the presenter
                        // renames or deletes it as a signature file.
                        if (vo.isSignFile()) {
                            file = file.toSignatureFile();
                        }
                        if (presenter != null) {
                            presenter.renameFile(file, name);
                        }
                    }
                }
            }
        } else if ("delete_file_dlg".equals(tag)) {
            Bundle b = dialog.getArguments();
            if (b != null) {
                Object v = Parcels.unwrap(b.getParcelable("entity"));
                if (v instanceof BinderFileVO) {
                    BinderFileVO vo = (BinderFileVO) v;
                    BinderFile file = new BinderFile();
                    file.setId(vo.getItemId());
                    file.setObjectId(vo.getObjectId());
                    if (vo.isSignFile()) {
                        file = file.toSignatureFile();
                    }
                    if (presenter != null) {
                        // The flag is set before the request so that the deleted-file notice this
                        // deletion causes is swallowed by showFileDeleteDialog.
                        fileDeleteInProgress = true;
                        presenter.deleteFile(file);
                    }
                }
            }
        } else if ("add_to_do_dlg".equals(tag)) {
            EditText textView =
                    (EditText) dialog.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), textView);
            String todoName = textView.getText().toString();
            if (!TextUtils.isEmpty(todoName)) {
                Bundle b = dialog.getArguments();
                if (b != null) {
                    Object v = Parcels.unwrap(b.getParcelable("entity"));
                    if (v instanceof BinderFileVO) {
                        EntityVO vo = (BinderFileVO) v;
                        BinderFile file = new BinderFile();
                        file.setId(vo.getItemId());
                        file.setObjectId(vo.getObjectId());

                        if (presenter != null) {
                            // Mentioned user ids are resolved from the to-do text against the
                            // mention adapter's full list, not its filtered view.
                            presenter.createTodo(todoName,
                                    MentionedPeopleUtil.getMentionedUserIds(todoName,
                                            mentionAdapter.getOriginalValues()),
                                    file);
                        }
                    } else if (v instanceof BinderPageVO) {
                        EntityVO vo = (BinderPageVO) v;
                        BinderPage page = new BinderPage();
                        page.setId(vo.getItemId());
                        page.setObjectId(vo.getObjectId());

                        if (presenter != null) {
                            presenter.createTodo(todoName,
                                    MentionedPeopleUtil.getMentionedUserIds(todoName,
                                            mentionAdapter.getOriginalValues()),
                                    page);
                        }
                    }
                }
            }
        } else if ("enter_password_dlg".equals(tag)) {
            EditText textView =
                    (EditText) dialog.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), textView);

            String password = textView.getText().toString();

            Object v = Parcels.unwrap(dialog.getArguments().getParcelable("entity"));
            BinderFile file = null;
            if (v instanceof BinderFileVO) {
                file = ((BinderFileVO) v).toBinderFile();
            }
            // A non-empty password is validated by the presenter; an empty one reopens the
            // password prompt.
            if (!TextUtils.isEmpty(password)) {
                if (presenter != null) {
                    presenter.validatePassword(file, password);
                }
            } else {
                onEnterPassword(file);
            }
        }
    }

    @Override
    public boolean showFileDeleteDialog() {
        // Returns false and clears the flag when the deletion was the user's own. Otherwise at
        // most one alert is created, and its dismissal closes the viewer through onDismiss; the
        // return value is true in both of those cases.
        if (fileDeleteInProgress) {
            fileDeleteInProgress = false;
            return false;
        }
        if (fileDeletedDialog == null) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(ApplicationDelegate.getString(
                    R.string.This_file_has_been_deleted_its_not_available_anymore));
            builder.setPositiveButton(ApplicationDelegate.getString(R.string.OK), this);
            builder.setOnDismissListener(this);
            fileDeletedDialog = builder.create();
            super.showDialog(fileDeletedDialog, "delete_file_alert_dlg");
        }
        return true;
    }

    @Override
    public void onDismiss(AlertDialogFragment dialog) {
        // Clearing the reference lets a later deletion show the alert again; the file is gone, so
        // the viewer closes.
        if ("delete_file_alert_dlg".equals(dialog.getTag())) {
            fileDeletedDialog = null;
            closeView();
        }
    }

    @Override public void notifyFileUpdated(BinderFile file) {
        // Passed to the primary page so it can redraw the updated file; ignored when no page is
        // showing.
        PageFragment fragment = getPrimaryFragment();
        if (fragment != null) {
            fragment.notifyFileUpdated(file);
        }
    }

    @Override public void showSignOptionMenu() {
        // Offers Select Signer (112) and Sign Now (113). Phones with the action-sheet flag get a
        // bottom sheet; otherwise a popup is anchored to the sign button and the panel is kept
        // visible while it is open.
        actionPanel.hideMainToolbarIfShown();
        if (!AndroidUtils.isTablet(ApplicationDelegate.getContext())
                && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {

            Context context = getContext();
            FragmentManager fragmentManager = getFragmentManager();
            ArrayList<ActionItem> otherButtons = new ArrayList<ActionItem>();
            String cancelLabel = ApplicationDelegate.getString(R.string.Cancel);

            PagerDialogListener listener = new PagerDialogListener(PagerFragmentImpl.this);

            ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
            menuItems.add(new ActionItem(112, R.string.Select_Signer));
            menuItems.add(new ActionItem(113, R.string.Sign_Now));
            otherButtons.addAll(menuItems);

            String name = ActionSheetFragment.class.getName();
            Bundle bundle = new Bundle();
            bundle.putString("cancel_button_title", cancelLabel);
            bundle.putParcelableArrayList("other_buttons", otherButtons);
            bundle.putBoolean("cancelable_ontouchoutside", true);
            ActionSheetFragment sheet = (ActionSheetFragment) Fragment.instantiate(context, name, bundle);
            sheet.listener = listener;
            // The sheet is added only when its dismissing field is true; otherwise the method
            // returns without showing anything.
            if (!sheet.dismissing) {
                return;
            }
            sheet.dismissing = false;
            a_2 record = FragmentHelper.newBackStackRecord(fragmentManager, fragmentManager);
            record.doAddOp(0, sheet, "action_sheet", 1);
            record.addToBackStack(null);
            record.l(true, true);
            return;
        }

        PopupMenu popup = new PopupMenu(getContext(), actionPanel.getSignButton());
        popup.getMenu().add(Menu.NONE, 112, Menu.NONE, R.string.Select_Signer);
        popup.getMenu().add(Menu.NONE, 113, Menu.NONE, R.string.Sign_Now);

        popup.setOnMenuItemClickListener(new SignOptionMenuClickListener(this));

        PageDetailActionPanel panel = actionPanel;
        panel.handler.removeMessages(1);
        panel.showMainPanel();

        popup.show();
    }

    @Override
    public void showBinderMemberPrivileges() {
        // Privilege changes refresh the panel buttons and, while a signature file is loaded, the
        // sign action bar too.
        updateActionPanelState(getCurrentPage());

        // update privileges can also affect UI for sign
        if ((presenter != null) && (presenter.signatureFile != null)) {
            updateSignActionPanel(presenter.signatureFile);
        }
    }

    /**
     * Recomputes which panel controls are enabled for the entity. With no entity, annotation,
     * comments, recording and bookmark are all turned off. In sign stage 3, with a signature file,
     * only comments can stay on, and the method returns early. Otherwise comments, annotation,
     * laser and recording each depend on privileges, chat config, flags, whether the file is
     * converting and whether the folder has type 20.
     */
    public final void updateActionPanelState(EntityBase entity) {
        if (actionPanel == null) {
            return;
        }
        BinderMemberPrivileges p = presenter != null ?
                presenter.getBinderMemberPrivileges() : null;
        if (entity == null) {
            actionPanel.showPageAnnotationButton(false, false);
            actionPanel.showCommentsPanel(false);
            actionPanel.setRecordButtonEnabled(false);
            actionPanel.setBookmarkEnabled(false);

            return;
        }
        if (presenter != null) {
            // The bookmark state is checked for the active entity, which may be the signature file
            // rather than the entity passed in.
            presenter.checkBookmarkFlag(getActiveEntity());
        }

        boolean isBinderFile = entity instanceof BinderFile;
        BinderFolder parent = null;
        if (isBinderFile) {
            parent = ((BinderFile) entity).getParent();
        } else if (entity instanceof BinderPage) {
            BinderFile file = ((BinderPage) entity).getFile();
            if (file != null) {
                parent = file.getParent();
            }
        }
        boolean showLaser = true;
        boolean inSignFolder = parent != null && parent.getType() == 20;
        // Comments are allowed unless a chat config exists and turns page comments off.
        boolean hasCommentsPrivilege = !(chatConfig != null && !chatConfig.isPageCommentEnabled());
        // The regular branch applies only when neither the entity nor the presenter holds a
        // signature file; it sets the bookmark by flag and the sign button exactly as
        // onPageSelected does.
        if (!(entity instanceof SignatureFile) && presenter.signatureFile == null) {
            actionPanel.setBookmarkEnabled(Flaggr.getInstance().isEnabled(R.bool.enable_bookmark));
            if (AnnotationDataMgr.getInstance().getSignStage() != 3) {
                boolean signAvailable = presenter.isSignSupported(getCurrentPage());
                if (chatConfig != null) {
                    signAvailable = signAvailable && chatConfig.isESignEnabled();
                }
                signAvailable = signAvailable & Flaggr.getInstance().isEnabled(R.bool.enable_signature_button);
                View signButton = actionPanel.signButton;
                if (signButton != null) {
                    signButton.setEnabled(signAvailable);
                }
            }
        } else {
            actionPanel.setBookmarkEnabled(Flaggr.getInstance().isEnabled(R.bool.enable_bookmark));
            if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
                actionPanel.showPageAnnotationButton(false, false);
                // Comments on a signature file also need the enable_comment_on_sign_file flag and
                // the member's canCommentFile privilege.
                if (hasCommentsPrivilege && Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_sign_file)) {
                    actionPanel.showCommentsPanel(p != null && p.canCommentFile());
                } else {
                    actionPanel.showCommentsPanel(false);
                }
                actionPanel.setRecordButtonEnabled(false);
                View signButton = actionPanel.signButton;
                if (signButton != null) {
                    signButton.setEnabled(false);
                }
                return;
            }
        }

        // A file whose resource is still converting gets neither comments nor bookmark; otherwise
        // comments depend on the privilege and on not being in a type-20 folder.
        if (isBinderFile && ((BinderFile) entity).isResourceConverting()) {
            actionPanel.showCommentsPanel(false);
            actionPanel.setBookmarkEnabled(false);
        } else {
            actionPanel.showCommentsPanel(hasCommentsPrivilege && !inSignFolder);
        }

        boolean isPage = entity instanceof BinderPage;
        boolean showAnnotation;
        if (isPage) {
            BinderPage page = (BinderPage) entity;
            // Annotation needs member privileges, a page that supports annotation and, with a chat
            // config, its switch. It is never offered in a type-20 folder. The laser is also off
            // there and on pages where it is unavailable.
            boolean canAnnotate = p != null && BinderPageUtil.isAnnotationAvailable(page) && p.canAnnotate();
            if (chatConfig != null) {
                canAnnotate = chatConfig.isAnnotationEnabled() && canAnnotate;
            }
            showAnnotation = !inSignFolder && canAnnotate;
            if (inSignFolder || !BinderPageUtil.isLaserAvailable(page)) {
                showLaser = false;
            }
        } else {
            showAnnotation = false;
            showLaser = false;
        }
        actionPanel.showPageAnnotationButton(showAnnotation, showLaser);

        // While recording, the record button is left as it is; otherwise the chat config's clip
        // switch decides, or isReadOnlyAccess() when there is no config.
        if (!actionPanel.isRecording) {
            boolean enableClip = isReadOnlyAccess();
            actionPanel.setRecordButtonEnabled(chatConfig != null ? chatConfig.isFileClipEnabled() : enableClip);
        }

        // If the new page cannot be annotated, an open annotation panel is closed so no tools
        // remain for it.
        if (isPage && !BinderPageUtil.isAnnotationAvailable((BinderPage) entity) && actionPanel.annotationActive) {
            actionPanel.hideAnnotationPanel();
        }

        // The record button is turned off for pages or files the presenter cannot clip, judging a
        // file by its first page, and for any type-20 folder. For example, a page in such a folder
        // ends with comments, annotation, laser and record all off.
        if (isPage) {
            if (!presenter.isClipSupported((BinderPage) entity) || inSignFolder) {
                actionPanel.setRecordButtonEnabled(false);
            }
        } else if (isBinderFile) {
            if (!presenter.isClipSupported(((BinderFile) entity).getFirstPage()) || inSignFolder) {
                actionPanel.setRecordButtonEnabled(false);
            }
            // Files get comments only with the enable_comment_on_non_preview_file flag and outside
            // type-20 folders.
            boolean enableCommentOnNonPreviewFile = Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_non_preview_file);
            if (!enableCommentOnNonPreviewFile || inSignFolder) {
                actionPanel.showCommentsPanel(false);
                Log.w(TAG, "checkButtons: <enable_comment_on_non_preview_file> flag is disabled!");
            }
        }
    }

    @Override public void showGenericError() {
        Toast.makeText(getContext(),
                       R.string.Something_went_wrong_Please_try_again,
                       Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void setBookmarkActivated(boolean activated) {
        // Skipped once the fragment is detached or the panel is gone.
        if (getActivity() != null && actionPanel != null) {
            actionPanel.setBookmarkActivated(activated);
        }
    }

    public void onWebPageEditStarted(final BinderPage page) {
        if (presenter != null && page != null) {
            presenter.editWebNote(page);
        }
    }

    @Override
    public void onWebPageEditStarted() {
        if (presenter != null) {
            EntityBase currentPage = getCurrentPage();
            if (currentPage instanceof BinderPage) {
                presenter.editWebNote((BinderPage) currentPage);
            }
        }
    }

    @Override
    public void openWebEditor(BinderPage page, String content) {
        if (presenter != null) {
            presenter.lockWebEditor(page, content, true);
        }
    }

    @Override
    public void onLockWebEditorFailed(int errorCode, String errorMessage) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.Another_user_is_editing_this_note));
        builder.setPositiveButton(R.string.Yes, this);
        builder.show(getFragmentManager(), "open_webeditor_confirm");
    }

    @Override
    public void onLockWebEditorSuccess(BinderPage page, String content) {
        EntityVO vo = new BinderPageVO();
        vo.setItemId(page.getId());
        vo.setObjectId(page.getObjectId());
        FragmentActivity activity = getActivity();
        String pageName = BinderPageUtil.getPageName(getCurrentPage());
        int[] editorTools = WEditorFragment.toolbarButtonIds;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "com.belrazo.action.UPDATE_WEB_NOTE");
        bundle.putString("title", pageName);
        bundle.putString("action_content", content);
        bundle.putParcelable("entity", Parcels.wrap(vo));
        UIDevice.showAdaptiveUIForResult(activity, this, 102, Navigator.getActivity(10),
                WEditorFragment.class.getName(), bundle, "WEditorFragment");
    }

    @Override
    public void refreshTitle() {
        updateTitle(getCurrentPage());
    }

    @Override
    public void doneAssignFieldsConfirmed() {
        // Finishes assignment on the page, tells the presenter, and releases the rotation lock set
        // by startAssignFields.
        if (!AndroidUtils.checkNetwork(getContext())) return;
        getPrimaryFragment().doneAssignFields();
        presenter.doneAssignField();
        setRotationLocked(false);
    }

    @Override
    public void onAssignFieldDone() {
        if (!AndroidUtils.checkNetwork(getContext())) return;

        if (getPrimaryFragment().isElementSelected()) {
            showProgress();
            getPrimaryFragment().doneSelectedElement(new AssignFieldCallback(this));
        } else {
            List list = this.presenter.getAssigneeList();
            if (list != null) {
                if (list.size() <= 1) {
                    confirmAssignFieldDone();
                } else {
                    FragmentManager fm = getChildFragmentManager();
                    SigneeReorderFragment fragment = new SigneeReorderFragment();
                    fragment.signees = list;
                    fragment.reorderListener = new SigneeReorderListener(this);
                    fragment.show(fm, "signee_reorder_dialog");
                }
            }
        }
    }

    public void confirmAssignFieldDone() {
        // Confirm goes to AssignFieldsConfirmListener, which ends at doneAssignFieldsConfirmed.
        if (!AndroidUtils.checkNetwork(getContext())) return;

        MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(),
                                        getString(R.string.Do_you_want_to_confirm),
                                        getString(R.string.You_will_not_be_able_to_make_changes_later),
                                        R.string.Confirm,
                                        R.string.Cancel,
                new AssignFieldsConfirmListener(this));
    }

    @Override
    public void onAssignFieldCancel() {
        MXAlertDialog.showConfirmDialog(
                ApplicationDelegate.getContext(),
                null,
                getString(R.string.Do_you_want_to_leave)
                        + " "
                        + getString(R.string.You_will_lose_all_the_changes_made_to_this_document),
                R.string.Leave,
                R.string.Cancel,
                new DeleteSignFileListener(this));
    }

    @Override public void onSignButtonPressed() {
        // Tells the presenter whether the current page already has annotations when starting to
        // sign.
        boolean hasAnnotation = presenter.hasAnnotationOnFile(getCurrentPage());
        if (!hasAnnotation) {
            presenter.startSignWithAnnotation(getCurrentPage(), false);
        } else {
            presenter.startSignWithAnnotation(getCurrentPage(), true);
        }
    }

    @Override
    public void onNextSign() {
        // When the button reads Finish, this is the last step and it submits instead of moving on.
        if (getString(R.string.Finish).equals(actionPanel.getNextSignButtonText())) {
            onSignConfirm();
            return;
        }

        PageFragment page = getPrimaryFragment();

        if (page != null) {
            String currentElement = page.getCurrentElementId();
            BinderSignatureElement element = presenter.getNextSignElement(currentElement);

            // The next element comes from the presenter relative to the selected element's id;
            // with none left, nothing happens. On the same page the element is selected at once;
            // on another page the pager jumps first and the selection is posted so it runs after
            // the page switch.
            if (element != null) {
                EntityBase targetPage = presenter.getPageByElement(element);
                if (targetPage.equals(getCurrentPage())) {
                    getPrimaryFragment().doneSelectedElement();
                    getPrimaryFragment().selectElementById(element.getId());
                } else {
                    getPrimaryFragment().doneSelectedElement();
                    pager.jumpTo(targetPage);
                    mainHandler.post(new SelectSignElementRunnable(this, element));
                }
            }
        }
    }

    @Override
    public void onPrevSign() {
        PageFragment page = getPrimaryFragment();

        if (page != null) {
            String currentElement = page.getCurrentElementId();
            BinderSignatureElement element = presenter.getPrevSignElement(currentElement);

            if (element != null) {
                // Same as onNextSign, moving backwards; a null result leaves the selection as it
                // is.
                EntityBase targetPage = presenter.getPageByElement(element);
                if (targetPage.equals(getCurrentPage())) {
                    getPrimaryFragment().doneSelectedElement();
                    getPrimaryFragment().selectElementById(element.getId());
                } else {
                    getPrimaryFragment().doneSelectedElement();
                    pager.jumpTo(targetPage);
                    mainHandler.post(new SelectSignElementRunnable(this, element));
                }
            }
        }
    }

    @Override
    public void onNextPage() {
        // Ignored while a switch is in flight. For example, with 5 pages the move is refused on
        // page index 4 and only logged. The selected element is finished before the move.
        if (pageSwitching) {
            return;
        }
        if (pagerAdapter != null && pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
            pageSwitching = true;
            PageFragment fragment = getPrimaryFragment();
            if (fragment != null) {
                fragment.doneSelectedElement();
            }
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            return;
        }
        Log.e(TAG, "onNextPage: No next page available");
    }

    @Override
    public void onPrevPage() {
        if (pageSwitching) {
            return;
        }
        // Page index 0 has no previous page; the move is refused and only logged.
        if (pager.getCurrentItem() > 0) {
            pageSwitching = true;
            PageFragment fragment = getPrimaryFragment();
            if (fragment != null) {
                fragment.doneSelectedElement();
            }
            pager.setCurrentItem(pager.getCurrentItem() - 1);
            return;
        }
        Log.w(TAG, "onPrevPage: No prev page available");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Thumbnail positions match pager positions one to one, so the pager jumps straight there
        // without animation.
        if (pager != null) {
            pager.setCurrentItem(position, false);
        }
    }

    @Override
    public boolean onPreResumeRec() {
        // Any live meeting blocks resuming, while starting a recording is blocked only when
        // meeting audio is running.
        if (LiveMeetManager.isMeetInProgress()) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                    ApplicationDelegate.getString(R.string.Concurrent_Audio_Device),
                    null);
            return false;
        }
        return true;
    }

    public final void startFullScreenCameraIfPermitted() {
        // CAMERA is requested with code 110; the grant re-enters this method, which then uses the
        // stored cameraFacing and fullScreenCameraMode.
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                new String[] {Manifest.permission.CAMERA}, 110)) {
            Log.i(TAG, "startFullscreenCamera: request CAMERA permission.");
            return;
        }

        Log.i(TAG, "startFullscreenCamera: CAMERA permission is granted.");
        if (fullScreenCameraMode) {
            startFullScreenCamera(cameraFacing);
        } else {
            startFloatingCamera(cameraFacing);
        }
    }

    /**
     * Nothing happens without a panel. The camera view is passed to the clip client so an active
     * recording picks it up, and an open annotation panel is closed. If starting fails, clip mode
     * finishes the activity; otherwise the failure is ignored.
     */
    public final void startFullScreenCamera(int cameraFacing) {
        Log.i(TAG, "startFullScreenCamera");
        if (actionPanel == null) {
            return;
        }

        try {
            actionPanel.startFullscreenCamera(cameraFacing);
            fullScreenCameraView = actionPanel.getCameraView();
            if (clipClient != null) {
                clipClient.setCameraView(fullScreenCameraView);
            }

            // Hide annotation panel if required.
            if (actionPanel.annotationActive) {
                actionPanel.hideAnnotationPanel();
            }
        } catch (Exception e) {
            if (isClipMode()) {
                getActivity().finish();
            }
        }
    }

    /**
     * The camera view and the clip client's reference are cleared even when there is no panel or
     * stopping throws.
     */
    public final void stopFullScreenCamera() {
        Log.i(TAG, "stopFullScreenCamera");
        if (actionPanel != null) {
            try {
                actionPanel.stopFullscreenCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fullScreenCameraView = null;
        if (clipClient != null) {
            clipClient.setCameraView(null);
        }
    }

    public final void startFloatingCamera(int cameraFacing) { //with permission granted.
        Log.i(TAG, "startFloatingCamera: cameraId={}", cameraFacing);
        // Without the overlay permission, the system settings page for this package opens with
        // code 109, and onActivityResult starts the camera if permission was granted.
        if (!Settings.canDrawOverlays(getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getContext().getPackageName()));
            super.startActivityForResult(intent, 109);
            return;
        }

        Context context = getContext();
        if (context != null) {
            // The service gets the camera id and the status bar height, and the connection is
            // created only if none exists, so repeated starts reuse it until stopFloatingCamera
            // clears it.
            Intent intent = new Intent(getContext(), FloatingWindowService.class);
            if (floatingCameraConnection == null)
                floatingCameraConnection = new FloatingWindowServiceConnection(this);
            intent.putExtra("cameraId", cameraFacing);
            intent.putExtra("statusBarHeight", UIDevice.getStatusBarHeight(getActivity()));
            context.bindService(intent, floatingCameraConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public final void stopFloatingCamera() {
        // Does nothing until the service has been bound. The camera is stopped and the connection
        // unbound only while a connection exists, and the service is then stopped explicitly.
        if (floatingWindowService == null) {
            Log.w(TAG, "stopFloatingCamera: floating window service is not registered!");
            return;
        }

        Context context = getContext();
        if (context != null) {
            if (floatingCameraConnection != null) {
                floatingWindowService.stopCamera();
                context.unbindService(floatingCameraConnection);
                floatingCameraConnection = null;
            }

            context.stopService(new Intent(context, FloatingWindowService.class));
        }
    }

    /**
     * Handles web note editing (102), full-screen capture consent (129), overlay permission (109)
     * and decline reason (125).
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. For 102 the web editor lock is released with empty content whatever
        // the result, and only an OK update with a data Uri saves the note through a cache file;
        // the page is null when no VO came back.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_WEB_NOTE) {
            if (presenter != null) {
                BinderPage page = null;
                Object bvo = data != null ? Parcels.unwrap(data.getParcelableExtra("entity")) : null;
                if (bvo instanceof BinderPageVO) {
                    EntityVO vo = (BinderPageVO) bvo;
                    page = new BinderPage();
                    page.setId(vo.getItemId());
                    page.setObjectId(vo.getObjectId());
                }
                presenter.lockWebEditor(page, "", false);
                if (resultCode == Activity.RESULT_OK && "com.belrazo.action.UPDATE_WEB_NOTE".equals(data.getAction())) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = FileUriParser.uriToCacheFilepath(getActivity(), uri);
                        presenter.updateWebNote(page, path);
                    }
                }
            }
        } else if (requestCode == 129) { // result for fullscreen clip
            // Declining capture consent releases the rotation lock taken in onPageRecordClick.
            // Without a bound record service, the lock is released and no recording starts even
            // after consent.
            if (resultCode != Activity.RESULT_OK) {
                Log.w(TAG, "REQUEST_CODE_SCREEN_CAPTURE: request declined");
                AndroidUtils.lockScreenRotation(false, getActivity());
                return;
            }

            if (recordService != null) {
                MediaProjectionManager mediaProjectionManager =
                        (MediaProjectionManager) getContext().getSystemService(
                                Context.MEDIA_PROJECTION_SERVICE);
                MediaProjection mediaProjection =
                        mediaProjectionManager.getMediaProjection(resultCode, data);
                recordService.setMediaProject(mediaProjection);
                setRecordingActive(true);
            } else {
                AndroidUtils.lockScreenRotation(false, getActivity());
            }
        } else if (requestCode == 109) { // overlay permission
            // The overlay setting is checked again on return and the panel's floating camera
            // option follows it; when granted the camera starts with the stored facing.
            if (AndroidUtils.isAndroidM()) {
                if (Settings.canDrawOverlays(getContext())) {
                    Log.i(TAG, "REQUEST_CODE_OVERLAY_PERMISSION is granted!");
                    actionPanel.setFloatingCameraEnabled(true);
                    startFloatingCamera(cameraFacing);
                } else {
                    Log.w(TAG, "REQUEST_CODE_OVERLAY_PERMISSION, not granted!!");
                    actionPanel.setFloatingCameraEnabled(false);
                }
            }
        } else if (requestCode == 125) { // decline sign
            // Only an OK result carries a reason, which goes to declineSign with the loaded
            // signature file.
            if (resultCode == Activity.RESULT_OK) {
                String reason = data.getStringExtra("KEY_DECLINE_REASON");
                if (presenter != null) {
                    presenter.declineSign(presenter.signatureFile, reason);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binder field from PageViewFragment must be set when this runs, because the presenter
        // and the chat controller lookup both use it right after super.onCreate.
        super.onCreate(savedInstanceState);
        recordSupported = true;
        presenter = new BinderPagerPresenter();
        presenter.initialize(binder);
        mentionAdapter = new ParticipantListAdapter2(getActivity(), new ArrayList<>());
        ChatControllerImpl ctrl = (ChatControllerImpl) ActionListenerManager.getInstance()
                .getObject(binder.getUserBinder().getBinderId(), "ChatController");
        chatController = ctrl;
        if (ctrl != null) {
            chatConfig = ctrl.getChatConfig();
        }
        // After recreation with a page open and a sign stage still set in the shared data, the
        // sign UI is restored on a later loop turn.
        if (savedInstanceState != null && openedPage != null
                && AnnotationDataMgr.getInstance().getSignStage() != 0) {
            mainHandler.post(new RestoreSignStageRunnable(this));
        }
        Bundle args = getArguments();
        if (args != null) {
            forceRead = args.getBoolean("force_read", false);
            showGroupIndicator = args.getBoolean("show_group_indicator", false);
            backToForceReadList = args.getBoolean("back_to_force_read_list", false);
            String stepId = args.getString("step_id");
            // A transaction step is built only when "step_id" is present, with the binder id as
            // object id; updateActionButtons reads its actions.
            if (!com.belrazo.isdk.util.TextUtils.isEmpty(stepId)) {
                transactionStep = new BinderTransaction.Step();
                transactionStep.setObjectId(binder.getUserBinder().getBinderId());
                transactionStep.setId(stepId);
            }
            if (pagerVO != null) {
                pagerVO.setOpenedFileOnly(backToForceReadList);
            }
        }
        // Opening inside a type-20 folder treats the view like force-read: onViewCreated hides the
        // action panel and shows the outer title bar.
        if (folder != null && folder.getType() == 20) {
            inSignFolder = true;
        }
        if (Flaggr.getInstance().isEnabled(R.bool.enable_native_pdf)) {
            pdfReader = new BartekscPdfReader(requireContext());
        }
    }

    @Override
    public Bitmap onCreateVideoWatermark(Bitmap frame) {
        boolean disabled = Flaggr.getInstance().isEnabled(R.bool.disable_watermark_branding);
        Bitmap watermarked = null;
        if (disabled) {
            return null;
        }
        Bitmap logo;
        try {
            if (!Branding.getInstance().hasClipWatermark()) {
                return null;
            }
            if (!Branding.getInstance().hasClipWatermarkImage()) {
                logo = BitmapFactory.decodeResource(ApplicationDelegate.getContext().getResources(),
                        R.drawable.recording_videobackground_logo);
            } else {
                String clipWatermarkImagePath = Branding.getInstance().getClipWatermarkImagePath();
                if (!TextUtils.isEmpty(clipWatermarkImagePath)) {
                    logo = ImageResizer.decodeFile(clipWatermarkImagePath, 320, 520);
                } else {
                    logo = null;
                }
            }
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "onCreateVideoWatermark()", e);
            logo = null;
        }
        try {
            watermarked = ImageUtil.createWatermark(frame, logo);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "onCreateVideoWatermark()", e);
        }
        ImageRecycler.recycle(logo);
        return watermarked;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Inflates and configures the action panel, wires the outer force-read bar, and then hands
        // the view to the presenter. Without isReadOnlyAccess() annotation, recording and comments
        // start disabled; otherwise the chat config's clip switch sets recording, or enables it
        // when there is no config.
        super.onViewCreated(view, savedInstanceState);

        commentsView = view.findViewById(R.id.layout_comments_layout);

        ViewStub stub = (ViewStub) view.findViewById(R.id.MX_ActionPanel_Stub);
        stub.setLayoutResource(R.layout.page_detail_action_panel);
        PageDetailActionPanel panel = (PageDetailActionPanel) stub.inflate().findViewById(R.id.MX_PageDetail_ActionPanel);

        if (!isReadOnlyAccess()) {
            panel.showPageAnnotationButton(false, false);
            panel.setRecordButtonEnabled(false);
            panel.showCommentsPanel(false);
        } else {
            boolean enableClip = isReadOnlyAccess();
            panel.setRecordButtonEnabled(chatConfig != null ? chatConfig.isFileClipEnabled() : enableClip);
        }
        this.actionPanel = panel;

        panel.setOnActionPanelEventListener(this);
        actionPanel.setCallback(this);

        // Default pen, highlight and arrow sizes and colours are set before any tool is used; the
        // colours are entries 3 and 6 of AnnotationDataMgr.COLORS.
        actionPanel.setDefaultPenSize(4);
        actionPanel.setDefaultPenColor(AnnotationDataMgr.COLORS[3]);
        actionPanel.setDefaultHighlightSize(9);
        actionPanel.setDefaultHighlightColor(AnnotationDataMgr.COLORS[6]);
        actionPanel.setDefaultArrowSize(9);
        actionPanel.setDefaultArrowColor(AnnotationDataMgr.COLORS[6]);
        actionPanel.setOnRecordStatusListener(this);

        initEmojiconAutoMentionedTextView();

        actionPanel.setVideoClipEnabled(recordSupported);

        // The chat config's tool mask narrows the panel's active tools, and its annotation switch
        // shows or hides the annotation button.
        if (chatConfig != null) {
            PageDetailActionPanel toolsPanel = actionPanel;
            toolsPanel.toolMask = chatConfig.getAnnotationToolsConfig();
            toolsPanel.setToolList(toolsPanel.filterTools(toolsPanel.activeTools));
            actionPanel.showPageAnnotationButton(chatConfig.isAnnotationEnabled(), false);
        }

        int currentIndex = 0;
        if (pager != null) {
            currentIndex = pager.getCurrentItem();
        }

        extraTitleBar = view.findViewById(R.id.outer_extra_titlebar);
        closeButton = (TextView) view.findViewById(R.id.outer_page_detail_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        titleView = (TextView) view.findViewById(R.id.outer_txt_page_title);

        leftArrow = (ImageView) view.findViewById(R.id.outer_left_arrow);
        if (leftArrow != null) {
            leftArrow.setOnClickListener(this);
        }
        rightArrow = (ImageView) view.findViewById(R.id.outer_right_arrow);
        if (rightArrow != null) {
            rightArrow.setOnClickListener(this);
        }

        paginationView = (PaginationView) view.findViewById(R.id.outer_pagination_view);
        paginationView.setOnClickListener(this);

        actionButton1 = (TransactionButton) view.findViewById(R.id.outer_btn_action_1);
        actionButton2 = (TransactionButton) view.findViewById(R.id.outer_btn_action_2);
        actionButton3 = (TransactionButton) view.findViewById(R.id.outer_btn_action_3);
        pageIndexTitle = (TextView) view.findViewById(R.id.outer_page_index_title);
        pagerButtons = view.findViewById(R.id.outer_layout_pager_buttons);
        transactionCheckboxStrip = view.findViewById(R.id.outer_transaction_checkbox_strip);
        transactionCheckbox = (CheckBox) view.findViewById(R.id.outer_transaction_checkbox);

        updateActionButtons(transactionStep, true);

        // Force-read or a type-20 folder hides the action panel and shows the outer bar with close
        // button, title, arrows and pagination; the pager buttons and page index title also need
        // forceRead itself.
        boolean forceReadOn = forceRead || inSignFolder;
        if (actionPanel != null) {
            actionPanel.setVisibility(forceReadOn ? View.GONE : View.VISIBLE);
        }

        if (extraTitleBar != null) {
            extraTitleBar.setVisibility(forceReadOn ? View.VISIBLE : View.GONE);
        }
        if (closeButton != null) {
            closeButton.setVisibility(forceReadOn ? View.VISIBLE : View.GONE);
        }
        if (titleView != null) {
            titleView.setVisibility(forceReadOn ? View.VISIBLE : View.GONE);
        }
        if (leftArrow != null) {
            leftArrow.setVisibility(forceReadOn ? View.VISIBLE : View.GONE);
        }
        if (rightArrow != null) {
            rightArrow.setVisibility(forceReadOn ? View.VISIBLE : View.GONE);
        }
        if (paginationView != null) {
            paginationView.setVisibility(forceReadOn ? View.VISIBLE : View.GONE);
            ImageView indicator = paginationView.pagesIcon;
            if (indicator != null) {
                indicator.setVisibility(showGroupIndicator ? View.VISIBLE : View.GONE);
            }
            View divider = paginationView.separator;
            if (divider != null) {
                divider.setVisibility(showGroupIndicator ? View.VISIBLE : View.GONE);
            }
        }
        if (pagerButtons != null) {
            pagerButtons.setVisibility(forceReadOn && forceRead ? View.VISIBLE : View.GONE);
        }
        if (pageIndexTitle != null) {
            pageIndexTitle.setVisibility(!forceReadOn || !forceRead ? View.GONE : View.VISIBLE);
        }

        // The presenter gets this view only after every widget above exists, since its callbacks
        // may update them.
        if (presenter != null) {
            presenter.onViewCreate(this);
        }

        //close action sheet
        Fragment fragment = getFragmentManager().findFragmentByTag("action_sheet");
        // A sheet left from before recreation is removed after pending transactions are executed,
        // so it is not shown again for a menu that no longer exists.
        if (fragment instanceof ActionSheetFragment) {
            Fragment sheetFragment = fragment;
            sheetFragment.getFragmentManager().executePendingTransactions();
            FragmentManager fm = sheetFragment.getFragmentManager();
            a_2 record = new a_2(fm);
            record.e(sheetFragment);
            record.k();
        }

        // onDestroyView removes this listener again before the view is destroyed.
        pagerAdapter.setOnPrimaryItemChangedListener(new PrimaryItemChangeListener(this));
    }

    /**
     * Sets the page counter, the prev/next buttons and, in force-read, the outer bar and document
     * buttons. In sign stage 0 a page is counted within its own file; in other stages the
     * adapter-wide position and count are used. A total other than 1 shows the pagination icon and
     * divider.
     */
    public final void updatePaginationUi() {
        int currentIndex = pager.getCurrentItem();
        int totalIndex = pagerAdapter.getCount();

        //show document page
        if (AnnotationDataMgr.getInstance().getSignStage() == 0) {
            EntityBase entity = pagerAdapter.getPage(currentIndex);
            if (entity instanceof BinderPage) {
                BinderFile file = ((BinderPage) entity).getFile();
                // For example, with files A (3 pages) and B (2 pages) in the adapter and the pager
                // on adapter index 4, indexOf gives 1 and the total is 2, so pageNumber becomes 2
                // of 2.
                if (file != null && file.getPageCount() > 0) {
                    currentIndex = file.getPages().indexOf(entity);
                    totalIndex = file.getPageCount();
                }
                actionPanel.showPaginationView(true);
            } else {
                actionPanel.showPaginationView(false);
            }
        }

        int pageNumber = currentIndex + 1;
        String pageText =
                ApplicationDelegate.getString(R.string.page_index_of_page_number, pageNumber, totalIndex);
        boolean pagination = (totalIndex != 1);

        PaginationView panelPagination = actionPanel.paginationView;
        if (panelPagination != null) {
            panelPagination.setText(pageText);
            ImageView indicator = panelPagination.pagesIcon;
            if (indicator != null) {
                indicator.setVisibility(pagination ? View.VISIBLE : View.GONE);
            }
            View divider = panelPagination.separator;
            if (divider != null) {
                divider.setVisibility(pagination ? View.VISIBLE : View.GONE);
            }
        }

        if (actionPanel.prevPageButton != null) {
            actionPanel.prevPageButton.setVisibility(currentIndex > 0 ? View.VISIBLE : View.GONE);
        }
        if (actionPanel.nextPageButton != null) {
            actionPanel.nextPageButton.setVisibility(
                    currentIndex < (totalIndex - 1) ? View.VISIBLE : View.GONE);
        }

        if (forceRead || inSignFolder) {
            int pageCount = pagerAdapter.getCount();
            int currentPageIndex = pager.getCurrentItem();
            List<BinderFile> realFiles = new ArrayList<BinderFile>();
            List<EntityBase> pages = getPages();
            // Each file is taken once and its page count skipped. For A (3) and B (2) the loop
            // visits i=0 and i=3 and ends at 5, giving [A, B]. A file without pages still advances
            // by one.
            for (int i = 0; i < pages.size(); ) {
                BinderFile f = PageViewFragment.resolveFile(pages.get(i));
                if (f != null) {
                    realFiles.add(f);
                    int offset = f.getPageCount() > 0 ? f.getPageCount() : 1;
                    i += offset;
                } else {
                    i++;
                }
            }
            EntityBase page = PageViewFragment.resolveFile(getCurrentPage());
            if (page != null) {
                int size = realFiles.size();
                // docCount is the 1-based position of the current file among realFiles; it stays 1
                // when the file is not found.
                int docCount = 1;
                for (int i = 0; i < size; ++i) {
                    if (page.equals(realFiles.get(i))) {
                        docCount = i + 1;
                        break;
                    }
                }
                if (paginationView != null) {
                    paginationView.setVisibility(
                            totalIndex == 1 ? View.INVISIBLE : View.VISIBLE);
                    paginationView.setText(ApplicationDelegate.getString(R.string.page_index_of_page_number,
                            pageNumber, totalIndex));
                }

                if (leftArrow != null) {
                    leftArrow.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
                }

                if (rightArrow != null) {
                    rightArrow.setVisibility(pageNumber != totalIndex
                            ? View.VISIBLE
                            : View.INVISIBLE);
                }

                // set page group visibility
                boolean isLastPage = (currentPageIndex + 1 == pageCount);
                // The pager buttons appear only on the adapter's last page, and only in force-read
                // mode.
                pagerButtons.setVisibility(isLastPage && forceRead ? View.VISIBLE : View.GONE);

                if (actionButton3 != null) {
                    View.OnClickListener listener;
                    String title;
                    int visibility;

                    // On B's first page pageNumber is 1 and the total is 2, so Next does not
                    // apply. currentIndex is 0 and docCount 2 > 1, so the button shows Previous.
                    // On A's last page, pageNumber 3 equals the total and docCount 1 < 2, so it
                    // shows Next. On B's last page it is hidden.
                    if (pageNumber == totalIndex && docCount < size) {
                        listener = new NextPageClickListener(this);
                        title = "Next";
                        visibility = View.VISIBLE;
                    } else if (currentIndex != 0 || docCount <= 1) {
                        listener = null;
                        title = null;
                        visibility = View.GONE;
                    } else {
                        listener = new PrevPageClickListener(this);
                        title = "Previous";
                        visibility = View.VISIBLE;
                    }

                    if (!TextUtils.isEmpty(title)) {
                        actionButton3.setText(title);
                    }

                    actionButton3.setVisibility(visibility);

                    if (listener != null) {
                        actionButton3.setOnClickListener(listener);
                    }
                }

                if (pageIndexTitle != null) {
                    pageIndexTitle.setVisibility(!forceRead ? View.GONE : View.VISIBLE);
                    pageIndexTitle.setText(getString(R.string.Viewing_Document, docCount, size));
                }
            }
        }
    }

    @Override
    public void onDownloadRequested(String url, String mimeType, String filename, long contentLength,
            String userAgent, String contentDisposition) {
        // The URL and MIME type are passed to DownloadUtils and only the result is logged.
        boolean ret = DownloadUtils.download(getContext(), url, mimeType);
        Log.i(TAG, "onDownloadRequested: ret={}", ret);
    }

    @Override
    public void onRequestDownloadUrlFailed(int errorCode, String errorMessage) {
    }

    @Override
    public void onRequestDownloadUrlSuccess(String url, String fileName) {
        if (presenter != null) {
            // The download goes to the public Downloads directory; the dialog shows progress and
            // stops the download through DownloadCancelListener.
            DownloadDialogHelper downloadDialog = new DownloadDialogHelper(getActivity(), new DownloadCancelListener(this));
            String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .getAbsolutePath();
            HttpsDownloadUtil.get().download(url, absolutePath, fileName, downloadDialog);
            downloadDialog.showDialog();
        }
    }

    @Override
    public void notifyPagerEmpty() {
        // With no pages left, the viewer closes and resets the shared sign state.
        onPageCloseClick(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In clip mode the clip panel opens straight away; the action panel already exists because
        // onViewCreated has run.
        if (recordSupported && isClipMode()) {
            actionPanel.showClipActionPanel(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The popup, the presenter's view and the primary-item listener are released before
        // super.onDestroyView, so no callback reaches a destroyed view.
        if (signCancelPopup != null && signCancelPopup.isShowing()) {
            signCancelPopup.dismiss();
        }
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        pagerAdapter.setOnPrimaryItemChangedListener(null);
        super.onDestroyView();
    }

    @Override
    public void pickImage() {
        // Skipped while the panel reports pictureSelected.
        if (!actionPanel.pictureSelected) {
            super.pickImage();
        }
    }

    @Override
    public void onPositionChanged(BinderPositionComment comment, float x, float y) {
        if (presenter != null) {
            // A minimal page made of the binder object id and the current page id is enough for
            // the presenter to move the comment to the new coordinates.
            BinderPage page = new BinderPage();
            page.setObjectId(binder.getObjectId());
            page.setId(getCurrentPage().getId());
            presenter.updatePositionComment(page, comment, x, y);
        }
    }

    @Override
    public void onDragChanged(float x, float y) {
        // The Bundle must have been attached by addPositionComment; only x and y are overwritten,
        // so binderId and pageId stay as captured.
        if (positionCommentInput != null) {
            Bundle bundle = (Bundle) positionCommentInput.getTag();
            bundle.putFloat("x", x);
            bundle.putFloat("y", y);
            positionCommentInput.setTag(bundle);
        }
    }

    @Override
    public void doneCreatePositionComments() {
        // Does nothing unless the editor is showing. Clearing the text and hiding the bar and the
        // new-comment markers make the next tap start fresh.
        if (positionCommentsLayout == null
                || positionCommentsLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        actionPanel.showMainPanel();

        positionCommentInput.setText("");
        AndroidUtils.hideSoftKeyboard(getActivity(), positionCommentInput);
        positionCommentsLayout.setVisibility(View.GONE);
        if (getPrimaryFragment().getPageContainer() instanceof ImagePageContainer)
            ((ImagePageContainer) getPrimaryFragment().getPageContainer()).hiddenNewPositionCommets();
    }

    public void initEmojiconAutoMentionedTextView() {
        // Looked up from mRootView and called from onViewCreated, after the root view exists. The
        // input gets its send action, the mention adapter and a mention filter listener.
        positionCommentsLayout = mRootView.findViewById(R.id.layout_position_comments_layout);
        positionCommentInput = (EmojiconAutoMentionedTextView) mRootView.findViewById(R.id.et_input_position);
        positionCommentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
        positionCommentInput.setAdapter(mentionAdapter);
        positionCommentInput.setOnAutoMentionedListener(new AutoMentionFilterListener(this));
        positionCommentInput.addTextChangedListener(new EmptyTextWatcher2());
    }

    public boolean isCommentsViewShowing() {
        // A missing comments view counts as not showing.
        if (commentsView == null) {
            return false;
        }

        return commentsView.getVisibility() == View.VISIBLE;
    }

    public final void openSignFileDetails() {
        // The selected element is completed before leaving, and the signature file VO is attached
        // only while a signature file is loaded.
        getPrimaryFragment().doneSelectedElement();
        Bundle bundle = new Bundle();
        bundle.putString("binder_id", binder.getObjectId());
        if (presenter != null && presenter.signatureFile != null) {
            EntityVO vo = new BinderFileVO();
            vo.setObjectId(presenter.signatureFile.getObjectId());
            vo.setItemId(presenter.signatureFile.getId());
            bundle.putParcelable("BinderFileVO", Parcels.wrap(vo));
        }
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                SignatureFileDetailsFragment.class.getName(), bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Each request code repeats the action that asked for the permission;
        // checkPermissionsResult returning false stops everything.
        if (!checkPermissionsResult(permissions, grantResults)) {
            return;
        }
        switch (requestCode) {
        case 104: // record audio
            setRecordingActive(true);
            break;
        case 110: // camera
            startFullScreenCameraIfPermitted();
            break;
        case 119: // write external storage
            downloadCurrentPage();
            break;
        case 10104: // record audio for clip
            // Any denied entry leaves the clip panel closed.
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "onRequestPermissionsResult, do not show clip action panel: permissions={}, results={}",
                            permissions, grantResults);
                    return;
                }
            }
            actionPanel.showClipActionPanel(false);
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter leaves local mode before cleanup and is then dropped. The record service
        // is unbound only when it actually connected, and both cameras are stopped.
        if (presenter != null) {
            presenter.pageViewInteractor.setLocalMode(false, new SetLocalModeCallback());
            presenter.cleanup();
            presenter = null;
        }
        if (recordService != null) {
            getContext().unbindService(recordServiceConnection);
            recordServiceConnection = null;
        }

        stopFloatingCamera();
        stopFullScreenCamera();

        // The shared sign data is reset here too, because finishing through the outer close button
        // or the system skips onPageCloseClick.
        if (AnnotationDataMgr.getInstance().getSignStage() != 0) {
            AnnotationDataMgr.getInstance().setSignStage(0);
        }
        AnnotationDataMgr.getInstance().setCurrentSignee(null);
        AnnotationDataMgr.getInstance().setAnonymousTmpSvgPath(null);
        AnnotationDataMgr.getInstance().setMySignaturePath(null);
        AnnotationDataMgr.getInstance().setMyInitialPath(null);
        AnnotationDataMgr.getInstance().setAnonymousSign(false);

        ShareDialogManager.getInstance().cancelTasks();

        // Listeners are detached before the client and the panel are dropped, so late callbacks do
        // not reach this fragment.
        if (clipClient != null) {
            clipClient.setOnRecordListener(null);
            clipClient = null;
        }
        if (actionPanel != null) {
            actionPanel.setOnActionPanelEventListener(null);
            actionPanel = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        PageDetailActionPanel panel = actionPanel;
        // Acts only while the clip toolbar is showing. The flags record whether the camera was
        // stopped and whether the recording was paused here, so onResume restores only what this
        // method changed.
        if (((ViewFlipper) panel.mainToolbar).getDisplayedChild() == 1) {
            // stop camera and pause recording while the clip panel is showing
            PageClipController controller = panel.clipCameraController;
            Log.d("PageDetailActionPanel", "onViewPaused...");
            if (controller.cameraOpened) {
                controller.panel.eventListener.onStopCamera();
                controller.cameraStoppedOnPause = true;
            } else {
                controller.cameraStoppedOnPause = false;
            }
            PageDetailActionPanel ownerPanel = controller.panel;
            if (ownerPanel.isRecording && !ownerPanel.recordingPaused) {
                ownerPanel.eventListener.onPauseRec();
                controller.recordPausedOnPause = true;
                return;
            }
            controller.recordPausedOnPause = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume...");
        PageDetailActionPanel panel = actionPanel;
        // The camera reopens on the stored side. It is floating when not in full-screen mode and
        // floating is enabled, otherwise full screen, with the camera id used as an index into
        // VideoCaptureSource.values().
        if (((ViewFlipper) panel.mainToolbar).getDisplayedChild() == 1) {
            // restore camera and recording stopped in onPause
            PageClipController controller = panel.clipCameraController;
            Log.d("PageDetailActionPanel", "onViewResumed...");
            controller.updateControls();
            if (controller.cameraStoppedOnPause) {
                if (!controller.cameraOpened) {
                    int cameraId;
                    if (controller.frontCamera) {
                        cameraId = MXCamerasUtil.getFrontCameraId();
                    } else {
                        cameraId = MXCamerasUtil.getBackCameraId();
                    }
                    if (!controller.fullscreenCamera && controller.floatingCameraEnabled) {
                        controller.panel.eventListener.onStartCamera(
                                CameraCapture.VideoCaptureSource.values()[cameraId]);
                    } else {
                        controller.panel.eventListener.onStartFullScreenCamera(
                                CameraCapture.VideoCaptureSource.values()[cameraId]);
                    }
                }
                controller.cameraStoppedOnPause = false;
            }
            // Recording resumes only if onPreResumeRec allows it and recording is still active;
            // the flag is cleared in any case, so an auto-resume is tried only once.
            if (controller.recordPausedOnPause) {
                if (controller.panel.eventListener.onPreResumeRec()) {
                    PageDetailActionPanel ownerPanel = controller.panel;
                    if (ownerPanel.isRecording) {
                        ownerPanel.eventListener.onResumeRec();
                    }
                }
                controller.recordPausedOnPause = false;
            }
        }
    }

    public void updateActionButtons(BinderTransaction.Step step, boolean enabled) {

        // Fills the force-read transaction buttons from the step's actions. It returns early
        // unless forceRead is set and both a chat controller and a step exist. The first action
        // drives button 1, which always closes through CloseClickListener.
        if (chatController == null || !forceRead || step == null) {
            return;
        }

        final ActionListener<TransactionData> listener = chatController.getOnTransactionButtonClickedListener();
        final JSONArray actions = step.getActions();

        if (actionButton1 != null) {
            if (actions.length() == 0) {
                actionButton1.setVisibility(View.GONE);
            } else {
                JSONObject item1;
                try {
                    if (actions.length() > 0) {
                        item1 = actions.getJSONObject(0);
                    } else {
                        item1 = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    item1 = null;
                }

                String style1 = item1.optString("style");
                String text1 = item1.optString("text");
                if (chatConfig != null && chatConfig.getForceReadBtnsLabelMap() != null) {
                    chatConfig.getForceReadBtnsLabelMap();
                    boolean empty = StringUtils.isEmpty(null);
                    style1 = "#103da6";
                    text1 = !empty ? null : getString(R.string.Cancel);
                }

                actionButton1.setUIStyle(style1);
                actionButton1.setText(text1);
                actionButton1.setTag(item1);
                actionButton1.setEnabled(enabled);

                item1.optString("payload");
                item1.optString("id");
                item1.optBoolean("additional_tc");
                actionButton1.setOnClickListener(new CloseClickListener(this));
            }
        }

        if (actionButton2 != null) {
            // Button 2 needs at least two actions. Its payload JSON gives the confirm text, the
            // transaction language and whether the T&C checkbox is enabled; a payload without
            // "configs" throws and leaves the checkbox off.
            if (actions != null && actions.length() >= 2) {
                JSONObject item2;
                try {
                    if (actions.length() > 0) {
                        item2 = actions.getJSONObject(1);
                    } else {
                        item2 = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    item2 = null;
                }

                String payload = item2.optString("payload");
                String id = item2.optString("id");
                String style2 = item2.optString("style");
                String text2 = item2.optString("text");
                String confirmText = null;
                String confirmLabel = null;
                String locale = null;
                boolean isTcChecked = false;
                if (!StringUtils.isEmpty(payload)) {
                    try {
                        JSONObject p = new JSONObject(payload);
                        confirmText = p.optString("confirm_text");
                        p.optString("cancel_text");
                        confirmLabel = p.optString("confirm_text");
                        locale = p.optString("transaction_language", null);
                        isTcChecked = p.getJSONObject("configs").optBoolean("is_tc_checkbox_enabled");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isTcChecked = false;
                    }
                }
                // With a force-read label map, the confirm text is used as the label when no
                // checkbox is involved, falling back to the map's "Confirm" entry when the label
                // is empty.
                if (chatConfig != null && chatConfig.getForceReadBtnsLabelMap() != null) {
                    Map<String, String> labelMap = chatConfig.getForceReadBtnsLabelMap();
                    if (!isTcChecked) {
                        confirmLabel = confirmText;
                    }
                    text2 = StringUtils.isEmpty(confirmLabel) ? labelMap.get("Confirm") : confirmLabel;
                    style2 = "#468f0b";
                }

                String buttonText = backToForceReadList ? getString(R.string.Done) : text2;

                actionButton2.setUIStyle(style2);
                actionButton2.setText(buttonText);
                actionButton2.setTag(item2);
                boolean additionalTC = item2.optBoolean("additional_tc");
                actionButton2.setVisibility(View.VISIBLE);

                // The checkbox text comes from the config's per-language map for the payload
                // language, then from the config's general content, and finally from the built-in
                // text.
                String tc;
                if (chatConfig == null || chatConfig.getTransactionCheckBoxMessageMap() == null
                        || TextUtils.isEmpty(locale)
                        || TextUtils.isEmpty(tc = chatConfig.getTransactionCheckBoxMessageMap().get(locale))) {
                    if (chatConfig != null && !TextUtils.isEmpty(chatConfig.getTransactionCheckBoxContent())) {
                        tc = chatConfig.getTransactionCheckBoxContent();
                    } else {
                        tc = "I have carefully reviewed the relevant transaction documents and the standardized contract after understanding all the contents. At the same time, I am fully responsible for the accuracy and authenticity of the information I provide.";
                    }
                }

                // With the checkbox enabled, button 2 starts disabled and the checked state
                // switches it on, but never beyond the enabled argument.
                boolean showTC = isTcChecked && tc != null;
                if (transactionCheckboxStrip != null && transactionCheckbox != null) {
                    if (showTC) {
                        transactionCheckboxStrip.setVisibility(View.VISIBLE);
                        transactionCheckbox.setText(tc);
                        transactionCheckbox.setChecked(false);
                        transactionCheckbox.setOnCheckedChangeListener(
                                (buttonView, isChecked) -> actionButton2.setEnabled(isChecked && enabled));
                        actionButton2.setEnabled(false);
                    } else {
                        transactionCheckboxStrip.setVisibility(View.GONE);
                        transactionCheckbox.setOnCheckedChangeListener(null);
                        actionButton2.setEnabled(enabled);
                    }
                } else {
                    actionButton2.setEnabled(enabled);
                }

                // The click listener carries the step, action id, payload and additional_tc flag
                // to the host's transaction listener.
                actionButton2.setOnClickListener(new TransactionAckListener(this, step, id, payload, additionalTC, listener));
            } else {
                // With fewer than two actions, the second button and the checkbox strip are hidden
                // and the checkbox listener is removed.
                actionButton2.setVisibility(View.GONE);

                if (transactionCheckboxStrip != null) {
                    transactionCheckboxStrip.setVisibility(View.GONE);
                }

                if (transactionCheckbox != null) {
                    transactionCheckbox.setOnCheckedChangeListener(null);
                }
            }
        }

        if (actionButton3 != null) {
            // Button 3 is hidden here; updatePaginationUi decides later whether it shows Next or
            // Previous.
            actionButton3.setUIStyle("#468f0b");
            actionButton3.setVisibility(View.GONE);
        }
    }
}
