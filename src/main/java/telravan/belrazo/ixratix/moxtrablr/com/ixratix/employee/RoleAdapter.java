/*
 * Shows a list of option strings as cards, each with a RoleOptionClickListener for its position.
 * It passes the ProfileHolder along so the listener can reach the profile fragment. Activated
 * state comes from selectedItems, which starts empty, so a row is activated only if its position
 * is put there.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile.ProfileHolder;

public final class RoleAdapter extends RecyclerView.Adapter {
    public final ProfileHolder callback;
    public final List items;
    public final SparseBooleanArray selectedItems;
    public RoleAdapter(ArrayList<String> roleList, ProfileHolder callback) {
        this.callback = callback;
        // The caller's list is kept as-is, so items and getItemCount follow any later change to
        // it.
        this.items = roleList;
        this.selectedItems = new SparseBooleanArray();
    }
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoleViewHolder viewHolder = (RoleViewHolder) holder;
        String roleName = (String) items.get(position);
        viewHolder.roleName.setText(roleName);
        // A new listener on each bind captures the position at bind time.
        viewHolder.cardView.setOnClickListener(new RoleOptionClickListener(this, position));
        // Positions absent from selectedItems default to false, meaning not activated.
        viewHolder.itemView.setActivated(selectedItems.get(position, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.role_item, parent, false);
        return new RoleViewHolder(view);
    }
}
