package com.belrazo.binder.ui.search.global;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ContactsResultView extends MvpView {

    void clearLastResults();

    void onOrgSearchRequestSuccess(List<BizGroupMember> list);

    void onSearchRequestSuccess(List<UserContact> contacts, String keyword);

    void onTeamSearchRequestSuccess(List<UserTeam> teams, String keyword);

    void startConversation(InviteesVO inviteesVO);
}
