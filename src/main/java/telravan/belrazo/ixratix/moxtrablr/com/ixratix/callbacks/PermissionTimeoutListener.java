/*
 * Shows a short toast in the search activity when an event reports that a permission was exceeded
 * by a number of seconds.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.widget.Toast;

import com.belrazo.sdk.common.EventListener;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPSearchActivity;

public final class PermissionTimeoutListener implements EventListener {

    public final MEPSearchActivity activity;

    public PermissionTimeoutListener(MEPSearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // com.belrazo.sdk.common.EventListener
    public final void onEvent(Object event) {
        // The event must be a Long. For 30 the text reads Beyond Permission With 30 second(s)!,
        // and a null event prints null.
        Long l = (Long) event;
        StringBuilder sb = new StringBuilder("Beyond Permission With ");
        sb.append(l);
        sb.append(" second(s)!");
        Toast.makeText(this.activity, sb.toString(), Toast.LENGTH_SHORT).show();
    }
}
