/*
 * Opens a binder's chat screen once a binder load finishes. Only the three load outcomes act. Each
 * outcome dismisses the global progress HUD and releases the interactor, and only success
 * navigates. All the other binder notifications are received and ignored, so this callback does
 * nothing until a load outcome arrives.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.interactor.BinderInteractor;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.vo.UserBinderVO;

import java.util.List;

public final class BinderLoadCallback2 implements BinderInteractor.OnBinderCallback {
    public final BinderInteractorImpl interactor;
    public final Context context;
    public final Bundle extras;

    /**
     * The extras bundle is passed on unchanged to the chat screen when the load succeeds.
     */
    public BinderLoadCallback2(BinderInteractorImpl binderInteractorImpl, Context context, Bundle bundle) {
        this.interactor = binderInteractorImpl;
        this.context = context;
        this.extras = bundle;
    }

    /**
     * Update, member, typing, deletion and thumbnail events need no handling here, because this
     * callback serves a single load.
     */
    public final void onBinderUpToDate() {
    }

    public final void onBinderUpToDateFailed(int errorCode, String message) {
    }

    public final void onBinderUpdated() {
    }

    public final void onBinderMembersCreated(List list) {
    }

    public final void onBinderMembersUpdated(List list) {
    }

    public final void onBinderMemberTyping(BinderMember binderMember, long time) {
    }

    public final void onBinderMembersDeleted(List list) {
    }

    public final void onBinderDeleted() {
    }

    public final void onBinderThumbnailUpdated() {
    }

    public final void onUserEnterBinder(BinderInteractor.ReadStatus readStatus) {
    }

    public final void onBinderLoadSuccess(boolean loaded) {
        // The HUD is dismissed first, so it goes away even if navigation fails.
        MXProgressHUD.dismiss();
        UserBinderVO userBinderVO = new UserBinderVO();
        // The user binder is copied out of the interactor into a view object before cleanup runs
        // two lines below.
        userBinderVO.copyFrom(this.interactor.getUserBinder());
        Navigator.navigateToChat(this.context, userBinderVO, this.extras);
        // Cleanup comes after navigation because the chat screen receives the copy made above, not
        // the interactor.
        this.interactor.cleanup();
    }

    public final void onBinderLoadFailed(int errorCode, String message) {
        // A failed load does not navigate. It only releases the interactor.
        MXProgressHUD.dismiss();
        this.interactor.cleanup();
    }

    public final void onBinderLoadError(int errorCode, String message) {
        MXProgressHUD.dismiss();
        // Like a failed load, this path dismisses the HUD.
        this.interactor.cleanup();
    }
}
