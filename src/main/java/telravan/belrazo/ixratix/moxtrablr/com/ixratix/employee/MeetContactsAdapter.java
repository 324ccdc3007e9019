/*
 * Adapter listing the contacts of a scheduled meeting, sorted once at construction with
 * FirstNameComparator. For each row, bindView shows the contact's name, invite status and avatar
 * from the meeting entry. It then looks up the matching employee record by unique id to fill the
 * id and category lines and to tint the status icon. Lines whose access-control flag is off are
 * removed from the layout. A click on the row goes to a ScheduledContactClickListener built with
 * the item and its position.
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

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.ContactActionListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ScheduledMeetContacts;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

public final class MeetContactsAdapter extends EnhancedArrayAdapter {

    public final ContactActionListener listener;
    public final RoleDisplayNameUtil roleNameUtil;

    /**
     * Items are sorted once, right after being added, and nothing in this class sorts them again.
     */
    public MeetContactsAdapter(ArrayList<ScheduledMeetContacts> datalist, ContactActionListener listener, FragmentActivity activity) {
        super(activity);
        new ArrayList<>();
        addAll(datalist);
        this.listener = listener;
        sort(new FirstNameComparator());
        this.roleNameUtil = new RoleDisplayNameUtil();
    }

    @Override
    public final View newView(Context context, int layoutId, ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false applies the parent's layout
        // parameters without adding the view, since the list adds it itself.
        View contactRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.mepteam_item, parent, false);
        ContactViewHolder holder = new ContactViewHolder(contactRow);
        // The holder is stored as the tag so that bindView can fetch it on every rebind instead of
        // searching the view tree again.
        contactRow.setTag(holder);
        return contactRow;
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        // The cast relies on each item being a ScheduledMeetContacts, as the items the constructor
        // adds are.
        final ScheduledMeetContacts item = (ScheduledMeetContacts) getItem(position);
        ContactViewHolder holder = (ContactViewHolder) view.getTag();

        // A null last name shows only the first name instead of appending the text null.
        if (item.getLast_name() != null)
            holder.itemText.setText(item.getFirst_name() + " " + item.getLast_name());
        else
            holder.itemText.setText(item.getFirst_name());

        List<EmployeeModel> employeeModelList = new ArrayList<EmployeeModel>();
        EmployeeDao employeeDao = new EmployeeDao();
        Context context_emp = MEPAppConfig.getContext();
        if (context_emp != null)
            new SecureDatabase(context_emp);
        EmployeeModel employee = null;
        // Any exception from the lookup is printed and leaves employee null, which hides both
        // title lines and skips the status tint below.
        try {
            employee = employeeDao.getEmployee(item.getUnique_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (employee != null) {
            // Only an employee role name equal to Customer, ignoring case, selects the customer
            // flags.
            boolean isCustomerRoleName = "Customer".equalsIgnoreCase(employee.getRole_name()) ? true : false;
            if (holder.title1 != null) {
                holder.title1.setText(employee.getUnique_id());
                boolean flagEmployee;
                if (isCustomerRoleName)
                    flagEmployee = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150C");
                else
                    flagEmployee = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150");
                // GONE removes the line from the layout, so a hidden id line takes no space in
                // this list.
                holder.title1.setVisibility(flagEmployee ? View.VISIBLE : View.GONE);
            }

            if (holder.title2 != null) {
                if (isCustomerRoleName) {
                    holder.title2.setText(employee.getCategory());
                    boolean flagEmployee = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-132");
                    holder.title2.setVisibility(flagEmployee ? View.VISIBLE : View.GONE);
                } else {
                    // The role id and the fallback display name come from the meeting entry, not
                    // from the employee record.
                    String roleName = roleNameUtil.getRoleName(item.getRole_id());
                    if (roleName == null)
                        roleName = item.getRole_display_name();
                    holder.title2.setText(roleName);
                    boolean flagEmployee = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-153");
                    holder.title2.setVisibility(flagEmployee ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            if (holder.title1 != null) {
                holder.title1.setVisibility(View.GONE);
            }
            if (holder.title2 != null) {
                holder.title2.setVisibility(View.GONE);
            }

        }

        // Clearing the tint first stops a reused row from showing the previous contact's colour
        // when this contact has no employee record or has an unparsable colour.
        if (holder.statusIcon != null && holder.statusIcon.getBackground() != null)
            holder.statusIcon.getBackground().clearColorFilter();
        if (holder.statusIcon != null && employee != null) {
            try {
                Drawable statusIconBG = holder.statusIcon.getBackground();
                // Color.parseColor throws on an unknown or null code, and the catch prints the
                // error and leaves the icon untinted.
                statusIconBG.setColorFilter(Color.parseColor(employee.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                holder.statusIcon.setBackground(statusIconBG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Known status values map to localized strings, compared ignoring case. Any other value is
        // shown as is, and a null status clears the text.
        if (item.getStatus_invite() != null) {
            if (item.getStatus_invite().equalsIgnoreCase("INVITED"))
                holder.inviteText.setText(R.string.invited);
            else if (item.getStatus_invite().equalsIgnoreCase("ACCEPTED/ADDED"))
                holder.inviteText.setText(R.string.accepted);
            else if (item.getStatus_invite().equalsIgnoreCase("HOST"))
                holder.inviteText.setText(R.string.host);
            else if (item.getStatus_invite().equalsIgnoreCase("DENIED/REMOVED"))
                holder.inviteText.setText(R.string.declined_removed);
            else if (item.getStatus_invite().equalsIgnoreCase("NOT JOINED"))
                holder.inviteText.setText(R.string.not_joined);
            else if (item.getStatus_invite().equalsIgnoreCase("JOINED"))
                holder.inviteText.setText(R.string.joined);
            else
                holder.inviteText.setText(item.getStatus_invite());
        } else {
            // The empty string clears any text left over from the row's previous item.
            holder.inviteText.setText("");
        }

        // When there is no URL, loading the default avatar replaces a recycled row's old photo
        // instead of leaving it in place; both branches apply the same circle transform, fit and
        // placeholder.
        if (item.getProfile_url() != null) {
            RequestCreator mImageRequest = Picasso.get().load(Uri.parse(item.getProfile_url()));
            mImageRequest.transform(new CircleTransformRound());
            mImageRequest.fit();
            mImageRequest.placeholder(R.drawable.user_avatar);
            mImageRequest.error(R.drawable.user_avatar);
            mImageRequest.noFade();
            mImageRequest.into(holder.itemImage);
        } else {
            RequestCreator mImageRequest = Picasso.get().load(R.drawable.user_avatar);
            mImageRequest.transform(new CircleTransformRound());
            mImageRequest.fit();
            mImageRequest.placeholder(R.drawable.user_avatar);
            mImageRequest.error(R.drawable.user_avatar);
            mImageRequest.noFade();
            mImageRequest.into(holder.itemImage);
        }


        // A new listener carrying this item and position is set on every bind, so a click on a
        // recycled row reports its current contact.
        holder.outView.setOnClickListener(new ScheduledContactClickListener(this, item, context, position));

    }
}
