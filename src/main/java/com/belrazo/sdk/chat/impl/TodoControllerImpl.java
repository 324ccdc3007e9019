package com.belrazo.sdk.chat.impl;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.internal.FileDetailsFragment;
import com.belrazo.binder.internal.MeetDetailsFragment;
import com.belrazo.binder.internal.PageFileDetailsFragment;
import com.belrazo.binder.internal.PositionCommentFragment;
import com.belrazo.binder.internal.PureTodoDetailsFragment;
import com.belrazo.binder.internal.SignatureFileDetailsFragment;
import com.belrazo.binder.internal.TextMessageDetailsFragment;
import com.belrazo.binder.internal.TodoDetailsFragmentImpl;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.sdk.chat.controller.TodoController;
import com.belrazo.sdk.chat.model.Todo;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class TodoControllerImpl implements TodoController {

    public final Todo todo;

    public TodoControllerImpl(Todo todo) {
        this.todo = todo;

        ActionListenerManager.getInstance().putObject(todo.getChat().getId(), "TodoController", this);
    }

    //////////////////////////////////////////////////////
    ///// ActionController Implementation
    @Override
    public void cleanup() {
        ActionListenerManager.getInstance().removeObject(todo.getChat().getId(), "TodoController");
    }

    //////////////////////////////////////////////////////
    ///// TodoController Implementation
    @Override
    public Fragment createTodoDetailFragment(TodoDetailActionListener actionListener) {
        Log.i("TodoControllerImpl", "createTodoDetailFragment() called with actionListener = {}", actionListener);

        if (null == todo) {
            return null;
        }

        AbsTodo absTodo = ((TodoImpl)todo).getAbsTodo();
        if (absTodo instanceof BinderTodo) {
            BinderTodo binderTodo = (BinderTodo) absTodo;
            Bundle arguments = new Bundle();
            BinderTodoVO binderTodoVO = new BinderTodoVO();
            // Copies the entity into a value object, which Parcels.wrap can turn into a Parcelable
            // for the fragment arguments.
            binderTodoVO.copyFrom(binderTodo);
            arguments.putParcelable("BinderTodoVO", Parcels.wrap(binderTodoVO));
            Fragment fragment = new TodoDetailsFragmentImpl();
            fragment.setArguments(arguments);
            return fragment;
        } else {
            // Any AbsTodo that is not a BinderTodo is cast here; a null absTodo also arrives here,
            // because instanceof is false for null.
            BinderFlow binderFlow = (BinderFlow) absTodo;

            String className = null;
            Log.i("TodoControllerImpl", "navigateToFlow");
            if (binderFlow == null) {
                Log.w("TodoControllerImpl", "navigateToFlow: no binder flow object!");
                return null;
            }
            // Detail fragment chosen by the flow's base object type
            switch (binderFlow.getBaseObjectType()) {
                case 0:
                    className = PureTodoDetailsFragment.class.getName();
                    break;
                case 10:
                    className = TextMessageDetailsFragment.class.getName();
                    break;
                case 20:
                    className = PageFileDetailsFragment.class.getName();
                    break;
                case 30:
                    className = PositionCommentFragment.class.getName();
                    break;
                case 40:
                    className = TodoDetailsFragmentImpl.class.getName();
                    break;
                case 50:
                    className = SignatureFileDetailsFragment.class.getName();
                    break;
                case 60:
                    className = MeetDetailsFragment.class.getName();
                    break;
                case 70:
                    className = FileDetailsFragment.class.getName();
                    break;
                default:
                    break;
            }

            Bundle extras = new Bundle();
            final BinderFlowVO binderFlowVO = new BinderFlowVO();
            binderFlowVO.copyFrom(binderFlow);
            extras.putParcelable("BinderFlowVO", Parcels.wrap(binderFlowVO));
            extras.putBoolean("arg_flow_detail_show_keyboard", false);
            binderFlowVO.copyFrom(binderFlow);
            if (TextUtils.isEmpty(binderFlow.getId()) && extras.containsKey("x")) {
                className = PositionCommentFragment.class.getName();
            }
            extras.putParcelable("BinderFlowVO", Parcels.wrap(binderFlowVO));
            extras.putBoolean("extra_need_clear_focus_for_edittext", true);

            // An unmapped type ends here with a warning and no fragment, instead of failing inside
            // Fragment.instantiate.
            if (className == null) {
                Log.w("TodoControllerImpl", "navigateToFlow: no detail fragment for this flow type");
                return null;
            }
            // Fragment.instantiate loads the class by name and sets extras as its arguments, so
            // each mapped class needs a public no-argument constructor.
            return Fragment.instantiate(ApplicationDelegate.getContext(), className, extras);
        }
    }
}
