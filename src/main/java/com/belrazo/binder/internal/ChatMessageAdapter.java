/*
 * Builds chat rows in two layouts, one for the user's own messages and one for everyone else's.
 * getItemViewType picks the layout from the message's sender, and newView uses that choice to
 * inflate a row, style its bubble and keep a MessageViewHolder in the row's tag. bindView later
 * fills that holder with the time, the sender's name, the message body and an avatar with
 * initials. getViewTypeCount reports two types so the list keeps a separate pool of reusable rows
 * for each layout.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.MxChatMessage;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.meetsdk.Participant;

public final class ChatMessageAdapter extends EnhancedArrayAdapter {
    public ChatMessageAdapter(Context context) {
        super(context);
    }

    /**
     * Expects a row built by newView, whose tag holds a MessageViewHolder, and works out incoming
     * versus own from the same getItemViewType rule that chose the layout.
     */
    @Override
    public void bindView(View view, Context context, int i) {
        MxChatMessage mxChatMessage = (MxChatMessage) super.getItem(i);
        MessageViewHolder messageViewHolder = (MessageViewHolder) view.getTag();
        boolean incoming = getItemViewType(i) == 1;
        if (mxChatMessage != null) {
            SessionRoster sessionRoster = (SessionRoster) mxChatMessage.getSender();
            if (messageViewHolder.nameText != null) {
                // Only incoming rows put the sender's name before the time, for example "Ana -
                // 10:42". A row with no sender, and every own row, shows just the time.
                if (incoming) {
                    if (sessionRoster != null) {
                        messageViewHolder.nameText.setText(sessionRoster.getName() + " - " + DateFormatUtil.formatOnlyTime(mxChatMessage.getCreatedTime()));
                    } else {
                        messageViewHolder.nameText.setText(DateFormatUtil.formatOnlyTime(mxChatMessage.getCreatedTime()));
                    }
                } else {
                    messageViewHolder.nameText.setText(DateFormatUtil.formatOnlyTime(mxChatMessage.getCreatedTime()));
                }
            }
            messageViewHolder.contentText.setText(mxChatMessage.getMessage());
            String format = null;
            // The avatar URL and the initials both stay null when there is no sender, and
            // loadAvatarPicture still receives the default avatar drawable.
            String avatar = sessionRoster != null ? sessionRoster.getAvatar() : null;
            if (messageViewHolder.avatarView != null) {
                String firstName;
                String lastName;
                String name;
                // The roster is stored on the avatar view's tag so code that reads that tag can
                // find out who the avatar belongs to.
                messageViewHolder.avatarView.setTag(sessionRoster);
                MXAvatarImageView mXAvatarImageView = messageViewHolder.avatarView;
                int i2 = R.drawable.user_default_avatar;
                if (sessionRoster != null) {
                    firstName = sessionRoster.getFirstName();
                    lastName = sessionRoster.getLastName();
                    name = sessionRoster.getName();
                    // Initials come from the first and last name if either one is set, otherwise
                    // from the full name, and otherwise from the email.
                    if (!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)) {
                        format = UserNameUtil.getInitials(firstName, lastName);
                    } else if (!TextUtils.isEmpty(name)) {
                        format = UserNameUtil.getInitials(name, null);
                    } else {
                        format = UserNameUtil.getInitials(sessionRoster.getEmail(), null);
                    }
                }
                mXAvatarImageView.loadAvatarPicture(i2, avatar, format);
                // The indicator is hidden on every bind, so a reused row never shows it.
                messageViewHolder.avatarView.setIndicatorVisible(false);
            }
            return;
        }
        // A null item still has its body cleared, so a reused row does not keep old text; the name
        // and avatar are not touched.
        messageViewHolder.contentText.setText("");
    }

    /**
     * Returns 0 only when the sender exists and is the user; a null message or a null sender
     * counts as incoming (1). The two values must stay within the count that getViewTypeCount
     * reports.
     */
    @Override
    public int getItemViewType(int i) {
        MxChatMessage mxChatMessage = (MxChatMessage) getItem(i);
        if (mxChatMessage != null) {
            Participant sender = mxChatMessage.getSender();
            if (sender != null && sender.isMyself()) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The layout is chosen from the item at this position through getItemViewType, not from the
     * viewType argument.
     */
    @Override
    public View newView(Context context, int position, ViewGroup viewGroup, int viewType) {
        boolean incoming = getItemViewType(position) == 1;
        MessageViewHolder messageViewHolder = new MessageViewHolder();
        View view = null;
        View inflate;
        if (incoming) {
            inflate = (RelativeLayout) View.inflate(viewGroup.getContext(), R.layout.row_live_chat_talk_from, null);
            messageViewHolder.nameText = (TextView) inflate.findViewById(R.id.tv_actor_name);
            messageViewHolder.nameText.setTextColor(Color.BLACK);
            messageViewHolder.contentText = (FlexibleRichTextView) inflate.findViewById(R.id.tv_talk_content_flex);
            messageViewHolder.avatarView = (MXAvatarImageView) inflate.findViewById(R.id.avatar);
            messageViewHolder.contentText.setTextColor(context.getResources().getColor(R.color.chat_text_color));
            messageViewHolder.contentText.setLinkTextColor(context.getResources().getColor(R.color.mxColorPrimary));
            // GradientDrawable corner radii run in pairs from top-left clockwise to bottom-left,
            // so this rounds three corners and leaves the bottom-left corner square.
            float dimension = context.getResources().getDimension(R.dimen.chat_bubble_radius);
            ((GradientDrawable) inflate.findViewById(R.id.layout_talk_content).getBackground()).setCornerRadii(new float[]{dimension, dimension, dimension, dimension, dimension, dimension, 0.0f, 0.0f});
            view = inflate;
        } else {
            inflate = (RelativeLayout) View.inflate(viewGroup.getContext(), R.layout.row_live_chat_talk_to, null);
            messageViewHolder.nameText = (TextView) inflate.findViewById(R.id.tv_actor_name);
            messageViewHolder.contentText = (FlexibleRichTextView) inflate.findViewById(R.id.tv_talk_content_flex);
            messageViewHolder.contentText.setTextColor(Color.WHITE);
            messageViewHolder.avatarView = (MXAvatarImageView) inflate.findViewById(R.id.avatar);
            messageViewHolder.contentText.setTextColor(context.getResources().getColor(R.color.chat_text_color));
            messageViewHolder.contentText.setLinkTextColor(context.getResources().getColor(R.color.mxColorPrimary));
            float dimension2 = context.getResources().getDimension(R.dimen.chat_bubble_radius);
            // Own messages get a white bubble with a one-pixel border, and only their bottom-right
            // corner (the fifth and sixth values below) stays square.
            GradientDrawable gradientDrawable = (GradientDrawable) inflate.findViewById(R.id.layout_talk_content).getBackground();
            gradientDrawable.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable.setStroke(1, context.getResources().getColor(R.color.mxCommon5));
            view = inflate;
            gradientDrawable.setCornerRadii(new float[]{dimension2, dimension2, dimension2, dimension2, 0.0f, 0.0f, dimension2, dimension2});
        }
        // Both branches assign a view, so the holder is always attached before the row is
        // returned.
        if (view != null) {
            view.setTag(messageViewHolder);
        }
        return view;
    }
}
