/*
 * Edits one scheduled meet. onCreate builds a UserBinder and BinderObject from the fragment
 * arguments and gives the binder to a MeetFlowEditPresenterImpl, which calls back into updateUI,
 * showAttendeeList, addToCalendar and updateEvent. updateUI fills meetInfo once from the binder
 * and fills the form from it. On Done, onClick copies the form back into meetInfo and then closes,
 * asks to confirm a recurring update, or sends the meet and the attendee changes to the presenter.
 * Repeat rules go to child screens and come back as a parceled RepeatEntity under request codes
 * 1001 and 1002. Calendar work needs WRITE_CALENDAR (request 112) or READ_CALENDAR (113); while a
 * request is pending the call returns early, and onRequestPermissionsResult resumes it.
 */
package com.belrazo.binder.internal;


import com.belrazo.binder.ui.calendar.InviteMembersHelper$ClickEventListener;
import com.belrazo.binder.ui.base.MvpPresenter;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditPresenter;
import com.belrazo.binder.ui.flow.meet.MeetFlowEditView;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.CalendarUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Acts as the presenter's view, the attendee list's event listener, the action bar factory and the
 * one click listener for every tappable row and both bar buttons.
 */
public class MeetFlowEditFragment extends MvpFragment<MeetFlowEditPresenter> implements View.OnClickListener, SimpleBarConfigurationFactory, MeetFlowEditView, InviteMembersHelper$ClickEventListener {
    /**
     * onClickPositive compares dialog.getTag() with these three tags to pick the action that runs
     * on confirm.
     */
    private static final String DELETE_CONFIRM_DLG_TAG = "delete_confirm_dlg";
    private static final String UPDATE_RECURRING_MEET_CONFIRM_DLG_TAG = "update_recurring_meet_confirm_dlg";
    private static final String DELETE_RECURRING_MEET_CONFIRM_DLG_TAG = "delete_recurring_meet_confirm_dlg";

    /**
     * Only the id and object id are set, in onCreate from the arguments; the presenter is
     * initialized with this object.
     */
    public UserBinder userBinder;
    public BinderObject binderObject;
    public String binderId;
    /**
     * Null until the first updateUI. That call fills it from the binder, and later calls keep it,
     * so values edited on screen survive a refresh.
     */
    public MeetInfo meetInfo;
    /**
     * Set from the binder's RRULE in updateUI, or replaced by the results of the repeat screens;
     * it may stay null when recurring meets are off.
     */
    public RepeatEntity repeatEntity = null;
    public EditText titleEdit;
    public EditText agendaEdit;
    public RelativeLayout startTimeLayout;
    public TextView startTimeText;
    public RelativeLayout endTimeLayout;
    public TextView endTimeText;
    public RelativeLayout repeatLayout;
    public TextView repeatText;
    public RelativeLayout endRepeatLayout;
    public TextView endRepeatText;
    public BrandingSwitch addToCalendarSwitch;
    public BrandingSwitch autoRecordSwitch;
    public TextView deleteButton;

    public LinearLayout membersLayout;
    /**
     * Created in onCreate; its container is only attached in onViewCreated, after the layout is
     * inflated.
     */
    public MemberListController attendeeListHelper;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Binder whose calendar write is waiting for WRITE_CALENDAR. It is cleared after the write, on
     * denial, and in onDestroy.
     */
    public UserBinder pendingCalendarBinder;
    /**
     * Attendee changes made since the screen opened. When both lists are empty and meetInfo is
     * unchanged, Done skips the presenter update.
     */
    public final ArrayList<ContactItem> addedAttendees = new ArrayList<>();
    /**
     * Holds BinderMember copies built in remove(), not ContactItems.
     */
    public final ArrayList removedAttendees = new ArrayList();
    /**
     * Kept so that a WRITE_CALENDAR grant can replay updateEvent with the same flag.
     */
    public boolean updateAllEvents;
    /**
     * Set by updateCalendarSwitch from a calendar lookup. Done compares it with the calendar
     * switch to decide whether the calendar needs a write even when nothing else changed.
     */
    public boolean calendarEventExists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so bus events reach this fragment for its whole
        // lifetime.
        BusProvider.getInstance().register(MeetFlowEditFragment.this);
        // Without arguments, userBinder stays null and the presenter is initialized with null.
        if (getArguments() != null) {
            UserBinderVO vo = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
            userBinder = new UserBinder();
            userBinder.setId(vo.getItemId());
            userBinder.setObjectId(vo.getObjectId());
            binderId = getArguments().getString("key_binder_id");
            binderObject = new BinderObject();
            binderObject.setObjectId(binderId);
        }

        // The presenter exists before the view does; it gets the view only in onViewCreated
        // through onViewCreate(this).
        mPresenter = new MeetFlowEditPresenterImpl();
        mPresenter.initialize(userBinder);

        // Mode 2 and this fragment as the event listener; added and removed attendees come back
        // through notifyAttendeeItemsAdded and remove.
        attendeeListHelper = new MemberListController(this.getActivity(), 2, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meet_flow_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleEdit = (EditText) view.findViewById(R.id.et_meet_title);
        agendaEdit = (EditText) view.findViewById(R.id.et_meet_agenda);
        startTimeLayout = (RelativeLayout) view.findViewById(R.id.layout_start_time);
        startTimeLayout.setOnClickListener(this);
        startTimeText = (TextView) view.findViewById(R.id.tv_start_time);
        endTimeLayout = (RelativeLayout) view.findViewById(R.id.layout_end_time);
        endTimeLayout.setOnClickListener(this);
        endTimeText = (TextView) view.findViewById(R.id.tv_end_time);
        repeatLayout = (RelativeLayout) view.findViewById(R.id.layout_repeat);
        repeatLayout.setOnClickListener(this);
        repeatText = (TextView) view.findViewById(R.id.tv_repeat);

        endRepeatLayout = (RelativeLayout) view.findViewById(R.id.layout_end_repeat);
        endRepeatLayout.setOnClickListener(this);
        endRepeatText = (TextView) view.findViewById(R.id.tv_end_repeat);

        deleteButton = (TextView) view.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);

        addToCalendarSwitch = (BrandingSwitch) view.findViewById(R.id.switch_add_to_calendar);
        autoRecordSwitch = (BrandingSwitch) view.findViewById(R.id.switch_auto_record);

        membersLayout = (LinearLayout) view.findViewById(R.id.layout_members);
        // The container must be set before refreshViews. setMembers(null, true) starts with an
        // editable, empty list until showAttendeeList delivers the real members.
        attendeeListHelper.container = membersLayout;
        attendeeListHelper.refreshViews();
        attendeeListHelper.setMembers(null, true);

        // Runs after every view is found, so callbacks from the presenter such as updateUI see
        // bound widgets.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(MeetFlowEditFragment.this);
        // Drops any calendar write still waiting for a permission result.
        this.pendingCalendarBinder = null;
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean showLabel) {
        // Cancel on the left and a bold Done on the right; both clicks reach onClick, which tells
        // them apart by view id (Done saves, Cancel closes the adaptive UI).
        SimpleBarConfiguration configuration = new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.setLeftButtonText(R.string.Cancel, null);
                actionBarView.setRightButtonBoldText(R.string.Done);
                actionBarView.updateRightButtonEnabled(true);
                actionBarView.setOnClickListener(MeetFlowEditFragment.this);
            }
        };
        return configuration;
    }

    @Override
    public void onClick(View view) {
        // The right bar button has two roles. If its text is the Close string, it only closes the
        // screen; otherwise it saves.
        if (R.id.btn_right_text == view.getId()) {
            if (view instanceof TextView && TextUtils.equals(((TextView) view).getText().toString(),
                    getResources().getString(R.string.Close))) {
                UIDevice.destroyAdaptiveUI(getActivity());
                return;
            }
            UIDevice.hideSoftKeyboard(getActivity());
            // Without write access, the privileges alert is shown with the binder name and nothing
            // is saved.
            if (mPresenter == null || !mPresenter.canWrite()) {
                String msg = getString(R.string.You_do_not_have_required_privileges_to_change_copy_or_share_the_binder, binderObject.getName());
                MXAlertDialog.showAlert(getActivity(), msg, null);
            } else {
                // Validate the meet end date, it should not earlier than the start time
                if (repeatEntity != null && repeatEntity.getEndDate() != null && meetInfo != null) {
                    // Example: the meet starts at 10:00 on the 5th and the repeat ends on the 4th.
                    // Done returns silently and only logs a warning.
                    if (repeatEntity.getEndDate().before(meetInfo.startTime)) {
                        Log.w("g80", "Schedule meet end repeat date is before start date.");
                        return;
                    }
                }
                if (meetInfo == null) {
                    Log.w("g80", "doneButtonPressed(), <mMeetInfo> cannot be null!");
                    return;
                } else {
                    // Field mapping read later by updateEvent: title goes to roomId, agenda to
                    // topic, the RRULE string to password, the add-to-calendar switch to
                    // recording, and the auto-record switch to locked.
                    meetInfo.roomId = titleEdit.getText().toString();
                    meetInfo.topic = agendaEdit.getText().toString();
                    // Convert the RepeatEntity to RRULE
                    IcalFactory icalFactory = ApplicationDelegate.getInstance().getIcalFactory();
                    if (icalFactory != null) {
                        // With no ical factory, password keeps the value set in updateUI, the
                        // binder's own RRULE.
                        meetInfo.password = icalFactory.getProvider().toRRule(repeatEntity);
                    }

                    meetInfo.recording = (addToCalendarSwitch != null && addToCalendarSwitch.isChecked());
                    meetInfo.locked = (autoRecordSwitch != null && autoRecordSwitch.isChecked());
                }

                // With no edits, only the calendar may need syncing. Example: an event exists and
                // the switch was turned off, so recording is false and updateEvent deletes it. If
                // no event exists and the switch is on, updateEvent with updateAllEvents false
                // still writes, because calendarEventExists is false.
                if (!mPresenter.isMeetInfoChanged(meetInfo) && addedAttendees.isEmpty() && removedAttendees.isEmpty()) {
                    if (calendarEventExists != meetInfo.recording) {
                        updateEvent(meetInfo, false);
                    }
                    UIDevice.destroyAdaptiveUI(getActivity());
                    return;
                }

                // Recurring meets stop here for confirmation; confirming runs the same presenter
                // call as below, from onClickPositive.
                if (userBinder.isRecurringMeet()) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    builder.setMessage(ApplicationDelegate.getString(R.string.Warning_update_recurring_meet));
                    builder.setPositiveButton(R.string.Confirm, MeetFlowEditFragment.this);
                    builder.setNegativeButton(R.string.Cancel, MeetFlowEditFragment.this);
                    showDialog(builder.create(), UPDATE_RECURRING_MEET_CONFIRM_DLG_TAG);
                    return;
                }

                if (mPresenter != null && meetInfo != null && attendeeListHelper != null) {
                    // The adapter's current selection goes along with the added and removed lists;
                    // a missing adapter sends null for the selection.
                    InvitedMembersAdapter selection = attendeeListHelper.m_adapter;
                    mPresenter.updateMeetInfo(meetInfo, selection != null ? selection.getSelectedItems() : null, addedAttendees, removedAttendees);
                }

            }
        } else if (R.id.btn_left_text == view.getId()) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (R.id.layout_start_time == view.getId()) {
            // The start picker cannot go before today. Its result reaches DateTimePickerListener
            // with startCal, which is first set to the meet's current start.
            Calendar now = Calendar.getInstance();
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(meetInfo.startTime);

            DatePickerDialog startDialog = DatePickerDialog.newInstance(new DateTimePickerListener(MeetFlowEditFragment.this, startCal),
                    startCal.get(Calendar.YEAR),
                    startCal.get(Calendar.MONTH),
                    startCal.get(Calendar.DAY_OF_MONTH));

            startDialog.setMinDate(now);
            startDialog.show(this.getActivity().getSupportFragmentManager(), "Datepickerdialog");
        } else if (R.id.layout_end_time == view.getId()) {
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(meetInfo.endTime);

            // The end picker uses DateSetCallback instead, seeded with the current end time.
            DatePickerDialog endDialog = DatePickerDialog.newInstance(new DateSetCallback(MeetFlowEditFragment.this, endCal),
                    endCal.get(Calendar.YEAR),
                    endCal.get(Calendar.MONTH),
                    endCal.get(Calendar.DAY_OF_MONTH));
            // The earliest end date allowed is the meet's start date, taken from
            // meetInfo.startTime.
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(meetInfo.startTime.getTime());
            endDialog.setMinDate(startCal);

            endDialog.show(this.getActivity().getSupportFragmentManager(), "Datepickerdialog");
        } else if (R.id.layout_repeat == view.getId()) {
            Bundle args = new Bundle();
            // The current rule goes to the repeat screen even when null. Its result returns as
            // request 1001 in onActivityResult.
            args.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
            UIDevice.showAdaptiveUIForResult(getActivity(), this, 1001, Navigator.getActivity(8), RepeatFragment.class.getName(), args);
        } else if (R.id.layout_end_repeat == view.getId()) {
            Bundle args = new Bundle();
            args.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
            // The end-repeat screen also gets the meet start in milliseconds. Its result returns
            // as request 1002.
            args.putLong("extra_schedule_meet_start_time", meetInfo.startTime.getTime());
            UIDevice.showAdaptiveUIForResult(getActivity(), this, 1002, Navigator.getActivity(8), RepeatEndFragment.class.getName(), args);
        } else if (R.id.tv_delete == view.getId()) {
            // A meet that has started and not ended cannot be deleted; a toast is shown instead.
            if (userBinder.isMeetStarted() && !userBinder.isMeetEnded()) {
                UIDevice.showToastMessage(getActivity(), getString(R.string.Meet_In_Progress));
            } else {
                // Recurring meets not yet ended get the recurring warning. Ended or one-off meets
                // get the plain delete prompt. Either confirmation calls deleteMeet.
                if (userBinder != null && userBinder.isRecurringMeet() && !userBinder.isMeetEnded()) {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    builder.setMessage(ApplicationDelegate.getString(R.string.Msg_delete_recurring_meet));
                    builder.setPositiveButton(R.string.Confirm, MeetFlowEditFragment.this);
                    builder.setNegativeButton(R.string.Cancel, MeetFlowEditFragment.this);
                    showDialog(builder.create(), DELETE_RECURRING_MEET_CONFIRM_DLG_TAG);
                } else {
                    AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                    builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_delete_this_scheduled_meeting_));
                    builder.setPositiveButton(R.string.Delete, MeetFlowEditFragment.this);
                    builder.setNegativeButton(R.string.Cancel, MeetFlowEditFragment.this);
                    showDialog(builder.create(), DELETE_CONFIRM_DLG_TAG);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or other non-OK result leaves repeatEntity unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // A new frequency replaces the whole rule and redraws the repeat row and the end row,
            // including whether the end row is visible.
            if (requestCode == 1001) {
                Bundle bundle = data.getExtras();
                repeatEntity = Parcels.unwrap(bundle.getParcelable("RepeatEntity"));
                refreshRepeatUI();
            } else if (requestCode == 1002) {
                Bundle bundle = data.getExtras();
                repeatEntity = Parcels.unwrap(bundle.getParcelable("RepeatEntity"));
                if (repeatEntity != null) {
                    if (endRepeatText != null) {
                        if (repeatEntity.getEndType() == RepeatEntity.END_TYPE_NEVER) {
                            endRepeatText.setText(getString(R.string.Never));
                        } else {
                            String endTime = DateUtils.formatDateTime(getContext(), repeatEntity.getEndDate().getTime(),
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                            endRepeatText.setText(endTime);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        String tag = dialog.getTag();
        // A tag that matches none of the three does nothing.
        if (UPDATE_RECURRING_MEET_CONFIRM_DLG_TAG.equals(tag)) {
            if (mPresenter != null && meetInfo != null && attendeeListHelper != null) {
                InvitedMembersAdapter selection = attendeeListHelper.m_adapter;
                mPresenter.updateMeetInfo(meetInfo, selection != null ? selection.getSelectedItems() : null, addedAttendees, removedAttendees);
            }
        } else if (DELETE_CONFIRM_DLG_TAG.equals(tag)) {
            if (mPresenter != null) {
                mPresenter.deleteMeet();
            }
        } else if (DELETE_RECURRING_MEET_CONFIRM_DLG_TAG.equals(tag)) {
            if (mPresenter != null) {
                mPresenter.deleteMeet();
            }
        }
    }

    /**
     * Presenter callback that fills the form; recording sets the auto-record switch.
     */
    @Override
    public void updateUI(UserBinder binder, boolean recording) {

        if (binder == null) {
            return;
        }

        if (meetInfo == null) {
            meetInfo = new MeetInfo();
            long startTime = 0;
            long endTime = 0;
            // Meets that have started or lie in the future show their scheduled times. Other meets
            // show their real start and end times.
            if (binder.isMeetStarted() || BinderUtil.isFutureMeet(binder)) {
                startTime = BinderUtil.getMeetStartTime(binder);
                endTime = BinderUtil.getMeetEndTime(binder);
            } else {
                startTime = BinderUtil.getMeetRealStartTime(binder);
                endTime = BinderUtil.getMeetRealEndTime(binder);
            }

            meetInfo.roomId = binder.getName();
            meetInfo.startTime = new Date(startTime);
            meetInfo.endTime = new Date(endTime);
            meetInfo.topic = binder.getAgenda();
            // The binder's RRULE string is stored in password; Done later overwrites it from
            // repeatEntity.
            meetInfo.password = binder.getRRule();
        }

        setMeetName(meetInfo.roomId);
        setMeetAgenda(meetInfo.topic);
        setMeetStartTimes(meetInfo.startTime.getTime());
        setMeetEndTimes(meetInfo.endTime.getTime());
        if (Flaggr.getInstance().isEnabled(R.bool.enable_recurring_meet)) {
            // Convert RRULE to RepeatEntity
            IcalFactory icalFactory = ApplicationDelegate.getInstance().getIcalFactory();
            if (icalFactory != null) {
                // repeatEntity is built from the binder's RRULE only while it is not set yet, and
                // only when recurring meets are enabled and an ical factory exists.
                if (repeatEntity == null) {
                    repeatEntity = icalFactory.getProvider().fromRRule(binder.getRRule());
                }
                // Also runs when repeatEntity was already set, such as after returning from a
                // repeat screen.
                refreshRepeatUI();
            }
        }

        if (autoRecordSwitch != null) {
            autoRecordSwitch.setChecked(recording);
        }
        // Without READ_CALENDAR the method returns here, before the calendar switch is set and
        // before fields are enabled. The 113 grant result only calls updateCalendarSwitch.
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, 113)) {
            Log.i("g80", "Request <READ_CALENDAR> permission");
            return;
        }
        updateCalendarSwitch(binder);
        boolean canWrite = true;
        if (mPresenter != null) {
            canWrite = mPresenter.canWrite();
        }
        // Fields are editable only with write access and when BinderUtil allows editing this meet.
        // The delete button depends on write access alone.
        boolean enabled = (canWrite && BinderUtil.canEditMeet(binder));
        if (titleEdit != null) {
            titleEdit.setEnabled(enabled);
        }
        if (agendaEdit != null) {
            agendaEdit.setEnabled(enabled);
        }
        if (startTimeLayout != null) {
            startTimeLayout.setEnabled(enabled);
        }

        if (endTimeLayout != null) {
            endTimeLayout.setEnabled(enabled);
        }

        if (repeatLayout != null) {
            repeatLayout.setEnabled(enabled);
        }

        if (endRepeatLayout != null) {
            endRepeatLayout.setEnabled(enabled);
        }

        if (addToCalendarSwitch != null) {
            addToCalendarSwitch.setEnabled(enabled);
        }

        if (autoRecordSwitch != null) {
            autoRecordSwitch.setEnabled(enabled);
        }

        if (deleteButton != null) {
            deleteButton.setEnabled(canWrite);
        }
    }

    private void setMeetName(String name) {
        Log.i("g80", "setMeetName");
        if (titleEdit != null) {
            titleEdit.setText(name);
        }
    }

    public final void setMeetStartTimes(long time) {
        Log.i("g80", "setMeetStartTimes");
        if (startTimeText != null) {
            // Date, 12-hour time and an abbreviated month, in the device locale's order.
            String startStr = DateUtils.formatDateTime(getActivity(), time, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_ABBREV_MONTH);
            startTimeText.setText(startStr);
        }
    }

    public final void setMeetEndTimes(long time) {
        Log.i("g80", "setMeetEndTimes");
        if (endTimeText != null) {
            String endStr = DateUtils.formatDateTime(getActivity(), time, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_ABBREV_MONTH);
            endTimeText.setText(endStr);
        }
    }

    private void setMeetAgenda(String agenda) {
        Log.i("g80", "setMeetAgenda");
        if (agendaEdit != null) {
            agendaEdit.setText(agenda);
        }
    }

    /**
     * Does nothing until both repeatText and repeatEntity exist. FREQUENCY_TYPE_NEVER shows Never
     * and hides the end-repeat row; any other frequency shows its description and the end row.
     */
    public final void refreshRepeatUI() {
        String text = null;
        if (repeatText != null && repeatEntity != null) {
            if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_NEVER) {
                text = getString(R.string.Never);
                if (endRepeatLayout != null) {
                    endRepeatLayout.setVisibility(View.GONE);
                }
            } else {
                text = BinderUtil.getRepeatMeetFrequencyDescription(repeatEntity);
                if (endRepeatLayout != null) {
                    endRepeatLayout.setVisibility(View.VISIBLE);
                }
                if (repeatEntity != null) {
                    if (endRepeatText != null) {
                        if (repeatEntity.getEndType() == RepeatEntity.END_TYPE_NEVER) {
                            endRepeatText.setText(getString(R.string.Never));
                        } else {
                            String endTime = DateUtils.formatDateTime(getContext(), repeatEntity.getEndDate().getTime(),
                                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                            endRepeatText.setText(endTime);
                        }
                    }
                }
            }
            repeatText.setText(text);
        }
    }

    /**
     * Checks the switch when an event with this meet's link exists; -1 means none was found. A
     * null binder unchecks the switch and leaves calendarEventExists as it was.
     */
    public final void updateCalendarSwitch(UserBinder binder) {
        if (binder != null) {
            if (addToCalendarSwitch != null) {
                // Calendar events of a meet are found by this link stored as their location
                String url = "belrazo://?action=meetlist&boardid=" + binder.getBinderId();
                long evtId = CalendarUtils.getEventIDByLocation(ApplicationDelegate.getContext(), url);
                calendarEventExists = (evtId != -1);
                addToCalendarSwitch.setChecked(calendarEventExists);
            }
        } else {
            if (addToCalendarSwitch != null) {
                addToCalendarSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void showAttendeeList(List<BinderMember> list) {
        if (attendeeListHelper == null || list == null || userBinder == null) {
            return;
        }

        // Each BinderMember is wrapped in a ContactItem for the list controller.
        ArrayList<ContactItem> fullList = new ArrayList<>();
        for (BinderMember bm : list) {
            fullList.add(new ContactItem(bm));
        }

        boolean canWrite = mPresenter != null ? mPresenter.canWrite() : true;
        boolean enabled = (canWrite && BinderUtil.canEditMeet(userBinder));
        if (membersLayout != null) {
            // The section is hidden only when there are no members and the user cannot edit;
            // otherwise it is shown with the enabled flag, so editors can still invite.
            if (list.isEmpty() && !enabled) {
                membersLayout.setVisibility(View.GONE);
            } else {
                membersLayout.setVisibility(View.VISIBLE);
                if (attendeeListHelper != null) {
                    attendeeListHelper.setMembers(fullList, enabled);
                }
            }
        }
    }

    @Override
    public void notifyAttendeeItemsAdded(List<ContactItem> items) {
        if (items != null && !items.isEmpty()) {
            if (attendeeListHelper != null) {
                // The controller decides whether the items were taken. Only when it returns true
                // are they recorded as additions for Done.
                boolean ret = attendeeListHelper.addMembers(items);
                if (ret) {
                    addedAttendees.addAll(items);
                }
            }
        }
    }

    @Override
    public void remove(ContactItem item) {
        if (item != null && item.value instanceof EntityBase) {
            EntityBase eb = new BinderMember();
            eb.setObjectId(((EntityBase) item.value).getObjectId());
            eb.setId(((EntityBase) item.value).getId());
            boolean ret = false;
            for (ContactItem attendeeItem : addedAttendees) {
                if (attendeeItem.value instanceof UserObject) {
                    UserObject uo = (UserObject) attendeeItem.value;
                    // A match needs the same id and object id, and the added item's value must be
                    // a UserObject.
                    if (uo.getId().equals(eb.getId()) && uo.getObjectId().equals(eb.getObjectId())) {
                        ret = true;
                        addedAttendees.remove(attendeeItem);
                        // Breaking right after the removal stops the for-each from going on over a
                        // list it just changed, which would throw ConcurrentModificationException.
                        break;
                    }
                }
            }

            if (!ret) {
                removedAttendees.add(eb);
            }
        }
    }

    @Override
    public void clickOnInvite(View v) {
        // Opens the invite screen with the bundle built for type 7 under the invite_type key.
        Bundle extras = JoinUtil.TextJoiner.createBundle(7, "invite_type");
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), extras);
    }

    @Override
    public void addToCalendar(UserBinder binder) {
        if (binder == null) {
            Log.w("g80", "addToCalendar(), <meet> cannot be null!");
            return;
        }

        // Stored before the permission check so that a later WRITE_CALENDAR grant can replay this
        // call.
        pendingCalendarBinder = binder;
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, 112)) {
            Log.i("g80", "Request <WRITE_CALENDAR> permission");
            return;
        }

        // Uses the binder's scheduled times, not the values being edited in meetInfo.
        long startTime = binder.getScheduledStartTime();
        long endTime = binder.getScheduledEndTime();
        String url = "belrazo://?action=meetlist&boardid=" + binder.getBinderId();
        CalendarUtils.updateEvent(ApplicationDelegate.getContext(), startTime, endTime, binder.getName(), binder.getAgenda(), url, binder.getRRule());
        pendingCalendarBinder = null;
    }

    @Override
    public void updateEvent(MeetInfo info, boolean updateAllEvents) {
        if (userBinder == null) {
            Log.w("g80", "updateEvent(), <mUserBinder> cannot be null!");
            return;
        }
        // Saved before the permission check, for the same replay in onRequestPermissionsResult.
        this.updateAllEvents = updateAllEvents;
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, 112)) {
            Log.i("g80", "Request <WRITE_CALENDAR> permission");
            return;
        }

        String url = "belrazo://?action=meetlist&boardid=" + userBinder.getBinderId();

        // Turning the switch off deletes every event stored with this meet's link. Turning it on
        // writes only when all events should update or no event exists yet.
        if (!info.recording) {
            Log.d("g80", "updateEvent(), delete this event.");
            CalendarUtils.deleteEventByLocation(ApplicationDelegate.getContext(), url);
        } else {
            if (info.recording && (updateAllEvents || !calendarEventExists)) {
                Log.d("g80", "updateEvent(), update this event.");
                CalendarUtils.updateEvent(ApplicationDelegate.getContext(), info.startTime.getTime(), info.endTime.getTime(), info.roomId, info.topic, url, info.password);
            }
        }
    }

    @Override
    public void onClose() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied permission drops the pending action. A denied request 112 also clears
        // pendingCalendarBinder.
        if (!checkPermissionsResult(permissions, grantResults)) {
            if (requestCode == 112) {
                pendingCalendarBinder = null;
            }
            return;
        }

        // A pending binder means the request came from addToCalendar; otherwise updateEvent is
        // replayed with meetInfo and the saved flag.
        if (requestCode == 112) {
            if (pendingCalendarBinder != null) {
                addToCalendar(pendingCalendarBinder);
            } else {
                updateEvent(meetInfo, updateAllEvents);
            }
        } else if (requestCode == 113) {
            updateCalendarSwitch(userBinder);
        }
    }

    /**
     * Gives static access to the fragment's presenter field; getPresenter below returns the same
     * field.
     */
    public static MvpPresenter getMeetPresenter(MeetFlowEditFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getPresenter(MeetFlowEditFragment owner) {
        return owner.mPresenter;
    }
}
