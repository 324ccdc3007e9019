/*
 * Sends a create-social-channel request when the view is clicked. It shows the progress dialog,
 * fills the request with the selected channel's type and the selected person's unique id, and
 * enqueues the call with a CreateSocialChannelCallback bound to the same fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.CreateSocialChannelRequest;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialChannelType;
import retrofit2.Call;

public final class SocialChannelClickListener implements View.OnClickListener {

    public final AddSocialBinderFragment socialChannelFragment;

    public SocialChannelClickListener(AddSocialBinderFragment addSocialBinderFragment) {
        this.socialChannelFragment = addSocialBinderFragment;
    }

    @Override
    public void onClick(View view) {
        socialChannelFragment.progressDialog.show();
        MEPApiInterface service = ApiClientFactory.create(socialChannelFragment.getContext());
        CreateSocialChannelRequest request = new CreateSocialChannelRequest();

        SocialChannelType.DataBean selectedChannelData = null;
        if (socialChannelFragment.contactsAdapter.channels != null) {
            // Only the first selected entry counts; null entries are skipped.
            for (Object next : socialChannelFragment.contactsAdapter.channels) {
                SocialChannelType.DataBean dataBean = (SocialChannelType.DataBean) next;
                if (dataBean != null && dataBean.isSelected()) {
                    selectedChannelData = dataBean;
                    break;
                }
            }
        }
        // If no channel or no person is selected, the matching field stays unset and the request
        // is still sent.
        if (selectedChannelData != null) {
            request.setType(selectedChannelData.getChannel_type());
        }
        if (socialChannelFragment.selectedPerson != null) {
            request.setExternal_unique_id(socialChannelFragment.selectedPerson.getUniqueID());
        }
        Call call = service.createSocialChannel(request);
        // The request runs asynchronously; onClick returns before any response arrives.
        call.enqueue(new CreateSocialChannelCallback(socialChannelFragment));
    }
}
