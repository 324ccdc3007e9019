/*
 * Ends a swipe-to-refresh load started by SwipeRefreshListener. Whether the fetch completes or
 * fails, it reapplies the filter named by the CUS_DROP_ITM1 string resource and stops the refresh
 * spinner.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPInteractor;

public final class ContactLoadCallback implements MEPInteractor.Callback
{
    public final SwipeRefreshListener listener;

    public ContactLoadCallback(SwipeRefreshListener swipeRefreshListener) {
        super();
        this.listener = swipeRefreshListener;
    }

    @Override
    public final void onCompleted(Object o) {
        listener.fragment.onFilterChanged(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), false);
        listener.fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        listener.fragment.onFilterChanged(MEPAppConfig.getContext().getResources().getString(R.string.CUS_DROP_ITM1), false);
        listener.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
