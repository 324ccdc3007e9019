/*
 * Chains a keyword search onto a binder load. Once the binder has loaded, it starts a search
 * through the host's interactor and hands the results to a BinderSearchCallback that wraps this
 * object. All other binder events are ignored, so a failed load never starts a search.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderInteractor;

import java.util.List;

public final class BinderSearchCallback2 implements BinderInteractor.OnBinderCallback {

    /**
     * The binder to search and the start and end times are fixed at construction and passed
     * unchanged to the search.
     */
    public final UserBinder userBinder;
    public final long startTime;
    public final long endTime;
    public final BinderListHost host;

    public BinderSearchCallback2(BinderListHost binderListHost, UserBinder userBinder, long startTime, long endTime) {
        this.host = binderListHost;
        this.userBinder = userBinder;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    @Override
    public void onBinderLoadSuccess(boolean isNoChange) {
        BinderListHost host = this.host;
        // The keyword is read from the host when the load succeeds, not when this callback is
        // built. The isNoChange flag is ignored, so a search starts whether or not the binder
        // changed.
        host.binderSearchInteractor.search(host.keyword, this.userBinder, 0, 100, this.startTime, this.endTime, new BinderSearchCallback(this));
    }

    @Override
    public void onBinderUpToDate() {
    }

    @Override
    public void onBinderMembersUpdated(List<BinderMember> list) {
    }

    @Override
    public void onBinderUpdated() {
    }

    @Override
    public void onBinderThumbnailUpdated() {
    }

    @Override
    public void onBinderDeleted() {
    }

    @Override
    public void onBinderMembersCreated(List<BinderMember> list) {
    }

    @Override
    public void onBinderMembersDeleted(List<BinderMember> list) {
    }

    @Override
    public void onBinderLoadFailed(int errorCode, String errorMsg) {
    }

    @Override
    public void onBinderUpToDateFailed(int errorCode, String errorMsg) {
    }

    @Override
    public void onBinderMemberTyping(BinderMember binderMember, long lastTypingTime) {
    }

    @Override
    public void onBinderLoadError(int errorCode, String errorMsg) {
    }
}
