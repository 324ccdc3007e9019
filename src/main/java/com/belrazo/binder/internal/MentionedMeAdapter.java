/*
 * Feeds an ExpandableListView with feeds grouped by date: dates gives the group order and
 * sectionsByDate maps each date to its rows, both assigned from outside. Group headers show the
 * date as yyyy-MM-dd and expand their group every time they are bound, so sections stay open. Each
 * row shows the actor's avatar, the comment text and a line of actor name, time and title, with
 * its views cached in an ItemViews2 tag. With dates null there are no groups, and with either
 * collection null there are no children.
 */
package com.belrazo.binder.internal;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class MentionedMeAdapter extends BaseExpandableListAdapter {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Group keys in display order; a group position indexes this list.
     */
    public List<Date> dates;
    /**
     * Rows for each group, looked up by Date equality with the entries of dates; a date with no
     * entry shows as an empty group.
     */
    public Map<Date, List<DecoratedFeed>> sectionsByDate;

    @Override
    public Object getChild(int location, int position) {
        // Both collections must be set before any child can be returned; otherwise the result is
        // null.
        if (dates == null || sectionsByDate == null) {
            return null;
        }

        Date date = dates.get(location);
        if (date != null) {
            List<DecoratedFeed> section = sectionsByDate.get(date);
            if (section != null) {
                return section.get(position);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int location, int position) {
        // Every child reports the same id; hasStableIds returns false, so the list does not rely
        // on these ids.
        return 0;
    }

    @Override
    public View getChildView(int location, int position, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Views are inflated and their sub-views found once; recycled views reuse the ItemViews2
        // kept in the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.row_mentioned_me, null);
            ItemViews2 holder = new ItemViews2();
            holder.avatar = (MXAvatarImageView) convertView.findViewById(R.id.avatar);
            holder.primaryText = (TextView) convertView.findViewById(R.id.title);
            holder.secondaryText = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        }

        ItemViews2 holder = (ItemViews2) convertView.getTag();
        BinderFeed feed = null;
        UserObject actor = null;
        BinderComment comment = null;
        DecoratedFeed item = (DecoratedFeed) this.getChild(location, position);
        // With no item the view is returned as is, without rebinding.
        if (item == null) {
            return convertView;
        }

        // Avatar binding runs only when the layout has an avatar; with no feed or actor the
        // picture path stays null and loadAvatarPicture gets the default avatar resource.
        if (holder.avatar != null) {
            holder.avatar.setTag(item);
            feed = item.feed;
            if (feed != null) {
                actor = feed.getActor();
            }

            String localPath = null;
            if (actor != null) {
                localPath = actor.getPicture();
            }
            holder.avatar.loadAvatarPicture(R.drawable.user_default_avatar, localPath,
                    UserNameUtil.getInitials(actor));

            if (actor != null) {
                // The online dot shows only when the actor is online and the feature config
                // enables the indicator.
                holder.avatar.setIndicatorVisible(actor.isOnline() && MXUIFeatureConfig.hasOnLineIndicator());
            }
        }

        // The feed is read again here because the avatar branch above may have been skipped.
        feed = item.feed;
        if (feed != null) {
            comment = BinderFeedUtil.getComment(feed);
            String content = "";
            if (comment != null) {
                content = comment.getText();
            }

            // Covers a comment whose text is null, so a recycled row is cleared instead of keeping
            // its old text.
            if (content == null) {
                content = "";
            }
            holder.secondaryText.setText(content);

            if (holder.primaryText != null) {

                String actorName = BinderFeedUtil.getActorFirstName(feed);
                // The date format flags are the value from AndroidUtils.getSystemHourFormat OR-ed
                // with further DateUtils flags.
                String formattedDate = DateUtils.formatDateTime(parent.getContext(), feed.getTimestamp(),
                        AndroidUtils.getSystemHourFormat(parent.getContext()) | 0x101);

                // Builds '<name>  •  <time>  •  <title>', with two spaces on each side of every
                // bullet.
                StringBuilder metaText = new StringBuilder();
                metaText.append(actorName);
                metaText.append("  \u2022  ");
                metaText.append(formattedDate);
                metaText.append("  \u2022  ");
                String title = BinderUtil.getDisplayTitle(feed);
                metaText.append(title);
                holder.primaryText.setText(metaText.toString());
            }
        }

        return convertView;
    }

    /**
     * Same lookup as getChild but returns the section size, or 0 when anything is missing.
     */
    public int getChildrenCount(int location) {
        if (dates == null || sectionsByDate == null) {
            return 0;
        }
        Date date = dates.get(location);
        if (date != null) {
            List<DecoratedFeed> section = sectionsByDate.get(date);
            if (section != null) {
                return section.size();
            }
        }
        return 0;
    }

    public Object getGroup(int location) {
        if (dates != null) {
            return dates.get(location);
        } else {
            return null;
        }
    }

    public int getGroupCount() {
        return (dates == null) ? 0 : dates.size();
    }

    public long getGroupId(int location) {
        // Group ids are simply positions, so they change when dates is reordered.
        return location;
    }

    public View getGroupView(int location, boolean isExpanded, View convertView, ViewGroup parent) {
        View sectionHeader = convertView;
        if (sectionHeader == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            sectionHeader = inflater.inflate(R.layout.mentioned_me_section_view, null);
        }

        // The header layout's root must be a TextView and parent an ExpandableListView, as both
        // are cast; expanding the group on each bind keeps every section open.
        Date date = (Date) getGroup(location);
        if (date != null) {
            ((TextView) sectionHeader).setText(dateFormat.format(date));
        }

        ((ExpandableListView) parent).expandGroup(location);
        return sectionHeader;
    }

    /**
     * Group ids are positional and child ids are all 0, so they are reported as unstable.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int location, int position) {
        return true;
    }

}
