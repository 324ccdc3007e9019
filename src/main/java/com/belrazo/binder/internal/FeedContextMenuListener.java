/*
 * Builds the long-press context menu for rows of the chat list in BinderConversationFragment. The
 * listener reads shared state from the fragment (touch tracking, the list view, an optional chat
 * config and several presenter accessors) and lets the fragment add its own items first. It then
 * looks up the pressed row's DecoratedFeed and adds entries chosen by the row's display type and,
 * in some branches, the feed's object type. Whether each entry appears depends on Flaggr feature
 * flags, chatConfig overrides, member privileges, whether the user sent the item and can write,
 * and time windows measured from the feed's creation. Only menu entries are added here; no
 * selection is handled in this class.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.URLPreviewUtil;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.util.Log;

/**
 * Holds no per-row state: everything about the pressed row is read afresh in each
 * onCreateContextMenu call.
 */
public final class FeedContextMenuListener implements View.OnCreateContextMenuListener {
    /**
     * Source of all shared state read below: touchMoved, listView, chatConfig, canWrite(),
     * getString() and the presenter accessors; chatConfig may be null, and every read of it is
     * guarded by a null check.
     */
    public final BinderConversationFragment chatFragment;

    public FeedContextMenuListener(BinderConversationFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    /**
     * Every item goes into group 1 with order 0, so entries appear in the order they are added.
     * Some ids are reused for the same action across branches (110 for favorite, 102 for reply,
     * 100 for copy), while most edit, delete and copy-to entries get ids tied to their branch.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        // Returns before the base items are added, so a long press whose finger moved (the
        // fragment's touch tracking) shows no context menu at all.
        if (chatFragment.touchMoved) {
            return;
        }

        // Fetched before the fragment adds its items and may be null; every privilege check below
        // tests privileges != null first, so a privilege-gated entry is simply left out when it is
        // null.
        BinderMemberPrivileges privileges = ((ChatPresenter) BinderConversationFragment.getPresenter(chatFragment)).getBinderMemberPrivileges();
        // The fragment's own items come first, and every return below leaves them in place, so
        // early exits drop only the feed-specific entries.
        chatFragment.onCreateContextMenu(menu, v, menuInfo);
        // Assumes the menu was registered on an AdapterView; the position indexes the fragment's
        // listView.
        int position = ((AdapterView.AdapterContextMenuInfo)menuInfo).position;
        DecoratedFeed item = (DecoratedFeed)chatFragment.listView.getItemAtPosition(position);
        // A position with no item ends here, leaving only the fragment's items.
        if (item == null) {
            return;
        }
        // The Flaggr flag is only the fallback: a non-null chatConfig replaces it outright, so a
        // config value of true wins even when the flag is off.
        boolean isFavoritesEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_favorite);
        if (chatFragment.chatConfig != null) {
            isFavoritesEnabled = chatFragment.chatConfig.isFavoriteEnabled();
        }
        // Same override rule as favorites: the config value replaces the flag when a config
        // exists.
        boolean isMessageMenuEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_show_menu_for_text_audio_massage);
        if (chatFragment.chatConfig != null) {
            isMessageMenuEnabled = chatFragment.chatConfig.isMessageFeedMenuEnabled();
        }
        int feedType = item.type;
        BinderFeed feed = item.feed;
        BinderFlow flow = feed.getFlow();
        int feedObjectType = feed.getType();

        // The flow's bookmark state picks both the label and the id of the bookmark entries below:
        // 116 when already bookmarked, 112 when not.
        boolean isFeedBookmarked = false;
        if (flow != null) {
            isFeedBookmarked = flow.isBookmarked();
        }

        // Edit window in milliseconds since the feed's creation; -1 disables the limit. The
        // default applies only without a chatConfig: a feed created 600000 ms ago passes (600000
        // <= 1800000), one created 2400000 ms ago does not.
        int modifyExpiredTime = 1800000;
        if (chatFragment.chatConfig != null) {
            modifyExpiredTime = chatFragment.chatConfig.getModifyExpireTime();
        }

        // Same window rule, with the same default, for deleting messages and comments.
        int deleteExpiredTime = 1800000;
        if (chatFragment.chatConfig != null) {
            deleteExpiredTime = chatFragment.chatConfig.getDeleteExpireTime();
        }
        // File deletes default to -1, so without a chatConfig they have no time limit at all.
        int deleteFileExpiredTime = -1;
        if (chatFragment.chatConfig != null) {
            deleteFileExpiredTime = chatFragment.chatConfig.getFileDeleteExpireTime();
        }

        // Share gate, named hash: needs the page presenter to exist and the share presenter to
        // report a share option. The && short-circuits, so getShareChatPresenter is not called
        // when chatPresenterForPages is null; a chatConfig can only narrow the result.
        boolean hash = BinderConversationFragment.chatPresenterForPages(chatFragment) != null
                && ((ChatPresenter) BinderConversationFragment.getShareChatPresenter(chatFragment)).hasShareOption();
        if (chatFragment.chatConfig != null) {
            hash = hash && chatFragment.chatConfig.isShareFileEnabled();
        }

        // To-do creation defaults to allowed and is replaced by the config value when a config
        // exists.
        boolean hastodo = true;
        if (chatFragment.chatConfig != null) {
            hastodo = chatFragment.chatConfig.isTodoEnabled();
        }
        // Unlike favorites, copy-to needs both the flag and the config value when a config exists.
        boolean copyToEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_copy_to);
        if (chatFragment.chatConfig != null) {
            copyToEnabled = copyToEnabled && chatFragment.chatConfig.isCopyToEnabled();
        }
        // Flow bookmarks depend only on the flag, with no chatConfig override.
        boolean bookmarkEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_bookmark);

        // Reply is allowed unless a chatConfig disables it.
        boolean reply = chatFragment.chatConfig == null || chatFragment.chatConfig.isReplyEnabled();

        // Branches on the row's display type (item.type); the feed's own object type
        // (feedObjectType) refines some branches further.
        if (feedType == 1) {
            // "Copy", "Edit", "Recall"
            if (!isMessageMenuEnabled) {
                // With message menus disabled, only the fragment's items remain.
                return;
            }

            // Reply and flow bookmark need a flow; reply also needs the comment privilege and the
            // work-flow flag.
            if (flow != null) {
                if (reply && privileges != null && privileges.canCommentFile() &&
                        Flaggr.getInstance().isEnabled(R.bool.enable_work_flow)) {
                    menu.add(1, 102, 0, chatFragment.getString(R.string.Reply));
                }
                if (bookmarkEnabled) {
                    menu.add(
                            1, isFeedBookmarked ? 116 : 112, 0,
                            isFeedBookmarked ? chatFragment.getString(R.string.Remove_bookmark)
                                    : chatFragment.getString(R.string.Bookmark));
                }
            }

            // Favorite always uses id 110; only its label flips with the feed's favorite state.
            if (isFavoritesEnabled) {
                menu.add(
                        1, 110, 0,
                        item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark)
                                : chatFragment.getString(R.string.Bookmark));
            }

            if (copyToEnabled && privileges != null && privileges.canCopyToOtherBinder()) {
                menu.add(1, 103, 0,
                        chatFragment.getString(R.string.Copy_to));
            }
            // Copy is added unconditionally for this type once the message menu is enabled.
            menu.add(1, 100, 0, chatFragment.getString(R.string.Copy));

            if (item.isSentByMe() && chatFragment.canWrite()) {
                // Edit is only for the sender with write access, inside the edit window; -1 skips
                // the age check.
                if ((modifyExpiredTime == -1) || (System.currentTimeMillis() - feed.getCreatedTime() <= modifyExpiredTime)) {
                    menu.add(1, 111, 0, chatFragment.getString(R.string.Edit));
                }
            }

            // chatPresenterForPages is checked before casting the to-do presenter;
            // short-circuiting keeps getTodoChatPresenter from being called when it is null.
            if (BinderConversationFragment.chatPresenterForPages(chatFragment) != null
                    && ((ChatPresenter) BinderConversationFragment.getTodoChatPresenter(chatFragment)).hasTodo() &&
                    chatFragment.canWrite() && hastodo) {
                menu.add(1, 104, 0, chatFragment.getString(R.string.Add_a_To_Do));
            }

            // Delete needs either the sender with write access or another member holding
            // canDeleteOthersMsg, plus the delete window and the delete flag. The recall flag
            // changes only the label; the id stays 101.
            if (((item.isSentByMe() && chatFragment.canWrite()) || (!item.isSentByMe() && privileges != null && privileges.canDeleteOthersMsg()))
                    && (deleteExpiredTime == -1 || (System.currentTimeMillis() - feed.getCreatedTime() <= deleteExpiredTime))
                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                boolean isRecallEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_recall);
                menu.add(1, 101, 0, chatFragment.getString(isRecallEnabled ? R.string.Recall : R.string.Delete));
            }

            // Shown only when the comment carries link preview data.
            if (URLPreviewUtil.getURLPreviewData(feed.getBinderComment()) != null) {
                menu.add(1, 144, 0, chatFragment.getString(R.string.Remove_Link_Preview));
            }
        } else if (feedType == 0) {
            // Same gating as the branch above but with fewer entries: no copy, copy-to, edit or
            // to-do, and delete uses id 105.
            if (!isMessageMenuEnabled) {
                return;
            }

            if (flow != null) {
                if (reply && privileges != null && privileges.canCommentFile() &&
                        Flaggr.getInstance().isEnabled(R.bool.enable_work_flow)) {
                    menu.add(1, 102, 0, chatFragment.getString(R.string.Reply));
                }
                if (bookmarkEnabled) {
                    menu.add(
                            1, isFeedBookmarked ? 116 : 112, 0,
                            isFeedBookmarked ? chatFragment.getString(R.string.Remove_bookmark)
                                    : chatFragment.getString(R.string.Bookmark));
                }
            }

            if (isFavoritesEnabled) {
                menu.add(
                        1, 110, 0,
                        item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark)
                                : chatFragment.getString(R.string.Bookmark));
            }

            if (((item.isSentByMe() && chatFragment.canWrite()) || (!item.isSentByMe() && privileges != null && privileges.canDeleteOthersMsg()))
                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)
                    && (deleteExpiredTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime() <= deleteExpiredTime))) {
                boolean isRecallEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_recall);
                menu.add(1, 105, 0, chatFragment.getString(isRecallEnabled ? R.string.Recall : R.string.Delete));
            }
        } else if (feedType == 24) {
            // Object types listed here fall to the comment entries in this branch's final else;
            // the next test splits off the flow-reference file types, and any remaining type gets
            // entries only when it is 260 and not a placeholder.
            if (feedObjectType != 630 && feedObjectType != 632 && feedObjectType != 635 &&
                    feedObjectType != 636 && feedObjectType != 637 && feedObjectType != 102) {
                if (feedObjectType != 640 && feedObjectType != 641
                        && feedObjectType != 642 && feedObjectType != 645
                        && feedObjectType != 646 && feedObjectType != 647) {
                    // Placeholders get no entries, and audio comments get neither Copy nor Edit.
                    if (feedObjectType == 260 && !item.isPlaceholder()) {
                        if (isFavoritesEnabled) {
                            menu.add(1, 110, 0, item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark) : chatFragment.getString(R.string.Bookmark));
                        }
                        if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(feed))) {
                            menu.add(1, 100, 0, chatFragment.getString(R.string.Copy));
                        }
                        if (item.isSentByMe() && chatFragment.canWrite()) {
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(feed)) && (modifyExpiredTime == -1 || System.currentTimeMillis() - feed.getCreatedTime() <= modifyExpiredTime)) {
                                menu.add(1, 123, 0, chatFragment.getString(R.string.Edit));
                            }
                            // Only the sender can delete here; no privilege covers other members'
                            // items in this path.
                            if ((deleteExpiredTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime() <= deleteExpiredTime)) && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                menu.add(1, 124, 0, chatFragment.getString(R.string.Delete));
                            }
                        }
                    }
                } else {
                    // A deleted reference gets no entries at all, so canSaveToAlbum is then never
                    // read.
                    FlowReference reference = feed.getFlowReference();

                    boolean canSaveToAlbum = true;
                    if (!reference.isDeleted()) {
                        if (isFavoritesEnabled) {
                            menu.add(1, 110, 0, item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark) : chatFragment.getString(R.string.Bookmark));
                        }
                        if (copyToEnabled) {
                            menu.add(1, 129, 0, chatFragment.getString(R.string.Copy_to));
                        }

                        // canSaveToAlbum ends as the result of the last page or file checked, and
                        // the loop stops at the first false, so one unsavable entry hides
                        // Download. Entries that are neither pages nor files keep the previous
                        // value, and an empty list leaves it true; e.g. [page ok, file not ok,
                        // page ok] stops at the file with false.
                        for (EntityBase entityBase : reference.getFiles()) {
                            if (entityBase instanceof BinderPage) {
                                canSaveToAlbum = BinderPageUtil.canSaveToAlbum((BinderPage) entityBase);
                            } else if (entityBase instanceof BinderFile) {
                                canSaveToAlbum = BinderPageUtil.canSaveToAlbum(((BinderFile) entityBase).getPages());
                            }
                            if (!canSaveToAlbum) {
                                break;
                            }
                        }

                        // Share here also needs canShareContent on top of the share gate.
                        if (hash && privileges != null && privileges.canShareContent()) {
                            menu.add(1, 131, 0, chatFragment.getString(R.string.Share));
                        }

                        // Download needs every checked entry savable, the download feature, the
                        // config value (default true) and the download privilege.
                        if (canSaveToAlbum && MXUIFeatureConfig.hasDownload()) {
                            boolean isDownloadEnabled = true;
                            if (chatFragment.chatConfig != null) {
                                isDownloadEnabled = chatFragment.chatConfig.isDownloadEnabled();
                            }
                            if (isDownloadEnabled) {
                                if (privileges != null && privileges.canDownload()) {
                                    menu.add(1, 133, 0, chatFragment.getString(R.string.Download));
                                }
                            }
                        }

                        // File deletes use canDelOthersFile for other members' items and the file
                        // window, which is unlimited without a config; the delete flag is not
                        // consulted in this path.
                        if (((item.isSentByMe() && chatFragment.canWrite()) || (!item.isSentByMe() && privileges != null && privileges.canDelOthersFile())) &&
                                (deleteFileExpiredTime == -1 || (System.currentTimeMillis() - feed.getCreatedTime() <= deleteFileExpiredTime))) {
                            menu.add(1, 120, 0, chatFragment.getString(R.string.Delete));
                        }
                    }
                }

            } else {
                // Comment-like object types use ids 100, 121 and 119; other members' items may be
                // deleted with canDelOthersFileComment.
                if (isFavoritesEnabled) {
                    menu.add(1, 110, 0, item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark) : chatFragment.getString(R.string.Bookmark));
                }
                if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(feed))) {
                    menu.add(1, 100, 0, chatFragment.getString(R.string.Copy));
                }
                if (item.isSentByMe() && chatFragment.canWrite() && !BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(feed))
                        && (modifyExpiredTime == -1 || (System.currentTimeMillis() - feed.getCreatedTime() <= modifyExpiredTime))) {
                    menu.add(1, 121, 0, chatFragment.getString(R.string.Edit));
                }
                if (((item.isSentByMe() && chatFragment.canWrite())
                        || (!item.isSentByMe() && privileges != null && privileges.canDelOthersFileComment()))
                        && (deleteExpiredTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime() <= deleteExpiredTime))
                        && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                    menu.add(1, 119, 0, chatFragment.getString(R.string.Delete));
                }
            }

        } else if (feedType == 11) {
            // Placeholders and feeds without a to-do get no entries.
            if (!item.isPlaceholder()) {
                AbsTodo todo = feed.getTodo();
                if (todo != null) {
                    // To-do reply uses id 138 and does not require a flow.
                    if (reply && privileges != null && privileges.canCommentFile()) {
                        menu.add(1, 138, 0, chatFragment.getString(R.string.Reply));
                    }
                    // Favorites are offered only for object types 600 and 601.
                    if (feedObjectType == 600 || feedObjectType == 601) {
                        if (isFavoritesEnabled) {
                            menu.add(1, 110, 0, item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark) : chatFragment.getString(R.string.Bookmark));
                        }
                    }
                    // Completed to-dos lose copy-to and delete.
                    if (!todo.isCompleted()) {
                        if (copyToEnabled && privileges != null && privileges.canCopyToOtherBinder()) {
                            menu.add(1, 107, 0, chatFragment.getString(R.string.Copy_to));
                        }
                        if (chatFragment.canWrite() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                            menu.add(1, 108, 0, chatFragment.getString(R.string.Delete));
                        }
                    }
                }
            }
        } else if (feedType != 8 && feedType != 5 && feedType != 10 &&
                feedType != 7 && feedType != 12 && feedType != 28) {
            // Reached for every display type other than 1, 0, 24, 11, 8, 5, 10, 7, 12 and 28;
            // types not matched below, for example 3, get no entries.
            if (feedType == 9) {
                // Meet entries need the meet-detail flag and a meet that is not deleted; reply
                // additionally needs a flow.
                if (Flaggr.getInstance().isEnabled(R.bool.enable_meet_feed_detail) && !feed.isMeetDeleted()) {
                    if (reply && privileges != null && privileges.canCommentFile() && flow != null) {
                        menu.add(1, 102, 0, chatFragment.getString(R.string.Reply));
                    }
                    // Meet share checks only the share gate, not canShareContent.
                    if(hash){
                        menu.add(1, 113, 0, chatFragment.getString(R.string.Share));
                    }
                    if (chatFragment.canWrite() && BinderUtil.canEditMeet(feed.getMeet())) {
                        menu.add(1, 118, 0, chatFragment.getString(R.string.Edit));
                    }
                }
            } else if (feedType == 22) {
                SignatureFile signFile = feed.getSignatureFile();
                if (signFile != null) {
                    int signStatus = signFile.getSignStatus();
                    // Only statuses 0 and 20, or 30 when the feed is self-signed, get entries; any
                    // other status, e.g. 30 signed by someone else, gets none.
                    if (signStatus == 0 || signStatus == 20 || (signStatus == 30 && feed.isSelfSigned())) {
                        if (flow != null) {
                            if (Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_sign_file) &&
                                    reply && privileges != null && privileges.canCommentFile()) {
                                menu.add(1, 102, 0, chatFragment.getString(R.string.Reply));
                            }
                            if (bookmarkEnabled) {
                                menu.add(
                                        1, isFeedBookmarked ? 116 : 112, 0,
                                        isFeedBookmarked ? chatFragment.getString(R.string.Remove_bookmark)
                                                : chatFragment.getString(R.string.Bookmark));
                            }
                        }

                        // Favorite is left out only for status 0.
                        if (isFavoritesEnabled && signStatus != 0) {
                            menu.add(
                                    1, 110, 0,
                                    item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark)
                                            : chatFragment.getString(R.string.Bookmark));
                        }

                        // Delete depends on the original signature file: its status must not be 30
                        // and its creator must be the current user, plus write access, the delete
                        // flag and the file window.
                        SignatureFile signFileOriginal = feed.getOriginalSignatureFile();
                        if (signFileOriginal.getSignStatus() != 30 && signFileOriginal.getCreator().isMyself()) {
                            if (chatFragment.canWrite() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content) &&
                                    (deleteFileExpiredTime == -1 || (System.currentTimeMillis() - feed.getCreatedTime() <= deleteFileExpiredTime))) {
                                menu.add(1, 135, 0, chatFragment.getString(R.string.Delete));
                            }
                        }
                    }
                }
            } else if (feedType == 15) {
                // Reply here needs no flow, but Edit reads the flow's base object as a
                // BinderComment, so it requires a flow.
                if (reply && privileges != null && privileges.canCommentFile()) {
                    menu.add(1, 102, 0, chatFragment.getString(R.string.Reply));
                }
                if (isFavoritesEnabled) {
                    menu.add(1, 110, 0, item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark) : chatFragment.getString(R.string.Bookmark));
                }
                if (item.isSentByMe() && chatFragment.canWrite() && flow != null && !BinderCommentUtil.isAudioComment((BinderComment) flow.getBaseObject())
                        && (modifyExpiredTime == -1 || (System.currentTimeMillis() - feed.getCreatedTime() <= modifyExpiredTime))) {
                    menu.add(1, 122, 0, chatFragment.getString(R.string.Edit));
                }
                // Only the sender may delete; this type has no path for other members' items.
                if (((item.isSentByMe() && chatFragment.canWrite())) && (deleteExpiredTime == -1 ||
                        (System.currentTimeMillis() - item.feed.getCreatedTime() <= deleteExpiredTime)) && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                    menu.add(1, 134, 0, chatFragment.getString(R.string.Delete));
                }
            } else if (feedType == 2) {
                // Same entries as object type 260 under display type 24, sharing ids 123 and 124.
                if (!item.isPlaceholder()) {
                    if (isFavoritesEnabled) {
                        menu.add(1, 110, 0, item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark) : chatFragment.getString(R.string.Bookmark));
                    }
                    if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(feed))) {
                        menu.add(1, 100, 0, chatFragment.getString(R.string.Copy));
                    }
                    if (item.isSentByMe() && chatFragment.canWrite()) {
                        if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(feed)) && (modifyExpiredTime == -1 || System.currentTimeMillis() - feed.getCreatedTime() <= modifyExpiredTime)) {
                            menu.add(1, 123, 0, chatFragment.getString(R.string.Edit));
                        }
                        if ((deleteExpiredTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime() <= deleteExpiredTime)) && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                            menu.add(1, 124, 0, chatFragment.getString(R.string.Delete));
                        }
                    }
                }
            } else if (feedType == 25) {
                if (!item.isPlaceholder()) {
                    if (isFavoritesEnabled) {
                        menu.add(1, 110, 0, item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark) : chatFragment.getString(R.string.Bookmark));
                    }
                    // Object type 605 is handled as a comment with ids 125 and 126; any other
                    // object type goes through the to-do reference's files.
                    if (feed.getType() == 605) {
                        if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(feed))) {
                            menu.add(1, 100, 0, chatFragment.getString(R.string.Copy));
                        }
                        if (item.isSentByMe() && chatFragment.canWrite()) {
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(feed)) && (modifyExpiredTime == -1 || System.currentTimeMillis() - feed.getCreatedTime() <= modifyExpiredTime)) {
                                menu.add(1, 125, 0, chatFragment.getString(R.string.Edit));
                            }
                            if ((deleteExpiredTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime() <= deleteExpiredTime)) && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                menu.add(1, 126, 0, chatFragment.getString(R.string.Delete));
                            }
                        }
                    } else {
                        BinderReference todoReference = feed.getTodoReference();
                        // Deleted references get no entries.
                        if (!todoReference.isDeleted()) {
                            if (copyToEnabled) {
                                menu.add(1, 128, 0, chatFragment.getString(R.string.Copy_to));
                            }

                            boolean canSaveToAlbum = true;
                            // Same savability scan as the flow-reference case: stops at the first
                            // unsavable page or file.
                            for (EntityBase entityBase : todoReference.getFiles()) {
                                if (entityBase instanceof BinderPage) {
                                    canSaveToAlbum = BinderPageUtil.canSaveToAlbum((BinderPage) entityBase);
                                } else if (entityBase instanceof BinderFile) {
                                    canSaveToAlbum = BinderPageUtil.canSaveToAlbum(((BinderFile) entityBase).getPages());
                                }
                                if (!canSaveToAlbum) {
                                    break;
                                }
                            }

                            // Share and download here are gated only by the share gate and
                            // download settings, not by privileges.
                            if (hash) {
                                menu.add(1, 130, 0, chatFragment.getString(R.string.Share));
                            }

                            if (canSaveToAlbum && MXUIFeatureConfig.hasDownload()) {
                                boolean isDownloadEnabled = true;
                                if (chatFragment.chatConfig != null) {
                                    isDownloadEnabled = chatFragment.chatConfig.isDownloadEnabled();
                                }
                                if (isDownloadEnabled) {
                                    menu.add(1, 132, 0, chatFragment.getString(R.string.Download));
                                }
                            }

                            // When the owner has a delegate, only the delegate or owner sees
                            // Delete; without a delegate, or when chatPresenterForPages is null so
                            // the first test fails, any member with write access sees it.
                            if (chatFragment.canWrite() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                if (BinderConversationFragment.chatPresenterForPages(chatFragment) != null
                                        && ((ChatPresenter) BinderConversationFragment.getOwnerChatPresenter(chatFragment)).ownerHasDelegate()) {
                                    if (BinderConversationFragment.chatPresenterForPages(chatFragment) != null
                                            && ((ChatPresenter) BinderConversationFragment.getDelegateChatPresenter(chatFragment)).isDelegateOrOwner()) {
                                        menu.add(1, 127, 0, chatFragment.getString(R.string.Delete));
                                    }
                                } else {
                                    menu.add(1, 127, 0, chatFragment.getString(R.string.Delete));
                                }
                            }
                        }
                    }
                }
            } else if (feedType == 27) {
                if (!item.isPlaceholder()) {
                    // Same value as feedObjectType, read again from the same feed.
                    int flowFeedType = item.feed.getType();
                    if (flow != null) {
                        // Reply for object types 740 and 627; bookmark and delete only for 740,
                        // delete only while the flow is not completed.
                        if ((flowFeedType == 740 || flowFeedType == 627) && reply && privileges != null
                                && privileges.canCommentFile()) {
                            menu.add(1, 102, 0, chatFragment.getString(R.string.Reply));
                        }
                        if (isFavoritesEnabled) {
                            menu.add(1, 110, 0, item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark) : chatFragment.getString(R.string.Bookmark));
                        }
                        if (flowFeedType == 740) {
                            if (bookmarkEnabled) {
                                menu.add(
                                        1, isFeedBookmarked ? 116 : 112, 0,
                                        isFeedBookmarked ? chatFragment.getString(R.string.Remove_bookmark)
                                                : chatFragment.getString(R.string.Bookmark));
                            }
                            if (!flow.isCompleted() && chatFragment.canWrite()
                                    && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content)) {
                                menu.add(1, 137, 0, chatFragment.getString(R.string.Delete));
                            }
                        }
                    }
                }
            } else if ((feedType == 29 || feedType == 31) && reply && privileges != null && privileges.canCommentFile()) {
                // Types 29 and 31 offer only Reply, and only with reply allowed and the comment
                // privilege; otherwise they get nothing.
                menu.add(1, 102, 0, chatFragment.getString(R.string.Reply));
            }
        } else if (feed.isServerFeed()) {
            // Reply and bookmark are not offered while the resource has status 20 or 10
            if (item.feed.getResource() == null || (item.feed.getResource().getStatus() != 20 && item.feed.getResource().getStatus() != 10)) {
                // Server-feed branch, reached only for display types 8, 5, 10, 7, 12 and 28; if
                // such a feed is not a server feed, nothing feed-specific is added.
                if (flow != null) {
                    // A feed without a first page counts as non-preview; reply then also needs the
                    // comment-on-non-preview flag.
                    boolean isNonPreviewFile = feed.getFirstPage() == null;
                    Log.i("chat_fragment", "onCreateContextMenu: feedType={}, isNonPreviewFile={}", feedType, isNonPreviewFile);
                    if ((Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_non_preview_file) || !isNonPreviewFile) &&
                            reply && privileges != null && privileges.canCommentFile()) {
                        menu.add(1, 102, 0, chatFragment.getString(R.string.Reply));
                    }
                    if (bookmarkEnabled) {
                        menu.add(
                                1, isFeedBookmarked ? 116 : 112, 0,
                                isFeedBookmarked ? chatFragment.getString(R.string.Remove_bookmark)
                                        : chatFragment.getString(R.string.Bookmark));
                    }
                }
            }

            // Favorite and every entry after it are added regardless of the resource status.
            if (isFavoritesEnabled) {
                menu.add(
                        1, 110, 0,
                        item.feed.isFavorite() ? chatFragment.getString(R.string.Remove_bookmark)
                                : chatFragment.getString(R.string.Bookmark));
            }

            // The ternary avoids get(0) on an empty page list by passing null for a feed with no
            // pages.
            String locationAddr = BinderPageUtil.getGeoLocationAddress(feed.getPages().size() > 0
                    ? feed.getPages().get(0) : null);
            // A non-empty address marks a location feed: it gets Copy address and never Download.
            if (!TextUtils.isEmpty(locationAddr)) {
                menu.add(1, 115, 0, chatFragment.getString(R.string.copy_address));
            }
            // Only display type 7 gets plain Copy in this branch.
            if (feedType == 7) {
                menu.add(1, 100, 0, chatFragment.getString(R.string.Copy));
            }
            if (copyToEnabled && privileges != null && privileges.canCopyToOtherBinder()) {
                menu.add(1, 117, 0, chatFragment.getString(R.string.Copy_to));
            }
            if (hash && privileges != null && privileges.canShareContent()) {
                menu.add(1, 113, 0, chatFragment.getString(R.string.Share));
            }

            // To-do id 139 mirrors the message to-do entry, checked through a different presenter
            // accessor.
            if(BinderConversationFragment.chatPresenterForPages(chatFragment) != null
                    && ((ChatPresenter) BinderConversationFragment.getTodoFeedChatPresenter(chatFragment)).hasTodo() &&
                    chatFragment.canWrite() && hastodo){
                menu.add(1, 139, 0, chatFragment.getString(R.string.Add_a_To_Do));
            }

            // Download needs no location address, the download feature, the config value (default
            // true) and the download privilege.
            if (MXUIFeatureConfig.hasDownload() && TextUtils.isEmpty(locationAddr)) {
                boolean isDownloadEnabled = true;
                if (chatFragment.chatConfig != null) {
                    isDownloadEnabled = chatFragment.chatConfig.isDownloadEnabled();
                }
                if (isDownloadEnabled && privileges != null && privileges.canDownload()) {
                    menu.add(1, 114, 0, chatFragment.getString(R.string.Download));
                }
            }
            // Same delegate rule as the to-do reference delete, applied after the write, flag and
            // file-window checks; the id is 136.
            if (chatFragment.canWrite() && Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content) &&
                    (deleteFileExpiredTime == -1 || (System.currentTimeMillis() - feed.getCreatedTime() <= deleteFileExpiredTime))) {
                if (BinderConversationFragment.chatPresenterForPages(chatFragment) != null
                        && ((ChatPresenter) BinderConversationFragment.getFileOwnerChatPresenter(chatFragment)).ownerHasDelegate()) {
                    if (BinderConversationFragment.chatPresenterForPages(chatFragment) != null
                            && ((ChatPresenter) BinderConversationFragment.getFileDelegateChatPresenter(chatFragment)).isDelegateOrOwner()) {
                        menu.add(1, 136, 0, chatFragment.getString(R.string.Delete));
                    }
                } else {
                    menu.add(1, 136, 0, chatFragment.getString(R.string.Delete));
                }
            }
        }
    }
}
