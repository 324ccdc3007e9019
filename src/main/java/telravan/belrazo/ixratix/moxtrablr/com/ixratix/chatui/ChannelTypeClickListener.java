/*
 * Click handler for one row of ChannelTypeAdapter: the clicked row becomes the single selected
 * channel type and the list redraws.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialChannelType;

public final class ChannelTypeClickListener implements View.OnClickListener {
    public final ChannelTypeAdapter adapter;
    public final int position;

    public ChannelTypeClickListener(ChannelTypeAdapter cta, int pos){
        adapter = cta;
        position = pos;
    }

    // Marks only the clicked channel type as selected
    @Override
    public final void onClick(View view) {
        // With a null channel list, a click does nothing.
        if (adapter.channels != null) {
            for (int i = 0; i < adapter.channels.size(); i++) {
                ((SocialChannelType.DataBean) adapter.channels.get(i)).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
