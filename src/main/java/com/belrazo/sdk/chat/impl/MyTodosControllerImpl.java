package com.belrazo.sdk.chat.impl;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.MyTodoFragment;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserObjectVO;
import com.belrazo.sdk.chat.controller.MyTodosController;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.common.impl.InteractorFactory;

import org.parceler.Parcels;

public class MyTodosControllerImpl implements MyTodosController {
    public ActionListener openTodoActionListener;

    public MyTodosControllerImpl() {
        ActionListenerManager.getInstance().putObject(null, "MyTodosController", this);
    }

    @Override
    public Fragment createMyTodosFragment() {
        // The current user from a new profile interactor supplies the id and object id for the
        // "entity" argument. A null user would throw here.
        EntityBase entity = InteractorFactory.getInstance().makeMyProfileInteractor().getCurrentUser();
        EntityVO entityVO = new UserObjectVO();
        entityVO.setItemId(entity.getId());
        entityVO.setObjectId(entity.getObjectId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", Parcels.wrap(entityVO));
        Fragment fragment = new MyTodoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ActionListener<Todo> getOpenTodoActionListener() {
        return this.openTodoActionListener;
    }

    @Override
    public void setOpenTodoActionListener(ActionListener<Todo> actionListener) {
        this.openTodoActionListener = actionListener;
    }

    @Override
    public void cleanup() {
        // The listener is cleared before the registration is removed.
        this.setOpenTodoActionListener(null);
        ActionListenerManager.getInstance().removeObject(null, "MyTodosController");
    }
}
