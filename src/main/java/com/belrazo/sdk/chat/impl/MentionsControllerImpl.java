/*
 * Builds the mentions screen for the signed-in user and holds two listeners set by the caller,
 * with getters so they can be read back. The controller registers in ActionListenerManager under
 * "MentionsController" when constructed. Cleanup clears both listeners through their setters and
 * then removes that registration.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.BaseFragment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.sdk.chat.controller.MentionsController;
import com.belrazo.sdk.chat.model.FeedData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.EventListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class MentionsControllerImpl implements MentionsController {
    /**
     * Declared with raw types. The setters accept only EventListener<Long> and
     * ActionListener<FeedData>, and the typed getters rely on that when they return these fields
     * unchecked.
     */
    public EventListener messageHistoryBeyondPermissionEventListener;
    public ActionListener openFeedActionListener;

    public MentionsControllerImpl() {
        ActionListenerManager.getInstance().putObject(null, "MentionsController", this);
    }

    @Override
    public Fragment createMentionsFragment() {
        Log.i("MentionsControllerImpl", "Create Mentions Fragment...");
        // The fragment is a BaseFragment whose only argument is the current user entity built
        // below.
        Fragment fragment = new BaseFragment();
        // Fetches the current user through a new profile interactor. Its id and object id go into
        // a UserObjectVO, which Parceler wraps under the "entity" key. A null current user would
        // throw at getId.
        EntityBase entity = InteractorFactory.getInstance().makeMyProfileInteractor().getCurrentUser();
        Bundle bundle = new Bundle();
        EntityVO entityVO = new UserObjectVO();
        entityVO.setItemId(entity.getId());
        entityVO.setObjectId(entity.getObjectId());
        bundle.putParcelable("entity", Parcels.wrap(entityVO));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setOnMessageHistoryBeyondPermissionEventListener(EventListener<Long> eventListener) {
        this.messageHistoryBeyondPermissionEventListener = eventListener;
    }

    public EventListener<Long> getMessageHistoryBeyondPermissionEventListener() {
        return this.messageHistoryBeyondPermissionEventListener;
    }

    public ActionListener<FeedData> getOpenFeedActionListener() {
        return openFeedActionListener;
    }

    @Override
    public void setOpenFeedActionListener(ActionListener<FeedData> actionListener) {
        this.openFeedActionListener = actionListener;
    }

    @Override
    public void cleanup() {
        // Listeners are dropped before the registration is removed, so nothing set earlier is
        // still held once cleanup returns.
        setOpenFeedActionListener(null);
        setOnMessageHistoryBeyondPermissionEventListener(null);
        ActionListenerManager.getInstance().removeObject(null, "MentionsController");
    }
}
