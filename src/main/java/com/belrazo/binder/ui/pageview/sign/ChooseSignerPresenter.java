package com.belrazo.binder.ui.pageview.sign;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.base.MvpView;
import java.util.List;

public interface ChooseSignerPresenter extends MvpPresenter<MvpView, Object> {

    void setSignatureFile(SignatureFile signatureFile);

    void postData(UserObject signer);

    void postEmail(String email);

    void onBinderMembersCreated(List<BinderMember> memberList);

    void onBinderMembersUpdated(List<BinderMember> members);

    void onBinderMembersDeleted(List<BinderMember> userIds);

    BinderMemberPrivileges getBinderMemberPrivileges();
}
