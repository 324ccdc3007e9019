/*
 * Screen for choosing a trigger-list filter: a start and end date, a status radio group, and one
 * checkbox per active event type built from the options in the fragment arguments, optionally
 * prefilled from a previous filter request. Tapping a date label opens a bounded date picker, and
 * the pick comes back through StartDateCallback or EndDateCallback into fromDate or toDate. The
 * StatusCallback hooks drive the form: onSuccess resets every control to its default, while
 * onCancel collects the current selections into a TriggerFilterRequest and sends it.
 * FilterResultCallback then closes the activity if the result is non-empty. Each view is
 * null-checked before use.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.listener.StatusCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.BaseFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterOptionsResponse;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerFilterRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

public class TriggerFilterFragment
        extends BaseFragment
        implements StatusCallback, View.OnClickListener {
    /**
     * Fallback for noOfDays when no config is available; with 0, the start picker cannot go
     * earlier than today.
     */
    public static final int DEFAULT_VALUE = 0;

    public TextView startDateView;

    public TextView endDateView;

    public ViewGroup eventTypeContainer;

    public RadioButton statusAllButton;

    public RadioButton statusCompletedButton;

    public RadioButton statusOpenButton;

    /**
     * How many days back the start date may reach, read from the app config in onViewCreated.
     */
    public int noOfDays = DEFAULT_VALUE;

    /**
     * Chosen start date, or null when unset. It sets the lower bound of the end picker and becomes
     * from_date in the request as epoch milliseconds.
     */
    public Calendar fromDate;

    /**
     * Chosen end date, or null when unset. It sets the upper bound of the start picker and becomes
     * to_date in the request.
     */
    public Calendar toDate;

    public TriggerFilterFragment() {
        // Requires empty public constructor
    }

    /**
     * Opens a date picker preset to today for the start or the end date and routes the pick to
     * listener through DateSetListener. Start picks have a minimum of noOfDays before today and a
     * maximum of toDate, if set. End picks have a minimum of fromDate, if set, and a maximum of 30
     * days after today. Example: with noOfDays 90 and no dates chosen, the start picker allows 90
     * days back with no maximum set, and the end picker allows anything up to 30 days ahead.
     */
    public void showDatePicker(boolean isStartDate, MEPInteractor.Callback listener) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = DatePickerDialog.newInstance(
                new DateSetListener(listener),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if (isStartDate) {
            if (toDate != null) {
                dialog.setMaxDate(toDate);
            }
            // calendar is shifted only after its fields were read into newInstance, so the preset
            // day stays today while the bound moves.
            calendar.add(Calendar.DAY_OF_YEAR, -noOfDays);
            dialog.setMinDate(calendar);
        } else {
            if (fromDate != null) {
                dialog.setMinDate(fromDate);
            }
            calendar.add(Calendar.DAY_OF_YEAR, 30);
            dialog.setMaxDate(calendar);
        }
        dialog.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Resets the form to its initial state: dates cleared, the open status selected, placeholder
     * labels restored and every event-type checkbox unchecked.
     */
    @Override
    public void onSuccess() {
        fromDate = null;
        toDate = null;
        if (statusAllButton != null) {
            statusAllButton.setChecked(false);
        }
        if (statusCompletedButton != null) {
            statusCompletedButton.setChecked(false);
        }
        if (statusOpenButton != null) {
            statusOpenButton.setChecked(true);
        }
        if (endDateView != null) {
            endDateView.setText(R.string.set_end);
        }

        if (startDateView != null) {
            startDateView.setText(R.string.set_start);
        }

        if (eventTypeContainer != null) {
            // Children are visited from last to first; children that are not CheckBox views are
            // left alone.
            for (int i = eventTypeContainer.getChildCount(); i > 0; i--) {
                View view = eventTypeContainer.getChildAt(i - 1);
                if (view instanceof CheckBox) {
                    ((CheckBox) view).setChecked(false);
                }
            }
        }
    }

    /**
     * Builds a TriggerFilterRequest from the current selections and sends it. Unset parts are left
     * off the request rather than sent as empty values.
     */
    @Override
    public void onCancel() {
        TriggerFilterRequest request = new TriggerFilterRequest();
        if (fromDate != null) {
            // Dates are sent as epoch milliseconds in decimal text, the same form onViewCreated
            // parses back with Long.parseLong.
            String start = fromDate.getTimeInMillis() + "";
            request.setFrom_date(start);
        }

        if (toDate != null) {
            String end = toDate.getTimeInMillis() + "";
            request.setTo_date(end);
        }

        List<String> eventTypes = null;
        if (eventTypeContainer != null) {
            eventTypes = new ArrayList<>();
            for (int i = eventTypeContainer.getChildCount(); i > 0; i--) {
                View view = eventTypeContainer.getChildAt(i - 1);
                if (view instanceof CheckBox && ((CheckBox) view).isChecked()) {
                    if (view.getTag() != null) {
                        // The tag is the DataBean attached when the checkbox was created in
                        // onViewCreated. Checkboxes without a tag, or with an empty tm_id, add
                        // nothing.
                        TriggerFilterOptionsResponse.DataBean dataBean = (TriggerFilterOptionsResponse.DataBean) view.getTag();
                        String tm_id = dataBean.getTm_id();
                        if (!TextUtils.isEmpty(tm_id)) {
                            eventTypes.add(tm_id);
                        }
                    }
                }
            }

            // When nothing usable is selected the list becomes null, so setTm_id is skipped and no
            // event-type filter is sent.
            if (eventTypes.isEmpty()) {
                eventTypes = null;
            }
        }

        if (eventTypes != null) {
            request.setTm_id(eventTypes);
        }

        String status = null;
        // The check order decides the value: All wins over the open button, which maps to Pending
        // and wins over Completed. With none checked, status stays null and is not set.
        if (statusAllButton != null
                && statusAllButton.isChecked()) {
            status = "All";
        } else if (statusOpenButton != null
                && statusOpenButton.isChecked()) {
            status = "Pending";
        } else if (statusCompletedButton != null
                && statusCompletedButton.isChecked()) {
            status = "Completed";
        }
        if (!TextUtils.isEmpty(status)) {
            request.setStatus(status);
        }
        MXProgressHUD.show(getContext());
        // The API receives the request's string form, while the request object itself goes to
        // FilterResultCallback so it can be handed back with the results. That callback also
        // dismisses the HUD shown here.
        ApiClientFactory.getInstance(MEPAppConfig.getContext()).getTriggersList(request.toString()).enqueue(new FilterResultCallback(this, request));
    }

    @Override
    public void onClick(View view) {
        // Each date label opens the picker for its own side, with a callback that writes the pick
        // back into this fragment.
        int id = view.getId();
        if (id == R.id.tv_start_date) {
            showDatePicker(true, new StartDateCallback(this));
        } else if (id == R.id.tv_end_date) {
            showDatePicker(false, new EndDateCallback(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trigger_filter_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds views, builds event-type checkboxes from the extra_data argument, reads noOfDays
        // from the config and, when extra_data_2 is present, restores the earlier selections. The
        // checkboxes have to exist before the restore step, because saved ids are matched against
        // their tags.
        super.onViewCreated(view, savedInstanceState);
        TextView eventTypeTitleView = view.findViewById(R.id.tv_event_type_title);

        TextView dateTitleView = view.findViewById(R.id.tv_date_title);
        startDateView = view.findViewById(R.id.tv_start_date);
        endDateView = view.findViewById(R.id.tv_end_date);

        TextView statusTitleView = view.findViewById(R.id.tv_status_title);

        statusAllButton = view.findViewById(R.id.rb_status_all);
        statusCompletedButton = view.findViewById(R.id.rb_status_completed);
        statusOpenButton = view.findViewById(R.id.rb_status_open);
        // Open is the default status; the restore step below may move the check to another button.
        if (statusOpenButton != null) {
            statusOpenButton.setChecked(true);
        }

        eventTypeContainer = view.findViewById(R.id.event_type_container);

        ViewGroup statusContainer = view.findViewById(R.id.status_container);

        if (startDateView != null) {
            startDateView.setOnClickListener(this);
        }

        if (endDateView != null) {
            endDateView.setOnClickListener(this);
        }

        Bundle data = getArguments();
        if (data != null && data.containsKey("extra_data")) {
            TriggerFilterOptionsResponse result = (TriggerFilterOptionsResponse) data.getSerializable("extra_data");
            if (result != null && result.getData() != null && eventTypeContainer != null) {
                for (TriggerFilterOptionsResponse.DataBean dataBean : result.getData()) {
                    // Only options whose is_active equals Y get a checkbox. The DataBean is stored
                    // as the tag so that onCancel and the restore step can read its tm_id.
                    if (TextUtils.equals(dataBean.getIs_active(), "Y")) {
                        CheckBox checkBox = new CheckBox(getActivity());
                        checkBox.setText(dataBean.getTrigger_name());
                        checkBox.setTag(dataBean);
                        checkBox.setTextColor(getResources().getColor(R.color.filter_text_color));
                        eventTypeContainer.addView(checkBox);
                    }
                }
            }
        }
        if (MEPAppConfig.getConfigDataBean() != null) {
            // Without config data, noOfDays keeps DEFAULT_VALUE.
            noOfDays = MEPAppConfig.getConfigDataBean().getTrigger_no_of_days();
        }

        Bundle extra = getArguments();
        if (extra != null && extra.containsKey("extra_data_2")) {
            TriggerFilterRequest selectedOptions = (TriggerFilterRequest) extra.getSerializable("extra_data_2");
            String from = selectedOptions.getFrom_date();
            String to = selectedOptions.getTo_date();
            String status = selectedOptions.getStatus();
            List<String> eventTypes = selectedOptions.getTm_id();

            if (from != null) {
                try {
                    // A value that is not a decimal long is skipped, leaving the label and
                    // fromDate unchanged.
                    long millis = Long.parseLong(from);
                    Calendar fromCalendar = Calendar.getInstance();
                    fromCalendar.setTimeInMillis(millis);
                    if (startDateView != null) {
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(fromCalendar.getTime());
                        startDateView.setText(date);
                        // fromDate is restored only when the start label exists, which keeps the
                        // stored date and the label in step; toDate below follows the same rule.
                        fromDate = fromCalendar;
                    }
                } catch (NumberFormatException e) {
                }

            }

            if (to != null) {
                try {
                    long millis = Long.parseLong(to);
                    Calendar toCalendar = Calendar.getInstance();
                    toCalendar.setTimeInMillis(millis);
                    if (endDateView != null) {
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(toCalendar.getTime());
                        endDateView.setText(date);
                        toDate = toCalendar;
                    }
                } catch (NumberFormatException e) {
                }

            }

            // A missing status restores to Pending, the same as the default; an unknown value
            // leaves the default open selection in place.
            if (status == null || StringUtils.equals("Pending", status)) {
                if (statusOpenButton != null) {
                    statusOpenButton.setChecked(true);
                }
            } else if (StringUtils.equals("All", status)) {
                if (statusAllButton != null) {
                    statusAllButton.setChecked(true);
                }
            } else if (StringUtils.equals("Completed", status)) {
                if (statusCompletedButton != null) {
                    statusCompletedButton.setChecked(true);
                }
            }

            if (eventTypes != null && !eventTypes.isEmpty()) {
                if (eventTypeContainer != null) {
                    for (int i = eventTypeContainer.getChildCount(); i > 0; i--) {
                        View tmp = eventTypeContainer.getChildAt(i - 1);
                        // A checkbox is checked when its tm_id equals any saved id. Unlisted boxes
                        // keep their state, which right after creation is unchecked.
                        if (tmp instanceof CheckBox && tmp.getTag() != null) {
                            String tm_id = ((TriggerFilterOptionsResponse.DataBean) tmp.getTag()).getTm_id();
                            for (String event_type : eventTypes) {
                                if (StringUtils.equals(event_type, tm_id)) {
                                    ((CheckBox) tmp).setChecked(true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
