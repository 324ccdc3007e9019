/*
 * Base holder for a contact row that looks up its child views once and fills them from an employee
 * model in bindModel. Whether the id and category lines show depends on access-control flags, read
 * through PreferenceManager with the adapter's context. The row's read-only mode comes from the
 * adapter. Each bind tints the status icon, loads the avatar with Picasso, and attaches a fresh
 * ItemTouchListener that reports touch starts to the adapter's callback.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.EmployeeModel;

public abstract class ContactBaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView firstNameText;
    public final TextView registeredText;
    public final TextView uniqueIdText;
    public final TextView categoryText;
    public final ImageView coverImage;

    public final BinderPeopleAdapter adapter;

    public final CardView slideCard;
    public final View slideContent;

    public final TextView availStatusText;
    public final TextView headerTitleText;
    public final View actionContainer;
    public final ImageView checkImage;
    public final View statusIcon;
    public final View callView;
    public final View scheduleView;
    public final View chatView;

    /**
     * findViewById returns null for any id that is absent from the inflated layout, so one holder
     * can serve several row layouts. That is why bindModel null-checks most of these views before
     * using them.
     */
    public ContactBaseViewHolder(BinderPeopleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.firstNameText = (TextView) view.findViewById(R.id.tv_firstname);
        this.headerTitleText = (TextView) view.findViewById(R.id.headerTitleTextview);
        this.registeredText = (TextView) view.findViewById(R.id.tv_registerd_bool);
        this.availStatusText = (TextView) view.findViewById(R.id.tv_available_status);
        this.uniqueIdText = (TextView) view.findViewById(R.id.tv_normal_text);
        this.coverImage = (ImageView) view.findViewById(R.id.iv_cover);
        this.categoryText = (TextView) view.findViewById(R.id.tv_normal_text_2);

        this.slideContent = view.findViewById(R.id.slide_view_content);
        this.actionContainer = view.findViewById(R.id.view_list_repo_action_container);
        this.slideCard = (CardView) view.findViewById(R.id.slide_view);

        this.callView = view.findViewById(R.id.call);
        this.scheduleView = view.findViewById(R.id.schedule);
        this.chatView = view.findViewById(R.id.chat);
        this.statusIcon = view.findViewById(R.id.iv_status);
        this.checkImage = (ImageView) view.findViewById(R.id.imgvCheck);
    }

    /**
     * Binds an employee to the row. getBelrazo_on_boarded must not be null, and the colours are
     * read through the app-wide context.
     */
    public final void bindModel(EmployeeModel model) {
        // Only an on-boarded value of "N", in any case, gives the gray background; every other
        // value, including an empty string, gives white.
        if (model.getBelrazo_on_boarded().equalsIgnoreCase("N"))
            slideCard.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.gray_bg));
        else
            slideCard.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.white));
        // Header title
        if (!model.isSection()) {
            // Rows that are not sections only set the header title to the first name, while
            // section rows put the name into the first-name text.
            if (headerTitleText != null) {
                headerTitleText.setText(model.getFirst_name());
            }
        } else {
            // With first name "Sam" and last name "Lee" the text reads "Sam Lee"; a null last name
            // leaves just "Sam" rather than "Sam null".
            if (model.getLast_name() != null) {
                if (firstNameText != null) {
                    firstNameText.setText(model.getFirst_name() + " " + model.getLast_name());
                }
            } else if (firstNameText != null) {
                firstNameText.setText(model.getFirst_name());
            }
        }

        // Set the status icon color
        if (statusIcon != null) {
            // A malformed or null colour code is caught and logged, and the icon is left
            // untinted.
            if (statusIcon.getBackground() != null) statusIcon.getBackground().clearColorFilter();
            // The filter is cleared first so that a recycled row does not keep the previous
            // contact's tint when parsing fails.
            try {
                Drawable statusIconBG = statusIcon.getBackground();
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB, and SRC_ATOP
                // paints that colour only over the drawable's opaque pixels, so its shape is kept.
                statusIconBG.setColorFilter(Color.parseColor(model.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                statusIcon.setBackground(statusIconBG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.registeredText != null) {
            this.registeredText.setText(model.getRole_display_name());
        }
        // Only a role name equal to Customer, ignoring case, selects the customer flags; a null
        // role name counts as non-customer.
        boolean isCustomerRoleName = "Customer".equalsIgnoreCase(model.getRole_name()) ? true : false;

        if (this.uniqueIdText != null) {
            this.uniqueIdText.setText(model.getUnique_id());
            boolean flagEmployee;
            if (isCustomerRoleName)
                flagEmployee = PreferenceManager.getACLFUNConfig(this.adapter.context, "ACL-FUN-150C");
            else
                flagEmployee = PreferenceManager.getACLFUNConfig(this.adapter.context, "ACL-FUN-150");
            // INVISIBLE, unlike GONE, keeps the line's space, so rows stay the same height
            // whatever the flag.
            this.uniqueIdText.setVisibility(flagEmployee ? View.VISIBLE : View.INVISIBLE);
        }

        if (this.categoryText != null) {
            if (isCustomerRoleName) {
                this.categoryText.setText(model.getCategory());
                boolean flagEmployee = PreferenceManager.getACLFUNConfig(this.adapter.context, "ACL-FUN-132");
                this.categoryText.setVisibility(flagEmployee ? View.VISIBLE : View.INVISIBLE);
            } else {
                // When the lookup finds no name for the role id, the model's own role display name
                // is shown instead.
                String roleName = adapter.roleNameUtil.getRoleName(model.getRole_id());
                if (roleName == null)
                    roleName = model.getRole_display_name();
                this.categoryText.setText(roleName);
                boolean flagEmployee = PreferenceManager.getACLFUNConfig(this.adapter.context, "ACL-FUN-153");
                this.categoryText.setVisibility(flagEmployee ? View.VISIBLE : View.INVISIBLE);
            }

        }

        // Read-only mode swaps the availability text for the check image, whose selected state
        // mirrors the model's selection.
        if (this.adapter.readOnly) {
            if (availStatusText != null) {
                availStatusText.setVisibility(View.GONE);
                if (checkImage != null) checkImage.setSelected(model.isSelected());
            }

            if (checkImage != null) checkImage.setVisibility(View.VISIBLE);
        } else {
            if (checkImage != null) checkImage.setVisibility(View.GONE);

            if (availStatusText != null) {
                availStatusText.setVisibility(View.VISIBLE);
                availStatusText.setText(model.getAvail_status_display_name());
            }
        }

        // fit() waits until the image view is measured and then resizes the image to its bounds;
        // the user_avatar drawable shows while loading and on failure.
        if (coverImage != null && model.getProfile_url() != null) {
            RequestCreator mImageRequest = Picasso.get().load(Uri.parse(model.getProfile_url()));
            mImageRequest.transform(new CircleTransformRound());
            mImageRequest.fit();
            mImageRequest.placeholder(R.drawable.user_avatar);
            mImageRequest.error(R.drawable.user_avatar);
            mImageRequest.noFade();
            mImageRequest.centerCrop();
            mImageRequest.into(this.coverImage);
        }

        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        this.itemView.setOnTouchListener(new ItemTouchListener(this));
    }

    @Override
    public final void onClick(View view) {
    }
}
