/*
 * Builds the to-do list by retrieving binders through a UserBindersInteractorImpl, which init
 * creates and so must precede retrieveTodoList. The result goes to a MyTodoListCallback that holds
 * this interactor and the caller's callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.core.internal.BinderFeedComparator;

import java.util.List;

public class MyTodoListInteractorImpl implements MyTodoListInteractor {
  public UserBindersInteractorImpl userBindersInteractor;
  public final BinderFeedComparator comparator = new BinderFeedComparator(this);

  @Override
  public void init() {
    this.userBindersInteractor = new UserBindersInteractorImpl();
  }

  @Override
  public void retrieveTodoList(Interactor.Callback<List<AbsTodo>> callback) {
    this.userBindersInteractor.retrieveBinders(true, new MyTodoListCallback(this, callback));
  }
}
