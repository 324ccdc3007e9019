/*
 * Contract for a mentions screen. It builds the Fragment and takes a listener for opening a feed
 * item plus one for history-beyond-permission events.
 */
package com.belrazo.sdk.chat.controller;

import androidx.fragment.app.Fragment;

import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.BaseController;
import com.belrazo.sdk.common.EventListener;

public interface MentionsController extends BaseController {

    Fragment createMentionsFragment();

    void setOpenFeedActionListener(ActionListener<FeedData> l);

    void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> l);
}
