/*
 * Toggles a month day in RepeatFragment's repeat setup when its list item is clicked, then stores
 * the chosen days on the repeat entity and refreshes the summary text.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.ui.util.BinderUtil;

import java.util.ArrayList;

public final class RepeatDaysItemClickListener implements AdapterView.OnItemClickListener {

    public final RepeatFragment host;

    public RepeatDaysItemClickListener(RepeatFragment repeatFragment) {
        host = repeatFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no items loaded the click does nothing.
        if (host.monthDayItems != null) {
            ((NameFlagPair) host.monthDayItems.get(position)).enabled = !((NameFlagPair) host.monthDayItems.get(position)).enabled;
            if (host.monthDayAdapter != null) {
                host.monthDayAdapter.notifyDataSetChanged();
            }

            // The day list is rebuilt from every item in list order rather than edited in place;
            // for example, with the items at positions 0 and 2 enabled, it holds those two names
            // in that order.
            ArrayList<String> days = new ArrayList<String>();
            for (Object item : host.monthDayItems) {
                NameFlagPair nameFlagPair = (NameFlagPair) item;
                if (nameFlagPair.enabled) {
                    days.add(nameFlagPair.name);
                }
            }

            host.repeatEntity.setSelectDays(days);
            host.infoTextView.setText(BinderUtil.getRepeatMeetFrequencyDescription(host.repeatEntity));
        }
    }
}
