package com.belrazo.binder.internal;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListPresenter;
import com.belrazo.binder.ui.todo.detail.assignee.TodoAssigneeListView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TodoAssigneeListPresenterImpl extends MvpPresenterBase<MvpView, Object> implements TodoAssigneeListPresenter, BinderInteractor.OnBinderCallback
{

    /**
     * One comparator instance, shared by every presenter, orders the members by name.
     */
    public static final MemberNameComparator memberComparator = new MemberNameComparator();

    public BinderObject binder;

    @Override
    public void initialize(@NonNull Object object) {
        this.binder = (BinderObject) object;
    }

    public void setTeamId(String teamId) {

    }

    @Override
    public void onViewCreate(MvpView view) {
        super.onViewCreate((TodoAssigneeListView) view);
        refreshAssignees();
    }

    public final void refreshAssignees() {
        ArrayList<UserObject> assignees = new ArrayList<>();

        List<BinderMember> members = binder.getMembers();
        // The sort works in place on the list returned by getMembers, and is skipped for zero or
        // one member.
        if (members != null && members.size() > 1) {
            Collections.sort(members, memberComparator);
        }

        if (members != null) {
            Iterator<BinderMember> iterator = members.iterator();
            while (iterator.hasNext()) {
                BinderMember member = iterator.next();
                // Null entries and members of login type 100 are removed through the iterator,
                // which is the only way to take them out of this list during the loop without a
                // ConcurrentModificationException.
                if (member == null || member.getLoginType() == 100) {
                    iterator.remove();
                    continue;
                }
                // A team is listed first, then each of its non-null members right after it. For
                // example, sorted members [team T (a, b), c] give [T, a, b, c].
                if (member.isTeam()) {
                    assignees.add(member);
                    UserTeam team = member.getTeam();
                    if (team != null) {
                        List<TeamMember> teamMembers = team.getMembers();
                        if (teamMembers != null) {
                            for (TeamMember teamMember : teamMembers) {
                                if (teamMember == null) continue;
                                assignees.add(teamMember);
                            }
                        }
                    }
                } else {
                    assignees.add(member);
                }
            }
        }

        // With no view attached the list is built but not shown.
        if (mView != null) {
            ((TodoAssigneeListView) mView).showUsers(assignees);
        }
    }

    @Override
    public void assignTo(BinderTodo binderTodo, UserObject userObject) {
        Log.i("hw0", "assignTo called with: binderTodo = {}, userObject = {}", binderTodo, userObject);
        // Progress is shown here, and the interactor callback hides it when the assignment ends.
        this.showProgress();
        TodoProfileInteractorImpl profileInteractor = new TodoProfileInteractorImpl();
        profileInteractor.init(binderTodo, null);
        profileInteractor.assignTo(userObject, getCallbackWithHideProgressOnly(Void.class, "hw0"));
    }

    @Override
    public void onBinderLoadSuccess(boolean cached) {
        // A successful load ends the progress display and rebuilds the list.
        this.hideProgress();
        refreshAssignees();
    }

    @Override
    public void onBinderLoadFailed(int code, String error) {

    }

    @Override
    public void onBinderLoadError(int code, String error) {

    }

    @Override
    public void onBinderDeleted() {

    }

    @Override
    public void onBinderMemberTyping(BinderMember member, long timestamp) {

    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> members) {
        refreshAssignees();
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> members) {
        refreshAssignees();
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> members) {
        refreshAssignees();
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderUpToDate() {
    }

    @Override
    public void onBinderUpToDateFailed(int code, String error) {

    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {

    }

}
