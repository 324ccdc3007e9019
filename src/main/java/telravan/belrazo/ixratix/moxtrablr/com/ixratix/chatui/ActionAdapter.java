/*
 * Turns the fragment's chats and live meets into sorted, filtered timeline rows and binds them to
 * list items. updateSessions merges the chats and meets lists into Session objects on the
 * TimelineFragment. It narrows them with applyFilter for the current filter mode and records
 * per-filter counts for the filter label. It then sorts them and swaps them into the displayed
 * list through a DiffUtil pass. getItemViewType picks a layout variant from meet state, two
 * permission preferences and the unread count, which onCreateViewHolder and onBindViewHolder then
 * inflate and wire. The adapter reads and writes TimelineFragment fields directly, including
 * chatItems, filterCounts and the list and empty views.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.model.Meet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransform;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.CircleTransformRound;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.Session;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.ActionCallback;

public final class ActionAdapter extends RecyclerView.Adapter {
    public final CircleTransformRound roundTransform = new CircleTransformRound();
    public final CircleTransform circleTransform = new CircleTransform();
    /**
     * Activated state per adapter position; positions not present read as false when binding.
     */
    public final SparseBooleanArray selectedPositions = new SparseBooleanArray();
    /**
     * Rows currently shown, read by the count, view type and bind calls; only updateSessions
     * replaces them, and only after the diff has been computed.
     */
    public final ArrayList sessions = new ArrayList();
    public final TimelineFragment fragment;

    /**
     * Raw inputs merged by updateSessions; either may be null, in which case it contributes no
     * rows.
     */
    public List chats;
    public ArrayList meets;
    public ActionCallback actionCallback;

    public ActionAdapter(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    

    @Override
    public final int getItemCount() {
        return sessions.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A meet row gets type 4 only when the meet has a schedule start, is not yet accepted and
        // is not in progress; any other meet, such as one already running, uses type 0.
        if (((Session) sessions.get(position)).isMeet) {
            if (((Session) sessions.get(position)).meet.getScheduleStartTime() > 0) {
                if (!((Session) sessions.get(position)).meet.isAccepted() && !((Session) sessions.get(position)).meet.isInProgress())
                    return 4;
            }
            return 0;
        }
        // bit flags: bookmark not permitted, end not permitted, unread feeds
        int meetBookmark = !PreferenceManager.getACLFUN42(fragment.context) ? 1 << 0 : 0;
        int meetEnd = !PreferenceManager.getACLFUN68(fragment.context) ? 1 << 4 : 0;
        int binderUnread = ((Session) sessions.get(position)).chat.getUnreadFeedCount() > 0 ? 1 << 8 : 0;
        // Each flag sits in its own bit, so OR-ing them gives a distinct code per combination:
        // both preferences false with unread feeds gives 1 | 16 | 256 = 273, which maps to type 2.
        int actionType = meetBookmark | meetEnd | binderUnread;
        // Combinations with no case fall through to type 1, for example both preferences false and
        // no unread feeds (17). Codes 0 and 256 share type 0, so the unread count changes the type
        // only when at least one preference is false.
        switch (actionType) {
            case 0:
            case 256:
                return 0;
            case 1:
                return 8;
            case 16:
                return 6;
            case 257:
                return 7;
            case 272:
                return 5;
            case 273:
                return 2;
        }

        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both holder classes created in onCreateViewHolder are cast to SessionViewHolder here, so
        // each must be one.
        final SessionViewHolder viewHolder = (SessionViewHolder) holder;

        Session session = (Session) sessions.get(position);
        viewHolder.bind(session);
        if (session != null) {
            viewHolder.cover.setTag(R.id.tag_key, session.hashCode());
            if (session.isMeet) {
                // Meet rows always show the same phone drawable as image, placeholder and error
                // image; only chat rows load a real cover.
                RequestCreator builder = Picasso.get().load(R.drawable.ic_phone_gray);
                builder.placeholder(R.drawable.ic_phone_gray);
                builder.fit();
                builder.error(R.drawable.ic_phone_gray);
                builder.noFade();
                builder.into(viewHolder.cover);
            } else {
                // Chat covers load asynchronously; the callback receives the adapter, session and
                // holder so the image can be applied once it arrives.
                session.chat.fetchCover(new LoadCoverCallback(this, session, holder));
            }
        }
        viewHolder.slideContent.setOnClickListener(new ChatOpenClickListener2(this, session));
        // Set on every bind, so a recycled view does not keep the activated state of the row it
        // last showed.
        viewHolder.itemView.setActivated(selectedPositions.get(position, false));
        View callAction = viewHolder.callAction;
        View settingsAction = viewHolder.settingsAction;
        View unreadAction = viewHolder.unreadAction;
        // The action views can be absent from the inflated layout, so each listener is attached
        // only when its view exists; every listener gets the session for this position.
        if (callAction != null) {
            callAction.setOnClickListener(new SessionChatClickListener(this, session));
        }
        if (settingsAction != null) {
            settingsAction.setOnClickListener(new OpenChatClickListener(this, session));
        }
        if (unreadAction != null) {
            unreadAction.setOnClickListener(new ChatClickListener(this, session));
        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Type 4 gets its own layout and holder; every other type shares one layout and hands the
        // type on to ActionViewHolder.
        if (viewType == 4) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_scheduled, parent, false);
            return new ListItemViewHolder(this, itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline_all_menus, parent, false);
            return new ActionViewHolder(this, itemView, viewType);
        }
    }

    /**
     * Rebuilds fragment.chatItems from chats and meets, then derives the displayed rows. The whole
     * body is guarded, so a failure only prints a stack trace and can leave chatItems rebuilt
     * while the displayed rows stay as before.
     */
    public final void updateSessions() {
        try {
            fragment.chatItems = new ArrayList();
            if (chats != null) {
                for (Chat chat : (List<Chat>) chats) {
                    fragment.chatItems.add(new Session(chat));
                }
            }

            if (meets != null) {
                for (Meet meet : (ArrayList<Meet>) meets) {
                    // A meet is listed if it is running, or is scheduled with its end time still
                    // in the future, and is not marked ended. A scheduled meet whose end has
                    // passed is dropped unless it is in progress.
                    if ((meet.isInProgress() || (meet.getScheduleStartTime() > 0 && System.currentTimeMillis() < meet.getScheduleEndTime())) && !((MeetImpl) meet).isMeetEnded())
                        fragment.chatItems.add(new Session(meet));
                }
            }
            ArrayList sessions;
            // With nothing to show, the counts are cleared, so updateFilterText shows the bare
            // label without a number.
            if (fragment.chatItems.isEmpty()) {
                sessions = new ArrayList();
                fragment.filterCounts.clear();
                updateFilterText();

                // The empty view replaces the list only while the list has no child views (once
                // onCreateView has made them; onCreate and the first meets load run before).
                if (fragment.chatList != null && fragment.chatList.getChildCount() == 0) {

                    fragment.swipeContainer.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);

                }
            } else {
                // Displayed rows follow the fragment's current filter mode, while chatItems keeps
                // the unfiltered set.
                sessions = applyFilter(fragment.filterMode, fragment.chatItems);
                // Counts are refreshed only once meetsById exists; until then the label keeps
                // whatever counts were stored earlier.
                if (fragment.meetsById != null) {
                    fragment.filterCounts.put(R.string.filter_all, fragment.chatItems.size());
                    fragment.filterCounts.put(R.string.filter_unread, applyFilter(2, fragment.chatItems).size());
                    fragment.filterCounts.put(R.string.filter_internal, applyFilter(3, fragment.chatItems).size());
                    fragment.filterCounts.put(R.string.filter_customers, applyFilter(4, fragment.chatItems).size());
                    fragment.filterCounts.put(R.string.filter_social_binder, applyFilter(5, fragment.chatItems).size());
                    fragment.filterCounts.put(R.string.filter_channels_binder, applyFilter(6, fragment.chatItems).size());
                    fragment.filterCounts.put(R.string.filter_service_requst_binder, applyFilter(7, fragment.chatItems).size());
                }
                updateFilterText();

            }
            // When the filter leaves no rows but chatItems is not empty, neither view is toggled
            // and both keep their previous visibility.
            if (!sessions.isEmpty()) {

                if (fragment.swipeContainer != null) fragment.swipeContainer.setVisibility(View.VISIBLE);
                if (fragment.emptyView != null) fragment.emptyView.setVisibility(View.GONE);
            }
            try {
                // A comparator failure is printed, and the update continues with the rows in
                // whatever order they are in.
                Collections.sort(sessions, new SessionComparator());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The diff is computed before this.sessions is cleared and refilled; dispatchUpdatesTo
            // then sends item-level notifications for the new contents.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SessionDiffCallback(this, sessions));
            this.sessions.clear();
            this.sessions.addAll(sessions);
            result.dispatchUpdatesTo(this);
            if (fragment.filterAdapter != null) {
                fragment.filterAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Writes the current filter's label to the filter text view, appending the stored count when
     * it is positive. Mode 1 and any unrecognised mode fall back to the label for all rows.
     */
    public final void updateFilterText() {
        if (fragment.filterText != null) {
            int filterTextId = R.string.filter_all;
            switch (fragment.filterMode) {
                case 2:
                    filterTextId = R.string.filter_unread;
                    break;
                case 3:
                    filterTextId = R.string.filter_internal;
                    break;
                case 4:
                    filterTextId = R.string.filter_customers;
                    break;
                case 5:
                    filterTextId = R.string.filter_social_binder;
                    break;
                case 6:
                    filterTextId = R.string.filter_channels_binder;
                    break;
                case 7:
                    filterTextId = R.string.filter_service_requst_binder;
                    break;
            }
            int count = fragment.filterCounts.containsKey(filterTextId) ? fragment.filterCounts.get(filterTextId) : 0;
            String filterText;
            // For example, mode 2 with a stored count of 4 shows the unread label followed by
            // "(4)"; a count of 0 or a missing entry shows the label alone.
            if (count > 0) {
                filterText = String.format("%s(%d)", fragment.getString(filterTextId), count);
            } else {
                filterText = fragment.getString(filterTextId);
            }
            fragment.filterText.setText(filterText);
        }
    }

    

    /**
     * Builds a new list for modes 1, 2 and 5 to 7, while modes 3 and 4 return whatever
     * TimelineFragment.filterSessions returns. Any other mode, including 0, yields an empty list.
     */
    public final ArrayList applyFilter(int filterMode, ArrayList sessions) {

        ArrayList _sessions = new ArrayList();
        switch (filterMode) {
            case 1:
                _sessions.addAll(sessions);
                break;
            case 2:
                // Only rows whose chat has a nonzero unread feed count pass; null entries and rows
                // without a chat are skipped.
                for (Session s : (ArrayList<Session>) sessions) {
                    if (s != null) {
                        if (s.chat != null) {
                            if (s.chat.getUnreadFeedCount() != 0) {
                                _sessions.add(s);
                            }
                        }
                    }
                }
                break;
            case 3:
                _sessions = TimelineFragment.filterSessions(sessions, false);
                break;
            case 4:
                _sessions = TimelineFragment.filterSessions(sessions, true);
                break;


            case 5:
            case 6:
            case 7:
                String tag_key;
                // Modes 5, 6 and 7 each test one chat tag: 5 the social tag, 6 the channel tag and
                // 7 the service tag.
                if (filterMode == 6) {

                    tag_key = "is_channel_binder";

                } else if (filterMode == 7) {
                    tag_key = "is_service_binder";

                } else {
                    tag_key = "is_social_binder";
                }
                for (Session s : (ArrayList<Session>) sessions) {
                    if (s != null) {

                        Chat chat = s.chat;
                        if (chat == null)continue;
                        Map<String, String> mapx = chat.getTags();
                        if (mapx == null || !mapx.containsKey(tag_key)) continue;
                        String value = mapx.get(tag_key);
                        // The tag passes only when its value is Y or YES in any letter case, so
                        // "yes" and "y" match but "true", "1" or an empty value do not.
                        if (!TextUtils.isEmpty(value) && (TextUtils.equals("Y", value.toUpperCase()) || TextUtils.equals("YES", value.toUpperCase()))) {
                            _sessions.add(s);
                        }


                    }
                }
                break;

        }

        return _sessions;
    }


}
