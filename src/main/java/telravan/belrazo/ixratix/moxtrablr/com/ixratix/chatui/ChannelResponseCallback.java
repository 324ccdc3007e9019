/*
 * Fills the fragment's channel-type adapter from a channel-type request. The progress dialog is
 * dismissed first on every response and on failure. Only a non-null body that reports success
 * replaces the adapter's list, sorts it with SocialChannelTypeComparator, marks the first entry
 * selected and refreshes the view.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import java.util.Collections;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialChannelType;

import retrofit2.Call;
import retrofit2.Response;

public final class ChannelResponseCallback extends BaseApiCallback<SocialChannelType> {
    public final AddSocialBinderFragment holder;

    public ChannelResponseCallback(AddSocialBinderFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<SocialChannelType> call, Response<SocialChannelType> response) {
        super.onResponse(call, response);

        holder.progressDialog.dismiss();

        if(response.body() != null &&
                response.body().isResponseSuccess()) {

            List<SocialChannelType.DataBean> list = response.body().getData();

            ChannelTypeAdapter adapter = holder.contactsAdapter;
            // The adapter holds the same list object that is sorted next, so the in-place sort
            // reorders what the adapter shows, and index 0 below is the first entry after sorting.
            adapter.channels = list;
            Collections.sort(list, new SocialChannelTypeComparator());

            // the first channel starts out selected
            if (adapter.channels.size() > 0) {
                ((SocialChannelType.DataBean) adapter.channels.get(0)).setSelected(true);
            }
            // Notify after sorting and selection so the view draws the final order.
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onFailure(Call<SocialChannelType> call, Throwable t) {
        super.onFailure(call, t);
        holder.progressDialog.dismiss();
    }
}
