package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

/**
 * Shows the picked start date as yyyy-MM-dd and keeps it as the lower bound for the end picker.
 */
public final class StartDateCallback
        implements MEPInteractor.Callback {
    public final TriggerFilterFragment filterFragment;

    public StartDateCallback(TriggerFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public void onError(int code, String error) {

    }

    /**
     * A null result or a missing view leaves fromDate as it was. Errors are ignored.
     */
    @Override
    public void onCompleted(Object result) {
        Calendar from = (Calendar) result;
        if (filterFragment.startDateView != null && from != null) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(from.getTime());
            filterFragment.startDateView.setText(date);
            filterFragment.fromDate = from;
        }
    }
}
