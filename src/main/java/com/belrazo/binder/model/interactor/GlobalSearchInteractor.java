/*
 * Declares keyword searches over binders, contacts, business-group members and teams, each
 * reporting its result list through a Callback. The searchBinders overloads add paging by start
 * index and size, and the fullest form adds a time range and an integer board type.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserTeam;

import java.util.List;

public interface GlobalSearchInteractor extends Interactor {

    void searchBinders(String keyword, Callback<List<UserBinder>> callback);

    void searchContacts(String keyword, Callback<List<UserContact>> callback);

    void searchBusinessContacts(String keyword, Callback<List<BizGroupMember>> callback);

    void searchTeams(String keyword, Callback<List<UserTeam>> callback);

    void searchBinders(String keyword, int fromIndex, int size, Callback<List<UserBinder>> callback);

    void searchBinders(String keyword, int fromIndex, int size, long fromTime, long toTime,
            int type, Callback<List<UserBinder>> callback);

}
