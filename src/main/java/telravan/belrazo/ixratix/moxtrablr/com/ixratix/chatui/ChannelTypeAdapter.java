/*
 * A RecyclerView adapter that shows a list of social channel types, each row with a name, an icon
 * and a marker that appears when the channel is selected. Each row gets a ChannelTypeClickListener
 * that holds this adapter and the row's position.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.SocialChannelType;

public final class ChannelTypeAdapter extends RecyclerView.Adapter {

    /**
     * Holds SocialChannelType.DataBean items and may be null, which shows as an empty list.
     */
    public List channels;

    public ChannelTypeAdapter(AddSocialBinderFragment selector) {
    }

    @Override
    public final int getItemCount() {
        int count;
        if (this.channels == null) {
            count = 0;
        } else {
            count = this.channels.size();
        }

        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SocialViewHolder holder = (SocialViewHolder) viewHolder;
        // A null entry leaves the recycled holder's views as they were last bound. Its click
        // listener is still replaced.
        SocialChannelType.DataBean channel = (SocialChannelType.DataBean) this.channels.get(position);
        if (channel != null) {
            TextView name = holder.name;
            if (name != null) {
                name.setText(channel.getChannel_name());
            }

            ImageView selectedIcon = holder.selectedIcon;
            if (selectedIcon != null) {
                int visibility;
                if (channel.isSelected()) {
                    // The value 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden marker
                    // still keeps its space in the row.
                    visibility = 0;
                } else {
                    visibility = 4;
                }

                selectedIcon.setVisibility(visibility);
            }

            if (holder.icon != null) {
                // The icon address is percent-decoded before Picasso loads it, and failures show
                // the default user avatar.
                RequestCreator request = Picasso.get().load(Uri.decode(channel.getIcon_url()));
                request.placeholder(R.drawable.user_avatar);
                request.error(R.drawable.user_avatar);
                request.noFade();
                request.into(holder.icon);
            }
        } else {
            holder.getClass();
        }

        // The listener captures the position at bind time.
        holder.itemView.setOnClickListener(new ChannelTypeClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot set to false because RecyclerView attaches it
        // itself.
        return new SocialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_type, parent, false));
    }
}
