/*
 * Turns BinderFeed activity records into display strings and yes/no answers for the UI, working
 * from integer feed types in switch statements. getFullFeedContent is the central renderer: it
 * builds one sentence per feed type from a string resource via ApplicationDelegate.getString,
 * filled with names from the helpers here (getActorFullName, getEffectedUser,
 * getEffectedUsersWithFirstName and others) and with comment text chosen by getComment or
 * getSubmittedFeedMsg. getLastFeedContent and the UserBinder overload of getActorFirstName apply
 * the same logic to a binder's last feed. The remaining methods answer questions about a single
 * feed: its link URL, file name, reply count, page-create subtype, whether it links a web page or
 * VCF resource, and whether its type is in the supported flow-activity set. Every method is static
 * and works only from its arguments, so no call order is required.
 */
package com.belrazo.binder.ui.util;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.page.sign.SignUtils;

import helpers.HashUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.StringChecks;
import textutil.StringEquality;

/**
 * A holder for static helpers only; it declares no fields, so nothing carries over between calls.
 */
public class BinderFeedUtil {

    /**
     * Returns the first page's URL only when the feed's own type or its pinned content type is 200
     * or 260 and that first page has type 60. In every other case it returns "". Because the
     * pinned content type is also checked, a pinned wrapper feed counts too. For example, a feed
     * whose pinned type is 200 and whose first page has type 60 yields that page's URL. The feed
     * itself must be non-null, since it is dereferenced without a check.
     */
    public static String getWebPageURLWithFeedObject(BinderFeed feedObject) {
        String url = "";

        if (feedObject.getType() == 200 ||
                feedObject.getPinnedFeedContentType() == 200 ||
                feedObject.getType() == 260 ||
                feedObject.getPinnedFeedContentType() == 260) {
            BinderPage page = feedObject.getFirstPage();
            // Page type 60 is the same value that isWebUrlLFeed tests, and the same value
            // getFullFeedContent maps to the added_a_link string.
            if (page != null && page.getType() == 60) {
                return page.getUrl();
            }
        }

        return url;
    }

    /**
     * Has no null guard on the feed, unlike getActorFirstName below, so callers must pass a
     * non-null feed. Many methods in this class call it as their fallback name.
     */
    public static String getActorFullName(BinderFeed feedObject) {
        return UserNameUtil.getActorFullName(feedObject.getActor());
    }

    /**
     * A null feed yields "" instead of a NullPointerException.
     */
    public static String getActorFirstName(BinderFeed feedObject) {
        if (feedObject == null) return "";
        return UserNameUtil.getActorFirstName(feedObject.getActor());
    }

    /**
     * Selects which comment getter to use from the feed type, and returns null for any type not
     * listed. Types 260, 605, 630, 632, 635, 636 and 637 are exactly the comment branch of
     * getFullFeedContent, so a type added there also needs a case here, or its comment will read
     * as null.
     */
    public static BinderComment getComment(BinderFeed feedObject) {
        BinderComment comment = null;
        switch (feedObject.getType()) {
            case 102:
                comment = feedObject.getBinderComment();
                break;
            case 260:
                comment = feedObject.getPageComment();
                break;
            case 630:
            case 632:
            case 635:
            case 636:
            case 637:
                comment = feedObject.getFlowComment();
                break;
            case 605:
                comment = feedObject.getTodoComment();
                break;
        }
        return comment;
    }

    /**
     * Picks the name shown as the subject of a feed line. The choice depends on the type: a
     * member's team name, the actor, the effected users, or a quoted to-do name. A null feed
     * returns "".
     */
    public static String getActorName(BinderFeed feedObject) {

        int type;
        String actorName = "";
        if (null != feedObject) {
            type = feedObject.getType();
            BinderMember actor;
            switch (type) {
                case 500:
                    UserObject actorUser = feedObject.getActor();
                    UserObject effectedUser = feedObject.getEffectedUser();
                    // The actor is shown only when someone other than the actor joined
                    if (actorUser != null && effectedUser != null
                            && !StringEquality.INSTANCE.areEqual(actorUser.getUserId(), effectedUser.getUserId())) {
                        // The branch is taken only when both users exist and their ids differ. If
                        // either user is null, or both share an id, control goes to the
                        // effected-users list instead.
                        actorName = getActorFullName(feedObject);
                    } else {
                        // For example, effected users [Ann Lee, an org "Sales"] join to "Ann Lee,
                        // Sales". Null members and empty names are dropped first, so the list
                        // never contains blank entries.
                        actorName = StringChecks.joinIterable(", ", getEffectedUsersWithFullName(feedObject));
                    }
                    break;
                // Unlike 502–506, this type names the effected user rather than the actor. It
                // falls back to the actor's full name only when there is no effected user.
                case 501:
                    actor = feedObject.getEffectedUser();
                    if (actor != null) {
                        if (actor.isOrg() || actor.isTeam() ) {
                            actorName = actor.getTeamName();
                        } else {
                            actorName = UserNameUtil.getActorFullName(actor);
                        }
                    } else {
                        actorName = getActorFullName(feedObject);
                    }
                    break;
                // An org or team actor shows its team name. Both the non-team branch and the
                // null-actor branch end in getActorFullName, which reads the feed's actor.
                case 502:
                case 503:
                case 504:
                case 505:
                case 506:
                    actor = feedObject.getActor();
                    if (actor != null) {
                        if (actor.isOrg() || actor.isTeam()) {
                            actorName = actor.getTeamName();
                        } else {
                            actorName = getActorFullName(feedObject);
                        }
                    } else {
                        actorName = getActorFullName(feedObject);
                    }
                    break;
                // Wraps the to-do name in double quotes. When there is no to-do, the result is the
                // two quote characters alone.
                case 610:
                    AbsTodo todo = feedObject.getTodo();
                    if (todo != null)
                        actorName = HashUtils.concat("\"", todo.getName(), "\"");
                    else
                        actorName = "\"\"";
                    break;
                default:
                    actorName = getActorFullName(feedObject);
                    break;
            }
            // TextUtils.isEmpty is also true for null, so this step turns a null name from any
            // branch into "" and the method never returns null.
            if (TextUtils.isEmpty(actorName)) {
                actorName = "";
            }

        }
        return actorName;
    }

    /**
     * Uses only the first entry of the effected-users list. A null or empty list gives "". An org
     * member gives its team name. Every other member, including a team that is not an org, gets a
     * first name, which differs from getEffectedUsersWithFullName.
     */
    public static String getEffectedUser(BinderFeed feedObject) {
        if (feedObject == null) {
            return "";
        }

        String effectedUserName = "";

        List<BinderMember> memberList = feedObject.getEffectedUsers();
        if (memberList != null && !memberList.isEmpty()) {
            BinderMember member = memberList.get(0);
            if (member.isOrg()) {
                effectedUserName = member.getTeamName();
            } else {
                effectedUserName = UserNameUtil.getActorFirstName(member);
            }

        }

        return effectedUserName;
    }

    /**
     * Reads the single effected user rather than the list, and uses the full name. When no
     * effected user exists it falls back to the actor. A null name becomes "".
     */
    public static String getEffectUserName(BinderFeed feedObject) {
        if (feedObject == null) {
            return "";
        }

        String effectedUserName = "";

        BinderMember member = feedObject.getEffectedUser();
        if (member != null) {
            if (member.isOrg()) {
                effectedUserName = member.getTeamName();
            } else {
                effectedUserName = UserNameUtil.getActorFullName(member);
            }
        } else {
            effectedUserName = getActorFullName(feedObject);
        }

        if (TextUtils.isEmpty(effectedUserName)) {
            effectedUserName = "";
        }

        return effectedUserName;
    }

    /**
     * Returns a new list in every case, empty for a null feed or a null member list. Null members
     * are skipped, and so is any member whose org team name or first name is empty. As a result,
     * its size can be smaller than the number of effected users.
     */
    public static List<String> getEffectedUsersWithFirstName(BinderFeed feedObject) {
        if (feedObject == null) {
            return new ArrayList<>();
        }

        String effectedUserName = "";

        List<String> result = new ArrayList<>();
        List<BinderMember> memberList = feedObject.getEffectedUsers();
        if (memberList != null) {
            for (BinderMember member : memberList) {
                // The null check must come before isOrg, or a null entry in the list would throw.
                if (member == null) {
                    continue;
                }
                if (member.isOrg()) {
                    effectedUserName = member.getTeamName();
                } else {
                    effectedUserName = UserNameUtil.getActorFirstName(member);
                }

                // effectedUserName is reused across iterations, but every pass assigns it before
                // this check, so a value from an earlier member never leaks through.
                if (TextUtils.isEmpty(effectedUserName)) {
                    continue;
                }
                result.add(effectedUserName);
            }
        }

        return result;
    }

    /**
     * Works like the first-name variant, but uses full names, and both orgs and teams map to their
     * team name.
     */
    public static List<String> getEffectedUsersWithFullName(BinderFeed feedObject) {
        if (feedObject == null) {
            return new ArrayList<>();
        }

        String effectedUserName = "";

        List<String> result = new ArrayList<>();
        List<BinderMember> memberList = feedObject.getEffectedUsers();
        if (memberList != null) {
            for (BinderMember member : memberList) {
                if (member == null) {
                    continue;
                }
                if (member.isOrg() || member.isTeam()) {
                    effectedUserName = member.getTeamName();
                } else {
                    effectedUserName = UserNameUtil.getActorFullName(member);
                }

                if (TextUtils.isEmpty(effectedUserName)) {
                    continue;
                }
                result.add(effectedUserName);
            }
        }

        return result;
    }

    /**
     * Builds the feed's one-line description. A type with no case, or a case whose data is
     * missing, leaves "". The feed and its binder object must be non-null, because both are
     * dereferenced before the type check. userBinder is read only by the 1100 and 1110 cases.
     */
    public static String getFullFeedContent(BinderFeed feedObject) {
        String content = "";
        UserBinder userBinder = feedObject.getBinderObject().getUserBinder();
        int type = feedObject.getType();
        // Type 0 returns before any name lookup is made.
        if (type == 0) {
            return content;
        }
        // The actor's full name is computed once for all cases. Some cases ignore it, such as 610,
        // 804, 900, 1227 and the 1222 transaction update.
        String actorName = getActorFullName(feedObject);
        BinderComment comment;

        switch (type) {
            default:
                break;

            case 100:
                content = ApplicationDelegate.getString(R.string.x_create_binder, actorName);
                break;

            case 101:
                content = ApplicationDelegate.getString(R.string.x_renamed_this_binder_to, actorName, feedObject.getBinderName());
                break;

            case 102:
                comment = feedObject.getBinderComment();
                if (comment != null) {
                    // A comment with media, or with a positive media duration, gets the
                    // media-message string instead of its text. A null comment leaves "".
                    if (comment.hasMedia() || comment.getMediaDuration() > 0) {
                        content = ApplicationDelegate.getString(R.string.BAM, actorName);
                    } else {
                        String msg = comment.getText();
                        // When the plain text is empty, the rich text is used as the message.
                        if (TextUtils.isEmpty(msg)) {
                            msg = comment.getRichText();
                        }
                        content = ApplicationDelegate.getString(R.string.xxx_said, actorName, msg);
                    }
                }
                break;

            case 104:
                content = ApplicationDelegate.getString(R.string.deleted_a_message_, actorName);
                break;

            case 200:
            case 201:
                feedObject.getFileName();
                BinderPage page = feedObject.getFirstPage();
                // The string depends on the first page's type. Page type 0 maps to the whiteboard
                // string, the same value getFileName uses for its whiteboard fallback. A missing
                // page or an unlisted type falls to added_a_file.
                if (page != null) {
                    int page_type = page.getType();
                    switch (page_type) {
                        case 40:
                            content = ApplicationDelegate.getString(R.string.added_an_audio, actorName);
                            break;
                        case 10:
                            content = ApplicationDelegate.getString(R.string.added_a_photo, actorName);
                            break;
                        case 20:
                            content = ApplicationDelegate.getString(R.string.added_a_note, actorName);
                            break;
                        case 70:
                            content = ApplicationDelegate.getString(R.string.recorded_a_video_clip, actorName);
                            break;
                        case 30:
                            content = ApplicationDelegate.getString(R.string.added_a_video, actorName);
                            break;
                        case 60:
                            content = ApplicationDelegate.getString(R.string.added_a_link, actorName);
                            break;
                        case 0:
                            content = ApplicationDelegate.getString(R.string.added_a_whiteboard, actorName);
                            break;
                        case 90:
                            content = ApplicationDelegate.getString(R.string.shared_you_a_location, actorName);
                            break;
                        default:
                            content = ApplicationDelegate.getString(R.string.added_a_file, actorName);
                            break;
                    }
                } else {
                    content = ApplicationDelegate.getString(R.string.added_a_file, actorName);
                }
                break;

            case 230:
                content = ApplicationDelegate.getString(R.string.Msg_Annotate_File, actorName);
                break;

            case 240:
                content = ApplicationDelegate.getString(R.string.updated_a_Note, actorName);
                break;

            case 250:
                int deletedCount = feedObject.getFileCount();
                // Counts above 1 use the plural string with the count, for example 3 gives
                // deleted_n_files with 3. A count of 0 or 1 uses the singular string.
                if (deletedCount > 1)
                    content = ApplicationDelegate.getString(R.string.deleted_n_files, actorName, deletedCount);
                else
                    content = ApplicationDelegate.getString(R.string.deleted_a_file, actorName);
                break;

            case 260:
            case 605:
            case 630:
            case 632:
            case 635:
            case 636:
            case 637:
                // The comment comes from getComment, which chooses the getter by type.
                comment = getComment(feedObject);
                if (comment != null) {
                    // Deletion is checked before media, so a deleted voice comment still reads as
                    // a deleted message. A null comment leaves "".
                    if (comment.isDeleted()) {
                        content = ApplicationDelegate.getString(R.string.deleted_a_message_, actorName);
                    } else if (comment.hasMedia() || comment.getMediaDuration() > 0) {
                        content = ApplicationDelegate.getString(R.string.commented
                                , actorName
                                , ApplicationDelegate.getString(R.string.feed_board_comment_voice_message)
                        );
                    } else {
                        content = ApplicationDelegate.getString(R.string.commented, actorName, BinderCommentUtil.getComment(comment));
                    }
                }
                break;

            case 270:
            case 1202:
                String resName = feedObject.getFeedFileName();
                // Types 270 and 1202 read getFeedFileName, while 272 below reads getFileName. Each
                // one drops to a string without a name when its name is empty.
                if (!StringChecks.isEmpty(resName)) {
                    content = ApplicationDelegate.getString(R.string.x_renamed_a_file_, actorName, resName);
                } else {
                    content = ApplicationDelegate.getString(R.string.x_renamed_a_file, actorName);
                }
                break;

            case 272:
                String fName = feedObject.getFileName();
                if (!StringChecks.isEmpty(fName)) {
                    content = ApplicationDelegate.getString(R.string.x_moved_a_file_, actorName, fName);
                } else {
                    content = ApplicationDelegate.getString(R.string.x_moved_a_file, actorName);
                }
                break;

            case 300:
                content = ApplicationDelegate.getString(R.string.x_sent_an_email, actorName);
                break;

            case 500:
                content = ApplicationDelegate.getString(R.string.x_joined, actorName);
                break;
            case 501:
                content = ApplicationDelegate.getString(R.string.x_left, actorName);
                break;
            // Names every invited member by first name, joined with ", ". By contrast, 504 and 505
            // name only the first effected member, through getEffectedUser.
            case 502:
                content = ApplicationDelegate.getString(R.string.x_invite_binder_member, actorName,
                        StringChecks.joinIterable(", ", getEffectedUsersWithFirstName(feedObject)));
                break;
            case 503:
                content = ApplicationDelegate.getString(R.string.x_declined_to_join, actorName);
                break;
            case 504:
                content = ApplicationDelegate.getString(R.string.Msg_cancle_invitation, actorName, getEffectedUser(feedObject));
                break;
            case 505:
                content = ApplicationDelegate.getString(R.string.x_remove_binder_member, actorName, getEffectedUser(feedObject));
                break;
            // Viewer is checked first and leaves the switch immediately. An editor who is also a
            // delegate gets the delegate string, and any other editor gets the editor string. A
            // member that is neither, or a missing member, gets the generic changed_role string.
            case 506:
                BinderMember effectMember = feedObject.getEffectedUser();
                if (effectMember != null) {
                    if (effectMember.isViewer()) {
                        content = ApplicationDelegate.getString(R.string.x_changed_role_to_viewer, actorName, getEffectedUser(feedObject));
                        break;
                    }
                    if (effectMember.isEditor()) {
                        if (effectMember.isDelegate())
                            content = ApplicationDelegate.getString(R.string.x_changed_role_to_delegate, actorName, getEffectedUser(feedObject));
                        else
                            content = ApplicationDelegate.getString(R.string.x_changed_role_to_editor, actorName, getEffectedUser(feedObject));
                    } else {
                        content = ApplicationDelegate.getString(R.string.x_changed_role, actorName, getEffectedUser(feedObject));
                    }
                } else {
                    content = ApplicationDelegate.getString(R.string.x_changed_role, actorName, getEffectedUser(feedObject));
                }
                break;

            case 600:
            case 627:
            case 740:
                content = ApplicationDelegate.getString(R.string.added_a_to_do, actorName);
                break;

            case 602:
                content = ApplicationDelegate.getString(R.string.updated_a_to_do, actorName);
                break;

            case 603:
            case 628:
            case 742:
                content = ApplicationDelegate.getString(R.string.deleted_a_to_do, actorName);
                break;

            // The assignee comes from the activity flow when one exists, and otherwise from the
            // feed's effected user. A null assignee means the assignee was removed. An assignee
            // for whom isMyself is true gets the "to you" wording.
            case 604:
            case 624:
                AbsTodo todo = feedObject.getActivityFlow();
                BinderMember assignee;
                if (todo != null)
                    assignee = todo.getAssignee();
                else
                    assignee = feedObject.getEffectedUser();

                if (assignee == null) {
                    content = ApplicationDelegate.getString(R.string.removed_the_assignee_from_a_todo, actorName);
                } else if (assignee.isMyself()) {
                    content = ApplicationDelegate.getString(R.string.assigned_a_to_do_to_you, actorName);
                } else {
                    content = ApplicationDelegate.getString(R.string.assigned_a_to_do_to, actorName, UserNameUtil.getActorFullName(assignee));
                }
                break;

            case 606:
            case 640:
            case 641:
            case 642:
            case 645:
            case 646:
            case 647:
                EntityBase flowRef;
                // A to-do has a to-do reference, anything else a flow reference.
                if (feedObject.getType() == 606)
                    flowRef = feedObject.getTodoReference();
                else
                    flowRef = feedObject.getFlowReference();

                // feedName stays null when the reference is absent, or when it is neither a
                // FlowReference nor a BinderReference.
                String feedName = null;
                if (flowRef != null) {
                    if (flowRef instanceof FlowReference)
                        feedName = FlowReferenceUtil.getFileName((FlowReference) flowRef);
                    else if (flowRef instanceof BinderReference)
                        feedName = BinderReferenceUtil.getFileName((BinderReference) flowRef);
                }

                // Either attachment-deleted flag selects the removal string, whatever the type.
                // Otherwise 606 uses TATM with only the actor, and the other types pass the file
                // name.
                boolean isEdt = feedObject.isFlowAttachmentDeleted() || feedObject.isTodoAttachmentDeleted();

                if (isEdt) {
                    content = ApplicationDelegate.getString(R.string.x_removed_an_attachment_file_name, actorName, feedName);
                } else {
                    if (feedObject.getType() == 606) {
                        content = ApplicationDelegate.getString(R.string.TATM, actorName);
                    } else {
                        content = ApplicationDelegate.getString(R.string.Msg_Add_File, actorName, feedName);
                    }
                }
                break;

            case 607:
            case 622:
                content = ApplicationDelegate.getString(R.string.set_due_date_to_a_to_do, actorName);
                break;

            case 608:
            case 625:
                content = ApplicationDelegate.getString(R.string.completed_a_to_do, actorName);
                break;

            case 609:
            case 626:
                content = ApplicationDelegate.getString(R.string.reopened_a_to_do, actorName);
                break;

            // These types pass the to-do name instead of the actor. A missing to-do passes "".
            case 610:
            case 623:
                AbsTodo todoLog = feedObject.getTodo();
                if (todoLog != null) {
                    content = ApplicationDelegate.getString(R.string.To_do_due_today, todoLog.getName());
                } else {
                    content = ApplicationDelegate.getString(R.string.To_do_due_today, "");
                }
                break;

            case 650:
            case 651:
            case 652:
            case 656:
            case 657:
                content = ApplicationDelegate.getString(R.string.x_added_a_checklist, actorName);
                break;

            case 700:
                content = ApplicationDelegate.getString(R.string.x_created_a_folder_, actorName, feedObject.getFolderName());
                break;

            case 701:
                content = ApplicationDelegate.getString(R.string.x_renamed_a_folder_to, actorName, feedObject.getFolderName());
                break;

            case 702:
            case 703:
                content = ApplicationDelegate.getString(R.string.x_deleted_a_folder_, actorName, feedObject.getFolderName());
                break;

            case 720:
            case 721:
            case 722:
            case 724:
            case 726:
                content = ApplicationDelegate.getString(R.string.x_created_a_clip, actorName);
                break;

            case 800:
                content = ApplicationDelegate.getString(R.string.Msg_Schedule_to_Invite, actorName, feedObject.getMeetTopic());
                break;

            case 801:
                content = ApplicationDelegate.getString(R.string.Msg_Reschedule, actorName, feedObject.getMeetTopic());
                break;

            case 802:
                content = ApplicationDelegate.getString(R.string.Msg_Meet_Now_to_Started, actorName, feedObject.getMeetTopic());
                break;

            case 803:
                content = ApplicationDelegate.getString(R.string.Msg_Meet_Now_to_Ended, actorName, feedObject.getMeetTopic());
                break;

            case 804:
                content = ApplicationDelegate.getString(R.string.Msg_Recording_Ready, feedObject.getMeetTopic());
                break;

            case 805:
                content = ApplicationDelegate.getString(R.string.canceled_Meet, actorName, feedObject.getMeetTopic());
                break;

            case 806:
                content = ApplicationDelegate.getString(R.string.updated_Meet_name, actorName, feedObject.getMeetTopic());
                break;

            case 900:

                // None of the pinned strings take the actor name. Pinned content type 102 wins
                // first. After that, isWebUrlLFeed decides between link and file by checking only
                // the first page's type.
                if (feedObject.getPinnedFeedContentType() == 102) {
                    content = ApplicationDelegate.getString(R.string.Pinned_a_message);
                } else {
                    if (isWebUrlLFeed(feedObject)) {
                        content = ApplicationDelegate.getString(R.string.Pinned_a_link);
                    } else {
                        content = ApplicationDelegate.getString(R.string.Pinned_a_file);

                    }
                }
                break;

            // The delegate's first name is included only in the approved (20) and rejected (30)
            // strings. Status 10 omits it. Any other status leaves "".
            case 1100:
                String effectedName = StringChecks.joinIterable(", ", getEffectedUsersWithFirstName(feedObject));
                String delegateName = "";
                BinderMember delegateUser = feedObject.getDelegate();
                if (delegateUser != null) {
                    delegateName = UserNameUtil.getActorFirstName(delegateUser);
                }

                // This makes an empty or missing delegate name a plain "" before it is passed as a
                // format argument.
                if (StringChecks.isEmpty(delegateName)) {
                    delegateName = "";
                }

                int status = feedObject.getStatus();

                switch (status) {
                    case 10:
                        content = ApplicationDelegate.getString(R.string.FR_invite_waiting_approval,
                                actorName,
                                effectedName,
                                BinderUtil.getDisplayTitle(userBinder));
                        break;
                    case 20:
                        content = ApplicationDelegate.getString(R.string.FR_invite_approved,
                                actorName,
                                effectedName,
                                BinderUtil.getDisplayTitle(userBinder),
                                delegateName);
                        break;
                    case 30:
                        content = ApplicationDelegate.getString(R.string.FR_invite_rejected,
                                actorName,
                                effectedName,
                                BinderUtil.getDisplayTitle(userBinder),
                                delegateName);
                        break;
                    default:
                        break;
                }

                break;

            case 1110:
                content = ApplicationDelegate.getString(R.string.FR_Msg_remove_approval,
                        actorName,
                        getEffectedUser(feedObject),
                        BinderUtil.getDisplayTitle(userBinder));
                break;

            // The sign status selects the string. Status 20 names the actor. Status 30 names the
            // actor when self-signed, and otherwise names the file. Status 40 is the declined
            // string. Status 0 produces text only when the signee has completed. The signature
            // file, and the signee for status 0, are dereferenced without null checks.
            case 1200:
                SignatureFile signatureFile = feedObject.getSignatureFile();
                String signatureFileName = SignUtils.getSignatureFileName(feedObject);
                int signStatus = signatureFile.getSignStatus();
                switch (signStatus) {
                    case 20: {
                        content = ApplicationDelegate.getString(R.string.SFM, actorName);
                        break;
                    }
                    case 30: {
                        if (feedObject.isSelfSigned()) {
                            content = ApplicationDelegate.getString(R.string.Msg_Sign_Now, actorName);
                        } else {
                            content = ApplicationDelegate.getString(R.string.Msg_Sign_Completed, signatureFileName);
                        }
                        break;
                    }
                    case 40: {
                        content = ApplicationDelegate.getString(R.string.declined_to_sign_a_document_file_name, actorName);
                        break;
                    }
                    case 0: {
                        if (feedObject.getSignee().isCompleted()) {
                            content = ApplicationDelegate.getString(R.string.signed_a_document_file_name, actorName, signatureFileName);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;

            case 1201:
                content = ApplicationDelegate.getString(R.string.deleted, actorName, SignUtils.getSignatureFileName(feedObject));
                break;

            case 1220:
                content = ApplicationDelegate.getString(R.string.Added_Transaction, actorName);
                break;

            case 1221:
                content = ApplicationDelegate.getString(R.string.Last_Feed_Deleted_Transaction, actorName);
                break;

            // With no transaction the result is "". An active transaction with a non-null step
            // list also gives "". Otherwise the "text" field of the display-status JSON is used,
            // and optString returns "" when that field is absent.
            case 1222:
                if (feedObject.getTransaction() != null) {
                    List<BinderTransaction.Step> stepList = feedObject.getSteps();
                    if (feedObject.isTransactionActive() && stepList != null) {
                        content = "";
                    } else {
                        JSONObject progressJson = feedObject.getTransactionDisplayStatus();
                        if (progressJson != null) {
                            content = ApplicationDelegate.getString(R.string.Transaction_Updated, progressJson.optString("text"));
                        }
                    }
                }
                break;

            // The "said" message is the button text resolved by getSubmittedFeedMsg.
            case 1225:
                content = ApplicationDelegate.getString(R.string.xxx_said, actorName, getSubmittedFeedMsg(feedObject));
                break;

            case 1226:
                content = ApplicationDelegate.getString(R.string.rm_has_added_an_attachment_to_transaction, actorName);
                break;

            case 1227:
                content = ApplicationDelegate.getString(R.string.Transaction_expired);
                break;
        }
        return content;

    } // end of getFullFeedContent

    /**
     * Checks only the first page's type (60), not the feed type. For example, a type 260 feed with
     * a link page returns true here but false from isWebURLFeedWithFeedObject.
     */
    public static boolean isWebUrlLFeed(BinderFeed feedObject) {

        if (feedObject == null) {
            return false;
        }

        BinderPage page = feedObject.getFirstPage();
        if (page != null && page.getType()
                == 60) {
            return true;
        }
        return false;
    }

    /**
     * Stricter than isWebUrlLFeed: the first page is read only when the feed type or pinned
     * content type is 200. Type 260 is not accepted here, unlike in getWebPageURLWithFeedObject.
     */
    public static boolean isWebURLFeedWithFeedObject(BinderFeed feedObject) {

        if (feedObject == null) {
            return false;
        }

        BinderPage page = null;
        if (feedObject.getType() == 200 ||
                feedObject.getPinnedFeedContentType() == 200) {
            page = feedObject.getFirstPage();
        }

        if (page != null && page.getType() == 60) {
            return true;
        }
        return false;
    }

    /**
     * Has no null guard on the feed. The resource, which may be null, is passed straight to
     * BinderFileUtil.isVCFFile.
     */
    public static boolean isVCFFeed(BinderFeed feedObject) {
        BinderResource resourceBf = feedObject.getResource();
        return BinderFileUtil.isVCFFile(resourceBf);
    }

    /**
     * Returns getActorFullName of the binder's last feed. The result is "" when there is no inner
     * binder or no last feed. The binder itself must be non-null.
     */
    public static String getActorFirstName(UserBinder binder) {
        String result = "";

        BinderObject obj = binder.getInnerBinder();
        if (null == obj) {
            return result;
        }

        BinderFeed f = obj.getLastFeed();
        if (null == f) {
            return result;
        }

        result = getActorFullName(f);

        return result;
    }

    /**
     * Follows the same path to the last feed as the overload above, then renders it with
     * getFullFeedContent.
     */
    public static String getLastFeedContent(UserBinder binder) {
        String result = "";

        BinderObject obj = binder.getInnerBinder();
        if (null == obj) {
            return result;
        }

        BinderFeed f = obj.getLastFeed();
        if (null == f) {
            return result;
        }

        result = getFullFeedContent(f);

        return result;
    }

    /**
     * A null feed gives "". There are two paths, chosen by whether the first page is a link page
     * (type 60).
     */
    public static String getFileName(BinderFeed feed) {
        String tname = "";
        if (null != feed) {
            BinderPage page = feed.getFirstPage();
            if (null != page && page.getType() == 60) {
                // A link page gets a name only when the feed type or pinned type is 200 or 260.
                // The page name is used first, and the default file name is used when it is empty.
                // Any other link feed returns "".
                if (feed.getType() ==
                        200 ||
                        feed.getPinnedFeedContentType() ==
                                200 ||
                        feed.getType() == 260 ||
                        feed.getPinnedFeedContentType()
                                == 260) {
                    page = feed.getFirstPage();
                    if (page != null && page.getType() ==
                            60) {
                        tname = BinderPageUtil.getPageName(page);
                        if (TextUtils.isEmpty(tname)) {
                            tname = BinderPageUtil.getDefaultFileName(page);
                        }
                    }
                }
                return tname;
            } else {
                BinderFile file = feed.getFile();
                BinderResource resource = feed.getResource();
                // The file is looked up in a fixed order: the feed's own file, then the resource's
                // file, then the first page's file. The first non-null one is used.
                if (file == null && resource != null) file = resource.getFile();
                if (file == null && page != null) file = page.getFile();
                if (file != null) {
                    tname = file.getName();
                    // A file with an empty name returns the whiteboard string only when the first
                    // page has type 0. In all other cases the result is "".
                    if (!TextUtils.isEmpty(tname)) return tname;
                    page = feed.getFirstPage();
                    if (page != null) {
                        if (page.getType() == 0) {
                            return ApplicationDelegate.getString(R.string.Whiteboard);
                        }
                    }
                }
                return "";
            }
        }
        return tname;
    }

    /**
     * True only when originalFeed is a type 1200 feed, equals mFeed by BinderFeed.equals, and has
     * a signature file with sign status 20. A null originalFeed returns false.
     */
    public static boolean isCreatedSignatureActivity(BinderFeed mFeed, BinderFeed originalFeed) {
        if (originalFeed == null) {
            return false;
        }
        if (originalFeed.getType() == 1200 && originalFeed.equals(mFeed)) {
            SignatureFile signatureFile = originalFeed.getSignatureFile();
            if (signatureFile != null && signatureFile.getSignStatus() == 20) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches the first step's actions against the first action log. For example, with actions
     * [{"id":"a"},{"id":"b","feed_msg":"Approved"}] and a log whose click id is "b", the result is
     * "Approved". Any missing steps, logs, actions or match returns "".
     */
    public static String getSubmittedFeedMsg(BinderFeed feedObject) {
        if (null == feedObject) return "";
        List<BinderTransaction.Step> steps = feedObject.getSteps();
        if (steps == null || steps.size() <= 0) return "";
        BinderTransaction.Step step = steps.get(0);
        if (null == step) return "";
        List<BinderTransaction.ActionLog> stepLogs = feedObject.getStepLogs();
        if (stepLogs == null || stepLogs.size() <= 0) return "";
        BinderTransaction.ActionLog actionLog = stepLogs.get(0);
        JSONArray actions = step.getActions();
        if (null == actions || null == actionLog) return "";
        try {
            // getJSONObject throws JSONException when an element is not an object. The catch then
            // ends the search, and the method returns "".
            for (int i = 0; i < actions.length(); i++) {
                JSONObject action = actions.getJSONObject(i);
                if (null == action) continue;

                String clickBtnId = actionLog.getClickBtnId();
                String btnId = action.optString("id");
                if (StringEquality.INSTANCE.areEqual(clickBtnId, btnId)) {
                    // When feed_msg is empty, a default sentence is built from the actor's first
                    // name and the action's "text", which defaults to "".
                    String feedMsg = action.optString("feed_msg");
                    if (!StringChecks.isEmpty(feedMsg))
                        return feedMsg;
                    else
                        return ApplicationDelegate.getString(R.string.Default_Transaction_Button_Clicked,
                                UserNameUtil.getActorFirstName(feedObject.getActor()),
                                action.optString("text", ""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * A flow takes precedence over a to-do. If the flow's base object is a page, the first page's
     * comment count is used, and a missing page falls through to 0. Otherwise the flow's total
     * comment count is used. A feed with neither a flow nor a to-do returns 0.
     */
    public static int getRepliesCommentCount(BinderFeed feedObject) {
        if (null != feedObject) {
            BinderFlow flow = feedObject.getFlow();
            BinderTodo todo = feedObject.getTodo();
            if (flow != null) {
                if ((flow.getBaseObject() instanceof BinderPage)) {
                    BinderPage page = feedObject.getFirstPage();
                    if (null != page)
                        return page.getCommentCount();
                } else {
                    return flow.getTotalCommentCount();
                }
            } else if (todo != null) {
                return todo.getCommentCount();
            }
        }

        return 0;
    }

    /**
     * Returns 0 for a null feed and for any type other than 200. For type 200 it returns 1, 2, 4,
     * 5 or 6, based on the resource and page state traced below.
     */
    public static int getFeedPageCreateSubType(BinderFeed feedObject) {
        int subType = 0;

        if (null == feedObject) {
            return subType;
        }

        if (feedObject.getType() == 200) {

            // No resource and no page gives 1. A missing resource alongside a present page matches
            // neither branch, so the result stays 0.
            if (feedObject.getResource() == null && feedObject.getFirstPage() == null) {
                subType = 1;
            } else if (feedObject.getResource() != null) {
                BinderResource resource = feedObject.getResource();
                int status = resource.getStatus();

                // Image resources give 1 unless the first page is null while the page count is
                // nonzero. In that case status 40 gives 6 and any other status gives 2.
                if (MimeUtil.isImageFile(MimeUtil.getExtension(resource.getName()))) {

                    if (feedObject.getFirstPage() == null && feedObject.getPageCount() != 0) {
                        if (feedObject.getFirstPage() != null) {
                            subType = 6;
                        } else if (40 == status) {
                            subType = 6;
                        } else {
                            subType = 2;
                        }
                    } else {
                        subType = 1;
                    }
                } else if (!MimeUtil.isSupportFiletypeInBelrazoPageResource(resource.getName())) {
                    // For file types MimeUtil does not support as page resources, a sequence of 0
                    // gives 4 and anything else gives 5.
                    if (resource.getSequence() == 0) {
                        subType = 4;
                    } else {
                        subType = 5;
                    }
                } else {
                    // For supported types, status 40 gives 6. Any status other than 20 or 30 gives
                    // 4.
                    if (40 == status) {
                        subType = 6;
                    } else if (30 != status
                            && 20 != status) {
                        subType = 4;
                    } else {
                        // For status 20 or 30, the result is 5 only when every counted page is
                        // present. For example, a page count of 3 with 3 loaded pages gives 5,
                        // while 3 with 2 loaded pages gives 4.
                        int pageCount = feedObject.getPageCount();
                        if (pageCount > 0 && pageCount == feedObject.getPages().size()) {
                            subType = 5;
                        } else {
                            subType = 4;
                        }
                    }
                }
            }
        }
        return subType;
    }

    /**
     * A null feed returns false. Type 1222 depends only on isTransactionUpdated. Every other type
     * is checked against the fixed list below.
     */
    public static boolean isSupportedFlowActivity(final BinderFeed feedObject) {
        if (null == feedObject) return false;
        int type = feedObject.getType();

        if (type == 1222) {
            return feedObject.isTransactionUpdated();
        }

        // Some types in this list, such as 262, 638, 660–677, 780 and 781, have no case in
        // getFullFeedContent and render as "" there. Types 600 and 603 render text there but are
        // not in this list.
        return (type == 630 ||
                type == 632 ||
                type == 636 ||
                type == 635 ||
                type == 637 ||
                type == 640 ||
                type == 642 ||
                type == 641 ||
                type == 646 ||
                type == 645 ||
                type == 647 ||
                type == 622 ||
                type == 623 ||
                type == 624 ||
                type == 625 ||
                type == 626 ||
                type == 627 ||
                type == 628 ||
                type == 780 ||
                type == 781 ||
                type == 650 ||
                type == 657 ||
                type == 651 ||
                type == 652 ||
                type == 656 ||
                type == 660 ||
                type == 667 ||
                type == 661 ||
                type == 662 ||
                type == 666 ||
                type == 670 ||
                type == 677 ||
                type == 671 ||
                type == 672 ||
                type == 676 ||
                type == 720 ||
                type == 721 ||
                type == 722 ||
                type == 724 ||
                type == 726 ||
                type == 230 ||
                type == 604 ||
                type == 608 ||
                type == 609 ||
                type == 602 ||
                type == 605 ||
                type == 606 ||
                type == 607 ||
                type == 610 ||
                type == 802 ||
                type == 803 ||
                type == 806 ||
                type == 805 ||
                type == 801 ||
                type == 804 ||
                type == 1200 ||
                type == 1202 ||
                type == 1225 ||
                type == 1227 ||
                type == 260 ||
                type == 262 ||
                type == 270 ||
                type == 240 ||
                type == 638 ||
                type == 102 ||
                type == 104
        );
    }
}
