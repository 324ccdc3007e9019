/*
 * Drives a flow details screen: a list of feed items under an optional header, an input box for
 * text and voice, and an edit box for changing an existing comment. Setup runs in two steps.
 * onCreate reads the flow argument and builds the presenter and attachment helper. onViewCreated
 * wires the recycler, header, input box and edit box, then calls the presenter's onViewCreate. The
 * presenter sends data back through callbacks such as onFlowDataReady, setListData and the
 * notifyItems methods, which keep adapter.items in step with feed changes and offset adapter
 * positions by headerCount. Most user actions go to the presenter or its interactors.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.VoiceFeedHelper$OnVoiceCommentListener;
import com.belrazo.binder.ui.flow.InputBoxHelper$OnInputBoxListener;
import com.belrazo.binder.ui.flow.FlowShareFileHelper$OnShareFileCallback;
import com.belrazo.binder.ui.flow.FlowShareFileHelper$OnFileSelectorListener;
import com.belrazo.binder.ui.flow.FlowDetailsAdapter$FlowDetailsAdapterNotification;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder$OnItemClickListener;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.bbcode.BBCodeMaps;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.FlowDetailsView;
import com.belrazo.binder.ui.flow.todo.TodoDatePickerDialog;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.TeamMemberVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.ContextMenuRecyclerView;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Abstract base. Subclasses supply createHeader, createPresenter and populateContextMenu, and may
 * override the empty hooks onOtherMenuItem, onMoreClick2 and onDeleteBaseObjectConfirmed. Of the
 * type parameters, only T is used in this class, as the cast type of mPresenter in onCreate.
 */
public abstract class AbsFlowDetailsFragment<T extends FlowDetailsPresenter, K extends EntityBase, V extends TodoFlowViewHolder> extends MvpFragment<T> implements FlowDetailsView, InputBoxHelper$OnInputBoxListener, View.OnClickListener, SimpleBarConfigurationFactory, FlowShareFileHelper$OnShareFileCallback, MXActivity.IBackPressedListener, FlowDetailsAdapter$FlowDetailsAdapterNotification, BaseFlowDetailsViewHolder$OnItemClickListener, TodoDatePickerDialog.OnCustomButtonListener, VoiceFeedHelper$OnVoiceCommentListener, FlowShareFileHelper$OnFileSelectorListener {
    /**
     * Request code passed to setTargetFragment when the checklist view is pushed in
     * onChecklistClick.
     */
    public static final int DEFAULT_CODE = 0;
    public ActionBarView actionBar;
    public LinearLayout editMessageBox;
    public EmojiconAutoMentionedTextView messageInput;
    public TextView saveButton;
    public ChatConfig chatConfig;
    public VoiceCommentPlayer feedPlayer;
    public BinderFlow initialFlow;
    public BinderObject binderObject;
    public BinderFlow flow;
    public EntityBase baseObject;
    public ParticipantListAdapter2 mentionAdapter;
    // Last selected feed for 'edit' or 'reply'
    public BinderComment selectedComment;
    public ContextMenuRecyclerView recyclerView;
    public FlowItemsAdapter adapter;
    public ElapsedTimeView inputBox;
    public View anchorView;
    public BrandingStateImageView bookmarkButton;
    public LinearLayout inputBoxLayout;
    public FlowAttachmentHelper fileShareHelper;
    public boolean recording;
    public TodoFlowViewHolder header;
    public ImageView moreButton;
    public TextView todoLabel;
    public BrandingSwitch todoSwitch;
    /**
     * Set to 1 again each time an edit is started from the context menu.
     */
    public int actionType = 1;
    /**
     * Feed whose comment is being edited. sendComment chooses the update path by its type, and
     * onDestroy clears it.
     */
    public BinderFeed pendingFeed = null;
    /**
     * Created on first use by showLargerFileUploadAlert and reused afterwards, so the same
     * listener object can be handed to MXAlertDialog.dismissAlertByListener to close that alert.
     */
    public LargerFileDialogCancelListener largerFileDialog = null;
    /**
     * Read from the arg_flow_show_is_half argument in onCreate. When true, setBookmarkState hides
     * the bookmark button.
     */
    public boolean halfScreen = false;
    /**
     * Set by onSendText and onSendVoice. notifyItemsAdded uses it once to scroll to the bottom,
     * then resets it.
     */
    public boolean scrollOnAdd = false;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. It delays the keyboard preview in onFlowDataReady.
     */
    public final Handler handler = new Handler();
    public final MessageContextMenuListener contextMenuListener = new MessageContextMenuListener(this);
    /**
     * Registered on the activity's fragment manager in onViewCreated and removed in onDestroyView,
     * so each view lifetime has one registration.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public AbsFlowDetailsFragment() {
        // A retained instance keeps fields such as the presenter, flow and fileShareHelper across
        // configuration changes while the views are rebuilt. onCreate and onDestroy therefore run
        // only once for the instance, but onViewCreated and onDestroyView run again each time.
        setRetainInstance(true);
    }

    /**
     * presenterFor, presenterBy, presenterOf, presenterOn and presenterFrom all return the same
     * mPresenter field. They are static accessors for code holding a fragment reference.
     */
    public static MvpPresenter presenterFor(AbsFlowDetailsFragment flowDetailsFragment) {
        return flowDetailsFragment.mPresenter;
    }

    public static MvpPresenter presenterBy(AbsFlowDetailsFragment flowDetailsFragment) {
        return flowDetailsFragment.mPresenter;
    }

    public static MvpPresenter presenterOf(AbsFlowDetailsFragment flowDetailsFragment) {
        return flowDetailsFragment.mPresenter;
    }

    public static MvpPresenter presenterOn(AbsFlowDetailsFragment flowDetailsFragment) {
        return flowDetailsFragment.mPresenter;
    }

    /**
     * Called from onViewCreated, which sets showBinderName on the result before any null check.
     * The returned header must therefore not be null.
     */
    public abstract TodoFlowViewHolder createHeader();

    public abstract void populateContextMenu(ContextMenu contextMenu);

    /**
     * Called once from onCreate. The result is cast to T, stored as mPresenter and initialized
     * with the flow from the arguments.
     */
    public abstract FlowDetailsPresenter createPresenter();

    /**
     * Receives group 18 context menu items whose id is none of 1001, 1002, 1003 or 1012.
     * onContextItemSelected has already cleared selectedComment before calling this.
     */
    public void onOtherMenuItem(MenuItem item, DecoratedFeed feed) {
    }

    public void onMoreClick2(View v) {
    }

    @Override
    public final void createGeoLocation(SharedFileInfo info, String name) {
        // The location file goes through the import interactor, and the returned response is
        // handed to handleCreateFileResponse2. Nothing happens when the presenter or its
        // interactor is null.
        Log.i("x0", "createGeoLocation");
        if (mPresenter != null) {
            FileImportInteractorImpl interactor = mPresenter.fileImportInteractor;
            if (interactor != null) {
                mPresenter.handleCreateFileResponse2(interactor.createLocationFile(null, info.description, name, info.width, info.height, info.mimeType, info.extras, true, new LocationFileCallback()));
            }
        }
    }

    /**
     * A null list logs and returns, and an empty list does nothing. Each file over the size limit
     * is skipped, and the loop goes on with the next one. The original path is passed only for
     * GIFs. autoRotate (the GIF mark) is only ever set to true here, never cleared.
     */
    @Override
    public final void createImageFiles(List files) {
        Log.i("x0", "createImageFiles");
        if (mPresenter != null) {
            if (files == null) {
                Log.e("y1", "Oops! createImageWithGroup(), model is null");
                return;
            }
            if (files.size() > 0) {
                // Each element of the raw list is cast to SharedFileInfo as the loop reads it, so
                // an element of any other type throws ClassCastException.
                for (SharedFileInfo info : (List<SharedFileInfo>) files) {
                    // Skip files over the size limit
                    if (UserCapUtil.checkFileSize(info.description) || mPresenter.fileImportInteractor == null) {
                        // A null import interactor also skips the file. The check is repeated for
                        // every item, not made once before the loop.
                        continue;
                    }
                    if (AndroidUtils.isGif(info.filePath)) {
                        info.autoRotate = true;
                    }
                    // Each accepted file gets its own CreateImageFileCallback and its own
                    // handleCreateFileResponse2 call. For example, three images with one over the
                    // limit make two create requests.
                    mPresenter.handleCreateFileResponse2(mPresenter.fileImportInteractor.createImageFile(null, info.description, null, info.width, info.height, info.mimeType, info.autoRotate ? info.filePath : null, true,
                            new CreateImageFileCallback(mPresenter)));
                }
            }
        }
    }

    @Override
    public final void createRemoteDesktopFile(XeAgent agent, Entry entry) {
        Log.i("x0", "createRemoteDesktopFile");
        if (mPresenter != null) {
            mPresenter.importEntry(agent, entry);
        }
    }

    /**
     * The interactor is checked before the URL. The request is not made when app.text.StringChecks.isEmpty(url) is
     * true.
     */
    @Override
    public final void createUrlFile(String url, String name) {
        Log.i("x0", "createUrlFile");
        if (mPresenter != null) {
            if (mPresenter.fileImportInteractor == null) {
                Log.e("y1", "createUrlFile mFileImportInteractor is null");
                return;
            }
            if (app.text.StringChecks.isEmpty(url)) {
                Log.w("y1", "createUrlFile(), <url> must not be empty!");
                return;
            }
            // The file name may be null or empty here. Only the URL is checked before the request
            // is made.
            mPresenter.handleCreateFileResponse2(mPresenter.fileImportInteractor.createUrlFile(null, url, name, true, new CreateUrlFileCallback()));
        }
    }

    @Override
    public final void createVideoFile(MediaInfo video) {
        Log.i("x0", "createVideoFile");
        if (mPresenter != null) {
            mPresenter.createVideo(video);
        }
    }

    @Override
    public final void createWebNote(String name, String content) {
        Log.i("x0", "createWebNote");
        if (mPresenter != null) {
            FileImportInteractorImpl interactor = mPresenter.fileImportInteractor;
            if (interactor != null) {
                // Width and height are passed as 0. Unlike the URL and image paths, the returned
                // value is not passed to handleCreateFileResponse2, so only WebFileCreateCallback
                // sees the result.
                interactor.createWebFile(null, name, content, 0, 0, null, true, new WebFileCreateCallback(mPresenter));
            }
        }
    }

    @Override
    public final void createWhiteboardFile() {
        Log.i("x0", "createWhiteboardFile");
        if (mPresenter != null) {
            // The name is the localized Whiteboard string, an underscore, then the local date and
            // time from DateFormatUtil, so each new whiteboard name carries its creation moment.
            String name = ApplicationDelegate.getString(R.string.Whiteboard) + "_"
                    + DateFormatUtil.getLocalDateTimeString(getActivity());
            // Index 0 is passed as the width and index 1 as the height to createWhiteboardFile.
            int[] widthAndHeight = AndroidUtils.getWidthAndHeight(getActivity().getApplication());
            FileImportInteractorImpl interactor = mPresenter.fileImportInteractor;
            if (interactor != null) {
                interactor.createWhiteboardFile(null, widthAndHeight[0], widthAndHeight[1], name, true, new WhiteboardCreateCallback(mPresenter));
            }
        }
    }

    @Override
    public final void dismissLargerFileAlertDialog() {
        // Does nothing if the large-file alert was never shown, because the listener is created
        // only in showLargerFileUploadAlert.
        if (largerFileDialog != null) {
            MXAlertDialog.dismissAlertByListener(largerFileDialog);
        }
    }

    public void hideTodoViews() {
        if (todoLabel != null) {
            todoLabel.setVisibility(View.GONE);
        }
        if (todoSwitch != null) {
            todoSwitch.setVisibility(View.GONE);
        }
    }

    public void onDeleteBaseObjectConfirmed() {
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isLandscape) {
        return new FlowBarConfiguration(this);
    }

    public String getBinderId2() {
        // Returns an empty string until a binder object exists, which happens in onFlowDataReady.
        // onSetAssignee passes this value as binder_id.
        return binderObject != null ? binderObject.getUserBinder().getBinderId() : "";
    }

    public long getDueDate2() {
        // 0 means no due date. onSetDueDate treats only positive values as an existing date.
        return flow != null ? flow.getDueDate() : 0L;
    }

    public boolean isMarked2() {
        // Reads flow without a null check, so onFlowDataReady must have delivered a flow first.
        // getReminderTime2 has the same precondition.
        return flow.isMarked();
    }

    public long getReminderTime2() {
        return flow.getReminderTime();
    }

    public boolean isOwnerCapable() {
        // The base class returns false. The value is pushed into the input box in onViewCreated
        // and again in updateOwnerCapTags.
        return false;
    }

    public boolean isVoiceMessageEnabled() {
        // With no chat config for the binder, voice messages default to enabled.
        return chatConfig != null ? chatConfig.isVoiceMessageEnabled() : true;
    }

    public final void navigateToBotAutoLink(String url) {
        // Null or empty strings are ignored. Any other string is parsed as a URL and opened
        // through UIDevice.
        if (!TextUtils.isEmpty(url)) {
            URL finalUrl = null;
            try {
                finalUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            UIDevice.openURL(getActivity(), finalUrl);
        }
    }

    @Override
    public final void notifyBaseObjectDelete() {
        // A deleted base object closes the whole screen through the same path as the close button.
        onClose();
    }

    @Override
    public final void notifyBaseObjectUpdate() {
        if (adapter != null) {
            // Full refresh: the header and every row rebind.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void notifyChecklistUpdate() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void notifyItemsAdded(List<BinderFeed> feeds) {
        // Feeds are appended to the end of adapter.items in order. Unsupported types and
        // signature-created feeds are skipped, and the signature check compares against the first
        // feed of this batch. Each insert is reported at its list index plus headerCount. With a
        // header and 5 items, for example, the next feed goes to index 5 and is reported at
        // adapter position 6.
        if (adapter != null) {
            if (feeds != null && !feeds.isEmpty()) {
                if (adapter.items == null) {
                    adapter.items = new ArrayList<>();
                }
                // The batch is known to be non-empty here, so this is always feeds.get(0).
                BinderFeed firstFeed = !feeds.isEmpty() ? feeds.get(0) : null;
                for (BinderFeed feed : feeds) {
                    if (!BinderFeedUtil.isSupportedFlowActivity(feed)) {
                        Log.w("tv", "addAll: not supported feed type: {}", Integer.valueOf(feed.getType()));
                        continue;
                    }
                    if (BinderFeedUtil.isCreatedSignatureActivity(firstFeed, feed)) {
                        Log.w("tv", "addAll: signature created feed is not supported!");
                        continue;
                    }
                    int size = adapter.items.size();
                    adapter.items.add(size, new DecoratedFeed(feed));
                    adapter.notifyItemInserted(size + adapter.headerCount);
                }
            }
            // This check sits outside the empty-batch test, so a pending scroll still runs when
            // the batch is null or empty, as long as the adapter exists.
            if (scrollOnAdd) {
                recyclerView.postDelayed(new ScrollToBottomRunnable(this), 600L);
                // The flag is cleared right after posting, so only the first add after a send
                // scrolls, and only once.
                scrollOnAdd = false;
            }
        }
    }

    @Override
    public final void notifyItemsDeleted(List<BinderFeed> feeds) {
        // Items are matched by feed id, and only the first matching item is removed for each
        // incoming feed. Null feeds are skipped. The inner loop breaks right after removing, so
        // indices never shift under it. The removed position is reported with headerCount added.
        if (adapter != null && feeds != null && !feeds.isEmpty()) {
            for (BinderFeed feed : feeds) {
                if (adapter.items == null) {
                    adapter.items = new ArrayList<>();
                }
                if (feed != null) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        DecoratedFeed item = adapter.items.get(i);
                        if (item.feed.getId().equals(feed.getId())) {
                            adapter.items.remove(item);
                            adapter.notifyItemRemoved(i + adapter.headerCount);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void notifyItemsUpdated(List<BinderFeed> feeds) {
        if (adapter != null && feeds != null && !feeds.isEmpty()) {
            for (BinderFeed feed : feeds) {
                if (adapter.items == null) {
                    adapter.items = new ArrayList<>();
                }
                if (feed != null) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        // Only a change is reported. The DecoratedFeed stays in place and is
                        // rebound from its feed, so position and list size do not change.
                        if (adapter.items.get(i).feed.getId().equals(feed.getId())) {
                            adapter.notifyItemChanged(i + adapter.headerCount);
                            break;
                        }
                    }
                }
            }
        }
    }

    public final boolean isBaseInfoShown() {
        // Both the missing-key branch and the default give true, so only an explicit false
        // argument hides the base info.
        if (getArguments().containsKey("arg_flow_show_base_info")) {
            return getArguments().getBoolean("arg_flow_show_base_info", true);
        } else {
            return true;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setSoftInputMode replaces the whole mode, so this adjust-pan value also replaces the
        // hidden-state value set in onCreate.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the member picker started by onSetAssignee. An OK result with no
        // data clears the assignee by passing null. A vo that is neither a binder member nor a
        // team member is ignored. Every other request code goes to the attachment helper.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picker returns a Parceler-wrapped value object under the vo extra, so it
                    // must be unwrapped before the type check.
                    Object selected = Parcels.unwrap(data.getParcelableExtra("vo"));
                    if (selected instanceof BinderMemberVO) {
                        BinderMember user = ((BinderMemberVO) selected).toBinderMember();
                        if (mPresenter != null) {
                            mPresenter.assignTo(user);
                        }
                    } else if (selected instanceof TeamMemberVO) {
                        TeamMember user = ((TeamMemberVO) selected).toTeamMember();
                        if (mPresenter != null) {
                            mPresenter.assignTo(user);
                        }
                    }
                } else {
                    if (mPresenter != null) {
                        mPresenter.assignTo(null);
                    }
                }
            }
        } else if (fileShareHelper != null) {
            fileShareHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onAddButtonClicked(View view) {
        // Ask for two-factor verification before showing the file selector, if required
        ChatControllerImpl chat = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderObject.getObjectId(), "ChatController");
        // When the chat controller registered for this binder has a 2FA listener, showing the
        // selector waits for Check2FACallback. Otherwise the selector opens at once for this
        // binder.
        if (chat != null && chat.get2FAActionListener() != null) {
            chat.get2FAActionListener().onAction(view, new Check2FACallback(this));
            return;
        }
        Log.i("x0", "AbsFlowDetailsFragment check2FA: No 2FA required");
        if (fileShareHelper != null) {
            fileShareHelper.showFileSelector(getChildFragmentManager(), binderObject.getObjectId());
        }
    }

    @Override
    public void onAttachmentItemClick() {
        TodoAttachmentsFragment fragment = new TodoAttachmentsFragment();
        // The attachments list gets this fragment as target with request code 256 and a
        // BinderFlowVO snapshot of the current flow under arg_base_object.
        fragment.setTargetFragment(this, 256);
        Bundle args = new Bundle();
        BinderFlowVO baseObject = new BinderFlowVO();
        baseObject.copyFrom(flow);
        args.putParcelable("arg_base_object", Parcels.wrap(baseObject));
        UIDevice.pushFragment(getActivity(), fragment, args, true, "tw0");
    }

    @Override
    public final boolean onBack() {
        // Back first closes the import picker if it is showing and tells the selector host it was
        // hidden. Otherwise it closes the whole screen. Both paths return true, so the activity
        // never handles back itself while this fragment listens.
        if (fileShareHelper != null && fileShareHelper.importFragment != null && fileShareHelper.importFragment.isVisible()) {
            fileShareHelper.importFragment.dismiss();
            fileShareHelper.selectorHost.onFileSelectorHidden();
            return true;
        }
        onClose();
        return true;
    }

    @Override
    public void onBinderClick(View view) {
        // Opens the chat for this binder and passes a snapshot of the flow under BinderFlowVO in
        // the extra arguments.
        UserBinderVO binderVO = new UserBinderVO();
        binderVO.copyFrom(binderObject.getUserBinder());
        BinderFlowVO flowVO = new BinderFlowVO();
        flowVO.copyFrom(flow);
        Bundle args = new Bundle();
        args.putParcelable("BinderFlowVO", Parcels.wrap(flowVO));
        Navigator.navigateToChat(getActivity(), binderVO, args);
    }

    @Override
    public final boolean onCheckAudioRecordPermission() {
        // Returns false only when a permission helper exists and checkAndRequestPermissions
        // returns false for RECORD_AUDIO, with request code 104. With no helper, recording is
        // allowed to go on.
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 104)) {
            Log.i("x0", "Request <RECORD_AUDIO> permission");
            return false;
        }
        return true;
    }

    @Override
    public final void onChecklistClick() {
        // Without a flow there is nothing to show, so the checklist is not opened.
        if (flow == null) {
            return;
        }

        ChecklistView fragment = new ChecklistView();
        fragment.setTargetFragment(this, DEFAULT_CODE);
        Bundle args = new Bundle();
        BinderFlowVO baseObject = new BinderFlowVO();
        baseObject.copyFrom(flow);
        args.putParcelable("BinderFlowVO", Parcels.wrap(baseObject));
        // Edit rights for the checklist come from canWriteBinder, through isEditable.
        args.putBoolean("editable", isEditable());
        UIDevice.pushFragment(getActivity(), fragment, args, true, "hv");
    }

    @Override
    public final void onClick(View v) {
        // Handles clicks for the close button, bookmark, more button, and the edit box's cancel
        // and save buttons. These are registered in onViewCreated and initHeaderViews.
        int id = v.getId();
        if (R.id.btn_left_text == id) {
            onClose();
        } else if (R.id.iv_flow_book_mark == id) {
            Log.d("x0", "onBookmarkClicked");
            // The button state flips before the request is sent, so the icon changes immediately.
            // The new activated value is what gets sent.
            setBookmarkState(!bookmarkButton.isActivated());
            if (mPresenter != null) {
                boolean activated = bookmarkButton.isActivated();
                BinderFlowInteractorImpl interactor = mPresenter.flowInteractor;
                if (interactor != null) {
                    interactor.setBookmarked(activated, new BookmarkSetCallback());
                }
            }
        } else if (R.id.btn_more == id) {
            onMoreClick2(v);
        } else if (id == R.id.tv_cancel) {
            clearEditMessage();
        } else if (id == R.id.tv_save) {
            // Blank or whitespace-only input is ignored, and the edit box stays open.
            if (TextUtils.isEmpty(messageInput.getText().toString().trim()))
                return;

            String selectedCommentText = BinderCommentUtil.getComment(selectedComment);
            // When TextMatcher.CASE_SENSITIVE.contentEquals holds for the current input and the comment's original text, the
            // editor closes without sending anything.
            if ((messageInput != null) && app.text.TextMatcher.CASE_SENSITIVE.contentEquals(messageInput.getText().toString(), selectedCommentText)) {
                clearEditMessage();
                return;
            }
            // sendComment runs before clearEditMessage because sending reads the input text and
            // selectedComment, and clearing empties both.
            sendComment();
            clearEditMessage();
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment dlg) {
        // The dialog tag picks the action. objectId and itemId come from the extras set by
        // showDeleteAttachmentDialog or showDeleteReplyDialog.
        String tag = dlg.getTag();
        if ("delete_flow_attachment_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle args = dlg.getArguments();
                String objectId = args.getString("objectId");
                String itemId = args.getString("itemId");
                FlowReference reference = new FlowReference();
                reference.setObjectId(objectId);
                reference.setId(itemId);
                // The progress indicator is shown before the delete request, and
                // DeleteAttachmentCallback gets the presenter.
                mPresenter.showProgress();
                mPresenter.flowInteractor.deleteReference(reference, new DeleteAttachmentCallback(mPresenter));
            }
        } else if ("delete_chat_reply_dlg".equals(tag)) {
            if (mPresenter != null) {
                Bundle args = dlg.getArguments();
                String objectId = args.getString("objectId");
                String itemId = args.getString("itemId");
                // A bare feed carrying only the object and item ids is rebuilt for deletion.
                // deleteFeedMessage acts only while selectedComment is still set from the context
                // menu choice.
                BinderFeed feed = new BinderFeed();
                feed.setObjectId(objectId);
                feed.setId(itemId);
                deleteFeedMessage(feed);
            }
        } else if ("delete_base_obj_dlg".equals(tag)) {
            onDeleteBaseObjectConfirmed();
        }
    }

    public final void onClose() {
        // Posts ActionEvent 194 on the event bus, then tears down the adaptive UI host for the
        // activity.
        ActionEvent event = new ActionEvent(194);
        BusProvider.getInstance().post(event);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public final void onCloseTodo() {
        if (mPresenter != null && flow.hasTodoFlag()) {
            BinderFlowInteractorImpl interactor = mPresenter.flowInteractor;
            if (interactor != null) {
                interactor.makeTodo(false, mPresenter.flow.getName(), null, null);
            }
        }
    }

    @Override
    public final void onCompleteTodo(boolean isCompleted) {
        Log.i("x0", "onCompleteTodo");
        if (mPresenter != null) {
            mPresenter.completeTodo(isCompleted);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only group 18 items are handled. Everything else passes straight to the superclass,
        // whose result is returned in every case.
        if (item.getGroupId() == 18) {
            AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            DecoratedFeed feedItem = adapter != null ? adapter.getItem(menuInfo.position) : null;
            if (feedItem != null) {
                // selectedComment is set for every handled item. Copy and the default branch clear
                // it at once. Edit and delete rely on it staying set until the edit box or delete
                // completes.
                selectedComment = BinderFeedUtil.getComment(feedItem.feed);
                switch (item.getItemId()) {
                    // Edit.
                    case 1001: {
                        if (selectedComment != null) {
                            // The feed is kept so that sendComment can later choose the update
                            // path by its type.
                            pendingFeed = feedItem.feed;
                            actionType = 1;
                            startEditComment();
                        }
                        break;
                    }
                    // Delete.
                    case 1002: {
                        // With the flag on, deletion waits for confirmation in onClickPositive.
                        // Otherwise the message is deleted at once.
                        if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                            showDeleteReplyDialog(feedItem.feed);
                        } else {
                            deleteFeedMessage(feedItem.feed);
                        }
                        break;
                    }
                    // Copy text.
                    case 1003: {
                        if (selectedComment != null) {
                            String text = BinderCommentUtil.getNormalComment(selectedComment);
                            ClipboardUtil.copyToClipboard(getActivity(), text);
                            selectedComment = null;
                        }
                        break;
                    }
                    // Delete attachment.
                    case 1012: {
                        ChatControllerImpl chat = ((ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderObject.getObjectId(), "ChatController"));
                        if (chat != null && chat.get2FAActionListener() != null) {
                            // Attachment deletion waits for 2FA when the chat controller provides
                            // a listener. TwoFactorCheckCallback keeps the chosen item for later.
                            chat.get2FAActionListener().onAction(recyclerView, new TwoFactorCheckCallback(this, feedItem));
                        } else {
                            Log.i("x0", "AbsFlowDetailsFragment check2FA: No 2FA required");
                            showDeleteAttachmentDialog(feedItem.feed.getFlowReference());
                        }
                        break;
                    }
                    default: {
                        selectedComment = null;
                        onOtherMenuItem(item, feedItem);
                    }
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onCopyBinderFiles(String binderId, List<BinderFile> files) {
        Log.i("x0", "onCopyBinderFiles");
        if (mPresenter != null) {
            // Files from the same binder are attached to the flow as references directly. Files
            // from another binder are first copied into this binder with a fresh interactor bound
            // to the source binder id, and the callback receives that interactor too.
            if (TextUtils.equals(binderId, mPresenter.binderObject.getObjectId())) {
                mPresenter.attachReferences(files);
                return;
            }
            BinderFileFolderInteractorImpl interactor = new BinderFileFolderInteractorImpl();
            BinderObject binder = new BinderObject();
            binder.setObjectId(binderId);
            interactor.init(binder, null, null);
            interactor.copyFiles(files, mPresenter.binderObject.getUserBinder(), null, true, new CopyFilesCallback(mPresenter, interactor));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden. onActivityCreated later replaces the whole soft input mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Without a BinderFlowVO argument, initialFlow stays null. In that case no file helper or
        // chat config is set up here.
        if (getArguments().containsKey("BinderFlowVO")) {
            BinderFlowVO flowVO = Parcels.unwrap(getArguments().getParcelable("BinderFlowVO"));
            initialFlow = flowVO.toBinderFlow();
        }
        halfScreen = getArguments().getBoolean("arg_flow_show_is_half", false);

        mentionAdapter = new ParticipantListAdapter2(getActivity(), new ArrayList<>());
        // The presenter is created and initialized before any view exists. onViewCreated attaches
        // the view later through onViewCreate.
        mPresenter = (T) createPresenter();
        mPresenter.initialize(initialFlow);
        if (initialFlow != null) {
            fileShareHelper = new FlowAttachmentHelper(this, this, this);
            fileShareHelper.locationId = initialFlow.getBinderId();
            // The chat controller comes from a shared registry keyed by binder id. When none is
            // registered, chatConfig stays null and voice and write checks fall back to their
            // defaults.
            ChatControllerImpl chat = ((ChatControllerImpl) ActionListenerManager.getInstance().getObject(initialFlow.getBinderId(), "ChatController"));
            if (chat != null) {
                chatConfig = chat.getChatConfig();
            }
        }
        mPermissionHelper = new PermissionHelper(this);
    }

    @Override
    public final void onCreateAudioFeed(String path) {
        Log.i("x0", "onCreateAudioFeed: path={}", path);
        if (mPresenter != null) {
            BinderFeedsInteractorImpl interactor = mPresenter.feedsInteractor;
            if (interactor != null) {
                // The voice feed is only created and stored on the presenter as pendingFeed. It is
                // not sent here.
                mPresenter.pendingFeed = interactor.createVoiceMessageFeed(path);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_abs_flow_details, container, false);
    }

    @Override
    public final void onCustomButtonClick(String dialogTag, View v) {
        // The date pickers' custom button clears the value by passing 0, which is the same "not
        // set" value that onSetDueDate and onSetReminderDate test for.
        if ("FLOW_DUE_DATE_DLG".equals(dialogTag)) {
            if (mPresenter != null) {
                mPresenter.setDueDate(0L);
            }
        } else if ("REMIND_DATE_PICKER".equals(dialogTag)) {
            if (mPresenter != null) {
                mPresenter.setRemindMe(0L);
            }
        }
    }

    @Override
    public void onDeleteAttachment(EntityBase object) {
    }

    @Override
    public void onDestroy() {
        // On a retained fragment this runs only at final destruction, not on rotation. It releases
        // the presenter, the helper's bus registration and callback, and the voice player.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cleanup();
        }
        if (fileShareHelper != null) {
            fileShareHelper.shareCallback = null;
            BusProvider.getInstance().unregister(fileShareHelper);
            fileShareHelper = null;
        }
        if (feedPlayer != null) {
            feedPlayer.release();
            feedPlayer = null;
        }
        selectedComment = null;
        pendingFeed = null;
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onViewDestroy();
        }
        // The record overlay button was added to the activity's decor view, outside this
        // fragment's view tree. It has to be removed here, or it would stay on the window after
        // the fragment's view is gone.
        if (inputBox != null && inputBox.recordOverlayButton != null && inputBox.recordOverlayButton.getParent() instanceof ViewGroup) {
            ((ViewGroup) inputBox.recordOverlayButton.getParent()).removeView(inputBox.recordOverlayButton);
        }
        if (backStackListener != null && getActivity() != null) {
            // Removed here because onViewCreated adds a new listener for each view it creates.
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        // The superclass runs last, after the presenter and overlay have let go of the views.
        super.onDestroyView();
    }

    @Override
    public void onDiscardRecording() {
        Log.w("x0", "The operation not supported!");
    }

    @Override
    public final void onFileSelectorHidden() {
        Log.i("x0", "onFileSelectorHidden");
        // Keeps the add button's selected state in step with the file selector. The state is set
        // only when it differs. onFileSelectorShown does the reverse.
        if (inputBox != null) {
            View addButton = inputBox.addButton;
            if (addButton != null && addButton.isSelected()) {
                inputBox.addButton.setSelected(false);
            }
        }
    }

    @Override
    public final void onFileSelectorShown() {
        Log.i("x0", "onFileSelectorShown");
        if (inputBox != null) {
            View addButton = inputBox.addButton;
            if (addButton != null && !addButton.isSelected()) {
                inputBox.addButton.setSelected(true);
            }
        }
    }

    @Override
    public void onFlowDataReady(BinderFlow flow) {
        // baseObject is taken from the first flow and then kept on later updates. binderObject is
        // rebuilt from the flow's binder id each time. If flow is null, binderObject keeps its
        // previous value and is still read for canWrite below.
        this.flow = flow;
        if (flow != null) {
            if (baseObject == null) {
                baseObject = flow.getBaseObject();
            }
            binderObject = new BinderObject();
            binderObject.setObjectId(flow.getBinderId());
        }
        if (header != null) {
            header.flow = flow;
            header.setEntity(baseObject);
            // header.enabled comes from the presenter's binder interactor. The role update below
            // uses the new binderObject's canWrite instead.
            header.enabled = canWriteBinder();
            header.activity = getActivity();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateHeaderView();
        boolean canWrite = binderObject.canWrite();
        updateViewsAfterRoleChange(canWrite);
        if (canWrite) {
            // The keyboard preview is posted one second later, and only for writable binders whose
            // arguments set arg_flow_detail_show_keyboard to true.
            boolean showKeyboard = getArguments().containsKey("arg_flow_detail_show_keyboard") ? getArguments().getBoolean("arg_flow_detail_show_keyboard") : false;
            if (showKeyboard) {
                handler.postDelayed(new ShowPreviewRunnable(this), 1000L);
            }
        }
    }

    @Override
    public void updateHeaderView() {
        setBookmarkState(flow != null && flow.isBookmarked());
        hideHeaderImage();
        hideTodoViews();
    }

    public void hideHeaderImage() {
        if (moreButton != null) {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatch is by enum ordinal, so it depends on the declaration order of FlowItemType. Ordinal 0
     * plays a voice comment and ordinal 2 opens an attachment. Every other ordinal is ignored, and
     * reordering the enum changes which branch runs.
     */
    @Override
    public final void onItemClick(FlowItemType actionType, DecoratedFeed feedItem, View convertView, Object tag) {
        // The voice player is created on first use and reused for later plays, until onPause or
        // onDestroy releases it.
        int ordinal = actionType.ordinal();
        if (ordinal == 0) {
            if (feedPlayer == null) {
                feedPlayer = new VoiceCommentPlayer(this);
            }
            feedPlayer.playComment(feedItem);
        } else if (ordinal == 2) {
            Log.i("x0", "onAttachmentClick: feed={}", feedItem);
            if (feedItem != null) {
                Log.i("x0", "onAttachmentClick: feed={}", feedItem.feed);
                if (feedItem.feed != null) {
                    if (feedItem.feed.getType() == 606) {
                        if (!feedItem.feed.getTodoReference().isDeleted()) {
                            List<EntityBase> files = feedItem.feed.getAttachedFiles();
                            if (files != null && !files.isEmpty()) {
                                EntityBase file = files.get(0);
                                if (file != null) {
                                    Navigator.navigateToAttachmentsPageView(getContext(), binderObject, (BinderTodo) baseObject, file);
                                }
                            }
                        }
                    } else {
                        FlowReference reference = feedItem.feed.getFlowReference();
                        if (!reference.isDeleted()) {
                            List<EntityBase> files = feedItem.feed.getAttachedFiles();
                            if (files != null && !files.isEmpty()) {
                                EntityBase file = files.get(0);
                                if (binderObject != null && file != null && (file instanceof BinderPage || file instanceof BinderFile)) {
                                    Navigator.navigateToAttachmentsPageView(getContext(), binderObject, flow, file);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onMakeTodo(String text) {
        if (mPresenter != null) {
            // Mentions are turned into user ids against the full original member list of the
            // shared mention adapter.
            List<String> userIds = MentionedPeopleUtil.getMentionedUserIds(text, mentionAdapter.getOriginalValues());
            BinderFlowInteractorImpl interactor = mPresenter.flowInteractor;
            if (interactor != null) {
                interactor.makeTodo(true, text, userIds, null);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is stopped and the player released. A recording in progress is stopped and its
        // pending message 0 removed, then recording is disabled for the input box.
        if (feedPlayer != null) {
            stopPlayback();
            feedPlayer.release();
            feedPlayer = null;
        }
        if (inputBox != null) {
            if (inputBox.recordingStarted) {
                inputBox.stopRecording();
                Handler recordHandler = inputBox.handler;
                if (recordHandler != null) {
                    recordHandler.removeMessages(0);
                }
            }
            inputBox.setRecordingEnabled(false);
        }
    }

    public void stopPlayback() {
        // Rotation is unlocked even when no player exists.
        if (feedPlayer != null) {
            feedPlayer.stopPlayback();
        }
        // Unlock screen orientation
        AndroidUtils.lockScreenRotation(false, getActivity());
    }

    @Override
    public final void onPlayCompleted(DecoratedFeed item) {
        // Finds the finished item by identity in adapter.items. It then reads the item at i plus
        // headerCount, unless the finished item is the last one in the list.
        DecoratedFeed nextItem = null;
        ArrayList items = adapter.items;
        if (items != null && items.size() != 0 && item != null) {
            int size = adapter.items.size();
            for (int i = 0; i < size; i++) {
                if (item == adapter.items.get(i)) {
                    if (i != size - 1) {
                        nextItem = adapter.items.get(i + adapter.headerCount);
                    }
                    break;
                }
            }
        }
        // Playback chains on only while the next item's actor matches the finished one. Otherwise
        // rotation is unlocked, unless a recording is running.
        if (nextItem != null && item != null && TextUtils.equals(nextItem.feed.getActorId(), item.feed.getActorId())) {
            if (feedPlayer == null) {
                feedPlayer = new VoiceCommentPlayer(this);
            }
            feedPlayer.playComment(nextItem);
        } else if (!recording) {
            // Unlock screen orientation
            AndroidUtils.lockScreenRotation(false, getActivity());
        }
    }

    /**
     * Finds the item by identity or by feed id and converts it to an adapter position with
     * headerCount. Its audio holder is rebound only if that row is currently visible.
     */
    @Override
    public final void onPlayStateChanged(DecoratedFeed feed) {
        AudioFeedViewHolder audioHolder = null;
        if (recyclerView != null && adapter != null) {
            int index = -1;
            if (feed != null && adapter.items != null) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    DecoratedFeed item = adapter.items.get(i);
                    if (item == feed || TextUtils.equals(item.feed.getId(), feed.feed.getId())) {
                        index = i + adapter.headerCount;
                        break;
                    }
                }
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
                    if (viewHolder != null && viewHolder instanceof FlowItemViewHolder) {
                        audioHolder = ((FlowItemViewHolder) viewHolder).attachmentHolder;
                    }
                }
            }
        }
        // The tag check skips a holder whose play button no longer points at this feed, as happens
        // when the row has been reused for another item.
        if (audioHolder != null && (audioHolder.playButton.getTag() == feed)) {
            audioHolder.bind(feed);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper's own result check runs first. If it returns false, both the follow-ups below
        // and checkPermissionsResult are skipped. Codes 107, 108 and 111 resume location, contact
        // and local storage picking.
        if (fileShareHelper != null) {
            PermissionHelper helper = fileShareHelper.permissionHelper;
            if (helper != null && !helper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return;
            }

            switch (requestCode) {
                case 107:
                    fileShareHelper.openLocation2();
                    break;
                case 108:
                    fileShareHelper.openLocalContact2();
                    break;
                case 111:
                    fileShareHelper.openLocalStorage();
                    break;
            }
        }
        // Also runs when there is no file helper.
        checkPermissionsResult(permissions, grantResults);
    }

    @Override
    public final void onSendText(String text) {
        // Makes the next notifyItemsAdded scroll to the bottom.
        scrollOnAdd = true;
        if (mPresenter != null) {
            List<String> userIds = MentionedPeopleUtil.getMentionedUserIds(text, mentionAdapter.getOriginalValues());
            mPresenter.sendTextMessage(text, userIds);
        }
    }

    @Override
    public final void onSendVoice(String path, long duration) {
        scrollOnAdd = true;
        if (mPresenter != null) {
            // The localized Audio string is passed along with the path and duration.
            mPresenter.sendVoiceMessage(path, duration, getActivity().getString(R.string.Audio));
        }
    }

    @Override
    public final void onSetAssignee() {
        Bundle args = new Bundle();
        args.putString("binder_id", getBinderId2());
        // Request code 100 matches the member picker branch in onActivityResult.
        UIDevice.showAdaptiveUIForResult(getActivity(), this, 100, Navigator.getActivity(8), MemberSelectFragment.class.getName(), args);
    }

    @Override
    public final void onSetDueDate() {
        Log.d("x0", "onDueDateClicked");
        // The calendar starts at now. An existing due date above 0 moves it and turns on the
        // custom button, whose click reaches onCustomButtonClick under this dialog's tag. The
        // minimum date is set to the current moment.
        final TodoDatePickerDialog dialog = new TodoDatePickerDialog();
        final Calendar calDueDate = Calendar.getInstance();
        if (getDueDate2() > 0L) {
            calDueDate.setTimeInMillis(getDueDate2());
            Bundle bundle = new Bundle();
            bundle.putBoolean("showCustomButton", true);
            dialog.setArguments(bundle);
        }
        // The listener is set directly on this dialog. If the dialog is still attached later,
        // onViewCreated points it back at this fragment by tag.
        dialog.customButtonListener = this;
        dialog.initialize(
                new DueDateSetListener(this, calDueDate),
                calDueDate.get(Calendar.YEAR),
                calDueDate.get(Calendar.MONTH),
                calDueDate.get(Calendar.DAY_OF_MONTH));

        Calendar minDate = Calendar.getInstance();
        minDate.setTime(new Date());
        dialog.setMinDate(minDate);

        dialog.show(getActivity().getSupportFragmentManager(), "FLOW_DUE_DATE_DLG");
    }

    @Override
    public final void onSetPriority() {
        Log.i("x0", "onSetPriority");
        if (mPresenter != null) {
            mPresenter.flagTodo(!isMarked2());
        }
    }

    @Override
    public final void onSetReminderDate() {
        // Same setup as the due date picker, using the reminder time and the REMIND_DATE_PICKER
        // tag. The custom button then clears the reminder through setRemindMe(0).
        TodoDatePickerDialog dialog = new TodoDatePickerDialog();
        final Calendar calRemind = Calendar.getInstance();
        long reminderTime = getReminderTime2();
        if (reminderTime > 0L) {
            calRemind.setTimeInMillis(reminderTime);
            Bundle bundle = new Bundle();
            bundle.putBoolean("showCustomButton", true);
            dialog.setArguments(bundle);
        }
        dialog.customButtonListener = this;
        dialog.initialize(new RemindDatePickerListener(this, calRemind),
                calRemind.get(Calendar.YEAR),
                calRemind.get(Calendar.MONTH),
                calRemind.get(Calendar.DAY_OF_MONTH));

        Calendar minDate = Calendar.getInstance();
        minDate.setTime(new Date());
        dialog.setMinDate(minDate);

        dialog.show(getActivity().getSupportFragmentManager(), "REMIND_DATE_PICKER");
    }

    @Override
    public final void onStartRecording() {
        // Playback stops as soon as recording starts, and onPlayCompleted checks this flag before
        // unlocking rotation.
        recording = true;
        // Stop audio playing
        stopPlayback();
    }

    @Override
    public final void onStopRecording() {
        recording = false;
    }

    @Override
    public final void onUpdateTodoDes(String todoDes) {
        Log.i("x0", "onUpdateTodoDes {}", todoDes);
        if (mPresenter != null) {
            mPresenter.updateNote(todoDes);
        }
    }

    @Override
    public final void onUpdateTodoName(String text) {
        Log.i("x0", "onUpdateTodoName {}", text);
        if (mPresenter != null) {
            // Mentions in the new name are resolved to user ids the same way as for sent text.
            List<String> userIds = MentionedPeopleUtil.getMentionedUserIds(text, mentionAdapter.getOriginalValues());
            mPresenter.updateFlowName(text, userIds);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (ContextMenuRecyclerView) view.findViewById(R.id.recyclerView);
        // The layout manager must be set before the adapter, and onPlayStateChanged expects a
        // LinearLayoutManager here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FlowItemsAdapter(this);

        // The header is created before the adapter is configured, so adapter.headerCount can be
        // set from it.
        header = createHeader();
        boolean showBinderName = getArguments().containsKey("arg_flow_detail_show_binder_name") ? getArguments().getBoolean("arg_flow_detail_show_binder_name", false) : false;
        header.showBinderName = showBinderName;
        // The header, if any, takes the first adapter position
        int headerCount = header != null ? 1 : 0;
        adapter.hasHeader = headerCount != 0;
        adapter.headerCount = headerCount;
        adapter.headerHolder = header;
        initHeaderViews(view);
        recyclerView.setAdapter(adapter);
        // The scroll and layout listeners get the fragment itself, so they can reach its fields.
        recyclerView.addOnScrollListener(new FileSelectorScrollListener(this));
        recyclerView.addOnLayoutChangeListener(new LayoutChangeListener(this));

        // The same contextMenuListener field is reused for every view creation.
        recyclerView.setOnCreateContextMenuListener(contextMenuListener);

        // The input box controller is a plain object wired to the views here. Every listener below
        // gets the box itself.
        ElapsedTimeView box = new ElapsedTimeView();
        box.activity = getActivity();
        box.addButton = (BrandingImageButton) view.findViewById(R.id.iv_addbutton);
        box.addButton.setOnClickListener(new InputBoxClickListener(box));
        box.sendTextLayout = (LinearLayout) view.findViewById(R.id.layout_send_text);
        box.recordHoldInfo = (TextView) view.findViewById(R.id.tv_voice_record_hold_info);
        box.recordTimer = (TextView) view.findViewById(R.id.tv_record_timer);
        box.voiceRecordLayout = (RelativeLayout) view.findViewById(R.id.layout_voice_record);
        box.recordIndicator = (ImageView) view.findViewById(R.id.iv_record_indicator);
        box.voiceButton = (ImageButton) view.findViewById(R.id.iv_voice);
        box.sendButton = (BrandingImageButton) view.findViewById(R.id.btn_send);
        box.sendButton.setOnClickListener(new InputBoxSendClickListener(box));
        box.inputText = (EmojiconAutoMentionedTextView) view.findViewById(R.id.et_input);
        box.inputText.addTextChangedListener(new TextChangeWatcher2(box));
        box.inputText.setOnFocusChangeListener(new SoftInputFocusListener(box));
        box.inputText.setOnLongClickListener(new SoftKeyboardLongClickListener2(box));
        TextView slideToCancel = (TextView) view.findViewById(R.id.tv_slide_to_cancel);
        // The box starts in text mode, with the recording views hidden.
        box.showRecordingViews(false);
        if (slideToCancel != null) {
            slideToCancel.setOnTouchListener(new SwipeDismissTouchListener(box));
        }
        if (box.voiceButton != null) {
            // Voice button touches go through a gesture detector that also takes double-tap
            // callbacks, so recording gestures and taps share one touch listener.
            androidx.core.view.GestureDetectorCompat gestureDetector = new androidx.core.view.GestureDetectorCompat(box.activity, new AudioRecordGestureListener(box));
            gestureDetector.setOnDoubleTapListener(new AudioRecordTapListener(box));
            box.voiceButton.setOnTouchListener(new SwipeTouchListener(box, gestureDetector));
        } else {
            Log.d("vz", "setTextOrVoiceButtonClick(), mTextOrVoiceButton is null.");
        }

        // The 88 dp square overlay record button is added to the activity's decor view, not to
        // this fragment's layout, and stays hidden until needed. onDestroyView removes it.
        box.recordOverlayButton = new ImageView(box.activity);
        box.recordOverlayButton.setImageResource(R.drawable.chat_action_record);
        box.recordOverlayButton.setScaleType(ImageView.ScaleType.CENTER);

        // The background takes the branding color filter and the icon takes the branding
        // foreground filter.
        Drawable background = box.activity.getResources().getDrawable(R.drawable.blue_circle_bg);
        background.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        box.recordOverlayButton.setBackgroundDrawable(background);
        box.recordOverlayButton.setColorFilter(OrgBranding.getInstance().getBrandingForegroundColorFilter());

        ((ViewGroup) box.activity.getWindow().getDecorView()).addView(box.recordOverlayButton,
                UIDevice.dip2px(box.activity, 88.0F),
                UIDevice.dip2px(box.activity, 88.0F));
        box.recordOverlayButton.setVisibility(View.GONE);

        // ownerCapable is stored on the box and passed to setOwnerCapable in the same expression.
        box.setOwnerCapable(box.ownerCapable = isOwnerCapable());
        boolean voiceEnabled = isVoiceMessageEnabled();
        box.voiceEnabled = voiceEnabled;
        if (voiceEnabled) {
            box.voiceButton.setVisibility(View.VISIBLE);
        } else {
            box.voiceButton.setVisibility(View.GONE);
        }
        boolean empty = TextUtils.isEmpty(box.inputText.getText());
        // Send is disabled only when voice is on and the input is empty. With voice on and no
        // text, send is off. With voice off, send is on even when the input is empty.
        box.setSendEnabled(!(box.voiceEnabled && empty));
        box.listener = this;
        inputBox = box;

        inputBoxLayout = (LinearLayout) view.findViewById(R.id.layout_input_box);
        // updateInputBoxVisibility runs right after and overrides this from the write permission
        // and the chat config.
        inputBoxLayout.setVisibility(initialFlow == null ? View.GONE : View.VISIBLE);
        updateInputBoxVisibility();

        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                // Any date picker still attached under its tag gets its custom button listener
                // pointed at this fragment.
                TodoDatePickerDialog attachedDlg = (TodoDatePickerDialog) fragmentManager.findFragmentByTag("FLOW_DUE_DATE_DLG");
                if (attachedDlg != null) {
                    attachedDlg.customButtonListener = this;
                }

                attachedDlg = (TodoDatePickerDialog) fragmentManager.findFragmentByTag("REMIND_DATE_PICKER");
                if (attachedDlg != null) {
                    attachedDlg.customButtonListener = this;
                }
            }
        }

        editMessageBox = (LinearLayout) view.findViewById(R.id.layout_edit_message_box);
        messageInput = (EmojiconAutoMentionedTextView) view.findViewById(R.id.et_msg_input);
        // The edit box input gets its own focus and text watchers, separate from the main input
        // box.
        messageInput.setOnFocusChangeListener(new FragmentFocusListener(this));
        messageInput.addTextChangedListener(new EnableOnTextChangeWatcher(this));

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        saveButton = (TextView) view.findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);

        if (mPresenter != null) {
            // Called after every view is wired, so the presenter's callbacks find the views in
            // place.
            mPresenter.onViewCreate(this);
        }
        FragmentManager vm = getActivity().getSupportFragmentManager();
        backStackListener = new BackStackChangeListener(this);
        // Registered on the activity's fragment manager and removed in onDestroyView.
        vm.addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public final void onWhiteboardCreatedSuccess(BinderFile file) {
        // The page view opens only when the first page has type 0 and a flow exists.
        if (flow != null && file != null && file.getFirstPage() != null && file.getFirstPage().getType() == 0) {
            BinderObject binder = new BinderObject();
            binder.setObjectId(flow.getBinderId());
            Navigator.navigateToPageView(getActivity(), binder, file);
        }
    }

    public void sendComment() {
        if (messageInput == null)
            return;

        // Nothing is sent when pendingFeed is null, but the keyboard is still hidden. Type 102
        // feeds go through updateFeedText with mention ids. All others go through
        // saveEditedComment, which uses selectedComment.
        String reply = messageInput.getText().toString();
        if (pendingFeed != null) {
            if (pendingFeed.getType() == 102) {
                if (mPresenter != null) {
                    List<String> userIds = MentionedPeopleUtil.getMentionedUserIds(reply, mentionAdapter.getOriginalValues());
                    mPresenter.updateFeedText(pendingFeed, reply, userIds);
                }
            } else {
                saveEditedComment(reply);
            }
        }
        UIDevice.hideSoftKeyboard(messageInput.getContext(), messageInput);
    }

    public void updateBackButton() {
        if (getArguments() != null) {
            // A missing argument or key keeps the back chevron. Only an explicit false hides it.
            if (!getArguments().getBoolean("key_show_back", true)) {
                actionBar.hideLeftButton();
                return;
            }
        }
        actionBar.setLeftChevronButton(0, null);
    }

    /**
     * One mention adapter is shared by the input box, the header title and the edit box. This runs
     * again after every member or bot reload so that each view uses the refreshed list.
     */
    public final void setupMentionAdapters() {
        if (inputBox != null) {
            inputBox.mentionAdapter = this.mentionAdapter;
            AutoCompleteTextView inputText = inputBox.inputText;
            if (inputText != null) {
                inputText.setAdapter(this.mentionAdapter);
                inputBox.inputText.setOnAutoMentionedListener(new MentionFilterListener6(inputBox));
            }
        }
        if (header != null) {
            header.helper = this.mentionAdapter;
            AutoCompleteTextView titleView = header.titleView;
            if (titleView != null) {
                titleView.setAdapter(this.mentionAdapter);
                header.titleView.setOnAutoMentionedListener(new MentionFilterListener(header));
            }
        }
        if (messageInput != null) {
            messageInput.setAdapter(this.mentionAdapter);
            messageInput.setOnAutoMentionedListener(new MentionFilterListener4(this));
        }
    }

    @Override
    public final void reloadBinderMembers(List<BinderMember> members) {
        // Members are added to the shared adapter first, then the views are rebound to it.
        MentionedPeopleUtil.addBinderMembers(mentionAdapter, members);
        setupMentionAdapters();
    }

    @Override
    public final void reloadBots(List bots) {
        MentionedPeopleUtil.addBots(mentionAdapter, bots);
        setupMentionAdapters();
    }

    public final void startEditComment() {
        // Shows the edit box filled with the comment's text, puts the cursor at the end, and opens
        // the keyboard 200 ms later through the decor view.
        if (selectedComment != null) {
            String selectedCommentText = BinderCommentUtil.getComment(selectedComment);
            if (editMessageBox != null) {
                editMessageBox.setVisibility(android.view.View.VISIBLE);
            }

            if (messageInput != null) {
                messageInput.setText(selectedCommentText);
                messageInput.setSelection(selectedCommentText.length());

                getActivity().getWindow().getDecorView()
                        .postDelayed(new ShowKeyboardRunnable3(this), 200L);
            }
        }
    }

    @Override
    public void setListData(List<BinderFeed> feeds) {
        // A null list keeps the current items. Otherwise the whole list is replaced, using the
        // same filters as notifyItemsAdded. The first feed of this list is the reference for the
        // signature check.
        if (feeds == null) return;
        ArrayList<DecoratedFeed> items = new ArrayList<>();
        BinderFeed firstFeed = !feeds.isEmpty() ? feeds.get(0) : null;
        for (BinderFeed feed : feeds) {
            if (!BinderFeedUtil.isSupportedFlowActivity(feed)) {
                Log.w("x0", "setListData: not supported feed type: {}", Integer.valueOf(feed.getType()));
            } else {
                if (BinderFeedUtil.isCreatedSignatureActivity(firstFeed, feed)) {
                    Log.w("x0", "setListData: signature created feed is not supported!");
                } else {
                    items.add(new DecoratedFeed(feed));
                }
            }
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showBinderDeletedAlert() {
        if (getActivity() == null) {
            return;
        }
        // Uses DialogCloseListener for the OK button. Nothing is shown when the fragment is
        // detached.
        MXAlertDialog.showAlert(getContext(), getString(R.string.Msg_flow_binder_deleted), R.string.OK, new DialogCloseListener(this));
    }

    @Override
    public final void showLargerFileUploadAlert() {
        if (largerFileDialog == null) {
            largerFileDialog = new LargerFileDialogCancelListener(this);
        }
        // The same listener instance is passed each time, so dismissLargerFileAlertDialog can
        // close whichever alert it is tied to.
        MXAlertDialog.showAlert(getActivity(), getString(R.string.Importing_is_in_progress_Large_files_or_slow_network_connection_may_cause_longer_time_to_complete_this_operation), largerFileDialog);
    }

    @Override
    public final void showUploadFileErrorDialog(int errorCode, String errMsg) {
        // Only 2050 and 2040 show an alert. Every other error code is ignored here.
        switch (errorCode) {
            case 2050:
                MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
                break;
            case 2040:
                MXAlertDialog.showAlert(getContext(), getString(R.string.malware_detected), null);
                break;
            default:
                break;
        }
    }

    public void updateInputBoxVisibility() {
        if (inputBoxLayout != null) {
            // The box is visible only when the presenter's interactor allows writing and, if a
            // chat config exists, that config also allows writing. With no presenter the box is
            // hidden.
            boolean isEditable = this.canWriteBinder();
            if (chatConfig != null) {
                isEditable = isEditable && chatConfig.isWriteableEnabled();
            }
            inputBoxLayout.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void updateOwnerCapTags() {
        if (inputBox != null) {
            inputBox.setOwnerCapable(inputBox.ownerCapable = isOwnerCapable());
        }
        hideTodoViews();
    }

    @Override
    public final void updateViewsAfterRoleChange(boolean isEditable) {
        updateHeaderView();
        updateInputBoxVisibility();
        if (header != null) {
            header.setEditable(isEditable);
        }
        // Losing write access closes any open edit and clears selectedComment.
        if (!isEditable) {
            clearEditMessage();
        }
    }

    @Override
    public final void uploadFile(BinderFolder folder, List files) {
        Log.i("x0", "uploadFile");
        if (mPresenter != null) {
            mPresenter.uploadFiles(folder, files);
        }
    }

    public void onViewsReady() {
    }

    public final void clearEditMessage() {
        if (messageInput != null) {
            messageInput.setText("");
        }

        if (editMessageBox != null) {
            editMessageBox.setVisibility(android.view.View.GONE);
        }
        selectedComment = null;
    }

    public final void saveEditedComment(String newText) {
        if (mPresenter != null) {
            BinderComment comment = selectedComment;
            List<String> userIds = MentionedPeopleUtil.getMentionedUserIds(newText, mentionAdapter.getOriginalValues());
            if (mPresenter.flowInteractor != null) {
                // Apply the BBCode filters; keep the original text only if the filters changed it
                Iterator<Map.Entry<String, String>> iterator = BBCodeMaps.getFilterMap().entrySet().iterator();
                String filteredText = newText;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    // Each key is applied as a regular expression with replaceAll, in the map's
                    // iteration order. If no filter changes the text, filteredText equals newText
                    // and originalText is sent as null.
                    filteredText = filteredText.replaceAll(entry.getKey().toString(), entry.getValue().toString());
                }
                String originalText = filteredText.equals(newText) ? null : newText;
                mPresenter.flowInteractor.updateTextMessage(comment, filteredText, originalText, userIds, new UpdateTextMessageCallback());
            }
        }
        // Cleared even when there is no presenter or interactor, so a failed save still ends the
        // edit.
        selectedComment = null;
    }

    public boolean canWriteBinder() {
        // Returns false when there is no presenter or binder interactor, which hides the input box
        // and disables header editing.
        if (mPresenter != null) {
            BinderInteractorImpl interactor = mPresenter.binderInteractor;
            if (interactor != null) {
                return interactor.canWrite();
            }
        }
        return false;
    }

    public final void showDeleteReplyDialog(BinderFeed feed) {
        // A null feed shows no dialog. Otherwise the feed's object and item ids travel in the
        // dialog extras to onClickPositive.
        if (feed == null)
            return;

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.Delete_Reply);
        String message = ApplicationDelegate.getString(R.string.Delete_your_reply);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        Bundle args = new Bundle();
        args.putString("objectId", feed.getObjectId());
        args.putString("itemId", feed.getId());
        builder.setExtras(args);
        super.showDialog(builder.create(), "delete_chat_reply_dlg");
    }

    public void setBookmarkState(boolean isBookmarked) {
        if (bookmarkButton != null) {
            // Visibility is only ever set to GONE here. The activated state is updated either way.
            if (!Flaggr.getInstance().isEnabled(R.bool.enable_bookmark) || halfScreen) {
                bookmarkButton.setVisibility(View.GONE);
            }
            bookmarkButton.setActivated(isBookmarked);
        }
    }

    public boolean isEditable() {
        return canWriteBinder();
    }

    public void initHeaderViews(View view) {
        bookmarkButton = view.findViewById(R.id.iv_flow_book_mark);
        bookmarkButton.setOnClickListener(this);

        // Add click listener for showing menu option.
        moreButton = view.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(this);

        todoLabel = view.findViewById(R.id.tv_todo);
        todoSwitch = view.findViewById(R.id.btn_switch);
        if (todoSwitch != null) {
            if (todoLabel != null) {
                // The label color matches the switch's checked state at setup time.
                todoLabel.setTextColor(ApplicationDelegate.getColor(todoSwitch.isChecked() ?
                        R.color.flow_todo_title_enable : R.color.flow_todo_title_disable));
            }
            todoSwitch.setOnCheckedChangeListener(new TodoCheckedListener(this));
            todoSwitch.setOnTouchListener(new BoardTouchResetListener(this));
        }
        updateHeaderView();
    }

    public final void setTodoChecked(boolean isChecked) {
        if (!isChecked) {
            onCloseTodo();
        } else {
            if (flow != null && !flow.hasTodoFlag()) {
                AbsTodo entry = flow;
                if (entry != null && !TextUtils.isEmpty(entry.getName())) {
                    onMakeTodo(flow.getName());
                }
                header.titleView.requestFocus();
                EditText titleView = header.titleView;
                titleView.setSelection(titleView.getText().length());
                AndroidUtils.showSoftKeyboard(getActivity(), header.titleView);
            }
        }
        View todoLayout = header.todoLayout;
        if (todoLayout != null) {
            todoLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    public void deleteFeedMessage(BinderFeed feed) {
        // Acts only while selectedComment is set. The comment is taken from the feed passed in,
        // not from selectedComment. Type 102 flow replies are deleted as comments through the
        // feeds interactor, and everything else as text messages through the flow interactor.
        if (selectedComment != null && mPresenter != null) {
            BinderComment comment = BinderFeedUtil.getComment(feed);
            if (feed.getType() == 102 && feed.isFlowReply()) {
                BinderFeedsInteractorImpl feedsInteractor = mPresenter.feedsInteractor;
                if (feedsInteractor != null) {
                    feedsInteractor.deleteComment(comment, new DeleteCommentCallback4());
                }
            } else {
                BinderFlowInteractorImpl flowInteractor = mPresenter.flowInteractor;
                if (flowInteractor != null) {
                    flowInteractor.deleteTextMessage(comment, new DeleteTextMessageCallback());
                }
            }
            selectedComment = null;
        }
    }

    public final void showDeleteAttachmentDialog(FlowReference reference) {
        // A null reference shows no dialog. The reference's object and item ids go into the extras
        // that onClickPositive reads back.
        if (reference != null) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            String message = ApplicationDelegate.getString(R.string.Are_you_sure_to_remove_this_attachment);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.Delete, this);
            builder.setNegativeButton(R.string.Cancel, this);
            Bundle args = new Bundle();
            args.putString("objectId", reference.getObjectId());
            args.putString("itemId", reference.getId());
            builder.setExtras(args);
            super.showDialog(builder.create(), "delete_flow_attachment_dlg");
        }
    }

    public static MvpPresenter presenterFrom(AbsFlowDetailsFragment owner) {
        return owner.mPresenter;
    }
}
