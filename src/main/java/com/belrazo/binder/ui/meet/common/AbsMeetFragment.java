package com.belrazo.binder.ui.meet.common;

import ab.FragmentHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.coderhour.tooltip.TooltipPopupWindow;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.ActionSheetFragment;
import com.belrazo.binder.internal.AddFile2FACallback;
import com.belrazo.binder.internal.AddFileCallback;
import com.belrazo.binder.internal.AnnotationEditClickListener;
import com.belrazo.binder.internal.BringToFrontClickListener;
import com.belrazo.binder.internal.BubbleTagFragment;
import com.belrazo.binder.internal.CallState;
import com.belrazo.binder.internal.CameraActionHandler;
import com.belrazo.binder.internal.CameraMenuItemListener;
import com.belrazo.binder.internal.ChatToggleClickListener;
import com.belrazo.binder.internal.ChatWindowAlreadyShownException;
import com.belrazo.binder.internal.ChatWindowCloseClickListener;
import com.belrazo.binder.internal.DeleteElementClickListener;
import com.belrazo.binder.internal.DialInFragment;
import com.belrazo.binder.internal.DoneSelectionClickListener;
import com.belrazo.binder.internal.EmptyCancelListener;
import com.belrazo.binder.internal.EmptyMeetClickListener;
import com.belrazo.binder.internal.FileSharingCheckCallback;
import com.belrazo.binder.internal.MeetFragmentCallback;
import com.belrazo.binder.internal.FloatingViewClickListener;
import com.belrazo.binder.internal.FragmentClickListener;
import com.belrazo.binder.internal.FragmentDismissListener;
import com.belrazo.binder.internal.JoinAudioConfirmListener;
import com.belrazo.binder.internal.LeaveMeetConfirmListener;
import com.belrazo.binder.internal.LeaveMeetDialogListener;
import com.belrazo.binder.internal.LiveMeetFileImportListener;
import com.belrazo.binder.internal.LiveMeetShareHelper;
import com.belrazo.binder.internal.LiveSharingEventListener;
import com.belrazo.binder.internal.LiveSharingFragment;
import com.belrazo.binder.internal.MediaInfo;
import com.belrazo.binder.internal.MeetFloatManager;
import com.belrazo.binder.internal.MeetFragmentCallback2;
import com.belrazo.binder.internal.MeetFragmentClickListener;
import com.belrazo.binder.internal.ScheduleDateSetListener;
import com.belrazo.binder.internal.MeetFragmentDialogClickListener;
import com.belrazo.binder.internal.MeetFragmentHandler;
import com.belrazo.binder.internal.MeetMenuDialogListener;
import com.belrazo.binder.internal.MeetMenuItemClickListener;
import com.belrazo.binder.internal.MeetMenuItemClickListener2;
import com.belrazo.binder.internal.MeetMenuItemClickListener3;
import com.belrazo.binder.internal.MeetObjects;
import com.belrazo.binder.internal.MeetSessionBridge;
import com.belrazo.binder.internal.MenuItemClickListener;
import com.belrazo.binder.internal.MoreOptionsClickListener;
import com.belrazo.binder.internal.PublicViewUrlCallback6;
import com.belrazo.binder.internal.ScreenSharePauseFragment;
import com.belrazo.binder.internal.MeetFragmentListener;
import com.belrazo.binder.internal.MeetActionDispatcher;
import com.belrazo.binder.internal.MeetVideoPanel;
import com.belrazo.binder.ui.meet.LiveSharingActionPanel;
import com.belrazo.binder.internal.SelectBinderFragment;
import com.belrazo.binder.internal.ShareDialogManager;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.internal.SharingClickListener;
import com.belrazo.binder.internal.SpeakerToggleClickListener;
import com.belrazo.binder.internal.VideoWindowMode;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.Entry;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.util.CoreStringUtil;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.call.KeypadView;
import com.belrazo.binder.ui.call.MeetBgCallButton;
import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.meet.LiveMeetFragmentContainer;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.binder.ui.meet.ShareFileHelper$OnShareFileCallback;
import com.belrazo.binder.ui.meet.VideoFragment;
import com.belrazo.binder.ui.meet.chat.LiveChatFragment;
import com.belrazo.binder.ui.meet.participant.ParticipantGridFragment;
import com.belrazo.binder.ui.page.location.AbsLocationPageContainer;
import com.belrazo.binder.ui.page.web.WebPageContainer;
import com.belrazo.binder.ui.pageview.annotation.bubble.SpeechBubbleEditFragment;
import com.belrazo.binder.ui.pageview.annotation.bubble.TagEditFragment;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.AnimationHelper;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.MXRippleView;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.meetsdk.share.SharingPageFragment;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

import hb.FileUtils;

import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.ActionItem;

import org.parceler.Parcels;

import app.secure.WindowFlagUtils;

/**
 * Meeting fragment that receives view callbacks from the presenter, share-file results, video and
 * chat events, keypad input, taps on the participant grid and clicks on the keypad buttons.
 * Subclasses inherit all of this state as public fields, so any of them can be read or replaced
 * from outside.
 */
public abstract class AbsMeetFragment extends MXFragment
        implements LiveMeetView, ShareFileHelper$OnShareFileCallback, LiveMeetFragmentContainer.onMotionEventListener,
        VideoFragment.OnVideoFragmentActionListener, LiveChatFragment.OnLiveChatEventListener, KeypadView.OnKeypadListener,
        View.OnClickListener, ParticipantGridFragment.OnSingleTapListener {
    public static final int DEFAULT_PANEL_ID = 0;
    private static final String TAG = "AbsMeetFragment";
    /**
     * Built in onCreate and released in onDestroy; it receives every onActivityResult call and the
     * permission results for request codes 107 and 111.
     */
    public LiveMeetShareHelper shareHelper;
    /**
     * Never assigned in this class except to null in onDestroy; almost every action checks it
     * first and quietly does nothing while it is null.
     */
    public LiveMeetPresenterImpl meetSession;
    /**
     * Looked up by name in onCreate; while it is null, the config-driven defaults apply (chat
     * shown, minimize button shown) and the custom action listeners are skipped.
     */
    public MeetSessionControllerImpl meetSessionController;
    public View headerBar;
    public TextView meetIdText;
    public TextView meetTimeText; // time in meet
    public View footerBar;
    public ImageButton voiceButton;
    public ProgressBar audioProgress;
    public ImageButton speakerButton;
    public ImageButton videoButton;
    public ImageButton sharingButton;
    public ImageButton liveChatButton;
    public View chatHolder; // holder view for LiveChatFragment
    public TextView chatBadgeText;
    /**
     * Read by setChatBadge, which throws when unread messages arrive while this is true;
     * onChatWindowClosed clears it.
     */
    public boolean chatWindowOpen;

    /**
     * The displayed child index is the active panel: children 0 and 1 are control panels, 2 is
     * sharing and 3 is video. switchToMeetControl and switchToPanel are the only places here that
     * change it.
     */
    public ViewFlipper panelFlipper;

    public LiveSharingFragment sharingFragment;
    public VideoFragment videoFragment;
    public LiveChatFragment liveChatFragment;

    /**
     * Holds the last value passed to setControlsVisible; the tap handlers toggle the controls from
     * it.
     */
    public boolean toolbarVisible;
    /**
     * Created on the first context-menu show after a hide, with its position fixed at that moment;
     * set back to null on hide so the next show places it at the new selection.
     */
    public TooltipPopupWindow contextMenuTooltip;
    /**
     * Inflated once and reused by every later tooltip, so its button listeners are attached only
     * once.
     */
    public View contextMenuView;

    public View bringToFrontDivider;
    public Button bringToFrontButton;
    public View editDivider;
    public Button editButton;

    /**
     * Built on the first request to show and reused after that; hiding only dismisses it.
     */
    public PopupWindow playIndicatorPopup;
    public ImageView playIndicatorView;

    public ImageButton moreButton;

    /**
     * Child 0 is the call view and child 1 is the KeypadView taken in setupCallView; onClick
     * switches between them.
     */
    public ViewFlipper keypadFlipper;
    public KeypadView keypadView;
    public MeetBgCallButton keypadButton;
    public View recordingIndicator;
    public View lockIndicator;

    /**
     * Kept so that quitMeet can dismiss a voice-option dialog that is still open when the meeting
     * ends.
     */
    public AlertDialog voiceOptionDialog;

    /**
     * While true, taps on the sharing panel do not toggle the controls (see onClickUp).
     */
    public boolean annotationInProgress;
    /**
     * Set when no saved signature path exists before the signature editor opens; onActivityResult
     * then adds the new signature as an image and clears it.
     */
    public boolean signaturePending;

    /**
     * Only the phone branch of showEndMeetDialog stores its dialog here; quitMeet dismisses it
     * when it is showing.
     */
    public AlertDialog leaveDialog;

    String mMeetLink;
    /**
     * Stays 0 until handleCallState sees ordinal 4, then holds that moment in milliseconds; the
     * non-zero check makes it a one-time stamp.
     */
    public long meetStartedTime;
    /**
     * True from the gallery launch until REQUEST_ACTIVITY_OPEN_GALLERY returns, which stops
     * onPickImage from opening a second picker.
     */
    public boolean imagePickerActive;

    public View titleLayout;
    public TextView calleeNameText;
    public TextView callDurationText;
    public TextView callStatusText;
    public MXAvatarImageView calleeAvatar;

    public MXRippleView rippleView;
    /**
     * Inflated by setupCallView and added to meetControlContainer; onCallUserExceed removes it
     * again when it is still attached.
     */
    public ViewGroup keypadContainer;
    /**
     * Released and set to null both on the direct-leave path of onExitClicked and in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public User currentUser;

    public ViewGroup meetControlContainer;
    /**
     * While null, every sign of an active recording starts a new public-view URL fetch; quitMeet
     * passes a non-null value to the customizer callback.
     */
    public String recordingUrl = null;
    /**
     * Set once by quitMeet; it blocks a second quit and stops onPause from switching to the
     * floating view after the meeting has ended.
     */
    public boolean meetEnded = false;

    /**
     * Written in onSaveInstanceState with the displayed flipper child; nothing in this class reads
     * it back.
     */
    int mPanelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an initialized application delegate, this returns before shareHelper and
        // meetSessionController are created, so both stay null and the later null checks skip
        // their work.
        if (!ApplicationDelegate.isInitialized()) {
            return;
        }

        or.FragmentStateTracker.track(this);
        shareHelper = new LiveMeetShareHelper(this, this);
        // The controller is fetched by name from MeetObjects and cast; if the looked-up object has
        // another type, the cast throws here.
        meetSessionController =
                (MeetSessionControllerImpl)
                        MeetObjects.getMeetObject(ActionListenerManager.getInstance(), "MeetSessionController");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in mRootView from the base class; attachToRoot is false because the
        // fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.fragment_live_meet, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The wake lock is set up through LiveMeetManager before any permission request or
        // auto-start.
        LiveMeetManager.getInst().initWakeLock();
        AndroidUtils.requestSystemAlertPermission(this);

        // Holds at most two entries, phone state and Bluetooth connect, so that both are asked for
        // in a single request.
        List<String> permissions = new ArrayList<>(2);
        // The permission is queued whenever AndroidUtils.checkSelfPermission returns true for it.
        if (AndroidUtils.checkSelfPermission(
                ApplicationDelegate.getContext(), Manifest.permission.READ_PHONE_STATE)) {
            Log.i(TAG, "Request PHONE_STATE permission.");
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31), the first level
        // above R, so older devices never request it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (AndroidUtils.checkSelfPermission(
                    getActivity(), Manifest.permission.BLUETOOTH_CONNECT)) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        // The result returns with REQUEST_PHONE_STATE_PERMISSION, which no case in
        // onRequestPermissionsResult acts on, so granting it starts nothing further.
        if (permissions.size() > 0) {
            requestPermissions(
                    permissions.toArray(new String[0]),
                    REQUEST_PHONE_STATE_PERMISSION);
        }

        // A null bundle means first creation, so recreating the activity does not repeat these
        // auto-start actions; nothing here runs while meetSession is still null.
        if (savedInstanceState == null && meetSession != null) {
            // The host's location is auto-shared only when nothing is being shared, no pages exist
            // yet, a controller is present and its config asks for it; in that case none of the
            // other auto-share actions in the else branch run.
            if (LiveMeetManager.getInst().isHost()
                    && !LiveMeetManager.getInst().isSharingInProgress()
                    && (LiveMeetManager.getInst().getAllPages() == null
                    || LiveMeetManager.getInst().getAllPages().isEmpty())
                    && meetSessionController != null
                    && meetSessionController.getMeetSessionConfig().isAutoShareHostLocation()) {
                shareHelper.requestLocation();
            } else {
                // Outside the location case, each auto-start below is checked on its own, so
                // screen sharing, file sharing and a whiteboard can all start in one pass.
                if (LiveMeetManager.getInst().dsNeedAutoStart()) {
                    Log.i(TAG, "auto start screen sharing.");
                    if (meetSession != null) {
                        meetSession.startScreenSharing();
                    }
                }
                if (MXUIFeatureConfig.hasAutoShareFile()) {
                    // Follows the same path as choosing Share Pages from the share menu, including
                    // the custom and 2FA listeners in onShareOptionSelected.
                    onShareOptionSelected(SHARE_OPTION_PAGES);
                }
                if (MXUIFeatureConfig.hasAutoShareWhiteboard()) {
                    onShareWhiteboard();
                }
            }

            // When the provider's user agent equals this literal, the branch at most offers the
            // voice dialog; it never auto-joins VoIP, never starts video and never updates meet
            // tags.
            if ("Acme Android"
                    .equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
                MeetSessionBridge callSession =
                        MXAudioCallManager.getInstance().getCallSession();
                // If the audio call manager has no call session, the PBX manager's session is used
                // instead.
                if (callSession == null) {
                    callSession = PBXCallManager.getInstance().getCallSession();
                }
                Log.i(TAG, "onActivityCreated: callsession={}", callSession);

                // The dialog is offered only when audio auto-join is off, the user is not in audio
                // and neither manager has a call session.
                if (!LiveMeetManager.getInst().audioNeedAutoJoin()
                        && !meetSession.isInAudio()
                        && callSession == null) {
                    showVoiceOptionDialog(true);
                }
            } else {
                // auto join audio
                MeetSessionBridge callSession =
                        MXAudioCallManager.getInstance().getCallSession();
                // Only the audio call manager's session is checked here; with no session and no
                // audio, the config decides between joining VoIP directly and asking.
                if (!meetSession.isInAudio() && (callSession == null)) {
                    if (MXUIFeatureConfig.hasAutoJoinVOIP()) {
                        startVoip();
                    } else {
                        showVoiceOptionDialog(true);
                    }
                }
                // auto start my video
                if (!LiveMeetManager.getInst().isVideoSessionJoined() && MXUIFeatureConfig.hasAutoStartVideo()) {
                    startVideoWithCamera(MXCamerasUtil.getFrontCameraId());
                }

                // Only the host refreshes the meet tags.
                if (LiveMeetManager.getInst().isHost()) {
                    LiveMeetManager.getInst().updateMeetTags();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerBar = view.findViewById(R.id.action_bar_header);
        // The header colour comes from org branding, not from the layout.
        headerBar.setBackgroundColor(OrgBranding.getInstance().getMeetNavBgColor());

        moreButton = (ImageButton) view.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new MoreOptionsClickListener(this));
        if (TextUtils.equals("examplebank", "universal")) {
            moreButton.setVisibility(canInviteParticipant() ? View.VISIBLE : View.GONE);
        }

        ImageButton switchToFloatingButton = (ImageButton) view.findViewById(R.id.btn_switch_to_floating);
        switchToFloatingButton.setOnClickListener(new FloatingViewClickListener(this));
        // INVISIBLE keeps the button's space in the header so the other items do not shift; with
        // no controller the button stays visible.
        if (meetSessionController != null && !meetSessionController.getMeetSessionConfig().isMinimizeViewEnabled()) {
            switchToFloatingButton.setVisibility(View.INVISIBLE);
        }

        // title layout
        view.findViewById(R.id.title_layout);
        // The title stub may be missing from the layout; in that case titleLayout keeps its
        // previous value.
        ViewStub titleLayoutStub = (ViewStub) view.findViewById(R.id.vsTitle);
        if (titleLayoutStub != null) {
            titleLayoutStub.setLayoutResource(R.layout.layout_meet_title);
            // An inflate failure is logged and titleLayout stays null, which every later use
            // checks for.
            try {
                titleLayout = titleLayoutStub.inflate();
            } catch (RuntimeException e) {
                Log.w(TAG, "onHeaderBarCreated: <layout_meet_title> not found!");
            }
        }
        // The title starts hidden; setControlsVisible and onCallUserExceed decide when it appears.
        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }
        // Meet id text
        meetIdText = (TextView) view.findViewById(R.id.tv_call_id);
        if (meetIdText != null) {
            meetIdText.setOnClickListener(new EmptyMeetClickListener(this));
        }

        recordingIndicator = view.findViewById(R.id.iv_rec_indication);
        // Both indicators start INVISIBLE; refreshMeetControls, called below, then sets them from
        // the recording and lock state.
        if (recordingIndicator != null) {
            recordingIndicator.setVisibility(View.INVISIBLE);
        }

        lockIndicator = view.findViewById(R.id.iv_lock_indication);
        if (lockIndicator != null) {
            lockIndicator.setVisibility(View.INVISIBLE);
        }

        // time in meet
        meetTimeText = (TextView) view.findViewById(R.id.meet_info_time);

        // chat
        liveChatButton = (ImageButton) view.findViewById(R.id.btn_livechat);
        // The layout must contain btn_livechat, btn_voice, btn_speaker, btn_end_meet, btn_video,
        // btn_sharing and livechat_holder, because their listeners are attached without null
        // checks.
        liveChatButton.setOnClickListener(new ChatToggleClickListener(this));
        View liveChatContainer = view.findViewById(R.id.chat_btn_container);
        if (liveChatContainer != null) {
            // The chat button is shown by default and hidden only when a controller config exists
            // and reports chat as disabled.
            boolean liveChatEnabled = true;
            if (meetSessionController != null && meetSessionController.getMeetSessionConfig() != null) {
                liveChatEnabled = meetSessionController.getMeetSessionConfig().isChatEnabled();
            }

            liveChatContainer.setVisibility(liveChatEnabled ? View.VISIBLE : View.GONE);
        }
        chatBadgeText = (TextView) view.findViewById(R.id.tv_badge);

        // Footer
        footerBar = view.findViewById(R.id.action_bar_footer);

        voiceButton = (ImageButton) view.findViewById(R.id.btn_voice);
        audioProgress = (ProgressBar) view.findViewById(R.id.progress_voice);
        voiceButton.setOnClickListener(new MeetFragmentClickListener(this));

        // Call Speaker
        RelativeLayout speakerLayout = (RelativeLayout) view.findViewById(R.id.layout_speaker);

        speakerButton = (ImageButton) view.findViewById(R.id.btn_speaker);
        // The speaker icon follows the audio manager's current speakerphone state when one exists;
        // onResume repeats this.
        if (LiveMeetManager.getInst().getMXAudioManager() != null) {
            setSpeakerButtonChecked(LiveMeetManager.getInst().getMXAudioManager().isSpeakerphoneOn());
        }

        // The speaker can only be toggled while the user is in the VoIP channel;
        // setControlsVisible and setAudioButtonStatus apply the same rule later.
        SessionRoster self = LiveMeetManager.getInst().getMyRoster();
        if (self != null && self.isInVoipChannel()) {
            speakerButton.setEnabled(true);
        } else {
            speakerButton.setEnabled(false);
        }
        speakerButton.setOnClickListener(new SpeakerToggleClickListener());

        // End button
        ImageButton endButton = (ImageButton) view.findViewById(R.id.btn_end_meet);
        endButton.setOnClickListener(new ScheduleDateSetListener(this));

        // video button
        videoButton = (ImageButton) view.findViewById(R.id.btn_video);
        // Video starts with the muted image; updateVideoButton switches it once the user's video
        // is running.
        videoButton.setImageResource(R.drawable.meet_video_muted);
        videoButton.setOnClickListener(new FragmentClickListener(this));

        // Sharing button
        sharingButton = (ImageButton) view.findViewById(R.id.btn_sharing);
        sharingButton.setOnClickListener(new SharingClickListener(this));

        // Runs only after all header and footer views have been looked up, because it writes to
        // meetIdText, the indicators, voiceButton and videoButton.
        refreshMeetControls();

        // controls visibility
        toolbarVisible = true;

        panelFlipper = (ViewFlipper) view.findViewById(R.id.flipper);
        // All child fragments below go through the same manager, so findFragmentById can return
        // children that were added before the view was recreated.
        FragmentManager fm = super.getRetainedChildFragmentManager();

        meetControlContainer = (ViewGroup) view.findViewById(R.id.meet_control_container);

        // Find-or-add: an existing sharing fragment is reused rather than stacked as a duplicate
        // in the same container.
        sharingFragment =
                (LiveSharingFragment) FragmentUtil.findFragmentById(fm, R.id.sharing_container);
        if (sharingFragment == null) {
            sharingFragment = new LiveSharingFragment();
            FragmentUtil.addFragmentById(fm, sharingFragment, null, R.id.sharing_container);
        }
        // The back-references are set again on every view creation and cleared in onDestroyView.
        sharingFragment.meetFragment = this;
        sharingFragment.eventListener = new LiveSharingEventListener(this, fm);

        // The pause fragment is added only when the container is empty, and no reference to it is
        // kept.
        if (FragmentUtil.findFragmentById(fm, R.id.meet_sharing_pause) == null) {
            FragmentUtil.addFragmentById(fm, new ScreenSharePauseFragment(), null, R.id.meet_sharing_pause);
        }

        videoFragment = (VideoFragment) FragmentUtil.findFragmentById(fm, R.id.video_container);
        if (videoFragment == null) {
            videoFragment = new VideoFragment();
            FragmentUtil.addFragmentById(fm, videoFragment, null, R.id.video_container);
        }

        liveChatFragment = (LiveChatFragment) FragmentUtil.findFragmentById(fm, R.id.livechat_container);
        if (liveChatFragment == null) {
            liveChatFragment = new LiveChatFragment();
            FragmentUtil.addFragmentById(fm, liveChatFragment, null, R.id.livechat_container);
        }
        chatHolder = view.findViewById(R.id.livechat_holder);
        chatHolder.setOnClickListener(new ChatWindowCloseClickListener(this));

        // Set active panel
        int panelId = 0;
        if (LiveMeetManager.getInst().isFileSharingStarted()) {
            /* File sharing */
            panelId = 2;
        } else if (LiveMeetManager.getInst().isScreenSharingStarted()) {
            if (!LiveMeetManager.getInst().isPresenter()) {
                panelId = 2;
            } else {
                if (LiveMeetManager.getInst().isVideoSessionJoined()) {
                    panelId = 3;
                } else {
                    panelId = 1;
                }
            }
        } else {
            if (LiveMeetManager.getInst().isVideoSessionJoined()) {
                panelId = 3;
            } else {
                panelId = 1;
            }
        }

        // switchToPanel maps panel 1 to flipper child 0 or 1, and maps panels 2 and 3 to the child
        // with the same index when sharing or video allow it.
        switchToPanel(panelId);

        // The displayed child is read after the switch because switchToPanel(3) leaves the flipper
        // alone when the video feature is off.
        if (panelFlipper.getDisplayedChild() == 3) {
            // autoAttached after the video fragment created.
            videoFragment.autoAttachVideo = true;
        }

        // Video is started in another video
        if (panelFlipper.getDisplayedChild() == 2
                && LiveMeetManager.getInst().isVideoSessionJoined()) {
            // Video was already running while the sharing panel is shown, so the sharing fragment
            // is told to show it once it can.
            sharingFragment.videoShowPending = true;
        }

        // Dismiss a leftover action sheet
        Fragment dlg = getFragmentManager().findFragmentByTag("action_sheet");
        if (dlg instanceof ActionSheetFragment) {
            Fragment actionSheetFragment = (ActionSheetFragment) dlg;
            // Pending transactions are flushed first so the sheet's fragment manager is settled
            // before the removal transaction is built on it.
            actionSheetFragment.getFragmentManager().executePendingTransactions();
            FragmentManager fragmentManager = actionSheetFragment.getFragmentManager();
            a_2 sft = new a_2(fragmentManager);
            sft.e(actionSheetFragment);
            sft.k();
        }

        // The meet service is started here only if audio is already running; onAudioJoined covers
        // audio that starts later.
        if (LiveMeetManager.getInst().isAudioStarted()
                && Flaggr.getInstance().isEnabled(R.bool.enable_meet_service)) {
            LiveMeetManager.getInst().startMeetService(getContext());
        }
    }


    /**
     * Host rights count only while a session is attached; with meetSession null this is false even
     * for the host.
     */
    public final boolean isHostInMeet() {
        return (meetSession != null && LiveMeetManager.getInst().isHost());
    }

    /**
     * Only the sharing panel (child 2) toggles the controls on a click; other panels use
     * onVideoSingleTapped or onSingleTapConfirmed.
     */
    @Override
    public void onClickUp() {
        if (panelFlipper != null && panelFlipper.getDisplayedChild() == 2) {
            if (annotationInProgress) {
                Log.d(TAG, "onSharingUISingleTapped, annotaion is in progress!");
                return;
            }
            setControlsVisible(!toolbarVisible);
        }
    }

    /**
     * Taps on the participant grid toggle the controls whatever panel is displayed.
     */
    @Override
    public void onSingleTapConfirmed() {
        setControlsVisible(!toolbarVisible);
    }

    @Override
    public void onInviteDone() {

    }

    @Override
    public void onInviteFailed(int errorCode, String reason) {

    }

    /**
     * setLeaveButton is empty in this class, so the visible effect comes from refreshMeetControls,
     * which can now show the host-only recording indicator.
     */
    @Override
    public void onReclaimHostSuccess() {
        setLeaveButton(true);
        refreshMeetControls();
    }

    @Override
    public void onReclaimHostFailed(int errorCode, String reason) {

    }

    @Override
    public void onMeetLeftFailed(int errorCode, String reason) {

    }

    @Override
    public void onSnapSuccess() {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Saved_successfully);
    }

    @Override
    public void onSnapFailed(int errorCode, String reason) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed);
    }

    /**
     * The self flag is not used; host state is read again through isHostInMeet.
     */
    @Override
    public void onHostChanged(boolean self) {
        setLeaveButton(isHostInMeet());
        refreshMeetControls();
    }

    @Override
    public void onPresenterChanged(SessionRoster presenter) {
        if (sharingButton != null) {
            // Sharing is allowed when document or screen sharing is enabled and the meeting is
            // flexible or the user is the presenter. Example: in a non-flexible meeting where
            // someone else presents, enabled is false.
            boolean enabled = MXUIFeatureConfig.hasShareDocument() || MXUIFeatureConfig.hasShareScreen();
            boolean isPresenter = (presenter != null && presenter.isMyself());
            enabled =
                    enabled
                            && ((!LiveMeetManager.getInst().isFlexible() && isPresenter)
                            || LiveMeetManager.getInst().isFlexible());
            sharingButton.setEnabled(enabled);
            // A presenter's button is selected only while a file or screen share is running;
            // otherwise its selected state is left unchanged.
            if (isPresenter) {
                if ((meetSession != null && LiveMeetManager.getInst().isFileSharingStarted())
                        || (meetSession != null && LiveMeetManager.getInst().isScreenSharingStarted())) {
                    setSharingButtonSelected(true);
                }
            } else {
                // Anyone who is not the presenter is always deselected, and
                // setSharingButtonSelected shows the host-stopped toast if the button was selected
                // before.
                setSharingButtonSelected(false);
            }
        }
        // The annotation tools depend on who is presenting, so the panel is refreshed even when
        // sharingButton is missing.
        if (sharingFragment != null) {
            sharingFragment.refreshAnnotationPanel();
        }

        // With a null presenter no toast is shown; otherwise the display name is built from the
        // roster's first name, last name, email and name through CoreStringUtil.
        if (presenter != null) {
            String name =
                    CoreStringUtil.getFullName(
                            presenter.getFirstName(),
                            presenter.getLastName(),
                            presenter.getEmail(),
                            presenter.getName());
            UIDevice.showToastMessage(
                    ApplicationDelegate.getContext(),
                    ApplicationDelegate.getString(R.string.is_presenter_now, name));
        }
    }

    @Override
    public void setRecordingState(MxSession.RecordingStatus status) {
        Log.d(TAG, "setRecordingStatus(), status={}", status);
        if (recordingIndicator != null) {
            // Started shows the indicator and Paused or None hide it; any other status leaves it
            // unchanged.
            if (status == MxSession.RecordingStatus.Started) {
                recordingIndicator.setVisibility(View.VISIBLE);
                // The public view URL is fetched only while recordingUrl is still null, so
                // repeated Started events do not fetch again once it has been set.
                if (recordingUrl == null) {
                    LiveMeetManager.getInst()
                            .fetchMeetRecordingPublicViewUrl(
                                    new PublicViewUrlCallback6(this));
                }
            } else if (status == MxSession.RecordingStatus.Paused
                    || status == MxSession.RecordingStatus.None) {
                recordingIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onCreateBubble(Object tag) {
        Bundle arguments = new Bundle();
        // The tag must be a BubbleTagData or the cast throws; the editor's result comes back in
        // onActivityResult under REQUEST_ACTIVITY_BUBBBLE_TAG_EMPTY and is saved as an audio
        // bubble.
        arguments.putParcelable("BubbleTagData", (BubbleTagData) tag);
        UIDevice.showAdaptiveUIForResult(
                getActivity(),
                this,
                REQUEST_ACTIVITY_BUBBBLE_TAG_EMPTY,
                Navigator.getActivity(DIALOG_ACTIVITY),
                BubbleTagFragment.class.getName(),
                arguments,
                BubbleTagFragment.class.getName());
    }

    @Override
    public void onEditBubble(Object tag) {
        Bundle arguments = new Bundle();
        BubbleTagData bubbleTagData = (BubbleTagData) tag;
        arguments.putParcelable("BubbleTagData", bubbleTagData);

        Class<?> targetFragmentClass;
        // mIsBubble picks the speech-bubble editor and otherwise the tag editor; both report back
        // through the same request code, so onActivityResult handles them alike.
        if (bubbleTagData.mIsBubble) {
            targetFragmentClass = SpeechBubbleEditFragment.class;
        } else {
            targetFragmentClass = TagEditFragment.class;
        }
        UIDevice.showAdaptiveUIForResult(
                getActivity(),
                this,
                REQUEST_ACTIVITY_BUBBBLE_TAG_EMPTY,
                Navigator.getActivity(DIALOG_ACTIVITY),
                targetFragmentClass.getName(),
                arguments,
                targetFragmentClass.getName());
    }

    @Override
    public void setChatBadge(int unreadCount) throws ChatWindowAlreadyShownException {
        // While the chat window is open, a positive count throws so the caller can treat the
        // messages as read; a count of zero still passes and hides the badge.
        if (chatWindowOpen && unreadCount > 0) {
            throw new ChatWindowAlreadyShownException();
        } else {
            if (chatBadgeText != null) {
                chatBadgeText.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                // Counts above 99 show an ellipsis. Example: 5 shows "5", 120 shows "...", and 0
                // hides the badge while its text becomes "0".
                if (unreadCount > 99) {
                    chatBadgeText.setText("..."); // NON-NLS
                } else {
                    chatBadgeText.setText(String.valueOf(unreadCount));
                }
            }
        }
    }

    @Override
    public void onAudioJoined() {
        // Starts the meet service for audio joined after the screen was created, under the same
        // flag as in onViewCreated.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_meet_service)) {
            LiveMeetManager.getInst().startMeetService(getContext());
        }
    }

    @Override
    public void onSessionError(SessionError error) {
        // Only the codes listed show an alert; any other code is ignored here.
        switch (error.getErrorCode()) {
            case 3:
                MXAlertDialog.showAlert(
                        getActivity(), getString(R.string.Proxy_Error_Please_contact_your_admin), null);
                break;
            case 1030:
                MXAlertDialog.showAlert(
                        getActivity(),
                        getString(R.string.Action_failed_as_another_operation_is_in_progress),
                        null);
                break;
            case 1031:
                // This code offers a Retry button handled by JoinAudioConfirmListener instead of a
                // plain alert.
                MXAlertDialog.showConfirmDialog(
                        getActivity(),
                        "",
                        getString(R.string.Unlabel_to_join_the_audio_Please_check_your_network),
                        R.string.Retry,
                        new JoinAudioConfirmListener(this));
                break;
            // Codes 1033 and 1034 share the rejoin message.
            case 1033:
            case 1034:
                MXAlertDialog.showAlert(
                        getActivity(),
                        getString(R.string.Unlabel_to_join_the_audio_Please_rejoin_the_audio),
                        null);
                break;
        }
    }

    @Override
    public void onAudioLeft(SessionError error) {
        // A null error means audio was left normally, so no alert is shown.
        if (error == null) {
            return;
        }
        onSessionError(error);
    }

    @Override
    public void onVideoSessionJoinSuccess() {
        // State 1 either refreshes the video shown inside the sharing panel or moves to the video
        // panel (see switchPanelForState).
        switchPanelForState(1);
        updateVideoButton();
    }

    @Override
    public void onVideoSessionJoinFailed(int errorCode, String reason) {

    }

    @Override
    public void onVideoSessionLeaveSuccess() {
        // State 2 refreshes the video inside the sharing panel, or leaves the video panel for the
        // controls.
        switchPanelForState(2);
        updateVideoButton();
    }

    @Override
    public void onScreenShareStarted() {
        // State 3 shows the sharing panel before the provider check, so the panel switches even
        // when no screen-share provider exists.
        switchPanelForState(3);
        if (LiveMeetManager.getInst().getScreenShareProvider() == null) return;

        // Any existing page fragment is removed first so fl_pager_holder holds only the new
        // screen-share fragment.
        if (FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder) != null) {
            FragmentUtil.removeFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        }
        FragmentUtil.addFragmentById(
                getRetainedChildFragmentManager(),
                LiveMeetManager.getInst().getScreenShareProvider().createScreenShareFragment(),
                R.id.fl_pager_holder);
        // Refreshes the annotation tools against the fragment just added.
        onSharingPageSwitched();
    }

    @Override
    public void onFileShareStarted() {
        switchPanelForState(3);
        // Same sequence as onScreenShareStarted, but with the file-presenting provider and its
        // fragment.
        if (LiveMeetManager.getInst().getFilePresentingProvider() == null) return;

        if (FragmentUtil.findFragmentById(
                getRetainedChildFragmentManager(), R.id.fl_pager_holder) != null) {
            FragmentUtil.removeFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        }

        FragmentUtil.addFragmentById(
                getRetainedChildFragmentManager(),
                LiveMeetManager.getInst().getFilePresentingProvider().createFilePresentingFragment(),
                R.id.fl_pager_holder);
        onSharingPageSwitched();
    }

    @Override
    public void onScreenShareEnded() {
        // State 4 goes to the video panel if video is joined and to the controls otherwise, then
        // the page fragment is removed.
        switchPanelForState(4);

        if (FragmentUtil.findFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder)
                != null) {
            FragmentUtil.removeFragmentById(getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        }

        setSharingButtonSelected(false);
    }

    @Override
    public void onFileShareEnded() {
        Log.d(TAG, "onFileShareEnded");
        // Ending a file share runs exactly the screen-share end steps.
        onScreenShareEnded();
    }

    @Override
    public void onShowBubblePlayIndicator(boolean isShow, RectF rectF) {
        Log.d(
                TAG,
                "showBubblePlayIndicator() called with: isShow = ["
                        + isShow
                        + "], rectF = ["
                        + rectF
                        + "]");
        // Both the popup size and the centring offsets come from this one pixel dimension.
        final int playIndicatorSize =
                (int) getResources().getDimension(R.dimen.audio_play_indicator_size);
        // The image view and popup are created on the first call and reused afterwards.
        if (playIndicatorPopup == null) {
            playIndicatorView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(playIndicatorSize, playIndicatorSize);
            playIndicatorView.setLayoutParams(layoutParams);
            playIndicatorView.getLayoutParams().height = playIndicatorSize;
            playIndicatorView.getLayoutParams().width = playIndicatorSize;
            playIndicatorView.setImageResource(R.drawable.audio_play_indicator);
            playIndicatorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            playIndicatorPopup =
                    new PopupWindow(
                            playIndicatorView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The cast requires the audio_play_indicator drawable to be an AnimationDrawable; any
        // other drawable type throws here.
        AnimationDrawable animationDrawable = (AnimationDrawable) playIndicatorView.getDrawable();
        if (isShow) {
            // Half-size offsets centre the indicator on the rect's centre instead of placing its
            // top-left corner there.
            int widthOffset = playIndicatorSize / 2;
            int heightOffset = playIndicatorSize / 2;

            // A copy is shifted so the caller's rect is not changed.
            rectF = new RectF(rectF);
            int[] xy = new int[2];
            // With no sharing fragment, xy stays {0, 0} and the rect is used as given; only the
            // vertical offset of the tool provider's view is applied.
            if (sharingFragment != null) {
                ((MxAnnotationToolProvider)
                        LiveMeetManager.getInst()
                                .getFilePresentingProvider()
                                .getToolProvider())
                        .getLocationOnScreen(xy);
            }
            rectF.top += xy[1];
            rectF.bottom += xy[1];
            // Example: size 40, rect centre (200, 150) and a tool view top of 100 place the popup
            // at (180, 230).
            playIndicatorPopup.showAtLocation(
                    getActivity().getWindow().getDecorView(),
                    Gravity.TOP | Gravity.LEFT,
                    (int) rectF.centerX() - widthOffset,
                    (int) rectF.centerY() - heightOffset);
            animationDrawable.start();
        } else {
            animationDrawable.stop();
            playIndicatorPopup.dismiss();
        }
    }

    @Override
    public void onShowAnnotContextMenu(
            RectF rectF, ShapeDrawStyle shapeDrawStyle, boolean isMultipleSelect) {
        // The menu view and its button listeners are set up once; later calls only change button
        // visibility.
        if (contextMenuView == null) {
            contextMenuView =
                    LayoutInflater.from(getActivity())
                            .inflate(R.layout.popup_annotation_select_context_control, null);
            final View btnDelete = contextMenuView.findViewById(R.id.btnDelete);
            btnDelete.setOnClickListener(new DeleteElementClickListener(this));
            contextMenuView
                    .findViewById(R.id.btnDone)
                    .setOnClickListener(new DoneSelectionClickListener(this));

            bringToFrontDivider = contextMenuView.findViewById(R.id.btnBringToFrontSplit);
            editDivider = contextMenuView.findViewById(R.id.btnEditSplit);

            bringToFrontButton = (Button) contextMenuView.findViewById(R.id.btnBringToFront);
            editButton = (Button) contextMenuView.findViewById(R.id.btnEdit);

            bringToFrontButton.setOnClickListener(new BringToFrontClickListener(this));
            editButton.setOnClickListener(new AnnotationEditClickListener(this));
        }
        // While the tooltip is showing, a new request changes nothing, not even the button
        // visibility.
        if (contextMenuTooltip != null && contextMenuTooltip.isShowing()) {
            return;
        }
        Log.d(
                TAG,
                "showSelectContextMenu called with: rectF = {}, shapeDrawStyle = {}, isMultipleSelect = {}",
                rectF,
                shapeDrawStyle,
                isMultipleSelect);

        // Signatures, text and audio bubbles always offer both bring-to-front and edit, even in a
        // multiple selection.
        if (shapeDrawStyle == ShapeDrawStyle.Signature
                || shapeDrawStyle == ShapeDrawStyle.Text
                || shapeDrawStyle == ShapeDrawStyle.AudioBubble) {
            bringToFrontButton.setVisibility(View.VISIBLE);
            bringToFrontDivider.setVisibility(View.VISIBLE);

            editButton.setVisibility(View.VISIBLE);
            editDivider.setVisibility(View.VISIBLE);
        } else {
            // Other shapes offer bring-to-front only for a single selection and never offer edit.
            bringToFrontButton.setVisibility(isMultipleSelect ? View.GONE : View.VISIBLE);
            bringToFrontDivider.setVisibility(isMultipleSelect ? View.GONE : View.VISIBLE);

            editButton.setVisibility(View.GONE);
            editDivider.setVisibility(View.GONE);
        }

        // Position and colour are set only when the tooltip is created, so the anchor rect from
        // the first show after a hide is the one used.
        if (contextMenuTooltip == null) {
            contextMenuTooltip = new TooltipPopupWindow(contextMenuView);
            contextMenuTooltip.e = 4;
            // Copied and shifted by the tool provider's on-screen top, as in
            // onShowBubblePlayIndicator, so the caller's rect stays unchanged.
            rectF = new RectF(rectF);
            int[] xy = new int[2];
            if (sharingFragment != null) {
                ((MxAnnotationToolProvider)
                        LiveMeetManager.getInst()
                                .getFilePresentingProvider()
                                .getToolProvider())
                        .getLocationOnScreen(xy);
            }
            rectF.top += xy[1];
            rectF.bottom += xy[1];
            contextMenuTooltip.e(rectF);
            contextMenuTooltip.c(Color.BLACK);
        }
        contextMenuTooltip.f(getActivity().getWindow().getDecorView());
    }

    @Override
    public void onHideAnnotSelectContextMenu() {
        if (contextMenuTooltip != null && contextMenuTooltip.isShowing()) {
            Log.d(TAG, "hideSelectContextMenu()");
            contextMenuTooltip.dismiss();
            // Setting it to null makes the next onShowAnnotContextMenu build a new tooltip at the
            // new selection's rect.
            contextMenuTooltip = null;
        }
    }

    @Override
    public void onUndoRedoChanged(boolean hasUndo, boolean hasRedo) {
        if (sharingFragment != null) {
            // The action panel may not exist yet, so each flag is applied only when it is present.
            LiveSharingActionPanel actionPanel = sharingFragment.actionPanel;
            if (actionPanel != null) {
                actionPanel.setUndoEnabled(hasUndo);
            }
            LiveSharingActionPanel actionPanel1 = sharingFragment.actionPanel;
            if (actionPanel1 != null) {
                actionPanel1.setRedoEnabled(hasRedo);
            }
        }
    }

    @Override
    public void onSharingPageSwitched() {
        if (sharingFragment != null) {
            sharingFragment.refreshAnnotationPanel();
        }
    }

    @Override
    public void onMeetEnded() {
        // Ending and leaving the meeting share one exit path.
        quitMeet();
    }

    @Override
    public void onMeetLeft() {
        quitMeet();
    }

    public final void quitMeet() {
        // meetEnded makes quitMeet idempotent; onMeetEnded and onMeetLeft may both arrive.
        if (meetEnded) {
            Log.w(TAG, "quitMeet: already ended!");
            return;
        }
        // The recording URL goes to the customizer callback before meetEnded is set, and only when
        // both the callback and the URL exist.
        if (!meetEnded && MXUICustomizer.getOnRequestMeetRecordingUrlCallback() != null && recordingUrl != null) {
            MXUICustomizer.getOnRequestMeetRecordingUrlCallback().onRequestUrlSuccess(recordingUrl);
        }

        meetEnded = true;
        // Resetting the shared start timestamp to 0 matches the unset value that handleCallState
        // checks in meetStartedTime.
        LiveMeetManager.getInst().setMeetStartedTimestamp(0);

        // Both stored dialogs are dismissed so no leave or voice prompt stays open after the
        // meeting has ended.
        if (leaveDialog != null && leaveDialog.isShowing()) {
            leaveDialog.dismiss();
        }
        if (voiceOptionDialog != null && voiceOptionDialog.isShowing()) {
            voiceOptionDialog.dismiss();
        }

        getActivity();
        // The service is stopped under the same flag used to start it.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_meet_service)) {
            LiveMeetManager.getInst().stopMeetService();
        }
    }

    @Override
    public void enableVoice(boolean enable) {
        if (enable && !MXUIFeatureConfig.hasVOIP()) {
            MXUIFeatureConfig.hasTelephony();
        }
    }

    public void onMeetReady() {

    }

    @Override
    public void onChronometerTick(long callTime, long total, long available) {
    }

    @Override
    public void onCallStateChanged(CallState cs) {
        // The call state travels as the message object and is handled through meetHandler rather
        // than inline in this callback.
        Message msg = Message.obtain(meetHandler, MSG_REFRESH_CALL_STATE);
        msg.obj = cs;
        msg.sendToTarget();
    }

    @Override
    public void onCallUserExceed() {
        // Nothing happens once the fragment is detached.
        if (getActivity() != null) {
            if (meetControlContainer != null) {
                // The keypad container is removed only while it is still attached to a parent, so
                // a second call is harmless.
                if (keypadContainer != null && keypadContainer.getParent() != null) {
                    meetControlContainer.removeView(keypadContainer);
                }
            }
            if (liveChatButton != null) {
                liveChatButton.setEnabled(true);
            }
            // Find-or-add, as in onViewCreated: an existing participant grid in
            // meet_control_container is reused.
            FragmentManager fm = getRetainedChildFragmentManager();
            ParticipantGridFragment participantGridFragment =
                    (ParticipantGridFragment) FragmentUtil.findFragmentById(fm, R.id.meet_control_container);
            if (participantGridFragment == null) {
                participantGridFragment = new ParticipantGridFragment();
                FragmentUtil.addFragmentById(fm, participantGridFragment, null, R.id.meet_control_container);
            }
            // The grid reports taps back through this reference (see onSingleTapConfirmed).
            participantGridFragment.meetFragment = this;
            if (titleLayout != null) {
                titleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void refreshMeetControls() {
        if (meetIdText != null) {
            // The meet ID is hidden with INVISIBLE, keeping its space in the header.
            if (!MXUIFeatureConfig.hasMeetID()) {
                meetIdText.setVisibility(View.INVISIBLE);
            } else {
                meetIdText.setVisibility(View.VISIBLE);
            }
        }
        if (recordingIndicator != null) {
            // Recording state is shown only to the host; for others the indicator is always
            // hidden.
            if (!isHostInMeet()) {
                recordingIndicator.setVisibility(View.INVISIBLE);
            } else {
                MxSessionProvider.MxRecordingStatus status = null;
                if (meetSession != null) {
                    status = LiveMeetManager.getInst().getMxRecordingStatus();
                }
                // STARTED or RESUMED shows the indicator; any other status, or null when there is
                // no session, leaves it as it was.
                if (status == MxSessionProvider.MxRecordingStatus.RESUMED
                        || status == MxSessionProvider.MxRecordingStatus.STARTED) {
                    recordingIndicator.setVisibility(View.VISIBLE);
                    if (recordingUrl == null) {
                        LiveMeetManager.getInst()
                                .fetchMeetRecordingPublicViewUrl(
                                        new PublicViewUrlCallback6(this));
                    }
                }
            }
        }

        // The lock indicator needs both a session and a locked meeting.
        if (lockIndicator != null) {
            lockIndicator.setVisibility(
                    meetSession != null && LiveMeetManager.getInst().isMeetLocked()
                            ? View.VISIBLE
                            : View.INVISIBLE);
        }

        // Unsupported VoIP or video forces the muted images; supported ones keep the image already
        // set by other methods.
        if (meetSession != null && !meetSession.isVoIPSupported()) {
            voiceButton.setImageResource(R.drawable.liveshare_audio_muted);
        }
        if (meetSession != null && !meetSession.isVideoSupported()) {
            videoButton.setImageResource(R.drawable.meet_video_muted);
        }
    }

    public final void updateVideoButton() {
        // The enabled image needs both a joined video session and the user's own video running.
        if (LiveMeetManager.getInst().isVideoSessionJoined()
                && LiveMeetManager.getInst().isMyVideoStarted()) {
            videoButton.setImageResource(R.drawable.meet_video_enabled);
        } else {
            videoButton.setImageResource(R.drawable.meet_video_muted);

            // The enabled state is set only on this muted branch; while video is on, the button
            // keeps whatever enabled state it already had.
            videoButton.setEnabled(meetSession != null && meetSession.isVideoSupported());
        }
    }

    public final void onExitClicked(View v) {
        LiveMeetManager.postMeetLog("[UserAction] Exit button is clicked");
        // A custom end-or-leave listener on the controller replaces the whole built-in flow.
        if (meetSessionController != null && meetSessionController.getEndOrLeaveMeetActionListener() != null) {
            meetSessionController.getEndOrLeaveMeetActionListener().onAction(v, null);
        } else {
            // During a call, a confirmation appears only if there are meet files to save and
            // saving is enabled; otherwise the user leaves at once, after releasing the media
            // player and stopping the ripple.
            if (LiveMeetManager.getInst().isInCall()) {
                if (meetSession != null && LiveMeetManager.getInst().hasFilesToSave() && MXUIFeatureConfig.hasSaveMeetFile()) {
                    showEndMeetDialog();
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    if (rippleView != null) {
                        rippleView.stopRipple();
                    }

                    if (meetSession != null) {
                        meetSession.leaveMeet();
                    }
                }
            } else {
                // Outside a call the end or leave dialog is always shown.
                showEndMeetDialog();
            }
        }
    }

    public final void showEndMeetDialog() {
        // The same files-to-save condition as onExitClicked decides whether End and Save is
        // offered.
        boolean hasfilesToSave = meetSession != null && LiveMeetManager.getInst().hasFilesToSave() && MXUIFeatureConfig.hasSaveMeetFile();
        boolean isTablet = AndroidUtils.isTablet(ApplicationDelegate.getContext());
        // Tablets use MXAlertDialog helpers with the application context, and those dialogs are
        // not stored in leaveDialog.
        if (isTablet) {
            int sureButtonResId = R.string.End;
            int messageResId = R.string.Do_you_want_to_end_your_Meet;
            String msg = getString(messageResId);
            // A value of -1 means no second choice, so a plain confirm dialog is shown. Example: a
            // host with files to save gets a menu of End and End and Save; a guest gets a Leave
            // confirmation.
            int multiChoice = -1;
            if (!isHostInMeet()) {
                sureButtonResId = R.string.Leave;
                messageResId = R.string.Do_you_want_to_leave_meet_room;
                msg = getString(messageResId);
            } else {
                if (hasfilesToSave) {
                    multiChoice = R.string.End_and_Save;
                }
            }

            if (multiChoice == -1) {
                MXAlertDialog.showConfirmDialog(
                        ApplicationDelegate.getContext(),
                        null,
                        msg,
                        sureButtonResId,
                        new LeaveMeetConfirmListener(this));
            } else {
                ArrayList<Integer> items = new ArrayList<>();
                items.add(sureButtonResId);
                items.add(multiChoice);
                MXAlertDialog.showMenuDialog(
                        ApplicationDelegate.getContext(),
                        getString(R.string.Ending_Meet),
                        items,
                        new MeetMenuDialogListener(this, items));
            }
        } else {
            Activity act = getActivity();
            if (act != null) {
                LeaveMeetDialogListener listener = new LeaveMeetDialogListener(this);
                // Phones build the dialog with a single listener for every button, which tells the
                // choices apart by button.
                AlertDialog.Builder ab =
                        new AlertDialog.Builder(act, R.style.MXAlertDialog);
                if (isHostInMeet()) {
                    ab.setMessage(R.string.Do_you_want_to_end_your_Meet);

                    // With files to save, End and Save is the positive button and End is the
                    // neutral one; otherwise End is the positive button.
                    if (hasfilesToSave) {
                        ab.setPositiveButton(R.string.End_and_Save, listener);
                        ab.setNeutralButton(R.string.End, listener);
                    } else {
                        ab.setPositiveButton(R.string.End, listener);
                    }
                } else {
                    ab.setMessage(R.string.Do_you_want_to_leave_meet_room);
                    ab.setPositiveButton(R.string.Leave, listener);
                }

                ab.setNegativeButton(R.string.Cancel, listener);
                ab.setOnCancelListener(new EmptyCancelListener());

                AlertDialog dialog = ab.create();
                // Stored so quitMeet can dismiss it if the meeting ends while it is open.
                leaveDialog = dialog;
                dialog.show();

            }
        }
    }

    public final void showAudioOptionsMenu(View anchorView) {
        // Without a session, self stays null and the method does nothing.
        SessionRoster self = null;
        if (meetSession != null) {
            self = LiveMeetManager.getInst().getMyRoster();
        }
        if (self != null) {
            final List<ActionItem> actionItems = new ArrayList<>();
            // A user in the telephony channel gets no action from this method.
            if (!self.isInTelephonyChannel()) {
                if (self.isInVoipChannel()) {
                    // A muted VoIP user is unmuted if they are the host or attendee unmute is
                    // allowed; an unmuted user is muted, so one tap toggles the mute.
                    if (self.isVoipMuted()) {
                        if (self.isHost()
                                || (MXUIFeatureConfig.hasUnmuteForAttendee() && !self.isHost())) {
                            onAudioOptionItemClick(ACTION_UNMUTE_SELF);
                        }
                    } else {
                        onAudioOptionItemClick(ACTION_MUTE_SELF);
                    }
                } else {
                    // A user not yet in audio joins VoIP directly when it is the only option, and
                    // is shown the voice-option dialog when telephony is also available.
                    boolean selectVoIP = MXUIFeatureConfig.hasVOIP();
                    boolean selectPSTN =
                            MXUIFeatureConfig.hasTelephony() && LiveMeetManager.getInst().hasTelephony();
                    if (selectVoIP && !selectPSTN) {
                        // start audio without show options.
                        startVoip();
                    } else {
                        showVoiceOptionDialog(false);
                    }
                }
            }

            // Every branch above acts directly, so an empty list ends the method here.
            if (actionItems.size() <= 0) {
                // No actions so nothing will be shown. return directly.
                return;
            }

            final boolean isTablet = AndroidUtils.isTablet(getContext());
            // On phones with the action-sheet flag the items go to an action sheet tagged
            // action_sheet; otherwise a popup menu is anchored to the given view.
            if (!isTablet && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
                Context context = getContext();
                FragmentManager fragmentManager = getFragmentManager();
                ArrayList<ActionItem> otherButtons = new ArrayList<>();
                String cancelTitle = ApplicationDelegate.getString(R.string.Cancel);
                FragmentDismissListener listener = new FragmentDismissListener(this);
                otherButtons.addAll(actionItems);
                Bundle args = new Bundle();
                args.putString("cancel_button_title", cancelTitle);
                args.putParcelableArrayList("other_buttons", otherButtons);
                args.putBoolean("cancelable_ontouchoutside", true);
                ActionSheetFragment actionSheet = (ActionSheetFragment) Fragment.instantiate(
                        context, ActionSheetFragment.class.getName(), args);
                actionSheet.listener = listener;
                // The transaction is committed only while the fresh sheet's dismissing flag is
                // set, and that flag is cleared first.
                if (actionSheet.dismissing) {
                    actionSheet.dismissing = false;
                    a_2 transaction = FragmentHelper.newTransaction(fragmentManager, fragmentManager);
                    transaction.d(0, actionSheet, "action_sheet", 1);
                    transaction.c(null);
                    transaction.l(true, true);
                }
            } else {
                final PopupMenu popupMenu = new PopupMenu(getContext(), anchorView);
                for (int i = 0; i < actionItems.size(); i++) {
                    final ActionItem item = actionItems.get(i);
                    popupMenu.getMenu().add(0, item.a, 0, item.b);
                }
                popupMenu.setOnMenuItemClickListener(new MeetMenuItemClickListener2(this));
                popupMenu.show();
            }
        }
    }

    public final void onSharingMenuItemClick(int actionId) {
        // Adding a file checks, in order, a custom add-files listener, then a 2FA listener given
        // AddFileCallback, and only then opens the built-in file selector.
        if (actionId == ACTION_ADD_SHARING_FILE) {
            if (meetSessionController != null && meetSessionController.getAddSharingFilesActionListener() != null) {
                meetSessionController.getAddSharingFilesActionListener().onAction(sharingButton, null);
                return;
            }
            if (meetSessionController != null && meetSessionController.get2FAActionListener() != null) {
                meetSessionController.get2FAActionListener()
                        .onAction(sharingButton, new AddFileCallback(this));
                return;
            }
            Log.i(TAG, "AbsMeetFragment add file 2FA: no 2FA required");
            showFileSelector();
        } else if (actionId == ACTION_STOP_SHARING_FILE) {
            Log.d(TAG, "stopSharing()");
            if (meetSession != null) {
                // The false argument is passed through to stopSharing unchanged.
                meetSession.stopSharing(false);
            }
        }
    }

    public final void showSharingMenu() {
        // Only the presenter gets a menu; other users get a dialog, chosen by whether they are the
        // host.
        if (LiveMeetManager.getInst().isPresenter()) {
            // Only show menu if has share files, show popup menu for large screen device
            if (meetSession != null && LiveMeetManager.getInst().isFileSharingStarted()) {
                List<ActionItem> actionItems = new ArrayList<>();
                // Both file-share items depend on the same document-sharing flag, so the list
                // holds either both items or none.
                if (MXUIFeatureConfig.hasShareDocument()) {
                    actionItems.add(new ActionItem(ACTION_ADD_SHARING_FILE, R.string.Add_File));
                }
                if (MXUIFeatureConfig.hasShareDocument()) {
                    actionItems.add(new ActionItem(ACTION_STOP_SHARING_FILE, R.string.Stop_Sharing));
                }
                // An empty list shows nothing.
                if (actionItems.size() > 0) {
                    final boolean isTablet = AndroidUtils.isTablet(ApplicationDelegate.getContext());
                    if (!isTablet && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
                        Context context = getContext();
                        FragmentManager fragmentManager = getFragmentManager();
                        ArrayList<ActionItem> otherButtons = new ArrayList<>();
                        String cancelTitle = ApplicationDelegate.getString(R.string.Cancel);
                        MeetFragmentListener listener = new MeetFragmentListener(this);
                        otherButtons.addAll(actionItems);
                        Bundle args = new Bundle();
                        args.putString("cancel_button_title", cancelTitle);
                        args.putParcelableArrayList("other_buttons", otherButtons);
                        args.putBoolean("cancelable_ontouchoutside", true);
                        ActionSheetFragment actionSheet = (ActionSheetFragment) Fragment.instantiate(
                                context, ActionSheetFragment.class.getName(), args);
                        actionSheet.listener = listener;
                        if (actionSheet.dismissing) {
                            actionSheet.dismissing = false;
                            a_2 transaction = FragmentHelper.newTransaction(fragmentManager, fragmentManager);
                            transaction.d(0, actionSheet, "action_sheet", 1);
                            transaction.c(null);
                            transaction.l(true, true);
                        }
                    } else {
                        final PopupMenu popupMenu = new PopupMenu(getContext(), sharingButton);
                        for (int i = 0; i < actionItems.size(); i++) {
                            final ActionItem item = actionItems.get(i);
                            popupMenu.getMenu().add(0, item.a, 0, item.b);
                        }
                        popupMenu.setOnMenuItemClickListener(new MeetMenuItemClickListener3(this));
                        popupMenu.show();
                    }
                }
            } else if (meetSession != null && LiveMeetManager.getInst().isScreenSharingStarted()) {
                List<ActionItem> actionItems = new ArrayList<>();
                actionItems.add(new ActionItem(ACTION_STOP_SHARING_SCREEN, R.string.Stop_Sharing));
                final boolean isTablet = AndroidUtils.isTablet(ApplicationDelegate.getContext());
                if (!isTablet && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
                    Context context = getContext();
                    FragmentManager fragmentManager = getFragmentManager();
                    ArrayList<ActionItem> otherButtons = new ArrayList<>();
                    String cancelTitle = ApplicationDelegate.getString(R.string.Cancel);
                    MeetActionDispatcher listener = new MeetActionDispatcher(this);
                    otherButtons.addAll(actionItems);
                    Bundle args = new Bundle();
                    args.putString("cancel_button_title", cancelTitle);
                    args.putParcelableArrayList("other_buttons", otherButtons);
                    args.putBoolean("cancelable_ontouchoutside", true);
                    ActionSheetFragment actionSheet = (ActionSheetFragment) Fragment.instantiate(
                            context, ActionSheetFragment.class.getName(), args);
                    actionSheet.listener = listener;
                    if (actionSheet.dismissing) {
                        actionSheet.dismissing = false;
                        a_2 transaction = FragmentHelper.newTransaction(fragmentManager, fragmentManager);
                        transaction.d(0, actionSheet, "action_sheet", 1);
                        transaction.c(null);
                        transaction.l(true, true);
                    }
                } else {
                    final PopupMenu popupMenu = new PopupMenu(getContext(), sharingButton);
                    for (int i = 0; i < actionItems.size(); i++) {
                        final ActionItem item = actionItems.get(i);
                        popupMenu.getMenu().add(0, item.a, 0, item.b);
                    }
                    popupMenu.setOnMenuItemClickListener(new MeetMenuItemClickListener(this));
                    popupMenu.show();
                }
            }
        } else if (LiveMeetManager.getInst().isHost()) {
            // There is presenter, ask force stop for host
            AlertDialogFragment.Builder builder =
                    new AlertDialogFragment.Builder(getActivity());
            // The dialog tag is what onClickPositive matches to force-stop the other user's
            // sharing.
            builder.setMessage(R.string.Warning_Stop_Others_Sharing);
            builder.setPositiveButton(R.string.Continue, this);
            builder.setNegativeButton(R.string.Cancel, this);
            showDialog(builder.create(), "force_stop_sharing_dlg");
        } else {
            // Failed to set to presenter since others are the presenter.
            AlertDialogFragment.Builder builder =
                    new AlertDialogFragment.Builder(getActivity());
            // onClickPositive has no case for this tag, so OK only closes the dialog.
            builder.setMessage(R.string.Warning_Failed_Since_Others_Is_Sharing);
            builder.setPositiveButton(R.string.OK, this);
            showDialog(builder.create(), "start_sharing_warning_dlg");
        }
    }

    public final void startVoip() {
        // A detached fragment cannot request permissions or join audio, so it returns early.
        if (getActivity() == null) {
            Log.w(TAG, "startVoIP(), the current fragment is detached!");
            return;
        }

        PermissionHelper mPermissionHelper = this.mPermissionHelper;
        // With no permission helper the microphone check is skipped and audio joins straight away;
        // a pending request returns without joining.
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO},
                REQUEST_MIC_PERMISSION)) {
            Log.i(TAG, "Request RECORD_AUDIO permission.");
            return;
        }

        // Whether audio starts muted comes from the feature config.
        boolean muted = MXUIFeatureConfig.joinMeetWithMuted();
        if (meetSession != null) {
            meetSession.joinAudioConf(muted);
        }
    }

    @Override
    public void showVoiceOptionDialog(boolean autoStart) {
        Log.i(TAG, "showVoiceOptionDialog begin");
        if (getActivity() == null) {
            Log.w(TAG, "showVoiceOptionDialog: activity destroyed!");
            return;
        }
        // With neither audio option enabled there is nothing to offer.
        if (!MXUIFeatureConfig.hasTelephony() && !MXUIFeatureConfig.hasVOIP()) {
            return;
        }

        if (autoStart) {
            Bundle args = getArguments();
            // During auto-start, a panel_id argument means the screen came from the lobby, so no
            // dialog is shown.
            boolean fromLobby = args != null ? args.containsKey("panel_id") : false;
            if (fromLobby) {
                // No need to show the voice option
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);

        // Keys are action IDs and values are string resources; the adapter built from it lets the
        // click listener map a position back to an action.
        SparseIntArray items = new SparseIntArray();

        if (MXUIFeatureConfig.hasVOIP()) {
            items.put(ACTION_JOIN_AUDIO, R.string.Call_using_Internet_Audio);
        }

        // Dial-in needs both the telephony feature and telephony support in the current meeting.
        if (MXUIFeatureConfig.hasTelephony()) {
            if (LiveMeetManager.getInst().hasTelephony()) {
                items.put(ACTION_BY_PHONE, R.string.Dial_in);
            }
        }

        final ArrayAdapter<String> adapter =
                AndroidUtils.createArrayAdapter(getActivity(), items, 0);

        // With no items, no dialog is created and voiceOptionDialog keeps its previous value.
        // Example: VoIP only gives a one-item dialog.
        if (adapter.getCount() > 0) {
            builder.setTitle(R.string.Title_Select_Audio_Option);
            builder.setAdapter(adapter, new MeetFragmentDialogClickListener(this, adapter));
            voiceOptionDialog = builder.create();
            voiceOptionDialog.show();
        }

        Log.i(TAG, "showVoiceOptionDialog end");
    }

    public final void showCameraMenu(View anchorView) {
        List<ActionItem> actionItems = new ArrayList<>();
        // Example: video joined, own video running, two cameras and front capture give Back Camera
        // and Stop My Video; with video not running, the list is Front Camera plus Back Camera
        // when more than one camera exists.
        if (LiveMeetManager.getInst().isVideoSessionJoined()) {
            if (LiveMeetManager.getInst().isMyVideoStarted()) {
                if (MXCamerasUtil.getCameraCount() > 1) {
                    if (LiveMeetManager.getInst().getVideoProvider().getCameraCapture().getCaptureSource()
                            == CameraCapture.VideoCaptureSource.Front) {

                        actionItems.add(new ActionItem(ACTION_SWITCH_TO_CAMERA_BACK, R.string.Back_Camera));
                    } else {
                        actionItems.add(new ActionItem(ACTION_SWITCH_TO_CAMERA_FRONT, R.string.Front_Camera));
                    }
                }
                actionItems.add(new ActionItem(ACTION_STOP_MY_VIDEO, R.string.stop_my_video));
            } else {
                actionItems.add(new ActionItem(ACTION_SWITCH_TO_CAMERA_FRONT, R.string.Front_Camera));
                if (MXCamerasUtil.getCameraCount() > 1) {
                    actionItems.add(new ActionItem(ACTION_SWITCH_TO_CAMERA_BACK, R.string.Back_Camera));
                }
            }
        } else {
            actionItems.add(new ActionItem(ACTION_SWITCH_TO_CAMERA_FRONT, R.string.Front_Camera));
            if (MXCamerasUtil.getCameraCount() > 1) {
                actionItems.add(new ActionItem(ACTION_SWITCH_TO_CAMERA_BACK, R.string.Back_Camera));
            }
        }

        final boolean isTablet = AndroidUtils.isTablet(getContext());
        // Phones with the action-sheet flag get a sheet tagged action_sheet; otherwise the popup
        // is anchored to the given view.
        if (!isTablet && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            Context context = getContext();
            FragmentManager fragmentManager = getFragmentManager();
            ArrayList<ActionItem> otherButtons = new ArrayList<>();
            String cancelTitle = ApplicationDelegate.getString(R.string.Cancel);
            CameraActionHandler listener = new CameraActionHandler(this);
            otherButtons.addAll(actionItems);
            Bundle args = new Bundle();
            args.putString("cancel_button_title", cancelTitle);
            args.putParcelableArrayList("other_buttons", otherButtons);
            args.putBoolean("cancelable_ontouchoutside", true);
            ActionSheetFragment actionSheet = (ActionSheetFragment) Fragment.instantiate(
                    context, ActionSheetFragment.class.getName(), args);
            actionSheet.listener = listener;
            // Same rule as the other menus, with the check inverted: the sheet is committed only
            // when its dismissing flag was set.
            if (!actionSheet.dismissing) {
                return;
            }
            actionSheet.dismissing = false;
            a_2 transaction = FragmentHelper.newTransaction(fragmentManager, fragmentManager);
            transaction.d(0, actionSheet, "action_sheet", 1);
            transaction.c(null);
            transaction.l(true, true);
            return;
        } else {
            final PopupMenu popupMenu = new PopupMenu(getContext(), anchorView);
            for (int i = 0; i < actionItems.size(); i++) {
                final ActionItem item = actionItems.get(i);
                popupMenu.getMenu().add(0, item.a, 0, item.b);
            }
            popupMenu.setOnMenuItemClickListener(new CameraMenuItemListener(this));
            popupMenu.show();
        }
    }

    public final void showShareMenu(View anchorView) {
        // With both sharing features off, nothing is shown.
        if (MXUIFeatureConfig.hasShareScreen() || MXUIFeatureConfig.hasShareDocument()) {
            final boolean isTablet = AndroidUtils.isTablet(ApplicationDelegate.getContext());
            // Tablets, or a disabled action-sheet flag, get the popup menu; both forms list Share
            // Pages before Share Screen when enabled.
            if (isTablet || !Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
                final PopupMenu popupMenu = new PopupMenu(getContext(), anchorView);

                if (MXUIFeatureConfig.hasShareDocument()) {
                    popupMenu.getMenu().add(0, SHARE_OPTION_PAGES, 0, R.string.Share_Pages);
                }

                if (MXUIFeatureConfig.hasShareScreen()) {
                    popupMenu.getMenu().add(0, SHARE_OPTION_SCREEN, 0, R.string.Share_Screen);
                }

                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this));
                popupMenu.show();
            } else {
                List<ActionItem> actionItems = new ArrayList<>();
                if (MXUIFeatureConfig.hasShareDocument()) {
                    actionItems.add(new ActionItem(SHARE_OPTION_PAGES, R.string.Share_Pages));
                }

                if (MXUIFeatureConfig.hasShareScreen()) {
                    actionItems.add(new ActionItem(SHARE_OPTION_SCREEN, R.string.Share_Screen));
                }
                Context context = getContext();
                FragmentManager fragmentManager = getFragmentManager();
                ArrayList<ActionItem> otherButtons = new ArrayList<>();
                String cancelTitle = ApplicationDelegate.getString(R.string.Cancel);
                MeetFragmentCallback2 listener = new MeetFragmentCallback2(this);
                otherButtons.addAll(actionItems);
                Bundle args = new Bundle();
                args.putString("cancel_button_title", cancelTitle);
                args.putParcelableArrayList("other_buttons", otherButtons);
                args.putBoolean("cancelable_ontouchoutside", true);
                ActionSheetFragment actionSheet = (ActionSheetFragment) Fragment.instantiate(
                        context, ActionSheetFragment.class.getName(), args);
                actionSheet.listener = listener;
                if (actionSheet.dismissing) {
                    actionSheet.dismissing = false;
                    a_2 transaction = FragmentHelper.newTransaction(fragmentManager, fragmentManager);
                    transaction.d(0, actionSheet, "action_sheet", 1);
                    transaction.c(null);
                    transaction.l(true, true);
                }
            }
        }
    }

    @Override
    public void callDtmf(String dtmf) {
        // DTMF is only supported for PBX calls, so this class throws on any key sequence.
        throw new UnsupportedOperationException("DTMF only support PBX");
    }

    @Override
    public void selectVoIP() {
        startVoip();
    }

    @Override
    public void selectTelephony() {
        // A detached fragment cannot open the dial-in screen.
        if (getActivity() == null) {
            Log.w(TAG, "showDialInDialog(), the current fragment is detached!");
            return;
        }
        Bundle args = new Bundle();
        // The dial-in screen is opened with empty arguments through the application context, with
        // no result expected.
        UIDevice.showAdaptiveUI(
                ApplicationDelegate.getContext(),
                Navigator.getActivity(DIALOG_ACTIVITY),
                DialInFragment.class.getName(),
                args);
    }

    @Override
    public void setAudioButtonStatus(SessionRoster self) {
        Log.d(TAG, "setAudioButtonStatus roster=" + self);
        // Returns before the speaker update when either the button or the roster is missing.
        if (voiceButton == null) return;

        if (self == null) return;

        // The speaker state comes from LiveMeetManager's own roster, not from the roster passed
        // in.
        SessionRoster myRoster = LiveMeetManager.getInst().getMyRoster();
        if (myRoster != null && myRoster.isInVoipChannel()) {
            speakerButton.setEnabled(true);
        } else {
            speakerButton.setEnabled(false);
        }

        if (self.isInVoipChannel()) {
            Participant.VoipStatus status = self.getVoipStatus();
            // VoIP statuses other than Mute and Unmute leave the icon unchanged.
            if (status == Participant.VoipStatus.Mute) {
                voiceButton.setImageResource(R.drawable.liveshare_audio_muted);

                voiceButton.setContentDescription("muted");
            } else if (status == Participant.VoipStatus.Unmute) {
                voiceButton.setImageResource(R.drawable.liveshare_audio_on);
                voiceButton.setContentDescription("unmuted");
            }
        } else if (self.isInTelephonyChannel()) {
            // Telephony shows a phone icon when unmuted, so the user can tell the channels apart.
            if (self.isTelephonyMuted()) {
                voiceButton.setImageResource(R.drawable.liveshare_audio_muted);
                voiceButton.setContentDescription("muted");
            } else {
                voiceButton.setImageResource(R.drawable.liveshare_phone_on);
                voiceButton.setContentDescription("unmuted");
            }
        } else if (meetSession != null && !meetSession.isVoIPSupported()) {
            voiceButton.setImageResource(R.drawable.liveshare_audio_muted);
            voiceButton.setEnabled(false);
        } else {
            voiceButton.setImageResource(R.drawable.audio_state_none);
            voiceButton.setContentDescription("audio_off");
        }
    }

    public final void onShareOptionSelected(int actionId) {
        Log.d(TAG, "onShareOptionItemClick(), actionId = {}", actionId);
        switch (actionId) {
            case SHARE_OPTION_PAGES:
                // Same order of checks as onSharingMenuItemClick, but the 2FA listener gets
                // AddFile2FACallback instead.
                if (meetSessionController != null && meetSessionController.getAddSharingFilesActionListener() != null) {
                    meetSessionController.getAddSharingFilesActionListener().onAction(sharingButton, null);
                } else if (meetSessionController != null && meetSessionController.get2FAActionListener() != null) {
                    meetSessionController.get2FAActionListener()
                            .onAction(sharingButton, new AddFile2FACallback(this));
                } else {
                    Log.i(TAG, "AbsMeetFragment add file 2FA: no 2FA required");
                    showFileSelector();
                }
                // Alongside the picker, files from an earlier share are shared again when there
                // are files to save, so both can happen in one call.
                if (meetSession != null && LiveMeetManager.getInst().hasFilesToSave()) {
                    // Start to share the last shared files.
                    if (meetSession != null) {
                        meetSession.startShareExistFiles();
                    }
                }
                break;
            case SHARE_OPTION_SCREEN:
                if (meetSession != null) {
                    meetSession.startScreenSharing();
                }
                break;
        }
    }

    public final void onAudioOptionItemClick(int actionId) {
        Log.d(TAG, "onAudioOptionItemClick(), actionId={}", actionId);

        switch (actionId) {
            case ACTION_MUTE_ALL:
                // Each user action is logged to the meet log before the session call.
                LiveMeetManager.postMeetLog("[UserAction]clickOnMuteAll");
                if (meetSession != null) {
                    meetSession.muteAll();
                }
                break;
            case ACTION_UNMUTE_SELF:
                LiveMeetManager.postMeetLog("[UserAction]onAudioOptionItemClick unmuteSelf");
                if (meetSession != null) {
                    meetSession.unmuteMyself();
                }

                break;
            case ACTION_MUTE_SELF:
                LiveMeetManager.postMeetLog("[UserAction]onAudioOptionItemClick muteSelf");
                if (meetSession != null) {
                    meetSession.muteMyself();
                }
                break;
            case ACTION_LEAVE_AUDIO:
                LiveMeetManager.postMeetLog("[UserAction]onAudioOptionItemClick leaveAudio");
                if (meetSession != null) {
                    meetSession.leaveAudioConf();
                }
                break;
        }
    }


    /**
     * Keeps the camera requested before the permission prompt so onRequestPermissionsResult can
     * start the same camera after the grant.
     */
    public int pendingCameraId = 0;

    /**
     * Start video.
     *
     * @param cameraId Camera view id.
     */
    public final void startVideoWithCamera(int cameraId) {
        PermissionHelper mPermissionHelper = this.mPermissionHelper;
        // With no permission helper the camera check is skipped; a pending request stores the
        // camera and returns.
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION)) {
            pendingCameraId = cameraId;
            Log.i(TAG, "Request CAMERA permission.");
            return;
        }

        // The session is required even though LiveMeetManager starts the video.
        if (meetSession != null) {
            LiveMeetManager.getInst().startVideo(cameraId, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the grant check fails, none of the follow-up actions below run, including the
        // share-helper ones.
        if (!checkPermissionsResult(permissions, grantResults)) {
            return;
        }

        // Each granted request repeats the action that asked for it.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                startVideoWithCamera(pendingCameraId);
                break;
            case REQUEST_STORAGE_PERMISSION:
                onPickImage();
                break;
            case REQUEST_SNAP_PERMISSION:
                saveCurrentPage();
                break;
        }

        LiveMeetShareHelper helper = shareHelper;
        if (helper != null) {
            // Code 107 opens the file browser from the helper's fragment with request code 132,
            // unless that fragment has been destroyed.
            if (requestCode == 107) {
                // open the local file browser
                if (helper.isFragmentDestroyed()) {
                    Log.w("bs0", "openLocalStorage: original fragment is destroyed!!");
                    return;
                }
                Log.d("bs0", "openLocalStorage()");
                GalleryUtil.startFileBrowser(helper.meetFragment, 132, true);
            } else if (requestCode == 111) {
                // Code 111 repeats the location request if the helper was waiting for permission,
                // and otherwise opens the location through the helper.
                if (helper.waitingForLocationPermission) {
                    helper.requestLocation();
                    return;
                }
                helper.openLocation3();
            }
        }
    }

    /**
     * A picker opens only when no picture is already selected in the action panel and no picker is
     * active.
     */
    @Override
    public void onPickImage() {
        // pick image only when no picture is selected and no picker is active
        if (((sharingFragment == null || !sharingFragment.actionPanel.pictureSelected) && !imagePickerActive)) {
            PermissionHelper mPermissionHelper = this.mPermissionHelper;
            // Storage permission is checked first; after a grant, onRequestPermissionsResult calls
            // this method again.
            if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                    AndroidUtils.getReadStoragePermissions(), REQUEST_STORAGE_PERMISSION)) {
                Log.i(TAG, "Request <READ_EXTERNAL_STORAGE> related permission");
                return;
            }

            // Set before the launch so a second tap cannot open another picker; the gallery result
            // case clears it.
            imagePickerActive = true;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*"); // NON-NLS
            startActivityForResult(intent, REQUEST_ACTIVITY_OPEN_GALLERY);
        }
    }

    @Override
    public void onEditSignature() {
        // With no saved signature, the one created in the editor must be added as an image when
        // the editor returns.
        if (GlobalSettings.read("KEY_SIGNATURE_PATH", null) == null) {
            signaturePending = true;
        }

        // The editor reports back to onActivityResult under
        // REQUEST_ACTIVITY_GET_SIGNATURE_FOR_MEET_ANNOTATION.
        UIDevice.showAdaptiveUIForResult(
                getActivity(),
                this,
                REQUEST_ACTIVITY_GET_SIGNATURE_FOR_MEET_ANNOTATION,
                Navigator.getActivity(DIALOG_ACTIVITY),
                SignatureEditFragment.class.getName(),
                null);
    }

    public final void switchToMeetControl() {
        Log.d(TAG, "switchToMeetControl()");

        // A presenter who is screen sharing gets control panel 0; everyone else gets control panel
        // 1.
        if (LiveMeetManager.getInst().isScreenSharingStarted()
                && LiveMeetManager.getInst().isPresenter()) {
            if (panelFlipper != null && panelFlipper.getDisplayedChild() != 0) {
                panelFlipper.setDisplayedChild(0);
            }
        } else {
            if (panelFlipper != null && panelFlipper.getDisplayedChild() != 1) {
                panelFlipper.setDisplayedChild(1);
            }
        }
        // Controls are always shown on the control panels.
        setControlsVisible(true);
    }

    @Override
    public void showUploadFileErrorDialog(int errorCode, String errorMessage) {
        // Only error 2050 gets an alert; any other upload error is ignored.
        if (errorCode == 2050) {
            MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
        }
    }

    @Override
    public void showLockIndication(boolean show) {
        if (show) {
            if (lockIndicator != null) {
                lockIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            if (lockIndicator != null) {
                lockIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showFileConvertFailed() {
        UIDevice.showShortToast(getContext(), R.string.Preview_not_available);
    }

    @Override
    public void showProgress() {
        MXProgressHUD.show(getActivity(), false);
    }

    @Override
    public void showToastMessage(int message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    public final void updateSharingMargin(int thumbsBottomMargin) {
        // Without a video screen view, neither the video panel nor the sharing video frame is
        // adjusted.
        if (LiveMeetManager.getInst().getVideoScreenView() != null) {
            MeetVideoPanel videoScreenView = LiveMeetManager.getInst().getVideoScreenView();
            // Ten pixels are added to the margin. Example: a footer 120 px high gives 130, and
            // hidden controls (0) give 10.
            int bottomMargin = thumbsBottomMargin + 10;
            Log.d("b60", "onUIContainerChanged thumbsBottomMargin=" + bottomMargin);
            videoScreenView.bottomOffset = bottomMargin;
            videoScreenView.requestLayout();
            // The sharing fragment's video frame gets the same bottom margin, keeping its other
            // margins.
            if (sharingFragment != null) {
                View videoFrame = sharingFragment.videoFrame;
                if (videoFrame != null) {
                    FrameLayout.LayoutParams params =
                            (FrameLayout.LayoutParams) videoFrame.getLayoutParams();
                    params.setMargins(
                            params.leftMargin,
                            params.topMargin,
                            params.rightMargin,
                            bottomMargin);

                    sharingFragment.videoFrame.setLayoutParams(params);
                }
            }
        }
    }

    public final void setControlsVisible(boolean visible) {
        // show or hide meet controls
        toolbarVisible = visible;

        // The title appears only when controls are shown and no call is in progress.
        if (titleLayout != null) {
            titleLayout.setVisibility(
                    visible && !LiveMeetManager.getInst().isInCall() ? View.VISIBLE : View.GONE);
        }

        View header = headerBar;
        if (visible) {
            AnimationHelper.translateY(header, 0, View.VISIBLE);
            AnimationHelper.translateY(footerBar, 0, View.VISIBLE);
            // The footer height is passed so video moves above the footer; hiding passes 0 below.
            updateSharingMargin(footerBar.getHeight());
            SessionRoster self = LiveMeetManager.getInst().getMyRoster();
            // Showing the controls re-checks the speaker rule, since VoIP state may have changed
            // while they were hidden.
            if (self != null && self.isInVoipChannel()) {
                speakerButton.setEnabled(true);
            } else {
                speakerButton.setEnabled(false);
            }
        } else {
            // Each bar slides out by its own height, upward for the header and downward for the
            // footer.
            int headerHeight = header.getHeight();
            int footBarHeight = footerBar.getHeight();
            AnimationHelper.translateY(headerBar, -headerHeight, View.GONE);
            AnimationHelper.translateY(footerBar, footBarHeight, View.GONE);
            updateSharingMargin(0);
        }
    }

    @Override
    public void onChatWindowClosed(View v) {
        // Clearing the flag lets setChatBadge show counts again; the keyboard is hidden because
        // the chat input leaves the screen.
        chatWindowOpen = false;
        if (chatHolder != null) {
            chatHolder.setVisibility(View.GONE);
            AndroidUtils.hideSoftKeyboard(getContext(), chatHolder);
        }
    }


    /**
     * Carries call-state refreshes from onCallStateChanged and delayed finishes from
     * finishActivity.
     */
    public final MeetFragmentHandler meetHandler = new MeetFragmentHandler(this);

    public final void setupCallView() {
        // The call view replaces the title while a call is shown.
        if (titleLayout != null) {
            titleLayout.setVisibility(View.GONE);
        }

        // Inflated without a parent and added to meetControlContainer at the end, once every view
        // inside is set up.
        keypadContainer =
                (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fragment_uc_call, null);
        keypadFlipper = (ViewFlipper) keypadContainer.findViewById(R.id.call_flipper);
        // The keypad must be child 1 of call_flipper; hide and end buttons route to onClick.
        keypadView = (KeypadView) keypadFlipper.getChildAt(1);
        if (keypadView != null) {
            keypadView.setOnKeypadListener(this);
            keypadView.getHideButton().setOnClickListener(this);
            keypadView.getEndButton().setOnClickListener(this);
        }

        keypadButton = (MeetBgCallButton) keypadContainer.findViewById(R.id.btn_keypad);
        if (keypadButton != null) {
            // The keypad button starts disabled, and nothing in this class enables it.
            keypadButton.setEnabled(false);
            keypadButton.setIcon(R.drawable.selector_tel_keypad_line);
            keypadButton.setText(R.string.UC_keypad);
            keypadButton.setTextColor(ApplicationDelegate.getColor(R.color.color_black));
            keypadButton.setOnClickListener(this);
        }

        Log.d(TAG, "onViewCreated====");

        rippleView = (MXRippleView) keypadContainer.findViewById(R.id.ripple_view);

        calleeNameText = (TextView) keypadContainer.findViewById(R.id.tv_callee_name);
        callStatusText = (TextView) keypadContainer.findViewById(R.id.tv_status);
        calleeAvatar =
                (MXAvatarImageView) keypadContainer.findViewById(R.id.iv_avatar);

        callDurationText = (TextView) keypadContainer.findViewById(R.id.tv_duration);
        // The duration starts at 00:00 and stays hidden until shown elsewhere.
        callDurationText.setText(DateUtils.formatElapsedTime(0));
        callDurationText.setVisibility(View.GONE);

        // The call background follows the meeting config colour when one exists.
        if (meetSessionController != null && meetSessionController.getMeetSessionConfig() != null) {
            int bgColor = meetSessionController.getMeetSessionConfig().getMeetBackgroundColor();
            keypadContainer.setBackgroundColor(bgColor);
        }
        meetControlContainer.addView(keypadContainer);
    }

    public final void updateCallButtons(boolean enabled) {
        Log.i(TAG, "updateCallButtons: enabled={}", enabled);
        // Sharing and video need the flag and session support; voice depends only on VoIP support
        // and ignores the flag.
        sharingButton.setEnabled(enabled && meetSession != null && meetSession.isSharingSupported());
        videoButton.setEnabled(enabled && meetSession != null && meetSession.isVideoSupported());
        voiceButton.setEnabled(meetSession != null && meetSession.isVoIPSupported());
        moreButton.setEnabled(enabled);
    }

    @Override
    public void setSharingButton(boolean enabled) {
        if (sharingButton != null) {
            sharingButton.setEnabled(enabled);
        }
    }


    @Override
    public void setLeaveButton(boolean hostSelf) {
    }

    public final void finishActivity(long delay) {
        Log.i(TAG, "finish(resultCode = " + Activity.RESULT_CANCELED + ", delay = " + delay + "ms)...");
        if (getActivity() == null) {
            Log.w(TAG, "finish: activity finished");
            return;
        }
        Log.i(TAG, "finish");
        // The activity result is always RESULT_CANCELED, whether the finish is immediate or
        // delayed.
        getActivity().setResult(Activity.RESULT_CANCELED);

        // A positive delay posts MSG_FINISH_ACTIVITY to meetHandler and returns without finishing
        // now.
        if (delay > 0) {
            meetHandler.sendEmptyMessageDelayed(MSG_FINISH_ACTIVITY, delay);
            return;
        }

        getActivity();

        // A root activity finishes and clears its task through Navigator; otherwise only the
        // activity finishes.
        if (getActivity().isTaskRoot()) {
            Navigator.finishAndClearTask(getActivity());
            return;
        }

        getActivity().finish();
    }

    public void handleCallState(CallState cs) {
        if (cs != null) {
            // Ordinal 3 shows the joining status; ordinal 4 stamps the start time once and then
            // signals that the meeting is ready.
            int ordinal = cs.ordinal();
            if (ordinal == 3) {
                if (callStatusText != null) {
                    callStatusText.setText(R.string.Joining);
                }
            } else if (ordinal == 4) {
                // Only the first ordinal-4 state sets the timestamp, both locally and in
                // LiveMeetManager.
                if (meetStartedTime == 0) {
                    long now = System.currentTimeMillis();
                    LiveMeetManager.getInst().setMeetStartedTimestamp(now);
                    meetStartedTime = now;
                }
                onMeetReady();
            }
        }
    }


    public final void switchPanelForState(int state) {
        // State 0 is ignored, so case 0 below only handles state 1.
        if (state == 0) {
            return;
        }

        // Callers pass 1 on video join, 2 on video leave, 3 when a share starts and 4 when a share
        // ends. The switch is on state - 1, and 0 is dropped above.
        // The case labels are the mapped indices, not the raw states.
        switch (state - 1) {
            case 0:
                // Video joined while the sharing panel is shown refreshes the video inside sharing
                // instead of leaving that panel.
                if (panelFlipper.getDisplayedChild() == 2) {
                    sharingFragment.refreshVideoPresenting();
                } else {
                    switchToPanel(3);
                }
                break;
            case 1:
                // Video left while on the video panel returns to the controls; on any other panel
                // except sharing, nothing changes.
                if (panelFlipper.getDisplayedChild() == 2) {
                    sharingFragment.refreshVideoPresenting();
                } else if (panelFlipper.getDisplayedChild() == 3) {
                    switchToPanel(1);
                }
                break;
            case 2:
                switchToPanel(2);
                break;
            case 3:
                // After a share ends, video panel 3 is chosen when video is joined and controls
                // panel 1 otherwise.
                if (LiveMeetManager.getInst().isVideoSessionJoined()) {
                    switchToPanel(3);
                } else {
                    switchToPanel(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Whether the current user can invite participants to this meet session.
     *
     * @return Whether inviting participants is possible.
     */
    public static boolean canInviteParticipant() {
        // Example: a host may invite when hasInviteParticipant is on; an attendee may invite only
        // when hasInviteForAttendee is on.
        boolean isHost = LiveMeetManager.getInst().isHost();
        boolean canInvite = MXUIFeatureConfig.hasInviteParticipant() && isHost;
        boolean canBringFriends =
                MXUIFeatureConfig.hasInviteForAttendee() && !isHost;

        return canInvite || canBringFriends;
    }

    @Override
    public void showPeerName(String peerName) {
        if (calleeNameText == null) {
            return;
        }

        // An empty or null name shows the Unknown string.
        if (!TextUtils.isEmpty(peerName)) {
            calleeNameText.setText(peerName);
        } else {
            calleeNameText.setText(R.string.Unknown);
        }
    }

    @Override
    public void showPeerAvatar(String callerNumber, String picturePath) {
        if (calleeAvatar != null) {
            calleeAvatar.loadAvatarPicture(R.drawable.user_default_avatar, callerNumber, picturePath);
        }
    }

    @Override
    public void setSpeakerButtonChecked(boolean speakerOn) {
        Log.i(TAG, "setSpeakerButtonChecked = {}", speakerOn);
        if (speakerButton != null) {
            speakerButton.setImageResource(speakerOn ? R.drawable.speak_on : R.drawable.speak_off);
        }
    }

    @Override
    public void setMeetId(String meetId) {
        if (meetIdText != null) {
            // The raw meet ID is shown in BinderUtil's session-number format.
            meetIdText.setText(BinderUtil.formatSessionNumber(meetId));
        }
    }

    @Override
    public void setMeetLink(String meetURL) {
        mMeetLink = meetURL;
    }

    @Override
    public void showAudioProgress() {
        if (audioProgress != null) {
            audioProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAudioProgress() {
        if (audioProgress != null) {
            audioProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCameraClosed() {
        updateVideoButton();
    }

    @Override
    public void onCameraOpened() {
        updateVideoButton();
    }

    @Override
    public void onVideoSingleTapped() {
        // The header's visibility is used instead of toolbarVisible, so a tap always does the
        // opposite of what is on screen.
        boolean isHeaderBarVisible = (headerBar != null && headerBar.getVisibility() == View.VISIBLE);
        setControlsVisible(!isHeaderBarVisible);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_keypad) {
            // Opening the keypad hides the meet controls; hiding it shows them again.
            setControlsVisible(false);
            if (keypadFlipper != null) {
                keypadFlipper.setDisplayedChild(1);
            }
        } else if (id == R.id.hideKeypadButton) {
            setControlsVisible(true);
            if (keypadFlipper != null && keypadFlipper.getDisplayedChild() != 0) {
                keypadFlipper.setDisplayedChild(0);
            }
        } else if (id == R.id.dialpad_floating_action_button) {
            // The dialpad action button ends the call through the usual exit flow.
            onExitClicked(view);
        }
    }

    @Override
    public void playTone(int key, int timeout) {
        // do nothing
    }

    @Override
    public void stopTone() {
        // do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // After a signature edit, a pending signature is added as an image, and saveSignature
            // runs on every successful return while a sharing fragment exists.
            case REQUEST_ACTIVITY_GET_SIGNATURE_FOR_MEET_ANNOTATION:
                if (resultCode == Activity.RESULT_OK && sharingFragment != null) {
                    if (signaturePending) {

                        String signatureImagePath =
                                GlobalSettings.read("KEY_SIGNATURE_PATH", null);
                        if (signatureImagePath != null) {
                            ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider()
                                    .getToolProvider()).addImage(signatureImagePath);
                            signaturePending = false;
                        }
                    }
                    ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider()
                            .getToolProvider()).saveSignature();
                }
                break;

            case REQUEST_ACTIVITY_OPEN_GALLERY:
                // The picker flag is cleared on every result, including a cancel, so the picker
                // can be opened again.
                imagePickerActive = false;

                if (resultCode == Activity.RESULT_OK && sharingFragment != null) {
                    // The picked image path is resolved from the returned intent; a null path is
                    // logged and nothing is added.
                    String pickedImagePath = AndroidUtils.getPathForAnnotationImage(getContext(), intent);

                    if (pickedImagePath != null) {
                        ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider()
                                .getToolProvider()).addImage(pickedImagePath);

                    } else {
                        Log.e(TAG, "The image path is null when add image annotation.");
                    }
                }

                break;

            case REQUEST_ACTIVITY_BUBBBLE_TAG_EMPTY:
                if (resultCode == Activity.RESULT_OK && sharingFragment != null) {
                    // The edited bubble data comes back under the same extra key used to send it.
                    BubbleTagData bubbleTagData =
                            (BubbleTagData) intent.getParcelableExtra("BubbleTagData");

                    ((MxAnnotationToolProvider) LiveMeetManager.getInst().getFilePresentingProvider()
                            .getToolProvider()).saveAudioBubble(bubbleTagData);
                }
                break;

            case REQUEST_CODE_OVERLAY_PERMISSION:
                // Overlay permission is only logged; nothing else depends on the outcome here.
                if (AndroidUtils.isAndroidM()) {
                    if (Settings.canDrawOverlays(getContext())) {
                        Log.i(TAG, "REQUEST_CODE_OVERLAY_PERMISSION is granted!");
                    } else {
                        Log.w(TAG, "REQUEST_CODE_OVERLAY_PERMISSION, not granted!!");
                    }
                }
                break;
            default:
                // Unknown codes go to the base class.
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }

        // The share helper sees every result, including those already handled above.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onShareFile(String uri) {
        if (meetSession != null) {
            meetSession.startShareFile(uri);
        }
    }

    @Override
    public void onShareWebUrl(String url, String title) {
        if (meetSession != null) {
            meetSession.startShareUrlFile(url, title);
        }
    }

    @Override
    public void onShareWhiteboard() {
        if (meetSession != null) {
            // The whiteboard title is the localized Whiteboard string, an underscore, and the
            // local date and time.
            String title =
                    ApplicationDelegate.getString(R.string.Whiteboard)
                            + "_"
                            + DateFormatUtil.getLocalDateTimeString(getActivity());
            meetSession.startWhiteBoard(title);
        }
    }

    @Override
    public void onShareWebNote(String title, String mobileHtml) {
        if (meetSession != null) {
            meetSession.startShareWebNote(title, mobileHtml);
        }
    }

    @Override
    public void onShareGeoLocation(SharedFileInfo sharedFileInfo, String desc) {
        if (meetSession != null) {
            meetSession.startShareGeoLocation(sharedFileInfo, desc);
        }
    }

    @Override
    public void onShareBinderFiles(String binderId, List<BinderFile> files) {
        if (meetSession != null) {
            meetSession.startShareBinderFiles(binderId, files);
        }
    }

    @Override
    public void onShareVideoFile(MediaInfo mediaInfo) {
        if (meetSession != null) {
            meetSession.startShareVideoFile(mediaInfo);
        }
    }

    @Override
    public void onShareRemoteDesktopFile(XeAgent computer, Entry desktopFile) {
        if (meetSession != null) {
            meetSession.startShareAgentFiles(computer, desktopFile);
        }
    }

    @Override
    @Deprecated
    public void onSoundDevReleased() {
    }

    @Override
    public void onDestroyView() {
        if (meetSession != null) {
            // The session is told before the back-references are cleared.
            meetSession.onViewDestroy();
        }

        if (sharingFragment != null) {
            // Clearing these stops the sharing fragment from calling a fragment whose view is
            // gone; onViewCreated sets them again.
            sharingFragment.eventListener = null;
            sharingFragment.meetFragment = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // A presenter whose screen share is running resumes it when the activity is finishing.
        if (getActivity().isFinishing()
                && meetSession != null
                && LiveMeetManager.getInst().isPresenter()) {
            if (LiveMeetManager.getInst().isScreenSharingStarted()) {
                LiveMeetManager.getInst().resumeScreenShare(true);
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (rippleView != null) {
            rippleView.stopRipple();
        }

        // The session is cleaned up and dropped, so later callbacks see null and do nothing.
        if (meetSession != null) {
            meetSession.cleanup();
            meetSession = null;
        }

        if (shareHelper != null) {
            // The helper's callback is cleared and the helper is passed to the bus provider before
            // the reference is dropped.
            shareHelper.shareCallback = null;
            BusProvider.getInstance().f(shareHelper);
            shareHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The video state is checked again when the screen returns.
        if (meetSession != null) {
            meetSession.checkVideoStatus();
        }
        LiveMeetManager.getInst().setMeetUIActive(true);
        // Floating meeting views are removed while the full screen is active; onPause and
        // switchToFloating may bring them back.
        MeetFloatManager.getInstance().removeViews();
        // Enable screen ON
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The speaker icon is resynced because the route may have changed while the screen was
        // paused.
        final MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
        if (audioManager != null) {
            setSpeakerButtonChecked(audioManager.isSpeakerphoneOn());
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Marks the meeting UI as inactive before any floating switch.
        LiveMeetManager.getInst().setMeetUIActive(false);

        // Switch to floating view when leaving the meet screen
        if (getActivity().isFinishing() && !meetEnded) {
            // Leaving an unfinished meeting switches to the floating view and keeps the current
            // panel.
            MeetFloatManager.getInstance().switchToFloating(panelFlipper.getDisplayedChild(), getActivity());
        }

        // The keep-screen-on flag added in onResume is cleared only after the base pause.
        super.onPause();
        // Disable screen ON
        WindowFlagUtils.clearFlags(getActivity().getWindow(), WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The panel is written after the base save, into the field rather than into outState.
        mPanelId = panelFlipper.getDisplayedChild();
        or.FragmentStateTracker.save(this);
    }

    @Override
    public void switchToFloating() {
        // With a custom listener, it is notified and the floating view is shown; without one the
        // activity just finishes.
        if (meetSessionController != null && meetSessionController.getSwitchToFloatingViewActionListener() != null) {
            meetSessionController.getSwitchToFloatingViewActionListener().onAction(null, null);
            MeetFloatManager.getInstance().switchToFloating(panelFlipper.getDisplayedChild(), getActivity());
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void toggleAutoScreenOff(boolean isChecked) {
        LiveMeetManager.getInst().toggleAutoScreenOff(isChecked);
    }

    /**
     * Use this method to set and change active panel.<br > View panel IDs: <br>
     * 1 - controls panel<br > 2 - sharing panel<br > 3 - video panel<br>
     *
     * @param panelId New panel ID to switch.
     */
    @Override
    public void switchToPanel(int panelId) {
        // Panel 1 leads to child 0 or 1 through switchToMeetControl; panels 2 and 3 use their own
        // index, and any other value only updates the video button.
        switch (panelId) {
            case 1:
                switchToMeetControl();
                break;
            case 2:
                // The sharing panel needs an active share; otherwise the controls are shown.
                if (LiveMeetManager.getInst().isSharingInProgress()) {
                    if (LiveMeetManager.getInst().isPresenter()) {
                        setSharingButtonSelected(true);
                    }
                    if (panelFlipper != null && panelFlipper.getDisplayedChild() != 2) {
                        panelFlipper.setDisplayedChild(2);
                    }
                    // The annotation tools and video overlay are refreshed even if the panel was
                    // already shown.
                    sharingFragment.refreshAnnotationPanel();
                    sharingFragment.refreshVideoPresenting();
                } else {
                    switchToMeetControl();
                }
                break;
            case 3:
                Log.d(TAG, "switchToVideoPanel()");

                // With video disabled in the feature config, the panel does not change.
                if (MXUIFeatureConfig.hasVideo()) {
                    if (panelFlipper != null && panelFlipper.getDisplayedChild() != 3) {
                        panelFlipper.setDisplayedChild(3);
                    }

                    // The video panel hides the meet controls.
                    setControlsVisible(false);

                    if (videoFragment != null) {
                        // The video view is moved into the video fragment's frame when video is
                        // joined and both views exist.
                        if (LiveMeetManager.getInst().isVideoSessionJoined()
                                && LiveMeetManager.getInst().getVideoScreenView() != null
                                && videoFragment.videoFrame != null) {
                            // To set new parent container.
                            LiveMeetManager.getInst()
                                    .getVideoScreenView()
                                    .setOwnerView(videoFragment.videoFrame);
                        }
                    }

                    // Any video view is returned to normal window mode when the video panel is
                    // shown.
                    if (LiveMeetManager.getInst().getVideoScreenView() != null) {
                        LiveMeetManager.getInst()
                                .getVideoScreenView()
                                .setVideoWindowMode(VideoWindowMode.kAVVideoWindowModeNormal);
                    }
                }
                break;
            default:
                break;
        }

        // Every panel change resyncs the video button.
        updateVideoButton();
    }

    @Override
    public void setSharingButtonSelected(final boolean selected) {
        // The previous selection is read before it changes, so the toast below fires only on a
        // change from selected to unselected.
        boolean bSeleted = sharingButton != null && sharingButton.isSelected();

        if (sharingButton != null) {
            sharingButton.setSelected(selected);
            sharingButton.setImageResource(selected ? R.drawable.liveshare_screenshare_on : R.drawable.liveshare_screenshare);
        }

        // A user who is no longer presenter and whose button was selected is told that the host
        // stopped their sharing.
        if (bSeleted && !selected && !LiveMeetManager.getInst().isPresenter()) {
            UIDevice.showToastMessageCenter(ApplicationDelegate.getContext(),
                    ApplicationDelegate.getString(R.string.Msg_host_stop_your_sharing));
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        String tag = dialog.getTag();
        // Positive answers are matched by dialog tag; any other tag is ignored.
        if ("force_stop_sharing_dlg".equals(tag)) {
            // A running screen share is force-ended first; otherwise a running file presentation;
            // if neither is running, the share menu opens so the user can share.
            if (meetSession != null && LiveMeetManager.getInst().isScreenSharingStarted()) {
                FileSharingCheckCallback callback = new FileSharingCheckCallback(this);
                if (meetSession != null) {
                    meetSession.forceEndScreenSharing(callback);
                }
            } else if (meetSession != null && LiveMeetManager.getInst().isFileSharingStarted()) {
                MeetFragmentCallback callback = new MeetFragmentCallback(this);
                if (meetSession != null) {
                    meetSession.forceEndFilePresenting(callback);
                }
            } else {
                showShareMenu(sharingButton);
            }
        } else if ("start_sharing_confirm_dlg".equals(tag)) {
            if (meetSession != null) {
                meetSession.startScreenSharing();
            }
        }
    }

    @Override
    public void copyCurrentScreenTo(String bmpPath, String bmpThumbPath) {
        // The binder picker shows folders only, allows creating a binder, hides the current one,
        // and gets both screenshot paths.
        Bundle args = new Bundle();
        args.putBoolean("only_show_folders", true);
        args.putBoolean("show_create_binder", true);
        args.putBoolean("show_current_binder", false);
        args.putString("action_type", "action_snap_screen");
        args.putInt("action_id", 142);
        args.putInt("action_module", 1);
        args.putString("screen_bmp_path", bmpPath);
        args.putString("screen_bmp_thumb_path", bmpThumbPath);
        UIDevice.showAdaptiveUI(
                getActivity(),
                Navigator.getActivity(DIALOG_ACTIVITY),
                SelectBinderFragment.class.getName(),
                args,
                "select_binder_fragment");
    }

    @Override
    public void copyCurrentPageTo(EntityBase entity) {
        // Null entities are ignored; entities that are neither a file nor a page also do nothing.
        if (entity == null) {
            return;
        }
        // Files and pages both open the binder picker, each with its own value object type and
        // action ID.
        if (entity instanceof BinderFile) {
            BinderFile binderFile = (BinderFile) entity;
            Bundle args = new Bundle();
            args.putBoolean("only_show_folders", true);
            args.putBoolean("show_create_binder", true);
            args.putBoolean("show_current_binder", false);
            args.putString("action_type", "action_snap_page");
            args.putInt("action_id", 124);
            args.putInt("action_module", 1);
            EntityVO entityVO = new BinderFileVO();
            entityVO.setItemId(binderFile.getId());
            entityVO.setObjectId(binderFile.getObjectId());
            args.putParcelable("entity", Parcels.wrap(entityVO));
            UIDevice.showAdaptiveUI(
                    getActivity(),
                    Navigator.getActivity(DIALOG_ACTIVITY),
                    SelectBinderFragment.class.getName(),
                    args,
                    "select_binder_fragment");
        } else if (entity instanceof BinderPage) {
            Bundle args = new Bundle();
            args.putBoolean("only_show_folders", true);
            args.putBoolean("show_create_binder", true);
            args.putBoolean("show_current_binder", false);
            args.putString("action_type", "action_snap_page");
            args.putInt("action_id", 118);
            args.putInt("action_module", 1);
            EntityVO entityVO = new BinderPageVO();
            entityVO.setItemId(entity.getId());
            entityVO.setObjectId(entity.getObjectId());
            args.putParcelable("entity", Parcels.wrap(entityVO));
            UIDevice.showAdaptiveUI(
                    getActivity(),
                    Navigator.getActivity(DIALOG_ACTIVITY),
                    SelectBinderFragment.class.getName(),
                    args,
                    "select_binder_fragment");
        }
    }

    public final void showSaveFilesToBinder() {
        // Nothing opens while the activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("action_id", 139);
        args.putString("action_type", "action_save");
        args.putBoolean("only_show_folders", true);
        args.putBoolean("show_current_binder", false);
        // Creating a binder from the picker depends on the enable_create_binder flag.
        args.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
        UIDevice.showAdaptiveUI(
                getActivity(),
                Navigator.getActivity(DIALOG_ACTIVITY),
                SelectBinderFragment.class.getName(),
                args,
                "select_binder_fragment");
    }

    public final void showFileSelector() {
        LiveMeetShareHelper helper = shareHelper;
        if (helper != null) {
            FragmentManager manager = getRetainedChildFragmentManager();
            // A destroyed helper fragment stops the picker from opening.
            if (helper.isFragmentDestroyed()) {
                Log.w("bs0", "showFileSelector: original fragment is destroyed!!");
                return;
            }
            FileImportFragment importFragment = helper.importFragment;
            // The import fragment is created once and cached on the helper, so later calls reuse
            // it.
            if (importFragment == null) {
                importFragment = FileImportFragment.newInstance(new LiveMeetFileImportListener(helper),
                        LiveMeetManager.getInst().getBinderObject().getUserBinder().getBinderId(), true);
                helper.importFragment = importFragment;
            }
            // The request source is written into the existing arguments before each show.
            Bundle arguments = importFragment.getArguments();
            arguments.putString("REQUEST_FROM", "MEET");
            helper.importFragment.setArguments(arguments);
            helper.importFragment.show(manager, null);
        }
    }

    public final void saveCurrentPage() {
        // Storage write is added to the read permissions; a pending request returns, and the grant
        // calls this method again.
        List<String> permissions = AndroidUtils.getReadStoragePermissionsList();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionHelper mPermissionHelper = this.mPermissionHelper;
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                permissions.toArray(new String[0]), REQUEST_SNAP_PERMISSION)) {
            return;
        }

        // use monitor bitmap directly
        SharingPageFragment spf =
                (SharingPageFragment)
                        FragmentUtil.findFragmentById(
                                getRetainedChildFragmentManager(), R.id.fl_pager_holder);
        EntityBase entity = null;
        // The current page comes from the page fragment in fl_pager_holder; with no fragment,
        // entity stays null and the method falls through to ShareDialogManager.
        if (spf != null) {
            entity = spf.getCurrentPage();
        }
        if (entity instanceof BinderPage) {
            BinderPage page = (BinderPage) entity;
            // Type 80 pages are saved from the monitor bitmap as IMG_ plus the cleaned binder ID
            // and the update time.
            if (page.getType() == 80) {
                GalleryUtil.saveImageToGallery(
                        getActivity(),
                        LiveMeetManager.getInst().getMonitorBitmap(),
                        "IMG_"
                                + FileUtils.sanitizeFileName(page.getBinderId(), "_FIXME")
                                + "_"
                                + page.getUpdatedTime());

                UIDevice.showLongToast(getActivity(), R.string.Saved_successfully);
                return;
            }
        }

        if (entity instanceof BinderPage) {
            BinderPage page = (BinderPage) entity;
            // Type 20 and 90 pages save their container's own bitmap, but only when a
            // file-presenting provider exists.
            if ((page.getType() == 20 || page.getType() == 90)
                    && LiveMeetManager.getInst().getFilePresentingProvider() != null
            ) {
                Fragment f =
                        FragmentUtil.findFragmentById(
                                getRetainedChildFragmentManager(), R.id.fl_pager_holder);
                if (f != null && f instanceof SharingPageFragment) {
                    SharingPageFragment sharingPageFragment = (SharingPageFragment) f;
                    Bitmap bmp;
                    // A WebPageContainer saves its rendered page; any other container is cast to
                    // AbsLocationPageContainer to save its map, so other container types throw
                    // here.
                    if (sharingPageFragment.getPrimaryFragment().getPageContainer()
                            instanceof WebPageContainer) {
                        bmp = ((WebPageContainer)
                                sharingPageFragment.getPrimaryFragment().getPageContainer())
                                .saveAsBitMap();

                        GalleryUtil.saveImageToGallery(
                                getActivity(),
                                bmp,
                                "IMG_"
                                        + FileUtils.sanitizeFileName(page.getBinderId(), "_FIXME")
                                        + "_"
                                        + page.getUpdatedTime());
                    } else {
                        bmp =
                                ((AbsLocationPageContainer)
                                        sharingPageFragment.getPrimaryFragment().getPageContainer())
                                        .saveMapAsBitmap();

                        GalleryUtil.saveImageToGallery(
                                getActivity(),
                                bmp,
                                "IMG_"
                                        + FileUtils.sanitizeFileName(page.getBinderId(), "_FIXME")
                                        + "_"
                                        + page.getUpdatedTime());
                    }

                    UIDevice.showLongToast(getActivity(), R.string.Saved_successfully);
                    return;
                }
            }
        }

        // Any other page goes to ShareDialogManager, which cancels earlier tasks and checks
        // annotations for it.
        ShareDialogManager.getInstance().cancelTasks();
        ShareDialogManager.getInstance().pageElementsProvider = meetSession;
        ShareDialogManager.getInstance().activity = getActivity();
        ShareDialogManager.getInstance().target = entity;
        ShareDialogManager.getInstance().checkAnnotations();
    }


    // --------------------------------
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    /**
     * These permission request codes return in onRequestPermissionsResult; 107 and 111 are handled
     * there through the share helper.
     */
    private static final int REQUEST_MIC_PERMISSION = 104;
    private static final int REQUEST_CAMERA_PERMISSION = 110;
    private static final int REQUEST_SNAP_PERMISSION = 134;
    private static final int REQUEST_PHONE_STATE_PERMISSION = 138;
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 109;

    /**
     * These activity request codes select the cases in onActivityResult.
     */
    private static final int REQUEST_ACTIVITY_GET_SIGNATURE_FOR_MEET_ANNOTATION = 202;
    private static final int REQUEST_ACTIVITY_OPEN_GALLERY = 201;

    private static final int REQUEST_ACTIVITY_BUBBBLE_TAG_EMPTY = 203;

    /**
     * The value is passed to Navigator.getActivity to pick the dialog host activity.
     */
    private static final int DIALOG_ACTIVITY = 8;

    /**
     * Message codes handled through meetHandler.
     */
    private static final int MSG_FINISH_ACTIVITY = 2;
    private static final int MSG_REFRESH_CALL_STATE = 1002;

    /* share options */
    private static final int SHARE_OPTION_PAGES = 3;
    /**
     * These IDs serve as both popup menu item IDs and action-sheet IDs for onShareOptionSelected.
     */
    private static final int SHARE_OPTION_SCREEN = 4;

    /**
     * Values repeat across groups (101 and 102 appear in both audio and camera); the IDs only need
     * to be unique within one menu.
     */
    private static final int ACTION_ADD_SHARING_FILE = 105;
    private static final int ACTION_STOP_SHARING_FILE = 104;
    private static final int ACTION_STOP_SHARING_SCREEN = 106;

    /* voice */
    private static final int ACTION_MUTE_ALL = 109;
    /**
     * Voice action IDs handled by onAudioOptionItemClick and the voice-option dialog.
     */
    private static final int ACTION_UNMUTE_SELF = 107;
    private static final int ACTION_MUTE_SELF = 108;
    private static final int ACTION_JOIN_AUDIO = 101;
    private static final int ACTION_LEAVE_AUDIO = 110;


    private static final int ACTION_BY_PHONE = 102;

    /* camera */
    private static final int ACTION_SWITCH_TO_CAMERA_FRONT = 101;
    /**
     * Camera action IDs used in showCameraMenu.
     */
    private static final int ACTION_SWITCH_TO_CAMERA_BACK = 102;
    private static final int ACTION_STOP_MY_VIDEO = 103;
}
