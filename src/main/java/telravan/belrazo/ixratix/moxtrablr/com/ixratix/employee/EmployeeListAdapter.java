/*
 * Shows employees as rows of the mepteam_item layout, sorted once at construction with
 * EmployeeNameComparator2. newView inflates a row and stores a TeamMemberViewHolder2 in its tag.
 * bindView reads that holder back and fills in the name, unique id, role or category, avatar and
 * status color, showing or hiding each subtitle by an access flag from PreferenceManager. Tapping
 * a row hands the employee and its position to EmployeeMenuClickListener.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.EmployeeMenuHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

public final class EmployeeListAdapter extends EnhancedArrayAdapter {
    /**
     * Maps a role id to a role name; when it returns null, the employee's own role display name is
     * used instead.
     */
    public final RoleDisplayNameUtil roleNameUtil;
    public final EmployeeMenuHolder selectionHandler;

    public EmployeeListAdapter(List<EmployeeModel> contacts, EmployeeMenuHolder selectionHandler1, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // Items are added before the sort below, so row order comes from the comparator, not from
        // the incoming list.
        this.addAll(contacts);
        this.selectionHandler = selectionHandler1;
        this.sort(new EmployeeNameComparator2());
        this.roleNameUtil = new RoleDisplayNameUtil();
    }

    @Override
    public final View newView(Context context, int position, ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mepteam_item, viewGroup, false);
        // The tag is the only link from a row to its holder, and bindView casts it back, so every
        // row must come from this method.
        view.setTag(new TeamMemberViewHolder2(view));
        return view;
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        EmployeeModel employee = (EmployeeModel) this.getItem(position);
        boolean isCustomer = false;
        TeamMemberViewHolder2 holder = (TeamMemberViewHolder2) view.getTag();
        // A null last name shows the first name alone, rather than the text "null" that string
        // joining would produce.
        if (employee.getLast_name() != null) {
            holder.itemText.setText(employee.getFirst_name() + " " + employee.getLast_name());
        } else {
            holder.itemText.setText(employee.getFirst_name());
        }
        // A role name of "Customer", in any letter case, selects the customer config keys and the
        // category subtitle below.
        if ("Customer".equalsIgnoreCase(employee.getRole_name())) {
            isCustomer = true;
        }
        if (holder.title1 != null) {
            holder.title1.setText(employee.getUnique_id());
            // The config key depends on the customer flag.
            boolean customerACLFUNEnabled = isCustomer ? PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150C") : PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150");
            // GONE rather than INVISIBLE, so a hidden title1 takes no space in the row.
            holder.title1.setVisibility(customerACLFUNEnabled ? View.VISIBLE : View.GONE);
        }

        if (holder.title2 != null) {
            boolean acLFUNConfig;
            if (isCustomer) {
                holder.title2.setText(employee.getCategory());

                acLFUNConfig = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-132");
            } else {
                // Non-customers see the role name mapped from the role id when one is known, and
                // otherwise the employee's role display name.
                String roleName = this.roleNameUtil.getRoleName(employee.getRole_id());
                String roleText = roleName == null ? employee.getRole_display_name() : roleName;
                holder.title2.setText(roleText);
                acLFUNConfig = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-153");
            }
            holder.title2.setVisibility(acLFUNConfig ? View.VISIBLE : View.GONE);
        }
        holder.inviteText.setText(context.getString(R.string.binder_role_added));
        // Both branches load through Picasso with a round transform and user_avatar as placeholder
        // and error image; only the source differs, the profile URL or that drawable itself.
        if (employee.getProfile_url() != null) {
            RequestCreator request = Picasso.get().load(Uri.parse(employee.getProfile_url()));
            request.transform(new CircleTransformRound());
            request.fit();
            request.placeholder(R.drawable.user_avatar);
            request.error(R.drawable.user_avatar);
            request.noFade();
            request.into(holder.itemImage);
        } else {
            RequestCreator request = Picasso.get().load(R.drawable.user_avatar);
            request.transform(new CircleTransformRound());
            request.fit();
            request.placeholder(R.drawable.user_avatar);
            request.error(R.drawable.user_avatar);
            request.noFade();
            request.into(holder.itemImage);
        }
        if (holder.statusIcon != null) {
            // Rows are reused, so the previous employee's filter is cleared first; if the new
            // color fails below, the icon is left uncolored rather than showing the old color.
            if (holder.statusIcon.getBackground() != null) holder.statusIcon.getBackground().clearColorFilter();
            try {
                Drawable drawable = holder.statusIcon.getBackground();
                // Color.parseColor throws on a null or badly formed code, and a null background
                // also throws here; the catch absorbs both cases.
                drawable.setColorFilter(Color.parseColor(employee.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                holder.statusIcon.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new listener is set on every bind, so a reused row acts for the employee it now shows.
        holder.outView.setOnClickListener(new EmployeeMenuClickListener(this, employee, position));
    }

}
