package com.belrazo.binder.ui.flow.meet;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface MeetParticipantsPresenter extends MvpPresenter<MvpView, Object> {

    void removeMembers(List<BinderMember> members);
}
