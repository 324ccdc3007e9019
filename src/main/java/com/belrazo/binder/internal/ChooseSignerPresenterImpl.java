/*
 * Presents the people who can be chosen to sign for a binder given to initialize. Once the view is
 * created, it shows progress, registers itself as the interactor's binder callback and loads the
 * binder. A successful load then fetches owner capabilities through BoardPrivilegesCallback; a
 * failed load shows the list and hides progress. Member create, update and delete events rebuild
 * the list through showSignerUsers, which merges binder members, team members and the current
 * signature file's signees. Choices made in the view are posted as action events on the shared
 * bus.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.util.FilterBotUtil;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.pageview.sign.ChooseSignerPresenter;
import com.belrazo.binder.ui.pageview.sign.ChooseSignerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ChooseSignerPresenterImpl extends MvpPresenterBase<MvpView, Object>
        implements ChooseSignerPresenter, BinderInteractor.OnBinderCallback {
    /**
     * Static and shared by every instance; used only to sort binder members in showSignerUsers.
     */
    public static final BinderMemberNameComparator memberComparator = new BinderMemberNameComparator();

    public BinderInteractorImpl interactor;

    /**
     * Optional; when set, its ordered signees are appended to the list on every rebuild.
     */
    public SignatureFile signatureFile;

    public BinderObject binder;

    /**
     * Public and returned unchanged by getBinderMemberPrivileges; nothing in this class assigns
     * it.
     */
    public BinderMemberPrivileges privileges;

    @Override
    public void initialize(Object data) {
        // The cast requires the data to be a BinderObject, or ClassCastException is thrown.
        // initialize must run before onViewCreate, which dereferences both binder and interactor.
        binder = (BinderObject) data;
        interactor = new BinderInteractorImpl();
    }

    @Override
    public void onViewCreate(MvpView view) {
        super.onViewCreate(view);
        ((ChooseSignerView) mView).showProgress();
        // The callback is registered before load so the load results reach this presenter.
        interactor.init(this);

        interactor.load(binder.getObjectId(), null);
    }

    /* (non-Javadoc)
     * @see com.belrazo.binder.ui.pageview.sign.ChooseSignerPresenter#setSignatureFile(com.belrazo.binder.model.entity.SignatureFile)
     */
    @Override
    public void setSignatureFile(SignatureFile signatureFile) {
        this.signatureFile = signatureFile;
    }

    /* (non-Javadoc)
     * @see com.belrazo.binder.ui.pageview.sign.ChooseSignerPresenter#postData(com.belrazo.binder.model.entity.UserObject)
     */
    @Override
    public void postData(UserObject signer) {
        // postData and postEmail differ only in payload and action code: 163 wraps a chosen user,
        // 182 an email address. Both go to the bus instance's c method.
        ActionEvent event = new ActionEvent(signer, 163);
        BusProvider.getInstance().c(event);
    }

    @Override
    public void postEmail(String email) {
        ActionEvent event = new ActionEvent(email, 182);
        BusProvider.getInstance().c(event);
    }

    @Override
    public void onBinderLoadSuccess(boolean needDownload) {
        // The null check covers a presenter whose initialize has not run. Otherwise the
        // owner-capability request is issued with this presenter wrapped in the callback.
        if (interactor != null) {
            BoardPrivilegesCallback callback = new BoardPrivilegesCallback(this);
            interactor.fetchOwnerCap(callback);
        }
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMsg) {
        // Even on failure the list is built from whatever binder currently holds, and only then is
        // progress hidden.
        showSignerUsers();
        hideProgress();
    }

    @Override
    public void onBinderUpToDate() {
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMsg) {
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMsg) {
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderDeleted() {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderMembersCreated(final List<BinderMember> memberList) {
        // Every member change rebuilds the whole list instead of patching it.
        showSignerUsers();
    }

    @Override
    public void onBinderMembersUpdated(final List<BinderMember> members) {
        showSignerUsers();
    }

    @Override
    public void onBinderMembersDeleted(final List<BinderMember> userIds) {
        showSignerUsers();
    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long duration) {
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus status) {
    }

    /**
     * Builds the list in three steps. Bot members are filtered out, the rest are sorted with
     * memberComparator and walked in order. A team is added, followed by each non-null member of
     * that team. Any other member is added unless its status is 10; such members, and null
     * entries, are removed from the filtered list. Signature-file signees come last, each only if
     * its actor is non-null and not already present by equals. Example: members that sort as A,
     * team T (x, y), then B with status 10 yield A, T, x, y.
     */
    public void showSignerUsers() {

        List<UserObject> signers = new ArrayList<UserObject>();
        List<BinderMember> members = FilterBotUtil.filterBotMembers(binder.getMembers());
        // Sorting is skipped for null or one-element lists, where it would change nothing.
        if (members != null && members.size() > 1) {
            Collections.sort(members, memberComparator);
        }
        if (members != null) {
            Iterator<BinderMember> iter = members.iterator();
            while (iter.hasNext()) {
                BinderMember member = iter.next();
                if (member == null) {
                    iter.remove();
                    continue;
                }
                if (member.isTeam()) {
                    signers.add(member);
                    UserTeam team = member.getTeam();
                    if (team != null) {
                        List<TeamMember> teamMembers = team.getMembers();
                        if (teamMembers != null) {
                            for (TeamMember m : teamMembers) {
                                if (m == null) {
                                    continue;
                                }
                                signers.add(m);
                            }
                        }
                    }
                } else {
                    if (member.getStatus() == 10) {
                        iter.remove();
                        continue;
                    }
                    signers.add(member);
                }
            }
        }

        if (signatureFile != null) {
            List<BinderSignee> signees = signatureFile.getOrderedSignees();
            if (signees != null && signees.size() > 0) {
                for (BinderSignee signee : signees) {
                    if (signee.getActor() != null && !signers.contains(signee.getActor())) {
                        signers.add(signee.getActor());
                    }
                }
            }
        }

        // When mView is null, the list is built but discarded.
        if (mView != null) {
            ((ChooseSignerView) mView).showUsers(signers);
        }
    }

    @Override
    public BinderMemberPrivileges getBinderMemberPrivileges() {
        return privileges;
    }

    /**
     * Static accessors returning the presenter's mView; getSignerViewAlt returns the same field.
     */
    public static MvpView getSignerView(ChooseSignerPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getSignerViewAlt(ChooseSignerPresenterImpl presenter) {
        return presenter.mView;
    }
}
