/*
 * Handles the result of declining a meet for a CalendarFragment. Both outcomes dismiss the
 * fragment's progress dialog if present. Only success removes the meet from the schedule through
 * meetActions.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.belrazo.sdk.common.ApiCallback;

public final class DeclineMeetCallback2 implements ApiCallback<Void> {

    public final CalendarFragment owner;

    public final String meetId;

    public DeclineMeetCallback2(CalendarFragment owner, String meetId) {
        this.owner = owner;
        this.meetId = meetId;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {

        if (owner.progressDialog != null)
            owner.progressDialog.dismiss();
    }

    @Override
    public final void onCompleted(Void result) {


        if (owner.progressDialog != null)
            owner.progressDialog.dismiss();
        owner.meetActions.removeSchedule(meetId);
    }
}
