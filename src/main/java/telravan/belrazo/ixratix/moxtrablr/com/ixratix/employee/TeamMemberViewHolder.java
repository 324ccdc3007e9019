/*
 * Caches the child views of a team member row, each looked up once by id so that binding does not
 * search the layout again. Any id absent from the inflated layout leaves its field null, and
 * TeamListAdapter checks several of these fields for null before using them.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class TeamMemberViewHolder extends RecyclerView.ViewHolder {

    public final TextView itemText;
    public final TextView titleText1;
    public final TextView titleText2;
    public final ImageView image;
    public final ImageView actionIcon;
    public final ViewGroup outView;
    public final ImageView statusIcon;

    public TeamMemberViewHolder(View itemView) {
        super(itemView);
        // outView receives the row's click listener in TeamListAdapter, and it must be a ViewGroup
        // for the cast to succeed.
        this.outView = (ViewGroup) itemView.findViewById(R.id.out_view);
        this.itemText = (TextView) itemView.findViewById(R.id.item_text);
        this.titleText1 = (TextView) itemView.findViewById(R.id.tv_title1);
        this.image = (ImageView) itemView.findViewById(R.id.item_image);
        this.titleText2 = (TextView) itemView.findViewById(R.id.tv_title2);
        TextView item_invite_text = (TextView) itemView.findViewById(R.id.item_invite_text);
        this.actionIcon = (ImageView) itemView.findViewById(R.id.item_action);
        this.statusIcon = (ImageView) itemView.findViewById(R.id.iv_status);
    }
}
