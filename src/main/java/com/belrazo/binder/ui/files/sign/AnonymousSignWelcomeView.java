/*
 * Declares the screen callbacks a presenter drives for anonymous signing: switching to login,
 * receiving the binder id, origin binder, signature file and assigner, opening a binder and
 * raising the create, add-file and accept dialogs.
 */
package com.belrazo.binder.ui.files.sign;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpView;

public interface AnonymousSignWelcomeView extends MvpView {

    void showLoginView();

    void setAccessBinderId(String accessBinderId);

    void setOrginBinder(UserBinder originBinder);

    void setSignatureFile(SignatureFile signatureFile);

    void openBinder(UserBinder originBinder);

    void showCreateBinderDialog();

    void setAssigner(BinderMember assignerMember);

    void showAddFileDialog(UserBinder userBinder);

    void showAcceptBinderDialog(UserBinder userBinder);
}
