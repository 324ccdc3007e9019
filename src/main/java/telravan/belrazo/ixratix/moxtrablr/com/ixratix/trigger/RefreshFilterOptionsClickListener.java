/*
 * Click handler that shows the progress HUD and requests the trigger filter options, handing the
 * reply to a FilterOptionsCallback for the same TriggerListFragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.view.View;

import com.belrazo.binder.ui.common.MXProgressHUD;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;

public final class RefreshFilterOptionsClickListener
        implements View.OnClickListener {
    public final TriggerListFragment fragment;

    public RefreshFilterOptionsClickListener(TriggerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The HUD is shown before enqueueing; FilterOptionsCallback dismisses it on both failure
        // and response.
        MXProgressHUD.show(fragment.getActivity());
        ApiClientFactory.getInstance(MEPAppConfig.getContext())
                .getTriggersFilterOptions()
                .enqueue(new FilterOptionsCallback(fragment));
    }
}
