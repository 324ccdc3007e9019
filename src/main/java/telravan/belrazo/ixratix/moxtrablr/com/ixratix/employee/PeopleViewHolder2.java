/*
 * Looks up the mepteam_item row views once so PeopleAdapter's bindView can fill them without
 * searching again. PeopleAdapter stores it as the row view's tag rather than using it through a
 * RecyclerView.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class PeopleViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView actionImage;
    public final TextView inviteText;
    public final TextView itemText;
    public final ImageView image;
    /**
     * titleFirst, titleSecond, actionImage and statusImage can be null when the layout lacks them,
     * and bindView checks each one before use.
     */
    public final TextView titleFirst;
    public final TextView titleSecond;
    public final ImageView statusImage;
    public PeopleViewHolder2(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.out_view);
        TextView itemInviteText = itemView.findViewById(R.id.item_invite_text);
        itemText = itemView.findViewById(R.id.item_text);
        titleFirst = itemView.findViewById(R.id.tv_title1);
        image = itemView.findViewById(R.id.item_image);
        titleSecond = itemView.findViewById(R.id.tv_title2);
        actionImage = itemView.findViewById(R.id.item_action);
        statusImage = itemView.findViewById(R.id.iv_status);
        inviteText = itemInviteText;
    }
}
