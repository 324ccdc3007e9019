/*
 * Callbacks for attendee list actions: invite clicks and select-all toggling.
 */
package com.belrazo.binder.ui.calendar;

import android.view.View;

public interface AttendeeListAdapter$ActionEventListener {
    public void clickOnInvite(View view);

    public void setSelectAll(boolean selectAll);
}
