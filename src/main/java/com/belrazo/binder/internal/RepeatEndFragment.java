/*
 * Reads a RepeatEntity and the meeting start time from the arguments and lets taps on the two rows
 * switch the end type, showing the matching check icon. Tapping the date text opens a date picker
 * for the end date. The entity is edited in place and returned to the caller in a result intent
 * when the right bar button is pressed, while the left button closes without a result. The
 * meeting's start day, moved to its last millisecond, is the earliest date the picker allows and
 * fills the end date when none is set.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.util.UIDevice;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.parceler.Parcels;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * <pre>
 * Lets the user choose whether a repeating meeting never ends or ends on a date.
 * </pre>
 */
public class RepeatEndFragment extends MXFragment implements View.OnClickListener,
        SimpleBarConfigurationFactory, DatePickerDialog.OnDateSetListener {
    public GregorianCalendar meetStartDay;
    public RepeatEntity repeatEntity;
    public TextView endDateText;
    public ImageView neverSelectIcon;
    public ImageView onDateSelectIcon;

    public final SimpleBarConfiguration getBarConfiguration(boolean arg0) {
        return new EndRepeatBarConfiguration();
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must hold the parceled RepeatEntity. getLong returns 0 when the start time key
        // is absent.
        repeatEntity = (RepeatEntity) Parcels.unwrap(getArguments().getParcelable("RepeatEntity"));
        meetStartDay = new GregorianCalendar();
        long meetStartTime = getArguments().getLong("extra_schedule_meet_start_time");
        meetStartDay.setTimeInMillis(meetStartTime);
        // Uses 23:59:59.999, the same time onDateSet gives a chosen day, so picking the start day
        // yields exactly this default.
        meetStartDay.set(Calendar.HOUR_OF_DAY, 23);
        meetStartDay.set(Calendar.MINUTE, 59);
        meetStartDay.set(Calendar.SECOND, 59);
        meetStartDay.set(Calendar.MILLISECOND, 999);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_repeat_end, container, false);
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RelativeLayout) view.findViewById(R.IdResources.never_layout)).setOnClickListener(this);
        ((RelativeLayout) view.findViewById(R.IdResources.on_date_layout)).setOnClickListener(this);
        endDateText = (TextView) view.findViewById(R.IdResources.date_tv);
        endDateText.setOnClickListener(this);

        neverSelectIcon = (ImageView) view.findViewById(R.IdResources.never_select_iv);
        onDateSelectIcon = (ImageView) view.findViewById(R.IdResources.on_date_select_iv);
        // Runs only after all views are found, since updateEndType changes their visibility.
        updateEndType(repeatEntity.getEndType());
    }

    public final void onClick(View view) {
        Intent intent;
        Bundle bundle;
        int id = view.getId();
        if (R.IdResources.btn_left_text == id) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (R.IdResources.btn_right_text == id && repeatEntity != null) {
            intent = new Intent();
            bundle = new Bundle();
            bundle.putParcelable("RepeatEntity", Parcels.wrap(repeatEntity));
            intent.putExtras(bundle);
            UIDevice.destroyAdaptiveUI(getActivity(), Activity.RESULT_OK, intent);
        } else if (R.IdResources.never_layout == id) {
            updateEndType(RepeatEntity.END_TYPE_NEVER);
        } else if (R.IdResources.on_date_layout == id) {
            updateEndType(RepeatEntity.END_TYPE_ON_DATE);
        } else if (R.IdResources.date_tv == id) {
            // The picker opens on today's date, not on the stored end date, and days before
            // meetStartDay cannot be chosen.
            final Calendar calendar = Calendar.getInstance();
            final DatePickerDialog dpd = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            dpd.setAccentColor(OrgBranding.getInstance().getBrandingColor());
            dpd.setMinDate(meetStartDay);
            // onResume uses this tag to find the dialog again.
            dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        }
    }

    /**
     * Records the type on the entity first, then toggles the icons and date text. A type other
     * than the two known ones changes only the entity.
     */
    public final void updateEndType(int type) {
        repeatEntity.setEndType(type);
        if (type == RepeatEntity.END_TYPE_NEVER) {
            neverSelectIcon.setVisibility(View.VISIBLE);
            onDateSelectIcon.setVisibility(View.GONE);
            endDateText.setVisibility(View.GONE);
        } else if (type == RepeatEntity.END_TYPE_ON_DATE) {
            neverSelectIcon.setVisibility(View.GONE);
            onDateSelectIcon.setVisibility(View.VISIBLE);
            endDateText.setVisibility(View.VISIBLE);
            // An existing end date is shown unchanged.
            if (repeatEntity != null && repeatEntity.getEndDate() != null) {
                Date date = repeatEntity.getEndDate();
                String mdate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                endDateText.setText(mdate);
            } else {
                // defaults to the end of the meeting's start day
                Date date = meetStartDay.getTime();
                String mdate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                endDateText.setText(mdate);
                repeatEntity.setEndDate(date);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A picker that survives fragment recreation is found by its tag and pointed back at this
        // instance, so its chosen date still reaches onDateSet.
        DatePickerDialog dpd = (DatePickerDialog) getActivity().getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        if (dpd != null) {
            dpd.setOnDateSetListener(this);
        }

    }

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // Month is zero-based as in Calendar, matching the picker's monthOfYear. The chosen day is
        // set to its last millisecond.
        cal.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
        cal.set(Calendar.MILLISECOND, 999);
        String endDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        endDateText.setText(endDate);
        if (repeatEntity != null) {
            repeatEntity.setEndDate(cal.getTime());
        }
    }
}
