/*
 * Maps a binder feed to an integer view type once, in the constructor. The mapping goes mostly by
 * feed type, and for a few types by page, resource, comment, signature or meet membership details;
 * the feed is kept alongside the result. The mFlagged flag set during that mapping later drives
 * isLocalMedia, which needsDownload uses when the resource has no id. getCommentItem lazily builds
 * and caches a CommentDisplayState for media comments. wrapFeeds turns a list of feeds into
 * wrappers, and isPendingMeetMember is the meet check the constructor's default branch relies on.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.MimeUtil;

import ezvcard.VCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a BinderFeed with the view type it renders as. type is -1 when the feed is null or its
 * type is unmapped. Equality and hash follow the wrapped feed only.
 */
public final class DecoratedFeed {

    /**
     * May be null; isPlaceholder, isLocalMedia and isSentByMe handle null, while the other
     * instance methods dereference it.
     */
    public final BinderFeed feed;
    /**
     * Public and mutable, but equals and hashCode ignore it, so changing it does not affect set or
     * map membership.
     */
    public int type;

    // set when the feed carries a playable page, a video page or a resource
    public boolean mFlagged = false;
    /**
     * Cache owned by getCommentItem; reused while the comment still has media and cleared
     * otherwise.
     */
    public CommentDisplayState commentState;
    public VCard vcard;


    public DecoratedFeed(BinderFeed feed) {

        this.feed = feed;

        type = -1;
        if (null != feed) {
            int feedType = feed.getType();

            // maps the feed type to its display view type
            switch (feedType) {
                case 200:
                case 201: {
                    // Subtype 6 page-create feeds render as type 3 before any page or resource is
                    // inspected.
                    if (6 == BinderFeedUtil.getFeedPageCreateSubType(feed)) {
                        type = 3;
                        break;
                    }

                    // Kept in page for the flag decision at the end of this case.
                    BinderPage page = feed.getFirstPage();
                    if (null != page && page.isPlayable()) {
                        type = 5;
                        mFlagged = true;
                        break ;
                    }

                    BinderResource r = feed.getResource();
                    if (null != r) {
                        String n = r.getName();
                        // ext stays null for a resource with an empty name, which the next test
                        // treats like a non-image file.
                        String ext = null;

                        if (!TextUtils.isEmpty(n)) {
                            ext = MimeUtil.getExtension(n);
                            ext = ext.toLowerCase();
                        }

                        // Image resources skip this block and fall through to the page type checks
                        // below; a non-image resource with an id and a status other than 30
                        // becomes type 28 for a vCard feed or 8 otherwise.
                        if (null == ext || !MimeUtil.isImageFile(ext)) {
                            if (hasValidResource()
                                    && feed.getResource().getStatus() != 30) {
                                if (BinderFeedUtil.isVCFFeed(feed)) {
                                    type = 28;
                                } else {
                                    type = 8;
                                }
                                mFlagged = true;
                                break;
                            }
                        }
                    }
                    // page type of the feed, 1 when it has none
                    int t = 1;
                    BinderPage typePage;
                    // Since this case handles only 200 and 201, only a 200 feed gets its page type
                    // read here; for a 201 feed t stays 1, so a 201 feed whose first page has type
                    // 60 still ends as type 8.
                    if (200 == feed.getType() || 240 == feed.getType()) {
                        typePage = feed.getFirstPage();
                        if (null != typePage) {
                            t = typePage.getType();
                        }
                    }
                    if (60 == t) {
                        type = 7;
                        break;
                    }
                    // The page type is read again the same way; reaching here means it was not 60,
                    // so only 20 can still select type 12.
                    t = 1;
                    if (200 == feed.getType() || 240 == feed.getType()) {
                        typePage = feed.getFirstPage();
                        if (null != typePage) {
                            t = typePage.getType();
                        }
                    }
                    if (20 == t) {
                        type = 12;
                        break;
                    }
                    type = 8;

                    // The fallback type 8 is flagged for a first page of type 10 or 50, or
                    // whenever the feed has any resource, including an image one that skipped the
                    // block above.
                    if (null != page && (10 == page.getType() || 50 == page.getType())) {
                        mFlagged = true;
                    } else {
                        if (feed.getResource() != null) {
                            mFlagged = true;
                        }
                    }
                    break;
                }
                case 100: {
                    // Chat start feeds get their own view only when the enable_chat_beginning flag
                    // is on; otherwise they render like the other type 3 feeds.
                    if (Flaggr.getInstance().isEnabled(R.bool.enable_chat_beginning)) {
                        type = 14;
                    } else {
                        type = 3;
                    }
                    break ;
                }
                case 101: {
                    type = 3;
                    break;
                }
                case 102: {
                    // Flow replies share view type 24 with the reply-style feeds below; other
                    // comments split on whether they carry media (0) or not (1).
                    if (feed.isFlowReply()) {
                        type = 24;
                    } else {
                        BinderComment bc = feed.getBinderComment();
                        if (bc != null && bc.hasMedia()) {
                            type = 0;
                        } else {
                            type = 1;
                        }
                    }
                    break;
                }
                case 104:
                case 250:
                case 500:
                case 501:
                case 502:
                case 503:
                case 504:
                case 505:
                case 506:
                case 701:
                case 703:
                case 742:
                case 1201:
                case 1202:
                case 1221: {
                    type = 3;
                    break;
                }
                case 230: {
                    type = 6;
                    break;
                }
                case 240: {
                    type = 26;
                    break;
                }
                case 260: {
                    // Position comments get 15, their replies 24, and other 260 feeds 2.
                    if (feed.isPositionCommentFeed()) {
                        type = 15;
                    } else if (feed.isPositionCommentReplyFeed()) {
                        type = 24;
                    } else {
                        type = 2;
                    }
                    break;
                }
                case 300: {
                    type = 10;
                    break;
                }
                case 630:
                case 632:
                case 720:
                case 721:
                case 722:
                case 724:
                case 726: {
                    type = 24;
                    break;
                }
                case 650:
                case 651:
                case 652:
                case 656:
                case 657:
                case 740:
                case 780:
                case 781: {
                    type = 27;
                    break;
                }
                case 700:
                case 702: {
                    type = 18;
                    break;
                }
                case 805: {
                    type = 3;
                    break;
                }
                case 900: {
                    type = 17;
                    break;
                }
                case 1000:
                case 1010: {
                    type = 19;
                    break;
                }
                case 1100: {
                    type = 20;
                    break;
                }
                case 1110: {
                    type = 21;
                    break;
                }
                case 1200: {
                    SignatureFile signatureFile = feed.getSignatureFile();
                    // A signature file with sign status 30 renders as type 3 only when the feed is
                    // not self-signed; a self-signed one or a feed without a signature file gets
                    // 22.
                    if (signatureFile != null && signatureFile.getSignStatus() == 30 && !feed.isSelfSigned()) {
                        type = 3;
                    } else {
                        type = 22;
                    }
                    break;
                }
                case 1210:
                case 1211: {
                    type = 23;
                    break;
                }
                case 1220: {
                    type = 29;
                    break;
                }
                case 1222:
                case 1225:
                case 1226:
                case 1227: {
                    type = 31;
                    break;
                }
                case 270: {
                    type = 3;
                    break;
                }
                case 271:
                case 272: {
                    type = 18;
                    break;
                }
                case 600:
                case 601:
                case 602:
                case 604: {
                    type = 11;
                    break;
                }
                case 603: {
                    type = 3;
                    break;
                }
                case 605: {
                    type = 25;
                    break;
                }
                case 606: {
                    // To-do attachment feeds fall back to type 3 once the attachment is deleted.
                    if (feed.isTodoAttachmentDeleted()) {
                        type = 3;
                    } else {
                        type = 25;
                    }
                    break;
                }
                case 608:
                case 609: {
                    type = 11;
                    break;
                }
                case 610: {
                    type = 18;
                    break;
                }
                case 623: {
                    type = 18;
                    break;
                }
                case 624:
                case 625:
                case 626:
                case 627: {
                    type = 27;
                    break;
                }
                case 628: {
                    type = 3;
                    break;
                }
                case 635:
                case 636:
                case 637: {
                    type = 24;
                    break;
                }
                case 640:
                case 641:
                case 642: {
                    type = 24;
                    break;
                }
                case 645:
                case 646:
                case 647: {
                    type = 24;
                    break;
                }
                default:
                    // Types not listed above stay -1 unless the feed is a meet feed; for example a
                    // 803 meet feed from someone else, where my membership is a non-owner with
                    // status 10, gets 30, and other meet feeds get 9.
                    if (feed.isMeetFeed()) {
                        if (isPendingMeetMember(feed)) {
                            type = 30;
                        } else {
                            type = 9;
                        }
                    } // if
            }
        }
    }

    /**
     * Reads the comment through BinderFeedUtil rather than the feed directly. Returns the same
     * cached state across calls while the comment has media, and drops the cache as soon as it has
     * none, so a later media comment gets a fresh state.
     */
    public CommentDisplayState getCommentItem() {
        BinderComment bc = BinderFeedUtil.getComment(feed);
        if (bc != null && bc.hasMedia()) {
            if (null == commentState) {
                commentState = new CommentDisplayState(bc);
            }
            return commentState;
        } else {
            commentState = null;
            return null;
        }
    }

    /**
     * Types 603, 742 and 628 all map to view type 3 in the constructor, but type 3 alone does not
     * mean placeholder, since many other feed types share it.
     */
    public boolean isPlaceholder() {
        return feed == null ||
                feed.getType() == 603 ||
                feed.getType() == 742 ||
                feed.getType() == 628;
    }

    /**
     * A resource counts only when its id is non-empty. feed must be non-null here.
     */
    public boolean hasValidResource() {
        EntityBase resource = feed.getResource();
        return resource != null && !app.text.StringChecks.isEmpty(resource.getId());
    }

    public boolean isLocalMedia() {
        // True only for feeds flagged during type mapping that were not received from the server.
        return mFlagged && feed != null && !feed.isServerFeed();
    }

    public boolean isSentByMe() {
        return feed != null && feed.isSentFromMyself();
    }

    /**
     * Wrappers are equal when their feeds are equal, whatever their type. feed must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        DecoratedFeed wrapper = (DecoratedFeed) o;
        return feed.equals(wrapper.feed);
    }

    @Override
    public int hashCode() {
        // Matches equals, so wrappers can serve as set members or map keys identified by their
        // feed.
        return feed.hashCode();
    }

    @Override
    public String toString() {
        return "DecoratedFeed{" +
                "feed=" + feed +
                ", type=" + type +
                '}';
    }

    public boolean needsDownload() {

        // Server feeds always need a download, before any resource is checked.
        if (feed.isServerFeed()) {
            return true;
        }

        if (hasValidResource()) {
            // With a valid resource the expression reduces to status 40, 30 or 50, or a name
            // containing .zip in any letter case; for example a resource named Report.ZIP with
            // status 20 returns true.
            return (hasValidResource() && feed.getResource().getStatus() == 40
                    || !hasValidResource() || feed.getResource().getStatus() == 30
                    || !hasValidResource() || feed.getResource().getName() != null
                    && feed.getResource().getName().toLowerCase().indexOf(".zip") != -1
                    || feed.getResource().getStatus() == 50);
        } else if (!hasValidResource()) {
            // Without a resource id, a download is needed unless the feed is local media.
            return !isLocalMedia();
        }
        switch (feed.getResource().getStatus()) {
            case 10:
            case 20:
            case 30:
            case 40:
                return true;
        }

        return false;
    }


    /**
     * A null list gives an empty list; null elements are wrapped too and get type -1.
     */
    public static ArrayList<DecoratedFeed> wrapFeeds(List<BinderFeed> items) {
        ArrayList<DecoratedFeed> wrappers = new ArrayList<>();
        if (items != null) {
            for (BinderFeed feed : items) {
                wrappers.add(new DecoratedFeed(feed));
            }
        }
        return wrappers;
    }


    public static boolean isPendingMeetMember(BinderFeed feed) {
        // Only 803 meet feeds not sent by me can qualify. The search stops at the first member
        // that is me, not owner and status 10; a missing meet, inner binder or member list yields
        // false.
        if (feed.isMeetFeed() && !feed.isSentFromMyself() && 803 == feed.getType()) {
            UserBinder ub = feed.getMeet();
            if (ub != null) {
                BinderObject bo = ub.getInnerBinder();
                if (bo != null) {
                    List<BinderMember> members = bo.getMembers();
                    if (members != null) {
                        for (BinderMember bm : members) {
                            if (bm.isMyself() && !bm.isOwner() && bm.getStatus() == 10) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

}
