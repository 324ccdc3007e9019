/*
 * Form for scheduling a meet. onCreate sets up the API clients, repositories and the user's
 * profile, takes any preset invitees from the arguments and requests any calendar permissions not
 * yet granted. onCreateView builds the form with default times and starts ContactLoadTask to fill
 * the invitee list. The Create button (onClick) checks connectivity, the name, the start time, the
 * time order and the maximum duration; scheduleMeet then checks the invitees, builds a
 * ScheduleCallRequest and enqueues it with ScheduleCallCallback. A contact picker result replaces
 * addedContacts and reloads the list. The fragment is its own click listener and the name field's
 * text watcher, which only toggles the clear icon.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.ui.util.PermissionHelper;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.common.model.MyProfile;
import com.orhanobut.simplelistview.SimpleListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.EmployeeRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ScheduleRepository;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.EmployeeListAdapter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.MepNavigator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.NetworkUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.ScheduleCallRequest;

public class ScheduleMeetFragment2 extends BaseFragment implements View.OnClickListener, TextWatcher {
    /**
     * Both are checked together in onCreate, and only the ones not yet granted are requested, with
     * request code 100.
     */
    public static final String[] CALENDAR_PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public MEPApiInterface loginApi;
    public InputMethodManager inputMethodManager;
    /**
     * Holds the agenda text sent with the request; its window token is used to hide the keyboard.
     */
    public EditText agendaInput;
    /**
     * Holds the invitees shown in contactList. While it is null, the Create button schedules
     * nothing.
     */
    public EmployeeListAdapter contactAdapter;
    public int counter = 0;
    public ProgressDialog progressDialog;
    public ScheduleRepository contactHelper;
    public SimpleListView contactList;
    public EmployeeRepository scheduleHelper;
    /**
     * These show the start and end as display strings, which onClick and scheduleMeet parse back
     * into times.
     */
    public TextView startTimeText, endTimeText;
    public MyProfile myProfile;
    public EditText meetNameInput;
    /**
     * This client's scheduleCall request creates the meet on the server.
     */
    public MEPApiInterface scheduleApi;
    /**
     * Holds the selected contacts: first the "addedContacts" argument or an empty list, later
     * replaced by the picker's "selectedContacts" extra.
     */
    public List addedContacts;
    public ImageView clearButton;
    public Toolbar toolbar;

    // Appends a red " *" to mark a label as required
    public static SpannableStringBuilder appendRequiredMark(String label) {
        // An empty label yields null, and callers then keep the label as it is.
        if (StringUtils.isEmpty(label)) {
            return null;
        }
        String marked = label + " *";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(marked);
        // The span covers only the two appended characters; for "Topic" (length 5) it runs from 5
        // to 7.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), label.length(), label.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Checks the invitees, then sends the schedule request. The times are the displayed strings
     * parsed with DateAndTime.getLongCalDate. The request sets join_before_minutes to 30, uses the
     * user as host and carries a Customer_Meet tag set from isCustomerMeet. The recurrence rule
     * goes to ScheduleCallCallback, not into the request. Any exception while building the request
     * dismisses the progress dialog.
     */
    public final void scheduleMeet(String meetName, String agenda, String startTime, String endTime, boolean isCustomerMeet) {
        if (this.contactAdapter != null) {
            int i = 0;
            // With no invitees, it shows an alert and stops before the progress dialog appears.
            if (this.contactAdapter.getCount() < 1) {
                MaterialDialog alertDialogBuilder = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                alertDialogBuilder.cancelable(false);
                alertDialogBuilder.message(null, getString(R.string.select_at_least_one_contact), null);
                // OK only dismisses the alert, so the user stays on the form.
                alertDialogBuilder.positiveButton(R.string.LGN_DLOG_BTN1, null, ScheduleMeetFragment2::dismissSelectContactAlert);
                alertDialogBuilder.show();
                return;
            }
            // With this ACL flag on, at least one invitee must be a customer
            if (PreferenceManager.getACLFUN63(getContext())) {
                // Scans the items in order and stops at the first whose role name equals
                // "Customer", ignoring case; reaching the end without one shows an alert and
                // returns. For the roles [Employee, customer], the scan stops at index 1.
                while (true) {
                    if (i >= this.contactAdapter.getCount()) {
                        MaterialDialog alertDialogBuilder2 = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
                        alertDialogBuilder2.cancelable(false);
                        alertDialogBuilder2.message(null, getString(R.string.select_at_least_one_customer), null);
                        alertDialogBuilder2.positiveButton(R.string.LGN_DLOG_BTN1, null, ScheduleMeetFragment2::dismissSelectCustomerAlert);
                        alertDialogBuilder2.show();
                        return;
                    } else if ("Customer".equalsIgnoreCase(((EmployeeModel) this.contactAdapter.getItem(i)).getRole_name())) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
        // The dialog is shown only after the invitee checks pass; the catch below hides it again
        // if building the request fails.
        this.progressDialog.show();
        try {
            long longCalDate = DateAndTime.getLongCalDate(startTime);
            long longCalDate2 = DateAndTime.getLongCalDate(endTime);
            // Only the end instant feeds UNTIL; the start instant picks the BYDAY weekday.
            Date date = new Date(longCalDate2);
            // Daily recurrence on the start weekday, until the end date
            String recurrenceRule = "FREQ=DAILY;WKST=SU;BYDAY=" + DateAndTime.getDayOfWeekInRRule(longCalDate) + ";UNTIL=" + DateAndTime.iso8601FormatForRRULR.format(date);
            ScheduleCallRequest.HostBean hostBean = new ScheduleCallRequest.HostBean();
            hostBean.setUnique_id(this.myProfile.getUniqueId());
            ArrayList<ScheduleCallRequest.TagsBean> tags = new ArrayList<>();
            ScheduleCallRequest.TagsBean tagsBean = new ScheduleCallRequest.TagsBean();
            tagsBean.setName("Customer_Meet");
            tagsBean.setValue(isCustomerMeet);
            tags.add(tagsBean);
            ScheduleCallRequest scheduleCallRequest = new ScheduleCallRequest();
            scheduleCallRequest.setName(meetName);
            scheduleCallRequest.setAgenda(agenda);
            scheduleCallRequest.setJoin_before_minutes(30);
            // Starts and ends are formatted for the server from the same parsed milliseconds used
            // for the rule.
            scheduleCallRequest.setStarts(DateAndTime.toServerFormat(longCalDate));
            scheduleCallRequest.setEnds(DateAndTime.toServerFormat(longCalDate2));
            scheduleCallRequest.setHost(hostBean);
            scheduleCallRequest.setTags(tags);
            // The callback gets the name, agenda, both instants and the rule along with the
            // fragment.
            this.scheduleApi.scheduleCall(scheduleCallRequest).enqueue(new ScheduleCallCallback(this, meetName, agenda, longCalDate, longCalDate2, recurrenceRule));
        } catch (Exception e) {
            this.progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    /**
     * This and the next two methods are positive-button handlers for the alerts. Each only
     * dismisses its dialog and returns Unit to fit the Kotlin callback type.
     */
    public static Unit dismissAlert(MaterialDialog alertDialogBuilder) {
        alertDialogBuilder.dismiss();
        return Unit.INSTANCE;
    }

    public static Unit dismissSelectContactAlert(MaterialDialog alertDialogBuilder) {
        alertDialogBuilder.dismiss();
        return Unit.INSTANCE;
    }

    public static Unit dismissSelectCustomerAlert(MaterialDialog alertDialogBuilder) {
        alertDialogBuilder.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Shows the message in an alert that cannot be cancelled, so only its positive button closes
     * it.
     */
    public final void showErrorDialog(String message) {
        MaterialDialog alertDialogBuilder = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        alertDialogBuilder.cancelable(false);
        alertDialogBuilder.message(null, message, null);
        alertDialogBuilder.positiveButton(R.string.LGN_DLOG_BTN1, null, ScheduleMeetFragment2::dismissAlert);
        alertDialogBuilder.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a RESULT_OK reply to REQUESTR_SELECT_CONTACT replaces the invitee list and reloads
        // contacts.
        if (requestCode == MepNavigator.REQUESTR_SELECT_CONTACT && resultCode == Activity.RESULT_OK) {
            // getStringArrayListExtra gives null when the extra is absent, so addedContacts can
            // become null here.
            this.addedContacts = intent.getStringArrayListExtra("selectedContacts");
            new ContactLoadTask(this).execute(new Void[]{null, null, null});
        }
    }

    @Override
    public final void onClick(View view) {
        // Routes the toolbar's Cancel (btn_left) and Create (btn_right) buttons and the clear
        // icon; other IDs are ignored.
        int id = view.getId();
        if (id == R.id.btn_left) {
            if (this.agendaInput != null) {
                this.inputMethodManager.hideSoftInputFromWindow(this.agendaInput.getWindowToken(), 0);
            }
            FragmentManager fragmentManager = getFragmentManager();
            // Pops this form when other entries sit below it on the back stack; as the only entry,
            // finishing the activity is the way back.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                fragmentManager.popBackStack();
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.btn_right) {
            try {
                // A connectivity status of 0 or less counts as offline and stops before any field
                // is read.
                if (NetworkUtil.getConnectivityStatus(getActivity().getApplicationContext()) <= 0) {
                    showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.GEN_MESG_CNT3));
                    return;
                }
                String meetName = this.meetNameInput.getText().toString();
                String startTime = this.startTimeText.getText().toString();
                String endTime = this.endTimeText.getText().toString();
                // Only emptiness is checked, so a name made of spaces passes.
                if (meetName.isEmpty()) {
                    showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG4));
                    return;
                }
                // Parse errors here fall into the outer catch, which only prints them.
                Date scheduleDateValue = DateAndTime.getScheduleDateValue(startTime);
                Date scheduleDateValue2 = DateAndTime.getScheduleDateValue(endTime);
                if (this.agendaInput != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.agendaInput.getWindowToken(), 0);
                }
                // The checks run in this order, and the first failure shows its message: start in
                // the past, end before start, duration over the limit. Equal start and end pass
                // the order check.
                if (scheduleDateValue.getTime() < System.currentTimeMillis()) {
                    showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG3));
                } else if (scheduleDateValue2.before(scheduleDateValue)) {
                    showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.BSC_DLOG_MSG1));
                } else {
                    // Maximum meet duration in milliseconds, 4 hours by default
                    long maxDuration;
                    if (MEPAppConfig.getConfigDataBean() != null && MEPAppConfig.getConfigDataBean().getMax_shcedule_meet_mins() != null) {
                        try {
                            // The config gives minutes; "90" makes the limit 90 × 60000 =
                            // 5,400,000 ms. A non-numeric value falls back to the 4-hour default.
                            maxDuration = Integer.parseInt(MEPAppConfig.getConfigDataBean().getMax_shcedule_meet_mins()) * 60000;
                        } catch (NumberFormatException unused) {
                            maxDuration = 14400000L;
                        }
                    } else {
                        maxDuration = 14400000L;
                    }
                    // Example: 10:15 to 15:15 is 18,000,000 ms, over the default 14,400,000, so
                    // the message shows 14,400,000 / 3,600,000 = "4.0" hours.
                    if (scheduleDateValue2.getTime() - scheduleDateValue.getTime() > maxDuration) {
                        showErrorDialog(MEPAppConfig.getContext().getResources().getString(R.string.max_call_duration_can_be_only_x_hours, String.format("%.1f", Double.valueOf(maxDuration / 3.6E06))));
                    } else if (this.contactAdapter != null) {
                        // The customer flag comes from the "isCustomerBinder" argument and is
                        // false when there are no arguments.
                        scheduleMeet(meetName, this.agendaInput.getText().toString(), startTime, endTime, getArguments() != null && getArguments().getBoolean("isCustomerBinder"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.clear_button_iv) {
            EditText editText = this.meetNameInput;
            if (editText != null) {
                // Clearing the text fires onTextChanged, which hides the clear icon.
                editText.setText("");
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set here because onCreateView uses it to force the keyboard open.
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.loginApi = ApiClientFactory.createWithParams(MEPAppConfig.getContext(), "", "");
        this.scheduleApi = ApiClientFactory.create(MEPAppConfig.getContext());
        this.contactHelper = new ScheduleRepository();
        this.scheduleHelper = new EmployeeRepository();
        // This profile's unique ID becomes the meet host in scheduleMeet.
        this.myProfile = ChatClient.getMyProfile();
        if (getArguments() != null) {
            getArguments().getBoolean("status");
            this.addedContacts = (List) getArguments().getSerializable("addedContacts");
        }
        // Without arguments or the key, the invitee list starts empty.
        if (this.addedContacts == null) {
            this.addedContacts = new ArrayList();
        }
        ArrayList missingPermissions = new ArrayList();
        String[] permissions = CALENDAR_PERMISSIONS;
        // Only permissions not yet granted are collected; if all are granted, no request is made.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), (String[]) missingPermissions.toArray(new String[0]), 100);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.createschedulemeet, viewGroup, false);
        // Created here, so scheduleMeet depends on onCreateView having run before Create is
        // tapped.
        this.progressDialog = createProgressDialog();
        ((LinearLayout) view.findViewById(R.id.statusLayout)).setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.schedule_meet_form);
        this.meetNameInput = (EditText) view.findViewById(R.id.input_name);
        // Focus plus the forced keyboard put the cursor in the name field on entry.
        this.meetNameInput.requestFocus();
        // This fragment's onTextChanged keeps the clear icon in step with the name field.
        this.meetNameInput.addTextChangedListener(this);
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        this.agendaInput = (EditText) view.findViewById(R.id.input_agenda);
        ((RelativeLayout) view.findViewById(com.belrazo.binder.R.id.layout_start_time)).setOnClickListener(new DatePickerClickListener(this));
        // The start and end rows open pickers through DatePickerClickListener and
        // DatePickerClickListener3; the text in these views is what onClick later parses.
        this.startTimeText = (TextView) view.findViewById(com.belrazo.binder.R.id.tv_start_time);
        ((RelativeLayout) view.findViewById(com.belrazo.binder.R.id.layout_end_time)).setOnClickListener(new DatePickerClickListener3(this));
        this.endTimeText = (TextView) view.findViewById(com.belrazo.binder.R.id.tv_end_time);
        ((RelativeLayout) view.findViewById(R.id.inviteRelativeLayout)).setOnClickListener(new ContactPickerClickListener(this));
        this.contactList = (SimpleListView) view.findViewById(R.id.list);
        this.contactList.setDividerView(R.layout.mep_divider);
        this.toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        this.toolbar.setBackgroundColor(ConfigUtils.getHeaderBgColor(getContext()));
        ((AppCompatTextView) this.toolbar.findViewById(R.id.tv_title)).setText(R.string.USC_TITL_LBL);
        // Both toolbar buttons route to this fragment's onClick, which tells them apart by ID.
        AppCompatButton cancelButton = (AppCompatButton) this.toolbar.findViewById(R.id.btn_left);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(R.string.Cancel);
        cancelButton.setOnClickListener(this);
        AppCompatButton createButton = (AppCompatButton) this.toolbar.findViewById(R.id.btn_right);
        createButton.setVisibility(View.VISIBLE);
        createButton.setText(R.string.Create);
        createButton.setOnClickListener(this);
        this.clearButton = (ImageView) view.findViewById(R.id.clear_button_iv);
        this.clearButton.setOnClickListener(this);
        this.meetNameInput.setText("");
        // Default start is 15 minutes from now, and the end is 60 minutes after that. The adds
        // accumulate. At 10:00 this gives 10:15 to 11:15, which passes the future-start and duration
        // checks.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MINUTE, 15);
        this.startTimeText.setText(DateAndTime.getScheduleDateTimeFormat(instance.getTimeInMillis()));
        instance.add(Calendar.MINUTE, 60);
        this.endTimeText.setText(DateAndTime.getScheduleDateTimeFormat(instance.getTimeInMillis()));
        this.agendaInput.setOnKeyListener(new AgendaKeyListener(this));
        // Starts the contact load when the view is created; a picker result runs the same task
        // again.
        new ContactLoadTask(this).execute(new Void[]{null, null, null});
        TextView topicLabel = (TextView) view.findViewById(R.id.call_topic_tv);
        TextView timeLabel = (TextView) view.findViewById(R.id.call_time_tv);
        TextView participantLabel = (TextView) view.findViewById(R.id.call_participant_tv);
        // Each label gets the red mark only if it has text; an empty label stays unchanged.
        SpannableStringBuilder topicMarked = appendRequiredMark(topicLabel.getText().toString());
        if (topicMarked != null) {
            topicLabel.setText(topicMarked);
        }
        SpannableStringBuilder timeMarked = appendRequiredMark(timeLabel.getText().toString());
        if (timeMarked != null) {
            timeLabel.setText(timeMarked);
        }
        SpannableStringBuilder participantMarked = appendRequiredMark(participantLabel.getText().toString());
        if (participantMarked != null) {
            participantLabel.setText(participantMarked);
        }
        return view;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper is the host activity's (BaseActivity creates it).
        PermissionHelper permissionHelper = ((BaseActivity) getActivity()).permissionHelper;
        if (permissionHelper != null) {
            // Forwards the permissions and results to the activity's helper under request code 0,
            // whatever code arrived.
            permissionHelper.onRequestPermissionsResult(0, permissions, grantResults);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ImageView imageView = this.clearButton;
        if (imageView != null) {
            // The clear icon is visible only while the name field has text.
            imageView.setVisibility((charSequence == null || TextUtils.isEmpty(charSequence)) ? View.GONE : View.VISIBLE);
        }
    }
}
