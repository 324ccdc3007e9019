/*
 * Shows and hides the typing indicator of a BinderConversationFragment. Message 1 carries a member
 * list in obj, arg1 set to 2 for typing, and an optional "chat_feed_timestamp". It updates the
 * fragment's pendingMap of member to time, writes up to two names into the indicator and schedules
 * message 2. Message 2 hides the indicator and clears the map. pendingMap is changed only while
 * holding the fragment's lock.
 */
package com.belrazo.binder.internal;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.UserNameUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class TypingHandler extends Handler {
    public TypingHandler(BinderConversationFragment binderConversationFragment) {
        this.fragment = binderConversationFragment;
    }

    public final void handleMessage(Message message) {
        // Any arg1 other than 2 means the listed members stopped typing, so they are removed but
        // not added back.
        boolean isTyping = true;
        String names;
        switch (message.what) {
            case 1:
                ArrayList<BinderMember> arrayList = (ArrayList) message.obj;
                BaseBundle data = message.getData();
                long currentTimeMillis = System.currentTimeMillis();
                if (data != null && data.containsKey("chat_feed_timestamp")) {
                    // When the feed timestamp is present it becomes the stored time; otherwise the
                    // current time is used.
                    currentTimeMillis = data.getLong("chat_feed_timestamp", System.currentTimeMillis());
                }
                if (message.arg1 != 2) {
                    isTyping = false;
                }
                for (BinderMember member : arrayList) {
                    if (!(member == null || member.isTeam())) {
                        synchronized (this.fragment) {
                            if (isTyping) {
                                // A new typing event cancels the pending hide, which is
                                // rescheduled 7 seconds out further down.
                                removeMessages(2);
                            }
                            // Drop this member's previous entry and any stale entries older than 7 seconds
                            for (Iterator<BinderMember> it = ((Set<BinderMember>) this.fragment.pendingMap.keySet()).iterator(); it.hasNext(); ) {
                                BinderMember next = it.next();
                                // pendingMap values must be non-null Longs or the unboxing throws.
                                // For example, an entry stored 8000 ms ago is dropped even when it
                                // belongs to another member.
                                if (member.equals(next) || System.currentTimeMillis() - (Long) this.fragment.pendingMap.get(next) > 7000L) {
                                    // Removal goes through the iterator, so iteration over the
                                    // key set stays valid.
                                    it.remove();
                                }
                            }
                            if (isTyping) {
                                // The member is put back with a fresh time, so repeated events for
                                // the same member keep one entry.
                                this.fragment.pendingMap.put(member, Long.valueOf(currentTimeMillis));
                            }
                        }
                    }
                }
                names = "";
                // Key set order decides which names show; with three or more members only the
                // first two appear.
                int size = this.fragment.pendingMap.keySet().size();
                Object[] array = this.fragment.pendingMap.keySet().toArray();
                String actorFullName;
                if (size == 1) {
                    actorFullName = UserNameUtil.getActorFullName((BinderMember) array[0]);
                    if (!TextUtils.isEmpty(actorFullName)) {
                        // Empty names are skipped, so a member without a full name adds nothing.
                        names = StringHelper.combine("", actorFullName);
                    }
                } else if (size >= 2) {
                    int i = 0;
                    while (i < 2) {
                        BinderMember other = (BinderMember) array[i];
                        if (i != 0) {
                            names = names.concat(", ");
                        }
                        actorFullName = UserNameUtil.getActorFullName(other);
                        if (!TextUtils.isEmpty(actorFullName)) {
                            names = StringHelper.combine(names, actorFullName);
                        }
                        i++;
                    }
                }
                // With no members, or only members without names, the indicator is hidden at once
                // through message 2, which also clears the map.
                if (size == 0 || TextUtils.isEmpty(names)) {
                    removeMessages(2);
                    sendEmptyMessage(2);
                    return;
                }
                // For example, size 1 uses is_typing with one name, size 2 uses are_typing with
                // both names, and size 5 uses and_others_are_typing with the first two names.
                switch (size) {
                    case 1:
                        actorFullName = ApplicationDelegate.getString(R.string.is_typing, names);
                        break;
                    case 2:
                        actorFullName = ApplicationDelegate.getString(R.string.are_typing, names);
                        break;
                    default:
                        actorFullName = ApplicationDelegate.getString(R.string.and_others_are_typing, names);
                        break;
                }
                if (this.fragment.typingIndicatorText != null) {
                    this.fragment.typingIndicatorText.setText(actorFullName);
                }
                if (this.fragment.typingIndicatorLayout != null) {
                    this.fragment.typingIndicatorLayout.setVisibility(View.VISIBLE);
                }
                if (isTyping) {
                    // Only typing events schedule the hide; a stop event with other members still
                    // listed leaves the earlier timer in place.
                    sendEmptyMessageDelayed(2, 7000);
                    break;
                }
                break;
            case 2:
                if (this.fragment.typingIndicatorLayout != null) {
                    this.fragment.typingIndicatorLayout.setVisibility(View.GONE);
                }
                if (this.fragment.pendingMap != null) {
                    synchronized (this.fragment) {
                        // Clearing under the fragment's lock matches the updates made in message
                        // 1.
                        this.fragment.pendingMap.clear();
                        break;
                    }
                }
                break;
        }
        super.handleMessage(message);
    }

    /**
     * Held for the handler's lifetime; its pendingMap, typingIndicatorText and
     * typingIndicatorLayout are the state this handler shares with the fragment.
     */
    public final BinderConversationFragment fragment;
}
