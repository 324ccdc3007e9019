/*
 * Fills a mention name-picker adapter and works out which users a chat text mentions.
 * addBinderMembers rebuilds the adapter from binder members, expanding each team into the team
 * entry plus its members and leaving out the current user. addBots then appends bots.
 * getMentionedUserIds keeps only the picked objects whose "@" display name is still in the text
 * and turns them into user ids, expanding teams the same way.
 */
package com.belrazo.binder.ui.util;

import com.belrazo.binder.internal.ParticipantListAdapter2;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MentionedPeopleUtil {
    public static final String TAG = "MentionedPeopleUtil";

    /**
     * <pre>
     * - Add the binder members to name picker
     * - The current user is excluded
     * </pre>
     */
    public static void addBinderMembers(ParticipantListAdapter2 adapter, List<BinderMember> members) {
        if (null == adapter) {
            Log.e(TAG, "reloadBinderMembers(), adapter is null");
            return;
        }

        // A null or empty list returns before clear, so the adapter keeps whatever it showed
        // before.
        if (null == members || true == members.isEmpty()) {
            return;
        }

        // Change notification is turned off while entries are added, and one notifyDataSetChanged
        // follows at the end.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        Iterator<BinderMember> iter = members.iterator();
        while (iter.hasNext()) {
            BinderMember member = iter.next();

            // invalid element, ignore
            if (null == member) {
                // Null entries are removed from the caller's list itself, so the list passed in is
                // changed.
                iter.remove();
                continue;
            }

            // if the member is team, we can mention the team display
            // name or each team member.
            if (true == member.isTeam()) {
                // add the team
                adapter.addEntity(member);

                // The team entry is already added, so a missing team object or member list skips
                // only the expansion.
                UserTeam userTeam = member.getTeam();
                if (null == userTeam) {
                    continue;
                }

                List<TeamMember> teamMembers = userTeam.getMembers();
                if (null == teamMembers) {
                    continue;
                }

                // add the team members
                Iterator<TeamMember> iteTeam = teamMembers.iterator();
                while (iteTeam.hasNext()) {
                    TeamMember teamMember = iteTeam.next();

                    // invalid element, ignore
                    if (null == teamMember) {
                        continue;
                    }

                    // we do not display ourselves
                    if (true == teamMember.isMyself()) {
                        continue;
                    }

                    adapter.addEntity(teamMember);
                }

                continue;
            }

            // ignore myself
            if (true == member.isMyself()) {
                continue;
            }

            adapter.addEntity(member);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * <pre>
     * Add the bots to name picker
     * </pre>
     */
    public static void addBots(ParticipantListAdapter2 adapter, List<Bot> bots) {
        if (null == adapter) {
            Log.e(TAG, "reloadBots(), adapter is null");
            return;
        }

        if (null == bots || true == bots.isEmpty()) {
            return;
        }

        // Unlike addBinderMembers, this does not clear the adapter, so bots are appended after the
        // entries already there; null bots are removed from the caller's list.
        adapter.setNotifyOnChange(false);
        Iterator<Bot> iter = bots.iterator();
        while (iter.hasNext()) {
            Bot bot = iter.next();
            if (null == bot) {
                // invalid element, ignore
                iter.remove();
                continue;
            }

            adapter.addEntity(bot);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Get the ids that mentioned in chat text
     *
     * @param text input text
     * @return ids of the mentioned users whose display names appear in the text
     */
    public static List<String> getMentionedUserIds(String text, List mentionedObjects) {
        // text must be non-null whenever the list has entries, since contains is called on it.
        // Example: the text "hi @Ann" with picked members Ann and Bob gives only Ann's id, because
        // Bob's name is no longer in the text.
        ArrayList<String> userIds = new ArrayList<String>();
        if (null == mentionedObjects || true == mentionedObjects.isEmpty()) {
            return userIds;
        }

        for (int i = 0; i < mentionedObjects.size(); i++) {
            Object obj = mentionedObjects.get(i);
            if (obj instanceof BinderMember) {
                // The BinderMember is read as a UserObject for its display name, so a picked team
                // is checked by its own display name before it is expanded.
                UserObject seletedUser = (UserObject) obj;

                // is it a current in edit text?
                String displayName = "@" + UserNameUtil.getDisplayName(seletedUser);
                if (false == text.contains(displayName)) {
                    continue;
                }

                BinderMember member = (BinderMember) obj;
                // A team mention gives the ids of all its members except the current user, not an
                // id for the team itself, so the result can repeat an id that was mentioned both
                // directly and through a team.
                if (true == member.isTeam()) {
                    UserTeam userTeam = member.getTeam();
                    if (null == userTeam) {
                        continue;
                    }

                    List<TeamMember> users = userTeam.getMembers();
                    if (null == users) {
                        continue;
                    }

                    Iterator<TeamMember> ite = users.iterator();
                    while (ite.hasNext()) {
                        UserObject teamMember = ite.next();
                        if (null == teamMember) {
                            continue;
                        }

                        if (true == teamMember.isMyself()) {
                            // skip myself
                            continue;
                        }

                        userIds.add(teamMember.getUserId());
                    }
                } else {
                    userIds.add(seletedUser.getUserId());
                }
            } else if (obj instanceof TeamMember) {
                UserObject seletedUser = (UserObject) obj;
                // is it a current in edit text?
                String displayName = "@" + UserNameUtil.getDisplayName(seletedUser);
                if (false == text.contains(displayName)) {
                    continue;
                }

                userIds.add(seletedUser.getUserId());
            }
        }

        return userIds;
    }
}
