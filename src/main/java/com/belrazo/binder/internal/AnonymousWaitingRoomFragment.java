/*
 * Shows an anonymous user either a name-entry join form or a waiting panel for a meeting, choosing
 * between them in onViewCreated from the arguments bundle. A wrapped "BinderObjectVO" selects the
 * waiting state, a non-empty "sessioncode" selects the join form, and "type" 2 selects a waiting
 * panel that immediately switches to the host-not-available display. User actions go to a
 * WaitingRoomPresenterImpl created in onCreateView, and the presenter answers through the
 * WaitingRoomView methods such as enterWaitingRoom, joinMeetSuccess and the showJoinError
 * variants. The WaitingRoomMinimizer singleton holds the one-minute timeout Handler and the
 * minimized overlay view, which this fragment reads and clears; the leave, close, join-success and
 * leaveMeet paths cancel that handler and set it to null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.meetroom.MeetWaitingBarManager$WaitingJoinTimeOutListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.meetroom.WaitingRoomView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.widget.ActionBarView;

import org.parceler.Parcels;

/**
 * Acts as the TextWatcher for its own name field, the click listener for its enter button, and the
 * timeout listener that WaitingRoomMinimizer holds as its callback.
 */
public class AnonymousWaitingRoomFragment extends MXFragment
        implements WaitingRoomView, SimpleBarConfigurationFactory, TextWatcher,
        View.OnClickListener, MeetWaitingBarManager$WaitingJoinTimeOutListener {

    public BinderObjectVO binderObjectVO;
    public EditText nameEditText;
    public Button enterButton;
    /**
     * Every use is null-checked, so the waiting and timeout paths still switch panels when no
     * action bar is attached.
     */
    public ActionBarView actionBar;
    public WaitingRoomPresenterImpl presenter;
    public Bundle arguments;

    public LinearLayout joinLayout;
    public LinearLayout waitingLayout;
    public TextView waitingRoomTitle;
    public TextView joinStatusText;
    public TextView waitText;
    public ImageView statusImage;
    /**
     * Read from the "sessioncode" argument; autoJoinMeet does nothing while it is empty.
     */
    public String sessionCode;
    /**
     * 1 means waiting for a known binder (also set by enterWaitingRoom), 2 means the type-2 entry
     * that goes straight to the timeout display, and 3 means the name-entry join form.
     */
    public int roomState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created here, so onViewCreated can null-check it and hand it this view.
        mRootView = inflater.inflate(R.layout.fragment_anonymous_waiting_room, container, false);
        presenter = new WaitingRoomPresenterImpl();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        joinLayout = mRootView.findViewById(R.IdResources.anonymous_join_layout);
        waitingLayout = mRootView.findViewById(R.IdResources.waiting_layout);
        waitingRoomTitle = mRootView.findViewById(R.IdResources.waiting_room_title);
        nameEditText = mRootView.findViewById(R.IdResources.et_name);
        nameEditText.addTextChangedListener(this);
        enterButton = mRootView.findViewById(R.IdResources.btn_enter);
        enterButton.setOnClickListener(this);
        joinStatusText = mRootView.findViewById(R.IdResources.tx_join_status);
        statusImage = mRootView.findViewById(R.IdResources.status_img);
        waitText = mRootView.findViewById(R.IdResources.tx_wait);
        // The singleton keeps a reference to this fragment as its callback, which is how it
        // reaches this fragment after a timeout.
        WaitingRoomMinimizer.getInstance().callback = this;
        binderObjectVO = Parcels.unwrap(getArguments().getParcelable("BinderObjectVO"));
        sessionCode = arguments.getString("sessioncode");
        if (binderObjectVO != null) {
            roomState = 1;
            if (actionBar != null) {
                actionBar.rightFlipper.setVisibility(View.VISIBLE);
            }
            waitingLayout.setVisibility(View.VISIBLE);
            joinLayout.setVisibility(View.GONE);
            // The owner's name fills the placeholder in the "has been notified" text.
            String message = String.format(ApplicationDelegate.getString(R.string.x_has_been_notified), binderObjectVO.toBinderObject().getOwner().getName());
            joinStatusText.setText(message);
            // start the waiting timeout once
            WaitingRoomMinimizer minimizer = WaitingRoomMinimizer.getInstance();
            // A non-null handler means a timeout is already pending, so recreating the view does
            // not start a second timer.
            if (minimizer.handler == null) {
                minimizer.handler = new Handler();
                // Fires after 60 000 ms, that is one minute; the runnable gets the minimizer, not
                // this fragment.
                minimizer.handler.postDelayed(new WaitingJoinTimeoutRunnable(minimizer), 60000L);
            }
        } else if (arguments != null && !TextUtils.isEmpty(sessionCode)) {
            roomState = 3;
            waitingRoomTitle.setText(arguments.getString("topic", ""));
            joinLayout.setVisibility(View.VISIBLE);
            waitingLayout.setVisibility(View.GONE);
        } else if (arguments != null
                && arguments.getInt("type", 1) == 2) {
            roomState = 2;
            waitingLayout.setVisibility(View.VISIBLE);
            joinLayout.setVisibility(View.GONE);
            // Switches the panel straight to the host-not-available display; no timer is started
            // in this state.
            waitingJoinTimeOut();
        }
        if (presenter != null) {
            // With no binder argument the presenter is initialized with null, as in the join-form
            // and type-2 states.
            presenter.initialize(binderObjectVO == null ? null : binderObjectVO.toBinderObject());
            // The view is attached only after initialize returns.
            presenter.view = this;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ResumeNotifier.getInstance().notifyResumed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // Only cleanup is called; the presenter field itself stays set.
            presenter.cleanup();
        }
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean withBackButton) {
        // Ignores withBackButton and always returns a configuration bound to this fragment.
        return new WaitingRoomBarConfiguration(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the enter button in step with the name field: clearing the text to "" disables it,
        // and typing "A" enables it again.
        if (TextUtils.isEmpty(s)) {
            enterButton.setEnabled(false);
        } else if (!enterButton.isEnabled()) {
            enterButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on four view ids: the enter button here, and three action-bar buttons for
        // leave, minimize and close.
        if (view.getId() == R.IdResources.btn_enter) {
            if (arguments==null||presenter==null){
                return;
            }
            // Reads the session code again from the arguments under the same "sessioncode" key,
            // then hands the JoinMeetCallback both the presenter and that code.
            String sessionId = arguments.getString("sessioncode");
            MyProfileInteractorImpl.getInstance().subscribeMeetRoom(sessionId, new JoinMeetCallback(presenter, sessionId));
        } else if (view.getId() == R.IdResources.btn_left_text) {
            // Leave: leaves the room, cancels any pending timeout so a later entry can start a
            // fresh one, then tears down the UI.
            if (presenter != null) {
                presenter.leaveMeetRoom();
            }
            WaitingRoomMinimizer minimizer = WaitingRoomMinimizer.getInstance();
            if (minimizer.handler != null) {
                minimizer.handler.removeCallbacksAndMessages(null);
                minimizer.handler = null;
            }
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (view.getId() == R.IdResources.btn_right_image) {
            //minimize
            if (binderObjectVO != null) {
                arguments.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
            }
            WaitingRoomMinimizer minimizer = WaitingRoomMinimizer.getInstance();
            minimizer.showMinimized(arguments);
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (view.getId() == R.IdResources.btn_right_text) {
            // Close, the label the right button gets after a timeout: here the UI is torn down
            // first and the timer cancelled after.
            UIDevice.destroyAdaptiveUI(getActivity());
            WaitingRoomMinimizer minimizer = WaitingRoomMinimizer.getInstance();
            if (minimizer.handler != null) {
                minimizer.handler.removeCallbacksAndMessages(null);
                minimizer.handler = null;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requested when the activity is created, because minimizing adds a view through the
        // minimizer's window manager.
        AndroidUtils.requestSystemAlertPermission(this);
    }

    @Override
    public void enterWaitingRoom(BinderObject binderObject, String note) {
        this.roomState = 1;
        // An existing binder, for example one from the arguments, is kept; the presenter's binder
        // is only copied in when none is set.
        if (binderObjectVO == null) {
            binderObjectVO = new BinderObjectVO();
            binderObjectVO.copyFrom(binderObject);
        }
        WaitingRoomMinimizer minimizer = WaitingRoomMinimizer.getInstance();
        // Starts the one-minute timeout only when none is pending, as in the argument-driven
        // waiting state.
        if (minimizer.handler == null) {
            minimizer.handler = new Handler();
            minimizer.handler.postDelayed(new WaitingJoinTimeoutRunnable(minimizer), 60000L);
        }
        if (actionBar != null) {
            actionBar.rightFlipper.setVisibility(View.VISIBLE);
        }
        waitingLayout.setVisibility(View.VISIBLE);
        String message = String.format(ApplicationDelegate.getString(R.string.x_has_been_notified), binderObjectVO.toBinderObject().getOwner().getName());
        joinStatusText.setText(message);
        joinLayout.setVisibility(View.GONE);
    }

    @Override
    public void showJoinError() {
        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.you_cannot_join_this_because_it_has_reached_the_maximum_participant_limit_please_contact_the_host_fo), R.string.OK, null);
    }

    @Override
    public void joinMeetSuccess() {
        // Leaves the waiting room after a successful join: removes the minimized overlay, cancels
        // the timeout, applies the audio and video flags, opens the meet and closes this UI.
        WaitingRoomMinimizer minimizer = WaitingRoomMinimizer.getInstance();
        // Failures while removing the view are swallowed. If removeView throws, the view
        // stays set.
        try {
            ViewManager viewManager = minimizer.windowManager;
            if (viewManager != null && minimizer.view != null) {
                viewManager.removeView(minimizer.view);
                minimizer.view = null;
            }
        } catch (Exception e) {
            // failures while removing the minimized view are ignored
        }
        WaitingRoomMinimizer timeOutMinimizer = WaitingRoomMinimizer.getInstance();
        // Cancelling the timeout here keeps it from firing after the user is already in the meet.
        if (timeOutMinimizer.handler != null) {
            timeOutMinimizer.handler.removeCallbacksAndMessages(null);
            timeOutMinimizer.handler = null;
        }
        if (arguments != null) {
            // Both flags default to false when the arguments lack them.
            LiveMeetManager.getInst().setMeetFlags(arguments.getBoolean("isAudioOn", false), arguments.getBoolean("isVideoOn", false));
        }
        Navigator.navigateToMeet(ApplicationDelegate.getContext(), null);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void joinMeetRoom(String topic, BinderObject channel) {
        if (presenter != null) {
            // The name the user typed goes along with the topic and channel to create the room
            // user.
            presenter.createRoomUser(topic, channel, nameEditText.getText().toString());
        }
    }

    @Override
    public void leaveMeet() {
        // Only cancels and clears the timeout; the panels are left as they are.
        WaitingRoomMinimizer minimizer = WaitingRoomMinimizer.getInstance();
        if (minimizer.handler != null) {
            minimizer.handler.removeCallbacksAndMessages(null);
            minimizer.handler = null;
        }
    }

    @Override
    public void showJoinErrorLimit() {
        MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again), R.string.OK, null);
    }

    @Override
    public void showNotAvailable() {
        // Reuses the timeout display, which also makes the presenter leave the room.
        waitingJoinTimeOut();
    }

    @Override
    public void showJoinError(int error, String message) {
        // Maps known error codes to a message: for example 404 or 406 gives the check-Meet-ID
        // text, and 403 the locked text. Codes outside the switch leave msg null, so no alert
        // appears for them.
        String msg = null;
        switch (error) {
            case 404:
            case 406:
                msg = ApplicationDelegate.getString(R.string.Join_Meet_failed_Please_check_Meet_ID_and_try_again);
                break;
            case 60010:
                msg = ApplicationDelegate.getString(R.string.The_Meet_has_not_started);
                break;
            case 60020:
                msg = ApplicationDelegate.getString(R.string.Meet_ended);
                break;
            case 3000:
                msg = ApplicationDelegate.getString(R.string.There_is_a_problem_connecting_to_the_network_Please_check_your_network_connectivity_and_try_again);
                break;
            case 403:
                msg = ApplicationDelegate.getString(R.string.meet_is_locked);
                break;
        }
        if (msg != null) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), msg, null);
        }
        // 413 and 130 get the participant-limit alert shown on the activity instead of the
        // application context; since neither is in the switch, only this one alert appears.
        if (error == 413
                || error == 130) {
            MXAlertDialog.showAlert(getActivity(), ApplicationDelegate.getString(R.string.you_cannot_join_this_because_it_has_reached_the_maximum_participant_limit_please_contact_the_host_fo), R.string.OK, null);
        }
    }

    @Override
    public void waitingJoinTimeOut() {
        // Hides the left button and relabels the right one to Close, which routes the next tap to
        // the close branch of onClick.
        if (actionBar != null) {
            actionBar.hideLeftButton();
            actionBar.setRightButtonText(R.string.Close, null);
        }
        if (presenter != null) {
            presenter.leaveMeetRoom();
        }
        statusImage.setImageResource(R.drawable.host_not_available);
        // The owner-name texts need the binder, so in the type-2 state only the status image
        // changes.
        if (binderObjectVO != null) {
            waitText.setText(String.format(ApplicationDelegate.getString(R.string.host_not_available), binderObjectVO.toBinderObject().getOwner().getName()));
            joinStatusText.setText(String.format(ApplicationDelegate.getString(R.string.x_may_be_busy_at_the_moment), binderObjectVO.toBinderObject().getOwner().getName()));
        }
    }

    @Override
    public void autoJoinMeet() {
        // Without a presenter or session code there is nothing to join.
        if (presenter == null || TextUtils.isEmpty(sessionCode)) {
            return;
        }
        String name = nameEditText.getText().toString();
        // An empty name joins through the presenter's autoJoinMeet; otherwise the typed name is
        // sent with the code.
        if (TextUtils.isEmpty(name)) {
            presenter.autoJoinMeet(sessionCode);
        } else {
            presenter.joinMeet(name,sessionCode);
        }
    }

    @Override
    public void joinMeet(String sessionCode) {
        if (presenter != null) {
            // The sessionCode parameter is used here, not the field of the same name.
            String name = nameEditText.getText().toString();
            presenter.joinMeet(name,sessionCode);
        }
    }
}
