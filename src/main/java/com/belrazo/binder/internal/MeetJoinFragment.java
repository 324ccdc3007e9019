/*
 * Drives a screen that either starts a new meet (meetType 1) or joins an existing one from a meet
 * ID, meet link or personal room URL. onCreate reads the arguments and builds the member list
 * controller and presenter. onViewCreated binds the views, shapes the layout for the mode and
 * feature flags, then attaches the fragment to the presenter as its view. Each start or join runs
 * checkPermissions first, and a pending request stops the action until onRequestPermissionsResult
 * runs it again. The presenter answers through the MeetJoinView methods; onDestroyView detaches
 * the view and onDestroy cleans the presenter up.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.calendar.InviteMembersHelper$ClickEventListener;
import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingStateButton;
import com.belrazo.binder.ui.calendar.MeetJoinView;
import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class MeetJoinFragment
        extends MXFragment
        implements SimpleBarConfigurationFactory, View.OnClickListener, TextView.OnEditorActionListener,
        MeetJoinView, InviteMembersHelper$ClickEventListener {
    public static final int MEET_TYPE_NONE = 0;
    // 1 starts a new meet; any other value joins an existing one
    public int meetType = 1;
    /**
     * When false, the meet number field is hidden and startJoin takes the session key from the
     * arg_join_meet_id argument instead of the field.
     */
    public boolean meetIdEditEnabled = true;

    public EditText meetNumberEdit;
    public EditText agendaEdit;

    public BrandingStateButton joinButton;

    public LinearLayout membersLayout;

    public RelativeLayout personalMeetUrlLayout;
    public TextView personalMeetUrlText;
    public SwitchCompat personalMeetSwitch;
    public SwitchCompat videoSwitch;
    public SwitchCompat audioSwitch;

    public LinearLayout autoRecordLayout;
    public SwitchCompat autoRecordSwitch;

    public ActionBarView actionBar;

    public String meetTopic;

    public MemberListController adapter;
    public MeetJoinPresenter2 presenter;

    /**
     * Attached to the meet number field only in join mode and removed in onDestroyView, so the one
     * instance is reused if the view is recreated.
     */
    public final SessionNumberWatcher textWatcher = new SessionNumberWatcher(this);

    /**
     * Returns true when the permission helper's check fails for an enabled switch, and every
     * caller then stops. Audio is checked before camera, so a failed audio check skips the camera
     * check in this call. Request codes 104 and 110 are the ones onRequestPermissionsResult reruns
     * the action for. Returns false when neither enabled switch needs a missing permission or when
     * no helper exists.
     */
    public boolean checkPermissions() {
        if (isAudioOn() && mPermissionHelper != null) {
            String[] permissions = new String[] { Manifest.permission.RECORD_AUDIO };
            if (!mPermissionHelper.checkAndRequestPermissions(this, permissions, 104)) {
                Log.i("MeetJoinFragment", "Request RECORD_AUDIO permission.");
                return true;
            }
        }
        if (isVideoOn() && mPermissionHelper != null) {
            String[] permissions = new String[] { Manifest.permission.CAMERA };
            if (!mPermissionHelper.checkAndRequestPermissions(this, permissions, 110)) {
                Log.i("MeetJoinFragment", "Request RECORD_VIDEO permission.");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // In start mode the right button starts a meet unless one is already in progress; in join
        // mode it only closes the screen.
        if (R.id.btn_right_text == id) {
            if (meetType == 1) {
                if (LiveMeetManager.isMeetInProgress()) {
                    MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Msg_Unable_Start_Meet), null);
                } else {
                    startNewMeet();
                }
            } else {
                onClose();
            }
        } else if (R.id.btn_left_text == id) {
            onClose();
        } else if (R.id.btn_join == id) {
            if (LiveMeetManager.isMeetInProgress()) {
                MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Msg_Unable_Join_Meet), null);
            } else {
                if (joinButton != null) {
                    // Disabled to block repeated taps while the join is pending; onMeetJoinFailed,
                    // showError and a denied permission result make it clickable again.
                    joinButton.setClickable(false);
                }
                startJoin();
            }
        }
    }

    /**
     * A switch counts as on only if it exists, is not GONE (onViewCreated hides it that way when
     * the feature is off) and is checked.
     */
    public boolean isAudioOn() {
        return audioSwitch != null && audioSwitch.getVisibility() != View.GONE && audioSwitch.isChecked();
    }

    public boolean isVideoOn() {
        return videoSwitch != null && videoSwitch.getVisibility() != View.GONE && videoSwitch.isChecked();
    }

    /**
     * Turns the field text into a session key in one of three ways: a meet link, a custom personal
     * URL looked up first, or plain text parsed as a meet number.
     */
    public void startJoin() {
        if (checkPermissions()) {
            return;
        }
        if (meetIdEditEnabled) {
            String input = meetNumberEdit.getText().toString();
            if (BinderUtil.isMeetLink(input)) {
                Uri ur = Uri.parse(input);
                // The last path segment is the session key; path segments [m, 123] give 123.
                String sessionKey = ur != null ? ur.getLastPathSegment() : "";
                joinMeet(sessionKey);
            } else if (BinderUtil.isCustomPersonalUrl(input)) {
                // Expects at least two path segments: the next-to-last is passed as the feature
                // and the last as the user name, so segments [p, u] give feature p and user u.
                List<String> pathSegments = Uri.parse(input).getPathSegments();
                int size = pathSegments.size();
                String feature = pathSegments.get(size - 2);
                String userName = pathSegments.get(size - 1);
                MyProfileInteractor myProfileInteractor = MyProfileInteractorImpl.getInstance();
                // The lookup is asynchronous; PersonalRoomCallback gets the result and this method
                // returns without joining.
                myProfileInteractor.fetchPersonalRoom(feature, userName, new PersonalRoomCallback(this));
            } else {
                String sessionKey = BinderUtil.getSessionNumber(meetNumberEdit.getText());
                joinMeet(sessionKey);
            }
        } else {
            // With editing off, the key comes from the arguments, which must be present here.
            String sessionKey = this.getArguments().getString("arg_join_meet_id");
            joinMeet(sessionKey);
        }
    }

    /**
     * If the key matches the user's own personal room, that room is started as a personal meet;
     * any other key, or having no personal room, goes to presenter.checkJoin. The personal room's
     * session key must not be null for the comparison.
     */
    public void joinMeet(String sessionKey) {
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        UserBinder userBinder = interactor.getPersonalRoom();

        if (userBinder == null || !userBinder.getSessionKey().equals(sessionKey)) {
            if (presenter != null) {
                presenter.checkJoin(sessionKey);
            }
        } else {
            // Starting the own room runs the same permission check, and a pending request stops it
            // here.
            if (checkPermissions()) {
                return;
            }
            // Own-room meets use the localized personal room title with the current user's name,
            // not the typed key.
            String topic = ApplicationDelegate.getString(R.string.x_personal_meet_room, interactor.getCurrentUser().getName());
            if (presenter != null && adapter != null) {
                CallModel.CallConfig config = new CallModel.CallConfig();
                config.isAudioOn = isAudioOn();
                config.isVideoOn = isVideoOn();
                // Auto record follows the same rule as isAudioOn: the switch must exist, not be
                // GONE and be checked.
                config.isRecordOn = autoRecordSwitch != null && autoRecordSwitch.getVisibility() != View.GONE && autoRecordSwitch.isChecked();
                // The true argument marks the meet as personal; selected members are passed only
                // when the member adapter exists, otherwise null.
                presenter.startMeet(topic, this.getArgBinder(), agendaEdit.getText().toString(), true, config,
                                        adapter.m_adapter != null ? adapter.m_adapter.getSelectedItems() : null);
            }
        }
    }

    /**
     * Starts a meet using the field text as its topic, with the agenda, the three switch states
     * and the selected members.
     */
    public void startNewMeet() {
        if (checkPermissions()) {
            return;
        }
        String topic = meetNumberEdit.getText().toString();
        // An empty field falls back to meetTopic, which onViewCreated set to either the name-based
        // default or the argument binder's display title.
        if (app.text.StringChecks.isEmpty(topic)) {
            topic = meetTopic;
        }

        boolean isPersonal = false;
        if (personalMeetSwitch != null) {
            isPersonal = personalMeetSwitch.isChecked();
            // A checked personal switch replaces any typed topic with the personal room title.
            if (isPersonal) {
                topic = ApplicationDelegate.getString(R.string.x_personal_meet_room,
                        MyProfileInteractorImpl.getInstance().getCurrentUser().getName());
            }
        }

        // The keyboard is hidden before the presenter starts the meet.
        UIDevice.hideSoftKeyboard(this.getActivity(), meetNumberEdit);
        if (presenter != null && adapter != null) {
            CallModel.CallConfig config = new CallModel.CallConfig();
            config.isAudioOn = isAudioOn();
            config.isVideoOn = isVideoOn();
            config.isRecordOn = autoRecordSwitch != null && autoRecordSwitch.getVisibility() != View.GONE
                    && autoRecordSwitch.isChecked();
            presenter.startMeet(topic, this.getArgBinder(), agendaEdit.getText().toString(), isPersonal, config,
                                   adapter.m_adapter != null ? adapter.m_adapter.getSelectedItems() : null);
        }
    }

    /**
     * Rebuilds a UserBinder from the parceled UserBinderVO argument on each call; returns null
     * when there are no arguments or no such key.
     */
    public UserBinder getArgBinder() {

        if (this.getArguments() == null) {
            return null;
        }

        if (this.getArguments().containsKey("UserBinderVO")) {
            UserBinderVO binderVO = Parcels.unwrap(this.getArguments().getParcelable("UserBinderVO"));

            return binderVO.toUserBinder();
        }

        return null;
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean needMenu) {
        // A new configuration bound to this fragment is created on each call.
        return new MeetActionBarConfiguration(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // arg_meet_type must be in the arguments, because unboxing a missing value throws.
        meetType = (Integer) this.getArguments().get("arg_meet_type");
        // Editing the meet ID defaults to on when the argument is absent.
        meetIdEditEnabled = this.getArguments().getBoolean("arg_meet_id_edit_enable", true);

        List invitees = null;
        if (this.getArguments().containsKey("invitees")) {
            // Invitees are optional; without them the presenter is initialized with null.
            invitees = Parcels.unwrap(this.getArguments().getParcelable("invitees"));
        }

        if (this.getArguments().containsKey("arg_start_meet_from")) {
            int from = this.getArguments().getInt("arg_start_meet_from");
        }

        // Built before any view exists; its container is set and its rows drawn in onViewCreated.
        this.adapter = new MemberListController(getActivity(), 0, this, 0);

        presenter = new MeetJoinPresenter2();
        // The presenter gets the invitees now but only gets its view at the end of onViewCreated.
        presenter.initialize(invitees);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in mRootView, which the lookups for meetNumberEdit and joinButton use.
        mRootView = inflater.inflate(R.layout.fragment_join_meet, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        agendaEdit = (EditText) view.findViewById(R.id.tv_agenda);
        membersLayout = (LinearLayout) view.findViewById(R.id.layout_members);
        videoSwitch = (SwitchCompat) view.findViewById(R.id.switch_video_on);
        audioSwitch = (SwitchCompat) view.findViewById(R.id.switch_audio_on);
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        String personalMeetUrl = interactor.getPersonalUrl();
        personalMeetUrlLayout = (RelativeLayout)view.findViewById(R.id.personal_meet_url_layout);
        personalMeetSwitch = view.findViewById(R.id.switch_personal_meet_on);

        // The listener holds the personal URL as read at view creation.
        PersonalMeetRoomClickListener personalMeetRoomClickListener = new PersonalMeetRoomClickListener(this, personalMeetUrl);
        personalMeetSwitch.setOnClickListener(personalMeetRoomClickListener);
        personalMeetUrlText = view.findViewById(R.id.tv_personal_meet_url);

        // An empty URL leaves the text view with whatever the layout gives it.
        if (!TextUtils.isEmpty(personalMeetUrl)) {
            personalMeetUrlText.setText(personalMeetUrl);
        }

        autoRecordLayout = (LinearLayout) view.findViewById(R.id.layout_auto_record);
        autoRecordSwitch = (SwitchCompat) view.findViewById(R.id.switch_auto_record);

        meetNumberEdit = (EditText) mRootView.findViewById(R.id.et_meet_number);
        meetNumberEdit.setOnEditorActionListener(this);

        joinButton = (BrandingStateButton) mRootView.findViewById(R.id.btn_join);
        joinButton.setOnClickListener(this);
        joinButton.activate();

        // Start mode hides the join button, makes the field an editable topic and shows the
        // members; the personal URL row appears only when the enable_pmr flag is on.
        if (meetType == 1) {
            joinButton.setVisibility(View.GONE);

            // Generate a default meet topic from the current user's name
            meetTopic = ApplicationDelegate.getString(R.string._Meet,
                    MyProfileInteractorImpl.getInstance().getCurrentUser().getName());

            UserBinder binder = getArgBinder();
            if (binder != null) {
                // An argument binder's display title replaces the name-based default topic.
                meetTopic = BinderUtil.getDisplayTitle(binder);
            }

            meetNumberEdit.setText(meetTopic);
            meetNumberEdit.setHint(getString(R.string.Meet_Topic));
            membersLayout.setVisibility(View.VISIBLE);

            if (Flaggr.getInstance().isEnabled(R.bool.enable_pmr)) {
                personalMeetUrlLayout.setVisibility(View.VISIBLE);
            } else {
                personalMeetUrlLayout.setVisibility(View.GONE);
            }

        } else {
            // Join mode shows the join button, watches the field as a meet number and hides the
            // member, personal URL, auto record and agenda views.
            joinButton.setVisibility(View.VISIBLE);
            meetNumberEdit.addTextChangedListener(textWatcher);
            // The hint mentions personal meet URLs only when the enable_pmr flag is on.
            if (Flaggr.getInstance().isEnabled(R.bool.enable_pmr)) {
                meetNumberEdit.setHint(getString(R.string.enter_meet_id_or_personal_meet_url));
            } else {
                meetNumberEdit.setHint(getString(R.string.Enter_Meet_ID));
            }

            membersLayout.setVisibility(View.GONE);
            personalMeetUrlLayout.setVisibility(View.GONE);
            autoRecordLayout.setVisibility(View.GONE);
            agendaEdit.setVisibility(View.GONE);
        }

        if (meetIdEditEnabled) {
            meetNumberEdit.setVisibility(View.VISIBLE);
        } else {
            meetNumberEdit.setVisibility(View.GONE);
        }

        // Switches for features that are off are set GONE, so isVideoOn, isAudioOn and the auto
        // record check treat them as off.
        if (!MXUIFeatureConfig.hasVideo()) {
            videoSwitch.setVisibility(View.GONE);
        }
        if (!MXUIFeatureConfig.hasVOIP()) {
            audioSwitch.setVisibility(View.GONE);
        }
        if (!MXUIFeatureConfig.hasAutoRecording()) {
            autoRecordSwitch.setVisibility(View.GONE);
        }

        // The member controller gets its container only now that the layout exists, then draws its
        // rows.
        adapter.container = membersLayout;
        adapter.refreshViews();

        if (this.presenter != null) {
            // Attached last, so every view is bound before the presenter can call back.
            this.presenter.onViewCreate(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (meetNumberEdit != null) {
            meetNumberEdit.removeTextChangedListener(textWatcher);
        }

        if (presenter != null) {
            // Clearing the view stops presenter callbacks from reaching destroyed views;
            // onViewCreated attaches it again if the view is recreated.
            presenter.view = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter outlives view recreation and is cleaned up only when the fragment
            // itself is destroyed.
            presenter.cleanup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Enables the action bar's right button when the field already has text, such as the
        // default topic in start mode; this needs actionBar to be set by then.
        if (meetNumberEdit != null && !TextUtils.isEmpty(meetNumberEdit.getText().toString())) {
            actionBar.updateRightButtonEnabled(true);
        }

        // The keyboard is opened after a 300 ms delay.
        UIDevice.showSoftKeyboardDelayed(meetNumberEdit, getActivity(), 300L);
    }

    @Override
    public void onClose() {
        // Hides the keyboard before tearing down the adaptive UI that hosts this screen.
        UIDevice.hideSoftKeyboard(this.getActivity(), meetNumberEdit);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done key runs the main action for the current mode and consumes the event; any other
        // action returns false so the field handles it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (meetType == 1) {
                startNewMeet();
            } else {
                startJoin();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMeetJoinSuccess() {
        // Opens the meet first, then closes this screen.
        navigateToMeet();
        onClose();
    }

    @Override
    public void onMeetJoinFailed(int errCode, String errMsg) {
        // A failed join makes the join button clickable again.
        if (joinButton != null) {
            joinButton.setClickable(true);
        }

        String alertMsg = null;
        // Maps known error codes to messages; for example 60020 shows the meet-ended text. Unknown
        // codes re-enable the button but show no alert.
        if (errCode == 404) {
            alertMsg = ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again);
        } else if (errCode == 60010) {
            alertMsg = ApplicationDelegate.getString(R.string.The_Meet_has_not_started);
        } else if (errCode == 60020) {
            alertMsg = ApplicationDelegate.getString(R.string.Meet_ended);
        } else if (errCode == 3000) {
            alertMsg = ApplicationDelegate.getString(R.string.There_is_a_problem_connecting_to_the_network_Please_check_your_network_connectivity_and_try_again);
        } else if (errCode == 403) {
            alertMsg = ApplicationDelegate.getString(R.string.meet_is_locked);
        }
        if (alertMsg != null) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), alertMsg, null);
        }
    }

    @Override
    public void showError(int errCode, String errMsg) {
        if (joinButton != null) {
            joinButton.setClickable(true);
        }
        // Dismisses the progress shown by showStartMeetProgress or showAudioCallProgress.
        MXProgressHUD.dismiss();
        String alertMsg = null;

        // Unlike onMeetJoinFailed, 406 gets the same check-the-ID message as 404.
        if (errCode == 404 || errCode == 406) {
            alertMsg = ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again);
        } else if (errCode == 60010) {
            alertMsg = ApplicationDelegate.getString(R.string.The_Meet_has_not_started);
        } else if (errCode == 60020) {
            alertMsg = ApplicationDelegate.getString(R.string.Meet_ended);
        } else if (errCode == 3000) {
            alertMsg = ApplicationDelegate.getString(R.string.There_is_a_problem_connecting_to_the_network_Please_check_your_network_connectivity_and_try_again);
        } else if (errCode == 403) {
            alertMsg = ApplicationDelegate.getString(R.string.meet_is_locked);
        }

        if (alertMsg != null) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), alertMsg, null);
        }
    }

    @Override
    public void showMeetRoomUrl(String personalMeetRoomUrl) {
        // Shows the interactor's current personal URL rather than the passed-in value.
        if(personalMeetUrlText != null) {
            MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
            personalMeetUrlText.setText(interactor.getPersonalUrl());
        }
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
    public void navigateToCall(UserObject user) {
        Bundle bundle = new Bundle();
        // The peer is wrapped in UserImpl and passed under call_peer_user.
        bundle.putParcelable("call_peer_user", new UserImpl(user));
        Navigator.navigateToAudioCall(this.getContext(), null, bundle);
    }

    @Override
    public void navigateToMeet() {
        // Audio and video flags are read from the switches at navigation time, so GONE switches
        // count as off.
        boolean video = isVideoOn();
        boolean audio = isAudioOn();

        LiveMeetManager.getInst().setMeetFlags(audio, video);

        Context context = ApplicationDelegate.getContext();
        Navigator.navigateToMeet(context, null);
    }

    @Override
    public void enterWaitingRoom(BinderObject chat, String token) {
        Bundle bundle = new Bundle();
        BinderObjectVO binderObjectVO = new BinderObjectVO();
        // The chat is copied into a value object so it can be parceled into the bundle.
        binderObjectVO.copyFrom(chat);
        bundle.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
        bundle.putString("sessioncode", token);
        bundle.putBoolean("isVideoOn", isVideoOn());
        bundle.putBoolean("isAudioOn", isAudioOn());

        // Opens the anonymous waiting room with the session code and the current audio and video
        // choices, then closes this screen.
        UIDevice.showAdaptiveUI(getActivity(),
                Navigator.getActivity(8),
                AnonymousWaitingRoomFragment.class.getName(), bundle);
        onClose();
    }

    @Override
    public void setAttendeeItems(List attendeeItems) {
        // Attendees are shown only in start mode, where the member list is visible.
        if (meetType == 1) {
            adapter.setMembers(attendeeItems, true);
        }
    }

    @Override
    public void remove(ContactItem item) {

    }

    @Override
    public void notifyAttendeeItemsAdded(List attendeeItems) {
        if (meetType == 1) {
            if (adapter != null) {
                adapter.addMembers(attendeeItems);
            }
        }
    }

    @Override
    public void showAlert() {
        MXAlertDialog.showAlert(this.getContext(), this.getString(R.string.There_is_a_problem_connecting_to_the_network_Please_check_your_network_connectivity_and_try_again), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // When checkPermissionsResult accepts the result, codes 104 and 110 rerun the action for
        // the current mode, which checks all permissions again, so a camera request can follow a
        // granted audio one. Otherwise the join button is made clickable again.
        if (this.checkPermissionsResult(permissions, grantResults)) {
            switch (requestCode) {
                case 104:
                case 110: {
                    if (meetType == 1) {
                        startNewMeet();
                    } else {
                        startJoin();
                    }
                    break;
                }
            }
        } else if (joinButton != null) {
            joinButton.setClickable(true);
        }
    }

    @Override
    public void clickOnInvite(View view) {
        // Builds the invite bundle through JoinUtil and opens the invite screen in the adaptive
        // UI.
        Bundle bundle = JoinUtil.TextJoiner.createBundle(20, "invite_type");
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), bundle);
    }
}
