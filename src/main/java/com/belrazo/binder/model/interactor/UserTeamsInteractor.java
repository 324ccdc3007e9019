package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import java.util.Collection;
import java.util.List;

public interface UserTeamsInteractor extends Interactor {
    void setOnUserTeamCallback(OnUserTeamCallback callback);
    void retrieveTeams(Callback<Collection<UserTeam>> callback);
    void subscribe(Callback<Collection<UserTeam>> callback);
    void createTeam(String name, Callback<UserTeam> callback);
    UserObject getContactByPhoneNum(String phoneNum);
    UserObject getContactByUserId(String userid);
    void cleanup();
    void search(String keyword, Callback<List<UserContactSearchItem>> callback);
}
