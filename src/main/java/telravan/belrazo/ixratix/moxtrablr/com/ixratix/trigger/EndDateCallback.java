/*
 * Receives the end date picked in TriggerFilterFragment, shows it as yyyy-MM-dd in the end-date
 * view and stores it in the fragment's toDate. toDate later bounds the start picker and goes into
 * the filter request.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

public final class EndDateCallback
        implements MEPInteractor.Callback {
    public final TriggerFilterFragment filterFragment;

    public EndDateCallback(TriggerFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onCompleted(Object result) {
        Calendar to = (Calendar) result;
        // A null Calendar or a missing view leaves both the label and toDate unchanged, so toDate
        // is only set when the label can show it.
        if (filterFragment.endDateView != null && to != null) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(to.getTime());
            filterFragment.endDateView.setText(date);
            filterFragment.toDate = to;
        }
    }
}
