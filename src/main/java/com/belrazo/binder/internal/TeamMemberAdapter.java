/*
 * List adapter for team members with letter section headers. newView inflates each row and tags it
 * with an ItemViewHolder3, and bindView fills it from the TeamMember at that position. Filtering
 * goes through a lazily created TeamMemberFilter and isMatched, a case-insensitive substring test
 * on the name. A row shows its letter header only when it is the first row of its section, so
 * sortMembers must have ordered the list. Each call button carries its member in its tag.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.teams.profile.TeamProfileFragment;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import java.util.Locale;

public final class TeamMemberAdapter extends FilterableArrayAdapter
        implements SectionIndexer {

    public final TeamProfileFragment profileFragment;

    /**
     * Comparator used by sortMembers; header placement in bindView assumes the list is in this
     * order.
     */
    public final TeamMemberNameComparator sectionComparator = new TeamMemberNameComparator(this);

    public TeamMemberAdapter(FragmentActivity context, TeamProfileFragment fragment) {
        super(context);
        this.profileFragment = fragment;
    }

    @Override
    public boolean isMatched(Object object) {
        return isMatched((TeamMember) object);
    }

    /**
     * A null member never matches. An empty filter matches every non-null member, and a member
     * with an empty name never matches a non-empty filter. Example: filter "An" matches "Joanna"
     * because "joanna" contains "an".
     */
    public boolean isMatched(TeamMember member) {
        if (member == null) {
            return false;
        }
        if (TextUtils.isEmpty(mFilterString)) {
            return true;
        }
        String name = member.getName();
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Both sides are lowercased with Locale.ENGLISH, so matching does not depend on the device
        // locale.
        String filterStr = mFilterString.toString().toLowerCase(Locale.ENGLISH);
        String itemName = name.toLowerCase(Locale.ENGLISH);
        return itemName.indexOf(filterStr) != -1;
    }

    @Override
    public Filter getFilter() {
        // The filter is cached in mFilter, so repeated calls return the same instance.
        Filter filter = this.mFilter;
        if (filter == null) {
            filter = new TeamMemberFilter(this);
            this.mFilter = filter;
        }
        return filter;
    }

    public View newView(Context context, int position, ViewGroup parent, int layoutResource) {
        int layout = R.layout.people_list_item;
        // Inflated with a null parent, so no parent applies layout params from the XML root.
        View rowView = LayoutInflater.from(context).inflate(layout, null);
        ItemViewHolder3 views = new ItemViewHolder3();
        views.commentView = (TextView) rowView.findViewById(R.IdResources.catalog);
        views.titleView = (TextView) rowView.findViewById(R.IdResources.tv_title);
        views.subtitleView = (TextView) rowView.findViewById(R.IdResources.tv_title_role);
        views.dateView = (TextView) rowView.findViewById(R.IdResources.tv_subtitle);
        views.avatarView = (MXAvatarImageView) rowView.findViewById(R.IdResources.user_avatar);
        views.iconView = (ImageView) rowView.findViewById(R.IdResources.external_indicator);
        CheckBox checkBox = (CheckBox) rowView.findViewById(R.IdResources.checkbox);
        views.countView = (TextView) rowView.findViewById(R.IdResources.tv_status);
        // The status view is hidden here and again on every bind.
        views.countView.setVisibility(View.GONE);
        views.actionButton = (ImageButton) rowView.findViewById(R.IdResources.btn_call);
        views.actionButton.setOnClickListener(new TeamMemberCallClickListener(this));
        ImageRecycler.addAdapterView(this, rowView);
        rowView.setTag(views);
        return rowView;
    }

    public void bindView(View rowView, Context context, int position) {
        TeamMember member = (TeamMember) getItem(position);
        ItemViewHolder3 views = (ItemViewHolder3) rowView.getTag();
        // Falls back to the email when the name is empty.
        String name = member.getName();
        if (TextUtils.isEmpty(name)) {
            name = member.getEmail();
        }
        // The subtitle shows both labels for the current user who is also owner, one label for
        // owner or self, and is hidden otherwise.
        if (member.isMyself() && member.isOwner()) {
            String ownerName = ApplicationDelegate.getString(R.string.Team_Owner);
            String meName = ApplicationDelegate.getString(R.string.Me);
            views.subtitleView.setVisibility(View.VISIBLE);
            views.subtitleView.setText(
                    String.format("(%s,%s)", ownerName, meName));
        } else if (member.isOwner() || member.isMyself()) {
            int labelResId = member.isMyself() ? R.string.Me : R.string.Team_Owner;
            views.subtitleView.setVisibility(View.VISIBLE);
            views.subtitleView.setText(
                    String.format("(%s)", ApplicationDelegate.getString(labelResId)));
        } else {
            views.subtitleView.setVisibility(View.GONE);
        }
        views.titleView.setText(name);
        views.countView.setVisibility(View.GONE);
        views.avatarView.setShapeType(0);
        String picture = member.getPicture2x();
        views.avatarView.loadAvatarPicture(R.drawable.user_default_avatar, picture, UserNameUtil.getInitials(member));
        // The indicator is set in both directions because rows are reused.
        if (member.isOnline() && MXUIFeatureConfig.hasOnLineIndicator())
            views.avatarView.setIndicatorVisible(true);
        else
            views.avatarView.setIndicatorVisible(false);
        if (views.iconView != null) {
            // The external indicator shows only when the current user is an org member, the flag
            // is enabled and the member's org id differs from the user's. getOrgId must not return
            // null, since equals is called on it.
            views.iconView.setVisibility(
                    MyProfileInteractorImpl.getInstance().isOrgMember() && Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator) && !member.getOrgId().equals(MyProfileInteractorImpl.getInstance().getOrgId()) ? View.VISIBLE : View.GONE);
        }
        // The click listener reads the member from this tag; the button is hidden on the current
        // user's own row.
        views.actionButton.setTag(member);
        views.actionButton.setVisibility(member.isMyself() ? View.GONE : View.VISIBLE);
        // Example: for sorted names "Adam", "Alice", "Bob", position 1 has section 'A' (65), whose
        // first position is 0, so no header. Position 2 has section 'B', whose first position is
        // 2, so the header shows "B".
        int section = getSectionForPosition(position);
        int sectionPosition = getPositionForSection(section);
        if (position == sectionPosition) {
            views.commentView.setVisibility(View.VISIBLE);
            views.commentView.setText(getSectionLetter(member.getName()));
        } else {
            views.commentView.setVisibility(View.GONE);
        }
        String organization = member.getOrgName();
        String title = member.getJobTitle();
        if (!TextUtils.isEmpty(organization) && !TextUtils.isEmpty(title)) {
            // The result is "Org | Title", or whichever of the two is set, or the email when both
            // are empty. An org with no title stays as it is.
            organization = organization + " | " + title;
        } else if (TextUtils.isEmpty(organization)) {
            if (!TextUtils.isEmpty(title)) {
                organization = title;
            } else {
                organization = member.getEmail();
            }
        }
        if (!TextUtils.isEmpty(organization)) {
            views.dateView.setVisibility(View.VISIBLE);
            views.dateView.setText(organization);
        } else {
            views.dateView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Returns the first item whose section letter matches the given section
        int itemCount = super.getCount();
        for (int i = 0; i < itemCount; i++) {
            TeamMember member = (TeamMember) super.getItem(i);
            String sortStr = getSectionLetter(member.getName());
            // The section is compared as a char code. Each call scans the whole list, so each bind
            // costs time linear in the item count. Returns -1 when no item matches.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        TeamMember member = (TeamMember) super.getItem(position);
        String sortStr = getSectionLetter(member.getName());
        // The section is the char value of the letter, for example 'A' gives 65 and '#' gives 35.
        return sortStr.charAt(0);
    }

    // Uppercase Latin initial, sort letter for Chinese characters, otherwise "#"
    public static String getSectionLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }

        // Only the first character counts, and it is uppercased before matching, so "alice" and
        // "Alice" share the section "A". Digits and other symbols fall through to "#".
        String firstStr = name.substring(0, 1).toUpperCase();

        String alpha = "#";
        if (firstStr.matches("[A-Z]")) {
            alpha = firstStr.toUpperCase();
        } else if (firstStr.matches("[\\u4e00-\\u9fa5]+")) {
            alpha = UserNameUtil.getChineseSortLetters(firstStr);
        }
        return alpha;
    }

    @Override
    public Object[] getSections() {
        // No section array is provided; bindView uses only the two position lookups.
        return null;
    }

    @Override
    public void remove(Object object) {
        remove((TeamMember) object);
    }

    public void remove(TeamMember object) {
        // Matches by identity (==), not equals, removes only the first occurrence and does nothing
        // if the member is absent.
        for (int i = 0; i < getCount(); i++) {
            if (object == getItem(i)) {
                super.remove((TeamMember) getItem(i));
                return;
            }
        }
    }

    public void sortMembers() {
        // Sorting with sectionComparator keeps each section's rows contiguous, which the header
        // logic needs.
        super.sort(this.sectionComparator);

    }

}
