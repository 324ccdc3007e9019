/*
 * Binds signees to rows that show an avatar, a full name and a status badge, and adds a
 * timestamped subtitle and a decline reason for some statuses. newView inflates the row and caches
 * its child views in a BinderItemViewHolder tag. bindView then reads that tag back, so bindView
 * only works on views made by newView.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;

public final class SigneeListAdapter extends EnhancedArrayAdapter {
    public SigneeListAdapter(Context context) {
        super(context);
    }

    @Override
    public final void bindView(View view, Context context, int position) {
        BinderSignee item = (BinderSignee) getItem(position);
        BinderItemViewHolder holder = (BinderItemViewHolder) view.getTag();
        // The subtitle and timestamp are hidden first so that a reused row from a declined or
        // signed signee does not keep those lines; only statuses 3 and 4 turn them back on.
        holder.avatar.setShapeType(0);
        holder.avatar.loadAvatarPicture(R.drawable.user_default_avatar, item.getActor().getPicture(), UserNameUtil.getInitials(item.getActor()));
        holder.title.setText(UserNameUtil.getActorFullName(item.getActor()));
        holder.subtitle.setVisibility(View.GONE);
        holder.timestamp.setVisibility(View.GONE);
        String timeTxt;
        // Statuses 0, 1 and 5 only set the VOID, WAITING_TO_SIGN and CANCELED badges; any unlisted
        // value leaves the badge text as it was.
        switch (item.getStatus()) {
            case 0:
                holder.badge.setText(R.string.VOID);
                return;
            case 1:
                holder.badge.setText(R.string.WAITING_TO_SIGN);
                return;
            case 2:
                // Status 2 shows YOUR_TURN for the current user and SIGNING for anyone else.
                if (item.getActor().isMyself()) {
                    holder.badge.setText(R.string.YOUR_TURN);
                    return;
                } else {
                    holder.badge.setText(R.string.SIGNING);
                    return;
                }
            case 3:
                holder.badge.setText(R.string.DECLINED);
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.timestamp.setVisibility(View.VISIBLE);
                // The subtitle joins the Declined_to_sign text, two spaces and the relative time
                // of the last update. The timestamp view is reused to show the decline reason in
                // double quotes and is hidden again when no reason is given.
                timeTxt = holder.badge.getContext().getString(R.string.Declined_to_sign) + "  " + AndroidUtils.formatRelativeTimeStampString(holder.subtitle.getContext(), item.getUpdatedTime());
                holder.subtitle.setText(timeTxt);
                if (TextUtils.isEmpty(item.getDeclineReason())) {
                    holder.timestamp.setVisibility(View.GONE);
                    return;
                } else {
                    holder.timestamp.setText("\"" + item.getDeclineReason() + "\"");
                    return;
                }
            case 4:
                holder.badge.setText(R.string.Signed);
                holder.subtitle.setVisibility(View.VISIBLE);
                // Works like the declined case but uses the Signed text and a single space, and
                // the timestamp view stays hidden.
                timeTxt = holder.badge.getContext().getString(R.string.Signed) + " " + AndroidUtils.formatRelativeTimeStampString(holder.subtitle.getContext(), item.getUpdatedTime());
                holder.subtitle.setText(timeTxt);
                return;
            case 5:
                holder.badge.setText(R.string.CANCELED);
                return;
            default:
                return;
        }
    }

    @Override
    public final View newView(Context context, int position, ViewGroup parent, int type) {
        BinderItemViewHolder holder = new BinderItemViewHolder();
        View root = LayoutInflater.from(context).inflate(R.layout.layout_signee_item, (ViewGroup) null);
        holder.avatar = (MXAvatarImageView) root.findViewById(R.id.iv_icon);
        holder.title = (TextView) root.findViewById(R.id.tv_name);
        holder.subtitle = (TextView) root.findViewById(R.id.tv_sub_title);
        holder.timestamp = (TextView) root.findViewById(R.id.tv_decline_reason);
        holder.badge = (TextView) root.findViewById(R.id.tv_status);
        root.setTag(holder);
        return root;
    }
}
