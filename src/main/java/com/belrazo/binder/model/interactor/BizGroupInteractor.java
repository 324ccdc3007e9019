package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.BizGroupUnit;
import java.util.Collection;
import java.util.List;

public interface BizGroupInteractor extends Interactor {
    void retrieveRootGroupUnits(Interactor.Callback<Collection<BizGroupUnit>> callback);
    void searchGroupMembers(BizGroupUnit parent, String query, int offset, int maxCount, Interactor.Callback<List<BizGroupMember>> callback);
    void searchGroupUnits(BizGroupUnit parent, String query, Interactor.Callback<List<BizGroupUnit>> callback);
    void retrieveGroupMembers(BizGroupUnit group, int offset, int maxCount, Interactor.Callback<List<BizGroupMember>> callback);
}
