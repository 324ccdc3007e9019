/*
 * Fills one row of the people list from a BinderPeople entry and adds detail from the matching
 * stored employee record: the unique id and the role or category, each shown according to
 * access-control settings. It also tints a status dot from the record's colour code and loads a
 * round avatar from a local file. Tapping the row opens an options dialog through
 * OptionsClickListener, which reads the people field set by bind, so bind must run before the row
 * is tapped.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.EmployeeDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;

public final class PeopleViewHolder {
    public BinderPeople people;
    public final TextView textView;
    public final ImageView imageView;
    public final PeopleListAdapter adapter;
    public final TextView titleView;
    public final View rootView;
    public final TextView subtitleView;
    public final ImageView statusView;

    /**
     * titleView, subtitleView and statusView are null-checked in bind, so layouts may omit them;
     * textView and rootView are used without checks, so every layout must have them.
     */
    public PeopleViewHolder(PeopleListAdapter peopleListAdapter, View view) {
        this.adapter = peopleListAdapter;
        TextView itemText = (TextView) view.findViewById(R.id.item_text);
        this.textView = itemText;
        ImageView itemImage = (ImageView) view.findViewById(R.id.item_image);
        this.imageView = itemImage;
        this.titleView = (TextView) view.findViewById(R.id.tv_title1);
        this.rootView = view.findViewById(R.id.out_view);
        this.subtitleView = (TextView) view.findViewById(R.id.tv_title2);
        this.statusView = (ImageView) view.findViewById(R.id.iv_status);
    }

    public final void bind(BinderPeople people, int position) {
        // Stored so OptionsClickListener can pass the current person to the action dialog.
        this.people = people;
        this.textView.setText(people.getTitle());
        new ArrayList<>();
        EmployeeDao employeeDao = new EmployeeDao();
        Context context = MEPAppConfig.getContext();
        if (context != null) {
            new SecureDatabase(context);
        }
        String uniqueID = people.getUniqueID();
        EmployeeModel employeeModel = null;
        // A lookup failure is logged and treated like a missing record, which hides the title and
        // subtitle.
        try {
            employeeModel = employeeDao.getEmployee(uniqueID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (employeeModel != null) {
            // The role name, compared to "Customer" ignoring case, decides which configuration
            // keys control visibility and whether the subtitle shows the category or the role.
            boolean isCustomer = "Customer".equalsIgnoreCase(employeeModel.getRole_name());
            if (this.titleView != null) {
                this.titleView.setText(employeeModel.getUnique_id());
                this.titleView.setVisibility((isCustomer ? PreferenceManager.getACLFUNConfig(this.adapter.context, "ACL-FUN-150C") : PreferenceManager.getACLFUNConfig(this.adapter.context, "ACL-FUN-150")) ? View.VISIBLE : View.GONE);
            }
            if (this.subtitleView != null) {
                if (isCustomer) {
                    this.subtitleView.setText(employeeModel.getCategory());
                } else {
                    RoleDisplayNameUtil roleDisplayNameUtil = this.adapter.roleNameUtil;
                    // The role-id lookup wins; the record's own role display name is the fallback
                    // only when the lookup returns null.
                    String roleName = roleDisplayNameUtil.getRoleName(employeeModel.getRole_id());
                    if (roleName == null) {
                        roleName = employeeModel.getRole_display_name();
                    }
                    this.subtitleView.setText(roleName);
                }
                boolean showSubtitle = isCustomer ? PreferenceManager.getACLFUNConfig(this.adapter.context, "ACL-FUN-132") : PreferenceManager.getACLFUNConfig(this.adapter.context, "ACL-FUN-153");
                if (showSubtitle) {
                    this.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    this.subtitleView.setVisibility(View.GONE);
                }
            }
        } else {
            if (this.titleView != null) {
                this.titleView.setVisibility(View.GONE);
            }
            if (this.subtitleView != null) {
                this.subtitleView.setVisibility(View.GONE);
            }
        }
        // Clearing first matters because rows are reused: without it, a person with no record or
        // an unparsable colour would keep the previous person's tint.
        if (this.statusView != null && this.statusView.getBackground() != null) {
            this.statusView.getBackground().clearColorFilter();
        }
        if (!(this.statusView == null || employeeModel == null)) {
            // An unparsable or missing color code, or a missing background, is caught and leaves
            // the status background untinted.
            try {
                Drawable background = this.statusView.getBackground();
                // Example: a code of "#FF0000" tints the dot red over its shape through SRC_ATOP.
                background.setColorFilter(Color.parseColor(employeeModel.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                this.statusView.setBackground(background);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Only a local file path is loaded. With no path, the default avatar is shown.
        if (!TextUtils.isEmpty(people.getImgPath())) {
            Picasso imageLoader = Picasso.get();
            // The image is cropped round with no fade, and the default avatar serves as both the
            // placeholder and the error image.
            RequestCreator request = imageLoader.load(Uri.fromFile(new File(people.getImgPath())));
            request.transform(new CircleTransformRound());
            request.placeholder(R.drawable.user_avatar);
            request.error(R.drawable.user_avatar);
            request.noFade();
            request.into(this.imageView);
        } else if (this.imageView != null) {
            // Cancelling matters for reused rows: a load still pending for an earlier person would
            // otherwise replace the default avatar when it finishes.
            Picasso.get().cancelRequest(this.imageView);
            this.imageView.setImageResource(R.drawable.user_avatar);
        }
        // A new listener is set on each bind, and it reads the holder's people field at tap time,
        // so it sees the person bound last.
        this.rootView.setOnClickListener(new OptionsClickListener(this));
    }
}
