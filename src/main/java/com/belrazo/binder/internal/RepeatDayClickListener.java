/*
 * Toggles a weekday when its row is tapped. It then rebuilds the owning RepeatFragment's selected
 * days from all enabled rows and refreshes its frequency text.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.ui.util.BinderUtil;

import java.util.ArrayList;

public final class RepeatDayClickListener implements AdapterView.OnItemClickListener {

    public final RepeatFragment owner;

    public RepeatDayClickListener(RepeatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.weekDayItems != null) {
            // position must index weekDayItems; the adapter is notified so the row redraws in its
            // new state.
            NameFlagPair item = owner.weekDayItems.get(position);
            item.enabled = !owner.weekDayItems.get(position).enabled;
            if (owner.weekDayAdapter != null) {
                owner.weekDayAdapter.notifyDataSetChanged();
            }

            // The selection is rebuilt from scratch in list order. Example: enabling the third day
            // while the first is on gives [first, third], whatever the tap order.
            ArrayList<String> selectDays = new ArrayList<String>();
            for (NameFlagPair day : owner.weekDayItems) {
                if (day.enabled) {
                    selectDays.add(day.name);
                }
            }
            owner.repeatEntity.setSelectDays(selectDays);
            owner.infoTextView.setText(BinderUtil.getRepeatMeetFrequencyDescription(owner.repeatEntity));
        }
    }
}
