package com.belrazo.binder.internal;

import android.os.Bundle;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.util.Log;

public class BaseTodoFragment2<P extends MvpPresenter> extends BaseMvpFragment2<P> {
	public String todoId;
	public String todoObjectId;
	public String binderId;
	public BinderTodo todo;
	public BinderObject binderObject;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Arguments must be set before onCreate runs; a missing key leaves the matching id null.
		todoId = getArguments().getString("todo_id");
		todoObjectId = getArguments().getString("todo_object_id");
		binderId = getArguments().getString("binder_id");
		todo = new BinderTodo();
		todo.setId(todoId);
		todo.setObjectId(todoObjectId);
		binderObject = new BinderObject();
		binderObject.setObjectId(binderId);

		// canWrite is read from a binder object that so far has only its id set.
		Log.i("sy0", "mTodoId = {}, mTodoObjectId = {}, mBinderId = {}, mCanWrite = {}", todoId, todoObjectId, binderId, binderObject.canWrite());
	}
}
