/*
 * Shows member approval requests in a list. newView inflates a row and tags it with a
 * FeedActionClickListener that holds the message text and the approve and deny buttons. bindView
 * builds the message from the feed's type and status, and shows the buttons only on pending rows,
 * with the holder itself handling their clicks. A feed whose type or status is not recognized
 * leaves the row exactly as it was.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingButton;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.UserNameUtil;

import app.text.StringChecks;

public final class MemberRequestAdapter extends EnhancedArrayAdapter {
    /**
     * The host supplies binderTitle, which bindView reaches through holder.owner.host.
     */
    public final MemberRequestsFragment host;

    public MemberRequestAdapter(MemberRequestsFragment host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final View newView(Context context, int cursor, ViewGroup parent, int viewType) {
        // The listener doubles as the view holder, and it is built with this adapter so its owner
        // leads back to the host.
        FeedActionClickListener holder = new FeedActionClickListener(this);
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_requests, null);
        holder.messageView = (TextView) view.findViewById(R.IdResources.tv_content);
        holder.approveButton = (BrandingButton) view.findViewById(R.IdResources.btn_approve);
        holder.denyButton = (Button) view.findViewById(R.IdResources.btn_deny);
        view.setTag(holder);
        return view;
    }

    @Override
    public final void bindView(View view, Context context, int cursor) {
        BinderFeed data = (BinderFeed) super.getItem(cursor);
        FeedActionClickListener holder = (FeedActionClickListener) view.getTag();
        // This throws NullPointerException if the row has no holder tag, before anything is bound.
        holder.getClass();
        if (data != null) {
            int style;
            String errorMessage;
            // The actor's name, the comma-joined full names of the affected users and the
            // delegate's name make up the message arguments.
            String actionUser = BinderFeedUtil.getActorName(data);
            String invitedUsers = StringChecks.joinIterable(", ", BinderFeedUtil.getEffectedUsersWithFullName(data));
            BinderMember delegate = data.getDelegate();
            String delegateUser = delegate != null ? UserNameUtil.getActorFullName(delegate) : null;
            // Only the approved and rejected strings take the delegate name, as their fourth
            // argument.
            if (StringChecks.isEmpty(delegateUser)) {
                delegateUser = "";
            }
            // Type 1100 uses the invite strings and 1110 uses the removal strings; any other type
            // returns before touching the text or buttons, so a recycled row keeps its previous
            // content.
            switch (data.getType()) {
                case 1100:
                    // Status 10, 20 and 30 select the request, approved and rejected strings, and
                    // style copies the status for the button choice below.
                    switch (data.getStatus()) {
                        case 10:
                            style = 10;
                            // For example, type 1100 with status 10 gives the invite request text
                            // built from the actor, the invited users and the binder title, and
                            // sets style to 10 so both buttons show.
                            errorMessage = ApplicationDelegate.getString(R.string.FR_invite_approve_request, new Object[]{actionUser, invitedUsers, holder.owner.host.binderTitle});
                            break;
                        case 20:
                            style = 20;
                            errorMessage = ApplicationDelegate.getString(R.string.FR_invite_approved, new Object[]{actionUser, invitedUsers, holder.owner.host.binderTitle, delegateUser});
                            break;
                        case 30:
                            style = 30;
                            errorMessage = ApplicationDelegate.getString(R.string.FR_invite_rejected, new Object[]{actionUser, invitedUsers, holder.owner.host.binderTitle, delegateUser});
                            break;
                        // An unrecognized status also returns without changing the row.
                        default:
                            return;
                    }
                    break;
                case 1110:
                    switch (data.getStatus()) {
                        case 10:
                            style = 10;
                            errorMessage = ApplicationDelegate.getString(R.string.FR_Msg_remove_approval, new Object[]{actionUser, invitedUsers, holder.owner.host.binderTitle});
                            break;
                        case 20:
                            style = 20;
                            errorMessage = ApplicationDelegate.getString(R.string.FR_remove_approved, new Object[]{actionUser, invitedUsers, holder.owner.host.binderTitle, delegateUser});
                            break;
                        case 30:
                            style = 30;
                            errorMessage = ApplicationDelegate.getString(R.string.FR_remove_rejected, new Object[]{actionUser, invitedUsers, holder.owner.host.binderTitle, delegateUser});
                            break;
                        default:
                            return;
                    }
                    break;
                default:
                    return;
            }
            holder.messageView.setText(errorMessage);
            // Only status 10 rows show approve and deny. Each button carries the
            // feed as its tag and shares the holder as its listener.
            if (style == 10) {
                holder.approveButton.setVisibility(View.VISIBLE);
                holder.approveButton.setTag(data);
                holder.approveButton.setOnClickListener(holder);
                holder.denyButton.setVisibility(View.VISIBLE);
                holder.denyButton.setTag(data);
                holder.denyButton.setOnClickListener(holder);
                return;
            }
            // Status 20 and 30 rows hide both buttons, which resets rows that
            // previously showed them.
            holder.approveButton.setVisibility(View.GONE);
            holder.denyButton.setVisibility(View.GONE);
        }
    }
}
