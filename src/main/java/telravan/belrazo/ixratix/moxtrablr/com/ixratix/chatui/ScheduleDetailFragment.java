package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.client.ChatClientDelegate;
import com.belrazo.sdk.common.model.MyProfile;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.sdk.meet.repo.MeetRepo;
import com.orhanobut.simplelistview.SimpleListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.MeetContactsAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.ScheduleMeetAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.InvitiesModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduleMeetModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MEPMeetUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.MeetInfo;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveScheduleMeetparticipantsRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleMeetInfo;

public class ScheduleDetailFragment extends BaseFragment implements View.OnClickListener {

    public static final int STATE_NONE = 0;
    public MeetRepo meetRepo;
    public int sessionType = 0;

    public TextView statusButton;
    public String status;

    public ScheduleMeetModel scheduleModel = null;
    public Meet meet = null;
    public SimpleListView listView;
    public MeetContactsAdapter contactsAdapter;

    public boolean editable = true;
    public EditText agendaInput, nameInput;
    public RelativeLayout startTimeLayout, endTimeLayout;
    public TextView  startTimeText, endTimeText;
    public ProgressDialog progressDialog;
    public EmployeeRepository employeeProvider;
    public ScheduleRepository sessionHelper;
    public boolean isHost = false;
    public AppCompatButton  modifyButton;
    public Toolbar toolbar;
    public LinearLayout statusLayout;

    public TextView inviteContactsLabel;
    public RelativeLayout inviteLayout;
    public MyProfile myProfile;
    public int pendingCount = 0;
    public InputMethodManager inputMethodManager = null;

    public boolean editing = false;

    public MEPApiInterface meetApi;
    public MEPApiInterface scheduleApi;
    public ScheduleCallResponse scheduleCallResponse;
    public ArrayList<String> selectedContacts;
    public ScheduleMeetInfo scheduleMeetInfo;
    public android.widget.LinearLayout acceptDeclineLayout;

    public ArrayList<String> unmatchedEmployeeIds;
    public ArrayList<MeetInfo.InviteesBean> declinedInvitees;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        meetApi = ApiClientFactory.createApi(MEPAppConfig.getContext(), "", "");
        scheduleApi = ApiClientFactory.createDefaultApi(MEPAppConfig.getContext());
        employeeProvider = new EmployeeRepository();
        sessionHelper = new ScheduleRepository();
        selectedContacts = new ArrayList<String>();

        scheduleModel = new ScheduleMeetModel();
        myProfile = ChatClient.getMyProfile();
        meet = ScheduleMeetAdapter.meet;
        scheduleModel = ScheduleMeetAdapter.scheduleMeet;
        status = scheduleModel.getStatus();
        scheduleModel.getInvitiesModels();
        scheduleModel.getParticipants();
        sessionType = sessionHelper.getCalendarId(scheduleModel.getSession_key());
        ChatClientDelegate clientDelegate = ChatClient.getClientDelegate();
        if (clientDelegate == null) {
            getActivity().finish();
            return;
        }


        if (meetRepo == null) {
            meetRepo = clientDelegate.createMeetRepo();
            meetRepo.setOnChangedListener(new MeetEndedListener(this));
        }


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_createschedulemeet, menu);
        MenuItem addItem = null;
        if (status.equalsIgnoreCase("SESSION_ENDED")) {
            addItem = menu.findItem(R.id.action_add);
            addItem.setVisible(false);
        } else if (status.equalsIgnoreCase("SESSION_SCHEDULED")) {
            addItem = menu.findItem(R.id.action_add);
            addItem.setVisible(isHost && editable);
        } else if (status.equalsIgnoreCase("SESSION_STARTED")) {
            addItem = menu.findItem(R.id.action_add);
            addItem.setVisible(isHost);
        }
        if (addItem != null) {
            addItem.setOnMenuItemClickListener(new MenuClickListener());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.createschedulemeet, container, false);
        progressDialog = createProgressDialog();
        acceptDeclineLayout = (android.widget.LinearLayout) view.findViewById(R.id.layout_accept_decline);
        ((TextView)view.findViewById(R.id.tv_accept)).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.tv_decline)).setOnClickListener(this);


        statusLayout = view.findViewById(R.id.statusLayout);
        nameInput = view.findViewById(R.id.input_name);


        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        statusButton = view.findViewById(R.id.statusButton);


        agendaInput = view.findViewById(R.id.input_agenda);
        startTimeLayout = view.findViewById(com.belrazo.binder.R.id.layout_start_time);
        startTimeLayout.setOnClickListener(new DatePickerClickListener2(this));
        startTimeText = view.findViewById(com.belrazo.binder.R.id.tv_start_time);
        endTimeLayout = view.findViewById(com.belrazo.binder.R.id.layout_end_time);
        endTimeLayout.setOnClickListener(new DateRangeClickListener(this));
        endTimeText = view.findViewById(com.belrazo.binder.R.id.tv_end_time);



        inviteContactsLabel = view.findViewById(R.id.inviteContactsNameLable);
        inviteLayout = view.findViewById(R.id.inviteRelativeLayout);
        inviteLayout.setOnClickListener(new AddContactClickListener(this));
        listView = view.findViewById(R.id.list);
        listView.setDividerView(R.layout.mep_divider);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
        AppCompatTextView title = (AppCompatTextView) toolbar.findViewById(R.id.tv_title);

        title.setText(R.string.Call_Info);
        AppCompatButton calcel_action = (AppCompatButton) toolbar.findViewById(R.id.btn_left);
        calcel_action.setVisibility(View.VISIBLE);
        calcel_action.setText(R.string.Close);
        calcel_action.setOnClickListener(this);

        modifyButton = (AppCompatButton) toolbar.findViewById(R.id.btn_right);
        modifyButton.setText(R.string.Modify);
        modifyButton.setOnClickListener(this);

        if (scheduleModel != null) {
            nameInput.setText(scheduleModel.getTopic());
            agendaInput.setText(scheduleModel.getAgenda());

            if (!scheduleModel.getStarts().equalsIgnoreCase("00-00-0000 00:00")) {
                startTimeText.setText(DateAndTime.convertToLocal(scheduleModel.getStarts()));
            } else {
                startTimeText.setText(DateAndTime.convertToLocal(scheduleModel.getScheduled_starts()));
            }

            if (!scheduleModel.getEnds().equalsIgnoreCase("00-00-0000 00:00")) {
                endTimeText.setText(DateAndTime.convertToLocal(scheduleModel.getEnds()));
            } else {
                endTimeText.setText(DateAndTime.convertToLocal(scheduleModel.getScheduled_ends()));
            }


            if (scheduleModel.getStatus().equalsIgnoreCase("SESSION_STARTED")) {
                endTimeText.setText("");
            }

        }

        agendaInput.setOnKeyListener(new TimeKeyListener(this));


        progressDialog.show();
        if (scheduleModel != null) {
            scheduleApi.getMeetInfoByMeetId(scheduleModel.getSession_key()).enqueue(new MeetInfoCallback(this, false));
        }

        if (statusButton != null) {
            statusButton.setVisibility(View.VISIBLE);
        }


        if (scheduleModel != null && scheduleModel.getInvitiesModels() != null) {
            for (InvitiesModel invitiesBean : scheduleModel.getInvitiesModels()) {
                if (invitiesBean.getUnique_id().equals(myProfile.getUniqueId()) && invitiesBean.getHost().equals("1")) {
                    isHost = true;
                    break;
                }
            }
        }

        updateStatusView();
        setEditMode(false);


        if (editable && PreferenceManager.getACLFUN24(MEPAppConfig.getContext())) {
            modifyButton.setVisibility(View.VISIBLE);
        } else {
            modifyButton.setVisibility(View.GONE);
        }

       TextView  call_topic_tv=(TextView)view.findViewById(R.id.call_topic_tv);
       TextView  call_time_tv=(TextView)view.findViewById(R.id.call_time_tv);
      TextView   call_participant_tv=(TextView)view.findViewById(R.id.call_participant_tv);
      String call_topic_tv_text=call_topic_tv.getText().toString();
      String  call_time_tv_text=call_time_tv.getText().toString();
     String   call_participant_tv_text=call_participant_tv.getText().toString();

        SpannableStringBuilder  call_topic_tv_ssb = ScheduleMeetFragment2.appendRequiredMark(call_topic_tv_text);
        if(call_topic_tv_ssb!=null){call_topic_tv.setText(call_topic_tv_ssb);}
        SpannableStringBuilder  call_time_tv_ssb = ScheduleMeetFragment2.appendRequiredMark(call_time_tv_text);
        if(call_time_tv_ssb!=null){call_time_tv.setText(call_time_tv_ssb);}
        SpannableStringBuilder  call_participant_tv_ssb = ScheduleMeetFragment2.appendRequiredMark(call_participant_tv_text);
        if(call_participant_tv_ssb!=null){call_participant_tv.setText(call_participant_tv_ssb);}

        return view;

    }

    public void setEditMode(boolean enable) {
        nameInput.setEnabled(enable);
        agendaInput.setEnabled(enable);
        startTimeLayout.setEnabled(enable);
        endTimeLayout.setEnabled(enable);
        inviteLayout.setEnabled(enable);
        if (enable) {
            modifyButton.setText(R.string.Delete);
            modifyButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.red));
            inviteContactsLabel.setText(R.string.BNS_SCRN_LBL3);

            statusButton.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
            statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.white));
            statusButton.setText(R.string.Save);
            statusButton.setOnClickListener(new RefreshClickListener(this));
            // Hide declined or removed invitees while editing
            if (contactsAdapter != null  && declinedInvitees != null && !declinedInvitees.isEmpty()) {
                ArrayList<ScheduledMeetContacts> filtered = new ArrayList<>();
                for (int i = 0; i < contactsAdapter.getCount(); i++) {
                    ScheduledMeetContacts participantsBean = (ScheduledMeetContacts) contactsAdapter.getItem(i);

                    boolean matched = false;

                    for (MeetInfo.InviteesBean invitiesBean : declinedInvitees) {
                        if (StringUtils.equals(participantsBean.unique_id, invitiesBean.getUnique_id())) {
                            matched = true;
                            break;

                        }

                    }
                    if (!matched) {
                        filtered.add(participantsBean);
                    }
                }
                if (!filtered.isEmpty()) {
                    contactsAdapter.clear();
                    contactsAdapter.addAll(filtered);
                }

            }


        }
        editing = enable;

    }

    public void loadContacts(MeetInfo meetInfo, boolean onlyAttendees) {

        boolean isScheduledCall = (scheduleModel.getScheduled_starts().equalsIgnoreCase("00-00-0000 00:00") && scheduleModel.getScheduled_ends().equalsIgnoreCase("00-00-0000 00:00"));

        ArrayList<ScheduledMeetContacts> scheduledMeetContactsArrayList = new ArrayList<>();



        if (meetInfo != null) {
            if (isScheduledCall) {
                List<MeetInfo.ParticipantsBean> participantList = meetInfo.getParticipants();
                List<MeetInfo.InviteesBean> inviteeList = meetInfo.getInvitees();
                if (inviteeList != null) {
                    for (MeetInfo.InviteesBean inviteesBean : inviteeList) {
                        if (inviteesBean == null) {
                            continue;
                        }
                        // Joined participants replace their invitee entry
                        Object contactSource = inviteesBean;

                        String uniqueId = inviteesBean.getUnique_id();
                        if (participantList != null) {
                            MeetInfo.ParticipantsBean participant = null;
                            for (MeetInfo.ParticipantsBean participantsBean : participantList) {
                                if (participantsBean == null) {
                                    continue;
                                }
                                if (StringUtils.equals(inviteesBean.getUnique_id(), participantsBean.getUnique_id())) {
                                    participant = participantsBean;
                                    break;
                                }
                            }
                            if (participant != null) {
                                uniqueId = participant.getUnique_id();
                                contactSource = participant;
                            }
                        }

                        EmployeeModel employeeModel = employeeProvider.loadEmployee(uniqueId);
                        scheduledMeetContactsArrayList.add(buildContact(contactSource, employeeModel, true));

                    }
                }
            } else {
                List<MeetInfo.InviteesBean> inviteeEntities = meetInfo.getInvitees();
                if (inviteeEntities != null) {
                    if (!onlyAttendees) {
                        if (selectedContacts != null) {
                            selectedContacts.clear();
                        } else {
                            selectedContacts = new ArrayList<>();
                        }


                    }


                    for (MeetInfo.InviteesBean inviteesBean : inviteeEntities) {
                        if (inviteesBean.isHost() && inviteesBean.getUnique_id().equals(myProfile.getUniqueId())) {
                            isHost = true;

                        }


                        if (!selectedContacts.contains(inviteesBean.getUnique_id()) && !"DENIED/REMOVED".equalsIgnoreCase(inviteesBean.getStatus())) {
                            selectedContacts.add(inviteesBean.getUnique_id());
                        }

                    }


                }


                //Populate Declined invitees
                List<MeetInfo.InviteesBean> filteredInvitees = new ArrayList<>();
                if (inviteeEntities == null) {
                    inviteeEntities = new ArrayList<>();
                }
                for (MeetInfo.InviteesBean inviteeEntity : inviteeEntities) {
                    if ("DENIED/REMOVED".equalsIgnoreCase(inviteeEntity.getStatus())) {

                        filteredInvitees.add(inviteeEntity);
                    }
                }

                if (filteredInvitees.size() > 1) {
                    Set<MeetInfo.InviteesBean> s = new TreeSet<>(new InviteeComparator());
                    s.addAll(filteredInvitees);
                    filteredInvitees = new ArrayList<>(s);
                }
                declinedInvitees = new ArrayList<>(filteredInvitees);


                for (MeetInfo.InviteesBean filteredInvitee : filteredInvitees) {
                    if (!selectedContacts.contains(filteredInvitee.getUnique_id())) {


                        if (!onlyAttendees) {

                            EmployeeModel employeeModel = employeeProvider.loadEmployee(filteredInvitee.getUnique_id());
                            scheduledMeetContactsArrayList.add(buildContact(filteredInvitee, employeeModel, false));
                        }

                    }

                }

                // Load added invitees into the contact list
                getActivity().getApplication();
                List<EmployeeModel> employeeModelArrayList = employeeProvider.loadEmployeesFor(selectedContacts);
                //Reset Unmatched List
                if (unmatchedEmployeeIds == null) {
                    unmatchedEmployeeIds = new ArrayList<String>();
                } else {
                    unmatchedEmployeeIds.clear();
                }


                mainLoop:
                for (EmployeeModel employeeModel : employeeModelArrayList) {
                    boolean matched = false;
                    for (MeetInfo.InviteesBean invitiesBean : inviteeEntities) {
                        if (invitiesBean.getUnique_id().equalsIgnoreCase(employeeModel.getUnique_id())) {
                            if (!"DENIED/REMOVED".equalsIgnoreCase(invitiesBean.getStatus())) {
                                scheduledMeetContactsArrayList.add(buildContact(invitiesBean, employeeModel, false));
                                matched = true;
                                continue mainLoop;

                            }

                        }
                    }
                    if (!matched) {
                        unmatchedEmployeeIds.add(employeeModel.getUnique_id());
                        scheduledMeetContactsArrayList.add(buildContact(null, employeeModel, false));
                    }

                }


            }


        }


        if (getActivity() != null) {

            ArrayList<ScheduledMeetContacts> temp = new ArrayList<ScheduledMeetContacts>();

            for (ScheduledMeetContacts oldList : scheduledMeetContactsArrayList) {
                if (!temp.contains(oldList))
                    temp.add(oldList);
            }

            if (PreferenceManager.getACLFUN24(getContext()) && editable && isHost && !meet.isInProgress()) {
                inviteLayout.setVisibility(View.VISIBLE);
            } else {
                inviteLayout.setVisibility(View.GONE);
            }

            contactsAdapter = new MeetContactsAdapter(temp, new ContactActionListener(this), getActivity());
            listView.setAdapter(contactsAdapter);

            if (inviteContactsLabel != null && !editing) {
                inviteContactsLabel.setText(String.format("%s(%d)", getString(R.string.BNS_SCRN_LBL4), temp.size()));
            }

            progressDialog.dismiss();
        }
    }

    public void showErrorDialog(String msg) {
        MaterialDialog builder = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        builder.cancelable(false);
        builder.message(null, msg, null);
        builder.positiveButton(R.string.LGN_DLOG_BTN1, null, dialog -> {
            dialog.dismiss();
            return Unit.INSTANCE;
        });
        builder.show();

    }


    public void loadMeetInfo() {
        new RemoveInviteesTask(this).execute(new Void[0]);
    }

    public void updateSchedule(String topic, String agenda, String scheduled_starts, String scheduled_ends, String session_key) {
        progressDialog.show();
        long startTime = 0;
        long endTime = 0;
        try {
            startTime = DateAndTime.getLongCalDate(scheduled_starts);
            endTime = DateAndTime.getLongCalDate(scheduled_ends);
            Date date = new Date(endTime);

            String scheduled_ends_until = DateAndTime.iso8601FormatForRRULR.format(date);
            String RRULE = "FREQ=DAILY;WKST=SU;BYDAY=" + DateAndTime.getDayOfWeekInRRule(startTime) + ";UNTIL=" + scheduled_ends_until;

            ScheduleCallRequest scheduleCallRequest = new ScheduleCallRequest();
            scheduleCallRequest.setName(topic);
            scheduleCallRequest.setAgenda(agenda);
            scheduleCallRequest.setStarts(DateAndTime.toServerFormat(startTime));

            scheduleCallRequest.setEnds(DateAndTime.toServerFormat(endTime));

            long finalStartTime = startTime;
            long finalEndTime = endTime;
            scheduleApi.updateScheduleCallById(session_key, scheduleCallRequest)
                    .enqueue(new ModifyScheduleCallCallback(this,topic,session_key,agenda, finalStartTime, finalEndTime,RRULE));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateStatusView() {
        if (status.equalsIgnoreCase("SESSION_ENDED")) {
            editable = false;
            modifyButton.setVisibility(View.GONE);
            statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL5));
            statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.gray_middle));
            statusButton.setEnabled(false);
            statusLayout.setEnabled(false);

            return;
        }

        if (status.equalsIgnoreCase("SESSION_SCHEDULED")) {
            if (MEPMeetUtil.canJoinMeet(meet)) {
                statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_BTN2));
                statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
                statusButton.setOnClickListener(new JoinMeetClickListener(this));
                editable = false;

            } else if (MEPMeetUtil.canStartMeet(meet)) {
                statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_BTN3));
                statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));

                statusButton.setOnClickListener(new StartMeetClickListener2(this));


            } else if (MEPMeetUtil.canAcceptMeet(meet)) {
                acceptDeclineLayout.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);
                editable = false;
            } else {
                if (MEPMeetUtil.isFutureMeet(meet)) {
                    if (!isHost) {
                        editable = false;
                    }
                    statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.gray_middle));
                    statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL10));
                } else {
                    editable = false;
                    statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.gray_middle));
                    statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL9));

                }
            }
        } else {
            editable = false;
            statusButton.setText(MEPAppConfig.getContext().getResources().getString(R.string.CAL_ITEM_LBL6));
            statusButton.setTextColor(MEPAppConfig.getContext().getResources().getColor(R.color.mep_colorPrimary));
            nameInput.requestFocus();
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MepNavigator.REQUESTR_SELECT_CONTACT
                && resultCode == Activity.RESULT_OK) {
            selectedContacts = data.getStringArrayListExtra("selectedContacts");

            progressDialog.show();
            if (scheduleModel != null) {
                scheduleApi.getMeetInfoByMeetId(scheduleModel.getSession_key()).enqueue(new MeetInfoCallback(this, true));
            }


        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0); //force to hide the soft keyboard
            getActivity().finish();
        } else if (id == R.id.btn_right) {
            if (editing) {
                MXProgressHUD.show(getContext());
                meetRepo.deleteMeet(meet, new DeleteMeetingCallback(this));
            } else {
                setEditMode(true);


            }
        } else if (id == R.id.tv_accept) {

            String meetSessionKey = scheduleModel != null ? scheduleModel.getSession_key() : null;

            if (!TextUtils.isEmpty(meetSessionKey)) {
                if (progressDialog != null) {
                    progressDialog.show();

                }

                if (meetRepo != null) {
                    meetRepo.acceptMeet(meetSessionKey, new MeetAcceptCallback(this, meetSessionKey));
                }
            }
        } else if (id == R.id.tv_decline) {
            String meetSessionKey = scheduleModel != null ? scheduleModel.getSession_key() : null;
            if (!TextUtils.isEmpty(meetSessionKey)) {
                if (progressDialog != null) {
                    progressDialog.show();
                }
                if (meetRepo != null) {
                    meetRepo.declineMeet(meetSessionKey, new FinishOnCompleteCallback(this, meetSessionKey));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (meetRepo != null) {
            meetRepo.cleanup();
            meetRepo = null;
        }
    }


    public static ScheduledMeetContacts buildContact(Object inviteeEntity, EmployeeModel employeeModel, boolean accepted) {
        boolean host = false;
        String status = null;

        if (inviteeEntity instanceof MeetInfo.InviteesBean) {
            MeetInfo.InviteesBean inviteesBean = ((MeetInfo.InviteesBean) inviteeEntity);
            host = inviteesBean.isHost();
            if (accepted) {
                status = "NOT JOINED";
            } else {
                status = inviteesBean.getStatus();
            }

        } else if (inviteeEntity instanceof MeetInfo.ParticipantsBean) {
            host = ((MeetInfo.ParticipantsBean) inviteeEntity).isHost();
            if (accepted) {
                status = "JOINED";
            } else {
                status = ((MeetInfo.ParticipantsBean) inviteeEntity).getStatus();
            }
        }

        ScheduledMeetContacts scheduledMeetContacts = new ScheduledMeetContacts();
        scheduledMeetContacts.setAvail_status_display_name(employeeModel.getAvail_status_display_name());
        scheduledMeetContacts.setFirst_name(employeeModel.getFirst_name());
        scheduledMeetContacts.setLast_name(employeeModel.getLast_name());
        scheduledMeetContacts.setRole_display_name(employeeModel.getRole_display_name());
        scheduledMeetContacts.setRole_name(employeeModel.getRole_name());
        scheduledMeetContacts.setUnique_id(employeeModel.getUnique_id());
        scheduledMeetContacts.setProfile_url(employeeModel.getProfile_url());

        if (host && !accepted) {
            scheduledMeetContacts.setStatus_invite("HOST");
        } else {

            scheduledMeetContacts.setStatus_invite(status != null ? status : "INVITED");

        }
        return scheduledMeetContacts;
    }

    public void removeParticipant(ScheduledMeetContacts participant, String sessionKey, String participantID) {
        try {
            RemoveScheduleMeetparticipantsRequest removeParticipants = new RemoveScheduleMeetparticipantsRequest();
            removeParticipants.setSession_key(sessionKey);
            removeParticipants.setUnique_id(participantID);
            scheduleApi.removeScheduleCallParticipants(removeParticipants)
                    .enqueue(new ParticipantRemoveCallback(this,sessionKey,participantID,participant));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
