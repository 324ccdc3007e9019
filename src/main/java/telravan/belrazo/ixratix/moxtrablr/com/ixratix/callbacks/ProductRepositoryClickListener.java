/*
 * Click handler that forwards the current chat's id to the product repository callback registered
 * on the chat interactor, if one is set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.MEPChatInteractorTemp;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor.MEPChatInteractorImpl;

public final class ProductRepositoryClickListener implements View.OnClickListener {

    public final MEPChatActivity activity;

    public ProductRepositoryClickListener(final MEPChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The interactor is looked up and cast to MEPChatInteractorImpl twice, once to test for a
        // callback and once to call it. The cast throws if the interactor is another
        // implementation.
        if (((MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(activity)).getOnProductRepositoryClickedCallback() != null) {
            ((MEPChatInteractorImpl) MEPChatInteractorTemp.getMepChatInteractor(activity)).getOnProductRepositoryClickedCallback().onCompleted(activity.chat.getId());
        }
    }
}
