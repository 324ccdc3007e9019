package com.belrazo.binder.ui.contacts;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;

public interface StartChatView extends MvpView {

    void initViews(UserObject p0);

    void startConversation(InviteesVO p0, UserObject p1);
}
