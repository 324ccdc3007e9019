package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.conversation.BinderFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.controller.ChatController;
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
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.model.User;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;

import app.text.StringChecks;

import java.util.List;

import org.parceler.Parcels;

public class ChatControllerImpl implements ChatController {

    /**
     * Listener and filter fields are public and also exposed through getters. The setters only
     * store the value, and a stored null means none is set.
     */
    public ChatConfig chatConfig;
    /**
     * Set by createChatFragment and cleared by cleanup. While it is null, the navigation methods
     * return without acting and closeTodoDetail returns false.
     */
    public BinderFragment binderFragment;
    public EventListener<Chat> copyFileEventListener;
    public EventListener<Chat> moveFileEventListener;
    public ActionListener<Void> addFilesActionListener;
    public ActionListener<User> memberAvatarClickedActionListener;
    public ActionListener<User> memberAvatarLongClickedActionListener;
    public ActionListener<ShareData> shareActionListener;
    public ActionListener<Void> moreFilesActionListener;
    public EventListener<Long> onMessageHistoryBeyondPermissionEventListener;
    public EventListener<Void> onUserStorageExceededEventListener;
    public EventListener<Void> onChatDeletedEventListener;
    public ActionListener<Todo> openTodoActionListener;
    public ActionListener<Meet> joinMeetActionListener;
    public ChatMessageTextFilter chatMessageTextFilter;
    public EventListener<UploadFilesData> uploadFilesDataEventListener;
    public ActionListener<ApiCallback<Boolean>> twoFactorActionListener;
    public EventListener<List<ChangedChatMemberInfo>> onMembersChangedEventListener;
    public EventListener<ChatMember> onMemberUpdateEventListener;
    public ActionListener<TransactionData> onTransactionButtonClickedActionListener;
    public ActionListener<User> onMissedCallClickedActionListener;
    public ActionListener<String> chatMessageSendClickedActionListener;
    public EventListener<DownloadedFileData> downloadedFileDataEventListener;
    public List<ChatTab> extraTabs;
    public final Chat chat;

    /**
     * Index of the tab the next created fragment jumps to, passed as the arg_jump_to_tab argument;
     * it defaults to 0.
     */
    public int tabIndex = 0;

    /**
     * The chat is dereferenced here for its id, so a null chat fails at construction with
     * NullPointerException.
     */
    public ChatControllerImpl(Chat chat) {
        this.chat = chat;
        ActionListenerManager.getInstance().putObject(chat.getId(), "ChatController", this);
    }

    /**
     * Resets every listener, the text filter and chatConfig through their setters, then drops the
     * manager entry, the fragment reference and the extra tabs. tabIndex keeps its value, and the
     * fragment itself is only forgotten, not closed.
     */
    @Override
    public void cleanup() {
        setChatConfig(null);
        setCopyFileEventListener(null);
        setMoveFileEventListener(null);
        setAddFilesActionListener(null);
        setMemberAvatarClickedActionListener(null);
        setMemberAvatarLongClickedActionListener(null);
        setMoreFilesActionListener(null);
        setShareActionListener(null);
        setOnChatDeletedEventListener(null);
        setOnMessageHistoryBeyondPermissionEventListener(null);
        setOnUserStorageExceededEventListener(null);
        setOpenTodoActionListener(null);
        setJoinMeetActionListener(null);
        setChatMessageTextFilter(null);
        setUploadFilesDataEventListener(null);
        set2FAActionListener(null);
        setOnMembersChangedEventListener(null);
        setOnMemberUpdateEventListener(null);
        setOnTransactionButtonClickedActionListener(null);
        setOnMissedCallClickedActionListener(null);
        setChatMessageSendClickedActionListener(null);
        setOnDownloadFileMenuClickedEventListener(null);

        // Removes the entry made in the constructor, using the same chat id and key.
        ActionListenerManager.getInstance().removeObject(chat.getId(), "ChatController");

        binderFragment = null;
        extraTabs = null;
    }

    @Override
    public boolean closeTodoDetail() {
        boolean isClosed = false;
        if (binderFragment != null) {
            String tag = "todo_detail_fragment_tag";
            FragmentManager childFM = binderFragment.getChildFragmentManager();
            Fragment fragment = FragmentUtil.findFragmentByTag(childFM, tag);
            if (fragment != null && !fragment.isHidden()) {
                FragmentUtil.hideFragmentWithAnimation(binderFragment.getChildFragmentManager(),
                        fragment, R.anim.push_bottom_out);
                isClosed = true;
            }
        }
        return isClosed;
    }

    /**
     * Requires a ChatImpl. Each call builds a new BinderFragment and replaces the stored
     * reference, so later navigation calls reach only the newest fragment. Null is returned when
     * the chat has no UserBinder.
     */
    @Override
    public Fragment createChatFragment() {
        Log.i("ChatControllerImpl", "createChatFragment() called");
        if (chat == null) {
            Log.i("ChatControllerImpl", "Chat item is null!");
            return null;
        }
        UserBinder binder = ((ChatImpl) chat).getUserBinder();
        if (binder == null) {
            Log.e("ChatControllerImpl", "createChatFragment: can't find UserBinder.");
            return null;
        }

        Bundle extra = new Bundle();
        UserBinderVO userBinderVO = new UserBinderVO();
        // The binder is copied into a value object and wrapped with Parceler so it can travel in
        // the fragment's arguments Bundle under the key "UserBinderVO".
        userBinderVO.copyFrom(binder);
        extra.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));

        // The tab is read only when the fragment is created; a switchTab call after this point
        // does not move an existing fragment.
        extra.putInt("arg_jump_to_tab", tabIndex);

        binderFragment = new BinderFragment();
        binderFragment.setArguments(extra);
        Log.i("ChatControllerImpl", "createChatFragment() returned: " + binderFragment);
        return binderFragment;
    }

    @Override
    public void setChatConfig(ChatConfig chatConfig) {
        this.chatConfig = chatConfig;
    }

    public ChatConfig getChatConfig() {
        return chatConfig;
    }

    @Override
    public void setCopyFileEventListener(EventListener<Chat> listener) {
        this.copyFileEventListener = listener;
    }

    public EventListener<Chat> getCopyFileEventListener() {
        return copyFileEventListener;
    }

    @Override
    public void setMoveFileEventListener(EventListener<Chat> listener) {
        this.moveFileEventListener = listener;
    }

    public EventListener<Chat> getMoveFileEventListener() {
        return moveFileEventListener;
    }

    @Override
    public void setAddFilesActionListener(ActionListener<Void> listener) {
        this.addFilesActionListener = listener;
    }

    public ActionListener<Void> getAddFilesActionListener() {
        return addFilesActionListener;
    }

    public ActionListener<User> getMemberAvatarClickedActionListener() {
        return memberAvatarClickedActionListener;
    }

    @Override
    public void setMemberAvatarClickedActionListener(ActionListener<User> listener) {
        this.memberAvatarClickedActionListener = listener;
    }

    public ActionListener<User> getMemberAvatarLongClickedActionListener() {
        return memberAvatarLongClickedActionListener;
    }

    @Override
    public void setMemberAvatarLongClickedActionListener(ActionListener<User> listener) {
        this.memberAvatarLongClickedActionListener = listener;
    }

    public ActionListener<ShareData> getShareActionListener() {
        return shareActionListener;
    }

    @Override
    public void setShareActionListener(ActionListener<ShareData> listener) {
        this.shareActionListener = listener;
    }

    @Override
    public void setMoreFilesActionListener(ActionListener<Void> listener) {
        this.moreFilesActionListener = listener;
    }

    public ActionListener<Void> getMoreFilesActionListener() {
        return moreFilesActionListener;
    }

    @Override
    public void setOnChatDeletedEventListener(EventListener<Void> listener) {
        this.onChatDeletedEventListener = listener;
    }

    public EventListener<Void> getOnChatDeleteEventListener() {
        return onChatDeletedEventListener;
    }

    @Override
    public void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> listener) {
        this.onMessageHistoryBeyondPermissionEventListener = listener;
    }

    public EventListener<Long> getOnMessageHistoryBeyondPermissionEventListener() {
        return onMessageHistoryBeyondPermissionEventListener;
    }

    @Override
    public void setOnUserStorageExceededEventListener(EventListener<Void> listener) {
        this.onUserStorageExceededEventListener = listener;
    }

    public EventListener<Void> getOnUserStorageExceededEventListener() {
        return onUserStorageExceededEventListener;
    }

    @Override
    public void setOpenTodoActionListener(ActionListener<Todo> listener) {
        this.openTodoActionListener = listener;
    }

    public ActionListener<Todo> getOpenTodoActionListener() {
        return openTodoActionListener;
    }

    @Override
    public void setExtraTabs(List<ChatTab> tabs) {
        this.extraTabs = tabs;
    }

    public List<ChatTab> getExtraTabs() {
        return extraTabs;
    }

    @Override
    public void setJoinMeetActionListener(ActionListener<Meet> listener) {
        this.joinMeetActionListener = listener;
    }

    public ActionListener<Meet> getJoinMeetActionListener() {
        return joinMeetActionListener;
    }

    /**
     * Once the binder is loaded, clears any pending id and dispatches on the form of the value.
     * "42" is all digits and goes to fetchFeedBySequece("page", 42). "p42" or "-1" is taken as a
     * page id and shown as a BinderPage in the fragment's binder.
     */
    @Override
    public void openPage(String value) {
        Log.i("ChatControllerImpl", "openPage() called with: pageId = {}", value);
        if (binderFragment == null) {
            Log.i("ChatControllerImpl", "openPage(), BinderFragment is null");
            return;
        }
        // Before the binder is loaded, the id is parked in pendingPageId and the method returns. A
        // later call made before loading replaces it, so only the last request is kept.
        if (!binderFragment.binderLoaded) {
            binderFragment.pendingPageId = value;
            return;
        }
        // Clears any id parked by an earlier call that came before loading.
        binderFragment.pendingPageId = null;

        if (isNumber(value)) {
            // An all-digit value too large for a long, such as twenty nines, makes Long.valueOf
            // throw NumberFormatException.
            binderFragment.fetchFeedBySequece("page", Long.valueOf(value));
        } else {
            BinderPage page = new BinderPage();
            page.setId(value);
            // The page is tied to the fragment's current binder id rather than to this
            // controller's chat field.
            page.setObjectId(binderFragment.binder.getBinderId());
            binderFragment.showBinderPage(page);
        }
    }

    @Override
    public void openTodo(String value) {
        Log.i("ChatControllerImpl", "openTodo() called with: todoId = {}", value);
        if (binderFragment == null) {
            Log.i("ChatControllerImpl", "openTodo(), BinderFragment is null");
            return;
        }
        if (!binderFragment.binderLoaded) {
            binderFragment.pendingTodoId = value;
            return;
        }
        binderFragment.pendingTodoId = null;

        if (isNumber(value)) {
            binderFragment.fetchFeedBySequece("todo", Long.valueOf(value));
        } else {
            BinderTodo todo = new BinderTodo();
            todo.setId(value);
            todo.setObjectId(binderFragment.binder.getBinderId());
            binderFragment.openTodo(todo, true);
        }
    }

    /**
     * Unlike openPage and openTodo, this does not check binderLoaded or park the id; the id goes
     * straight to openFeed on the fragment.
     */
    @Override
    public void scrollToFeed(String value) {
        Log.i("ChatControllerImpl", "scrollToFeed() called with: feedId = {}", value);
        if (binderFragment == null) {
            Log.i("ChatControllerImpl", "scrollToFeed(), BinderFragment is null");
            return;
        }
        binderFragment.openFeed(value);
    }

    /**
     * Stored for getChatMessageFilter. Getter names do not always mirror their setters:
     * setOnDownloadFileMenuClickedEventListener pairs with getDownloadedFileDataEventListener, and
     * setOnChatDeletedEventListener pairs with getOnChatDeleteEventListener.
     */
    @Override
    public void setChatMessageTextFilter(ChatMessageTextFilter filter) {
        this.chatMessageTextFilter = filter;
    }

    public ChatMessageTextFilter getChatMessageFilter() {
        return chatMessageTextFilter;
    }

    @Override
    public void setUploadFilesDataEventListener(EventListener<UploadFilesData> listener) {
        this.uploadFilesDataEventListener = listener;
    }

    public EventListener<UploadFilesData> getUploadFilesDataEventListener() {
        return uploadFilesDataEventListener;
    }

    public ActionListener<ApiCallback<Boolean>> get2FAActionListener() {
        return twoFactorActionListener;
    }

    /**
     * Stores the listener in twoFactorActionListener, which is read back through
     * get2FAActionListener.
     */
    @Override
    public void set2FAActionListener(ActionListener<ApiCallback<Boolean>> listener) {
        twoFactorActionListener = listener;
    }

    /**
     * Only records the index. Within this class it is read solely by createChatFragment, so it
     * must be called before the fragment is created to set the opening tab.
     */
    @Override
    public void switchTab(int tabIndex) {
        Log.i("ChatControllerImpl", "switchTab() called with: tabIndex = {}", tabIndex);
        this.tabIndex = tabIndex;
    }

    public EventListener<List<ChangedChatMemberInfo>> getOnMembersChangedEventListener() {
        return onMembersChangedEventListener;
    }

    @Override
    public void setOnMembersChangedEventListener(
            EventListener<List<ChangedChatMemberInfo>> listener) {
        onMembersChangedEventListener = listener;
    }

    public EventListener<ChatMember> getOnMemberUpdateEventListener() {
        return onMemberUpdateEventListener;
    }

    @Override
    public void setOnMemberUpdateEventListener(EventListener<ChatMember> listener) {
        onMemberUpdateEventListener = listener;
    }

    @Override
    public void setOnTransactionButtonClickedActionListener(
            ActionListener<TransactionData> listener) {
        onTransactionButtonClickedActionListener = listener;
    }

    public ActionListener<TransactionData> getOnTransactionButtonClickedListener() {
        return onTransactionButtonClickedActionListener;
    }

    public ActionListener<User> getOnMissedCallClickedListener() {
        return onMissedCallClickedActionListener;
    }

    @Override
    public void setOnMissedCallClickedActionListener(ActionListener<User> listener) {
        onMissedCallClickedActionListener = listener;
    }

    public ActionListener<String> getChatMessageSendClickedListener() {
        return chatMessageSendClickedActionListener;
    }

    @Override
    public void setChatMessageSendClickedActionListener(ActionListener<String> listener) {
        this.chatMessageSendClickedActionListener = listener;
    }

    public EventListener<DownloadedFileData> getDownloadedFileDataEventListener() {
        return downloadedFileDataEventListener;
    }

    @Override
    public void setOnDownloadFileMenuClickedEventListener(
            EventListener<DownloadedFileData> listener) {
        downloadedFileDataEventListener = listener;
    }

    /**
     * Empty input gives false. Otherwise the whole string must be one or more ASCII digits, so
     * "007" is true while "-5", "1.0" and " 3" are false.
     */
    private boolean isNumber(String key) {
        if (StringChecks.isEmpty(key)) {
            return false;
        }
        return key.matches("[0-9]+");
    }
}
