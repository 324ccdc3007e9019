package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.ChangedChatMemberInfo;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.chat.model.DownloadedFileData;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.chat.model.UploadFilesData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;

import java.util.List;

public interface ChatController extends BaseController {

    Fragment createChatFragment();

    void setChatConfig(ChatConfig config);

    void openTodo(String todoId);

    void openPage(String pageId);

    void scrollToFeed(String feedId);

    boolean closeTodoDetail();

    void setChatMessageSendClickedActionListener(ActionListener<String> listener);

    void setExtraTabs(List<ChatTab> chatTabList);

    void switchTab(int index);

    void setOnChatDeletedEventListener(EventListener<Void> l);

    void setOnMemberUpdateEventListener(EventListener<ChatMember> l);

    void setOnMembersChangedEventListener(EventListener<List<ChangedChatMemberInfo>> l);

    void setOpenTodoActionListener(ActionListener<Todo> l);

    void setJoinMeetActionListener(ActionListener<Meet> l);

    void setShareActionListener(ActionListener<ShareData> l);

    void setOnTransactionButtonClickedActionListener(ActionListener<TransactionData> l);

    void setOnDownloadFileMenuClickedEventListener(EventListener<DownloadedFileData> l);

    void setUploadFilesDataEventListener(EventListener<UploadFilesData> l);

    void setChatMessageTextFilter(ChatMessageTextFilter filter);

    void setOnUserStorageExceededEventListener(EventListener<Void> l);

    void setCopyFileEventListener(EventListener<Chat> l);

    void setMoveFileEventListener(EventListener<Chat> l);

    /**
     * The action's type argument is ApiCallback<Boolean>, so a handler is given a callback that it
     * can complete with a Boolean.
     */
    void set2FAActionListener(ActionListener<ApiCallback<Boolean>> l);

    void setAddFilesActionListener(ActionListener<Void> l);

    void setMoreFilesActionListener(ActionListener<Void> l);

    void setMemberAvatarClickedActionListener(ActionListener<User> l);

    void setMemberAvatarLongClickedActionListener(ActionListener<User> l);

    void setOnMissedCallClickedActionListener(ActionListener<User> l);

    void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> l);

    /**
     * Single-method hook that turns one message string into another.
     */
    interface ChatMessageTextFilter {
        String filter(String strMessage);
    }

    /**
     * Describes one extra tab for setExtraTabs: an int title resource id and the Fragment to show.
     * Both fields are public and unset until assigned.
     */
    class ChatTab {
        public int titleResId;
        public androidx.fragment.app.Fragment fragment;

        public androidx.fragment.app.Fragment getFragment() {
            return fragment;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public void setFragment(androidx.fragment.app.Fragment fragment) {
            this.fragment = fragment;
        }

        public void setTitleResId(int titleResId) {
            this.titleResId = titleResId;
        }
    }

    interface TabConstants {
        int CHAT = 0;
        int FILE = 1;
        int TODO = 2;
    }
}
