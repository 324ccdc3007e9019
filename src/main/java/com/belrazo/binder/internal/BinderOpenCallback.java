/*
 * Listens to binder events for a clip preview and acts on only one of them. When the binder load
 * succeeds, it asks the owning presenter's binder interactor to fetch the flow for the stored
 * entity. It hands itself to a new FlowUploadCallback so that step can reach the entity, the owner
 * and the MediaInfo2 callback. Every other membership, typing, update, delete and failure event is
 * ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderInteractor;

import java.util.List;

public final class BinderOpenCallback implements BinderInteractor.OnBinderCallback {
    /**
     * Not read inside this class; it stays reachable as a public field through the object passed
     * to FlowUploadCallback.
     */
    public final MediaInfo2 callback;
    public final EntityBase entity;
    public final ClipPreviewPresenterImpl owner;

    public BinderOpenCallback(ClipPreviewPresenterImpl clipPreviewPresenterImpl, EntityBase entityBase, MediaInfo2 callback) {
        this.owner = clipPreviewPresenterImpl;
        this.entity = entityBase;
        this.callback = callback;
    }

    @Override
    public final void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    @Override
    public final void onBinderMembersCreated(List list) {
    }

    @Override
    public final void onBinderMembersDeleted(List list) {
    }

    @Override
    public final void onBinderMembersUpdated(List list) {
    }

    @Override
    public final void onBinderMemberTyping(BinderMember binderMember, long time) {
    }

    @Override
    public final void onBinderUpdated() {
    }

    @Override
    public final void onBinderUpToDate() {
    }

    @Override
    public final void onBinderUpToDateFailed(int errorCode, String message) {
    }

    @Override
    public final void onBinderLoadSuccess(boolean loaded) {
        // Runs whatever the loaded flag is, and reads binderInteractor from the owner each time
        // rather than caching it.
        this.owner.binderInteractor.fetchFlow(this.entity, new FlowUploadCallback(this));
    }

    @Override
    public final void onBinderLoadFailed(int errorCode, String message) {
    }

    @Override
    public final void onBinderLoadError(int errorCode, String message) {
    }

    @Override
    public final void onBinderDeleted() {
    }

    @Override
    public final void onBinderThumbnailUpdated() {
    }
}
