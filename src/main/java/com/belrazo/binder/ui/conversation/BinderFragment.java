package com.belrazo.binder.ui.conversation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.a_2;
import androidx.fragment.app.AppActivityResultContract;

import at.bookworm.widget.TabControlButton;


import com.belrazo.binder.R;
import com.belrazo.binder.internal.SessionInfo;
import com.belrazo.binder.internal.BinderAlertListener;
import com.belrazo.binder.internal.BinderFragmentHandler;
import com.belrazo.binder.internal.BinderPresenterImpl;
import com.belrazo.binder.internal.ComputerListFragment;
import com.belrazo.binder.internal.HeaderBarLayoutListener;
import com.belrazo.binder.internal.LocationFragment;
import com.belrazo.binder.internal.MediaInfo;
import com.belrazo.binder.internal.MeetJoinFragment;
import com.belrazo.binder.internal.PhotoPickerResultCallback;
import com.belrazo.binder.internal.RepositoriesFragment;
import com.belrazo.binder.internal.SelectBinderFragment;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.internal.TodoCommentsFragment;
import com.belrazo.binder.internal.TodoListFragment;
import com.belrazo.binder.internal.TodoFragment;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.internal.TodoDetailsFragmentImpl;
import com.belrazo.binder.internal.BinderConversationFragment;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.OnSwipeActionListener;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.calendar.ScheduleMeetFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.notification.MXNotificationHelper;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.CameraUtil;
import com.belrazo.binder.ui.util.ContactFileUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.webclip.WebClipFragment;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.controller.ChatController;
import com.belrazo.sdk.chat.controller.TodoController;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import app.text.StringChecks;

import bundles.BundleFactory;



import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcels;

public class BinderFragment extends MvpFragment<BinderPresenter> implements BinderView, View.OnClickListener, RadioGroup.OnCheckedChangeListener, PageSourceHelper.PageSourceCallback, FileImportFragment.OnFileImportEntryListener, MXActivity.IBackPressedListener, ConversationModelDelegate, OnSwipeActionListener, TodoController.TodoDetailActionListener, TodoDetailFragment.OnOpenTodoListener {
    private static final String LOG_TAG = "binder_fragment";
    private static final String FILES_FRAGMENT_TAG = "FilesFragment";
    private static final String CHAT_FRAGMENT_TAG = "BinderConversationFragment";
    private static final String TODO_FRAGMENT_TAG = "TodoFragment";
    private static final String JUMP_TO_TARGET_BINDER = "jump_to_target_binder";
    private static final String FROM_CHAT = "CHAT";
    private static final String FROM_FILES = "FILES";
    /**
     * Request codes passed to CameraUtil for a photo or video capture. Each capture locks screen
     * rotation first, and onPostExecute unlocks it when the capture result arrives.
     */
    private static final int TAKE_PHOTO = 3;
    private static final int TAKE_VIDEO = 6;

    /**
     * Set to 7 just before the image picker is launched and to 5 just before the video picker,
     * both in onFileEntryClick and in the matching permission-result cases.
     */
    public int pickRequestType;
    public UserBinder binder;

    /**
     * Created on first use by showLargerFileUploadAlert and then reused, so
     * dismissLargerFileAlertDialog can find the same alert by this listener.
     */
    public BinderAlertListener largerFileAlertListener = null;

    //The current tab id.
    int mSelectedTab = 0;
    public RadioGroup tabGroup;
    public RadioButton chatButton;
    public RadioButton filesButton;
    public RadioButton todoButton;
    /**
     * The three tab fragments are built lazily in getTabFragment, or adopted in switchToTab when a
     * fragment with the matching tag is already added. currentTabFragment is the fragment shown in
     * content_container, and the next switch moves it out.
     */
    public BinderConversationFragment chatFragment;
    public TodoFragment todoFragment;
    public FilesFragment filesFragment;
    public View contentView;
    public Fragment currentTabFragment;

    public BinderTodo pendingTodo = null;
    public Boolean openTodoDetail = Boolean.TRUE;
    /**
     * Ids waiting for the binder to load. subscribeEvents and openFeed keep them while
     * binderLoaded is false. getTabFragment also takes a pendingFeedId that is not all digits when
     * the chat fragment is first built.
     */
    public String pendingFeedId = null;
    public String pendingPageId = null;
    public String pendingTodoId = null;

    public boolean binderLoaded = false;

    public ChatConfig chatConfig;
    public ChatControllerImpl chatController;
    public ActivityResultLauncher<PickVisualMediaRequest> pickerLauncher;

    public boolean todoAllowed;

    /**
     * Built with this fragment. getTabFragment posts message 0 to it with a one-second delay, and
     * onDestroy removes every pending message and callback.
     */
    public final BinderFragmentHandler handler = new BinderFragmentHandler(this);

    /**
     * A color of 0 means unset, so the default stays in place. The foreground color sets both the
     * text and the line color. Callers cast RadioButtons to TabControlButton, so the inflated tab
     * buttons must be TabControlButton instances or the cast throws ClassCastException.
     */
    public final void applyTabColors(TabControlButton button) {
        if (button != null && chatConfig != null) {
            if (chatConfig.getTabForegroundColor() != 0) {
                button.setTextColor(chatConfig.getTabForegroundColor());
                button.setLineColor(chatConfig.getTabForegroundColor());
            }
            if (chatConfig.getTabBackgoundColor() != 0) {
                button.setBackgroundColor(chatConfig.getTabBackgoundColor());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views must be bound before onActivityCreated, which adds extra tabs and reads the
        // button visibility. The change listener is set before initView checks a button, so that
        // first check already reaches switchToTab.
        tabGroup = view.findViewById(R.id.radio_group);
        chatButton = view.findViewById(R.id.btn_chat);
        filesButton = view.findViewById(R.id.btn_files);
        todoButton = view.findViewById(R.id.btn_todo);
        tabGroup.setOnCheckedChangeListener(this);
        contentView = view.findViewById(R.id.content);
        // HeaderBarLayoutListener receives this fragment and runs on every layout change of the
        // content view.
        contentView.addOnLayoutChangeListener(new HeaderBarLayoutListener(this));
    }

    @Override
    public void showPendingInviteTip() {
        UIDevice.showLongToast(getContext(), R.string.FR_Tip_invite_sent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().d(this);
        or.FragmentStateTracker.track(this);

        // The arguments must be non-null and hold a UserBinderVO, or the unwrap and toUserBinder
        // calls throw. The presenter is created and initialized with the binder here, before any
        // view exists. onActivityCreated later attaches the view through onViewCreate.
        Bundle args = getArguments();
        Bundle bundle = getArguments();
        UserBinderVO binderVO = (UserBinderVO) Parcels.unwrap(bundle.getParcelable("UserBinderVO"));
        binder = binderVO.toUserBinder();
        Log.i(LOG_TAG, "Open binder: {}", binder.getBinderId());
        mPresenter = new BinderPresenterImpl();
        mPresenter.initialize(binder);

        // The starting tab is read only on first creation. arg_jump_to_tab wins over
        // @BELRAZO_BINDER_TARGET_VIEW@, and the default is 0.
        if (savedInstanceState == null) {
            if (args.containsKey("arg_jump_to_tab")) {
                mSelectedTab = args.getInt("arg_jump_to_tab");
            } else {
                Bundle arguments = getArguments();
                mSelectedTab = arguments != null ? arguments.getInt("@BELRAZO_BINDER_TARGET_VIEW@", 0) : 0;
            }
        }

        // Only a BinderTodoVO argument sets openTodoDetail. Without the argument the field keeps
        // its default of TRUE, and arg_open_todo_detail also defaults to true when it is absent.
        if (args.containsKey("BinderTodoVO")) {
            BinderTodoVO todoVO = (BinderTodoVO) Parcels.unwrap(args.getParcelable("BinderTodoVO"));
            if (todoVO != null) {
                pendingTodo = todoVO.toBinderTodo();
            }
            openTodoDetail = args.getBoolean("arg_open_todo_detail", true);
        }

        // Notifications for this binder are cleared each time the fragment is created.
        MXNotificationHelper.clearNotificationByBinderId(binder.getBinderId());

        // The picker launcher has to be registered during onCreate, because the AndroidX result
        // API requires registration before the fragment reaches STARTED. PhotoPickerResultCallback
        // receives this fragment.
        pickerLauncher = registerForActivityResult(new AppActivityResultContract(1), new PhotoPickerResultCallback(this));

        // mPermissionHelper must be set here, because onFileEntryClick, openLocalStorage,
        // openLocation and the permission-result handler go through it and skip the permission
        // request when it is null.
        mPermissionHelper = new PermissionHelper(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a phone hosted by BinderActivity inflates with the host's own theme. A tablet or
        // any other host wraps the inflater in MXTheme, so the layout resolves its attributes
        // against that style.
        if (!AndroidUtils.isTablet(getActivity()) && ((getActivity()) instanceof BinderActivity)) {
            mRootView = inflater.inflate(R.layout.fragment_binder, container, false);
        } else {
            Context context = new ContextThemeWrapper(getActivity(), R.style.MXTheme);
            LayoutInflater customLayoutInflater = inflater.cloneInContext(context);
            mRootView = customLayoutInflater.inflate(R.layout.fragment_binder, container, false);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The controller is looked up by the binder id under the "ChatController" key, so
        // configuration registered for another binder is never picked up here.
        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binder.getBinderId(), "ChatController");
        if (chatController != null) {
            chatConfig = chatController.getChatConfig();
        }
        // Turning tabs off hides the whole bar. The tab fragments still switch, because initView
        // checks buttons whether or not they are visible.
        if (chatConfig != null && !chatConfig.isTabsEnabled()) {
            tabGroup.setVisibility(View.GONE);
        }
        updateTabVisibility();
        if (chatController != null) {
            if (chatController.getExtraTabs() != null && !chatController.getExtraTabs().isEmpty()) {
                List<ChatController.ChatTab> extraTabs = chatController.getExtraTabs();
                for (ChatController.ChatTab tab : extraTabs) {
                    // A tab without its own title resource falls back to R.string.Other.
                    int titleResID = R.string.Other;
                    if (tab.getTitleResId() != 0) {
                        titleResID = tab.getTitleResId();
                    }

                    RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.layout_binder_tabbutton, null);
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lParams.weight = 1;
                    lParams.gravity = Gravity.CENTER;
                    rb.setText(titleResID);
                    rb.setLayoutParams(lParams);
                    // The plain tag is an offset that onCheckedChanged adds to the child position,
                    // so 0 makes the tab index equal the position. The tag_key_1 tag holds the
                    // ChatTab, which switchToTab and getTabFragment read to find the tab's
                    // fragment.
                    rb.setTag(Integer.valueOf(0));
                    rb.setTag(R.id.tag_key_1, tab);
                    applyTabColors((TabControlButton) rb);
                    if (tabGroup != null) {
                        tabGroup.addView(rb);
                    }
                }
                // Every child, built-in ones included, gets width 0 and weight 1, so all visible
                // tabs share the bar equally. Example: three built-in tabs plus two extra tabs
                // gives each tab one fifth of the width.
                if (!extraTabs.isEmpty()) {
                    for (int i = 0; i < tabGroup.getChildCount(); ++i) {
                        View child = tabGroup.getChildAt(i);
                        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lParams.weight = 1;
                        lParams.gravity = Gravity.CENTER;
                        child.setLayoutParams(lParams);
                    }
                    tabGroup.invalidate();
                }
            }

        }
        // The built-in buttons are colored after the extra tabs are added, and the bar background
        // uses the same tab background color when that color is non-zero.
        applyTabColors((TabControlButton) chatButton);
        applyTabColors((TabControlButton) filesButton);
        applyTabColors((TabControlButton) todoButton);
        if (tabGroup != null && chatConfig != null && chatConfig.getTabBackgoundColor() != 0) {
            tabGroup.setBackgroundColor(chatConfig.getTabBackgoundColor());
        }
        // After a recreation the fragment restored in content_container becomes the current one,
        // so the first switchToTab moves it out instead of stacking a second tab on top of it.
        currentTabFragment = getChildFragmentManager().findFragmentById(R.id.content_container);
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results stop here, so PageSourceHelper and every case below see only
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        PageSourceHelper.onActivityResult(this.getActivity(), this, requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the invite screen that addTeamMembers opens with request code 124. The
            // returned InviteesVO goes to the presenter's invite.
            case 124:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    InviteesVO inviteesVO = data.getParcelableExtra(InviteesVO.KEY);

                    if (mPresenter != null) {
                        mPresenter.invite(inviteesVO);
                    }
                }

                break;

            // Result of the file browser that openLocalStorage starts with code 132. Each non-null
            // uri is copied into the SDK's resource temp folder under a derived name, and that
            // copy is uploaded into the folder from getBinderFolder.
            case 132: {
                List<Uri> uris = MXFileUtil.getUriListFromIntent(data);
                Log.d(LOG_TAG, "Pick files, {}", uris);
                if (uris != null) {
                    for (Uri uri : uris) {
                        if (uri != null) {
                            String fileName = null;
                            // Example: a content uri whose display name is "docs/report.pdf" keeps
                            // only "report.pdf" after the split. A file uri uses its last path
                            // segment. Any other scheme, or a name the resolver cannot give, falls
                            // back to a random UUID.
                            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                                fileName = FileUriParser.getFileNameFromContentUri(uri, getContext().getContentResolver());
                                if (fileName != null && fileName.contains(File.separator)) {
                                    String[] parts = fileName.split(File.separator);
                                    fileName = parts[parts.length - 1];
                                }
                            } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                                fileName = uri.getLastPathSegment();
                            }
                            if (fileName == null) {
                                Log.d(LOG_TAG, "use UUID as file name");
                                fileName = UUID.randomUUID().toString();
                            }
                            File tmpFile = new File(SdkFactory.getBinderSdk().getResourceTempFolder(), fileName);
                            CoreFileUtil.copyFile(getContext(), uri, tmpFile);
                            Log.d(LOG_TAG, "pick file, uri=" + uri + ", name=" + tmpFile.getName());

                            mPresenter.uploadResourceFile(getBinderFolder(), tmpFile.getPath(), tmpFile.getName());
                        }
                    }
                }
            }
            break;

            // Result of the contacts picker started with code 135 by onFileEntryClick or by the
            // READ_CONTACTS permission result. ContactFileUtil turns the picked contact into a
            // file path, and a null path uploads nothing.
            case 135: {
                Uri uri = data.getData();
                String resultPath = ContactFileUtil.getContactFilePath(getActivity(), uri);

                if (resultPath != null) {
                    File resultFile = new File(resultPath);
                    if (mPresenter != null) {
                        mPresenter.uploadResourceFile(getBinderFolder(), resultPath, resultFile.getName());
                    }
                }
                break;
            }

            // A meet chosen from a calendar. The join_meer_flag extra picks joinMeet over
            // startMeet, and nothing happens when arg_meet_from_calendar does not unwrap to a
            // binder.
            case 133: {
                Bundle extras = data.getExtras();
                boolean needJoinMeet = data.getBooleanExtra("join_meer_flag", false);
                if (mPresenter != null) {
                    UserBinderVO userBinderVO = Parcels.unwrap(extras.getParcelable("arg_meet_from_calendar"));
                    if (userBinderVO != null) {
                        if (needJoinMeet) {
                            mPresenter.joinMeet(userBinderVO.toUserBinder());
                        } else {
                            mPresenter.startMeet(userBinderVO.toUserBinder());
                        }
                    }
                }
                break;
            }
        }
    }

    //这个是key back 的事件
    @Override
    public boolean onBack() {
        // Returns true when the back press was used here. On the chat tab it closes the open
        // add-button panel by clicking the button. On the files tab it first hides the add panel,
        // and otherwise steps up to the parent folder while a current folder is set.
        boolean handled = false;
        if (mSelectedTab == 0) {
            if (chatFragment != null && chatFragment.buttonsLayout != null && chatFragment.buttonsLayout.getVisibility() == View.VISIBLE
                    && chatFragment.addButton != null && chatFragment.addButton.isSelected()) {
                chatFragment.addButton.performClick();
                handled = true;
            }
        } else if (mSelectedTab == 1) {
            if (filesFragment != null) {
                if (filesFragment.addPageContainer != null && filesFragment.addPageContainer.getVisibility() == View.VISIBLE) {
                    filesFragment.hideAddPanel();
                    handled = true;
                } else if (filesFragment.presenter != null && filesFragment.presenter.getCurrentFolder() != null) {
                    filesFragment.hideAddPanel();
                    if (filesFragment.presenter != null)
                        filesFragment.presenter.backToParentFolder();
                    handled = true;
                }
            }
        } else {
            handled = false;
        }

        Fragment todoDetailFragment = FragmentUtil.findFragmentByTag(getChildFragmentManager(), "todo_detail_fragment_tag");
        boolean todoHiddenAlready = todoDetailFragment == null || todoDetailFragment.isHidden();

        if (!todoHiddenAlready) {
            FragmentUtil.hideFragmentWithAnimation(getChildFragmentManager(), todoDetailFragment, R.anim.push_bottom_out);
            return true;
        }

        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The binder is registered as the opened binder only while the fragment is started. onStop
        // sets it back to null.
        if (binder != null)
            ApplicationDelegate.getInstance().setOpenedBinder(binder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().f(this);
        pendingTodo = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();

        ApplicationDelegate.getInstance().setOpenedBinder(null);
    }

    @Override
    public void onClick(View view) {
    }

    public final void updateTabVisibility() {
        todoButton.setVisibility(((chatConfig == null || chatConfig.isTodoEnabled()) && todoAllowed) ? View.VISIBLE : View.GONE);
        filesButton.setVisibility(mPresenter != null && mPresenter.hasAddFile() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyOwnerCapUpdated(boolean enabled) {
        todoAllowed = enabled && Flaggr.getInstance().isEnabled(R.bool.enable_todo);
        updateTabVisibility();
    }

    @Override
    public void addTeamMembers(BinderObject binderObject) {
        // When the presenter's handleInviteMembers returns true it has taken over the invite, and
        // nothing opens here.
        if (!mPresenter.handleInviteMembers()) {
            // A conversation with exactly two members, when the create-binder flag is on, opens
            // invite type 1 prefilled with the existing members and no result is expected. Every
            // other binder opens invite type 10 for a conversation or 4 otherwise, limited to org
            // members when the binder is restricted, and returns through request code 124.
            if (binderObject.isConversation() && binderObject.getMemberCount() == 2 && Flaggr.getInstance().isEnabled(R.bool.enable_create_binder)) {
                Bundle args = BundleFactory.createBundle(1, "invite_type");
                BinderObjectVO binderObjectVO = new BinderObjectVO();
                binderObjectVO.copyFrom(binderObject);
                args.putParcelable("invite_add_existing_members_by_binder_object_vo", Parcels.wrap(binderObjectVO));
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), args);
            } else {
                Bundle args = new Bundle();
                args.putInt("invite_type", binderObject.isConversation() ? 10 : 4);
                args.putBoolean("org_member_only", binder != null && binder.isRestricted());
                UIDevice.showAdaptiveUIForResult(getActivity(), this, 124, Navigator.getActivity(3), null, args);
            }
        }
    }

    @Override
    public void onFileEntryClick(int actionID, View v, Bundle data) {
        // Each entry click merges its data into this fragment's arguments. BinderFolderVO is
        // removed first, so a folder left from an earlier click does not survive when the new data
        // has none. getBinderFolder, and later onPostExecute through REQUEST_FROM, read these
        // merged values back.
        if (getArguments() == null) {
            super.setArguments(new Bundle());
        }
        if (getArguments().containsKey("BinderFolderVO")) {
            getArguments().remove("BinderFolderVO");
        }
        getArguments().putAll(data);

        BinderFolder currentFolder = getBinderFolder();

        if (12 == actionID) {
            // Opens SelectBinderFragment with this binder as the source, its files shown, the
            // current binder listed, binder creation hidden, and action_id 121. The UserBinderVO
            // and BinderFolderVO come from the just-merged arguments.
            if (binder != null) {
                Bundle bundle = new Bundle();
                bundle.putString("sourceBoardId", binder.getBinderId());
                bundle.putBoolean("show_files", true);
                bundle.putBoolean("show_create_binder", false);
                bundle.putBoolean("show_current_binder", true);
                bundle.putBoolean("show_binder_directly", true);
                bundle.putInt("action_id", 121);
                bundle.putParcelable("UserBinderVO", getArguments().getParcelable("UserBinderVO"));
                bundle.putParcelable("BinderFolderVO", getArguments().getParcelable("BinderFolderVO"));
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");
            }
        } else if (18 == actionID) {
            Log.d(LOG_TAG, "takePhoto()");
            // Rotation stays locked until onPostExecute receives the capture message. When this
            // fragment is nested, the parent fragment starts the camera, so the activity result is
            // delivered through it.
            AndroidUtils.lockScreenRotation(true, this.getActivity());
            final Fragment fragment = this.getParentFragment();
            CameraUtil.takePhoto(fragment != null ? fragment : BinderFragment.this, TAKE_PHOTO);
        } else if (19 == actionID) {
            Log.d(LOG_TAG, "takeVideo()");
            AndroidUtils.lockScreenRotation(true, this.getActivity());
            final Fragment fragment = this.getParentFragment();
            CameraUtil.takeVideo(fragment != null ? fragment : BinderFragment.this, TAKE_VIDEO);
        } else if (16 == actionID) {
            if (Flaggr.getInstance().isEnabled(R.bool.enable_app_in_container)) {
            }
            Log.d(LOG_TAG, "pickPhotos()");
            // The image and video pickers go through the launcher that onCreate registered, with a
            // single MIME type filter. pickRequestType records which kind was asked for.
            if (pickerLauncher != null) {
                pickRequestType = 7;
                // Launch the media picker limited to images
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*"))
                        .build();
                pickerLauncher.launch(request);
            }
        } else if (17 == actionID) {
            if (pickerLauncher != null) {
                pickRequestType = 5;
                // Launch the media picker limited to videos
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("video/*"))
                        .build();
                pickerLauncher.launch(request);
            }
        } else if (6 == actionID) {
            // The whiteboard takes the application's screen width and height and a default name
            // such as "Whiteboard_<local date-time>". Chat entries create it with no folder, files
            // entries create it in the current folder, and any other REQUEST_FROM value creates
            // nothing.
            String entrySpecString = data.getString("REQUEST_FROM");

            String defaultName = ApplicationDelegate.getString(R.string.Whiteboard) + "_" + DateFormatUtil.getLocalDateTimeString(getActivity());
            int[] width_height = AndroidUtils.getWidthAndHeight(this.getActivity().getApplication());
            if (mPresenter != null) {
                if (FROM_CHAT.equals(entrySpecString)) {
                    mPresenter.createWhiteboardFile(null, width_height[0], width_height[1], defaultName);
                } else if (FROM_FILES.equals(entrySpecString)) {
                    mPresenter.createWhiteboardFile(currentFolder, width_height[0], width_height[1], defaultName);
                }
            }
        } else if (7 == actionID) {
            // The web note editor opens in the same way: the parent fragment hosts it when there
            // is one, chat passes no folder, files passes the current folder, and other origins do
            // nothing.
            String entrySpecString = data.getString("REQUEST_FROM");
            if (FROM_CHAT.equals(entrySpecString)) {
                WEditorFragment.open2(this.getActivity(), getParentFragment() == null ? this : getParentFragment(), null, binder);
            } else if (FROM_FILES.equals(entrySpecString)) {
                WEditorFragment.open2(this.getActivity(), getParentFragment() == null ? this : getParentFragment(), currentFolder, binder);
            }
        } else if (11 == actionID) {
            // SessionInfo.unsetIndex is set to 145 before ComputerListFragment opens, and the
            // screen gets no arguments.
            SessionInfo.unsetIndex = 145;
            UIDevice.showAdaptiveUI(this.getActivity(), Navigator.getActivity(2), ComputerListFragment.class.getName(), null);
        } else if (5 == actionID) {
            openLocalStorage();
        } else if (10 == actionID) {
            String entrySpecString = data.getString("REQUEST_FROM");
            if (FROM_CHAT.equals(entrySpecString)) {
                WebClipFragment.launch(binder, null);
            } else if (FROM_FILES.equals(entrySpecString)) {
                WebClipFragment.launch(binder, currentFolder);
            }
        } else if (21 == actionID) {
            // The presenter's handleMoreBtnClick can consume the click. Only when it returns false
            // does RepositoriesFragment open with the entry data.
            if (mPresenter.handleMoreBtnClick(getActivity(), currentFolder)) {
            } else {
                UIDevice.showAdaptiveUI(this.getActivity(), Navigator.getActivity(8), RepositoriesFragment.class.getName(), data);
            }
        } else if (9 == actionID) {
            // A location callback registered in MXUICustomizer takes precedence, and gets the
            // binder id. Without one, openLocation runs its own permission check and picker.
            if (MXUICustomizer.getOnLocationClickedCallback() != null && binder != null) {
                MXUICustomizer.getOnLocationClickedCallback().onLocationClicked(binder.getBinderId(), null);
            } else {
                openLocation();
            }

        } else if (8 == actionID) {
            if (chatFragment != null) {
                chatFragment.chatOption = BinderConversationFragment.MODE_TODO;
                chatFragment.updateInputHint();
            }
        } else if (1 == actionID) {
            Log.d(LOG_TAG, "binder clip clicked, check permissions...");
            // A binder clip is refused with an alert while a live meet is in progress.
            if (LiveMeetManager.isMeetInProgress()) {
                MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Concurrent_Audio_Device), null);
                return;
            }

            ArrayList<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA));
            // Only permissions for which AndroidUtils.checkSelfPermission returns true are kept.
            // An empty list opens the clip at once, and otherwise the kept ones are requested with
            // code 10104, whose handler opens the clip only when every result is granted.
            permissions.removeIf(it -> !AndroidUtils.checkSelfPermission(getActivity(), it));

            if (permissions.isEmpty()) {
                Log.d(LOG_TAG, "all permission already granted, prepare binder clip...");
                Navigator.navigateToBinderClipAtPageView(getActivity(), binder, getBinderFolder());
            } else {
                if (mPermissionHelper != null) {
                    mPermissionHelper.checkAndRequestPermissions(this, permissions.toArray(new String[0]),
                            10104);
                }
            }
        } else if (actionID == 0) {
            if (filesFragment != null) {
                filesFragment.showCreateFolderDialog();
            }
        } else if (4 == actionID) {
            Log.d(LOG_TAG, "openLocalContact()");
            if (mPermissionHelper != null) {
                // When READ_CONTACTS is not yet granted the method returns, and case 108 of
                // onRequestPermissionsResult repeats this flow once the user answers. The picker
                // starts only when some activity can handle the intent.
                boolean granted = mPermissionHelper.checkAndRequestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS}, 108);
                if (!granted) {
                    Log.i(LOG_TAG, "Request <READ_CONTACTS> related permission");
                    return;
                }
            }
            Intent intentPickContact = new Intent(Intent.ACTION_PICK);
            intentPickContact.setData(ContactsContract.Contacts.CONTENT_URI);
            if (AndroidUtils.isIntentAvailable(getActivity(), intentPickContact)) {
                startActivityForResult(intentPickContact, 135);
            }
        } else {
            // Any other action id is passed unchanged to the partner cloud storage provider's file
            // chooser, with the app data folder as downloads and flattened set to false. A folder
            // is added only for entries from the files tab, and nothing happens without a partner
            // factory or provider.
            ApplicationDelegate appDelegate = ApplicationDelegate.getInstance();
            PartnerServiceFactory partnerServiceFactory = appDelegate.getPartnerServiceFactory();
            if (partnerServiceFactory != null) {
                CloudStorageServiceProvider storageServiceProvider = partnerServiceFactory.getCloudStorageProvider();
                if (storageServiceProvider != null) {
                    Bundle extra = new Bundle();
                    extra.putString("downloads", appDelegate.getAppDataFolder());
                    String entrySpecString = data.getString("REQUEST_FROM");
                    extra.putString("REQUEST_FROM", entrySpecString);
                    extra.putBoolean("flattened", false);

                    if (FROM_CHAT.equals(entrySpecString)) {
                    } else if (FROM_FILES.equals(entrySpecString)) {
                        extra.putParcelable("BinderFolderVO", getArguments().getParcelable("BinderFolderVO"));
                    }
                    storageServiceProvider.startFileChooser(getActivity(), actionID, extra);
                }
            }
        }
    }

    public final void openLocalStorage() {
        Log.d(LOG_TAG, "openLocalStorage()");
        if (mPermissionHelper != null) {
            // Request code 127 brings the user back here through onRequestPermissionsResult, and
            // so does 107. The browser result arrives in onActivityResult as code 132, or at the
            // parent fragment when this one is nested.
            boolean granted = mPermissionHelper.checkAndRequestPermissions(this,
                    AndroidUtils.getReadStoragePermissions(), 127);
            if (!granted) {
                Log.i(LOG_TAG, "Request <READ_EXTERNAL_STORAGE> related permission");
                return;
            }
        }

        final Fragment fragment = this.getParentFragment();
        GalleryUtil.startFileBrowser(fragment != null ? fragment : this, 132, true);
    }

    @Override
    public void onPostExecute(Message msg) {
        // Only messages with what 1012 are handled, and arg1 picks the media kind. Each branch
        // reads REQUEST_FROM from the merged arguments: "FILES" targets the current folder, and
        // anything else, chat included, passes a null folder.
        if (msg.what == 1012 && msg.getData() != null) {
            if (msg.arg1 == 4) {
                MediaInfo videoInfo = (MediaInfo) msg.obj;
                if (videoInfo != null) {
                    Log.d(LOG_TAG, "onPickVideos() - succeed");
                    final BinderFolder currentFolder = FROM_FILES.equals(getArguments() == null ? null : getArguments().getString("REQUEST_FROM")) ? getBinderFolder() : null;
                    // A video that has only a uri is copied into the resource temp folder.
                    // path then points at the copy and uri is cleared, so the presenter
                    // receives a path and nothing else.
                    if (TextUtils.isEmpty(videoInfo.path) && videoInfo.uri != null) {
                        // Same copy step as the branch above, for the capture that also unlocks
                        // the rotation onFileEntryClick locked for action 19 or that permission
                        // case 106 locked.
                        String dir = SdkFactory.getBinderSdk().getResourceTempFolder();
                        File videoTmpFile = CoreFileUtil.copyFileToDirectory(getContext(), videoInfo.uri, dir);
                        videoInfo.path = videoTmpFile.getAbsolutePath();
                        videoInfo.uri = null;
                    }
                    if (mPresenter != null) {
                        mPresenter.createVideoFile(videoInfo, currentFolder);
                    }
                }
            } else if (msg.arg1 == 5) {
                MediaInfo videoInfo = (MediaInfo) msg.obj;
                AndroidUtils.lockScreenRotation(false, this.getActivity());

                if (videoInfo != null) {
                    Log.d(LOG_TAG, "onTakeVideo() succeed");
                    final BinderFolder currentFolder = FROM_FILES.equals(getArguments() == null ? null : getArguments().getString("REQUEST_FROM")) ? getBinderFolder() : null;
                    if (TextUtils.isEmpty(videoInfo.path) && videoInfo.uri != null) {
                        String dir = SdkFactory.getBinderSdk().getResourceTempFolder();
                        File videoTmpFile = CoreFileUtil.copyFileToDirectory(getContext(), videoInfo.uri, dir);
                        videoInfo.path = videoTmpFile.getAbsolutePath();
                        videoInfo.uri = null;
                    }
                    if (mPresenter != null) {
                        mPresenter.createVideoFile(videoInfo, currentFolder);
                    }
                }
            } else if (msg.arg1 == 1 || msg.arg1 == 6) {
                SharedFileInfo photoInfo = (SharedFileInfo) msg.obj;
                // A single image, whether arg1 is 1 or 6, becomes one image file. This branch also
                // releases the rotation lock set before a photo capture.
                AndroidUtils.lockScreenRotation(false, this.getActivity());

                if (photoInfo != null) {
                    Log.d(LOG_TAG, "onTakePhoto() succeed");
                    final BinderFolder currentFolder = FROM_FILES.equals(getArguments() == null ? null : getArguments().getString("REQUEST_FROM")) ? getBinderFolder() : null;
                    if (mPresenter != null) {
                        mPresenter.createImageFile(photoInfo, currentFolder);
                    }
                }
            } else if (msg.arg1 == 2) {

                List<SharedFileInfo> pics = (List<SharedFileInfo>) msg.obj;
                Log.d(LOG_TAG, "onPickPhotos()");
                if (pics == null) {
                    Log.e(LOG_TAG, "Invalid parameters pics=" + pics);
                    return;
                }
                final BinderFolder currentFolder = FROM_FILES.equals(getArguments() == null ? null : getArguments().getString("REQUEST_FROM")) ? getBinderFolder() : null;
                // One picked photo goes to createImageFile and any other count to
                // createImageFiles. Example: three photos make one createImageFiles call, and an
                // empty list also reaches createImageFiles.
                if (pics.size() == 1) {
                    SharedFileInfo photoInfo = pics.get(0);

                    if (mPresenter != null) {
                        mPresenter.createImageFile(photoInfo, currentFolder);
                    }
                } else {
                    if (mPresenter != null) {
                        mPresenter.createImageFiles(pics, currentFolder);
                    }
                }

            } else if (msg.arg1 == 8) {
                SharedFileInfo location = (SharedFileInfo) msg.obj;
                Log.d(LOG_TAG, "onGeoLocation()");
                if (location == null) {
                    Log.e(LOG_TAG, "Invalid parameters location=" + location);
                    return;
                }
                final BinderFolder currentFolder = FROM_FILES.equals(getArguments() == null ? null : getArguments().getString("REQUEST_FROM")) ? getBinderFolder() : null;
                // The location file's name comes from BinderPageUtil's default for this location,
                // and a null location only logs an error.
                String fileName = BinderPageUtil.getGeoLocationFileDefaultName(location, getActivity());
                if (mPresenter != null) {
                    mPresenter.createLocationFile(location, currentFolder, fileName);
                }
            }
        }
    }

    @Override
    public void onSwipe(int direction) {
    }

    @Override
    public void onBinderLoaded() {
        // Setting the flag does not consume pending ids on its own. They are picked up on the next
        // event 199, or for a non-numeric feed id when the chat fragment is first built.
        binderLoaded = true;
    }

    @Override
    public void updateMembersCount(int count) {
    }

    @Override
    public void onBinderClosed() {
        // Only phones finish the hosting activity. On other devices the screen stays open after
        // the binder closes.
        if (AndroidUtils.isPhone(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void onBinderDeleted() {
        // A delete listener registered on the ChatController takes precedence and receives a null
        // event. Without one, phones finish the activity and other devices do nothing.
        if (chatController != null && chatController.getOnChatDeleteEventListener() != null) {
            chatController.getOnChatDeleteEventListener().onEvent(null);
        } else if (AndroidUtils.isPhone(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void openFlowDetail(BinderFlow flow) {
        Log.i(LOG_TAG, "openFlowDetail: flow={}", flow);
        Navigator.navigateToFlow(getContext(), flow, false);
    }

    @Override
    public void showTodoDetail(AbsTodo todo) {
        openTodo(todo, true);
    }

    @Override
    public void showDetailFlow(BinderFlow flow) {
        openFlowDetail(flow);
    }

    @Override
    public void openTodoActivities(BinderTodo todo) {
        Bundle args = new Bundle();
        args.putString("todo_id", todo.getId());
        args.putString("todo_object_id", todo.getObjectId());
        args.putString("binder_id", todo.getBinderId());
        args.putBoolean("openKeyboard", false);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoCommentsFragment.class.getName(), args);
    }

    @Override
    public void showUploadFileErrorDialog(int errCode, String msg) {
        // Error 2050 shows the unsupported-file alert and 2040 the malware alert. Every other code
        // shows nothing, and msg is never displayed.
        if (errCode == 2050) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
        } else if (errCode == 2040) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.malware_detected), null);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void subscribeEvents(ActionEvent event) {
        if (event.getId() == 199) {
            if (pendingFeedId != null) {
                openFeed(pendingFeedId);
            }

            String pageId = pendingPageId;
            if (pageId != null) {
                if (!binderLoaded) {
                    pendingPageId = pageId;
                } else {
                    pendingPageId = null;
                    // When the id is not empty and the id is all digits, it is a sequence number: "42"
                    // becomes fetchFeedBySequece("page", 42). Any other id is used directly as the
                    // page id. A digit string too long for a long makes Long.valueOf throw
                    // NumberFormatException.
                    if ((!StringChecks.isEmpty(pageId) ? pageId.matches("[0-9]+") : false)) {
                        fetchFeedBySequece("page", Long.valueOf(pageId));
                    } else {
                        BinderPage page = new BinderPage();
                        page.setId(pageId);
                        page.setObjectId(binder.getBinderId());
                        showBinderPage(page);
                    }
                }
            }

            String todoId = pendingTodoId;
            if (todoId != null) {
                if (!binderLoaded) {
                    pendingTodoId = todoId;
                } else {
                    pendingTodoId = null;
                    if ((!StringChecks.isEmpty(todoId) ? todoId.matches("[0-9]+") : false)) {
                        fetchFeedBySequece("todo", Long.valueOf(todoId));
                    } else {
                        BinderTodo todo = new BinderTodo();
                        todo.setId(todoId);
                        todo.setObjectId(binder.getBinderId());
                        openTodo(todo, true);
                    }
                }
            }
        }
    }

    @Override
    public void openTodo(AbsTodo todo, boolean openDetail) {
        if (chatController != null && chatController.getOpenTodoActionListener() != null) {
            chatController.getOpenTodoActionListener().onAction(null, new TodoImpl(todo));
        } else {
            openTodoOrFlow(todo, openDetail);
        }
    }

    public final void openTodoOrFlow(AbsTodo todo, boolean openDetail) {
        ActionEvent ae = new ActionEvent(ActionEvent.ACTION_OPEN_TODO_DETAIL);
        ae.setTag(todo);
        Bundle params = new Bundle();
        params.putInt("arg_start_from_tag", 2);
        ae.setArguments(params);
        BusProvider.getInstance().c(ae);
        Bundle args = new Bundle();
        if (todo instanceof BinderTodo) {
            BinderTodoVO binderTodoVO = new BinderTodoVO();
            binderTodoVO.copyFrom((BinderTodo) todo);
            args.putParcelable("BinderTodoVO", Parcels.wrap(binderTodoVO));
            args.putBoolean("extra_need_clear_focus_for_edittext", true);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoDetailsFragmentImpl.class.getName(), args, "wy0");
        } else if (todo instanceof BinderFlow) {
            BinderFlowVO binderFlowVO = new BinderFlowVO();
            BinderFlow flow = (BinderFlow) todo;
            binderFlowVO.copyFrom(flow);
            args.putParcelable("BinderFlowVO", Parcels.wrap(binderFlowVO));
            Navigator.navigateToFlow(getActivity(), flow, false, openDetail);
        }
    }

    @Override
    public void showBinderPage(BinderPage page) {
        // The page view is given a BinderObject that carries only this binder's id as its object
        // id.
        BinderObject obj = new BinderObject();
        obj.setObjectId(binder.getBinderId());
        Navigator.navigateToPageView(getActivity(), obj, page);
    }

    @Override
    public void onBinderFileCreatedSuccess(BinderFile file) {
        // A newly created file opens in the page view only when its first page has type 0. Other
        // files, or files with no first page, stay where they are.
        if (file != null && file.getFirstPage() != null && file.getFirstPage().getType() == 0) {
            BinderObject obj = new BinderObject();
            obj.setObjectId(binder.getBinderId());
            Navigator.navigateToPageView(this.getActivity(), (obj), file);
        }

    }

    @Override
    public void onBinderFileCreatedFailed(int code, String msg) {
    }

    @Override
    public void showLargerFileUploadAlert() {
        // The listener is created once and reused, so each later alert and its dismissal refer to
        // the same listener.
        if (largerFileAlertListener == null) {
            largerFileAlertListener = new BinderAlertListener(this);
        }
        MXAlertDialog.showAlert(getActivity(), getString(R.string.Importing_is_in_progress_Large_files_or_slow_network_connection_may_cause_longer_time_to_complete_this_operation), largerFileAlertListener);
    }

    @Override
    public void dismissLargerFileAlertDialog() {
        if (largerFileAlertListener != null) {
            MXAlertDialog.dismissAlertByListener(largerFileAlertListener);
        }
    }

    @Override
    public void setBinderCover(String coverPath) {
    }

    @Override
    public void setViewPagerScrollEnable(boolean enable) {
        if (!enable) {
            if (chatConfig != null) {
                chatConfig.isTabsEnabled();
            }
        }
    }

    @Override
    public void navigateToMeet(String topic) {
        Bundle args = new Bundle();
        Navigator.navigateToMeet(getContext(), args);
    }

    @Override
    public void navigateToMeet(ArrayList<EntityVO> inviteeObjectIds) {
        // Opens MeetJoinFragment with meet type 1, start source 1, the invitee list and a copy of
        // this binder.
        Bundle args = new Bundle();
        args.putInt("arg_meet_type", 1);
        args.putInt("arg_start_meet_from", 1);
        args.putParcelable("invitees", Parcels.wrap(inviteeObjectIds));
        UserBinderVO userBinderVO = new UserBinderVO();
        userBinderVO.copyFrom(binder);
        args.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), MeetJoinFragment.class.getName(), args, "MeetJoinFragment");
    }

    @Override
    public void showStartMeetProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Starting));
    }

    @Override
    public void showAudioCallProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Connecting));
    }

    @Override
    public void updateCallButton(boolean enable) {
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    @Override
    public void navigateToAudioCall(BinderMember peer) {
        // A call without a peer only logs a warning. Otherwise the peer goes to the call screen
        // wrapped in a UserImpl.
        if (peer == null) {
            Log.w(LOG_TAG, "navigateToAudioCall: no peer info!");
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable("call_peer_user", new UserImpl(peer));
        Navigator.navigateToAudioCall(getActivity(), null, args);
    }

    @Override
    public void navigatorToScheduleMeet(List<BinderMember> members) {
        // Does nothing without a binder. Each member becomes a BinderMemberVO with its object id
        // and item id, and the schedule screen opens with schedule type 1, invitations disabled,
        // this binder and a topic from BinderUtil.getMeetTopic.
        if (binder == null) {
            return;
        }
        ArrayList<EntityVO> vos = new ArrayList();
        for (BinderMember member : members) {
            EntityVO vo = new BinderMemberVO();
            vo.setObjectId(member.getObjectId());
            vo.setItemId(member.getId());
            vos.add(vo);
        }
        Bundle args = BundleFactory.createBundle(1, "schedule_type");
        args.putString("original_binder_id", binder.getBinderId());
        args.putBoolean("invitation_feature_enabled", false);
        args.putParcelable("invitees", Parcels.wrap(vos));
        UserBinderVO binderVO = new UserBinderVO();
        binderVO.copyFrom(binder);
        args.putParcelable("UserBinderVO", Parcels.wrap(binderVO));
        args.putString("input_topic", BinderUtil.getMeetTopic(binder));
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ScheduleMeetFragment.class, args);
    }

    @Override
    public void fetchFeedBySequece(String type, long sequence) {
        if (sequence == -1) {
            Bundle args = getArguments();
            sequence = args.getLong("feed_sequence", -1);
            type = args.getString("type", "");
        }
        if (sequence == -1 || TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("flow")) {
            mPresenter.fetchEntityBySequence("flow", sequence);
        } else if (type.equals("todo")) {
            mPresenter.fetchEntityBySequence("todo", sequence);
        } else if (type.equals("feed")) {
            mPresenter.fetchEntityBySequence("feed", sequence);
        } else if (type.equals("page")) {
            mPresenter.fetchEntityBySequence("page", sequence);
        }
    }

    @Override
    public void initView() {
        Log.i(LOG_TAG, "The initial selected tab is: {}", mSelectedTab);
        // Checking a button fires onCheckedChanged, which performs the actual switchToTab. An
        // extra-tab index is honored only while it is below tabGroup's child count, and a negative
        // index checks nothing.
        if (mSelectedTab == 1) {
            filesButton.setChecked(true);
        } else if (mSelectedTab == 0) {
            chatButton.setChecked(true);
        } else if (mSelectedTab == 2) {
            todoButton.setChecked(true);
        } else {
            if (mSelectedTab >= 3) {
                final int length = tabGroup.getChildCount();
                if (mSelectedTab < length) {
                    RadioButton button = (RadioButton) tabGroup.getChildAt(mSelectedTab);
                    button.setChecked(true);
                }
            }
        }

        if (pendingTodo != null && openTodoDetail) {
            openTodoOrFlow(pendingTodo, false);
        }
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void showBinderSetting(boolean bShow) {
    }

    @Override
    public void updateViews() {
    }

    @Override
    public void switchToChatTab(EntityBase obj) {
        // Checking the chat button switches tabs first, so getTabFragment(0) returns the chat
        // fragment that is now shown. A non-null object becomes its scroll target.
        chatButton.setChecked(true);
        BinderConversationFragment chat = (BinderConversationFragment) getTabFragment(0);
        if (obj != null) {
            chat.scrollTarget = obj;
        }
    }

    @Override
    public void switchToTodo(BinderTodo todo) {
        if (todo == null || binder == null || !todo.getBinderId().equals(binder.getBinderId())) {
            Log.w(LOG_TAG, "scrollToFeed: not this binder, skip!");
            return;
        }
        openTodoOrFlow(todo, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_chat) {
            switchToTab(0);
        } else if (checkedId == R.id.btn_files) {
            switchToTab(1);
        } else if (checkedId == R.id.btn_todo) {
            switchToTab(2);
        } else {
            int tabIndex = 0;
            for (int i = 0; i < group.getChildCount(); i++, tabIndex++) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                if (button.isChecked()) {
                    int index = (int) button.getTag();
                    tabIndex = tabIndex + index;
                    switchToTab(tabIndex);
                    break;
                }
            }
        }
    }

    public final void switchToTab(int selectedTab) {
        // -1 is ignored so that nothing changes when no tab is selected. Any other index hides the
        // soft keyboard and becomes mSelectedTab before the transaction is built.
        if (selectedTab == -1) {
            return;
        }
        UIDevice.hideSoftKeyboard(getActivity());

        mSelectedTab = selectedTab;
        Log.i(LOG_TAG, "Switch to tab: {}", selectedTab);

        FragmentManager manager = getChildFragmentManager();
        a_2 transaction = new a_2(manager);
        String tag = null;
        // Lookup tags are class simple names. The add step below tags new fragments with their
        // class simple name as well, so a later switch to the same tab finds the instance already
        // added. An extra tab's tag comes from the fragment stored in its ChatTab.
        switch (selectedTab) {
            case 0:
                tag = CHAT_FRAGMENT_TAG;
                break;
            case 1:
                tag = FILES_FRAGMENT_TAG;
                break;
            case 2:
                tag = TODO_FRAGMENT_TAG;
                break;
            default:
                View child = tabGroup.getChildAt(selectedTab);
                tag = (child == null || child.getTag(R.id.tag_key_1) == null || !(child.getTag(R.id.tag_key_1) instanceof ChatController.ChatTab)) ? null : ((ChatController.ChatTab) child.getTag(R.id.tag_key_1)).getFragment().getClass().getSimpleName();
                break;
        }

        // The outgoing fragment and the incoming one go into the same transaction, which is
        // committed at the end, after currentTabFragment already points at the new tab.
        if (currentTabFragment != null) {
            transaction.n(currentTabFragment);
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null && fragment.isAdded()) {
            if (fragment.isAdded()) {
                transaction.p(fragment);
            }
            // Adopting fragments found by tag restores chatFragment and filesFragment after a
            // recreation, and the chat fragment gets this fragment back as its binderFragment.
            if (fragment instanceof BinderConversationFragment) {
                chatFragment = (BinderConversationFragment) fragment;
                chatFragment.binderFragment = this;
            } else if (fragment instanceof FilesFragment) {
                filesFragment = (FilesFragment) fragment;
            }
        } else {
            fragment = getTabFragment(selectedTab);
            transaction.d(R.id.content_container, fragment, fragment.getClass().getSimpleName(), 1);
        }
        currentTabFragment = fragment;
        transaction.l(true, true);
    }

    public final Fragment getTabFragment(int pendingTab) {
        Fragment fragment;
        switch (pendingTab) {
            case 0:
                if (chatFragment == null) {
                    chatFragment = new BinderConversationFragment();
                    Log.i("chat_fragment", "setDelegate delegate={}", this);
                    chatFragment.binderFragment = this;
                    // The chat fragment gets this fragment's own arguments bundle, not a copy. A
                    // pending feed id that is not all digits is added to it as a BinderFeedVO and
                    // then cleared. A numeric id is left pending for openFeed.
                    Bundle args = getArguments();
                    if (pendingFeedId != null && !(!StringChecks.isEmpty(pendingFeedId) ? pendingFeedId.matches("[0-9]+") : false)) {
                        EntityVO feedVO = new BinderFeedVO();
                        feedVO.setItemId(pendingFeedId);
                        feedVO.setObjectId(binder.getBinderId());
                        args.putParcelable("BinderFeedVO", Parcels.wrap(feedVO));
                        pendingFeedId = null;
                    }
                    chatFragment.setArguments(args);

                    Log.i(LOG_TAG, "First time to init chat fragment");
                }
                fragment = chatFragment;
                chatFragment.setUserVisibleHint(true);
                Log.i("chat_fragment", "setDelegate delegate={}", this);
                chatFragment.binderFragment = this;
                break;
            case 1:
                if (filesFragment == null) {
                    filesFragment = new FilesFragment();
                    Log.i("files_fragment", "setDelegate delegate={}", this);
                    filesFragment.setArguments(getArguments());
                }
                filesFragment.setUserVisibleHint(true);
                fragment = filesFragment;
                break;
            case 2:
                if (todoFragment == null) {
                    todoFragment = new TodoFragment();
                    todoFragment.setArguments(getArguments());
                }
                TodoListFragment todoListFragment = todoFragment.todoListFragment;
                if (todoListFragment == null) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    todoListFragment.onOpenTodoListener = this;
                }
                todoFragment.setUserVisibleHint(true);
                fragment = todoFragment;
                break;
            default:
                // Extra tabs return the ChatTab's fragment every time, so the same instance is
                // shown on each switch.
                View child = tabGroup.getChildAt(pendingTab);
                Object tabObj = (child == null || child.getTag(R.id.tag_key_1) == null || !(child.getTag(R.id.tag_key_1) instanceof ChatController.ChatTab)) ? null : child.getTag(R.id.tag_key_1);
                if (tabObj != null) {
                    return ((ChatController.ChatTab) tabObj).getFragment();
                }
                return null;
        }
        return fragment;
    }

    @Override
    public void onInviteSentSuccess() {
    }

    @Override
    public void onInviteSentFailed(int code, String message) {
        Log.e(LOG_TAG, "onInviteSentFailed: errorCode={}, message={}", code, message);
    }

    @Override
    public void showReplaceFileView(String message, String actionId) {
        // The dialog carries the action id in its extras, and the chosen button sets the replace
        // action through the presenter: Replace passes 0, Keep both 1, and Cancel 2.
        String replaceMsg = ApplicationDelegate.getString(R.string.a_file_name_has_already_been_shared_in_this_conversation, message);
        Bundle args = new Bundle();
        args.putString("action_id", actionId);
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(getActivity());
        dialogBuilder.setTitle(ApplicationDelegate.getString(R.string.Replace_title))
                .setMessage(replaceMsg)
                .setPositiveButton(ApplicationDelegate.getString(R.string.Replace), this)
                .setNeutralButton(ApplicationDelegate.getString(R.string.Keep_both).toUpperCase(), this)
                .setNegativeButton(ApplicationDelegate.getString(R.string.Cancel).toUpperCase(), this);
        dialogBuilder.setExtras(args);
        super.showDialog(dialogBuilder.create(), "replace_file");
    }

    @Override
    public void onClickNegative(AlertDialogFragment dialog) {
        super.onClickNegative(dialog);
        // Cancel on the replace dialog passes 2. A missing or empty action id, or no presenter,
        // sends nothing.
        String tag = dialog.getTag();
        if ("replace_file".equals(tag)) {
            String actionId = dialog.getArguments().getString("action_id");
            if (!TextUtils.isEmpty(actionId) && mPresenter != null) {
                mPresenter.setReplaceFileAction(actionId, 2);
            }
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        super.onClickPositive(dialog);
        String tag = dialog.getTag();
        // Two dialogs share this handler, and the tag tells them apart. The jump dialog navigates
        // to the binder stored in its extras, and the replace dialog passes 0.
        if (JUMP_TO_TARGET_BINDER.equals(tag)) {
            UserBinderVO targetBinder = Parcels.unwrap(dialog.getArguments().getParcelable("UserBinderVO"));
            if (targetBinder == null) {
                Log.e(LOG_TAG, "Jump to the target binder, target binder is null");
                return;
            }
            Navigator.navigateToBinder(getActivity(), targetBinder.toUserBinder());
        } else if ("replace_file".equals(tag)) {
            String actionId = dialog.getArguments().getString("action_id");
            if (!TextUtils.isEmpty(actionId) && mPresenter != null) {
                mPresenter.setReplaceFileAction(actionId, 0);
            }
        }
    }

    @Override
    public void onClickNeutral(AlertDialogFragment dialog) {
        // Keep both on the replace dialog passes 1.
        super.onClickNeutral(dialog);
        String tag = dialog.getTag();
        if (("replace_file".equals(tag))) {
            String actionId = dialog.getArguments().getString("action_id");
            if (!TextUtils.isEmpty(actionId) && mPresenter != null) {
                mPresenter.setReplaceFileAction(actionId, 1);
            }
        }
    }

    @Override
    public void openTargetBinderAfterCopied(UserBinder target) {
        // Asks whether to jump to the binder that received the copy. The target travels in the
        // dialog extras under JUMP_TO_TARGET_BINDER, and onClickPositive reads it back.
        if (target == null) {
            Log.e(LOG_TAG, "openTargetBinderAfterCopied(), target binder is null");
            return;
        }
        AlertDialogFragment.Builder dialogBuilder = new AlertDialogFragment.Builder(getActivity());
        String message = ApplicationDelegate.getString(R.string.do_you_want_to_jump_to_the_destination_binder);
        // Lower-case the "no" label and title-case its first code point
        String noText = getString(R.string.NO);
        // Example: "NO" becomes "no" and then "No". A first code point whose title case is
        // unchanged leaves the string as is, and a null or empty label is passed through as it is.
        String negativeText = noText == null ? null : noText.toLowerCase();
        if (!StringChecks.isEmpty(negativeText)) {
            int firstCodePoint = negativeText.codePointAt(0);
            int titleCodePoint = Character.toTitleCase(firstCodePoint);
            if (firstCodePoint != titleCodePoint) {
                int[] codePoints = negativeText.codePoints().toArray();
                codePoints[0] = titleCodePoint;
                negativeText = new String(codePoints, 0, codePoints.length);
            }
        }
        dialogBuilder.setMessage(message)
                .setPositiveButton(R.string.Jump, this)
                .setNegativeButton(negativeText, this);
        Bundle args = new Bundle();
        UserBinderVO targetBinder = new UserBinderVO();
        targetBinder.copyFrom(target);
        args.putParcelable("UserBinderVO", Parcels.wrap(targetBinder));
        dialogBuilder.setExtras(args);
        super.showDialog(dialogBuilder.create(), JUMP_TO_TARGET_BINDER);
    }

    /**
     * 实现TodoController.TodoDetailActionListener
     */
    @Override
    public void onClose() {
        Fragment todoDetailFragment = FragmentUtil.findFragmentByTag(getChildFragmentManager(), "todo_detail_fragment_tag");
        if (todoDetailFragment != null && !todoDetailFragment.isHidden()) {
            FragmentUtil.hideFragmentWithAnimation(getChildFragmentManager(), todoDetailFragment, R.anim.push_bottom_out);
        }
    }

    public final void openLocation() {
        Log.d(LOG_TAG, "openLocation()");
        if (mPermissionHelper != null) {
            // Permission request code 111 brings the user back here once it is granted. The
            // location picker uses request code 10 and is started from the parent fragment when
            // one exists.
            boolean granted = mPermissionHelper.checkAndRequestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 111);
            if (!granted) {
                Log.i(LOG_TAG, "Request <ACCESS_FINE_LOCATION> permission");
                return;
            }
        }

        Fragment fragment = this.getParentFragment();
        UIDevice.showAdaptiveUIForResult(this.getActivity(), fragment != null ? fragment : this, 10, Navigator.getActivity(8), LocationFragment.class.getName(), null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[]) {
        // The method returns early when checkPermissionsResult is false. Otherwise the result goes
        // first to the chat and files fragments that exist, and then the request code repeats the
        // action that asked for permission: 111 location, 107 and 127 local storage, 120 image
        // picker, 105 photo, 106 video, 115 video picker, 108 contacts and 10104 binder clip.
        if (!checkPermissionsResult(permissions, grantResults)) {
            return;
        }
        if (chatFragment != null)
            chatFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (filesFragment != null)
            filesFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 111: {
                openLocation();
                break;
            }
            case 107:
            case 127: {
                openLocalStorage();
                break;
            }
            case 120: {
                Log.d(LOG_TAG, "pickPhotos()");
                if (pickerLauncher != null) {
                    pickRequestType = 7;
                    // Launch the media picker limited to images
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*"))
                            .build();
                    pickerLauncher.launch(request);
                }
                break;
            }
            case 105: {
                Log.d(LOG_TAG, "takePhoto()");
                AndroidUtils.lockScreenRotation(true, this.getActivity());
                final Fragment fragment = this.getParentFragment();
                CameraUtil.takePhoto(fragment != null ? fragment : BinderFragment.this, TAKE_PHOTO);
                break;
            }
            case 106: {
                Log.d(LOG_TAG, "takeVideo()");
                AndroidUtils.lockScreenRotation(true, this.getActivity());
                final Fragment fragment = this.getParentFragment();
                CameraUtil.takeVideo(fragment != null ? fragment : BinderFragment.this, TAKE_VIDEO);
                break;
            }
            case 115: {
                if (pickerLauncher != null) {
                    pickRequestType = 5;
                    // Launch the media picker limited to videos
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("video/*"))
                            .build();
                    pickerLauncher.launch(request);
                }
                break;
            }
            case 123:
                if (!TextUtils.isEmpty(null) && AndroidUtils.requestAudioRecordPermission(getActivity(), BinderFragment.this, 123)) {
                    mPresenter.makeCall(null);
                }
                break;
            case 108: {
                Log.d(LOG_TAG, "openLocalContact()");
                // Contacts are checked again before the picker starts. A still-missing permission
                // returns after a new request.
                if (mPermissionHelper != null) {
                    boolean granted = mPermissionHelper.checkAndRequestPermissions(this,
                            new String[]{Manifest.permission.READ_CONTACTS}, 108);
                    if (!granted) {
                        Log.i(LOG_TAG, "Request <READ_CONTACTS> related permission");
                        return;
                    }
                }
                Intent intentPickContact = new Intent(Intent.ACTION_PICK);
                intentPickContact.setData(ContactsContract.Contacts.CONTENT_URI);
                if (AndroidUtils.isIntentAvailable(getActivity(), intentPickContact)) {
                    startActivityForResult(intentPickContact, 135);
                }
                break;
            }
            case 10104: {
                // The binder clip needs every requested permission. A single denied result stops
                // it with a log entry.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        Log.i(LOG_TAG, "onRequestPermissionsResult, can not binder clip: permissions={}, results={}", (Object) permissions, grantResults);
                        return;
                    }
                }

                Log.d(LOG_TAG, "onRequestPermissionsResult, all permissions granted, prepare binder clip...");
                Navigator.navigateToBinderClipAtPageView(getActivity(), binder, getBinderFolder());
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        or.FragmentStateTracker.save(this);
    }

    @Override
    public void scrollToFeed(BinderFeed feed) {
        // A null feed is ignored. Otherwise an ACTION_SCROLL_TO_FEED event carrying the feed is
        // posted, the same event that openFeed posts for a non-numeric id.
        if (feed != null) {
            ActionEvent event = new ActionEvent(feed, ActionEvent.ACTION_SCROLL_TO_FEED);
            BusProvider.getInstance().c(event);
        }
    }

    public final BinderFolder getBinderFolder() {
        // Requires non-null arguments. The folder comes from the BinderFolderVO that
        // onFileEntryClick merges in, and it is null when the latest entry supplied none.
        if (getArguments().containsKey("BinderFolderVO")) {
            return ((BinderFolderVO) Parcels.unwrap(getArguments().getParcelable("BinderFolderVO"))).toBinderFolder();
        }
        return null;
    }

    public final void openFeed(String feedId) {
        // Before the binder loads, the id waits in pendingFeedId for the next event 199. After
        // loading, nothing happens while an existing chat fragment has not finished loading.
        if (!binderLoaded) {
            pendingFeedId = feedId;
            return;
        }
        pendingFeedId = null;
        if (chatFragment != null && !chatFragment.binderLoaded) {
            return;
        }
        // An all-digit id (not empty) is fetched as a feed sequence. Any other id is posted
        // as an ActionEvent 128, the same event scrollToFeed sends.
        boolean sequence = (!StringChecks.isEmpty(feedId) ? feedId.matches("[0-9]+") : false);
        // Example: "305" leads to fetchFeedBySequece("feed", 305). An id such as "f_ab" builds a
        // BinderFeed with that id and this binder's id and posts the scroll event. A digit string
        // too long for a long makes Long.valueOf throw NumberFormatException.
        if (sequence) {
            fetchFeedBySequece("feed", Long.valueOf(feedId));
            return;
        }
        BinderFeed feed = new BinderFeed();
        feed.setId(feedId);
        feed.setObjectId(binder.getBinderId());
        ActionEvent event = new ActionEvent(feed, ActionEvent.ACTION_SCROLL_TO_FEED);
        BusProvider.getInstance().c(event);
    }

}
