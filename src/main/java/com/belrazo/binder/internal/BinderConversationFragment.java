/*
 * A chat screen for one binder. It shows the binder's feed list and a text-or-voice input bar, and
 * acts as the ChatView for a ChatPresenterImpl that onCreate builds from the "UserBinderVO"
 * argument. Presenter callbacks such as setListItems, updateListUI and notifyItemsAdded,
 * notifyItemsDeleted and notifyItemsUpdated keep ChatFeedAdapter's feeds and filteredItems in step
 * with the ListView. Row taps arrive in onItemClick and long-press menu picks arrive in
 * onContextItemSelected; both turn into presenter calls, navigation, or confirmation dialogs whose
 * tag and extras onClickPositive decodes. The edit state (editingFeed, editingText) and the
 * recording state (recording, recordingFeed, recordLocked) are plain fields shared by the
 * handlers, and setupInputView must run before any of them touch the views.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.VoiceFeedHelper$OnVoiceCommentListener;
import com.belrazo.binder.ui.chat.ChatListViewAdapter$ChatListViewAdapterNotification;
import com.belrazo.binder.ui.base.MvpPresenter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.chat.BinderChatProvider;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.chat.ChatView;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderFragment;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.transactionlist.TransactionListFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.ContactFileUtil;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.MimeUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.impl.ChatMemberImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.util.Log;

import ezvcard.VCard;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

/**
 * Serves as the presenter's ChatView and as the listener for clicks, focus, list touches, adapter
 * row actions and voice playback. Most views are public fields so helper listener classes that
 * receive this fragment can reach them. Almost every view is null until setupInputView runs from
 * onViewCreated, which is why so many methods check for null first.
 */
public class BinderConversationFragment extends MvpFragment<ChatPresenter> implements ChatView, View.OnClickListener,
    View.OnFocusChangeListener, ChatListViewAdapter$ChatListViewAdapterNotification, View.OnTouchListener,
    VoiceFeedHelper$OnVoiceCommentListener {

    /**
     * This is one of the three chatOption values, together with MODE_SILENT and MODE_CHAT. In this
     * mode sendMessage creates a to-do from the typed text instead of posting a comment. Both
     * sending a message and entering edit mode set chatOption back to MODE_CHAT.
     */
    public static final int MODE_TODO = 0;

    private static final String TAG = "chat_fragment";

    // msg control
    private static final int MSG_RECORDING = 0;
    /**
     * setTextOrVoiceButton posts this message with a 3000 ms delay when the voice UI is shown
     * while recordLocked is set. It removes any pending copy when the text input comes back.
     */
    private static final int MSG_STOP_RECORDING_AFTER_LOCKED = 3;

    /**
     * Silent mode changes only the hint and the indicator icon in updateInputHint. sendMessage
     * posts a silent-mode message the same way as a MODE_CHAT message.
     */
    private static final int MODE_SILENT = 1;
    private static final int MODE_CHAT = 2;

    /**
     * Each dialog tag is passed to showDialog when a confirmation is opened and compared again in
     * onClickPositive to choose the presenter call. Every dialog except
     * "tag_delete_position_comment" stores the target's objectId and itemId in its extras, so two
     * tags must never share a value.
     */
    private static final String TAG_DELETE_PAGES_DLG = "delete_pages_dlg";
    private static final String TAG_DELETE_FLOW_ATTACHMENT_DLG = "delete_flow_attachment_dlg";
    private static final String TAG_DELETE_TODO_ATTACHMENT_DLG = "delete_todo_attachment_dlg";
    private static final String TAG_DELETE_TODO_DLG = "delete_todo_dlg";
    private static final String TAG_DELETE_CHAT_MESSAGE_DLG = "delete_chat_message_dlg";
    private static final String TAG_DELETE_CHAT_REPLY_DLG = "delete_chat_reply_dlg";
    private static final String TAG_DELETE_PAGE_REPLY_DLG = "delete_page_reply_dlg";

    private static final String TAG_DELETE_TODO_REPLY_DLG = "delete_todo_reply_dlg";
    private static final String TAG_DELETE_PURE_TODO_DLG = "delete_pure_todo_dlg";
    private static final String TAG_CANCEL_UPLOADING_DLG = "cancel_uploading_dlg";
    private static final String TAG_DELETE_SIGN_FILE_DLG = "delete_sign_file_dlg";

    /**
     * This dialog's extras hold the ids of a BinderMember rather than a feed. onClickPositive
     * turns those ids into a voice call request.
     */
    private static final String TAG_DIAL_MISSED_CALL_DLG = "dial_missed_call_dlg";

    // Views
    public View editChatLayout;
    /**
     * The three holders are banner rows for pending invites, documents to sign and active
     * transactions. Their show methods set visibility from a count, and the close buttons hide
     * them only until the next count update.
     */
    public View pendingInvitesHolder;
    public View pendingDocumentsHolder;
    public View transactionHolder;
    public FlexibleRichTextView pendingInvitesText;
    public FlexibleRichTextView pendingDocumentsText;
    public FlexibleRichTextView transactionText;
    /**
     * Set only for the cancel-upload confirmation, so that notifyItemsUpdated can dismiss it by
     * itself when the server version of that upload's feed arrives.
     */
    public AlertDialogFragment dialogFragment;
    /**
     * onTouch records the ACTION_DOWN point here. A later move counts as touchMoved once it goes
     * more than 20 pixels from this point on either axis.
     */
    public float touchStartX;
    public float touchStartY;
    public boolean touchMoved;
    public AlphaAnimation recordAnimation;
    public ImageView recordIndicatorView;
    public TextView dateView;
    public ChatControllerImpl chatController;
    public ChatConfig chatConfig;
    public LinearLayout chatLayout;
    public LinearLayout textInputLayout;
    public TextView saveButton;
    public ImageView closeDocButton;
    public ImageView closeTransactionButton;
    public ImageView closeInviteButton;
    public URLPreviewUtil.URLPreviewData urlPreviewData;
    public TextView voiceHoldInfoView;
    public TextView recordTimerView;
    /**
     * Wraps the feed passed to startRecording. It is cleared by discardRecording, or by
     * notifyItemsAdded when the same feed object comes back from the presenter.
     */
    public DecoratedFeed recordingFeed;
    public ImageView recordIndicatorImage;
    /**
     * True from startRecording until stopRecording or discardRecording. While it is set, onPause
     * discards the recording, avatar long-presses are ignored, and onPlayCompleted leaves the
     * screen rotation locked.
     */
    public boolean recording;
    public RelativeLayout recordLayout;
    public BrandingImageButton sendButton;
    public TextView unreadBadgeText;
    public View footerView;
    public LinearLayout unreadBadgeLayout;
    public View loadMoreView;
    public LinearLayout sendTextLayout;
    public BrandingImageButton addButton;
    public RelativeLayout voiceRecordLayout;
    public ImageButton voiceButton;
    /**
     * Null until setupInputView creates it and again after onDestroy. Its feeds list holds every
     * loaded feed, filteredItems holds the wrapped rows the list actually shows, and position
     * arithmetic in this class mixes the two lists.
     */
    public ChatFeedAdapter chatAdapter;
    public LinearLayout buttonsLayout;
    public View chatControlLayout;
    public EmojiconAutoMentionedTextView inputEdit;
    public boolean discardRequested;
    public FileImportFragment fileImportFragment;
    public ListView listView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout typingIndicatorLayout;
    public ParticipantListAdapter2 mentionAdapter;
    public TextView typingIndicatorText;
    public BinderFragment binderFragment;
    public Button holdToTalkButton;
    public View inputTextLayout;
    /**
     * Created in setupInputView. updateTypingIndicator sends it message 1 with arg1 2 and a single
     * typing member; notifyItemsAdded sends message 1 with arg1 1 and the actors of the new feeds.
     */
    public TypingHandler typingHandler;
    public CallTimerView callTimerDialog;
    /**
     * Created lazily the first time a voice comment is played, and released and set to null in
     * onDestroy. Every use therefore checks it for null.
     */
    public VoiceCommentPlayer audioPresenter;

    // Data
    public int chatOption = MODE_CHAT;
    /**
     * Cleared in onDestroy inside the same synchronized (this) block that clears typingHandler's
     * queue.
     */
    public final HashMap pendingMap = new HashMap<>();
    /**
     * sendMessage resets this to 0 after each send.
     */
    public long typingTimestamp = 0L;
    /** Mentions were reloaded for the text typed since the input was last empty. */
    public boolean mentionListLoaded = false;

    /**
     * Exactly one of these three download targets is set before downloadPendingFile runs, and that
     * method checks them in the order feed item, file, page. They are kept in fields so that the
     * same download can run again from onRequestPermissionsResult once storage permission is
     * granted.
     */
    public DecoratedFeed downloadFeedItem = null;
    public BinderFile downloadFile = null;
    public BinderPage downloadPage = null;
    /**
     * Non-null only while a comment is being edited. sendMessage(true) reads its type to choose
     * the update call, and onDestroyView does not save a draft while it is set.
     */
    public BinderFeed editingFeed = null;
    /**
     * The comment text as it was when editing began. A save with identical text is treated as a
     * cancel, so no update is sent.
     */
    public String editingText = null;

    public boolean tapPending = false;
    public float voiceStartX = 0.0F;
    public float recordStartX = 0.0F;
    /**
     * Reused by positionRecordIndicator so that each placement of the overlay does not allocate a
     * new array.
     */
    public final int[] locationBuffer = new int[2];
    public int pendingScrollIndex = 0;

    /**
     * Context menus for list rows are built by FeedContextMenuListener (the fragment's own items
     * first, then the row's); selections arrive in onContextItemSelected.
     */
    public final View.OnCreateContextMenuListener contextMenuListener = new FeedContextMenuListener(this);

    /**
     * Both flags are reset by discardRecording. When recordLocked is set, showing the voice UI
     * schedules an automatic stop after 3 seconds.
     */
    public boolean recordSlideCancel = false;
    public boolean recordLocked = false;
    /**
     * Remembers the last value passed to setTextOrVoiceButton: true once the voice UI is showing,
     * false once text input is back.
     */
    public boolean textOrVoiceClicked = false;
    /** Voice button state: finger down, recording started by a long press, slid away to cancel. */
    public boolean isRecordPressed = false;
    /**
     * Set and cleared by the voice button's gesture listeners, with isRecordPressed set first.
     */
    public boolean isRecordStarted = false;
    public boolean isRecordCanceled = false;
    /** Set by the first confirmed single tap on the voice button until the tap state is reset. */
    public boolean singleTapHandled = false;

    /**
     * Read from the arguments in onCreate. updateListUI always scrolls to it and setListItems
     * scrolls to it on request, so the list keeps returning to the opened item until onDestroy
     * clears it.
     */
    public EntityBase scrollTarget = null;
    /**
     * startRecording sets this back to 0 just before the first MSG_RECORDING tick is sent.
     */
    public long recordStartTime = 0L;
    /**
     * Set to true only at the end of setListItems, after the first list delivery from the
     * presenter.
     */
    public boolean binderLoaded = false;

    // msg control
    public final VoiceRecordHandler voiceRecordHandler = new VoiceRecordHandler(this);

    /**
     * Fragments need a public no-argument constructor so the FragmentManager can re-create them.
     * All inputs therefore come through getArguments(), never through constructor parameters.
     */
    public BinderConversationFragment() {
    }

    @Override
    public final void onResourceRequestPublicViewUrlSuccess(BinderFeed feed, String url, String shortLink, String operationId) {
        // The presenter gets first chance at the share link. Only when handleShareResource returns
        // false does the fragment configure the singleton ShareDialogManager and show its options.
        // cancelTasks runs before the shared fields are overwritten.
        if (mPresenter != null && !mPresenter.handleShareResource(url, shortLink, operationId)) {
            ShareDialogManager.getInstance().cancelTasks();
            ShareDialogManager.getInstance().pageElementsProvider = (PageElementsDataProvider) mPresenter;
            ShareDialogManager.getInstance().activity = getActivity();
            ShareDialogManager.getInstance().target = feed.getResource();
            // The first flag is false for meet feeds. The last argument is 2 here and 1 in the
            // page variant below.
            ShareDialogManager.getInstance().showShareOptions(!feed.isMeetFeed(), false, url, 2);
        }
    }

    @Override
    public final void onResourceRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
        if (mPresenter != null) {
            if (!mPresenter.handleShareResourceFailed(errorCode, errorMessage)) {
                // A failure toast appears only when handleShareResourceFailed returns false. A
                // null presenter shows nothing.
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Resource_are_not_ready_for_sharing_Please_try_again);
            }
        }
    }

    @Override
    public final void onPageRequestPublicViewUrlSuccess(BinderFile file, List pageList, String url, String shortLink,
                                                        String operationId) {
        if (mPresenter != null && !mPresenter.handleShareResource(url, shortLink, operationId)) {
            ShareDialogManager.getInstance().cancelTasks();
            ShareDialogManager.getInstance().pageElementsProvider = (PageElementsDataProvider) mPresenter;
            ShareDialogManager.getInstance().activity = getActivity();
            // hasAnnotation is computed only when no file is given, and only from the first page.
            // It becomes true when the presenter reports at least one page element for that page,
            // so a file target always passes false.
            boolean hasAnnotation = false;
            if (file != null) {
                ShareDialogManager.getInstance().target = file;
            } else if (pageList != null && !pageList.isEmpty()) {
                BinderPage page = (BinderPage) pageList.get(0);
                if (page != null) {
                    // This cast assumes the presenter also implements PageElementsDataProvider; if
                    // it does not, this line throws ClassCastException.
                    if (((PageElementsDataProvider) mPresenter).getPageElements(page).size() > 0) {
                        hasAnnotation = true;
                    }
                    ShareDialogManager.getInstance().target = page;
                }
            }
            // canOpenIn is computed from pageList even when the share target is the file.
            ShareDialogManager.getInstance().showShareOptions(BinderPageUtil.canOpenIn(pageList), hasAnnotation, url, 1);
        }
    }

    @Override
    public final void onPageRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
        if (mPresenter != null) {
            if (!mPresenter.handleShareResourceFailed(errorCode, errorMessage)) {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Pages_are_not_ready_for_sharing_Please_try_again);
            }
        }
    }

    @Override
    public final void onCopyFeedResourceSuccess(UserBinder userBinder, boolean isMove) {
        // The "copied" toast shows for both copy and move, but only a copy goes further. An SDK
        // copy listener takes priority over the flag-controlled jump to the target binder.
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
        if (!isMove) {
            if (chatController != null && chatController.getCopyFileEventListener() != null) {
                chatController.getCopyFileEventListener().onEvent(new ChatImpl(userBinder));
            } else if (binderFragment != null && Flaggr.getInstance().isEnabled(R.bool.enable_jump_after_copy_resource)) {
                binderFragment.openTargetBinderAfterCopied(userBinder);
            }
        }
    }

    @Override
    public final void onCopyFeedResourceFailed() {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_copy);
    }

    @Override
    public final void onRequestDownloadUrlSuccess(String downloadUrl, String downloadTitle) {
        if (mPresenter != null) {
            // The helper is built with a cancel listener that points back at this fragment, and
            // the download goes into the public Downloads folder. The progress dialog is shown
            // only after the presenter has been asked to start.
            DownloadDialogHelper downloadDialogHelper = new DownloadDialogHelper(getActivity(), new DownloadCancelListener2(this));
            File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            mPresenter.download(downloadUrl, downloadFolder.getAbsolutePath(), downloadTitle, downloadDialogHelper);
            downloadDialogHelper.showDialog();
        }
    }

    /**
     * A failed download URL request does nothing here. No download dialog has been created on this
     * path, so there is nothing to dismiss.
     */
    @Override
    public final void onRequestDownloadUrlFailed(int errorCode, String downloadTitle) {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After re-creation the FragmentManager can restore a "descriptionEditor" dialog. Its
        // presenter field is set only by code, in onItemClick case 13, so it is set again here to
        // the new presenter.
        Fragment fragment = getFragmentManager().findFragmentByTag("descriptionEditor");
        if (fragment instanceof DescriptionDialogFragment) {
            ((DescriptionDialogFragment) fragment).presenter = mPresenter;
        }
    }

    /**
     * Despite its name, this sets up the add-files button. The button starts disabled until
     * refreshSendChatUI enables it, and its selected state mirrors whether the file toolbar is
     * open. The selected state is set before refreshInputPanel runs because that method reads it.
     */
    public final void setVoiceButtonState(View view, boolean isToolbarShown) {
        addButton = (BrandingImageButton) view.findViewById(R.id.iv_addbutton);
        addButton.setEnabled(false);
        addButton.setSelected(isToolbarShown);
        addButton.setVisibility(canAddFile() ? View.VISIBLE : View.GONE);
        // If the presenter reports that it handles add-button clicks, the button gets
        // AddFilesClickListener. Otherwise the panel is refreshed and AddFileClickListener is
        // used.
        if (mPresenter.handleAddButtonClick()) {
            addButton.setOnClickListener(new AddFilesClickListener(this));
        } else {
            View.OnClickListener listener = new AddFileClickListener(this);
            refreshInputPanel();
            addButton.setOnClickListener(listener);
        }
    }

    @Override
    public final void updateListUI() {
        if (chatAdapter != null) {

            UserBinder binder = getUserBinder();

            if (binder != null) {
                boolean hasUnread = binder.getUnreadFeedCount() > 0;
                // The sentinel marks the unread boundary, so any old copy is removed before
                // updateFeeds places it again. When the binder has unread feeds, the last-accessed
                // time is passed in; otherwise 0 is passed.
                ArrayList feeds = new ArrayList<>();
                feeds.addAll(chatAdapter.feeds);
                BinderFeed sentinel = ChatFeedAdapter.SENTINEL_FEED;
                if (feeds.contains(sentinel)) {
                    feeds.remove(sentinel);
                }
                // Set sentinel feed position if binder has unread feeds
                chatAdapter.updateFeeds(hasUnread ? binder.getLastAccessedTime() : 0L, feeds);
            }

            chatAdapter.notifyDataSetChanged();
            listView.setHeaderDividersEnabled(false);
        }
        // listView is used here and in setListItems without a null check, so both must only be
        // called after setupInputView has run.
        listView.postDelayed(new DelayedListUpdateRunnable(this), 1000L);

        // scroll after layout update, or position will be wrong.
        scrollToFeed(scrollTarget);
    }

    @Override
    public final void setListItems(boolean isDoScroll, List items) {
        if (chatAdapter != null) {
            UserBinder binder = getUserBinder();
            if (binder != null) {
                boolean hasUnread = binder.getUnreadFeedCount() > 0;
                // Set sentinel feed position if binder has unread feeds
                chatAdapter.updateFeeds(hasUnread ? binder.getLastAccessedTime() : 0L, items);
            }

            chatAdapter.notifyDataSetChanged();
            listView.setHeaderDividersEnabled(false);
        }
        listView.postDelayed(new DelayedListUpdateRunnable(this), 1000L);

        // scroll after layout update, or position will be wrong.
        if (isDoScroll) {
            scrollToFeed(scrollTarget);
        }
        // The open-in binder argument is consumed once: it is removed from the arguments after
        // being read, so later list reloads do not upload the same files again.
        if (!isDetached()) {
            UserBinder openInBinder = null;
            if (getArguments().containsKey("extra_open_in_binder")) {
                UserBinderVO userBinderVO = Parcels.unwrap(getArguments().getParcelable("extra_open_in_binder"));
                openInBinder = userBinderVO.toUserBinder();
                getArguments().remove("extra_open_in_binder");
            }
            if (mPresenter != null && openInBinder != null) {
                mPresenter.uploadOpenInFiles(openInBinder);
            }
        }
        // binderLoaded becomes true only here, after the presenter's first list delivery. An
        // ActionEvent with id 199 is then built for BusProvider.
        binderLoaded = true;
        ActionEvent event = new ActionEvent(199);
        BusProvider.getInstance().c(event);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // Cancel leaves edit mode and puts the hidden row back where it was.
            cancelEdit();

        } else if (id == R.id.tv_save) {
            // A blank save does nothing and leaves the fragment in edit mode, so the user can keep
            // typing.
            if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                return;
            }
            if (inputEdit != null) {
                String curText = inputEdit.getText().toString();
                if (TextUtils.equals(curText, editingText)) {
                    cancelEdit();
                    return;
                }
            }
            // sendMessage(true) needs editingFeed to pick the update call, so it must run before
            // editingFeed is cleared below.
            sendMessage(true);
            setEditModeOff(false);
            if (chatAdapter != null) {
                int index = chatAdapter.feeds.indexOf(editingFeed);
                if (index >= 0) {
                    // The row hidden by editComment is reinserted. Its index in feeds is turned
                    // into a row position by assuming the shown rows are the last
                    // filteredItems.size()+1 feeds. For example, with 100 feeds, 29 rows left
                    // after hiding one, and the edited feed at index 85: 85 - (100 - 30) = 15.
                    chatAdapter.insertItem(ChatFeedAdapter.wrapFeed(editingFeed),
                        index - (chatAdapter.feeds.size() - (chatAdapter.filteredItems.size() + 1)));
                    chatAdapter.computeHeaderFlags();
                }
            }
            editingFeed = null;
            editingText = null;

        } else if (id == R.id.btn_close_notification) {
            if (pendingInvitesHolder != null) {
                pendingInvitesHolder.setVisibility(View.GONE);
            }

        } else if (id == R.id.pending_invites_holder) {
            // Opens the member requests screen with this fragment's own arguments, which include
            // the UserBinderVO.
            UIDevice.showAdaptiveUI(getContext(),
                Navigator.getActivity(8),
                MemberRequestsFragment.class,
                getArguments());

        } else if (id == R.id.btn_close_doc_notification) {
            if (pendingDocumentsHolder != null) {
                pendingDocumentsHolder.setVisibility(View.GONE);
            }

        } else if (id == R.id.pending_documents_holder) {
            UIDevice.showAdaptiveUI(getContext(),
                Navigator.getActivity(8),
                SignDocListFragment.class,
                getArguments());

        } else if (id == R.id.et_input) {
            // Tapping the text field closes the add-files toolbar if it is open.
            if (addButton.isSelected()) {
                addButton.setSelected(false);
                buttonsLayout.setVisibility(View.GONE);
            }

        } else if (id == R.id.btn_close_transaction) {
            if (transactionHolder != null) {
                transactionHolder.setVisibility(View.GONE);
            }

        } else if (id == R.id.transaction_holder) {
            // The transaction list receives only the binder id, not the full UserBinderVO
            // arguments.
            Bundle bundle = new Bundle();
            bundle.putString("binderId", getBinderId());
            UIDevice.showAdaptiveUI(getContext(),
                Navigator.getActivity(8),
                TransactionListFragment.class,
                bundle);
        }
    }

    /**
     * cancel the edit mode for edit text
     */
    public final void cancelEdit() {

        // Does nothing when no comment is being edited. Otherwise it restores the normal input
        // bar, reinserts the hidden row at the same position that a save computes, and clears the
        // edit fields and the input text.
        if (editingFeed != null) {
            setEditModeOff(false);
            if (chatAdapter != null) {
                int index = chatAdapter.feeds.indexOf(editingFeed);
                if (index >= 0) {
                    chatAdapter.insertItem(ChatFeedAdapter.wrapFeed(editingFeed),
                        index - (chatAdapter.feeds.size() - (chatAdapter.filteredItems.size() + 1)));
                    chatAdapter.computeHeaderFlags();
                }
            }
            editingFeed = null;
            editingText = null;
            if (inputEdit != null) {
                inputEdit.setText("");
            }

        }
    }

    /**
     * Passing true enters edit mode: it shows the edit bar and hides the send, add and voice
     * controls. Passing false restores the normal bar.
     */
    public final void setEditModeOff(boolean on) {
        if (on) {
            // Switches back to text input first, because editing needs the text field and not the
            // voice bar.
            setTextOrVoiceButton(false);
            editChatLayout.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.INVISIBLE);
            addButton.setVisibility(View.INVISIBLE);
            if (voiceRecordLayout != null)
                voiceRecordLayout.setVisibility(View.INVISIBLE);
            voiceButton.setVisibility(View.INVISIBLE);
        } else {
            editChatLayout.setVisibility(View.GONE);
            // When files cannot be added, the add button is made INVISIBLE rather than GONE, so it
            // still takes up its space in the bar.
            addButton.setVisibility(canAddFile() ? View.VISIBLE : View.INVISIBLE);
            if (voiceRecordLayout != null)
                voiceRecordLayout.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams sendTextLayoutParams = (RelativeLayout.LayoutParams) sendTextLayout.getLayoutParams();
            // Leaves 44 dp free beside the text area, on the right in the default style and on the
            // left in the classic style.
            boolean isDefaultStyle = getInputLayout() == ChatConfig.InputLayout.STYLE_DEFAULT;
            if (isDefaultStyle) {
                sendTextLayoutParams.setMargins(0, 0, UIDevice.dip2px(getActivity(), 44.0F), 0);
            } else {
                sendTextLayoutParams.setMargins(UIDevice.dip2px(getActivity(), 44.0F), 0, 0, 0);
            }
            sendTextLayout.setLayoutParams(sendTextLayoutParams);
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        int groupId = item.getGroupId();

        // Only group 1 menu items are handled here. Whatever happens, the method returns super's
        // result.
        if (groupId == 1) {
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

            // The menu position is checked against filteredItems before the row is read, because
            // the list can change while the menu is open.
            if (menuInfo.position < 0 || menuInfo.position >= chatAdapter.filteredItems.size()) {
                Log.i(TAG, "java.lang.IndexOutOfBoundsException  return");
                return super.onContextItemSelected(item);
            }

            DecoratedFeed feedItem = (DecoratedFeed) listView.getItemAtPosition(menuInfo.position);

            if (feedItem != null) {
                BinderFeed feed = feedItem.feed;
                int itemId = item.getItemId();
                switch (itemId) {
                    case 100: {
                        // Item 100 copies text. For a row of type 7 it copies the feed's web page
                        // URL; for any other row it copies the plain text of the comment.
                        if (feedItem.type == 7) {
                            String link = BinderFeedUtil.getWebPageURLWithFeedObject(feed);
                            ClipboardUtil.copyToClipboard(getActivity(), link);
                        } else {
                            String content = BinderCommentUtil.getNormalComment(BinderFeedUtil.getComment(feed));
                            ClipboardUtil.copyToClipboard(getActivity(), content);
                        }
                        break;
                    }
                    case 101: {
                        // Item 101 deletes a message. With the flag on, a confirmation always
                        // appears. With it off, a confirmation appears only when the message has
                        // replies, and a message with no replies is deleted at once.
                        if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                            if (feed != null) {
                                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                                String title = ApplicationDelegate.getString(R.string.Delete_Message);
                                String message = ApplicationDelegate.getString(R.string.Delete_this_message_and_any_associated_replies);
                                builder.setTitle(title);
                                builder.setMessage(message);
                                builder.setPositiveButton(ApplicationDelegate.getString(R.string.Delete), this);
                                builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);

                                Bundle data = new Bundle();
                                data.putString("objectId", feed.getObjectId());
                                data.putString("itemId", feed.getId());
                                builder.setExtras(data);
                                super.showDialog(builder.create(), TAG_DELETE_CHAT_MESSAGE_DLG);
                            }
                        } else if (BinderFeedUtil.getRepliesCommentCount(feed) > 0) {
                            if (feed != null) {
                                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                                String title = ApplicationDelegate.getString(R.string.Delete_Item_);
                                String message = ApplicationDelegate.getString(R.string.confirm_delete_position_comment);
                                builder.setTitle(title);
                                builder.setMessage(message);
                                builder.setPositiveButton(R.string.Delete, this);
                                builder.setNegativeButton(R.string.Cancel, this);

                                Bundle data = new Bundle();
                                data.putString("objectId", feed.getObjectId());
                                data.putString("itemId", feed.getId());
                                builder.setExtras(data);
                                super.showDialog(builder.create(), TAG_DELETE_CHAT_MESSAGE_DLG);
                            }
                        } else if (mPresenter != null) {
                            mPresenter.deleteFeed(feed, false);
                        }
                        break;
                    }
                    case 102: {
                        // Item 102 opens the row's flow. It does nothing while the resource status
                        // is 20 or 10, or when opening meet feeds is turned off and the flow's
                        // base object type is 60.
                        if (feedItem.feed.getResource() != null) {
                            int status = feedItem.feed.getResource().getStatus();
                            if (status == 20 || status == 10) {
                                break;
                            }
                        }
                        BinderFeed flowFeed = feedItem.feed;
                        BinderFlow binderFlow = flowFeed.getFlow();
                        if (chatConfig != null && !chatConfig.isOpenMeetFeedEnabled() && binderFlow != null
                            && binderFlow.getBaseObjectType() == 60) {
                            break;
                        }
                        Navigator.navigateToFlow(getActivity(), flowFeed, true);
                        break;
                    }
                    case 103: {
                        BinderComment comment = feed.getBinderComment();
                        if (comment == null) {
                            break;
                        }
                        // Forwarding prefers the rich text and falls back to the plain text. The
                        // URL preview is included only when previews are enabled.
                        String data = !TextUtils.isEmpty(comment.getRichText()) ? comment.getRichText() : comment.getText();
                        Bundle forwardArguments = new Bundle();
                        forwardArguments.putBoolean("show_create_binder",
                            Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
                        forwardArguments.putBoolean("show_current_binder", false);
                        forwardArguments.putString("data", data);
                        if (chatConfig != null && chatConfig.isUrlPreviewEnabled()) {
                            forwardArguments.putString("url_preview", comment.getURLPreview());
                        }
                        forwardArguments.putInt("action_id", 114);
                        UIDevice.showAdaptiveUI(getActivity(),
                            Navigator.getActivity(8),
                            ForwardBinderFragment.class.getName(),
                            forwardArguments,
                            "forward_binder_fragment");
                        break;
                    }
                    case 104: {
                        BinderComment comment = feed.getBinderComment();
                        if (comment == null) {
                            break;
                        }
                        String text = comment.getText();
                        if (!TextUtils.isEmpty(text) && mPresenter != null) {
                            // Item 104 creates a to-do from the comment text, with users resolved
                            // from any @mentions. A comment with empty text is skipped.
                            mPresenter.createTodo(text, null,
                                MentionedPeopleUtil.getMentionedUserIds(text, mentionAdapter.getOriginalValues()));
                        }
                        break;
                    }
                    case 105: {
                        if (feed != null) {
                            if (mPresenter != null) {
                                mPresenter.deleteFeed(feed, false);
                            }
                        }
                        // Deleting a voice row that is currently playing also stops playback and
                        // unlocks the screen rotation.
                        if (audioPresenter != null && feedItem == audioPresenter.currentItem && audioPresenter.isPlaying()) {
                            if (audioPresenter != null) {
                                audioPresenter.stopPlayback();
                            }
                            AndroidUtils.lockScreenRotation(false, getActivity());
                        }
                        break;
                    }
                    case 106: {
                        if (feed == null) {
                            break;
                        }
                        AbsTodo todo = feed.getTodo();
                        if (todo == null) {
                            break;
                        }
                        ClipboardUtil.copyToClipboard(getActivity(), todo.getName());
                        break;
                    }
                    case 107: {
                        if (feed == null) {
                            break;
                        }
                        BinderTodo binderTodo = feed.getTodo();
                        if (binderTodo == null) {
                            break;
                        }
                        if (mPresenter == null) {
                            break;
                        }
                        // Item 107 first stores the to-do in the presenter, then opens the forward
                        // picker with action id 115. The comment forward above uses 114.
                        mPresenter.setForwardTodo(binderTodo);
                        Bundle data = new Bundle();
                        data.putInt("page_choice_mode", 1);
                        data.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
                        data.putBoolean("show_current_binder", false);
                        data.putInt("action_id", 115);
                        UIDevice.showAdaptiveUI(getActivity(),
                            Navigator.getActivity(8),
                            ForwardBinderFragment.class.getName(),
                            data,
                            "forward_binder_fragment");
                        break;
                    }
                    case 108: {
                        if (feed == null) {
                            break;
                        }
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                        String title = ApplicationDelegate.getString(R.string.Confirm);
                        String msg = ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_to_do_item);
                        builder.setTitle(title);
                        builder.setMessage(msg);
                        builder.setPositiveButton(R.string.Delete, this);
                        builder.setNegativeButton(R.string.Cancel, this);

                        Bundle data = new Bundle();
                        data.putString("objectId", feed.getObjectId());
                        data.putString("itemId", feed.getId());
                        builder.setExtras(data);
                        super.showDialog(builder.create(), TAG_DELETE_TODO_DLG);
                        break;
                    }
                    case 110: {
                        if (feed == null) {
                            break;
                        }
                        if (mPresenter != null) {
                            // Item 110 flips the favorite state from the feed's current value.
                            mPresenter.setFavorite(feed, !feed.isFavorite());
                        }
                        break;
                    }
                    case 111:
                        // Items 111, 121, 122, 123 and 125 all go through editComment. They differ
                        // only in which comment object the feed supplies as the starting text.
                        editComment(feedItem, feed.getBinderComment());
                        break;
                    case 112: {
                        if (mPresenter != null) {
                            mPresenter.setFlowBookmark(feed.getFlow(), true);
                        }
                        break;
                    }
                    case 113: {
                        // Item 113 shares the row. For type-9 rows, a feed of type 804 fetches the
                        // meeting recording URL, and any other type shares the meeting URL as
                        // text.
                        if (feedItem.type == 9) {
                            UserBinder meet = feed.getMeet();
                            if (feedItem.feed.getType() == 804) {
                                mPresenter.fetchMeetRecordUrlForShare(feedItem.feed, meet, feed.getMeetRecordSequence());
                                break;
                            }
                            if (meet != null) {
                                String meetUrl = meet.getMeetUrl();
                                if (!TextUtils.isEmpty(meetUrl)) {
                                    AndroidUtils.shareText(getActivity(), meetUrl);
                                }
                            }
                            break;
                        }
                        BinderResource resource = feedItem.feed.getResource();
                        if (resource != null) {
                            String name = resource.getName();
                            String extension;
                            // A resource whose extension is not an image type is shared through
                            // its public view URL. An image, or a feed with no resource, goes on
                            // to the file and pages share. For example, a name ending ".PNG" gives
                            // extension "png" and takes the file path.
                            if (!TextUtils.isEmpty(name)) {
                                extension = MimeUtil.getExtension(name).toLowerCase();
                            } else {
                                extension = null;
                            }
                            if (extension == null || !MimeUtil.isImageFile(extension)) {
                                BinderResource shareResource = feed.getResource();
                                if (mPresenter != null) {
                                    mPresenter.fetchPublicViewUrlForShare(feed, shareResource);
                                }
                                break;
                            }
                        }
                        BinderFile file = feed.getFile();
                        List<BinderPage> pages = null;
                        // With no file, the feed's own pages are shared. With a file whose first
                        // page is type 60, the file's pages are shared. Any other file is shared
                        // with pages set to null.
                        if (file == null) {
                            pages = feed.getPages();
                        } else if (file.getFirstPage() != null && file.getFirstPage().getType() == 60) {
                            pages = file.getPages();
                        }
                        if (mPresenter != null) {
                            mPresenter.requestFilePublicViewUrlForShare(file, pages);
                        }
                        break;
                    }
                    case 114:
                        // Item 114 downloads the whole row. The file and page targets are cleared
                        // so that downloadPendingFile takes the feed branch.
                        downloadFeedItem = feedItem;
                        downloadFile = null;
                        downloadPage = null;
                        downloadPendingFile();
                        break;
                    case 115:
                        BinderPageUtil.onCopyAddress(feed.getFirstPage());
                        break;
                    case 116: {
                        if (mPresenter != null) {
                            mPresenter.setFlowBookmark(feed.getFlow(), false);
                        }
                        break;
                    }
                    case 117: {
                        BinderFile file = feed.getFile();
                        // Item 117 copies the row. The list always holds one entry, the feed's
                        // file, even when that file is null.
                        ArrayList<BinderFile> files = new ArrayList<>();
                        files.add(file);
                        openCopyTarget(feed, files, feed.getPages());
                        break;
                    }
                    case 118: {
                        if (feed == null) {
                            break;
                        }
                        BinderFlow binderFlow = feed.getFlow();
                        if (binderFlow == null) {
                            break;
                        }
                        EntityBase baseObject = binderFlow.getBaseObject();
                        // Item 118 edits a meeting flow. It acts only when the flow's base object
                        // is a UserBinder, and sends it as a UserBinderVO together with the
                        // current binder's id.
                        if (baseObject != null && baseObject instanceof UserBinder) {
                            UserBinderVO flowMeet = new UserBinderVO();
                            flowMeet.copyFrom((UserBinder) baseObject);
                            Bundle data = new Bundle();
                            data.putParcelable("UserBinderVO", Parcels.wrap(flowMeet));
                            data.putString("key_binder_id", getUserBinder().getObjectId());
                            UIDevice.showAdaptiveUI(getActivity(),
                                MXStackActivity.class,
                                MeetFlowEditFragment.class.getName(),
                                data,
                                "g80");
                        }
                        break;
                    }
                    case 119:
                        if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                            showDeleteReplyDialog(feed, TAG_DELETE_CHAT_REPLY_DLG);
                        } else if (feed != null) {
                            if (mPresenter != null) {
                                mPresenter.deleteFlowComment(feed);
                            }
                        }
                        break;
                    case 120:
                        showDeleteFileDialog(feed, TAG_DELETE_FLOW_ATTACHMENT_DLG);
                        break;
                    case 121:
                        editComment(feedItem, BinderFeedUtil.getComment(feed));
                        break;
                    case 122:
                        editComment(feedItem, feed.getPositionComment());
                        break;
                    case 123:
                        editComment(feedItem, feed.getPageComment());
                        break;
                    case 124:
                        if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                            showDeleteReplyDialog(feed, TAG_DELETE_PAGE_REPLY_DLG);
                        } else if (feed != null) {
                            if (mPresenter != null) {
                                mPresenter.deletePageComment(feed);
                            }
                        }
                        break;
                    case 125:
                        editComment(feedItem, feed.getTodoComment());
                        break;
                    case 126:
                        if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                            showDeleteReplyDialog(feed, TAG_DELETE_TODO_REPLY_DLG);
                        } else if (feed != null) {
                            if (mPresenter != null) {
                                mPresenter.deleteTodoComment(feed);
                            }
                        }
                        break;
                    case 127:
                        showDeleteFileDialog(feed, TAG_DELETE_TODO_ATTACHMENT_DLG);
                        break;
                    case 128: {
                        ArrayList<BinderFile> binderFiles = new ArrayList<>();
                        ArrayList<BinderPage> binderPages = new ArrayList<>();
                        // Items 128 and 129 split the to-do or flow reference's items into files
                        // and pages, then open the copy target picker. Items of any other entity
                        // type are dropped.
                        for (EntityBase curTodo : feed.getTodoReference().getFiles()) {
                            if (curTodo instanceof BinderFile) {
                                binderFiles.add((BinderFile) curTodo);
                            } else if (curTodo instanceof BinderPage) {
                                binderPages.add((BinderPage) curTodo);
                            }
                        }
                        openCopyTarget(feed, binderFiles, binderPages);
                        break;
                    }
                    case 129: {
                        ArrayList<BinderFile> binderFiles = new ArrayList<>();
                        ArrayList<BinderPage> binderPages = new ArrayList<>();
                        for (EntityBase curFlow : feed.getFlowReference().getFiles()) {
                            if (curFlow instanceof BinderFile) {
                                binderFiles.add((BinderFile) curFlow);
                            } else if (curFlow instanceof BinderPage) {
                                binderPages.add((BinderPage) curFlow);
                            }
                        }
                        openCopyTarget(feed, binderFiles, binderPages);
                        break;
                    }
                    case 130: {
                        ArrayList<BinderFile> binderFiles = new ArrayList<>();
                        ArrayList<BinderPage> binderPages = new ArrayList<>();
                        for (EntityBase curTodo : feed.getTodoReference().getFiles()) {
                            if (curTodo instanceof BinderFile) {
                                binderFiles.add((BinderFile) curTodo);
                            } else if (curTodo instanceof BinderPage) {
                                binderPages.add((BinderPage) curTodo);
                            }
                        }
                        // Items 130 and 131 share the first referenced file, or null if there is
                        // none, together with every referenced page.
                        BinderFile file = binderFiles.isEmpty() ? null : binderFiles.get(0);
                        if (mPresenter != null) {
                            mPresenter.requestFilePublicViewUrlForShare(file, binderPages);
                        }
                        break;
                    }
                    case 131: {
                        ArrayList<BinderFile> binderFiles = new ArrayList<>();
                        ArrayList<BinderPage> binderPages = new ArrayList<>();
                        for (EntityBase curFlow : feed.getFlowReference().getFiles()) {
                            if (curFlow instanceof BinderFile) {
                                binderFiles.add((BinderFile) curFlow);
                            } else if (curFlow instanceof BinderPage) {
                                binderPages.add((BinderPage) curFlow);
                            }
                        }
                        BinderFile file = binderFiles.isEmpty() ? null : binderFiles.get(0);
                        if (mPresenter != null) {
                            mPresenter.requestFilePublicViewUrlForShare(file, binderPages);
                        }
                        break;
                    }
                    case 132: {
                        ArrayList<BinderFile> files = new ArrayList<>();
                        ArrayList<BinderPage> pages = new ArrayList<>();
                        for (EntityBase curTodo : feed.getTodoReference().getFiles()) {
                            if (curTodo instanceof BinderFile) {
                                files.add((BinderFile) curTodo);
                            } else if (curTodo instanceof BinderPage) {
                                pages.add((BinderPage) curTodo);
                            }
                        }
                        // Items 132 and 133 download one item: the first referenced file, or if
                        // there is none the first page. The feed target is cleared so
                        // downloadPendingFile uses that choice.
                        downloadFile = null;
                        downloadPage = null;
                        if (!files.isEmpty()) {
                            downloadFile = files.get(0);
                        } else if (!pages.isEmpty()) {
                            downloadPage = pages.get(0);
                        }
                        downloadFeedItem = null;
                        downloadPendingFile();
                        break;
                    }
                    case 133: {
                        ArrayList<BinderFile> files = new ArrayList<>();
                        ArrayList<BinderPage> pages = new ArrayList<>();
                        for (EntityBase curFlow : feed.getFlowReference().getFiles()) {
                            if (curFlow instanceof BinderFile) {
                                files.add((BinderFile) curFlow);
                            } else if (curFlow instanceof BinderPage) {
                                pages.add((BinderPage) curFlow);
                            }
                        }
                        downloadFile = null;
                        downloadPage = null;
                        if (!files.isEmpty()) {
                            downloadFile = files.get(0);
                        } else if (!pages.isEmpty()) {
                            downloadPage = pages.get(0);
                        }
                        downloadFeedItem = null;
                        downloadPendingFile();
                        break;
                    }
                    case 134: {
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                        builder.setTitle(getResources().getString(R.string.Delete_Conversation));
                        builder.setMessage(getResources().getString(R.string.confirm_delete_position_comment));
                        builder.setPositiveButton(R.string.Delete, this);
                        // Item 134 wires no listener to Cancel. Instead of ids, it stores the
                        // whole feed as a parceled BinderFeedVO, which onClickPositive converts
                        // back with toBinderFeed.
                        builder.setNegativeButton(R.string.Cancel);

                        Bundle data = new Bundle();
                        BinderFeedVO binderFeedVO = new BinderFeedVO();
                        binderFeedVO.copyFrom(feed);
                        data.putParcelable("BinderFeedVO", Parcels.wrap(binderFeedVO));
                        builder.setExtras(data);
                        super.showDialog(builder.create(), "tag_delete_position_comment");
                        break;
                    }
                    case 135: {
                        if (feed == null) {
                            break;
                        }
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                        String title = ApplicationDelegate.getString(R.string.Dlg_title_delete_file);
                        String msg = ApplicationDelegate.getString(R.string.Msg_delete_sign_file);
                        builder.setTitle(title);
                        builder.setMessage(msg);
                        builder.setPositiveButton(R.string.Delete, this);
                        builder.setNegativeButton(R.string.Cancel, this);

                        Bundle data = new Bundle();
                        data.putString("objectId", feed.getObjectId());
                        data.putString("itemId", feed.getId());
                        builder.setExtras(data);
                        super.showDialog(builder.create(), TAG_DELETE_SIGN_FILE_DLG);
                        break;
                    }
                    case 136:
                        showDeleteFileDialog(feed, TAG_DELETE_PAGES_DLG);
                        break;
                    case 137: {
                        if (feed == null) {
                            break;
                        }
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                        String title = ApplicationDelegate.getString(R.string.Confirm);
                        String msg = ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_to_do_item);
                        builder.setTitle(title);
                        builder.setMessage(msg);
                        builder.setPositiveButton(R.string.Delete, this);
                        builder.setNegativeButton(R.string.Cancel, this);

                        Bundle data = new Bundle();
                        data.putString("objectId", feed.getObjectId());
                        data.putString("itemId", feed.getId());
                        builder.setExtras(data);
                        super.showDialog(builder.create(), TAG_DELETE_PURE_TODO_DLG);
                        break;
                    }
                    // Item 138 opens the to-do through the parent binder fragment. It does nothing
                    // when binderFragment is null.
                    case 138: {
                        BinderTodo binderTodo = feed.getTodo();
                        if (binderFragment != null) {
                            binderFragment.openTodo(binderTodo, true);
                        }
                        break;
                    }
                    case 139:
                        if (feed == null) {
                            break;
                        }
                        showAddTodoToListDialog(feed);
                        break;
                    case 144:
                        // Item 144 removes the comment's URL preview. Unlike most items, it calls
                        // mPresenter without a null check.
                        mPresenter.deleteURLPreview(feed.getBinderComment());
                        break;
                    default:
                        break;
                }
            }
        }

        // Returns super's result even after an item was handled here.
        return super.onContextItemSelected(item);
    }

    private void showAddTodoToListDialog(final BinderFeed feed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        builder.setTitle(R.string.Add_a_To_Do_item);

        // Inflated with a null parent because the AlertDialog builder provides the container.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        builder.setView(view);

        builder.setPositiveButton(R.string.Done, new AddToDoClickListener(this, editText, feed));

        builder.setNegativeButton(android.R.string.cancel, new HideKeyboardClickListener(this, editText));

        Dialog dialog = builder.create();
        // Setting SOFT_INPUT_STATE_VISIBLE before show() opens the keyboard with the dialog, ready
        // for typing the to-do name.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    public final void editComment(final DecoratedFeed item, BinderComment itemComment) {
        // Any earlier edit is cancelled first, so at most one row is hidden at a time. The new row
        // is then removed from allItems under the adapter's lock, and refreshItems rebuilds the
        // visible rows without it.
        cancelEdit();
        BinderFeed feed = editingFeed = item.feed;
        if (chatAdapter != null) {
            synchronized (chatAdapter.lock) {
                chatAdapter.allItems.remove(item);
            }
            chatAdapter.refreshItems();
            chatAdapter.notifyDataSetChanged();
        }
        // Editing always happens in chat mode. To-do mode is left and the hint is updated.
        if (chatOption == MODE_TODO) {
            chatOption = MODE_CHAT;
            updateInputHint();
        }
        setEditModeOff(true);
        // With a null comment, the row is still hidden and edit mode entered, but the input is not
        // filled and editingText stays null. Otherwise the caret goes to the end and the keyboard
        // opens 200 ms later.
        if (feed != null && inputEdit != null && itemComment != null) {
            editingText = BinderCommentUtil.getComment(itemComment);
            inputEdit.setText(editingText);
            inputEdit.setSelection(editingText.length());
            inputEdit.postDelayed(new ShowKeyboardRunnable(this), 200L);
        }
    }

    public final void showDeleteReplyDialog(BinderFeed feed, String tag) {
        // A null feed opens no dialog. Otherwise the feed's objectId and id go into the extras
        // that onClickPositive reads for the tag given by the caller.
        if (feed == null) {
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.Delete_Reply);
        String message = ApplicationDelegate.getString(R.string.Delete_your_reply);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Delete), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);

        Bundle data = new Bundle();
        data.putString("objectId", feed.getObjectId());
        data.putString("itemId", feed.getId());
        builder.setExtras(data);
        super.showDialog(builder.create(), tag);
    }

    public final void showDeleteFileDialog(BinderFeed feed, String tag) {
        // Shared by flow attachments, to-do attachments and pages. The caller's tag decides which
        // presenter delete onClickPositive runs.
        if (feed == null) {
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.Dlg_title_delete_file);
        String message = ApplicationDelegate.getString(R.string.Msg_delete_file);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Page_delete_confirm), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);

        Bundle data = new Bundle();
        data.putString("objectId", feed.getObjectId());
        data.putString("itemId", feed.getId());
        builder.setExtras(data);
        super.showDialog(builder.create(), tag);
    }

    @Override
    public final void onClickPositive(AlertDialogFragment dlg) {
        // Each branch rebuilds a BinderFeed that carries only the objectId and id from the dialog
        // arguments. The presenter therefore receives an id-only feed, never the row's own object.
        String tag = dlg.getTag();

        if (TAG_DELETE_PAGES_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deletePageFeed(feed);
            }
        } else if (TAG_DELETE_FLOW_ATTACHMENT_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteFlowAttachment(feed);
            }
        } else if (TAG_DELETE_TODO_ATTACHMENT_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteTodoAttachment(feed);
            }
        } else if (TAG_DELETE_TODO_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteFeed(feed, false);
            }
        } else if (TAG_DELETE_CHAT_MESSAGE_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteFeed(feed, false);
            }
        } else if (TAG_DELETE_CHAT_REPLY_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteFlowComment(feed);
            }
        } else if (TAG_DELETE_PAGE_REPLY_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deletePageComment(feed);
            }
        } else if (TAG_DELETE_TODO_REPLY_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deleteTodoComment(feed);
            }
        } else if (TAG_DELETE_PURE_TODO_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.deletePureTodo(feed);
            }
        } else if (TAG_CANCEL_UPLOADING_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                mPresenter.cancelUploading(feed);
            }
        } else if ("tag_delete_position_comment".equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                BinderFeedVO binderFeedVO = Parcels.unwrap(data.getParcelable("BinderFeedVO"));
                // This branch is the only one that restores a full feed, from the parceled
                // BinderFeedVO stored by context item 134.
                mPresenter.deletePageComment(binderFeedVO.toBinderFeed());
            }
        } else if (TAG_DELETE_SIGN_FILE_DLG.equals(tag)) {
            // Unlike the other branches, the arguments are read before the presenter is checked.
            // Only the delete call itself needs the presenter.
            Bundle data = dlg.getArguments();
            String objectId = data.getString("objectId");
            String itemId = data.getString("itemId");
            BinderFeed feed = new BinderFeed();
            feed.setObjectId(objectId);
            feed.setId(itemId);
            if (mPresenter != null) {
                mPresenter.deleteSignatureFile(feed);
            }
        } else if (TAG_DIAL_MISSED_CALL_DLG.equals(tag)) {
            if (mPresenter != null) {
                Bundle data = dlg.getArguments();
                String objectId = data.getString("objectId");
                String itemId = data.getString("itemId");
                // The missed-call dialog stored the owner's ids, so a BinderMember is rebuilt
                // instead of a feed.
                BinderMember member = new BinderMember();
                member.setObjectId(objectId);
                member.setId(itemId);
                mPresenter.initateVoiceCall(member);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // The "UserBinderVO" argument is required. The presenter is created and given the binder
        // here, before any view exists.
        UserBinderVO userBinderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        mPresenter = new ChatPresenterImpl();
        mPresenter.initialize(userBinderVO.toUserBinder());
        BusProvider.getInstance().d(this);
        if (savedInstanceState != null) {
            // A restored chat_option survives re-creation, so an unsent to-do mode is kept. On a
            // fresh start the mode is chat.
            chatOption = savedInstanceState.getInt("chat_option", MODE_CHAT);
        } else {
            chatOption = MODE_CHAT;
        }
        mentionAdapter = new ParticipantListAdapter2(getActivity(), new ArrayList<>());

        // The SDK chat controller is looked up by this binder's id. When it or its config is
        // missing, chatConfig stays null and checks such as canAddFile and isVoiceEnabled default
        // to enabled.
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(getBinderId(), "ChatController");
        if (chatController != null) {
            chatConfig = chatController.getChatConfig();
        }

        // Only one scroll target is taken, checked in the order feed, flow, to-do. Each is
        // converted from its parceled value object.
        if (getArguments().containsKey("BinderFeedVO")) {
            scrollTarget = ((BinderFeedVO) Parcels.unwrap(getArguments().getParcelable("BinderFeedVO"))).toBinderFeed();

        } else if (getArguments().containsKey("BinderFlowVO")) {
            scrollTarget = ((BinderFlowVO) Parcels.unwrap(getArguments().getParcelable("BinderFlowVO"))).toBinderFlow();

        } else if (getArguments().containsKey("BinderTodoVO")) {
            scrollTarget = ((BinderTodoVO) Parcels.unwrap(getArguments().getParcelable("BinderTodoVO"))).toBinderTodo();
        }
        Log.d(TAG, "onCreate() done");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_chat, container, false);
        // The footer is inflated with a null parent because setupInputView later adds it to the
        // list with addFooterView.
        footerView = inflater.inflate(R.layout.mx_chat_load_more, null);
        loadMoreView = footerView.findViewById(R.id.progress_load_more);
        return mRootView;
    }

    @Override
    public final void onDestroy() {
        BusProvider.getInstance().f(this);
        if (chatAdapter != null) {
            ImageRecycler.recycleAdapterView(chatAdapter);
            // The action listener is cleared before cleanup so the adapter can no longer call back
            // into a fragment that is going away.
            chatAdapter.actionListener = null;
            chatAdapter.cleanup();
            chatAdapter = null;

        }
        scrollTarget = null;
        ShareDialogManager.getInstance().cancelTasks();

        if (audioPresenter != null) {
            audioPresenter.release();
            audioPresenter = null;
        }

        // Clears the typing handler's pending messages and the pending map under the fragment's
        // monitor.
        synchronized (this) {
            if (typingHandler != null) {
                typingHandler.removeCallbacksAndMessages(null);
            }
            if (pendingMap != null) {
                pendingMap.clear();
            }
        }

        dialogFragment = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        if (mPresenter != null) {
            // Unread messages are cleared while the presenter is still set, before the view is
            // torn down.
            mPresenter.clearUnreadMessages();
        }
        super.onDestroyView();
        // The record indicator was added to the activity's decor view, not to this fragment's
        // view, so it must be removed by hand or it would stay on the window.
        if (recordIndicatorView != null && recordIndicatorView.getParent() != null) {
            ((ViewGroup) recordIndicatorView.getParent()).removeView(recordIndicatorView);
        }
        if (voiceRecordHandler != null) {
            // Drops any pending message 2 from the record handler so it cannot act on views that
            // are being destroyed.
            voiceRecordHandler.removeMessages(2);
        }

        // Keep the unsent input text as a draft for this binder.
        String binderId = getBinderId();
        // The draft is saved under "C_" plus the binder id, and only when not editing.
        // setupInputView reads the key once on a fresh start and then deletes it.
        if (!TextUtils.isEmpty(binderId) && inputEdit != null && !TextUtils.isEmpty(inputEdit.getText()) && editingFeed == null) {
            String key = "C_" + binderId;
            GlobalSettings.write(key, inputEdit.getText().toString());
        }
    }

    @Override
    public final void updateTypingIndicator(BinderMember binderMember, long timestamp) {
        // nothing to do with myself.
        if (binderMember == null || binderMember.isMyself()) {
            return;
        }

        // Events from the current user are ignored. Others go to typingHandler as message 1 with
        // arg1 2, a one-member list, and the event timestamp in the data bundle.
        ArrayList<BinderMember> typingMembers = new ArrayList<>();
        typingMembers.add(binderMember);
        Message msg = typingHandler.obtainMessage(1, 2, 0, typingMembers);
        Bundle params = new Bundle();
        params.putLong("chat_feed_timestamp", timestamp);
        msg.setData(params);
        typingHandler.sendMessage(msg);
    }

    public final void sendMessage(boolean isEdited) {
        if (inputEdit != null) {
            String curText = inputEdit.getText().toString();
            // Blank text returns early and leaves the input as it is, so whitespace-only messages
            // are never sent.
            if (TextUtils.isEmpty(curText.trim())) {
                return;
            }
            if (chatController != null && chatController.getChatMessageFilter() != null) {
                // An SDK message filter may rewrite the text. The @mention ids are then resolved
                // from the filtered text, not the original.
                curText = chatController.getChatMessageFilter().filter(curText);
            }
            if (mPresenter != null) {
                if (isEdited) {
                    // An edit is routed by the edited feed's type. Types 630, 632 and 635 to 637
                    // update a flow comment, 260 a page comment, 605 a to-do comment, and any
                    // other type updates the chat comment with URL preview data.
                    switch (editingFeed.getType()) {
                        case 630:
                        case 632:
                        case 635:
                        case 636:
                        case 637:
                            mPresenter.updateFlowComment(editingFeed, curText,
                                MentionedPeopleUtil.getMentionedUserIds(curText, mentionAdapter.getOriginalValues()));
                            break;
                        case 260:
                            mPresenter.updatePageComment(editingFeed, curText,
                                MentionedPeopleUtil.getMentionedUserIds(curText, mentionAdapter.getOriginalValues()));
                            break;
                        case 605:
                            mPresenter.updateTodoComment(editingFeed, curText,
                                MentionedPeopleUtil.getMentionedUserIds(curText, mentionAdapter.getOriginalValues()));
                            break;
                        default:
                            String data = buildUrlPreviewJson(editingFeed.getBinderComment(), curText);
                            mPresenter.updateCommentOffline(editingFeed, curText,
                                MentionedPeopleUtil.getMentionedUserIds(curText, mentionAdapter.getOriginalValues()), true, data);
                            urlPreviewData = null;
                            break;
                    }
                } else {
                    switch (chatOption) {
                        case MODE_TODO:
                            mPresenter.createBinderTodoWithMessage(curText,
                                MentionedPeopleUtil.getMentionedUserIds(curText, mentionAdapter.getOriginalValues()));
                            break;
                        case MODE_SILENT:
                        case MODE_CHAT:
                            // The null is cast to BinderComment so the call resolves to
                            // buildUrlPreviewJson. A new message has no earlier preview to reuse.
                            String data = buildUrlPreviewJson((BinderComment) null, curText);
                            mPresenter.createCommentOffline(curText, null, 0L, null,
                                MentionedPeopleUtil.getMentionedUserIds(curText, mentionAdapter.getOriginalValues()), data);
                            urlPreviewData = null;
                            break;
                    }
                    // Only new messages, not edits, reset the send-notification-off state in the
                    // presenter.
                    if (mPresenter != null) {
                        mPresenter.setSendNotificationOff(false);
                    }
                }
            }
            if (inputEdit != null) {
                inputEdit.setText("");
            }
            // After any send the input returns to chat mode with the default hint and a zero
            // typing timestamp.
            chatOption = MODE_CHAT;
            updateInputHint();
            typingTimestamp = 0L;
        }
    }

    public final void setTextOrVoiceButton(boolean isClicked) {
        Log.d(TAG, "onTextOrVoiceButtonClicked isClicked = " + isClicked);
        // Does nothing until setupInputView has set voiceButton, which also leaves
        // textOrVoiceClicked unchanged.
        if (voiceButton == null) {
            return;
        }
        textOrVoiceClicked = isClicked;
        if (!isClicked) {
            if (isDefaultStyle()) {
                // hide record layout ui
                sendTextLayout.setVisibility(View.VISIBLE);

                // Returning to text input drops any pending automatic stop of a locked recording.
                voiceRecordHandler.removeMessages(MSG_STOP_RECORDING_AFTER_LOCKED);
                updateVoiceButtonIcon(101);
            } else {
                inputTextLayout.setVisibility(View.VISIBLE);
                holdToTalkButton.setVisibility(View.INVISIBLE);
                voiceButton.setImageResource(R.drawable.chat_action_record);
            }
        } else {
            // show record layout ui
            UIDevice.hideSoftKeyboard(getActivity(), inputEdit);

            // In the default style the voice UI replaces the send bar in place, and a locked
            // recording stops by itself after 3000 ms. In the classic style the text field is
            // swapped for the hold-to-talk button.
            if (isDefaultStyle()) {
                sendTextLayout.setVisibility(View.INVISIBLE);
                updateVoiceButtonIcon(102);

                if (recordLocked) {
                    voiceRecordHandler.sendEmptyMessageDelayed(MSG_STOP_RECORDING_AFTER_LOCKED, 3000L);
                }
            } else {
                inputTextLayout.setVisibility(View.INVISIBLE);
                holdToTalkButton.setVisibility(View.VISIBLE);
                voiceButton.setImageResource(R.drawable.keyboard_emoji);
            }
        }
    }

    public final void setRecordingUi(boolean on) {
        if (voiceHoldInfoView != null) {
            // The hold hint and the recording bar are shown in turns: recording shows the bar and
            // hides the hint.
            voiceHoldInfoView.setVisibility(on ? View.GONE : View.VISIBLE);
        }
        if (recordLayout != null) {
            recordLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        }
    }

    public final boolean checkRecordPermission() {
        // A true result from AndroidUtils.checkSelfPermission is treated as needing a request. The
        // request uses code 136 through binderFragment, and false is returned so the caller does
        // not start recording.
        if (AndroidUtils.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
            Log.i(TAG, "Request <RECORD_AUDIO> permission");
            if (binderFragment != null) {
                binderFragment.requestPermission(new String[]{"android.permission.RECORD_AUDIO"}, 136);
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Each gesture starts with touchMoved cleared. It is set once the finger moves more
            // than 20 px on either axis. For example, going from (100, 200) to (115, 222) gives
            // deltaY 22, which sets it.
            touchMoved = false;
            touchStartX = event.getX();
            touchStartY = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && !touchMoved) {
            float deltaX = Math.abs(event.getX() - touchStartX);
            float deltaY = Math.abs(event.getY() - touchStartY);

            if ((deltaX > 20.0F) || (deltaY > 20.0F)) {
                touchMoved = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchMoved = false;
        }
        // Returns the list's own result so that scrolling and selection keep working. This
        // listener only observes.
        return v.onTouchEvent(event);

    }

    /**
     * Branches are keyed on ActionType2.ordinal(), so reordering or inserting ActionType2 constants
     * changes which branch a click runs. Ordinals 15, 19 and anything above 29 fall to default and
     * only hide the keyboard.
     */
    @Override
    public final void onItemClick(ActionType2 type, DecoratedFeed feedItem, View view, Object obj) {
        // Dispatch on the position of the item type in its enum.
        switch (type.ordinal()) {
            // Action 0 plays a voice comment and creates the player on first use.
            case 0:
                if (audioPresenter == null) {
                    audioPresenter = new VoiceCommentPlayer(this);
                }
                audioPresenter.playComment(feedItem);
                break;
            case 1: {
                if (feedItem == null) {
                    break;
                }
                BinderMember member = feedItem.feed.getActor();
                if (member == null) {
                    break;
                }
                // The presenter can take over the profile tap. When it does, or when the profile
                // page flag is off, nothing opens.
                if (mPresenter != null && mPresenter.handleUserProfile(member)
                    || !Flaggr.getInstance().isEnabled(R.bool.enable_user_profile_page)) {
                    break;
                }
                Bundle bundle = new Bundle();
                EntityVO vo = new EntityVO();
                vo.setObjectId(member.getObjectId());
                vo.setItemId(member.getId());
                bundle.putParcelable("vo", Parcels.wrap(vo));

                UIDevice.showAdaptiveUI(getActivity(),
                    Navigator.getActivity(8),
                    DefaultSubclass.class.getName(),
                    bundle);
                break;
            }
            case 2:
                // Action 2 is an avatar long-press and is ignored while recording. An SDK listener
                // replaces the default, which for other users' messages puts "@" plus the trimmed
                // actor name and a space into the input and opens the keyboard after 200 ms.
                if (feedItem != null && !recording) {
                    if (chatController != null && chatController.getMemberAvatarLongClickedActionListener() != null) {
                        BinderMember mem = feedItem.feed.getActor();
                        chatController.getMemberAvatarLongClickedActionListener().onAction(view, new UserImpl(mem));
                    } else {
                        if (!feedItem.isSentByMe()) {
                            BinderFeed feed = feedItem.feed;
                            if (inputEdit != null && feed != null && !TextUtils.isEmpty(BinderFeedUtil.getActorName(feed))) {
                                // Any edit in progress is cancelled first, so the mention replaces
                                // the input instead of the text being edited.
                                cancelEdit();
                                inputEdit.setText("@" + BinderFeedUtil.getActorName(feed).trim() + " ");
                                Editable etext = inputEdit.getText();
                                if (!TextUtils.isEmpty(etext)) {
                                    Selection.setSelection(etext, etext.length());
                                }

                                inputEdit.postDelayed(new FocusKeyboardRunnable(this), 200L);
                            }
                        }
                        sendTextLayout.setVisibility(View.VISIBLE);

                        // In the classic style with voice enabled, the text field is shown again
                        // in place of the hold-to-talk button.
                        if (!isDefaultStyle() && isVoiceEnabled()) {
                            inputTextLayout.setVisibility(View.VISIBLE);
                            holdToTalkButton.setVisibility(View.INVISIBLE);
                            voiceButton.setImageResource(R.drawable.chat_action_record);
                        }
                    }
                }
                break;
            case 3: {
                BinderFeed feed = feedItem.feed;
                if (feed == null) {
                    break;
                }
                // Action 3 passes its filter when a type-200 feed has a playable page, or a
                // type-260 page comment has media with a positive duration. Every other type stops
                // here.
                int feedType = feed.getType();
                if (feedType == 200) {
                    boolean playable = false;
                    List<BinderPage> pages = feed.getPages();
                    if (pages != null) {
                        for (BinderPage page : pages) {
                            if (page != null && page.isPlayable()) {
                                playable = true;
                                break;
                            }
                        }
                    }
                    if (!playable) {
                        break;
                    }
                } else if (feedType == 260) {
                    BinderComment comment = feed.getPageComment();
                    if (!comment.hasMedia() || comment.getMediaDuration() <= 0L) {
                        break;
                    }
                } else {
                    break;
                }
                // A type-260 feed passes the filter above but stops here, so only type 200
                // continues to playback of its first playable page.
                if (feed.getType() != 200) {
                    break;
                }

                BinderPage page = null;
                List<BinderPage> pages = feed.getPages();
                if (pages != null) {
                    for (BinderPage p : pages) {
                        if (p != null && p.isPlayable()) {
                            page = p;
                            break;
                        }
                    }
                }
                if (page == null) {
                    break;
                }

                Uri fileUri = null;
                // A local vector path is used when it is set and the file exists. Otherwise the
                // vector URL is parsed into the URI.
                String path = page.getVectorPath();
                if (TextUtils.isEmpty(path)) {
                    path = page.getVectorUrl();
                    fileUri = Uri.parse(path);
                } else {
                    File file = new File(path);
                    if (file.exists()) {
                        fileUri = FileUriParser.fileToUri(ApplicationDelegate.getContext(), file);
                    }
                }

                if (!TextUtils.isEmpty(path)) {
                    if (audioPresenter != null) {
                        audioPresenter.stopPlayback();
                    }
                    AndroidUtils.lockScreenRotation(false, getActivity());

                    int pageType = page.getType();
                    // Page types 30 and 70 open in the video player and type 40 in the audio
                    // player. Voice playback is stopped and the rotation unlocked first.
                    if (pageType == 30 || pageType == 70) {
                        UIDevice.playVideo(ApplicationDelegate.getContext(), fileUri);
                    } else if (pageType == 40) {
                        UIDevice.playAudio(ApplicationDelegate.getContext(), fileUri);
                    }
                }
                break;
            }
            // Actions 4, 5 and 10 open the feed's attachment with unit actions 1, 5 and 4.
            case 4:
                navigateToFeedAttachment(feedItem.feed, 1);
                break;
            case 5:
                navigateToFeedAttachment(feedItem.feed, 5);
                break;
            case 6: {
                BinderFeed feed = feedItem.feed;
                // obj carries the index of the tapped email attachment. A negative or too-large
                // index leaves the attachment null, and only a log line is written.
                int position = (Integer) obj;
                BinderResource emailAttachment = null;
                if (feed != null && position >= 0) {
                    List<BinderResource> emailAttachments = feed.getEmailAttachments();
                    if (position < emailAttachments.size()) {
                        emailAttachment = emailAttachments.get(position);
                    }
                }
                if (emailAttachment == null) {
                    Log.e(TAG, "No resource");
                    break;
                }
                BinderFile binderFile = emailAttachment.getFile();
                if (binderFile != null) {
                    Navigator.navigateToPageView(getActivity(), feed.getBinderObject(), binderFile);
                }
                break;
            }
            case 7: {
                BinderFeed feed = feedItem.feed;
                // For sharing, an out-of-range index still calls the presenter, with a null
                // resource. Only a null feed or a missing attachment list stops early.
                int shareIndex = (Integer) obj;
                if (feed == null) {
                    Log.e(TAG, "onEmailResourceShareClick(), feed is null");
                    break;
                }
                if (feed.getEmailAttachments() == null) {
                    break;
                }
                BinderResource shareEmailAttachment = null;
                if (shareIndex >= 0) {
                    List<BinderResource> emailAttachments = feed.getEmailAttachments();
                    if (shareIndex < emailAttachments.size()) {
                        shareEmailAttachment = emailAttachments.get(shareIndex);
                    }
                }

                if (mPresenter != null) {
                    mPresenter.fetchPublicViewUrlForShare(feed, shareEmailAttachment);
                }
                break;
            }
            case 8:
                if (binderFragment != null) {
                    // Actions 8 and 9 take the to-do from obj rather than from the feed.
                    binderFragment.openTodo((AbsTodo) obj, true);
                }
                break;
            case 9:
                if (binderFragment != null) {
                    binderFragment.openTodoActivities((BinderTodo) obj);
                }
                break;
            case 10: {
                BinderFeed feed = feedItem.feed;
                if (feed == null) {
                    break;
                }
                navigateToFeedAttachment(feed, 4);
                break;
            }
            case 11:
            case 12: {
                // Actions 11 and 12 open the row's context menu. For the listed feed types, when
                // the feed's own binder has a 2FA listener, a Check2FAContextMenuCallback for the
                // view is handed to that listener instead of opening the menu directly.
                Log.i(TAG, "check2FABeforeShowContextMenu() called with: feed = {}, view = {}", feedItem, view);
                if (null == feedItem) {
                    getActivity().openContextMenu(view);
                    break;
                }
                // check if 2FA required, If its required challenges the user for 2FA verification
                String boardId = feedItem.feed.getBinderId();
                // The controller is found by the feed's binder id, which can differ from the
                // chatController this fragment looked up in onCreate.
                ChatControllerImpl controller = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(boardId, "ChatController");
                if (controller != null && controller.get2FAActionListener() != null) {
                    BinderFeed binderFeed = feedItem.feed;
                    int feedType = (binderFeed != null) ? binderFeed.getType() : 0;
                    if (feedType == 200 ||
                        feedType == 201 ||
                        feedType == 640 ||
                        feedType == 720 ||
                        feedType == 642 ||
                        feedType == 722 ||
                        feedType == 641 ||
                        feedType == 721 ||
                        feedType == 647 ||
                        feedType == 645 ||
                        feedType == 646 ||
                        feedType == 726 ||
                        feedType == 606 ||
                        feedType == 724) {
                        controller.get2FAActionListener().onAction(view, new Check2FAContextMenuCallback(this, view));
                        break;
                    }
                }
                Log.i(TAG, "check2FABeforeShowContextMenu: No 2FA required");
                getActivity().openContextMenu(view);
                break;
            }
            case 13: {
                String description = (String) obj;
                // Any earlier description editor is removed in the same transaction. The new one
                // is added to the back stack and shown under the "descriptionEditor" tag, which
                // onActivityCreated uses to find it again.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Fragment prevDescriptionEditor = getFragmentManager().findFragmentByTag("descriptionEditor");
                if (prevDescriptionEditor != null) {
                    ft.remove(prevDescriptionEditor);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                DescriptionDialogFragment descDialog = new DescriptionDialogFragment();
                Bundle args = new Bundle();
                args.putString("description", description);
                descDialog.setArguments(args);
                descDialog.presenter = mPresenter;
                descDialog.show(ft, "descriptionEditor");
                break;
            }
            case 14:
                if (binderFragment != null) {
                    UserBinderVO userBinderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
                    // Members are added to the inner binder of the binder passed in this
                    // fragment's arguments.
                    binderFragment.addTeamMembers(userBinderVO.toUserBinder().getInnerBinder());
                }
                break;
            case 16:
                if (mPresenter != null) {
                    mPresenter.requestBinderEmailAddress();
                }
                break;
            case 17: {
                String meetRecording = feedItem.feed.getMeetRecordUrl();
                if (meetRecording != null) {
                    UIDevice.playVideo(ApplicationDelegate.getContext(), meetRecording);
                } else {
                    Log.e(TAG, "PLAY_MEET_RECORDING, uri is null");
                }
                break;
            }
            case 18: {
                if (feedItem == null) {
                    Log.e(TAG, "JOIN_MEET, feed is null");
                    break;
                }

                // Action 18 joins a meeting. An SDK join listener handles it first. The fixed SDK
                // user agent string then stops the default flow, and these early returns also skip
                // the keyboard hiding at the end of the method.
                BinderFeed originalFeed = feedItem.feed;
                if (originalFeed == null) {
                    Log.e(TAG, "JOIN_MEET, originalFeed is null");
                    break;
                }

                UserBinder userMeet = originalFeed.getMeet();
                if (chatController != null && chatController.getJoinMeetActionListener() != null) {
                    chatController.getJoinMeetActionListener().onAction(null, new MeetImpl(userMeet));
                    return;
                }
                if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
                    return;
                }

                if (userMeet != null) {
                    // it it's current meet, just switch to full screen.
                    if (LiveMeetManager.isMeetRunning(userMeet.getSessionKey())) {
                        // A meeting that is already running is brought back to full screen instead
                        // of being joined again.
                        MeetFloatManager.getInstance().switchToFullScreen();
                    } else if (userMeet.isUCMeet()) {
                        // A UC meet is refused during a phone call or while another meeting is in
                        // progress. Otherwise a progress view is shown and the audio call is
                        // joined asynchronously.
                        if (AndroidUtils.isPhoneInUse(ApplicationDelegate.getContext())) {
                            // We are in system call.
                            Log.w(TAG, "startOrJoinCall: in system phone call, cannot start/join call");
                            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_access_microphone), null);
                            return;
                        }
                        if (LiveMeetManager.isMeetInProgress()) {
                            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Unable_to_make_the_call_Another_meet_is_in_progress), null);
                            return;
                        }

                        showProgress();
                        MeetImpl meetImpl = new MeetImpl(userMeet);
                        LiveMeetManager.getInst()
                            .joinAudioCall(meetImpl, new JoinAudioCallCallback(this, userMeet, meetImpl));
                    } else {
                        // Other meetings open the join screen with the session key filled in and
                        // the id field locked.
                        Bundle data = new Bundle();
                        data.putInt("arg_meet_type", 2);
                        data.putBoolean("arg_meet_id_edit_enable", false);
                        data.putString("arg_join_meet_id", userMeet.getSessionKey());
                        UIDevice.showAdaptiveUI(getActivity(),
                            Navigator.getActivity(8),
                            MeetJoinFragment.class.getName(),
                            data,
                            "MeetJoinFragment");
                    }
                }
                break;
            }
            case 20: {
                if (feedItem == null) {
                    break;
                }

                BinderFeed mediaFeed = feedItem.feed;
                if (mediaFeed == null) {
                    break;
                }

                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                String message = ApplicationDelegate.getString(R.string.Msg_confirm_cancel_upload);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.Confirm, this);
                builder.setNegativeButton(R.string.Cancel, this);

                Bundle data = new Bundle();
                data.putString("objectId", mediaFeed.getObjectId());
                data.putString("itemId", mediaFeed.getId());
                builder.setExtras(data);
                // The dialog is kept in dialogFragment so that notifyItemsUpdated can dismiss it
                // when the server copy of this upload arrives.
                dialogFragment = builder.create();
                super.showDialog(dialogFragment, TAG_CANCEL_UPLOADING_DLG);
                break;
            }
            case 21: {
                if (feedItem == null) {
                    break;
                }
                Log.e(TAG, "MxButton:" + view.getTag(R.id.tag_key_1) + " -- " + view.getTag(R.id.tag_key_2));
                // Bot button data comes from view tags: tag 1 is the button type, 2 the value, 3
                // the extra and 4 the web view height. A "callback" button does nothing here.
                String buttonType = (String) view.getTag(R.id.tag_key_1);
                String value = (String) view.getTag(R.id.tag_key_2);
                String extra = (String) view.getTag(R.id.tag_key_3);
                String webViewHeight = (String) view.getTag(R.id.tag_key_4);
                if ("bot_account_link".equals(buttonType)) {
                    // click to link accounts
                    if (mPresenter != null) {
                        mPresenter.createWebAppToken(feedItem.feed);
                    }
                } else if ("bot_postback".equals(buttonType)) {
                    // click to post back.
                    if (mPresenter != null) {
                        mPresenter.botPostBack(feedItem.feed, extra, value, webViewHeight,
                            ApplicationDelegate.getInstance().getDomainUrl());
                    }
                } else if ("callback".equals(buttonType)) {
                    // Nothing to do for callbacks.
                }
                break;
            }
            case 22: {
                SignatureFile originalFile = feedItem.feed.getOriginalSignatureFile();
                // A deleted original signature file returns at once, so the keyboard is not hidden
                // for this action.
                if (originalFile.isDeleted()) {
                    return;
                }
                BinderObject boardObject = feedItem.feed.getBinderObject();
                Navigator.navigateToViewSignAtFile(getContext(), boardObject, originalFile, false);
                break;
            }
            case 23: {
                // Action 23 opens the flow with the same guards as context item 102, but passes
                // false where that item passes true.
                if (feedItem.feed.getResource() != null) {
                    int status = feedItem.feed.getResource().getStatus();
                    if (status == 20 || status == 10) {
                        // Do nothing when recording video is not ready
                        break;
                    }
                }
                BinderFeed originFeed = feedItem.feed;
                BinderFlow binderFlow = originFeed.getFlow();
                if (chatConfig != null && !chatConfig.isOpenMeetFeedEnabled() && binderFlow != null && binderFlow.getBaseObjectType() == 60) {
                    break;
                }
                Navigator.navigateToFlow(getActivity(), originFeed, false);
                break;
            }
            case 24: {
                BinderFeed flowFeed = feedItem.feed;
                if (flowFeed == null) {
                    break;
                }

                // Actions 24 and 25 open the first usable referenced item. Deleted pages are
                // skipped and the first page or file found wins. For example, [deleted page, file,
                // page] opens the file.
                FlowReference flowReference = flowFeed.getFlowReference();
                if (flowReference != null && !flowReference.isDeleted()) {
                    List<EntityBase> flowItems = flowReference.getFiles();
                    if (flowItems != null && !flowItems.isEmpty()) {
                        for (EntityBase curFlow : flowItems) {
                            if (curFlow instanceof BinderPage) {
                                BinderPage flowPage = (BinderPage) curFlow;
                                if (flowPage.isDeleted()) {
                                    continue;
                                }
                                navigateToFeedItem(flowFeed, 1, flowPage);
                                break;
                            } else if (curFlow instanceof BinderFile) {
                                navigateToFeedItem(flowFeed, 1, (BinderFile) curFlow);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 25: {
                BinderFeed todoFeed = feedItem.feed;
                if (todoFeed == null) {
                    break;
                }

                BinderReference todoReference = todoFeed.getTodoReference();
                if (todoReference != null && !todoReference.isDeleted()) {
                    List<EntityBase> todoItems = todoReference.getFiles();
                    if (todoItems != null && !todoItems.isEmpty()) {
                        for (EntityBase curTodo : todoItems) {
                            if (curTodo instanceof BinderPage) {
                                BinderPage todoPage = (BinderPage) curTodo;
                                if (todoPage.isDeleted()) {
                                    continue;
                                }
                                navigateToFeedItem(todoFeed, 1, todoPage);
                                break;
                            } else if (curTodo instanceof BinderFile) {
                                navigateToFeedItem(todoFeed, 1, (BinderFile) curTodo);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            case 26: {
                BinderFeed assignmentFeed = feedItem.feed;
                if (assignmentFeed == null) {
                    break;
                }
                // Action 26 opens what the assignment flow is about. A live page opens in the page
                // view, a live signature file in the sign view, and a file opens without a deleted
                // check.
                BinderFlow flow = assignmentFeed.getFlow();
                if (flow == null) {
                    break;
                }
                EntityBase flowObject = flow.getBaseObject();
                if (flowObject == null) {
                    break;
                }
                if (flowObject instanceof BinderPage) {
                    BinderPage binderPage = (BinderPage) flowObject;
                    if (!binderPage.isDeleted()) {
                        navigateToFeedItem(assignmentFeed, 1, binderPage);
                    }
                } else if (flowObject instanceof SignatureFile) {
                    SignatureFile signatureFile = (SignatureFile) flowObject;
                    if (!signatureFile.isDeleted()) {
                        BinderObject boardObject = assignmentFeed.getBinderObject();
                        Navigator.navigateToViewSignAtFile(getContext(), boardObject, signatureFile, false);
                    }
                } else if (flowObject instanceof BinderFile) {
                    navigateToFeedItem(assignmentFeed, 1, (BinderFile) flowObject);
                }
                break;
            }
            case 27: {
                // The vCard to save is taken from the view's tag 2 rather than from the feed.
                VCard vCard = (VCard) view.getTag(R.id.tag_key_2);
                ContactFileUtil.saveContact(getActivity(), vCard);
                break;
            }
            case 28: {
                BinderFile binderFile = feedItem.feed.getFile();
                if (binderFile != null) {
                    Bundle data = new Bundle();
                    BinderFileVO vo = new BinderFileVO();
                    vo.copyFrom(binderFile);
                    data.putParcelable("BinderFileVO", Parcels.wrap(vo));
                    UIDevice.showAdaptiveUI(getContext(),
                        MXStackActivity.class,
                        ContactFileDetailsFragment.class.getName(),
                        data);
                }
                break;
            }
            case 29: {
                // Action 29 calls back a missed caller. An SDK listener handles it first. The
                // default path shows a call confirmation whose extras hold the owner's ids and
                // which onClickPositive turns into a voice call.
                BinderMember owner = feedItem.feed.getMeet().getOwner();
                if (chatController != null && chatController.getOnMissedCallClickedListener() != null) {
                    chatController.getOnMissedCallClickedListener().onAction(view, new UserImpl(owner));
                    break;
                }
                if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())
                    || owner == null) {
                    break;
                }
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                String title = ApplicationDelegate.getString(R.string.You_are_about_to_make_a_call);
                String msg = ApplicationDelegate.getString(R.string.You_are_about_to_call_back, UserNameUtil.getDisplayName(owner));
                builder.setTitle(title).setMessage(msg);

                Bundle data = new Bundle();
                data.putString("objectId", owner.getObjectId());
                data.putString("itemId", owner.getId());
                builder.setExtras(data);

                builder.setPositiveButton(R.string.Call, this);
                builder.setNegativeButton(R.string.Cancel, this);
                super.showDialog(builder.create(), TAG_DIAL_MISSED_CALL_DLG);
                break;
            }
            default:
                break;
        }

        // Runs after every action that ends with break. The actions that return early skip it.
        UIDevice.hideSoftKeyboard(getActivity(), inputEdit);
    }

    public final void navigateToFeedAttachment(BinderFeed feed, int unitAction) {
        if (feed == null) {
            return;
        }

        // The page is chosen in this order: the page comment's page, then the page of a position
        // comment behind the flow, then the file when the feed has no first page, then the first
        // page that is not deleted.
        if (feed.getPageComment() != null) {
            BinderPage feedPage = feed.getPageComment().getPage();
            if (feedPage != null) {
                navigateToFeedItem(feed, unitAction, feedPage);
                return;
            }
        }

        if (feed.getFlow() != null
            && feed.getFlow().getBaseObject() != null
            && feed.getFlow().getBaseObject() instanceof BinderPositionComment) {
            BinderPage feedPage = ((BinderPositionComment) feed.getFlow().getBaseObject()).getPage();
            if (feedPage != null) {
                navigateToFeedItem(feed, unitAction, feedPage);
                return;
            }
        }

        if (feed.getFirstPage() == null) {
            navigateToFeedItem(feed, unitAction, feed.getFile());
        } else {
            List<BinderPage> pages = feed.getPages();
            BinderPage visiblePage = null;
            if (pages != null) {
                // If every page is deleted, the loop ends holding the last page, and that page is
                // passed on.
                for (int i = 0; i < pages.size(); i++) {
                    visiblePage = pages.get(i);
                    if (visiblePage != null && !visiblePage.isDeleted()) {
                        break;
                    }
                }
            }
            navigateToFeedItem(feed, unitAction, visiblePage);
        }
    }

    public final void navigateToFeedItem(BinderFeed feed, int unitAction, EntityBase target) {
        if (feed == null) {
            return;
        }

        // Only a BinderPage or BinderFile target with a non-zero action goes further. A feed
        // without a binder object also stops.
        if (unitAction == 0
            || target == null
            || (!(target instanceof BinderPage) && !(target instanceof BinderFile))) {
            return;
        }
        BinderObject board = feed.getBinderObject();
        if (board == null) {
            return;
        }
        // Voice playback is stopped and the rotation unlocked before leaving for the page screen.
        // For example, unit action 4 becomes case 3 and opens auto-recording.
        if (audioPresenter != null) {
            audioPresenter.stopPlayback();
        }
        AndroidUtils.lockScreenRotation(false, getActivity());

        // Unit actions 1 to 5 open the page to view, comment, annotate, auto-record or edit.
        switch (unitAction - 1) {
            case 0:
                Navigator.navigateToPageView(getActivity(), board, target);
                break;
            case 1:
                Navigator.navigateToCommentAtPageView(getActivity(), board, null, target);
                break;
            case 2:
                Navigator.navigateToAnnotationAtPageView(getActivity(), board, target, false);
                break;
            case 3:
                Navigator.navigateToAutoRecordingAtPageView(getActivity(), board, target);
                break;
            case 4:
                Navigator.navigateToEditAtPageView(getActivity(), board, target, false);
                break;
            default:
                break;
        }
    }

    @Override
    public final void notifyItemsAdded(List items) {
        if (chatAdapter != null && items != null && !items.isEmpty()) {
            // If the feed being recorded comes back, ResumeRunnable is posted to the record
            // handler and recordingFeed is cleared. The match is by object identity, not by id.
            for (BinderFeed item : (List<BinderFeed>) items) {
                if (recordingFeed != null && recordingFeed.feed == item) {
                    if (voiceRecordHandler != null) {
                        voiceRecordHandler.post(new ResumeRunnable(this));
                    }
                    recordingFeed = null;
                }
            }
            ChatFeedAdapter adapter = chatAdapter;
            // Hidden feeds and feeds already in the list are skipped. Each new feed is added to
            // feeds and to the rows, and processedCount is increased by one, so duplicates from
            // repeated callbacks are not shown twice.
            for (BinderFeed item : (List<BinderFeed>) items) {
                if (adapter.isHiddenFeed(item)) {
                    continue;
                }
                boolean contained = adapter.feeds != null && adapter.feeds.contains(item);
                if (!contained) {
                    DecoratedFeed feedItem = new DecoratedFeed(item);
                    adapter.feeds.add(item);
                    adapter.addItem(feedItem);
                    adapter.computeHeaderFlags();
                    adapter.processedCount += 1L;
                }
            }
            chatAdapter.notifyDataSetChanged();
            // The actors of all delivered feeds, including hidden and duplicate ones, are sent to
            // typingHandler as message 1 with arg1 1.
            ArrayList<BinderMember> members = new ArrayList<>();
            for (BinderFeed item : (List<BinderFeed>) items) {
                members.add(item.getActor());
            }

            if (!members.isEmpty()) {
                Message msg = typingHandler.obtainMessage(1, 1, 0, members);
                msg.setData(new Bundle());
                typingHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public final void notifyItemsDeleted(List items) {
        if (chatAdapter != null && items != null && !items.isEmpty()) {
            for (BinderFeed item : (List<BinderFeed>) items) {
                if (item == null) {
                    continue;
                }
                // Feeds are removed one at a time, and the history limit is applied again after
                // each removal. The list is refreshed once at the end.
                chatAdapter.feeds.remove(item);
                chatAdapter.applyHistoryLimit();
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void notifyItemsUpdated(List items) {
        if (chatAdapter != null) {
            boolean updated = false;
            for (BinderFeed item : (List<BinderFeed>) items) {
                ProgressBar progress = null;
                // An open cancel-upload dialog is dismissed once the server version of its feed
                // arrives, matched by both objectId and id.
                if (dialogFragment != null && dialogFragment.isAdded()) {
                    Bundle data = dialogFragment.getArguments();
                    String objectId = data.getString("objectId");
                    String itemId = data.getString("itemId");
                    if (item.isServerFeed() && item.getObjectId().equals(objectId) && item.getId().equals(itemId)) {
                        dialogFragment.dismiss();
                        dialogFragment = null;
                    }
                }
                // A local feed with convert status 10 only moves its visible progress bar and does
                // not count as an update. Any other item triggers one full refresh after the loop.
                if (!item.isServerFeed() && item.getConvertStatus() == 10) {
                    if (listView != null && chatAdapter != null) {
                        String feedId = item.getId();
                        int dataIndex = -1;
                        for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
                            EntityBase entity = ((DecoratedFeed) chatAdapter.filteredItems.get(i)).feed;
                            if (entity != null && TextUtils.equals(entity.getId(), feedId)) {
                                dataIndex = i;
                                break;
                            }
                        }
                        // Only a row on screen has a child view. Its child index is the row
                        // position minus the first visible position, so row 42 with the first
                        // visible at 40 is child 2.
                        if (dataIndex >= listView.getFirstVisiblePosition() && dataIndex <= listView.getLastVisiblePosition()) {
                            View childView = listView.getChildAt(dataIndex - listView.getFirstVisiblePosition());
                            FeedItemViewHolder holder = (FeedItemViewHolder) childView.getTag(R.id.tag_key_2);
                            if (holder != null) {
                                progress = holder.progressA;
                            }
                        }
                    }
                    // The progress bar's tag is checked so that a recycled row showing a different
                    // feed is not updated.
                    if (progress != null && ((DecoratedFeed) progress.getTag()).feed == item) {
                        progress.setProgress((int) item.getTotalProgress());
                    }
                    continue;
                }
                updated = true;
            }

            if (updated) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void notifyListDataChanged() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult:" + requestCode
            + ";Permissions:" + TextUtils.join("", permissions)
            + "/results:" + TextUtils.join("", new Object[]{grantResults}));
        // Only request code 117, the storage request from downloadPendingFile, is acted on. A
        // grant reruns the download with the targets saved in the download fields.
        if (!checkPermissionsResult(permissions, grantResults) || requestCode != 117) {
            return;
        }
        downloadPendingFile();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (mPresenter != null) {
            // Marks the presenter as not in front. Screen-mode playback is stopped, and a
            // recording in progress is discarded, with its pending MSG_RECORDING ticks removed.
            mPresenter.setFront(false);
        }
        if (audioPresenter != null) {
            MediaPlayerHelper mediaPlayerHelper = audioPresenter.player;
            if (mediaPlayerHelper != null && mediaPlayerHelper.isScreenOn()) {
                if (audioPresenter != null) {
                    audioPresenter.stopPlayback();
                }
                AndroidUtils.lockScreenRotation(false, getActivity());
            }
        }
        if (recording) {
            discardRecording();
            if (voiceRecordHandler != null) {
                voiceRecordHandler.removeMessages(MSG_RECORDING);
            }
        }
    }

    @Override
    public final void navigateToTimeLine() {
        Intent intent = null;
        Navigator.navigateToTimeline(getContext(), intent);
    }

    @Override
    public final void navigateToMeet(String meetID) {
        Bundle bundle = new Bundle();
        Navigator.navigateToMeet(getContext(), bundle);
    }

    @Override
    public final void navigateToBotAutoLink(String link) {
        // An empty link does nothing.
        if (!TextUtils.isEmpty(link)) {
            URL url = null;
            try {
                url = new URL(link);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            UIDevice.openURL(getActivity(), url);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void subscribeEvents(ActionEvent event) {
        // Only event 153 is handled here. Its BinderMember tag is forwarded to the SDK
        // member-update listener when one is set.
        if (event.getId() == 153) {
            BinderMember member = (BinderMember) event.getTag();
            if (member != null) {
                if (chatController != null && chatController.getOnMemberUpdateEventListener() != null) {
                    chatController.getOnMemberUpdateEventListener().onEvent(new ChatMemberImpl(member));
                }
            }
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public final void addPageButtonClicked() {
        // Deselecting the add button before refreshInputPanel makes the panel close the toolbar.
        addButton.setSelected(false);
        refreshInputPanel();
    }

    @Override
    public final void addLoadingFootView() {
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void removeLoadingFootView() {
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void refreshSendChatUI(boolean editable) {
        ChatConfig config = chatConfig;
        if (config != null) {
            // The view can be editable only when the presenter allows it and the SDK config is
            // writable.
            editable = editable && config.isWriteableEnabled();
        }
        if (chatControlLayout != null) {
            chatControlLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
        boolean isToolbarShown = false;
        // The toolbar's open state is remembered only when it was visible. The add button is
        // enabled here and mirrors that state.
        if (buttonsLayout != null && buttonsLayout.getVisibility() == View.VISIBLE) {
            isToolbarShown = true;
            buttonsLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
        }
        if (addButton != null) {
            addButton.setEnabled(true);
            addButton.setSelected(isToolbarShown);
        }

        // Losing write access also leaves any edit in progress.
        if (!editable) {
            cancelEdit();
        }
    }

    @Override
    public final void showPendingInvites(int membersPendingInvitationCount) {
        if (pendingInvitesHolder != null) {
            // The banner shows only for a positive count. The count 1 uses the singular string
            // with one format argument, and any other count adds the number.
            pendingInvitesHolder.setVisibility(membersPendingInvitationCount > 0 ? View.VISIBLE : View.GONE);
        }
        if (pendingInvitesText != null && membersPendingInvitationCount > 0) {
            String text;
            if (membersPendingInvitationCount == 1) {
                text = getResources().getString(R.string.you_have_one_pending_invites_to_approve);
                // The branding color becomes "#" plus its hex digits, which include alpha. For
                // example, 0xFF3366CC gives "#ff3366cc".
                text = String.format(text, "#" + Integer.toHexString(OrgBranding.getInstance().getBrandingColor()));
            } else {
                text = getResources().getString(R.string.you_have_number_pending_invites_to_approve);
                text = String.format(text, "#" + Integer.toHexString(OrgBranding.getInstance().getBrandingColor()), membersPendingInvitationCount);
            }
            pendingInvitesText.setText(text);
        }
    }

    @Override
    public final void showPendingDocuments(int notAllCompleteRequestsCount) {
        Log.i(TAG, "showPendingDocuments() called with: pendingDocumentsCount = {}", notAllCompleteRequestsCount);
        if (pendingDocumentsHolder != null) {
            pendingDocumentsHolder.setVisibility(notAllCompleteRequestsCount > 0 ? View.VISIBLE : View.GONE);
        }
        if (pendingDocumentsText != null && notAllCompleteRequestsCount > 0) {
            String text = "";
            if (notAllCompleteRequestsCount == 1) {
                text = getResources().getString(R.string.You_have_document_to_sign);
                text = String.format(text, "#" + Integer.toHexString(OrgBranding.getInstance().getBrandingColor()));
            } else {
                text = getResources().getString(R.string.You_have_documents_to_sign);
                text = String.format(text, "#" + Integer.toHexString(OrgBranding.getInstance().getBrandingColor()), notAllCompleteRequestsCount);
            }
            pendingDocumentsText.setText(text);

        }
    }

    @Override
    public final void showPendingTransactions(int transactionCount) {
        if (transactionHolder != null) {
            transactionHolder.setVisibility(transactionCount > 0 ? View.VISIBLE : View.GONE);
        }
        if (transactionText != null && transactionCount > 0) {
            String text = "";
            if (transactionCount == 1) {
                text = getResources().getString(R.string.you_have_one_active_transaction);
                text = String.format(text, "#" + Integer.toHexString(OrgBranding.getInstance().getBrandingColor()));
            } else {
                text = getResources().getString(R.string.you_have_number_active_transaction);
                text = String.format(text, "#" + Integer.toHexString(OrgBranding.getInstance().getBrandingColor()), transactionCount);
            }
            transactionText.setText(text);
        }
    }

    @Override
    public final void reloadBinderMembers(List members) {
        MentionedPeopleUtil.addBinderMembers(mentionAdapter, members);
    }

    @Override
    public final void reloadBots(List bots) {
        MentionedPeopleUtil.addBots(mentionAdapter, bots);
    }

    @Override
    public final void showBinderEmail(String email) {
        MXAlertDialog.showAlert(getActivity(), email, null);
    }

    /**
     * A null target does nothing. For a feed, flow or to-do, the target row is found in
     * filteredItems, and if it is missing there, in the full feeds list, where its position
     * becomes the fallback.
     */
    @Override
    public final void scrollToFeed(EntityBase entity) {
        if (entity == null)
            return;
        int feedIndex = 0;
        String targetBinderId = "";
        if (entity instanceof BinderFeed) {
            BinderFeed targetFeed = (BinderFeed) entity;
            targetBinderId = targetFeed.getBinderId();
            int totalCount = chatAdapter.feeds.size();
            // When the target is found in neither list, the fallback is the last shown row.
            int fallbackIndex = chatAdapter.filteredItems.size() - 1;
            int foundIndex = -1;

            for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
                DecoratedFeed item = (DecoratedFeed) chatAdapter.filteredItems.get(i);
                if (TextUtils.equals(targetFeed.getId(), item.feed.getId())) {
                    foundIndex = i;
                    break;
                }
            }

            if (foundIndex < 0) {
                for (int i = 0; i < totalCount; i++) {
                    if (TextUtils.equals(targetFeed.getId(), ((BinderFeed) chatAdapter.feeds.get(i)).getId())) {
                        fallbackIndex = i;
                        break;
                    }
                }

                // Load enough history pages to bring the target into the list.
                int loadCount = (int) Math.ceil((totalCount - chatAdapter.filteredItems.size() - fallbackIndex) / 30.0);
                // Loads history in steps of 30 feeds. For example, with 200 feeds, 30 rows and the
                // target at feeds index 50: ceil((200 - 30 - 50) / 30) = 4 calls to appendFeeds.
                while (loadCount > 0) {
                    loadCount--;
                    chatAdapter.appendFeeds();
                }
                chatAdapter.notifyDataSetChanged();

                for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
                    DecoratedFeed item = (DecoratedFeed) chatAdapter.filteredItems.get(i);
                    if (TextUtils.equals(targetFeed.getId(), item.feed.getId())) {
                        foundIndex = i;
                        break;
                    }
                }
            }
            feedIndex = foundIndex >= 0 ? foundIndex : fallbackIndex;

        } else if (entity instanceof BinderFlow) {
            BinderFlow targetFlow = (BinderFlow) entity;
            targetBinderId = targetFlow.getBinderId();
            int totalCount = chatAdapter.feeds.size();
            int fallbackIndex = chatAdapter.filteredItems.size() - 1;
            int foundIndex = -1;

            for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
                BinderFeed targetItem = ((DecoratedFeed) chatAdapter.filteredItems.get(i)).feed;
                if (targetItem != null && targetItem.getFlow() != null && TextUtils.equals(targetFlow.getId(), targetItem.getFlow().getId())) {
                    foundIndex = i;
                    break;
                }
            }

            if (foundIndex < 0) {
                for (int i = 0; i < totalCount; i++) {
                    BinderFeed targetItem = (BinderFeed) chatAdapter.feeds.get(i);
                    if (targetItem.getFlow() != null && TextUtils.equals(targetFlow.getId(), targetItem.getFlow().getId())) {
                        fallbackIndex = i;
                        break;
                    }
                }

                // Same paging as the feed branch, with the target matched by flow id.
                int loadCount = (int) Math.ceil((totalCount - chatAdapter.filteredItems.size() - fallbackIndex) / 30.0);
                while (loadCount > 0) {
                    loadCount--;
                    chatAdapter.appendFeeds();
                }
                chatAdapter.notifyDataSetChanged();

                for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
                    BinderFeed targetItem = ((DecoratedFeed) chatAdapter.filteredItems.get(i)).feed;
                    if (targetItem != null && targetItem.getFlow() != null && TextUtils.equals(targetFlow.getId(), targetItem.getFlow().getId())) {
                        foundIndex = i;
                        break;
                    }
                }
            }
            feedIndex = foundIndex >= 0 ? foundIndex : fallbackIndex;

        } else if (entity instanceof BinderTodo) {
            BinderTodo targetTodo = (BinderTodo) entity;
            targetBinderId = targetTodo.getBinderId();
            int totalCount = chatAdapter.feeds.size();
            int fallbackIndex = chatAdapter.filteredItems.size() - 1;
            int foundIndex = -1;

            for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
                BinderFeed targetItem = ((DecoratedFeed) chatAdapter.filteredItems.get(i)).feed;
                if (targetItem != null && targetItem.getTodo() != null && TextUtils.equals(targetTodo.getId(), targetItem.getTodo().getId())) {
                    foundIndex = i;
                    break;
                }
            }

            if (foundIndex < 0) {
                for (int i = 0; i < totalCount; i++) {
                    BinderFeed targetItem = (BinderFeed) chatAdapter.feeds.get(i);
                    if (targetItem.getTodo() != null && TextUtils.equals(targetTodo.getId(), targetItem.getTodo().getId())) {
                        fallbackIndex = i;
                        break;
                    }
                }

                // Same paging again, with the target matched by to-do id.
                int loadCount = (int) Math.ceil((totalCount - chatAdapter.filteredItems.size() - fallbackIndex) / 30.0);
                while (loadCount > 0) {
                    loadCount--;
                    chatAdapter.appendFeeds();
                }
                chatAdapter.notifyDataSetChanged();

                for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
                    BinderFeed targetItem = ((DecoratedFeed) chatAdapter.filteredItems.get(i)).feed;
                    if (targetItem != null && targetItem.getTodo() != null && TextUtils.equals(targetTodo.getId(), targetItem.getTodo().getId())) {
                        foundIndex = i;
                        break;
                    }
                }
            }
            feedIndex = foundIndex >= 0 ? foundIndex : fallbackIndex;
        }

        // A target from another binder is logged and skipped, so no scroll is set up.
        if (!targetBinderId.equals(getUserBinder().getBinderId())) {
            Log.w(TAG, "scrollToFeed: not this binder, skip!");
            return;
        }

        // The scroll itself happens in the global layout listener after the next layout, so the
        // position is measured on the updated list.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new DelayedLayoutListener(this, feedIndex));
        chatAdapter.notifyDataSetChanged();

        ChatFeedAdapter adapter = chatAdapter;
        if (feedIndex == -1) {
            return;
        }
        // Insert the feeds between the shown items and the target position.
        int itemCount = adapter.filteredItems.size();
        // Rows between the shown tail and the target are inserted at the top. For example, with
        // 200 feeds, 30 rows and feedIndex 40, there are 10 missing, and feeds 160 to 169 are
        // inserted at rows 0 to 9.
        int feedCount = adapter.feeds.size();
        long boardHistoryMax = UserCapUtil.getBoardHistoryMax();
        int missingCount = feedIndex - itemCount;
        boolean historyExceeded = false;
        int insertIndex = 0;
        for (int i = 0; i < missingCount; i++) {
            adapter.processedCount += 1L;
            DecoratedFeed item = ChatFeedAdapter.wrapFeed((BinderFeed) adapter.feeds.get(feedCount - itemCount - missingCount + i));
            if (!adapter.isHiddenFeed(item.feed)) {
                // A feed past the history limit is not inserted. Both exceeded callbacks fire only
                // once per call: the SDK listener gets the original limit divided by 86400, and
                // the customizer callback gets the undivided value.
                if (ChatFeedAdapter.isBeyondHistory(item.feed, boardHistoryMax)) {
                    long originalBoardHistoryMaxValue = UserCapUtil.getOriginalBoardHistoryMaxValue();
                    if (!historyExceeded) {
                        ChatControllerImpl controller = adapter.chatController;
                        if (controller != null && controller.getOnMessageHistoryBeyondPermissionEventListener() != null) {
                            adapter.chatController.getOnMessageHistoryBeyondPermissionEventListener()
                                .onEvent(originalBoardHistoryMaxValue / 86400L);
                        }
                        if (MXUICustomizer.getUserActionExceededCallback() != null) {
                            MXUICustomizer.getUserActionExceededCallback()
                                .onChatHistoryExceeded(originalBoardHistoryMaxValue);
                        }
                        historyExceeded = true;
                    }
                } else {
                    adapter.insertItem(item, insertIndex);
                    insertIndex++;
                }
            }
        }
        // Once the limit is hit with feeds still unprocessed, the first feed is pinned at the top
        // if it has type 100, and all feeds are marked processed so no more are appended.
        if (historyExceeded && adapter.processedCount < feedCount) {
            BinderFeed firstFeed = (BinderFeed) adapter.feeds.get(0);
            if (firstFeed.getType() == 100) {
                adapter.insertItem(ChatFeedAdapter.wrapFeed(firstFeed), 0);
            }
            adapter.processedCount = adapter.feeds.size();
        }
        adapter.computeHeaderFlags();
    }

    public final void refreshInputPanel() {
        // Needs both the toolbar and the add button. Before they exist it does nothing.
        if (buttonsLayout == null || addButton == null) {
            return;
        }
        UIDevice.hideSoftKeyboard(inputEdit.getContext(), inputEdit);
        // A selected add button opens the file toolbar with the input focused. Otherwise the
        // toolbar closes and the import list is scrolled back to the top for next time.
        if (addButton.isSelected()) {
            inputEdit.requestFocus();
            buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            buttonsLayout.setVisibility(View.GONE);
            if (fileImportFragment != null) {
                RecyclerView recyclerView = fileImportFragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }

    }

    @Override
    public final void onPlayStateChanged(DecoratedFeed playItem) {
        AudioFeedViewHolder holder = null;
        if (listView != null && chatAdapter != null) {
            // Only a row on screen is rebound, and only when its play button is still tagged with
            // this item, so recycled rows are left alone.
            String audioId = playItem.feed.getId();
            int itemIndex = -1;
            for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
                EntityBase entity = ((DecoratedFeed) chatAdapter.filteredItems.get(i)).feed;
                if (entity != null && TextUtils.equals(entity.getId(), audioId)) {
                    itemIndex = i;
                    break;
                }
            }
            if (itemIndex >= listView.getFirstVisiblePosition() && itemIndex <= listView.getLastVisiblePosition()) {
                View itemView = listView.getChildAt(itemIndex - listView.getFirstVisiblePosition());
                holder = ((FeedItemViewHolder) itemView.getTag(R.id.tag_key_2)).audioHolder;
            }
        }

        if (holder != null && holder.playButton.getTag() == playItem) {
            holder.bind(playItem);
        }
    }

    @Override
    public final void onPlayCompleted(DecoratedFeed completeFeedItem) {
        Log.i(TAG, "onPlayCompleted: feed={}");
        DecoratedFeed nextFeedItem = null;
        // Finds the finished item in filteredItems and takes the row right after it, if there is
        // one.
        for (int i = 0; i < chatAdapter.filteredItems.size(); i++) {
            if (completeFeedItem == chatAdapter.filteredItems.get(i)) {
                if (i != chatAdapter.filteredItems.size() - 1) {
                    nextFeedItem = (DecoratedFeed) chatAdapter.filteredItems.get(i + 1);
                }
                break;
            }
        }

        // Playback continues to the next row only when it comes from the same actor. For example,
        // three voice notes in a row from one member play one after another. Otherwise rotation is
        // unlocked unless a recording is running.
        if (nextFeedItem != null && completeFeedItem != null &&
            TextUtils.equals(nextFeedItem.feed.getActorId(), completeFeedItem.feed.getActorId())) {
            if (audioPresenter == null) {
                audioPresenter = new VoiceCommentPlayer(BinderConversationFragment.this);
            }
            audioPresenter.playComment(nextFeedItem);
        } else {
            if (!recording) {
                AndroidUtils.lockScreenRotation(false, getActivity());
            }
        }
    }

    @Override
    public final void onProgressbarUpdate(ProgressBar progressBar, TextView textView, boolean show) {
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus status) {
        if (chatAdapter != null) {
            boolean enabled = Flaggr.getInstance().isEnabled(R.bool.enable_read_unread_status);
            ChatConfig config = chatAdapter.chatConfig;
            // The SDK config decides read receipts when it is present, and the flag decides
            // otherwise. The list refreshes only when the entering member is the last actor.
            if (config != null ? config.isReadReceiptEnabled() : enabled) {
                EntityBase lastActor = chatAdapter.lastActor;
                if (lastActor != null && lastActor.getId().equals(status.member.getId())) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public final boolean canAddFile() {
        // Needs the presenter's add-file permission and the SDK setting, which counts as enabled
        // when there is no config.
        boolean enabled = chatConfig == null ? true : chatConfig.isAddFileEnabled();
        return mPresenter != null && mPresenter.hasAddFile() && enabled;
    }

    public final boolean isVoiceEnabled() {
        // Treated as enabled when there is no SDK config.
        return chatConfig == null ? true : chatConfig.isVoiceMessageEnabled();
    }

    public final void openCopyTarget(final BinderFeed feed, final ArrayList<BinderFile> files, final List<BinderPage> pages) {
        if (feed == null) {
            return;
        }

        Bundle data = new Bundle();
        data.putString("sourceBoardId", getBinderId());
        data.putInt("action_module", 2);
        data.putString("action_type", "action_copy_feed_resource");
        data.putInt("action_id", 124);
        if (mPresenter != null) {
            // Only the files are stored in the presenter for the copy.
            mPresenter.setCopiedFiles(files);
        }

        data.putBoolean("only_show_folders", true);
        data.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
        // The current binder appears as a destination only when the user can write to it.
        data.putBoolean("show_current_binder", canWrite());
        data.putParcelable("UserBinderVO", this.getArguments().getParcelable("UserBinderVO"));

        // A binder picker opens when copying to another binder is allowed. Otherwise the folder
        // picker opens directly.
        if (mPresenter != null && mPresenter.hasCopyMoveToAnotherBinder()) {
            UIDevice.showAdaptiveUI(getActivity(),
                Navigator.getActivity(8),
                SelectBinderFragment.class.getName(),
                data,
                "select_binder_fragment");
        } else {
            data.putBoolean("arg_jump_to_select_folder_fragment", true);
            UIDevice.showAdaptiveUI(getActivity(),
                Navigator.getActivity(8),
                SelectFolderFragment.class.getName(),
                data,
                "com.belrazo.binder.internal.gr0");
        }
    }

    public final String getBinderId() {
        if (getArguments() == null) {
            return null;
        }
        // The binder is unwrapped from the arguments on every call. Nothing is cached.
        UserBinderVO userBinderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        if (userBinderVO != null) {
            return userBinderVO.toUserBinder().getBinderId();
        }
        return null;
    }

    public final UserBinder getUserBinder() {
        if (getArguments() == null) {
            return null;
        }
        UserBinderVO userBinderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        if (userBinderVO != null) {
            return userBinderVO.toUserBinder();
        }
        return null;
    }

    public final boolean canWrite() {
        // With no presenter, the user is treated as unable to write.
        if (mPresenter != null) {
            return mPresenter.canWrite();
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // restore the add button state.
        refreshInputPanel();
        if (mPresenter != null) {
            mPresenter.setFront(true);
        }
        Log.d(TAG, "onResume()");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (addButton != null) {
            // "ToolbarState" is read back in setupInputView, and "chat_option" in onCreate.
            outState.putBoolean("ToolbarState", addButton.isSelected());
        }
        outState.putInt("chat_option", chatOption);
        super.onSaveInstanceState(outState);
    }

    private void setupInputView(View view, Bundle savedInstanceState) {
        // The classic layout is used only when the SDK asks for it; otherwise the default layout
        // is used. This relies on chatConfig, which onCreate sets before the view exists.
        ViewStub inputStyleStub = (ViewStub) view.findViewById(R.id.chat_input_style_view);
        int defaultLayout = R.layout.layout_chat_input_default_style;
        int layoutId = getInputLayout() == ChatConfig.InputLayout.STYLE_CLASSIC ?
            R.layout.layout_chat_input_style_classic : defaultLayout;
        inputStyleStub.setLayoutResource(layoutId);

        View inputStyleView = inputStyleStub.inflate();

        voiceRecordLayout = (RelativeLayout) inputStyleView.findViewById(R.id.layout_voice_record);
        sendTextLayout = (LinearLayout) inputStyleView.findViewById(R.id.layout_send_text);
        chatControlLayout = inputStyleView.findViewById(R.id.layout_chat_control);
        chatControlLayout.setVisibility(View.GONE);
        editChatLayout = inputStyleView.findViewById(R.id.layout_edit_chat);
        editChatLayout.setVisibility(View.GONE);
        inputStyleView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        saveButton = (TextView) inputStyleView.findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);

        listView = (ListView) view.findViewById(R.id.lv_chat_content_list);
        listView.setOnTouchListener(this);
        listView.setRecyclerListener(new ImageRecycleListener());
        listView.setHeaderDividersEnabled(false);

        // The footer is added before setAdapter, as older platform versions require. The load-more
        // spinner stays hidden until addLoadingFootView.
        listView.addFooterView(footerView);
        loadMoreView.setVisibility(View.GONE);
        listView.setOnScrollListener(new CommentListScrollListener(this));
        listView.setDivider(null);

        // The adapter gets the application context and the presenter as its BinderChatProvider.
        // This fragment receives its row actions.
        chatAdapter = new ChatFeedAdapter(ApplicationDelegate.getInstance().getApplication(),
            (BinderChatProvider) mPresenter);
        chatAdapter.actionListener = this;

        listView.setAdapter(chatAdapter);
        listView.setOnCreateContextMenuListener(contextMenuListener);

        buttonsLayout = (LinearLayout) view.findViewById(R.id.layout_chat_buttons);
        // After a restore, the file import child is replaced by a new one so its entry listener is
        // the current parent fragment. On a first creation one is added, and if the field
        // survived, only the listener is re-linked.
        if (savedInstanceState != null) {
            fileImportFragment = (FileImportFragment) FragmentUtil.findFragmentById(getChildFragmentManager(),
                R.id.layout_chat_buttons);

            if (fileImportFragment != null) {
                // reset the fragment.
                FragmentUtil.removeFragmentById(getChildFragmentManager(), R.id.layout_chat_buttons);
            }
            fileImportFragment = FileImportFragment.newInstance((FileImportFragment.OnFileImportEntryListener) getParentFragment(), getBinderId(), false);
            Bundle arguments = fileImportFragment.getArguments();
            arguments.putString("REQUEST_FROM", "CHAT");
            FragmentUtil.addFragmentById(getChildFragmentManager(), fileImportFragment, arguments, R.id.layout_chat_buttons);
        } else if (fileImportFragment == null) {
            fileImportFragment = FileImportFragment.newInstance((FileImportFragment.OnFileImportEntryListener) getParentFragment(), getBinderId(), false);
            Bundle arguments = fileImportFragment.getArguments();
            arguments.putString("REQUEST_FROM", "CHAT");
            FragmentUtil.addFragmentById(getChildFragmentManager(), fileImportFragment, arguments, R.id.layout_chat_buttons);
        } else {
            fileImportFragment = (FileImportFragment) FragmentUtil.findFragmentById(getChildFragmentManager(), R.id.layout_chat_buttons);
            if (fileImportFragment != null) {
                fileImportFragment.entryListener = (FileImportFragment.OnFileImportEntryListener) getParentFragment();
            }
        }

        textInputLayout = (LinearLayout) inputStyleView.findViewById(R.id.layour_et_input);
        inputEdit = (EmojiconAutoMentionedTextView) inputStyleView.findViewById(R.id.et_input);
        // The input uses the mention adapter, and listeners are set up for mentions, text changes,
        // focus, clicks, long presses and the delete key.
        inputEdit.setAdapter(mentionAdapter);
        inputEdit.setOnAutoMentionedListener(new MentionListener(this));
        inputEdit.addTextChangedListener(new ChatInputWatcher(this));
        inputEdit.setOnFocusChangeListener(this);
        inputEdit.setOnClickListener(this);
        inputEdit.setOnLongClickListener(new SoftKeyboardLongClickListener(this));
        inputEdit.setDelKeyEventListener(new DelKeyListener(this));

        // set voice button state
        if (savedInstanceState != null) {
            setVoiceButtonState(inputStyleView, savedInstanceState.getBoolean("ToolbarState"));
        } else {
            setVoiceButtonState(inputStyleView, false);
        }

        // A new view never starts in recording state, even if the fields survived.
        recording = false;
        recordingFeed = null;

        if (AndroidUtils.isPhone(getActivity())) {
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_binder_loading);
        }

        // The show-chat checkbox is hidden but still gets its click listener.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.show_chat);
        checkBox.setVisibility(View.GONE);
        checkBox.setOnClickListener(new CheckBoxClickListener(this, checkBox));

        // List refresh
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener3(this));
        refreshLayout.setColorSchemeResources(R.color.light_blue, R.color.holo_green_light,
            R.color.holo_orange_light, R.color.holo_purple);

        sendButton = (BrandingImageButton) inputStyleView.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new SendMessageClickListener(this));

        // Without voice, the send button is shown, except in the classic style when files can be
        // added. The send bar's margins are cleared because there is no voice button beside it.
        if (!isVoiceEnabled()) {
            if (getInputLayout() != ChatConfig.InputLayout.STYLE_CLASSIC || (getInputLayout() == ChatConfig.InputLayout.STYLE_CLASSIC && !canAddFile())) {
                sendButton.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams sendTextLayoutParams = (RelativeLayout.LayoutParams) sendTextLayout.getLayoutParams();
            sendTextLayoutParams.setMargins(0, 0, 0, 0);
        }

        voiceButton = (ImageButton) inputStyleView.findViewById(R.id.iv_voice);
        if (!isVoiceEnabled()) {
            voiceButton.setVisibility(View.GONE);
        }
        // The classic style toggles text and voice with a click. The default style uses gestures:
        // a detector with double-tap support, slide-to-cancel, and a floating record indicator.
        if (!isDefaultStyle()) {
            voiceButton.setOnClickListener(new ToggleClickListener(this));
        } else {
            TextView tvSlideToCancel = (TextView) inputStyleView.findViewById(R.id.tv_slide_to_cancel);
            setTextOrVoiceButton(false);

            if (tvSlideToCancel != null) {
                tvSlideToCancel.setOnTouchListener(new SwipeTouchListener2(this));
            }
            if (voiceButton != null) {
                GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getActivity(), new RecordGestureListener(this));

                final PageGestureListener pageDetector = new PageGestureListener(this);

                gestureDetector.setOnDoubleTapListener(pageDetector);
                voiceButton.setOnTouchListener(new VoiceButtonTouchListener(this, gestureDetector));
            } else {
                Log.d(TAG, "setTextOrVoiceButtonClick(), textOrVoiceButton is null.");
            }

            recordIndicatorView = new ImageView(getContext());
            recordIndicatorView.setImageResource(R.drawable.chat_action_record);
            recordIndicatorView.setScaleType(ImageView.ScaleType.CENTER);
            Drawable drawable = getResources().getDrawable(
                R.drawable.blue_circle_bg);
            drawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            recordIndicatorView.setBackgroundDrawable(drawable);
            recordIndicatorView.setColorFilter(OrgBranding.getInstance().getBrandingForegroundColorFilter());

            ((ViewGroup) getActivity().getWindow().getDecorView()).addView(recordIndicatorView,
                UIDevice.dip2px(getActivity(), 88.0F), UIDevice.dip2px(getActivity(), 88.0F));
            // The 88 dp indicator sits on the window's decor view so it can float anywhere, and
            // stays hidden until recording.
            recordIndicatorView.setVisibility(View.GONE);
        }

        updateInputHint();

        // Restore input text.
        if (savedInstanceState == null) {
            // A saved draft is restored only on a fresh start and deleted after reading, so it is
            // used once. The input is focused 200 ms later.
            String binderId = getBinderId();
            if (!TextUtils.isEmpty(binderId)) {
                String key = "C_" + binderId;
                String text = GlobalSettings.read(key, null);
                if (inputEdit != null && !TextUtils.isEmpty(text)) {
                    inputEdit.setText(text);
                    inputEdit.postDelayed(new FocusEditTextRunnable(this), 200L);
                }
                GlobalSettings.delete(key);
            }
        }

        unreadBadgeLayout = (LinearLayout) view.findViewById(R.id.unread_badge_layout);
        GradientDrawable drawable = (GradientDrawable) unreadBadgeLayout.getBackground();
        // The unread badge uses the branding color when bubble branding is on, and the default
        // primary color otherwise.
        drawable.setColor(Flaggr.getInstance().isEnabled(R.bool.enable_chat_bubble_branding) ? OrgBranding.getInstance()
            .getBrandingColor() : ApplicationDelegate.getColor(R.color.def_primary_color));

        unreadBadgeText = (TextView) view.findViewById(R.id.unread_badge);
        unreadBadgeLayout.setOnClickListener(new JumpToFeedClickListener(this));
        // The 48 is in pixels, because setPadding takes pixels. When the SDK watermark shows, it
        // is replaced by the watermark height plus the item margin.
        listView.setPadding(0, 0, 0, 48);

        String userAgent = ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent();
        boolean isCustomizedAgent = "Belrazo SDK".equals(userAgent);
        if (isCustomizedAgent && !Branding.getInstance().shouldHideBelrazoLogo()) {
            int waterMarkHeight = ((BitmapDrawable) getResources().getDrawable(R.drawable.powered_by_belrazo_chat_water_mark)).getBitmap()
                .getHeight();
            int chatItemBottomMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_water_mark_icon);
            iconView.setVisibility(View.VISIBLE);
            listView.setPadding(0, 0, 0, waterMarkHeight + chatItemBottomMargin);
        }
        listView.addOnLayoutChangeListener(new PaddingLayoutListener(this));

        typingIndicatorLayout = (LinearLayout) view.findViewById(R.id.typing_indicator_layout);
        typingIndicatorText = (TextView) view.findViewById(R.id.typing_indicator_text);
        // typingHandler exists only from here on. updateTypingIndicator and notifyItemsAdded use
        // it.
        typingHandler = new TypingHandler(this);

        pendingInvitesHolder = view.findViewById(R.id.pending_invites_holder);
        pendingInvitesHolder.setOnClickListener(this);

        pendingDocumentsHolder = view.findViewById(R.id.pending_documents_holder);
        pendingDocumentsHolder.setOnClickListener(this);

        transactionHolder = view.findViewById(R.id.transaction_holder);
        transactionHolder.setOnClickListener(this);

        pendingInvitesText = (FlexibleRichTextView) view.findViewById(R.id.tv_pending_invites);
        pendingInvitesText.setOnViewClickListener(new RichTextViewClickListener(this));

        pendingDocumentsText = (FlexibleRichTextView) view.findViewById(R.id.tv_pending_documents);
        pendingDocumentsText.setOnViewClickListener(new ChatRichTextClickListener(this));

        transactionText = (FlexibleRichTextView) view.findViewById(R.id.tv_transaction);
        transactionText.setOnViewClickListener(new ChatAttachmentClickListener(this));

        closeInviteButton = (ImageView) view.findViewById(R.id.btn_close_notification);
        boolean isShowCloseButton = Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_invite_approve);
        // Each banner's close button appears only when its flag is on. Otherwise it is INVISIBLE
        // and gets no click listener.
        if (isShowCloseButton) {
            closeInviteButton.setVisibility(View.VISIBLE);
            closeInviteButton.setOnClickListener(this);
        } else {
            closeInviteButton.setVisibility(View.INVISIBLE);
        }
        closeDocButton = (ImageView) view.findViewById(R.id.btn_close_doc_notification);
        isShowCloseButton = Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_esign);
        if (isShowCloseButton) {
            closeDocButton.setVisibility(View.VISIBLE);
            closeDocButton.setOnClickListener(this);
        } else {
            closeDocButton.setVisibility(View.INVISIBLE);
        }
        closeTransactionButton = (ImageView) view.findViewById(R.id.btn_close_transaction);
        isShowCloseButton = Flaggr.getInstance().isEnabled(R.bool.enable_chat_close_transaction);
        if (isShowCloseButton) {
            closeTransactionButton.setVisibility(View.VISIBLE);
            closeTransactionButton.setOnClickListener(this);
        } else {
            closeTransactionButton.setVisibility(View.INVISIBLE);
        }

        voiceHoldInfoView = (TextView) inputStyleView.findViewById(R.id.tv_voice_record_hold_info);
        recordTimerView = (TextView) inputStyleView.findViewById(R.id.tv_record_timer);
        // recordLayout uses the same view id as voiceRecordLayout, so both fields point to one
        // view.
        recordLayout = (RelativeLayout) inputStyleView.findViewById(R.id.layout_voice_record);

        recordIndicatorImage = (ImageView) inputStyleView.findViewById(R.id.iv_record_indicator);

        dateView = (TextView) view.findViewById(R.id.tv_date);
        dateView.setVisibility(View.GONE);
        inputTextLayout = inputStyleView.findViewById(R.id.input_text_layout);
        holdToTalkButton = (Button) inputStyleView.findViewById(R.id.btn_hold_talk);

        FragmentActivity activity = getActivity();
        // The record timer dialog starts at "00:00", cannot be cancelled, and is centered with a
        // light dim.
        CallTimerView timerDialog = new CallTimerView(R.style.ProgressHUD, activity);
        timerDialog.setTitle("");
        timerDialog.setContentView(R.layout.progress_hud_audio_record);
        TextView messageView = timerDialog.timerText;
        if (messageView == null) {
            messageView = (TextView) timerDialog.findViewById(R.id.message);
            timerDialog.timerText = messageView;
        }
        messageView.setText("00:00");
        timerDialog.setCancelable(false);
        timerDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = timerDialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        timerDialog.getWindow().setAttributes(lp);
        callTimerDialog = timerDialog;

        if (holdToTalkButton != null) {
            holdToTalkButton.setOnTouchListener(new HoldToTalkTouchListener(this));
        }

        if (mPresenter != null) {
            // The presenter is told the view exists only after every view and listener is set up.
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatLayout = (LinearLayout) view.findViewById(R.id.layout_chat_fragment);
        // A background color of 0 in the SDK config keeps the layout's own background.
        if (chatConfig != null && chatConfig.getChatBackgroundColor() != 0) {
            chatLayout.setBackgroundColor(chatConfig.getChatBackgroundColor());
        }
        setupInputView(view, savedInstanceState);
    }

    public final ChatConfig.InputLayout getInputLayout() {
        // Without an SDK config, the default style is used.
        ChatConfig.InputLayout editStyleConfig = ChatConfig.InputLayout.STYLE_DEFAULT;
        if (chatConfig != null) {
            editStyleConfig = chatConfig.getInputLayout();
        }
        return editStyleConfig;
    }

    public final boolean isDefaultStyle() {
        ChatConfig.InputLayout layout = getInputLayout();
        return ChatConfig.InputLayout.STYLE_DEFAULT == layout;
    }

    public final void updateInputHint() {
        // Each mode sets its own hint and left icon. Only to-do and chat mode set the icon
        // padding, to 4 dp and 0.
        switch (chatOption) {
            case MODE_TODO:
                if (inputEdit != null) {
                    inputEdit.setHint(R.string.Add_a_To_Do_item_);
                    inputEdit.setCompoundDrawablesWithIntrinsicBounds(
                        ApplicationDelegate.getDrawable(R.drawable.chat_todo_indicator), null, null, null);
                    inputEdit.setCompoundDrawablePadding(UIDevice.dip2px(getActivity(), 4.0F));
                }
                break;
            case MODE_SILENT:
                if (inputEdit != null) {
                    inputEdit.setHint(R.string.Send_a_silent_message_);
                    inputEdit.setCompoundDrawablesWithIntrinsicBounds(
                        ApplicationDelegate.getDrawable(R.drawable.chat_silent_indicator), null, null, null);
                }
                break;
            case MODE_CHAT:
                if (inputEdit != null) {
                    inputEdit.setHint(R.string.Send_message);
                    inputEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    inputEdit.setCompoundDrawablePadding(0);
                }
                break;
            default:
                break;
        }
    }

    public final void updateUnreadIndicator() {
        // Logs an error and does nothing when the list, badge or adapter is missing.
        if (listView != null && unreadBadgeLayout != null) {
            ChatFeedAdapter adapter = chatAdapter;
            if (adapter != null) {
                int sentinelPosition = adapter.findSentinelIndex();
                // While the sentinel row is on screen, the badge is hidden because the unread
                // boundary is visible.
                if (listView != null && sentinelPosition >= listView.getFirstVisiblePosition()
                    && sentinelPosition <= listView.getLastVisiblePosition()) {
                    unreadBadgeLayout.setVisibility(View.GONE);
                    return;
                }
                // Count the feeds after the sentinel feed as unread.
                List feeds = chatAdapter.feeds;
                // Feeds after the sentinel count as unread. For example, with 50 feeds and the
                // sentinel at 44 there are 5. With no sentinel the count is 0, and the count is
                // also stored as the badge text's tag.
                BinderFeed sentinel = ChatFeedAdapter.SENTINEL_FEED;
                int unreadCount = feeds.indexOf(sentinel);
                if (unreadCount >= 0) {
                    unreadCount = chatAdapter.feeds.size() - chatAdapter.feeds.indexOf(sentinel) - 1;
                }
                if (unreadCount < 0) {
                    unreadCount = 0;
                }
                if (unreadCount > 0) {
                    unreadBadgeLayout.setVisibility(View.VISIBLE);
                    unreadBadgeText.setText(getString(R.string._New_Messages, unreadCount));
                    unreadBadgeText.setTag(unreadCount);
                    return;
                }
                unreadBadgeLayout.setVisibility(View.GONE);
                return;
            }
        }
        Log.e(TAG, "updateUnreadIndicator(), no instances");
    }

    public final void updateVoiceButtonIcon(int mode) {
        if (voiceButton == null) {
            return;
        }

        // Modes 101 and 102 show the branded record icon with no background. Mode 103 puts it on a
        // branded circle with the foreground tint. Mode 104 shows the stop icon without tint.
        switch (mode) {
            case 101:
            case 102:
                voiceButton.setBackgroundDrawable(null);
                voiceButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                voiceButton.setImageResource(R.drawable.chat_action_record);
                break;
            case 103:
                voiceButton.setImageResource(R.drawable.chat_action_record);
                Drawable bgDrawable = getResources().getDrawable(
                    R.drawable.blue_circle_bg);
                bgDrawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                voiceButton.setBackgroundDrawable(bgDrawable);
                voiceButton.setColorFilter(OrgBranding.getInstance().getBrandingForegroundColorFilter());
                break;
            case 104:
                voiceButton.setImageResource(R.drawable.chat_record_stop);
                voiceButton.setBackgroundDrawable(null);
                voiceButton.setColorFilter(null);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showBinderMemberPrivileges() {
        if (mPresenter != null) {
            BinderMemberPrivileges binderMemberPrivileges = mPresenter.getBinderMemberPrivileges();
            ChatConfig config = chatConfig;
            // A config that is not writable replaces the privileges with a fixed value built from
            // 12288.
            if (config != null && !config.isWriteableEnabled()) {
                binderMemberPrivileges = new BinderMemberPrivileges(12288L);
            }
            if (binderMemberPrivileges != null) {
                if (chatAdapter != null)
                    binderMemberPrivileges.canHistoryFromJoinTime();
                // The control bar shows when the member can chat or upload. The add button needs
                // upload plus canAddFile, and the text and voice controls need chat.
                if (binderMemberPrivileges.canChat() || binderMemberPrivileges.canUploadFile()) {
                    if (chatControlLayout != null) {
                        chatControlLayout.setVisibility(View.VISIBLE);
                    }

                    if (addButton != null) {
                        addButton.setVisibility(binderMemberPrivileges.canUploadFile() && canAddFile() ? View.VISIBLE : View.GONE);
                    }
                    if (inputEdit != null) {
                        inputEdit.setVisibility(binderMemberPrivileges.canChat() ? View.VISIBLE : View.GONE);
                    }
                    if (voiceButton != null) {
                        voiceButton.setVisibility(binderMemberPrivileges.canChat() ? View.VISIBLE : View.GONE);
                    }
                    if (voiceHoldInfoView != null) {
                        voiceHoldInfoView.setVisibility(binderMemberPrivileges.canChat() ? View.VISIBLE : View.GONE);
                    }
                    if (textInputLayout != null) {
                        textInputLayout.setVisibility(binderMemberPrivileges.canChat() ? View.VISIBLE : View.GONE);
                    }

                } else {
                    if (chatControlLayout != null) {
                        chatControlLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final void startRecording(BinderFeed feed) {
        Log.d(TAG, "startRecording");

        // A null feed is logged and nothing starts.
        if (feed == null) {
            Log.e(TAG, "startRecording recordingFeed = null");
            return;
        }

        // The feed is wrapped and recording is marked before the recorder starts. Voice playback
        // stops and rotation is locked for the length of the recording.
        recordingFeed = new DecoratedFeed(feed);
        recording = true;
        if (audioPresenter != null) {
            audioPresenter.stopPlayback();
        }
        AndroidUtils.lockScreenRotation(true, getActivity());

        VoiceRecorder.getInstance().startRecording();

        // The timer starts from 0, and the first MSG_RECORDING tick is sent at once.
        recordStartTime = 0L;
        voiceRecordHandler.sendEmptyMessage(MSG_RECORDING);

        if (isDefaultStyle()) {
            // In the default style, the indicator image blinks from opaque to clear every 500 ms,
            // reversing and repeating until cancelled.
            recordAnimation = new AlphaAnimation(1.0F, 0.0F);
            recordAnimation.setDuration(500L);
            recordAnimation.setRepeatCount(Animation.INFINITE);
            recordAnimation.setRepeatMode(Animation.REVERSE);
            recordIndicatorImage.startAnimation(recordAnimation);
        }
    }

    public final void downloadPendingFile() {
        // Below Android R, a true result from checkSelfPermission requests WRITE_EXTERNAL_STORAGE
        // with code 117, and onRequestPermissionsResult reruns this method. The targets are tried
        // in the order feed item, file, page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            && AndroidUtils.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Log.i(TAG, "Request <WRITE_EXTERNAL_STORAGE> permission");
            if (binderFragment != null) {
                binderFragment.requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 117);
            }
        } else {
            if (downloadFeedItem != null) {
                DownloadUtils.downloadByFeed(getActivity(), (PageElementsDataProvider) mPresenter, downloadFeedItem.feed, new PagesDownloadCallback2(this));
            } else if (downloadFile != null) {
                DownloadUtils.downloadByFile(getActivity(), (PageElementsDataProvider) mPresenter, downloadFile, new ChatDownloadCallback(this));
            } else if (downloadPage != null) {
                DownloadUtils.downloadByPage(getActivity(), (PageElementsDataProvider) mPresenter, downloadPage, new DownloadCallbackImpl(this));
            }
        }
    }

    public final void preStartRecording() {
        Log.d(TAG, "preStartRecording");
        // The record file is prepared first so its path can go into the new voice feed. A null
        // path is only logged and still passed to the presenter.
        VoiceRecorder.getInstance().prepareFile();
        String recordPath = VoiceRecorder.getInstance().filePath;

        if (recordPath == null) {
            Log.e(TAG, "getRecordAbsPath() returns null");
        }
        setRecordingUi(true);

        if (mPresenter != null) {
            mPresenter.createVoiceMessageFeed(recordPath);
        }
    }

    public final void positionRecordIndicator() {
        // Centers the overlay on the voice button by setting translations. For example, a 96 px
        // button at (900, 1700) has center (948, 1748), and a 264 px indicator gets translation
        // (816, 1616).
        voiceButton.getLocationInWindow(locationBuffer);
        int x = voiceButton.getWidth() / 2 + locationBuffer[0];
        int y = voiceButton.getHeight() / 2 + locationBuffer[1];
        float xCord = x - recordIndicatorView.getWidth() / 2f;
        float yCord = y - recordIndicatorView.getHeight() / 2f;
        recordIndicatorView.setTranslationX(xCord);
        recordIndicatorView.setTranslationY(yCord);
    }

    public final void stopRecording() {
        Log.d(TAG, "stopRecording");

        // The recorder is stopped with false, keeping the file. Discard passes true.
        VoiceRecorder.getInstance().stopRecording(false);
        if (audioPresenter != null && !audioPresenter.isPlaying()) {
            AndroidUtils.lockScreenRotation(false, getActivity());
        }

        recording = false;
        String recorded = VoiceRecorder.getInstance().filePath;

        // A recording is sent only when there is a file path, a feed and an activity. Otherwise
        // only the UI is reset.
        if (!TextUtils.isEmpty(recorded) && recordingFeed != null && getActivity() != null) {
            long duration = 0L;
            boolean durationRead = false;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(recorded);
                // The duration is read from the file descriptor. Any failure leaves durationRead
                // false, and the recording is discarded. The stream and the retriever are always
                // closed.
                retriever.setDataSource(fis.getFD());

                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = !TextUtils.isEmpty(time) ? Long.parseLong(time) : 0L;
                durationRead = true;
            } catch (Throwable e) {
                Log.e(TAG, "uploadRecording()", e);
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    retriever.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (durationRead) {
                // Recordings of 0.8 seconds or less are discarded. For example, 750 ms gives 0.75
                // and is discarded, while 1200 ms is sent and the row's comment state is set to 1.
                if (duration / 1000.0 > 0.8) {
                    if (mPresenter != null) {
                        mPresenter.sendVoiceMessage(recordingFeed.feed, recorded, duration,
                            getActivity().getString(R.string.Audio));
                    }
                    if (recordingFeed != null && recordingFeed.getCommentItem() != null) {
                        recordingFeed.getCommentItem().setState(1);
                        if (chatAdapter != null) {
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    discardRecording();
                }
            } else {
                discardRecording();
            }
        }
        // Runs on every path, so the recording bar and blink stop even when nothing was sent.
        setRecordingUi(false);
        if (recordAnimation != null) {
            recordAnimation.cancel();
        }
    }

    public final void discardRecording() {
        Log.d(TAG, "discardRecording");

        // Stopping with true discards the file. Every recording flag is then reset and the text
        // input is shown again.
        VoiceRecorder.getInstance().stopRecording(true);

        if (audioPresenter != null && !audioPresenter.isPlaying()) {
            AndroidUtils.lockScreenRotation(false, getActivity());
        }
        recording = false;
        recordingFeed = null;
        discardRequested = false;
        recordSlideCancel = false;
        recordLocked = false; // hasn't been locked.
        setTextOrVoiceButton(false);
        setRecordingUi(false);
        if (recordAnimation != null) {
            recordAnimation.cancel();
        }
    }

    public final void animateVoiceButtons() {
        // Moves the voice button and record bar back by their offsets from the start positions,
        // then runs a 500 ms scale animation that stays at 1 and hides the overlay at the button
        // center.
        animateVoiceButtons(voiceButton.getX() - voiceStartX, recordLayout.getX() - recordStartX);
        ObjectAnimator animX = ObjectAnimator.ofFloat(voiceButton, "scaleX", 1f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(voiceButton, "scaleY", 1f, 1f);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animY);
        animSetXY.setDuration(500L);
        animSetXY.start();
        positionRecordIndicator();
        recordIndicatorView.setVisibility(View.GONE);
    }

    public final void animateVoiceButtons(float deltaX, final float deltaXForRecordLayout) {
        // The button's new x is kept on screen: below 0 becomes 0, and past the screen width minus
        // the button width is capped there.
        float newX = voiceButton.getX() - deltaX;
        if (newX < 0)
            newX = 0;
        else if (newX > (UIDevice.getScreenSize(getActivity()).width - voiceButton.getWidth()))
            newX = UIDevice.getScreenSize(getActivity()).width - voiceButton.getWidth();

        final float xForRecordLayout = recordLayout.getX() - deltaXForRecordLayout;
        ObjectAnimator animRecordLayout = ObjectAnimator.ofFloat(recordLayout, "x", recordLayout.getX(),
            xForRecordLayout);
        ObjectAnimator animButtonX = ObjectAnimator.ofFloat(voiceButton, "x", voiceButton.getX(), newX);

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animButtonX, animRecordLayout);
        // Duration 0 applies the move at once, so the views follow the finger.
        animSetXY.setDuration(0L);
        animSetXY.start();
    }

    public final void animateRecordLayout(float deltaX) {
        // Shifts only the record bar left by deltaX, with no delay.
        float xForRecordLayout = recordLayout.getX() - deltaX;
        ObjectAnimator animRecordLayout = ObjectAnimator.ofFloat(recordLayout, "x", recordLayout.getX(),
            xForRecordLayout);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animRecordLayout);
        animSetXY.setDuration(0L);
        animSetXY.start();
    }

    public final String buildUrlPreviewJson(BinderComment comment, String text) {
        ChatConfig config = chatConfig;
        // Returns an empty string when previews are off or the text contains no URL.
        if (config != null && config.isUrlPreviewEnabled()) {
            String url = URLPreviewUtil.getUrl(text);
            if (!TextUtils.isEmpty(url)) {
                // An existing preview is reused when its URL equals the https form of the text's
                // URL. Malformed preview JSON is logged and ignored.
                if (comment != null && !TextUtils.isEmpty(comment.getURLPreview())) {
                    try {
                        URLPreviewUtil.URLPreviewData previewData = new Gson().fromJson(comment.getURLPreview(),
                            URLPreviewUtil.URLPreviewData.class);
                        if (TextUtils.equals(previewData.getUrl(), URLPreviewUtil.getUrlForHttps(url))) {
                            return comment.getURLPreview();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "to json error");
                    }
                }
                // Next choice is the cached preview when its URL matches. Otherwise a minimal
                // object is built with the URL, quoted by Gson, and the current time in
                // milliseconds.
                return urlPreviewData != null && TextUtils.equals(URLPreviewUtil.getUrlForHttps(url), urlPreviewData.getUrl())
                    ? new Gson().toJson(urlPreviewData)
                    : "{ \"url\": " + new Gson().toJson(url) + ", \"timestamp\": " + System.currentTimeMillis() + "}";
            }
        }
        return "";
    }

    /**
     * Each static accessor below returns the same mPresenter field of the given fragment, for
     * helper classes that hold the fragment as owner. It is null only before onCreate assigns it.
     */
    public static MvpPresenter chatPresenterForPages(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter chatPresenterForResource(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getChatPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getChatPresenterField(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getDelegateChatPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getFileDelegateChatPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getFileOwnerChatPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getOwnerChatPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    /**
     * Same field as every other accessor here. The name does not change what is returned.
     */
    public static MvpPresenter getPagesDownloadPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getPagesRequestPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getResourceDownloadPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getResourceRequestPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getShareChatPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getTodoChatPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getTodoFeedChatPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter pagesPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter pagesPresenterToCheck(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter peekPresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    /**
     * The mention helpers get the same presenter as the typing and page helpers.
     */
    public static MvpPresenter presenterForMentionCheck(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter presenterForMentions(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter presenterForPages(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter presenterForResource(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter presenterForTyping(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter presenterForTypingCheck(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter resourcePresenter(BinderConversationFragment owner) {
        return owner.mPresenter;
    }

    /**
     * Like the accessors above, this does no null check on owner, so passing null throws
     * NullPointerException.
     */
    public static MvpPresenter resourcePresenterToCheck(BinderConversationFragment owner) {
        return owner.mPresenter;
    }
}
