package com.belrazo.binder.internal;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.chat.BinderChatProvider;
import com.belrazo.binder.ui.chat.ChatListViewAdapter$ChatListViewAdapterNotification;
import com.belrazo.binder.ui.page.sign.SignUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import ezvcard.VCard;

/**
 * The chat list's adapter: its items are the chat's decorated feeds (FeedListAdapter's lists), and
 * each row shows the actor and time where a new actor or day starts, the feed's text as rich text,
 * a voice comment's player and a local feed's upload progress. Row actions go to actionListener.
 */
public abstract class BinderFeedAdapter extends FeedListAdapter {
    public final BinderChatProvider chatProvider;
    /** The chat's SDK controller and its config, looked up by binder id like the chat fragment does. */
    public ChatControllerImpl chatController;
    public ChatConfig chatConfig;
    public ChatListViewAdapter$ChatListViewAdapterNotification actionListener;
    /** The actor of the newest item, set by computeHeaderFlags. */
    public EntityBase lastActor;
    /** Per item: true when its row starts with the actor and time (see computeHeaderFlags). */
    public final ArrayList<Boolean> headerFlags = new ArrayList<>();
    /** Contact card files being parsed, by local path (ResourceDownloadListener2 adds, ContactFileLoadCallback removes). */
    public final HashMap<String, AsyncTask> pendingTasks = new HashMap<>();

    public BinderFeedAdapter(Context context, BinderChatProvider chatProvider) {
        super(context);
        this.chatProvider = chatProvider;
        if (chatProvider != null && chatProvider.getBinderId() != null) {
            chatController = (ChatControllerImpl) ActionListenerManager.getInstance()
                    .getObject(chatProvider.getBinderId(), "ChatController");
            if (chatController != null) {
                chatConfig = chatController.getChatConfig();
            }
        }
    }

    /**
     * An item shows its header when it is the first, or its actor or day differs from the item
     * above it. lastActor becomes the newest item's actor.
     */
    public final void computeHeaderFlags() {
        synchronized (lock) {
            headerFlags.clear();
            lastActor = null;
            if (filteredItems == null) {
                return;
            }
            BinderFeed previous = null;
            for (Object item : filteredItems) {
                BinderFeed feed = ((DecoratedFeed) item).feed;
                boolean header = previous == null || feed == null
                        || !TextUtils.equals(previous.getActorId(), feed.getActorId())
                        || !DateFormatUtil.isSameDay(previous.getCreatedTime(), feed.getCreatedTime());
                headerFlags.add(header);
                previous = feed;
                if (feed != null && feed.getActor() != null) {
                    lastActor = feed.getActor();
                }
            }
        }
    }

    /** Drops the items, the row images and the listener when the chat screen goes away. */
    public final void cleanup() {
        actionListener = null;
        ImageRecycler.recycleAdapterView(this);
        synchronized (lock) {
            if (allItems != null) {
                allItems.clear();
            }
            if (filteredItems != null) {
                filteredItems.clear();
            }
            headerFlags.clear();
        }
    }

    /** Shows the link preview a text comment carries (its JSON), or hides the preview line. */
    public final void bindUrlPreview(FeedItemViewHolder holder, BinderComment comment) {
        if (holder == null || holder.detailText == null) {
            return;
        }
        String json = comment != null ? comment.getURLPreview() : null;
        URLPreviewUtil.URLPreviewData data = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                data = new Gson().fromJson(json, URLPreviewUtil.URLPreviewData.class);
            } catch (RuntimeException e) {
                data = null;
            }
        }
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            holder.detailText.setVisibility(View.GONE);
            return;
        }
        holder.detailText.setText(TextUtils.isEmpty(data.getTitle()) ? data.getUrl() : data.getTitle() + "\n" + data.getUrl());
        holder.detailText.setVisibility(View.VISIBLE);
    }

    @Override
    public Comparator getComparator() {
        return new DecoratedFeedTimeComparator();
    }

    @Override
    public boolean matchesFilter(String filter, Object item) {
        if (TextUtils.isEmpty(filter)) {
            return true;
        }
        BinderFeed feed = ((DecoratedFeed) item).feed;
        String text = feed != null && chatProvider != null ? chatProvider.getFeedContentText(feed) : null;
        return text != null && text.toLowerCase().contains(filter.toLowerCase());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.mx_chat_feed_row, parent, false);
        FeedItemViewHolder holder = new FeedItemViewHolder();
        holder.subtitleText = (TextView) row.findViewById(R.id.tv_chat_row_date);
        holder.actionRow = (LinearLayout) row.findViewById(R.id.layout_chat_row_header);
        holder.headerText = (TextView) row.findViewById(R.id.tv_actor_name);
        holder.timeText = (TextView) row.findViewById(R.id.tv_chat_row_time);
        holder.richTextView = (FlexibleRichTextView) row.findViewById(R.id.tv_talk_content_flex);
        holder.detailText = (TextView) row.findViewById(R.id.tv_chat_row_preview);
        holder.mediaContainer = (ViewGroup) row.findViewById(R.id.layout_chat_row_audio);
        holder.audioHolder = new AudioFeedViewHolder(row);
        holder.progressA = (ProgressBar) row.findViewById(R.id.pb_chat_row_upload);
        row.setTag(holder);
        row.setTag(R.id.tag_key_2, holder);
        ImageRecycler.addAdapterView(this, row);
        return row;
    }

    @Override
    public void bindView(View view, Context context, int position) {
        FeedItemViewHolder holder = (FeedItemViewHolder) view.getTag();
        DecoratedFeed item = (DecoratedFeed) getItem(position);
        BinderFeed feed = item.feed;
        boolean header = position < headerFlags.size() ? headerFlags.get(position) : true;
        boolean newDay = position == 0 || feed == null
                || ((DecoratedFeed) getItem(position - 1)).feed == null
                || !DateFormatUtil.isSameDay(((DecoratedFeed) getItem(position - 1)).feed.getCreatedTime(), feed.getCreatedTime());

        holder.subtitleText.setVisibility(newDay && feed != null ? View.VISIBLE : View.GONE);
        holder.actionRow.setVisibility(header && feed != null ? View.VISIBLE : View.GONE);
        if (feed != null) {
            holder.subtitleText.setText(DateFormatUtil.formatDate(feed.getCreatedTime()));
            BinderMember actor = feed.getActor();
            holder.headerText.setText(actor != null ? actor.getName() : feed.getSenderName());
            holder.timeText.setText(DateFormatUtil.formatOnlyTime(feed.getCreatedTime()));
        }

        String text = feed != null && chatProvider != null ? chatProvider.getFeedContentText(feed) : null;
        holder.richTextView.setTag(item);
        holder.richTextView.setText(text != null ? text : "");
        holder.richTextView.setOnViewClickListener(new ChatItemClickListener(holder, this, item));

        // A contact card (type 28) shows the card's name once its file is downloaded and parsed.
        if (item.type == 28 && item.vcard != null) {
            holder.richTextView.setText(contactName(item.vcard));
        } else if (item.type == 28 && feed.getResource() != null) {
            BinderResource resource = feed.getResource();
            resource.download(new ResourceDownloadListener2(this, resource, holder, item));
        }

        bindAttachments(view, holder, item);
        bindUrlPreview(holder, feed != null ? feed.getBinderComment() : null);
        bindMeetControls(view, item);

        // A voice comment shows its player; its state comes from the feed's comment item.
        if (item.getCommentItem() != null) {
            holder.mediaContainer.setVisibility(View.VISIBLE);
            holder.audioHolder.bind(item);
        } else {
            holder.mediaContainer.setVisibility(View.GONE);
        }

        // A local feed still uploading shows its progress; the chat screen moves it while it uploads.
        holder.progressA.setTag(item);
        if (feed != null && !feed.isServerFeed()) {
            holder.progressA.setVisibility(View.VISIBLE);
            holder.progressA.setProgress((int) feed.getTotalProgress());
        } else {
            holder.progressA.setVisibility(View.GONE);
        }
        bindRowActions(view, holder, item);
        bindChatBeginning(view, item);
    }

    /**
     * A chat's beginning (type 14) offers Edit (the chat's description), Add members and Email (the
     * chat's address); other rows hide them.
     */
    public final void bindChatBeginning(View row, final DecoratedFeed item) {
        row.findViewById(R.id.layout_chat_row_beginning).setVisibility(item.type == 14 ? View.VISIBLE : View.GONE);
        if (item.type != 14) {
            return;
        }
        row.findViewById(R.id.btn_beginning_edit).setOnClickListener(v -> fireAction(ActionType2.BEGINNING_EDIT, item, v,
                item.feed.getBinderObject().getDescription()));
        row.findViewById(R.id.btn_beginning_add_members).setOnClickListener(v -> fireAction(ActionType2.BEGINNING_ADD_MEMBERS, item, v, null));
        row.findViewById(R.id.btn_beginning_email).setOnClickListener(v -> fireAction(ActionType2.BEGINNING_EMAIL_TO_BINDER, item, v, null));
    }

    /**
     * The row's own controls: a voice comment's play button plays it (AUDIO), the sender's name
     * opens their profile (AVATAR) or, long pressed, mentions them (AVATAR_LONG), and Cancel beside
     * a local feed's upload progress asks to stop the upload (CANCEL_UPLOADING).
     */
    public final void bindRowActions(View row, FeedItemViewHolder holder, DecoratedFeed item) {
        holder.audioHolder.playButton.setOnClickListener(v -> fireAction(ActionType2.AUDIO, item, v, null));
        holder.headerText.setOnClickListener(v -> fireAction(ActionType2.AVATAR, item, v, null));
        holder.headerText.setOnLongClickListener(v -> fireAction(ActionType2.AVATAR_LONG, item, v, null));
        View cancel = row.findViewById(R.id.btn_chat_row_cancel_upload);
        cancel.setVisibility(holder.progressA.getVisibility());
        cancel.setOnClickListener(v -> fireAction(ActionType2.CANCEL_UPLOADING, item, v, null));
    }

    /** Hands a row control's action to the chat screen; true, so a long press is taken. */
    private boolean fireAction(ActionType2 action, DecoratedFeed item, View view, Object obj) {
        if (actionListener != null) {
            actionListener.onItemClick(action, item, view, obj);
        }
        return true;
    }

    /**
     * Keeps a parsed contact card on its item and shows it if the row still holds the item; a file
     * that could not be parsed (null card) shows as a plain file from then on.
     */
    public final void bindContactCard(FeedItemViewHolder holder, DecoratedFeed item, VCard card) {
        if (card == null) {
            new Handler(Looper.getMainLooper()).post(new VcfParseFallbackTask(this, item));
            return;
        }
        item.vcard = card;
        if (holder.richTextView.getTag() == item) {
            holder.richTextView.setText(contactName(card));
            bindAttachments((View) holder.richTextView.getParent(), holder, item);
        }
    }

    /**
     * The row's controls for what its feed holds: a contact card's Save (once its card is read, the
     * view's tag_key_2) and Details; a line for each file of an email posted to the chat, opening it,
     * with its Share; a sign notice's signature file name, a link to the signed file.
     */
    public final void bindAttachments(View row, FeedItemViewHolder holder, DecoratedFeed item) {
        BinderFeed feed = item.feed;
        row.findViewById(R.id.layout_chat_row_contact).setVisibility(item.type == 28 ? View.VISIBLE : View.GONE);
        View save = row.findViewById(R.id.btn_chat_row_save_contact);
        save.setTag(R.id.tag_key_2, item.vcard);
        save.setVisibility(item.vcard != null ? View.VISIBLE : View.GONE);
        save.setOnClickListener(v -> fireAction(ActionType2.SAVE_CONTACT, item, v, null));
        row.findViewById(R.id.btn_chat_row_contact_details).setOnClickListener(v -> fireAction(ActionType2.SHOW_CONTACT_DETAILS, item, v, null));

        ViewGroup lines = (ViewGroup) row.findViewById(R.id.layout_chat_row_email_attachments);
        lines.removeAllViews();
        List<BinderResource> attachments = feed != null && feed.getEmailAttachmentCount() > 0 ? feed.getEmailAttachments() : new ArrayList<>();
        for (int i = 0; i < attachments.size(); i++) {
            View line = LayoutInflater.from(context).inflate(R.layout.mx_chat_row_email_attachment, lines, false);
            ((TextView) line.findViewById(R.id.tv_chat_row_attachment_name)).setText(attachments.get(i).getName());
            line.setOnClickListener(new ChatListItemClickListener(this, item, i));
            line.findViewById(R.id.btn_chat_row_attachment_share).setOnClickListener(new ChatItemShareClickListener(this, item, i));
            lines.addView(line);
        }
        lines.setVisibility(attachments.isEmpty() ? View.GONE : View.VISIBLE);

        TextView sign = (TextView) row.findViewById(R.id.tv_chat_row_sign);
        SignatureFile signed = feed != null ? feed.getOriginalSignatureFile() : null;
        if (signed != null && !signed.isDeleted()) {
            SpannableString name = new SpannableString(SignUtils.getSignatureFileName(feed));
            name.setSpan(new BrandingClickableSpan(new SignNotificationClickListener(holder, this, item)), 0, name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sign.setText(name);
            sign.setMovementMethod(LinkMovementMethod.getInstance());
            sign.setVisibility(View.VISIBLE);
        } else {
            sign.setVisibility(View.GONE);
        }
    }

    /**
     * A meet's row: Join where the feed names a meet that has not ended, Play recording where it
     * holds the meet's recording address, and Call back on a missed call (a call log that ended
     * cancelled, unanswered or declined, as CallLogAdapter marks them) from someone else.
     */
    public final void bindMeetControls(View row, DecoratedFeed item) {
        BinderFeed feed = item.feed;
        UserBinder meet = feed != null ? feed.getMeet() : null;
        int callStatus = feed != null ? feed.getCallStatus() : 0;
        BinderMember caller = meet != null && item.type == 19 && (callStatus == 200 || callStatus == 210 || callStatus == 220)
                ? meet.getOwner() : null;
        bindMeetControl(row.findViewById(R.id.btn_join), (item.type == 9 || item.type == 30) && meet != null && !meet.isMeetEnded(),
                ActionType2.JOIN_MEET, item);
        bindMeetControl(row.findViewById(R.id.btn_play_rec), feed != null && !TextUtils.isEmpty(feed.getMeetRecordUrl()),
                ActionType2.PLAY_MEET_RECORDING, item);
        bindMeetControl(row.findViewById(R.id.btn_call), caller != null && !caller.isMyself(), ActionType2.INITIATE_AUDIO_CALL, item);
    }

    private void bindMeetControl(View button, boolean shown, final ActionType2 action, final DecoratedFeed item) {
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(!shown ? null : v -> fireAction(action, item, v, null));
    }

    public static String contactName(VCard card) {
        return card.getFormattedName() != null ? card.getFormattedName().getValue() : "";
    }

    /** Orders decorated feeds by their feeds' created time, oldest first. */
    public static final class DecoratedFeedTimeComparator implements Comparator {
        public final FeedCreatedTimeComparator feedComparator = new FeedCreatedTimeComparator();

        @Override
        public int compare(Object lhs, Object rhs) {
            return feedComparator.compare(((DecoratedFeed) lhs).feed, ((DecoratedFeed) rhs).feed);
        }
    }
}
