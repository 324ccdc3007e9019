/*
 * Screen for setting or deleting an out-of-office status, which is a remark plus start and end
 * dates. onCreateView builds the toolbar and fields and fills the dates from the "from_date" and
 * "to_date" arguments. When a "msg" argument is present, it shows the existing status read-only
 * with a delete action. refreshState and validateRemarks keep the save button, date alert, error
 * text and remaining-character counter in step with the inputs. onClick either closes the
 * activity, opens a date picker, or sends a save or delete request whose reply goes to a callback
 * object holding this fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.belrazo.binder.ui.util.UIDevice;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ScheduleMeetFragment2;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.LocalDatabaseWriter;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.UserDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.OooRequest;

import retrofit2.Call;

public class OutOfOfficeFragment extends BaseFragment implements View.OnClickListener {

    public Toolbar toolbar;
    /**
     * alertText warns that the start day is after the end day, and errorMsg reports invalid
     * characters. refreshState and validateRemarks switch both on and off.
     */
    public AppCompatTextView errorMsg, alertText;
    /**
     * The left text closes the screen and the right one sends the save request. The right one is
     * disabled whenever validation fails or an existing status is shown.
     */
    public AppCompatTextView titleText, cancelButton, saveButton;

    /**
     * Created once in onCreateView and shown before each save or delete request. This class only
     * shows it and never dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Rebuilt from ApiClientFactory on every save or delete click instead of once at creation.
     */
    public MEPApiInterface apiInterface;

    public EditText statusEdit;
    public TextView startTime, endTime;
    /**
     * statusCounter shows a label followed by how many of 350 characters remain. deleteButton
     * stays hidden unless an existing message was passed in.
     */
    public TextView statusCounter, deleteButton;
    /**
     * Tapping either layout opens a date picker. Both are made non-clickable when an existing
     * status is shown.
     */
    public RelativeLayout startTimeLayout, endTimeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates custom_remark; every findViewById below relies on that layout and its toolbar
        // holding these ids.
        View mView = inflater.inflate(R.layout.custom_remark, container, false);
        progressDialog = createProgressDialog();

        toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ConfigUtils.getHeaderBgColor(getContext()));
        View lineView = toolbar.findViewById(R.id.bg_line);
        lineView.setVisibility(View.GONE);

        // The left and right toolbar texts both use this fragment as click listener, and onClick
        // tells them apart by the ids text_left and text_right.
        cancelButton = toolbar.findViewById(R.id.text_left);
        cancelButton.setText(getResources().getString(R.string.Cancel));
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);

        titleText = toolbar.findViewById(R.id.tv_title);
        titleText.setTextColor(Color.BLACK);
        titleText.setText(getResources().getString(R.string.ASU_SERV_LBL4));

        saveButton = toolbar.findViewById(R.id.text_right);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(getResources().getString(R.string.Save));
        saveButton.setOnClickListener(this);

        statusEdit = mView.findViewById(R.id.status_msg);

        startTimeLayout = mView.findViewById(R.id.layout_start_time);
        startTimeLayout.setOnClickListener(this);

        endTimeLayout = mView.findViewById(R.id.layout_end_time);
        endTimeLayout.setOnClickListener(this);

        startTime = mView.findViewById(R.id.tv_start_time);
        endTime = mView.findViewById(R.id.tv_end_time);

        statusCounter = mView.findViewById(R.id.txt_status);
        deleteButton = mView.findViewById(R.id.tv_delete_ooo);
        deleteButton.setOnClickListener(this);

        alertText = mView.findViewById(R.id.txt_alert);

        errorMsg = mView.findViewById(R.id.error_msg);

        // msg stays empty when there are no arguments, so the editable new-status form is used.
        String msg = "";
        if (getArguments() != null) {
            msg = getArguments().getString("msg", "");

            String start = getArguments().getString("from_date", "");

            String end = getArguments().getString("to_date", "");

            String sTimeStr = "";
            // A missing or "0" start value falls back to today's date. Otherwise the stored time
            // string is converted by DateAndTime before display.
            if (!TextUtils.isEmpty(start) && !start.equalsIgnoreCase("0"))
                sTimeStr = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getDateByTime(start));
            else
                sTimeStr = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getTodayTime());

            startTime.setText(sTimeStr);

            String eTimeStr = "";
            // Same fallback for the end value, so with no stored range both fields show the same
            // day and no date alert appears.
            if (!TextUtils.isEmpty(end) && !end.equalsIgnoreCase("0"))
                eTimeStr = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getDateByTime(end));
            else
                eTimeStr = DateAndTime.toCalendarLocalDateTimeString(DateAndTime.getTodayTime());

            endTime.setText(eTimeStr);

            // Runs only when arguments exist and only after both date texts are set, because it
            // parses them to decide the alert and save state.
            refreshState();
        }

        // Without a message the counter starts at the full 350. With one, the status is read-only:
        // the dates, save and editing are locked, the counter shows 350 minus its length (a
        // 20-character message gives 330), and the delete action appears.
        if (TextUtils.isEmpty(msg)) {
            statusCounter.setText(getResources().getString(R.string.status_message) + "(350)");
        } else {
            startTimeLayout.setClickable(false);
            endTimeLayout.setClickable(false);
            saveButton.setEnabled(false);

            String remarks = msg;
            statusEdit.setText(remarks);
            int remaining_status = 350 - remarks.length();
            statusCounter.setText(getResources().getString(R.string.status_message) + "(" + remaining_status + ")");

            statusEdit.setEnabled(false);
            statusEdit.setFocusable(false);
            deleteButton.setVisibility(View.VISIBLE);
        }

        // Adds a required mark to the counter text when appendRequiredMark returns non-null.
        // validateRemarks later writes plain text into the counter again.
        SpannableStringBuilder spsb = ScheduleMeetFragment2.appendRequiredMark(statusCounter.getText().toString());
        if (spsb != null) {
            statusCounter.setText(spsb);
        }

        // The watcher is attached last, so the setText calls above do not reach it.
        statusEdit.addTextChangedListener(new BinderNameWatcher(this));
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in options-menu creation so onCreateOptionsMenu runs.
        setHasOptionsMenu(true);
        UserDao mUserDao = new UserDao();
        LocalDatabaseWriter localDatabaseWriter = new LocalDatabaseWriter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items added elsewhere before inflating menu_custom_status, so only this
        // fragment's menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_custom_status, menu);
        MenuItem menuItem = menu.findItem(R.id.action_add);
        // The action_add item's click goes to a SaveBinderNameListener holding this fragment. Any
        // exception while wiring it, such as a null item, is only printed.
        try {
            menuItem.setOnMenuItemClickListener(new SaveBinderNameListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final int NO_CODE = 0;

    /**
     * Recomputes the date alert and then the remark validation from the current texts. Both dates
     * are parsed as "dd/MM/yyyy", so only the day counts: a start one day after the end shows the
     * alert, and the same day hides it.
     */
    public final void refreshState() {
        // The null checks let this run before onCreateView has bound the views.
        if (alertText != null) {
            String sStartTime, sEndTime;
            sStartTime = "";
            sEndTime = "";
            if (startTime != null)
                sStartTime = startTime.getText().toString();
            if (endTime != null)
                sEndTime = endTime.getText().toString();

            Date dStart, dEnd;
            dStart = DateAndTime.getDateWithPattern(sStartTime, "dd/MM/yyyy");
            dEnd = DateAndTime.getDateWithPattern(sEndTime, "dd/MM/yyyy");
            if (dStart.after(dEnd)) {
                alertText.setVisibility(View.VISIBLE);
            } else {
                alertText.setVisibility(View.GONE);
            }
        }
        if (statusEdit != null) {
            validateRemarks(statusEdit.getText().toString());
        }
    }

    /**
     * Sets the save button, error text and counter for the given remark. Blank or all-whitespace
     * text disables save, hides the error and resets the counter to 350. Otherwise any listed
     * symbol disables save and shows the error. Without one, save is enabled only when the start
     * day is not after the end day.
     */
    public final void validateRemarks(final String remarks) {
        if (TextUtils.isEmpty(remarks.trim())) {
            saveButton.setEnabled(false);
            errorMsg.setVisibility(View.GONE);
            statusCounter.setText(getResources().getString(R.string.CPS_SCRN_LBL) + "(350)");
        } else {
            String text = remarks.toString();
            // notAllowedSymbol is only inserted into the error message; the Pattern below is what
            // actually gets matched.
            String notAllowedSymbol = "#$%^=[]{};:<>\\/?+";
            Pattern pattern = Pattern.compile("[#$%^=\\[\\]{};:<>\\\\/?++]");

            // find() matches anywhere, so a single symbol, as in "a#b", is enough to reject the
            // text.
            if (pattern.matcher(text).find()) {
                saveButton.setEnabled(false);
                errorMsg.setVisibility(View.VISIBLE);
                errorMsg.setText(String.format(getResources().getString(R.string.Invalid_characters_are_entered_Please_enter_valid_characters), notAllowedSymbol));
            } else {
                String sStartTime, sEndTime;
                sStartTime = "";
                sEndTime = "";
                if (startTime != null)
                    sStartTime = startTime.getText().toString();
                if (endTime != null)
                    sEndTime = endTime.getText().toString();

                Date dStart, dEnd;
                dStart = DateAndTime.getDateWithPattern(sStartTime, "dd/MM/yyyy");
                dEnd = DateAndTime.getDateWithPattern(sEndTime, "dd/MM/yyyy");
                // Same day-level check as refreshState: a start after the end keeps save disabled
                // even when the remark itself is valid.
                boolean isDateWrong = dStart.after(dEnd);

                saveButton.setEnabled(!isDateWrong);
                errorMsg.setVisibility(View.GONE);
            }

            // Counts the untrimmed text, spaces included, so a 10-character remark leaves 340.
            int remaining_status = 350 - text.length();
            statusCounter.setText(getResources().getString(R.string.CPS_SCRN_LBL) + "(" + remaining_status + ")");
        }
    }

    @Override
    public void onClick(View view) {

        // text_left finishes the whole host activity, not only this fragment.
        if (view.getId() == R.id.text_left) {
            getActivity().finish();
        } else if (view.getId() == R.id.text_right) {
            // Save hides the keyboard, shows progress and posts the remark with both dates
            // converted by getLongTimeString. OutOfOfficeStatusCallback handles the reply.
            UIDevice.hideSoftKeyboard(getActivity(), statusEdit);
            String remarks = statusEdit.getText().toString();

            progressDialog.show();
            apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
            OooRequest request = new OooRequest();
            request.setFrom_date(DateAndTime.getLongTimeString(startTime.getText().toString()));
            request.setTo_date(DateAndTime.getLongTimeString(endTime.getText().toString()));

            // today_date is midnight of the current day in the device time zone, sent as epoch
            // milliseconds in a string.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            request.setToday_date(String.valueOf(today.getTimeInMillis()));

            request.setRemarks(remarks);

            Call updateAvailableStatusRequestCall = apiInterface.saveOutofoffice(request);
            updateAvailableStatusRequestCall.enqueue(new OutOfOfficeStatusCallback(this));
        } else if (view.getId() == R.id.layout_start_time) {
            // Both pickers open on today and use today as the minimum date, so past days cannot be
            // picked. The chosen date goes to StartDateSetListener or EndDateSetListener, each
            // holding this fragment.
            Calendar mCurrentDate = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(new StartDateSetListener(this),
                    mCurrentDate.get(Calendar.YEAR),
                    mCurrentDate.get(Calendar.MONTH),
                    mCurrentDate.get(Calendar.DAY_OF_MONTH));
            dpd.setMinDate(mCurrentDate);
            dpd.show(getActivity().getSupportFragmentManager(), "");
        } else if (view.getId() == R.id.layout_end_time) {
            Calendar mCurrentDate = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(new EndDateSetListener(this),
                    mCurrentDate.get(Calendar.YEAR),
                    mCurrentDate.get(Calendar.MONTH),
                    mCurrentDate.get(Calendar.DAY_OF_MONTH));
            dpd.setMinDate(mCurrentDate);
            dpd.show(getActivity().getSupportFragmentManager(), "");
        } else if (view.getId() == R.id.tv_delete_ooo) {
            // Delete sends only the current instant in epoch milliseconds, with no dates or
            // remark, and AvailableStatusCallback handles the reply.
            progressDialog.show();
            apiInterface = ApiClientFactory.create(MEPAppConfig.getContext());
            OooRequest request = new OooRequest();
            request.setTodayDate(String.valueOf(new Date().getTime()));

            Call updateAvailableStatusRequestCall = apiInterface.DeleteOutofoffice(request);
            updateAvailableStatusRequestCall.enqueue(new AvailableStatusCallback(this));
        }
    }
}
