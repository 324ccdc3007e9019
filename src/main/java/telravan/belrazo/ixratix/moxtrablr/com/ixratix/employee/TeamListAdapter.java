/*
 * Shows a list of BinderPeople as selectable team rows in the mepteam_item layout, each with a
 * name, optional ID and role lines, a status dot and a round avatar. newView inflates a row and
 * caches a TeamMemberViewHolder in its tag. bindView fills the row from the item and from the
 * employee record looked up by the item's unique ID. The ID and role lines appear only when ACL
 * feature flags in PreferenceManager allow them, with separate flags for customers. Tapping a row
 * goes to SelectPeopleListener, which flips the item's selection and refreshes this adapter.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

public final class TeamListAdapter extends EnhancedArrayAdapter {
    public final RoleDisplayNameUtil roleNameUtil = new RoleDisplayNameUtil();
    public TeamListAdapter(FragmentActivity context , ArrayList<BinderPeople> items) {
        super( context, items);
    }

    @Override
    public final View newView(
            Context context, int i, ViewGroup viewGroup, int i1) {



        // Inflates from the parent's context with attachToRoot false, since the list attaches the
        // row itself.
        View v = LayoutInflater.from( viewGroup.getContext())
                .inflate( R.layout.mepteam_item, viewGroup, false );

        TeamMemberViewHolder holder = new TeamMemberViewHolder( v );
        v.setTag( holder );
        return v;
    }

    @Override
    public final void bindView(
            View convertView, Context context, int position) {



        BinderPeople model = (BinderPeople) getItem( position );


        TeamMemberViewHolder holder = (TeamMemberViewHolder) convertView.getTag();
        // Populate the data into the template view using the data object

        if(holder.actionIcon!=null){
            // The selector drawable draws a checked or unchecked box from the view's selected
            // state, which is set from the model below.
            holder.actionIcon.setImageResource(R.drawable.selector_checkbox);

        }

        if(model.isSelected){
            holder.actionIcon.setSelected(true);
        } else {
            holder.actionIcon.setSelected(false);

        }



        ArrayList<String> availableChatList =  new ArrayList<>();


        EmployeeDao employeeDao=new EmployeeDao();
        Context apptContext = MEPAppConfig.getContext();
        SecureDatabase db = null;
        if (apptContext != null) {
            db = new SecureDatabase(apptContext);

        }
        String empUniqueID = model.getUniqueID();

        EmployeeModel employeeModel=null;
        try {
            // Any failure in the lookup is logged and treated as no record, which hides both info
            // lines below.
            employeeModel=employeeDao.getEmployee(empUniqueID);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // A null title leaves the previous text of a recycled row in place.
        if (model.getTitle() != null) {

            holder.itemText.setText(model.getTitle());
        }
        if (employeeModel!=null){

            boolean isCustomer = false;
            // The role name is compared case-insensitively; customers use different ACL flags and
            // show their category instead of a role.
            if ("Customer".equalsIgnoreCase( employeeModel.getRole_name())) {
                isCustomer = true;
            }
            if (holder.titleText1!=null){
                holder.titleText1.setText(employeeModel.getUnique_id());

                boolean show_info = false;
                if (isCustomer) {
                    show_info = PreferenceManager.getACLFUNConfig( context, "ACL-FUN-150C");
                } else {
                    show_info = PreferenceManager.getACLFUNConfig( context, "ACL-FUN-150");
                }

                holder.titleText1.setVisibility( show_info ? View.VISIBLE : View.GONE);
            }
            if (holder.titleText2!=null){
                String role = "";

                boolean show_info = false;
                if (isCustomer) {

                    role = employeeModel.getCategory();

                    holder.titleText2.setText(role);
                    show_info = PreferenceManager.getACLFUNConfig( context, "ACL-FUN-132");

                }
                else {

                    // Prefers the name from RoleDisplayNameUtil for the role id, and falls back to
                    // the record's display name when that returns null.
                    String roleName = roleNameUtil.getRoleName( employeeModel.getRole_id());

                    if ( roleName!=null ) role = roleName;
                    else role = employeeModel.getRole_display_name();

                    holder.titleText2.setText(role);
                    show_info = PreferenceManager.getACLFUNConfig( context, "ACL-FUN-153");

                }

                holder.titleText2.setVisibility( show_info ? View.VISIBLE : View.GONE);

            }


        }else {

            if (holder.titleText1!=null){
                        holder.titleText1.setVisibility(View.GONE);
                    }

            if (holder.titleText2!=null){
                holder.titleText2.setVisibility(View.GONE);
            }
        }

        // Cleared first because rows are recycled; otherwise a row with no record would keep the
        // previous person's status tint.
        if (holder.statusIcon != null && holder.statusIcon.getBackground() != null)
            holder.statusIcon.getBackground().clearColorFilter();
        if (holder.statusIcon != null && employeeModel!=null) {
            // Errors are only logged, such as a malformed colour code, which makes parseColor
            // throw IllegalArgumentException, or a missing background. The icon is then left
            // untinted.
            try {
                Drawable statusBg = holder.statusIcon.getBackground();
                statusBg.setColorFilter( Color.parseColor( employeeModel.getStatus_color_code()),
                        PorterDuff.Mode.SRC_ATOP);
                holder.statusIcon.setBackground( statusBg);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }

        // A null image path loads the placeholder drawable through the same Picasso pipeline, so
        // both cases get the circular crop and are fitted to the view size.
        if (model.getImgPath()!=null){

            RequestCreator builder = Picasso.get().load(model.getImgPath());
            builder.transform(new CircleTransformRound());
            builder.fit();
            builder.placeholder(R.drawable.user_avatar);
            builder.error(R.drawable.user_avatar);
            builder.noFade();
            builder.into(holder.image);
        }else {

            RequestCreator builder = Picasso.get().load(R.drawable.user_avatar);
            builder.transform(new CircleTransformRound());
            builder.fit();
            builder.placeholder(R.drawable.user_avatar);
            builder.error(R.drawable.user_avatar);
            builder.noFade();
            builder.into(holder.image);
        }

        // A new listener is attached on every bind, so it holds the current model rather than one
        // left over from a recycled row.
        holder.outView.setOnClickListener(new SelectPeopleListener(this,model,context));
        holder.actionIcon.setTag(model);

    }

    @Override
    public final long getItemId(int position) {
        // Item ids are list positions, so they change whenever the list changes.
        return position;
    }
}
