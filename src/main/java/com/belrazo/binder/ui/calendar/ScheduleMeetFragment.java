/*
 * Runs the schedule-meet form: onCreate reads a preset start time from the arguments and, for
 * schedule type 1, preset invitees too, then creates ScheduleMeetPresenterImpl, which is handed
 * the fragment in onViewCreated. The fragment serves as its ScheduleMeetView. updateUI creates
 * mMeetInfo once and fills the form, while the time listeners and the repeat screens write back
 * into mMeetInfo and repeatEntity. The done button copies the form into mMeetInfo, checks the
 * times and hands everything to the presenter. addToCalendar writes a scheduled binder into the
 * device calendar, asking for calendar permissions first.
 */
package com.belrazo.binder.ui.calendar;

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

import com.belrazo.binder.R;
import com.belrazo.binder.internal.HandlerConstants;
import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.internal.MemberListController;
import com.belrazo.binder.internal.MeetBarConfiguration;
import com.belrazo.binder.internal.RepeatEndFragment;
import com.belrazo.binder.internal.RepeatFragment;
import com.belrazo.binder.internal.ScheduleMeetDateListener;
import com.belrazo.binder.internal.ScheduleMeetPresenterImpl;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.IcalFactory;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.widget.BrandingSwitch;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.CalendarUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderMemberVO;
import com.belrazo.binder.ui.vo.BizGroupMemberVO;
import com.belrazo.binder.ui.vo.GoogleContact;
import com.belrazo.binder.ui.vo.LocalContact;
import com.belrazo.binder.ui.vo.MeetInfo;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.vo.UserContactVO;
import com.belrazo.binder.ui.vo.UserTeamVO;
import com.belrazo.util.Log;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import bundles.BundleFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public class ScheduleMeetFragment extends MXFragment implements
        SimpleBarConfigurationFactory,
        View.OnClickListener,
        ScheduleMeetView,
        InviteMembersHelper$ClickEventListener
{
    /**
     * Stays null until the first updateUI call creates it, and the done button returns early while
     * it is null. Its roomId holds the title, topic the agenda, password the repeat rule string,
     * recording the add-to-calendar switch and locked the auto-record switch.
     */
    MeetInfo mMeetInfo;
    public UserBinder binder;
    public EditText titleEdit;
    public EditText agendaEdit;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView repeatText;
    public TextView endRepeatText;
    public RelativeLayout endRepeatLayout;
    public BrandingSwitch addToCalendarSwitch;
    public BrandingSwitch autoRecordSwitch;

    public MemberListController attendeeHelper;
    /**
     * Set to a never-repeating, never-ending rule in onCreate. It is replaced by the rule read
     * back from mMeetInfo in updateUI when the recurring flag is on, and by the results of the
     * repeat screens.
     */
    public RepeatEntity       repeatEntity       = null;

    /**
     * Request codes that route the repeat and end-repeat screen results in onActivityResult.
     */
    private static final int CHANGE_REPEAT = 1001;
    private static final int CHANGE_END_REPEAT = 1002;

    /**
     * Topic from the last updateUI call; the done button uses it to build a default title.
     */
    public String           meetTopic          = "";

    /**
     * Invitees handed in through the arguments for schedule type 1, shown on each updateUI call
     * through attendeeHelper.setMembers.
     */
    public final ArrayList<Object> attendeeItems = new ArrayList<>();
    /**
     * Only the BinderMember invitees that pass the filter in onCreate; sent to the presenter with
     * the binder when scheduleType is 1.
     */
    public final ArrayList<BinderMember> memberList = new ArrayList<>();
    public static final int defaultType = 0;
    public int scheduleType = defaultType;
    public ScheduleMeetPresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repeatEntity = new RepeatEntity(RepeatEntity.FREQUENCY_TYPE_NEVER, RepeatEntity.END_TYPE_NEVER);

        if (getArguments() != null) {
            // Without arguments scheduleType stays 0, so the type-1 branch below runs only when
            // arguments exist, and its getArguments() calls get a bundle.
            scheduleType = getArguments().getInt("schedule_type");
        }

        long tmpTime = 0;
        if (null != this.getArguments() && this.getArguments().containsKey("schedule_time")) {
            tmpTime = getArguments().getLong("schedule_time");
        }
        long now = System.currentTimeMillis();
        // A missing, zero or past schedule_time is replaced by the current time. For example, with
        // now at 1,000,000 ms a preset of 900,000 gives 1,000,000, while 2,000,000 is kept.
        long startTime = (tmpTime == 0 || tmpTime < now) ? now : tmpTime;
        presenter = new ScheduleMeetPresenterImpl();
        presenter.initialize(startTime);

        // The state tracker follows this screen from here; onSaveInstanceState reports to it.
        or.FragmentStateTracker.track(this);
        // Only scheduleType 1 builds the controller with 3 and collects preset invitees; any other
        // value, including the default 0, passes 1 and starts with no invitees.
        if (scheduleType != 1) {
            attendeeHelper = new MemberListController(getActivity(), 1, this, 0);
        } else {
            attendeeHelper = new MemberListController(getActivity(), 3, this, 0);
            // Each invitee view object is turned back into its entity with only the object id and
            // item id set, then wrapped as a ContactItem. Elements of other types, and nulls, fail
            // every instanceof and are dropped.
            ArrayList<Object> invitees = Parcels.unwrap(getArguments().getParcelable("invitees"));
            if (invitees != null) {
                for (Object obj : invitees) {
                    if (obj instanceof UserContactVO) {
                        UserContact userContact = new UserContact();
                        userContact.setObjectId(((UserContactVO) obj).getObjectId());
                        userContact.setId(((UserContactVO) obj).getItemId());
                        attendeeItems.add(new ContactItem(userContact));
                    } else if (obj instanceof BinderMemberVO) {
                        BinderMember member = new BinderMember();
                        member.setObjectId(((BinderMemberVO) obj).getObjectId());
                        member.setId(((BinderMemberVO) obj).getItemId());
                        // Team members and members other than the current user are kept; the
                        // current user as a non-team member is left out of both lists.
                        if ((member.isTeam() || !member.isMyself())) {
                            memberList.add(member);
                            attendeeItems.add(new ContactItem(member));
                        }
                    } else if (obj instanceof UserTeamVO) {
                        UserTeam userTeam = new UserTeam();
                        userTeam.setObjectId(((UserTeamVO) obj).getObjectId());
                        userTeam.setId(((UserTeamVO) obj).getItemId());
                        attendeeItems.add(new ContactItem(userTeam));
                    } else if (obj instanceof BizGroupMemberVO) {
                        BizGroupMember bizGroupMember = new BizGroupMember();
                        bizGroupMember.setObjectId(((BizGroupMemberVO) obj).getObjectId());
                        bizGroupMember.setId(((BizGroupMemberVO) obj).getItemId());
                        attendeeItems.add(new ContactItem(bizGroupMember));
                    }
                }
            }
            // Local and Google contacts are wrapped directly; the instanceof checks skip null
            // elements.
            ArrayList<LocalContact> localInvitees = Parcels.unwrap(getArguments().getParcelable("local_invitees"));
            if (localInvitees != null) {
                for (Object obj : localInvitees) {
                    if (obj instanceof LocalContact) {
                        attendeeItems.add(new ContactItem((LocalContact) obj));
                    }
                }
            }
            ArrayList<GoogleContact> googleInvitees = Parcels.unwrap(getArguments().getParcelable("google_invitees"));
            if (googleInvitees != null) {
                for (Object obj : googleInvitees) {
                    if (obj instanceof GoogleContact) {
                        attendeeItems.add(new ContactItem((GoogleContact) obj));
                    }
                }
            }
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This pairs with the track call in onCreate.
        or.FragmentStateTracker.save(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds, and drops the binder kept for the calendar
        // permission retry.
        if (presenter != null) {
            presenter.cleanup();
        }
        binder = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is also kept in the inherited mRootView field.
        return mRootView = inflater.inflate(R.layout.fragment_meet_flow_edit, container, false);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Clears the presenter's reference to this fragment while the fragment has no views;
            // onViewCreated hands the fragment back through onViewCreate.
            presenter.view = null;
        }
        super.onDestroyView();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View agendaLabel = view.findViewById(R.id.tv_agenda);
        agendaLabel.setVisibility(View.GONE);

        titleEdit = (EditText) view.findViewById(R.id.et_meet_title);

        agendaEdit = (EditText) view.findViewById(R.id.et_meet_agenda);
        agendaEdit.setHint(getString(R.string.Agenda));

        RelativeLayout startTimeLayout = (RelativeLayout) view.findViewById(R.id.layout_start_time);
        startTimeLayout.setOnClickListener(this);
        startTimeText = (TextView) view.findViewById(R.id.tv_start_time);

        RelativeLayout endTimeLayout = (RelativeLayout) view.findViewById(R.id.layout_end_time);
        endTimeLayout.setOnClickListener(this);
        endTimeText = (TextView) view.findViewById(R.id.tv_end_time);

        RelativeLayout repeatLayout = (RelativeLayout) view.findViewById(R.id.layout_repeat);
        repeatLayout.setOnClickListener(this);

        repeatText = (TextView) view.findViewById(R.id.tv_repeat);

        endRepeatLayout = (RelativeLayout) view.findViewById(R.id.layout_end_repeat);
        endRepeatLayout.setOnClickListener(this);

        endRepeatText = (TextView) view.findViewById(R.id.tv_end_repeat);

        View deleteText = view.findViewById(R.id.tv_delete);
        deleteText.setVisibility(View.GONE);

        addToCalendarSwitch = (BrandingSwitch) view.findViewById(R.id.switch_add_to_calendar);

        autoRecordSwitch = (BrandingSwitch) view.findViewById(R.id.switch_auto_record);

        LinearLayout membersLayout = (LinearLayout) view.findViewById(R.id.layout_members);
        // attendeeHelper was built in onCreate, which runs before this; it gets this screen's
        // member layout as its container before refreshViews.
        attendeeHelper.container = membersLayout;
        attendeeHelper.refreshViews();

        if (presenter != null) {
            // Called after every view is bound, so updateUI and the set-time methods find their
            // text views if the presenter calls back right away.
            presenter.onViewCreate(this);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Results other than RESULT_OK leave repeatEntity and the labels unchanged.
    	if (resultCode == Activity.RESULT_OK) {
    		if (requestCode == CHANGE_REPEAT) {
                // The repeat screen returns a whole RepeatEntity, which replaces the current one
                // before the labels are redrawn.
                repeatEntity = (RepeatEntity) Parcels.unwrap(data.getExtras().getParcelable("RepeatEntity"));
                updateRepeatText();
            } else if (requestCode == CHANGE_END_REPEAT) {
                // The end-repeat result also replaces the whole entity, but only the end label is
                // updated here. It shows the date and year without a time.
                repeatEntity = (RepeatEntity) Parcels.unwrap(data.getExtras().getParcelable("RepeatEntity"));
                if ((repeatEntity != null) && (endRepeatText != null)) {
                    if (repeatEntity.getEndType() == RepeatEntity.END_TYPE_NEVER) {
                        endRepeatText.setText(getString(R.string.Never));
                    } else {
                        endRepeatText.setText(DateUtils.formatDateTime(getContext(), repeatEntity.getEndDate().getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
                    }
                }
            }
    	}
    }
    
    @Override
    public void onClick(View v) {
    	int id = v.getId();
    	if (R.id.btn_left_text == id) {
    		// The left bar button closes the screen without submitting.
    		onClose();
    	} else if (R.id.btn_right_text == id) {
    		// The keyboard is hidden before any check, so it goes away even when the submit is
    		// rejected.
    		UIDevice.hideSoftKeyboard(getActivity());
            UserBinder binder = null;
    		// mMeetInfo is null until updateUI has run; in that case nothing is submitted.
    		if(mMeetInfo == null) {
                Log.w("ScheduleMeetFragment", "doneButtonPressed(), <mMeetInfo> cannot be null!");
                return;
            } else {
                String meetTitle = titleEdit.getText().toString();
                // An empty title falls back to the input_topic argument, then to the _Meet string
                // formatted with meetTopic. For example, with no input_topic and meetTopic
                // "Design", the title becomes R.string._Meet filled with "Design".
                if (TextUtils.isEmpty(meetTitle)) {
                    String defaultTitle = meetTopic;
                    if (getArguments() != null) {
                        meetTitle = getArguments().getString("input_topic", null);
                    }
                    if (TextUtils.isEmpty(meetTitle)) {
                        meetTitle = ApplicationDelegate.getString(R.string._Meet, defaultTitle);
                    }
                }
                // These fields are written into mMeetInfo before the checks below, so the edits
                // stay in mMeetInfo even when a check rejects the submit.
                mMeetInfo.roomId = meetTitle;
                mMeetInfo.topic = agendaEdit.getText().toString();

                IcalFactory mIcalFactory = ApplicationDelegate.getInstance().getIcalFactory();
                // Without an iCal factory, password keeps its previous value and the repeat choice
                // is not stored.
                if (mIcalFactory != null) {
                    String recurringRule = mIcalFactory.getProvider().toRRule(repeatEntity);
                    mMeetInfo.password = recurringRule;
                }
                // A missing switch counts as off, for both switches.
                mMeetInfo.recording = addToCalendarSwitch != null && addToCalendarSwitch.isChecked();

                mMeetInfo.locked = autoRecordSwitch != null && autoRecordSwitch.isChecked();
            }

            // Each check below only logs and returns, leaving the screen open with nothing
            // submitted. The start must not lie before the moment the button is pressed.
            Date now = new Date();
            Date startTime = mMeetInfo.startTime;
            Date endTime = mMeetInfo.endTime;
            if(startTime.before(now)){
                Log.w("ScheduleMeetFragment", "Schedule meet start date is before now.");
                return;
            }
            // before is strict, so an end equal to the start passes.
            if(endTime.before(startTime)){
                Log.w("ScheduleMeetFragment", "Schedule meet end date is before start date.");
                return;
            }
            // A null end date skips this check, and an end date equal to the start passes.
            if (repeatEntity != null && repeatEntity.getEndDate() != null && repeatEntity.getEndDate().before(startTime)){
                Log.w("ScheduleMeetFragment", "Schedule meet end repeat date is before start date.");
                return;
            }
            
            if (null != presenter) {
                List<ContactItem> attendees = null;
                if (null != attendeeHelper && null != attendeeHelper.m_adapter) {
                    // attendees stays null when the controller has no adapter, and is passed on as
                    // null.
                    attendees = attendeeHelper.m_adapter.getSelectedItems();
                }
                // Only schedule type 1 sends a binder and memberList, with the binder taken from
                // the UserBinderVO argument. The local binder declared above shadows the field,
                // which only addToCalendar sets.
                if (scheduleType == 1) {
                    if (getArguments() != null) {
                        UserBinderVO vo = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
                        binder = vo.toUserBinder();
                    }
                    presenter.schedule(mMeetInfo, attendees, binder, memberList);
                } else {
                    presenter.schedule(mMeetInfo, attendees, null, null);
                }
            }
    	} else if (R.id.layout_start_time == id) {
            // The date picker opens on the current start date and allows no day before today. The
            // chosen date goes to ScheduleMeetDateListener, which is given this startTime
            // calendar.
            Calendar now = Calendar.getInstance();
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(mMeetInfo.startTime);

            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    new ScheduleMeetDateListener(this, startTime),
                    startTime.get(Calendar.YEAR),
                    startTime.get(Calendar.MONTH),
                    startTime.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setMinDate(now);
            dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        } else if (R.id.layout_end_time == id) {
            Calendar endTime = Calendar.getInstance();
            endTime.setTime(mMeetInfo.endTime);
            // The end picker opens on the current end date and its minimum is the meeting start,
            // so the end day cannot precede the start day.
            DatePickerDialog dpd = DatePickerDialog.newInstance(new ScheduleMeetDateSetListener(this, endTime),
                    endTime.get(Calendar.YEAR),
                    endTime.get(Calendar.MONTH),
                    endTime.get(Calendar.DAY_OF_MONTH)
            );
            Calendar startTime = Calendar.getInstance();
            startTime.setTimeInMillis(mMeetInfo.startTime.getTime());
            dpd.setMinDate(startTime);
            dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        } else if (R.id.layout_repeat == id) {
            Bundle args = new Bundle();
            args.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
            // RepeatFragment gets the current rule and replies with request code CHANGE_REPEAT,
            // handled in onActivityResult.
            UIDevice.showAdaptiveUIForResult(getActivity(), this, CHANGE_REPEAT, Navigator.getActivity(8), RepeatFragment.class.getName(), args);
        } else if (R.id.layout_end_repeat == id) {
            Bundle args = new Bundle();
            args.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
            // The end-repeat screen also gets the start time in milliseconds, alongside the
            // current rule.
            args.putLong("extra_schedule_meet_start_time", mMeetInfo.startTime.getTime());
            UIDevice.showAdaptiveUIForResult(getActivity(), this, CHANGE_END_REPEAT, Navigator.getActivity(8), RepeatEndFragment.class.getName(), args);
        }
    }

    @Override
	public void updateUI(MeetInfo meetInfo, String topic) {
        // The preset invitees are handed to the controller on every call, not only the first.
        attendeeHelper.setMembers(attendeeItems, true);
		// set default title and start/end time
        if (mMeetInfo == null) {
            mMeetInfo = new MeetInfo();
            String temp = null;
            if (getArguments() != null) {
                temp = getArguments().getString("input_topic", null);
            }
            if (!TextUtils.isEmpty(temp)) {
                mMeetInfo.roomId = temp;
            } else {
                mMeetInfo.roomId = ApplicationDelegate.getString(R.string._Meet, topic);
            }
            mMeetInfo.startTime = meetInfo.startTime;
            mMeetInfo.endTime = meetInfo.endTime;
            mMeetInfo.recording = true;
        }

        Log.i("ScheduleMeetFragment", "setMeetName");
        if (titleEdit != null) {
            titleEdit.setText(mMeetInfo.roomId);
        }

        Log.i("ScheduleMeetFragment", "setMeetAgenda");
        if (agendaEdit != null) {
            agendaEdit.setText(mMeetInfo.topic);
        }

        // Both labels are drawn from mMeetInfo, which the time listeners also update.
        setMeetStartTimes(mMeetInfo.startTime.getTime());

        setMeetEndTimes(mMeetInfo.endTime.getTime());

        if (autoRecordSwitch != null) {
            autoRecordSwitch.setChecked(mMeetInfo.locked);
        }

        if (addToCalendarSwitch != null) {
            addToCalendarSwitch.setChecked(mMeetInfo.recording);
        }

        // With the recurring flag on, the rule stored in password is parsed back into
        // repeatEntity, replacing the never/never default from onCreate. Without a factory the
        // current entity is kept and only redrawn.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_recurring_meet)) {
            if (mMeetInfo != null) {
                IcalFactory mIcalFactory = ApplicationDelegate.getInstance().getIcalFactory();
                if (mIcalFactory != null) {
                    repeatEntity = mIcalFactory.getProvider().fromRRule(mMeetInfo.password);
                }
                updateRepeatText();
            }
        }
        // Stored last; the default title above used topic directly.
        meetTopic = topic;
	}

    /**
     * Only redraws the label, with abbreviated month, date and 12-hour time. It does nothing until
     * onViewCreated has bound the view, and it never touches mMeetInfo, so callers store the Date
     * themselves.
     */
    public final void setMeetStartTimes(long date) {
        Log.i("ScheduleMeetFragment", "setMeetStartTimes");
        if (startTimeText != null) {
            String dateStr = DateUtils.formatDateTime(getActivity(), date,
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            startTimeText.setText(dateStr);
        }
    }

    /**
     * Same as setMeetStartTimes, for the end label.
     */
    public final void setMeetEndTimes(long date) {
        Log.i("ScheduleMeetFragment", "setMeetEndTimes");
        if (endTimeText != null) {
            String dateStr = DateUtils.formatDateTime(getActivity(), date,
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            endTimeText.setText(dateStr);
        }
    }

    public final void updateRepeatText() {

        // Does nothing until both the label and a rule exist.
        if (repeatText == null || repeatEntity == null)
            return;

        String repeatDescription = "";
        // A never-repeating rule hides the end-repeat row. Any other rule shows it with Never or
        // the end date, formatted as in onActivityResult.
        if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_NEVER) {
            repeatDescription = getString(R.string.Never);
            if(endRepeatLayout != null) {
                endRepeatLayout.setVisibility(View.GONE);
            }
        } else {
            repeatDescription = BinderUtil.getRepeatMeetFrequencyDescription(repeatEntity);
            if(endRepeatLayout != null) {
                endRepeatLayout.setVisibility(View.VISIBLE);
            }
            if ((repeatEntity != null) && (endRepeatText != null)) {
                if (repeatEntity.getEndType() == RepeatEntity.END_TYPE_NEVER) {
                    endRepeatText.setText(getString(R.string.Never));
                } else {
                    endRepeatText.setText(DateUtils.formatDateTime(getContext(), repeatEntity.getEndDate().getTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
                }
            }
        }

        repeatText.setText(repeatDescription);
    }
    
    @Override
    public void onClose() {
    	// Hides the keyboard tied to the title field and tears down the adaptive UI that hosts
    	// this screen.
    	AndroidUtils.hideSoftKeyboard(getActivity(), titleEdit);
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    @Override
    public void onClickNegative(AlertDialogFragment fragment) {
        // Declining the permission rationale closes the screen; any other dialog gets only the
        // base handling.
        if ("permission_rationale_dialog".equals(fragment.getTag())) {
            onClose();
        }
        super.onClickNegative(fragment);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new MeetBarConfiguration();
    }

    @Override
    public void notifyAttendeeItemsAdded(List<ContactItem> inviteeItems) {
        // Null or empty lists are ignored, as is a call before attendeeHelper exists.
        if (inviteeItems != null && !inviteeItems.isEmpty() && attendeeHelper != null) {
            attendeeHelper.addMembers(inviteeItems);
        }
    }

    @Override
    public void notifyAttendeeItemsDeleted(List<ContactItem> deletedInviteeItems) {

    }

    @Override
    public void remove(ContactItem item) {

    }

    @Override
    public void clickOnInvite(View view) {
        Bundle args = BundleFactory.createBundle(7, "invite_type");
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(3), args);
    }

    @Override
    public void onScheduleSuccess() {
        // Only shows a toast; this method does not close the screen.
        UIDevice.showToastMessage(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Schedule_Meet_successfully));
    }

    @Override
    public void onScheduleFailed(int code, String message) {
        // Error codes that UserCapUtil recognizes as meet limitation codes get no toast here.
        if (!UserCapUtil.checkMeetLimitationErrorCode(code)) {
            UIDevice.showToastMessage(ApplicationDelegate.getContext(), message);
        }
    }

    @Override
    public void addToCalendar(UserBinder binder) {
        // A null binder is logged and ignored.
        if (binder == null) {
            Log.w("ScheduleMeetFragment", "addToCalendar(), <meet> cannot be null!");
            return;
        }
        // The binder is kept so onRequestPermissionsResult can call this method again with it once
        // the permissions are granted.
        this.binder = binder;
        // check <WRITE_CALENDAR> permission.
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                new String[]{ Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR}, 112)) {
            // A false result means the permission request is pending; the event is written on the
            // retry with request code 112.
            Log.i("ScheduleMeetFragment", "Request <WRITE_CALENDAR> permission");
            return;
        }
        // Reached when the permissions are held or no permission helper exists. The event takes
        // the binder's scheduled times, name, agenda and RRule, plus a join link built from the
        // binder id, and the screen closes afterwards.
        long meetStartTime = binder.getScheduledStartTime();
        long meetEndTime = binder.getScheduledEndTime();
        int none = HandlerConstants.NONE;
        String joinURL = "exampleapp://?action=meetlist&boardid=" + binder.getBinderId();

        CalendarUtils.updateEvent(ApplicationDelegate.getContext(), meetStartTime, meetEndTime, binder.getName(), binder.getAgenda(), joinURL, binder.getRRule());
        onClose();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Denied requests do nothing here. Only request code 112 is handled, by retrying
        // addToCalendar with the stored binder.
        if (checkPermissionsResult(permissions, grantResults)) {
            switch (requestCode) {
                case 112: {
                    addToCalendar(binder);
                    break;
                }
            }
        }
    }
}
