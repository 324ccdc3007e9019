package com.belrazo.binder.ui.conversation;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;

public interface ConversationModelDelegate {

    void addTeamMembers(BinderObject binderObject);

    void openTodoActivities(BinderTodo todo);

    void openTodo(AbsTodo todo, boolean openDetail);

    void openTargetBinderAfterCopied(UserBinder target);
}
