/*
 * Holds the views of one team-member row so EmployeeListAdapter can bind them after reading the
 * holder from the row's tag. Each field is looked up once here from the inflated layout, and an id
 * missing from it leaves that field null. The adapter checks title1, title2 and the status icon
 * for null before use.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

/**
 * User view holder.
 */
public final class TeamMemberViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView itemText;
    public final TextView title1;
    public final TextView title2;

    public final RelativeLayout outView;
    public final ImageView itemImage;
    public final ImageView statusIcon;
    /**
     * Unlike the other view fields this one is not final, so it can be reassigned after
     * construction.
     */
    public TextView inviteText;

    public TeamMemberViewHolder2(View view) {
        super(view);

        outView = (RelativeLayout) view.findViewById(R.id.out_view);

        itemText = (TextView) view.findViewById(R.id.item_text);
        inviteText = (TextView) view.findViewById(R.id.item_invite_text);
        title1 = (TextView) view.findViewById(R.id.tv_title1);
        inviteText = (TextView) view.findViewById(R.id.item_invite_text);
        itemImage = (ImageView) view.findViewById(R.id.item_image);
        title2 = (TextView) view.findViewById(R.id.tv_title2);
        ImageView itemAction = (ImageView) view.findViewById(R.id.item_action);
        statusIcon = (ImageView) view.findViewById(R.id.iv_status);

    }
}
