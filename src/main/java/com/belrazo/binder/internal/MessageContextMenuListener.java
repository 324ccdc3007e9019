/*
 * Builds the long-press menu for entries in a flow details list. Position 0 is left to the host.
 * Every other position gets Copy, Edit or Delete entries, chosen from its feed type, its
 * authorship, the user's write permission, a feature flag and time limits since the feed was
 * created. Each entry is added in group 18 with an item id that is specific to the feed type, so
 * the host can tell which action was picked.
 */
package com.belrazo.binder.internal;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;

public final class MessageContextMenuListener implements View.OnCreateContextMenuListener {
    public final AbsFlowDetailsFragment host;

    public MessageContextMenuListener(AbsFlowDetailsFragment host) {
        this.host = host;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (menuInfo == null)
            return;

        // Assumes the menu comes from an AdapterView, so the info is always an
        // AdapterContextMenuInfo.
        int pos = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
        if (pos == 0) {
            host.populateContextMenu(menu);
        } else {
            // A missing adapter or item means no entries are added.
            DecoratedFeed item = host.adapter != null ? host.adapter.getItem(pos) : null;
            if (item != null) {
                // An expire time of -1 means no time limit
                int modifyExpireTime = 1800000;
                if (host.chatConfig != null)
                    modifyExpireTime = host.chatConfig.getModifyExpireTime();

                int deleteExpireTime = 1800000;
                if (host.chatConfig != null)
                    deleteExpireTime = host.chatConfig.getDeleteExpireTime();

                int deleteFileExpireTime = -1;
                if (host.chatConfig != null)
                    deleteFileExpireTime = host.chatConfig.getFileDeleteExpireTime();

                switch (item.feed.getType()) {
                    case 102:
                    case 630:
                    case 632:
                    case 635:
                    case 636:
                    case 637:
                        // Audio comments are never offered for copy or edit, only for delete.
                        if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(item.feed)))
                            menu.add(18, 1003, Menu.NONE, host.getString(R.string.Copy));

                        if (item.isSentByMe() && host.canWriteBinder()) {
                            // For example, a message created 1200000 ms ago passes the default
                            // 1800000 ms window and can be edited. At 1860000 ms ago it can no
                            // longer be edited.
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(item.feed)) && (modifyExpireTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime()) <= modifyExpireTime))
                                menu.add(18, 1001, Menu.NONE, host.getString(R.string.Edit));

                            // Deleting also needs the delete-content feature flag, on top of
                            // authorship and write permission.
                            if (Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content) && (deleteExpireTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime()) <= deleteExpireTime)) {
                                menu.add(18, 1002, Menu.NONE, host.getString(R.string.Delete));
                            }
                        }
                        break;
                    case 640:
                    case 641:
                    case 642:
                    case 645:
                    case 646:
                    case 647:
                    case 720:
                    case 721:
                    case 722:
                    case 724:
                    case 726:
                        // These types point to a flow reference, and deletion is hidden once that
                        // reference is already deleted.
                        if (host.canWriteBinder() && !item.feed.getFlowReference().isDeleted() && (deleteFileExpireTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime()) <= deleteFileExpireTime)) {
                            menu.add(18, 1012, Menu.NONE, host.getString(R.string.Delete));
                        }
                        break;
                    case 606:
                        if (host.canWriteBinder() && !item.feed.getTodoReference().isDeleted() && (deleteFileExpireTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime()) <= deleteFileExpireTime)) {
                            menu.add(18, 1013, Menu.NONE, host.getString(R.string.Delete));
                        }
                        break;
                    case 260: {
                        // Placeholders get no menu entries. The rules below match the message case
                        // but use their own item ids.
                        if (!item.isPlaceholder()) {
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(item.feed)))
                                menu.add(18, 1017, Menu.NONE, host.getString(R.string.Copy));

                            if (item.isSentByMe() && host.canWriteBinder()) {
                                if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(item.feed)) && (modifyExpireTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime()) <= modifyExpireTime))
                                    menu.add(18, 1018, Menu.NONE, host.getString(R.string.Edit));

                                if (Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content) && (deleteExpireTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime()) <= deleteExpireTime)) {
                                    menu.add(18, 1019, Menu.NONE, host.getString(R.string.Delete));
                                }
                            }
                        }
                        break;
                    }
                    case 605: {
                        // Same rules as type 260, with a separate set of item ids.
                        if (!item.isPlaceholder()) {
                            if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(item.feed)))
                                menu.add(18, 1020, Menu.NONE, host.getString(R.string.Copy));

                            if (item.isSentByMe() && host.canWriteBinder()) {
                                if (!BinderCommentUtil.isAudioComment(BinderFeedUtil.getComment(item.feed)) && (modifyExpireTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime()) <= modifyExpireTime))
                                    menu.add(18, 1021, Menu.NONE, host.getString(R.string.Edit));

                                if (Flaggr.getInstance().isEnabled(R.bool.enable_delete_binder_content) && (deleteExpireTime == -1 || (System.currentTimeMillis() - item.feed.getCreatedTime()) <= deleteExpireTime)) {
                                    menu.add(18, 1022, Menu.NONE, host.getString(R.string.Delete));
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
