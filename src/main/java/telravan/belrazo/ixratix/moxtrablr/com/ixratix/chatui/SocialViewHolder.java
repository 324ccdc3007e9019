/*
 * A RecyclerView holder for a social entry row. It looks up its icon, selection mark and name
 * views once, at construction, so binding code can reuse them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class SocialViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;
    public final ImageView selectedIcon;

    public SocialViewHolder(View view) {
        super(view);
        // Each lookup gives null if the row layout has no view with that id.
        this.selectedIcon = (ImageView) view.findViewById(R.id.social_selected_icon_iv);
        this.icon = (ImageView) view.findViewById(R.id.social_icon_iv);
        this.name = (TextView) view.findViewById(R.id.social_name_tv);
    }
}
