/*
 * Caches the views of one contact row (name, two subtitle lines, invite text, avatar, status icon
 * and the outer clickable layout) so binding code can set them without repeated lookups.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final TextView itemText;
    public final TextView title1;
    public final TextView title2;
    public final TextView inviteText;
    public final RelativeLayout outView;
    public final ImageView itemImage;
    public final ImageView statusIcon;

    public ContactViewHolder(View view) {
        super(view);

        // Each lookup is cast to the type the layout is expected to hold; an id missing from the
        // inflated layout leaves its field null.
        outView = (RelativeLayout) view.findViewById(R.id.out_view);

        itemText = (TextView) view.findViewById(R.id.item_text);
        title1 = (TextView) view.findViewById(R.id.tv_title1);
        inviteText = (TextView) view.findViewById(R.id.item_invite_text);
        itemImage = (ImageView) view.findViewById(R.id.item_image);
        title2 = (TextView) view.findViewById(R.id.tv_title2);
        ImageView itemAction = (ImageView) view.findViewById(R.id.item_action);
        statusIcon = (ImageView) view.findViewById(R.id.iv_status);
    }
}
