/*
 * Binds one list row that shows either a meet or a chat, on layouts where some views may be
 * absent. The constructor looks the views up once and styles the swipe actions. bind then fills in
 * the text and buttons for the session and attaches click and touch listeners that get this holder
 * and the session. For a chat it also queries the local CUSTOMER table by chat id and writes the
 * contact it finds into the owning fragment's contactModel and menu helper. Since every bind
 * overwrites that shared state, the last row bound decides its value.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.data.ContactHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.ContactModel;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.BaseDao;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.user.ContactCursorMapper;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ChatUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.ConfigUtils;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.DateAndTime;

public abstract class SessionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView cover;
    public final TextView topic;
    public final TextView lastMessage;
    public final TextView badge;
    public final TextView lastTime;
    /**
     * The swipeable card; bind makes it clickable for chats and not clickable for meets.
     */
    public final CardView slideView;
    public final View slideContent;
    public final Button joinButton;
    public final Button acceptButton;
    public final ImageButton declineButton;
    public final View unreadAction;
    public final View settingsAction;
    public final View callAction;
    public final Button chatDeclineButton;
    public final ImageView statusIcon;
    /**
     * Supplies the fragment whose context, activity, contactModel and menuHelper bind reads and
     * writes.
     */
    public final ActionAdapter owner;

    public SessionViewHolder(ActionAdapter owner, View itemView) {

        // Each lookup below returns null when the inflated layout lacks that id, which is why most
        // later uses are null-checked.
        super(itemView);
        this.owner = owner;
        cover = itemView.findViewById(R.id.iv_cover);
        topic = itemView.findViewById(R.id.tv_topic);
        lastMessage = itemView.findViewById(R.id.tv_last_message);
        badge = itemView.findViewById(R.id.tv_badge);
        lastTime = itemView.findViewById(R.id.tv_last_time);
        slideContent = itemView.findViewById(R.id.slide_view_content);
        itemView.findViewById(R.id.view_list_repo_action_container);
        joinButton = itemView.findViewById(R.id.btn_join);
        declineButton = itemView.findViewById(R.id.btn_decline);
        callAction = itemView.findViewById(R.id.action_call);
        chatDeclineButton = itemView.findViewById(R.id.btn_chat_decline);
        // The badge starts hidden; bind shows it only for chats that have unread feeds.
        if (badge != null)
            badge.setVisibility(View.INVISIBLE);
        if (callAction != null) {
            // The call action gets its ribbon colour, call icon and label. Its inner iv_icon and
            // tv_text are assumed to exist once the action itself is found.
            callAction.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.timelineRibbonColor));
            AppCompatImageView tvText = callAction.findViewById(R.id.iv_icon);
            tvText.setImageResource(R.drawable.ic_call);
            AppCompatTextView text = callAction.findViewById(R.id.tv_text);
            text.setText(R.string.Call);
        }
        settingsAction = itemView.findViewById(R.id.action_settings);
        if (settingsAction != null) {
            settingsAction.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.timelineRibbonSecondaryColor));
            AppCompatImageView tvText = settingsAction.findViewById(R.id.iv_icon);
            tvText.setImageResource(R.drawable.ic_chat_settings);
            AppCompatTextView text = settingsAction.findViewById(R.id.tv_text);
            text.setText(R.string.Settings);
        }

        // The unread action gets a colour and icon but no label, unlike the other two actions.
        unreadAction = itemView.findViewById(R.id.action_unread);
        if (unreadAction != null) {
            unreadAction.setBackgroundColor(MEPAppConfig.getContext().getResources().getColor(R.color.timelineRibbonSecondaryColor));
            AppCompatImageView tvText = unreadAction.findViewById(R.id.iv_icon);
            tvText.setImageResource(R.drawable.message_sent);
        }
        acceptButton = itemView.findViewById(R.id.btn_accept);
        statusIcon = itemView.findViewById(R.id.iv_status);
        slideView = itemView.findViewById(R.id.slide_view);

    }

    /**
     * Accepts a null session: the lookup and all text updates are skipped, but listeners are still
     * attached with the null session.
     */
    public final void bind(Session session) {
        if (session != null && !session.isMeet) {
            // This empty model is soon replaced, because contactModel is set again from
            // contactHolder.contact further down.
            owner.fragment.contactModel = new ContactModel();
            // Looks up the onboarded customer linked to this chat's binder
            ContactHolder contactHolder = owner.fragment.menuHelper;
            String[] args = {session.chat.getId()};
            try {
                BaseDao dao = contactHolder.sessionStore;
                ContactModel model = new ContactModel();
                // If the query throws, the empty model created above is kept, so
                // contactHolder.contact is still assigned.
                try {
                    // The chat id is passed as a bound argument. Only rows whose
                    // belrazo_on_boarded flag is 'Y' match.
                    Cursor cursor = dao.dbHelper.database.rawQuery(" select * from CUSTOMER where binder_id = ? AND belrazo_on_boarded ='Y'", args);
                    // With no matching row, the empty model stays in place and still becomes the
                    // holder's contact.
                    if (cursor.getCount() > 0) {
                        model = ContactCursorMapper.readContact(cursor);
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                contactHolder.contact = model;
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.fragment.contactModel = contactHolder.contact;
            // The status dot appears only for a contact with no binder_id and a non-null login
            // status. Any other case hides it.
            if (owner.fragment.contactModel != null && owner.fragment.contactModel.getBinder_id() == null && owner.fragment.contactModel.getLoginsessionstatus() != null) {
                Drawable background = owner.fragment.context.getResources().getDrawable(R.drawable.button_badge_blue);
                if (owner.fragment.contactModel.getLoginsessionstatus() != null) {
                    // The status is compared without regard to case. For example "y" or "Y" tints
                    // the dot green, and any other value such as "N" tints it red.
                    if (owner.fragment.contactModel.getLoginsessionstatus().equalsIgnoreCase("Y")) {
                        // mutate keeps the tint on this copy of the drawable, so it does not carry
                        // over to other views that load the same resource.
                        background.mutate().setColorFilter(new PorterDuffColorFilter(owner.fragment.context.getResources().getColor(R.color.holo_green_dark), PorterDuff.Mode.SRC_IN));
                        statusIcon.setBackground(background);
                    } else {
                        background.mutate().setColorFilter(new PorterDuffColorFilter(owner.fragment.context.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_IN));
                        statusIcon.setBackground(background);
                    }
                } else {
                    background.mutate().setColorFilter(new PorterDuffColorFilter(owner.fragment.context.getResources().getColor(R.color.gray_bg), PorterDuff.Mode.SRC_IN));
                    statusIcon.setBackground(background);
                }
                statusIcon.setVisibility(View.VISIBLE);

            } else {
                if (statusIcon != null) {
                    statusIcon.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are replaced on every bind, so a recycled row always acts on the session it
        // currently shows.
        if (joinButton != null) {
            joinButton.setOnClickListener(new JoinOrStartMeetClickListener(this, session));
        }
        if (acceptButton != null) {
            acceptButton.setOnClickListener(new AcceptMeetClickListener(this, session));
        }

        if (declineButton != null) {
            declineButton.setOnClickListener(new DeclineMeetClickListener(this, session));
        }
        if (chatDeclineButton != null) {
            chatDeclineButton.setOnClickListener(new SessionClickListener(this, session));
        }
        if (session != null && session.chat != null && !session.isMeet) {

            // A last-feed timestamp of 0 is shown as the current time instead.
            long time = session.chat.getLastFeedTimeStamp() == 0 ? System.currentTimeMillis() : session.chat.getLastFeedTimeStamp();
            String date = DateAndTime.getTimeLineFormatDate(owner.fragment.getActivity(), time);
            lastTime.setText(date);
        }
        if ((session != null && session.isMeet)) {
            topic.setText(session.meet.getTopic());
            topic.setTextColor(owner.fragment.context.getResources().getColor(R.color.mep_colorPrimary));
            // The scheduled start time wins when it is positive. Otherwise the actual start time
            // is used, so for a scheduled value of 0 and a start of 1700 the row shows 1700.
            long timeStamp = session.meet.getScheduleStartTime() > 0 ? session.meet.getScheduleStartTime() : session.meet.getStartTime();
            String date = DateAndTime.getTimeLineFormatDate(owner.fragment.getActivity(), timeStamp);
            lastTime.setText(date);
            // Builds a label such as "Host : Ann Lee" from the host's first and last names.
            String s = "Host : " + session.meet.getHost().getFirstName() + " " + session.meet.getHost().getLastName();
            lastMessage.setText(s);
            if (badge != null) {
                badge.setVisibility(View.INVISIBLE);
            }
            if (statusIcon != null) {
                statusIcon.setVisibility(View.INVISIBLE);
            }
            // A meet row's card is made not clickable; joining goes through the buttons.
            slideView.setClickable(false);
            if (joinButton != null) {
                joinButton.setVisibility(View.VISIBLE);
                // The label is CAL_ITEM_BTN3 when the signed-in user hosts the meet and
                // CAL_ITEM_BTN2 otherwise.
                joinButton.setText(owner.fragment.context.getResources().getString(session.meet.getHost().isMyself() ? R.string.CAL_ITEM_BTN3 : R.string.CAL_ITEM_BTN2));
            }
            // Only meets with a scheduled start offer accept and decline.
            if (session.meet.getScheduleStartTime() > 0) {
                if (acceptButton != null) {
                    acceptButton.setVisibility(View.VISIBLE);
                }
                if (declineButton != null) {
                    declineButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (joinButton != null) {
                    // Without a scheduled start the label is always CAL_ITEM_BTN2, even for the
                    // host, overriding the choice made above.
                    joinButton.setText(owner.fragment.context.getResources().getString(R.string.CAL_ITEM_BTN2));
                    joinButton.setVisibility(View.VISIBLE);

                }
                if (acceptButton != null) {
                    acceptButton.setVisibility(View.GONE);
                }
                if (declineButton != null) {
                    declineButton.setVisibility(View.GONE);
                }
            }

        } else if (session != null) {
            // For a chat, the join button and the badge are used without a null check, so chat
            // layouts must contain both.
            topic.setText(session.chat.getTopic());
            lastMessage.setText(session.chat.getLastFeedContent());
            joinButton.setVisibility(View.GONE);
            badge.setVisibility(View.VISIBLE);
            if (session.chat != null && badge != null) {
                // The badge shows the unread count as text, for example 4 unread feeds shows "4".
                // A count of 0 hides the badge again.
                if (session.chat.getUnreadFeedCount() > 0)
                    badge.setText(String.valueOf(session.chat.getUnreadFeedCount()));
                else
                    badge.setVisibility(View.INVISIBLE);
            }
            // Accept and decline show only for a service binder that is not yet accepted. An
            // accepted binder or an ordinary chat hides both.
            boolean isBinderRequest = ChatUtils.isServiceBinder(session.chat);

            boolean accepted = session.chat.isAccepted();
            if (chatDeclineButton != null) {
                chatDeclineButton.setVisibility(isBinderRequest && !accepted ? View.VISIBLE : View.GONE);
            }
            if (acceptButton != null) {
                acceptButton.setVisibility(isBinderRequest && !accepted ? View.VISIBLE : View.GONE);
                int bColor = ConfigUtils.getHeaderBgColor(owner.fragment.getContext());
                int fgColor = ConfigUtils.getHeaderFgColor(owner.fragment.getContext());
                // The accept button's background must be a GradientDrawable. Otherwise this cast
                // throws and bind stops here.
                GradientDrawable drawable = (GradientDrawable) acceptButton.getBackground();
                drawable.setColor(bColor);
                // Fill and 3-pixel stroke both use the header background colour, and the text uses
                // the header foreground colour.
                drawable.setStroke(3, bColor);
                acceptButton.setTextColor(fgColor);
            }
            slideView.setClickable(true);
        }
        // A new touch listener tied to this holder is set on each bind, replacing the one from the
        // previous bind.
        itemView.setOnTouchListener(new TouchActionListener(this));
    }

    @Override
    public final void onClick(View v) {

    }

}
