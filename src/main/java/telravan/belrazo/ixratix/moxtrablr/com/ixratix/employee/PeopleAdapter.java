/*
 * Lists binder members as rows, sorted by title. The constructor loads the given list (null means
 * empty) and sorts it. newView inflates mepteam_item and tags it with a PeopleViewHolder2, which
 * bindView reads back to fill the name, avatar, role label, id and secondary title. ACL function
 * flags from PreferenceManager decide whether the id and secondary lines show. The status dot is
 * tinted with each member's color code unless the binder is social and the member is a customer.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.sdk.chat.model.Chat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.database.SecureDatabase;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RoleDisplayNameUtil;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class PeopleAdapter extends EnhancedArrayAdapter {

    /**
     * True when the binder config marks a social binder; it stays false when no config is given.
     */
    public boolean socialBinder;
    public final RoleDisplayNameUtil roleDisplayNameUtil;

    public PeopleAdapter(List<BinderPeople> objects, FragmentActivity context, BinderConfigResponse mBinderConfigResponse) {
        super(context);
        new ArrayList();
        Context applicationContext = MEPAppConfig.getContext();
        if (applicationContext != null) {
            new SecureDatabase(applicationContext);
        }
        Context applicationContext2 = MEPAppConfig.getContext();
        if (applicationContext2 != null) {
            new SecureDatabase(applicationContext2);
        }
        if (mBinderConfigResponse != null) {
            socialBinder = ChatUtils.isSocialBinder(mBinderConfigResponse);
        }
        List objectsRes;
        // A null list becomes an empty one, so the adapter starts with no rows instead of failing
        // in addAll.
        if (objects == null) {
            objectsRes = new ArrayList<>();
        } else {
            objectsRes = objects;
        }
        addAll(objectsRes);
        // Sorting runs once, after the initial addAll. Every title must be non-null, because
        // BinderPeopleTitleComparator calls compareTo on it.
        sort(new BinderPeopleTitleComparator());
        roleDisplayNameUtil = new RoleDisplayNameUtil();
    }

    @Override
    public final void bindView(View view, Context mContext, int position) {
        int visibility;
        String inviteState;
        BinderPeople binderPeople = (BinderPeople) getItem(position);
        // The tag is the PeopleViewHolder2 that newView attached, so every bound view must have
        // been created by newView.
        PeopleViewHolder2 peopleViewHolder = (PeopleViewHolder2) view.getTag();

        Context context = mContext;
        String displayTitle;
        // The member whose unique id matches the current user gets "(Me)" appended, so "Ann"
        // becomes "Ann(Me)". With a null title the name text is left unchanged.
        if (binderPeople.getTitle() != null) {
            String title = binderPeople.getTitle();
            if (TextUtils.equals(binderPeople.getUniqueID(), PreferenceManager.getUniqueId(context))) {
                displayTitle = title + "(Me)";
            }else{
                displayTitle = title;
            }

            peopleViewHolder.itemText.setText(displayTitle);
        }
        // A stored image path loads the local file with a round transform, and user_avatar is
        // shown while loading or on error. Without a path, user_avatar itself is loaded with the
        // same transform. Only the file branch applies centerCrop.
        if (binderPeople.getImgPath() != null) {
            RequestCreator request = Picasso.get().load(Uri.fromFile(new File(binderPeople.getImgPath())));
            request.transform(new CircleTransformRound());
            request.fit();
            request.placeholder(R.drawable.user_avatar);
            request.error(R.drawable.user_avatar);
            request.noFade();
            request.centerCrop();
            request.into(peopleViewHolder.image);
        } else {
            RequestCreator request = Picasso.get().load(R.drawable.user_avatar);
            request.transform(new CircleTransformRound());
            request.fit();
            request.placeholder(R.drawable.user_avatar);
            request.error(R.drawable.user_avatar);
            request.noFade();
            request.into(peopleViewHolder.image);
        }
        // Roles match case-insensitively against the EDITOR, VIEWER and OWNER access type names
        // and the literal "Added". Any other value shows empty text, and a null role leaves the
        // label unchanged.
        if (binderPeople.getBinder_role() != null) {
            String lowerCase = binderPeople.getBinder_role();
            if (lowerCase.equalsIgnoreCase(Chat.MemberAccessType.EDITOR.name())) {
                inviteState = mContext.getString(R.string.binder_role_editor);
            } else if (lowerCase.equalsIgnoreCase(Chat.MemberAccessType.VIEWER.name())) {
                inviteState = mContext.getString(R.string.binder_role_viewer);
            } else if (lowerCase.equalsIgnoreCase(Chat.MemberAccessType.OWNER.name())) {
                inviteState = mContext.getString(R.string.binder_role_owner);
            } else if (lowerCase.equalsIgnoreCase("Added")) {
                inviteState = mContext.getString(R.string.binder_role_added);
            } else {
                inviteState = "";
            }

            peopleViewHolder.inviteText.setText(inviteState);
        }
        // The customer check drives both title lines and the status dot. A null role name counts
        // as not a customer.
        boolean equalsIgnoreCase = "Customer".equalsIgnoreCase(binderPeople.getRole_name());
        if (peopleViewHolder.titleFirst != null) {
            peopleViewHolder.titleFirst.setText(binderPeople.getUniqueID());
            if (equalsIgnoreCase) {
                // The id line shows only when the member's ACL flag is on: ACL-FUN-150C for
                // customers, ACL-FUN-150 for everyone else. GONE removes the line from the layout.
                visibility = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150C") ? View.VISIBLE : View.GONE;
            } else {
                visibility = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-150") ? View.VISIBLE : View.GONE;
            }
            peopleViewHolder.titleFirst.setVisibility(visibility);
        }
        if (peopleViewHolder.titleSecond != null) {
            String role;
            // Customers show their category under ACL-FUN-132. Others show the role name mapped
            // from role_id, falling back to role_display_name when there is no mapping, under
            // ACL-FUN-153.
            if (equalsIgnoreCase) {
                peopleViewHolder.titleSecond.setText(binderPeople.getCategory());
                visibility = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-132") ? View.VISIBLE : View.GONE;
            } else {
                role = roleDisplayNameUtil.getRoleName(binderPeople.getRole_id());
                if (role == null) {
                    role = binderPeople.getRole_display_name();
                }
                peopleViewHolder.titleSecond.setText(role);
                visibility = PreferenceManager.getACLFUNConfig(context, "ACL-FUN-153") ? View.VISIBLE : View.GONE;
            }
            peopleViewHolder.titleSecond.setVisibility(visibility);
        }
        if (peopleViewHolder.actionImage != null) {
            peopleViewHolder.actionImage.setVisibility(View.GONE);
        }
        if (peopleViewHolder.statusImage != null) {
            // Customers of a social binder get INVISIBLE, which keeps the dot's space in the
            // layout; every other member gets a tinted dot.
            peopleViewHolder.statusImage.setVisibility(socialBinder && equalsIgnoreCase ? View.INVISIBLE : View.VISIBLE);
            if (!socialBinder || !equalsIgnoreCase) {
                // Clearing first means a failed parse below leaves the dot untinted instead of
                // keeping an earlier color.
                if (peopleViewHolder.statusImage.getBackground() != null) peopleViewHolder.statusImage.getBackground().clearColorFilter();
                // Color.parseColor throws for a null or unparsable color code, and a null
                // background throws in setColorFilter. In both cases the catch leaves the dot
                // without a tint.
                try {
                    Drawable background = peopleViewHolder.statusImage.getBackground();
                    background.setColorFilter(Color.parseColor(binderPeople.getStatus_color_code()), PorterDuff.Mode.SRC_ATOP);
                    peopleViewHolder.statusImage.setBackground(background);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final View newView(Context context, int position, ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, since the list
        // attaches it itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mepteam_item, parent, false);
        inflate.setTag(new PeopleViewHolder2(inflate));
        return inflate;
    }
}
