/*
 * Static helpers for the binder UI. They decide what a user may do with a meet (accept, start,
 * join, edit, delete) from its owner flag, status and scheduled or actual times, and build display
 * titles, topics, initials and cover placeholders from binder member lists. They also compare
 * binder members with invited contacts and format session numbers. Checks that depend on the
 * server read its domain from the BizServerFactory held by ApplicationDelegate, and return false
 * when the factory is missing or the domain is empty or malformed. The only shared state is
 * topicCounter, which each generateDefaultTopic call advances.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import app.text.StringChecks;
import textutil.StringMatcher;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ItemBase;
import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.internal.MeetDetailsFragment;
import com.belrazo.binder.internal.MeetJoinFragment;
import com.belrazo.binder.internal.UriScheme;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserCategory;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.BizServerFactory;
import com.belrazo.binder.ui.calendar.RepeatEntity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcels;

/**
 * The Binder Utility
 *  A class used to format binder title.
 */
public class BinderUtil {
    /**
     * Shared by all callers and changed only by generateDefaultTopic, which pre-increments it.
     * Starting from 0, the first generated topic ends in 1, the second in 2, and so on for the
     * life of the process.
     */
    public static volatile int topicCounter = 0; // to generate unique topic used for Meet

    /**
     * Returns true when the URL contains the configured server host followed by a slash and
     * exactly nine digits at its end. Because the pattern is applied with find(), anything may
     * come before the host. Empty input, a missing factory, an empty domain or a malformed domain
     * all give false.
     */
    public static boolean isMeetLink(String strTargetUrl) {
        if (TextUtils.isEmpty(strTargetUrl)) {
            return false;
        }

        Log.d("BinderUtil", "isMeetLink(), strTargetUrl={}", strTargetUrl);
        BizServerFactory factory = ApplicationDelegate.getInstance().getBizServerFactory();
        if (factory != null) {
            String strDomain = factory.getProvider().getDomainUrl();
            Log.d("BinderUtil", "isMeetLink(), strDomain={}", strDomain);
            if (!TextUtils.isEmpty(strDomain)) {
                try {
                    URL url = new URL(strDomain);
                    // The pattern is built from the host alone, so the scheme and port of the
                    // configured domain play no part in the match.
                    String strRegex = url.getHost() + "/[0-9]{9}$";
                    Pattern pattern = Pattern.compile(strRegex);
                    Matcher matcher = pattern.matcher(strTargetUrl);
                    return matcher.find();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Treats a URL as a custom personal link when it has at least four path segments and its first
     * segment occurs inside the server host. Anything else, including a missing factory or a
     * malformed domain, yields false.
     */
    public static boolean isCustomPersonalUrl(String url) {
        if (StringChecks.isEmpty(url)) return false;
        BizServerFactory factory = ApplicationDelegate.getInstance().getBizServerFactory();
        if (factory == null) return false;
        String domainUrl = factory.getProvider().getDomainUrl();
        if (TextUtils.isEmpty(domainUrl)) return false;
        try {
            URL serverUrl = new URL(domainUrl);
            String host = serverUrl.getHost();
            if (!StringChecks.isEmpty(host)) {
                Uri deepLinkUri = Uri.parse(url);
                List<String> paths = deepLinkUri.getPathSegments();
                if (paths != null && paths.size() >= 4) {
                    // indexOf is a substring test, not an equality test, so a first segment that
                    // is only part of the host name also matches.
                    return host.indexOf(paths.get(0)) != -1;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Compares the scheduled end time, not the start, with the current time, so a meet that is
     * already running but not past its scheduled end still counts as future. A recurring meet
     * marked ended is never future, whatever its times.
     */
    public static boolean isFutureMeet(UserBinder meet) {
        if (meet == null)
            return false;
        if (meet.isRecurringMeet() && meet.isMeetEnded())
            return false;
        Date schStart = new Date(meet.getScheduledEndTime());
        Date realStart = new Date();
        return (schStart.compareTo(realStart) > 0);
    }

    /**
     * Acceptable only when the status is 10 and either the meet recurs or its scheduled end is
     * still ahead. A recurring meet passes without any time check.
     */
    public static boolean canAcceptMeet(UserBinder meet) {
        return ((null != meet) && (10 == meet.getStatus()) &&
                (meet.isRecurringMeet() || isFutureMeet(meet)));
    }

    /**
     * Only the owner may start a meet, and only before it has started and while isFutureMeet
     * holds.
     */
    public static boolean canStartMeet(UserBinder meet) {
        return ((null != meet) && meet.isOwner() && (!meet.isMeetStarted()) && (isFutureMeet(meet)));
    }

    /**
     * A started meet is always joinable and an ended one never is. Otherwise a non-owner may join
     * early when isJBHEnabled is set, the scheduled start is at most 1800000 ms (30 minutes) away,
     * and the scheduled end is still ahead. Example: start in 20 minutes, end in 80, not the
     * owner: true when includeFutureMeet, otherwise true only if the status is not 10. The owner
     * of a meet that has not started always gets false here.
     */
    public static boolean canJoinMeet(UserBinder meet, boolean includeFutureMeet) {
        if (meet == null)
            return false;

        if (meet.isMeetStarted()) { // already started, can join always
            return true;
        }

        if (meet.isMeetEnded()) {
            return false;
        } else {
            long endTime = meet.getScheduledEndTime();
            long startTime = meet.getScheduledStartTime();
            long time = System.currentTimeMillis();
            // startTime - time turns negative once the scheduled start has passed, so late joiners
            // also pass the 30-minute test as long as endTime is in the future.
            if (meet.isJBHEnabled()
                    && (startTime - time) <= 1800000L
                    && endTime > time
                    && !meet.isOwner()) {
                if (includeFutureMeet) {
                    return true;
                } else {
                    return (meet.getStatus() != 10);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * We can edit it only if it's future meet & user is owner
     */
    public static boolean canEditMeet(UserBinder meet) {
        // Besides being the owner and the meet not having started, a recurring meet must not be
        // marked ended, and the scheduled end must still lie after the current time.
        return ((null != meet) && (meet.isOwner())
                && !meet.isMeetStarted()
                && (!meet.isRecurringMeet() || !meet.isMeetEnded())
                && (meet.getScheduledEndTime() > System.currentTimeMillis()));
    }

    /**
     * We can delete it only if hasn't started & user is owner
     */
    public static boolean canDeleteMeet(UserBinder meet) {
        // Unlike editing, deletion ignores times, so an owner can delete a past meet that was
        // never started.
        return ((null != meet) && (meet.isOwner()) && (!meet.isMeetStarted()));
    }

    /**
     * Prefers the scheduled start and falls back to the actual start only when the scheduled value
     * is 0. For an ended recurring meet the actual start wins outright, and a null meet gives 0.
     */
    public static long getMeetStartTime(UserBinder meet) {
        if (null == meet)
            return 0;

        if (meet.isRecurringMeet() && meet.isMeetEnded()) {
            return meet.getMeetStartTime();
        } else {
            long scheduledStartTime = meet.getScheduledStartTime();
            if (0 == scheduledStartTime) {
                return meet.getMeetStartTime();
            } else {
                return scheduledStartTime;
            }
        }
    }

    /**
     * Applies the same preference as getMeetStartTime to end times: the scheduled end unless it is
     * 0, the actual end for an ended recurring meet, and 0 for null.
     */
    public static long getMeetEndTime(UserBinder meet) {
        if (null == meet)
            return 0;

        if (meet.isRecurringMeet() && meet.isMeetEnded()) {
            return meet.getMeetEndTime();
        } else {
            long scheduledEndTime = meet.getScheduledEndTime();
            if (0 == scheduledEndTime) {
                return meet.getMeetEndTime();
            } else {
                return scheduledEndTime;
            }
        }
    }

    /**
     * Always return the real meet start time.
     */
    public static long getMeetRealStartTime(UserBinder meet) {
        // Reverses the preference of getMeetStartTime: the actual start is used unless it is 0, in
        // which case the scheduled start stands in. A meet that never started therefore returns
        // its scheduled start.
        if (null == meet)
            return 0;

        if (meet.isRecurringMeet() && meet.isMeetEnded()) {
            return meet.getMeetStartTime();
        } else {
            long meetStartTime = meet.getMeetStartTime();
            if (0 == meetStartTime) {
                return meet.getScheduledStartTime();
            } else {
                return meetStartTime;
            }
        }
    }

    /**
     * Always return the real meet end time.
     */
    public static long getMeetRealEndTime(UserBinder meet) {
        // Falls back to the scheduled end while no actual end is recorded (0), so callers still
        // get a usable time for a meet in progress.
        if (null == meet)
            return 0;

        if (meet.isRecurringMeet() && meet.isMeetEnded()) {
            return meet.getMeetEndTime();
        } else {
            long meetEndTime = meet.getMeetEndTime();
            if (0 == meetEndTime) {
                return meet.getScheduledEndTime();
            } else {
                return meetEndTime;
            }
        }
    }

    /**
     * Keeps the binder name unless it is empty, or the binder is a conversation that either has a
     * default chat name (compared ignoring case) or has at most two members. In those cases the
     * title is rebuilt from the inner binder's members. Example: a conversation named "Design"
     * with two members shows the other member's name instead. With no inner binder, the original
     * name is returned, possibly empty.
     */
    public static String getDisplayTitle(UserBinder binder) {
        if (binder == null)
            return "";

        String strTitle = binder.getName();
        boolean isDefaultChatName = "Conversation".equalsIgnoreCase(strTitle) ||
                "Chat".equalsIgnoreCase(strTitle) ||
                "New Chat".equalsIgnoreCase(strTitle);
        if (StringChecks.isEmpty(strTitle)
                || (binder.isConversation() && (isDefaultChatName || binder.getMemberCount() <= 2))) {
            BinderObject inBinder = binder.getInnerBinder();
            if (inBinder != null) {
                List<BinderMember> members = inBinder.getMembers();
                strTitle = getMemberDisplayNames(members);
            }
        }
        return strTitle;
    }

    /**
     * Uses the same condition as getDisplayTitle, but fills the _Meet string with the current
     * user's first name instead of listing member names. If no member is marked as myself, or
     * there is no inner binder, the binder name is kept unchanged.
     */
    public static String getMeetTopic(UserBinder binder) {
        if (binder == null)
            return "";
        String strTitle = binder.getName();
        boolean isDefaultChatName = "Conversation".equalsIgnoreCase(strTitle) ||
                "Chat".equalsIgnoreCase(strTitle) ||
                "New Chat".equalsIgnoreCase(strTitle);
        if (StringChecks.isEmpty(strTitle)
                || (binder.isConversation() && (isDefaultChatName || binder.getMemberCount() <= 2))) {
            BinderObject inBinder = binder.getInnerBinder();
            if (inBinder != null) {
                List<BinderMember> members = inBinder.getMembers();
                if (members != null && members.size() > 0) {
                    for (BinderMember member : members) {
                        if (member.isMyself()) {
                            strTitle = ApplicationDelegate.getString(R.string._Meet, UserNameUtil.getActorFirstName(member));
                            break;
                        }
                    }
                }
            }
        }
        return strTitle;
    }

    /**
     * Same rule as the UserBinder overload, except that the member list comes directly from the
     * binder rather than from an inner binder.
     */
    public static String getDisplayTitle(BinderObject binder) {
        if (binder == null)
            return "";

        String strTitle = binder.getName();
        boolean isDefaultChatName = "Conversation".equalsIgnoreCase(strTitle) ||
                "Chat".equalsIgnoreCase(strTitle) ||
                "New Chat".equalsIgnoreCase(strTitle);
        if (StringChecks.isEmpty(strTitle)
                || (binder.isConversation() && (isDefaultChatName || binder.getMemberCount() <= 2))) {
            List<BinderMember> members = binder.getMembers();
            strTitle = getMemberDisplayNames(members);
        }
        return strTitle;
    }

    /**
     * Takes the name from the feed, but the conversation flag, member count and members from the
     * feed's inner binder. That inner binder is dereferenced on every path past the feed null
     * check, so it must not be null.
     */
    public static String getDisplayTitle(BinderFeed feed) {
        if (feed == null)
            return "";

        String binderName = feed.getBinderName();
        boolean isDefaultChatName = "Conversation".equalsIgnoreCase(binderName) ||
                "Chat".equalsIgnoreCase(binderName) ||
                "New Chat".equalsIgnoreCase(binderName);
        String strTitle = binderName;
        BinderObject binder = feed.getInnerBinder();
        if (StringChecks.isEmpty(binderName)
                || (binder.isConversation() && (isDefaultChatName || binder.getMemberCount() <= 2))) {
            List<BinderMember> members = binder.getMembers();
            strTitle = getMemberDisplayNames(members);
        }
        return strTitle;
    }

    /**
     * A single member yields that member's full name only when it is the current user, as in a
     * chat with oneself. Otherwise the names of members that are teams or are not the current user
     * are joined with ", ", stopping after the fourth. Any result that ends up empty, including
     * one from an empty list, falls back to the Group_Chat string. The list itself must not be
     * null.
     */
    public static String getMemberDisplayNames(List<BinderMember> members) {
        String strName = "";
        int size = members.size();
        if (size == 1) {
            BinderMember one = members.get(0);
            String myName = "";
            if (one != null && one.isMyself()) {
                myName = UserNameUtil.getActorFullName(one);
            }
            strName = myName;
        } else {
            int count = 0;
            for (BinderMember member : members) {
                if (member != null) {
                    String memberName = UserNameUtil.getActorFullName(member);
                    // Team members are listed even when flagged as myself; only an individual self
                    // entry is skipped.
                    if(member.isTeam() || !member.isMyself()) {
                        // The separator depends on whether the text so far is empty, so an empty
                        // first name leaves no leading comma before the next one.
                        if(StringChecks.isEmpty(strName)) {
                            strName += memberName;
                        } else {
                            strName += ", " + memberName;
                        }
                        count++;
                    }

                    // count is checked after each addition, so the loop leaves once four names are
                    // in. Six other members give "A, B, C, D".
                    if (count > 3) { //Listing at most four member names
                        break;
                    }
                }
            }
        }

        if (StringChecks.isEmpty(strName)) {
            strName = ApplicationDelegate.getString(R.string.Group_Chat);
        }
        return strName;
    }

    /**
     * Treats both lists as sets and requires a match in each direction, using the two exist
     * overloads. A null list on either side counts as the same. Bots and the individual current
     * user need not appear among the invitees, but every invitee must match some member.
     * Duplicates on either side do not change the result.
     */
    public static boolean isBinderMembersSameAsInvitees(List<BinderMember> binderMembers, List<ContactItem> invites) {
        // we have to filter out the myself.
        if (binderMembers == null || invites == null)
            return true;

        // check if user in invites
        for (ContactItem item : invites) {
            if (!exist(binderMembers, item))
                return false;
        }

        // check if member in binder
        for (BinderMember one : binderMembers) {
            if ((one.isTeam() || !one.isMyself()) && !one.isBot()) {
                if (!exist(invites, one))
                    return false;
            }
            // else ignore myself.
        }
        return true;
    }

    /**
     * Returns true when some member matches the invite on one key, chosen per member. The key is
     * the email when both sides have one, otherwise the user or team id when both have one,
     * otherwise the entity id. For a team member, the team id is used as its id. A member whose
     * email differs is never tried by id, so two records with different emails do not match even
     * when their ids agree.
     */
    public static boolean exist(List<BinderMember> binderMembers, ContactItem invite) {
        if (invite == null)
            return false;

        int size = binderMembers.size();
        String inviteEmail = invite.getEmail();
        String inviteId = invite.getUserOrTeamId();
        // Only an invite wrapping an EntityBase supplies an object id. Any other invite leaves it
        // null, which turns off the third comparison.
        String inviteObjectId = invite.value instanceof EntityBase ? ((EntityBase) invite.value).getId() : null;
        for (int i = 0; i < size; i++) {
            BinderMember one = binderMembers.get(i);
            if (one == null) {
                continue;
            }

            String memberEmail = one.getEmail();
            String memberId = one.getUserId();
            if (one.isTeam()) {
                memberId = one.getTeam().getTeamId();
            }

            String memberObjectId = one.getId();

            if (!TextUtils.isEmpty(inviteEmail) && !TextUtils.isEmpty(memberEmail)) {
                if (TextUtils.equals(inviteEmail, memberEmail)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(inviteId) && !TextUtils.isEmpty(memberId)) {
                if (TextUtils.equals(inviteId, memberId)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(inviteObjectId) && !TextUtils.isEmpty(memberObjectId)) {
                if (TextUtils.equals(inviteObjectId, memberObjectId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reformats a typed session number in place into space-separated groups. Existing spaces are
     * removed first, then a space is inserted before the fourth and the seventh digit. Any
     * character other than spaces and digits, a plus anywhere but first, or a digit right after a
     * leading plus restores the text as it was before the call. Text of three characters or fewer
     * is left alone.
     */
    public static void formatSessionNumber(Editable text) {
        final int EXPECT_DIGIT = 1;
        final int EXPECT_PLUS = 2;
        final int EXPECT_SPACE = 3;
        final int SPACE_AS_SEPARATER = 4; // space as separator

        int len = text.length();
        if (len <= 3)
            return;

        // Snapshot of the input, taken before spaces are stripped; every restore path below writes
        // it back.
        CharSequence charOrig = text.subSequence(0, len);

        // remove all existed space
        for (int i = 0; i < text.length(); ) {
            char chr = text.charAt(i);

            if (chr == ' ')
                text.delete(i, i + 1);
            else
                i++;
        }

        // After stripping, len is the space-free length, and each restore call replaces exactly
        // that range with the snapshot.
        len = text.length();
        // Only two positions are ever recorded here, before the digits at index 3 and index 6, so
        // the three slots are enough.
        int aryPosition[] = new int[3];
        int index = 0;
        int idxSpace = 0;
        int lastExpected = EXPECT_DIGIT;

        for (int i = 0; i < len; i++)
        {
            char chr = text.charAt(i);

            switch (chr) {
                case ' ':
                    lastExpected = SPACE_AS_SEPARATER;
                    break;

                case '+':
                    // A plus is accepted only as the first character; anywhere else the original
                    // text is put back.
                    if (0 == i) {
                        lastExpected = EXPECT_PLUS;
                        break;
                    }
                    text.replace(0, len, charOrig); // plus is only allowed at the start
                    return;

                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case '0':
                    if (lastExpected == EXPECT_PLUS) {
                        text.replace(0, len, charOrig); // can't follow a PLUS
                        return;
                    }
                    // Example: "123456789" records positions 3 and 6, which the insertion loop
                    // below turns into "123 456 789".
                    if (lastExpected == EXPECT_SPACE) {
                        aryPosition[idxSpace] = i;
                        idxSpace++;
                    } else if (lastExpected != SPACE_AS_SEPARATER &&
                            (index == 3 || index == 6)) {
                        // save position for later insert
                        aryPosition[idxSpace] = i;
                        idxSpace++;
                    }
                    index++;
                    lastExpected = EXPECT_DIGIT;
                    break;

                default:
                    text.replace(0, len, charOrig);
                    return;
            }
        }

        for (int i = 0; i < idxSpace; i++) // insert space
        {
            // Each earlier insertion shifts later positions right by one, so the i-th recorded
            // position is offset by i. For "123456789" the second space goes in at 6 + 1 = 7, and
            // ten digits "1234567890" become "123 456 7890".
            int p = aryPosition[i] + i;
            text.replace(p, p, " ");
        }

        // remove the trailing spaces
        for (int i = text.length(); i > 0; i--) {
            char chr = text.charAt(i - 1);

            if (chr == ' ')
                text.delete(i - 1, i);
            else
                break;
        }
    }

    /**
     * Splits IDs of 8, 9 or 10 characters into three space-separated parts: 8 gives 3-3-2, 9 gives
     * 3-3-3 and 10 gives 3-4-3, so "1234567890" becomes "123 4567 890". Other lengths are returned
     * unchanged, and empty or null input gives "". Characters are not checked, so only the length
     * decides the split.
     */
    public static String formatSessionNumber(String strMeetID) {

        if (TextUtils.isEmpty(strMeetID))
            return "";

        if (strMeetID.length() == 8) {
            return ("" + strMeetID.substring(0, 3)
                    + " "
                    + strMeetID.substring(3, 6)
                    + " "
                    + strMeetID.substring(6) + "");
        } else if (strMeetID.length() == 9) {
            return ("" + strMeetID.substring(0, 3)
                    + " "
                    + strMeetID.substring(3, 6)
                    + " "
                    + strMeetID.substring(6) + "");
        } else if (strMeetID.length() == 10) {
            return ("" + strMeetID.substring(0, 3)
                    + " "
                    + strMeetID.substring(3, 7)
                    + " "
                    + strMeetID.substring(7) + "");
        }
        return strMeetID;
    }

    /**
     * Undoes the formatting: keeps every character that Character.isDigit accepts and drops
     * spaces, plus signs and everything else. For example, "123 456 789" yields "123456789".
     */
    public static String getSessionNumber(Editable meetID) {
        StringBuffer sessionNumber = new StringBuffer();
        int length = meetID.length();
        for (int i = 0; i < length; i++) {
            char ch = meetID.charAt(i);
            if (Character.isDigit(ch)) {
                sessionNumber.append(ch);
            }
        }
        return sessionNumber.toString();
    }

    /**
     * Scans the inner binder's members for an organization member whose team id
     * StringMatcher.DEFAULT matches to orgID, stopping at the first hit. The inner binder must not
     * be null; a null binder or an empty id gives false.
     */
    public static boolean haveOrgMemberWithID(UserBinder binder, String orgID) {
        if (binder == null)
            return false;

        if (StringChecks.isEmpty(orgID))
            return false;

        boolean binderHaveOrg = false;
        List<BinderMember> members = binder.getInnerBinder().getMembers();
        if (null != members && !members.isEmpty()) {
            for (BinderMember member : members) {
                if (null != member && member.isOrg() && (member.getTeam() != null)) {
                    String id = member.getTeam().getTeamId();

                    if (StringMatcher.DEFAULT.matches(id, orgID)) {
                        binderHaveOrg = true;
                        break;
                    }
                }
            }
        }
        return binderHaveOrg;
    }

    /**
     * Both meets must be recurring. They then count as the same first occurrence when they are the
     * same object, or when they share a non-empty binder id and identical scheduled start and end
     * times.
     */
    public static boolean isFirstMeetOfRecurringMeet(UserBinder currentMeet, UserBinder targetMeet) {
        if (currentMeet == null || targetMeet == null)
            return false;

        if (currentMeet.isRecurringMeet() && targetMeet.isRecurringMeet()) {
            if (currentMeet == targetMeet) {
                return true;
            }

            if (!StringChecks.isEmpty(currentMeet.getBinderId()) && !StringChecks.isEmpty(targetMeet.getBinderId())
                    && currentMeet.getBinderId().equals(targetMeet.getBinderId())
                    && currentMeet.getScheduledStartTime() == targetMeet.getScheduledStartTime()
                    && currentMeet.getScheduledEndTime() == targetMeet.getScheduledEndTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for the same object, or when both binder ids are non-empty and equal. Two distinct
     * binders with empty ids never count as the same.
     */
    public static boolean isSameUserBinder(UserBinder binder1, UserBinder binder2) {
        if (binder1 == null || binder2 == null)
            return false;
        if (binder1 == binder2) {
            return true;
        }
        if (!StringChecks.isEmpty(binder1.getBinderId()) && !StringChecks.isEmpty(binder2.getBinderId())) {
            return binder1.getBinderId().equals(binder2.getBinderId()) ? true : false;
        }

        return false;
    }

    /**
     * Copies the binder into a UserBinderVO, wraps it with Parcels so it can travel in the Bundle,
     * and opens MeetDetailsFragment through UIDevice for a result with request code 133. A null
     * binder opens nothing.
     */
    public static void showMeetDetail(Activity activity, Fragment fragment, UserBinder binder) {
        if (binder != null) {
            UserBinderVO vo = new UserBinderVO();
            vo.copyFrom(binder);
            Bundle args = new Bundle();
            args.putParcelable("arg_meet_from_calendar", Parcels.wrap(vo));
            UIDevice.showAdaptiveUIForResult(activity, fragment, 133,
                    Navigator.getActivity(8), MeetDetailsFragment.class.getName(), args, "u70");
        }
    }

    /**
     * Applies only to meets with exactly two members. Returns the first member that is neither the
     * current user nor a team, or null if none qualifies.
     */
    public static BinderMember getSecondParticipant(UserBinder one) {
        if (one != null && one.isMeet() && one.getMemberCount() == 2) {
            BinderObject inBinder = one.getInnerBinder();
            for (BinderMember mem : inBinder.getMembers()) {
                if (!mem.isMyself() && !mem.isTeam()) {
                    return mem;
                }
            }
        }
        return null;
    }

    /**
     * The result arrives asynchronously through callback, and each call creates a new interactor.
     */
    public static void getUserBinderFromBinderId(final String binderId, final Interactor.Callback<UserBinder> callback) {
        final UserBindersInteractorImpl binderInt = new UserBindersInteractorImpl();
        binderInt.queryBinder(binderId, callback);
    }

    /**
     * Approval is needed unless the current user's membership in the binder is owner or delegate.
     * A null binder, or no membership of one's own, means approval is needed.
     */
    public static boolean requestNeedApproval(BinderObject binder) {
        boolean bApproved = false;
        boolean isDelegate = false;
        if (binder != null) {
            BinderMember myself = binder.getMyselfInBinder();
            bApproved = (myself != null && myself.isOwner());
            isDelegate = (myself != null && myself.isDelegate());
        }
        return !(bApproved || isDelegate);
    }

    /**
     * Formats the Topic string followed by the next counter value, so the first call in a process
     * ends in " 1".
     */
    public static String generateDefaultTopic() {
        String strTemplateMeet = ApplicationDelegate.getString(R.string.Topic);
        return String.format("%s %d", strTemplateMeet, ++topicCounter);
    }

    public static String getDefaultTopic(List<ItemBase> selectedItems) {
        if (selectedItems != null) {
            for (ItemBase itemBase : selectedItems) {
                if (itemBase != null) {
                    throw new ClassCastException();
                }
            }
        }
        return "";
    }

    public static String getTodoActivityDescription(BinderFeed activity) {
        int feedType = activity.getType();
        switch (feedType) {
            case 600:
            case 601:
                return ApplicationDelegate.getString(R.string.created_this_to_do);
            case 602:
                return ApplicationDelegate.getString(R.string.updated_this_to_do);
            case 603:
                return ApplicationDelegate.getString(R.string.deleted_this_to_do);
            case 604:
                String assignedTo = UserNameUtil.getEffectedActorFullNameFromFeed(activity);
                if (StringChecks.isEmpty(assignedTo)) {
                    return ApplicationDelegate.getString(R.string.removed_the_assignee);
                }
                return ApplicationDelegate.getString(R.string.assigned_to, assignedTo);
            case 606:
                if (activity.isTodoAttachmentDeleted()) {
                    return ApplicationDelegate.getString(R.string.deleted_an_attachment);
                }
                return ApplicationDelegate.getString(R.string.added_an_attachment);
            case 607:
                BinderTodo todo = activity.getActivityTodo();
                if (todo == null)
                    break;
                if (todo.getDueDate() == 0) {
                    return ApplicationDelegate.getString(R.string.due_date_was_removed);
                } else {
                    return ApplicationDelegate.getString(R.string.set_due_date,
                            AndroidUtils.formatDueDate(todo.getDueDate()));
                }
            case 608:
                return ApplicationDelegate.getString(R.string.completed_this_to_do);
            case 609:
                return ApplicationDelegate.getString(R.string.reopened_this_to_do);
        }
        return "";
    }

    /**
     * Mirrors exist(List<BinderMember>, ContactItem) with the roles swapped: the same email, then
     * id, then entity-id tiers are tried per contact, and a contact with a different email is
     * never compared by id.
     */
    public static boolean exist(List<ContactItem> datas, BinderMember one) {
        // we have to filter out the myself.
        if (one == null)
            return false;

        int size = datas.size();
        String Email = one.getEmail();
        String id = one.getUserId();
        if (one.isTeam()) {
            id = one.getTeam().getTeamId();
        }

        String objectId = one.getId();
        for (int i = 0; i < size; i++) {
            ContactItem data = datas.get(i);
            if (data == null) {
                continue;
            }

            String dataEmail = data.getEmail();
            String dataId = data.getUserOrTeamId();
            String dataObjectId = data.value instanceof EntityBase ? ((EntityBase) data.value).getId() : null;

            if (!TextUtils.isEmpty(Email) && !TextUtils.isEmpty(dataEmail)) {
                if (TextUtils.equals(Email, dataEmail)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(dataId)) {
                if (TextUtils.equals(id, dataId)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(objectId) && !TextUtils.isEmpty(dataObjectId)) {
                if (TextUtils.equals(objectId, dataObjectId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as haveOrgMemberWithID, but it selects members flagged as team instead of
     * organization.
     */
    public static boolean haveTeamMemberWithID(UserBinder binder, String teamID) {
        if (binder == null)
            return false;

        if (StringChecks.isEmpty(teamID))
            return false;

        boolean binderHaveTeam = false;
        List<BinderMember> members = binder.getInnerBinder().getMembers();
        if (null != members && !members.isEmpty()) {
            for (BinderMember member : members) {
                if (null != member && member.isTeam() && (member.getTeam() != null)) {
                    String id = member.getTeam().getTeamId();

                    if (StringMatcher.DEFAULT.matches(id, teamID)) {
                        binderHaveTeam = true;
                        break;
                    }
                }
            }
        }
        return binderHaveTeam;
    }

    /**
     * Picks a cover for conversations, or for binders with more than one member, after taking the
     * current user out of the inner binder's member list. Two or more others give the default
     * thumbnail. A single other member in a conversation gives a null URI with true when that
     * member is personal, and the team avatar otherwise. Every other case, including a missing
     * inner binder or member list, returns the default thumbnail with false. The binder must not
     * be null.
     */
    public static Pair<Uri, Boolean> getCoverPlaceholderUri(String packageName, UserBinder binder) {
        if (binder.isConversation() || binder.getMemberCount() > 1) {
            BinderObject inBinder = binder.getInnerBinder();
            if (inBinder != null) {
                List<BinderMember> members = inBinder.getMembers();
                if (members != null) {
                    BinderMember myMember = null;
                    Iterator<BinderMember> it = members.iterator();
                    while (it.hasNext()) {
                        BinderMember member = it.next();
                        if (member != null && member.isMyself()) {
                            myMember = member;
                            break;
                        }
                    }
                    if (myMember != null) {
                        // Takes the current user's own entry out of the list returned by
                        // getMembers, so the size checks below count only the other participants.
                        members.remove(myMember);
                    }

                    if (members.size() > 1) {
                        return new Pair<Uri, Boolean>(Uri.parse(
                                UriScheme.ANDROID_RESOURCE.withPrefix(packageName + "/" + R.drawable.home_default_thumb_image)
                        ), false);
                    } else if (members.size() == 1 && binder.isConversation()) {
                        BinderMember first = members.get(0);
                        if (first != null) {
                            if (first.isPersonal()) {
                                return new Pair<Uri, Boolean>(null, true);
                            } else {
                                return new Pair<Uri, Boolean>(Uri.parse(
                                        UriScheme.ANDROID_RESOURCE.withPrefix(packageName + "/" + R.drawable.mx_team_avatar)
                                ), false);
                            }
                        }
                    }
                }
            }
        }
        // Each resource URI is the android resource scheme prefix followed by the package name and
        // the drawable id.
        return new Pair<Uri, Boolean>(Uri.parse(
                UriScheme.ANDROID_RESOURCE.withPrefix(packageName + "/" + R.drawable.home_default_thumb_image)), false);
    }

    /**
     * Builds the folder path of a file from the root down, ending in '/' and without the file
     * name. Example: a file in C, inside B, inside A collects [B, A], then turns "C/" into "B/C/"
     * and then "A/B/C/". A file with no parent folder gives "".
     */
    public static String getFullPathOfFile(BinderFile file) {
        BinderFolder parent = file.getParent();
        if (parent == null) {
            return "";
        }
        List<BinderFolder> list = new ArrayList<>();
        BinderFolder one = parent.getParent();
        while (one != null) {
            list.add(one);
            one = one.getParent();
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(parent.getName());
        buffer.append('/');
        for (BinderFolder f : list) {
            // prepend the ancestor folder to the path built so far
            String before = buffer.toString();
            buffer.setLength(0);
            buffer.append(f.getName());
            buffer.append('/');
            buffer.append(before);
        }

        return buffer.toString();
    }

    /**
     * A BinderMember is returned as is. A TeamMember is looked up among the binder's team members
     * by team id, matched through StringMatcher.DEFAULT. Any other object, or no match, gives
     * null.
     */
    public static BinderMember toBinderMember(BinderObject binder, UserObject userObject) {
        if (userObject instanceof BinderMember) {
            return (BinderMember) userObject;
        }

        if (binder != null && userObject instanceof TeamMember) {
            List<BinderMember> members = binder.getMembers();
            if (members != null) {
                for (BinderMember mem : members) {
                    if (mem != null && mem.isTeam()) {
                        UserTeam team = mem.getTeam();
                        if (team != null) {
                            String id = team.getTeamId();
                            String id2 = ((TeamMember) userObject).getTeamId();
                            if (StringMatcher.DEFAULT.matches(id, id2)) {
                                return mem;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public static String getCategoryDisplayTitle(UserCategory category) {
        if (category == null) {
            return "";
        }

        // The default flag is checked first, so a category that is both default and organization
        // shows the default title.
        if (category.isDefault()) {
            return ApplicationDelegate.getString(R.string.Default_Category);
        } else if (category.isOrg()) {
            return ApplicationDelegate.getString(R.string.Business_Library);
        } else {
            return category.getName();
        }
    }

    /**
     * Applies only to conversations. After taking the current user out of the member list, exactly
     * one remaining member yields initials from first and last name, or from the email when both
     * names are empty. Anything else gives "".
     */
    public static String getInitials(UserBinder binder) {
        if (binder.isConversation()) {
            BinderObject inBinder = binder.getInnerBinder();
            if (inBinder != null) {
                List<BinderMember> members = inBinder.getMembers();
                if (members != null) {
                    BinderMember myMember = null;
                    Iterator<BinderMember> it = members.iterator();
                    while (it.hasNext()) {
                        BinderMember member = it.next();
                        if (member != null && member.isMyself()) {
                            myMember = member;
                            break;
                        }
                    }
                    if (myMember != null) {
                        members.remove(myMember);
                    }

                    if (members.size() == 1) {
                        BinderMember first = members.get(0);
                        if (TextUtils.isEmpty(first.getFirstName()) && TextUtils.isEmpty(first.getLastName())) { //Profile name is empty
                            return UserNameUtil.getInitials(first.getEmail(), "");
                        } else {
                            return UserNameUtil.getInitials(members.get(0).getFirstName(), members.get(0).getLastName());
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Builds a localized recurrence summary. Daily uses the plain daily text for an interval of 1
     * or less, and the number-of-days text otherwise. Weekly and monthly need at least one
     * selected day: weekly adds the interval when it is above 1, and monthly ignores the interval.
     * A null entity, an empty day selection or any other frequency gives "".
     */
    public static String getRepeatMeetFrequencyDescription(RepeatEntity repeatEntity) {
        String result = "";
        if (repeatEntity != null) {
            if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_DAILY) {
                if (repeatEntity.getInterval() <= 1) {
                    return ApplicationDelegate.getString(R.string.Msg_meet_recurring_daily);
                }
                return ApplicationDelegate.getString(R.string.Msg_meet_recurring_number_days, repeatEntity.getInterval());
            } else if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY || repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
                // Drops the first and last character of the collection's string form and puts a
                // space after each comma, so the day list can be inserted into the template.
                String selectDays = repeatEntity.getSelectDays().toString();
                selectDays = selectDays.substring(1, selectDays.length() - 1);
                selectDays = selectDays.replaceAll(",", ", ");
                if (repeatEntity.getSelectDays().size() > 0) {
                    if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
                        if (repeatEntity.getInterval() <= 1) {
                            return ApplicationDelegate.getString(R.string.Msg_meet_recurring_weekly_days, selectDays);
                        }
                        return ApplicationDelegate.getString(R.string.Msg_meet_recurring_number_weeks_days,
                                String.valueOf(repeatEntity.getInterval()),
                                selectDays);
                    } else if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
                        return ApplicationDelegate.getString(R.string.Msg_meet_recurring_monthly,
                                selectDays);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Follows the same rules as getRepeatMeetFrequencyDescription, but each case uses the _flow
     * variant of the string.
     */
    public static String getRepeatMeetFrequencyDescriptionForFlow(RepeatEntity repeatEntity) {
        String result = "";
        if (repeatEntity != null) {
            if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_DAILY) {
                if (repeatEntity.getInterval() <= 1) {
                    return ApplicationDelegate.getString(R.string.Msg_meet_recurring_daily_flow);
                }
                return ApplicationDelegate.getString(R.string.Msg_meet_recurring_number_days_flow, repeatEntity.getInterval());
            } else if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY || repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
                String selectDays = repeatEntity.getSelectDays().toString();
                selectDays = selectDays.substring(1, selectDays.length() - 1);
                selectDays = selectDays.replaceAll(",", ", ");
                if (repeatEntity.getSelectDays().size() > 0) {
                    if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_WEEKLY) {
                        if (repeatEntity.getInterval() <= 1) {
                            return ApplicationDelegate.getString(R.string.Msg_meet_recurring_weekly_days_flow, selectDays);
                        }
                        return ApplicationDelegate.getString(R.string.Msg_meet_recurring_number_weeks_days_flow,
                                String.valueOf(repeatEntity.getInterval()),
                                selectDays);
                    } else if (repeatEntity.getFreqType() == RepeatEntity.FREQUENCY_TYPE_MONTHLY) {
                        return ApplicationDelegate.getString(R.string.Msg_meet_recurring_monthly_flow,
                                selectDays);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Opens MeetJoinFragment with the meet's session key filled in as the meet id and id editing
     * turned off. selected must not be null.
     */
    public static void joinNormalMeet(Context context, UserBinder selected) {
        Bundle data = new Bundle();
        data.putInt("arg_meet_type", 2);
        data.putBoolean("arg_meet_id_edit_enable", false);
        data.putString("arg_join_meet_id", selected.getSessionKey());
        UIDevice.showAdaptiveUI(context, Navigator.getActivity(8),
                MeetJoinFragment.class.getName(), data, "MeetJoinFragment");
    }

    /**
     * Does nothing when either argument is empty. When the user already belongs to a different
     * organization, the invitation is declined with no callback, and an alert names both the
     * inviting organization and the current one. In every other case nothing is shown.
     */
    public static void showBizGroupInvitationIfNeeded(Context context,
                                                      String organizationId,
                                                      String organizationName) {
        if (TextUtils.isEmpty(organizationId) || TextUtils.isEmpty(organizationName)) {
            Log.e("BinderUtil", "onUserGroupStatesChanged(), orgId or orgName is empty");
            return;
        }

        // Already a member of another organization: decline the invitation and tell the user
        MyProfileInteractor interactor = MyProfileInteractorImpl.getInstance();
        if (interactor != null &&
                interactor.isOrgMember() &&
                !TextUtils.equals(interactor.getOrgId(), organizationId)) {
            interactor.declineOrgInvitation(organizationId, null);
            String orgName = interactor.getOrgName();
            String message = context.getString(R.string.the_administrator_of_1_org_has_invited_you_to_join_the_business_edition_but_you_are_already_a_member, organizationName, orgName);
            MXAlertDialog.showAlert(context, message, R.string.OK, null);
        }
    }
}
