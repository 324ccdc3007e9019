/*
 * Hosts the calendar screen, inflating the calendar layout as its content once the base class has
 * finished its own creation.
 */
package com.belrazo.binder.ui.calendar;

import android.os.Bundle;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;

public class CalendarActivity extends MXActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_calendar);
    }

}
