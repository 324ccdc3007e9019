/*
 * Holds the card and label views of one role_item row. RoleAdapter sets the label text, attaches a
 * click listener to the card and activates the whole item view.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class RoleViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final TextView roleName;
    public RoleViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.card_view);
        roleName = itemView.findViewById(R.id.tv_role_name);
    }
}
