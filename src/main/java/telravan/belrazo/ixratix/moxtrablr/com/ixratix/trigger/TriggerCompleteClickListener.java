/*
 * Handles a tap on a trigger row's mark-complete action by flipping the trigger's status on the
 * server, then closing the open swipe. The adapter supplies both the fragment whose context shows
 * the progress indicator and the swipe helper. The request is enqueued asynchronously, and its
 * outcome goes to UpdateTriggerCallback with the same fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.trigger;

import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.ui.common.MXProgressHUD;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggerUpdateRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.TriggersListResponse;

public final class TriggerCompleteClickListener implements View.OnClickListener {

    public final TriggerListAdapter adapter;
    public final TriggersListResponse.DataBean.TriggerDataBean trigger;

    public TriggerCompleteClickListener(TriggerListAdapter adapter, TriggersListResponse.DataBean.TriggerDataBean trigger) {
        this.adapter = adapter;
        this.trigger = trigger;
    }

    @Override
    public void onClick(View v) {
        // With no fragment nothing is sent, but the swipe is still closed below.
        if (adapter.fragment != null) {
            MXProgressHUD.show(adapter.fragment.getContext());
            TriggerUpdateRequest updateRequest = new TriggerUpdateRequest();
            // A status of Pending becomes Completed; any other value, null included, becomes
            // Pending, so the same action also reopens completed triggers.
            updateRequest.setStatus(TextUtils.equals(trigger.getStatus(), "Pending") ? "Completed" : "Pending");
            updateRequest.setTgd_id(trigger.getTgd_id());
            ApiClientFactory.getService(MEPAppConfig.getContext()).updateTrigger(updateRequest).enqueue(new UpdateTriggerCallback(adapter.fragment));
        }

        ActionCallback swipeHelper = adapter.swipeHelper;
        if (swipeHelper != null) {
            swipeHelper.closeSwipedItem();
        }
    }
}
