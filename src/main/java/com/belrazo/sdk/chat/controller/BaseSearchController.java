package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.EventListener;


/**
 * Shared contract for ChatSearchController and GlobalSearchController, which add no members. Each
 * listener setter takes the payload type named in its generic.
 */
public interface BaseSearchController extends BaseController {
    Fragment createSearchFragment();
    void setOpenChatActionListener(ActionListener<Chat> l);
    void setOpenTodoActionListener(ActionListener<Todo> l);
    void setOpenFeedActionListener(ActionListener<FeedData> l);
    void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> l);
}
