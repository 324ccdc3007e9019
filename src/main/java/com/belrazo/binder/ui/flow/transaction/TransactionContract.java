/*
 * Groups the transaction view contract: on top of flow details, the view is told when the
 * transaction changes and when its steps are created, deleted or updated.
 */
package com.belrazo.binder.ui.flow.transaction;

import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.ui.flow.FlowDetailsView;

import java.util.List;

public interface TransactionContract {
    interface View extends FlowDetailsView {
        void notifyTransactionUpdated();
        void notifyStepsCreated(List<BinderTransaction.Step> stepList);
        void notifyStepsDeleted(List<BinderTransaction.Step> stepList);
        void notifyStepsUpdated(List<BinderTransaction.Step> stepList);
    }
}
