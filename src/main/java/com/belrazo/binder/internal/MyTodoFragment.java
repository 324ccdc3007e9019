package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.todo.MyTodoActivity;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.sdk.chat.impl.GlobalSearchControllerImpl;
import com.belrazo.sdk.chat.impl.MyTodosControllerImpl;
import com.belrazo.sdk.chat.impl.TodoImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;

import org.parceler.Parcels;

public class  MyTodoFragment extends MXFragment implements View.OnClickListener,
        MXActivity.IBackPressedListener,
        TodoDetailFragment.OnOpenTodoListener, SimpleBarConfigurationFactory {
    public ActionBarView actionBar;
    public TodoListFragment todoListFragment;
    public GlobalSearchControllerImpl globalSearchController;
    public MyTodosControllerImpl myTodosController;
    /**
     * Kept across recreation only when it and openTodoItemId are both non-empty.
     */
    public String openTodoObjectId;
    public String openTodoItemId;

    @Override
    public void onClick(View v) {
        // Only the left text button closes the adaptive UI, and any other click is ignored.
        if (v.getId() == R.IdResources.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    @Override
    public final SimpleBarConfiguration getBarConfiguration(boolean isTwoPane) {
        return new ToDosActionBarConfig();
    }

    @Override
    public final boolean onBack() {
        openTodoItemId = null;
        openTodoObjectId = null;
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            openTodoItemId = savedInstanceState.getString("open_todo_itemId_key");
            openTodoObjectId = savedInstanceState.getString("open_todo_objectId_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_task_list, container, false);
        return mRootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both IDs are saved, or neither is, so a restore never sees half a pair.
        if (!TextUtils.isEmpty(openTodoItemId) && !TextUtils.isEmpty(openTodoObjectId)) {
            outState.putString("open_todo_itemId_key", openTodoItemId);
            outState.putString("open_todo_objectId_key", openTodoObjectId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout may lack the action bar, in which case it is not configured.
        actionBar = (ActionBarView) view.findViewById(R.IdResources.action_bar);
        if (actionBar != null) {
            actionBar.rightFlipper.setVisibility(View.INVISIBLE);
            actionBar.leftSwitcher.setVisibility(View.VISIBLE);
            actionBar.setTitle(R.string.My_To_Dos);
            actionBar.setLeftChevronButton(R.string.Back, null);
            // Clicks inside the action bar reach onClick, which filters by view ID.
            actionBar.setOnClickListener(this);
        }

        // On first creation a new list is added. On recreation the child manager has already
        // restored it, so it is looked up instead, which avoids adding a duplicate.
        if (null == savedInstanceState) {
            todoListFragment = new TodoListFragment();
            FragmentUtil.addFragmentById(getChildFragmentManager(), todoListFragment, null,
                    R.IdResources.todo_list_container);
        } else {
            todoListFragment = (TodoListFragment) FragmentUtil.findFragmentById(
                    getChildFragmentManager(), R.IdResources.todo_list_container);
        }
        // Set on every view creation because the listener field is not restored with the fragment.
        todoListFragment.onOpenTodoListener = this;

        if (!TextUtils.isEmpty(openTodoObjectId) && !TextUtils.isEmpty(openTodoItemId)) {
            BinderTodo openTodo = new BinderTodo();
            openTodo.setObjectId(openTodoObjectId);
            openTodo.setId(openTodoItemId);
        }
        // Both controllers are looked up by key and may be null, and openTodo checks for that
        // before using them.
        globalSearchController =
                (GlobalSearchControllerImpl) ActionListenerManager.getInstance().getObject(null,
                        "GlobalSearchController");
        myTodosController =
                (MyTodosControllerImpl) ActionListenerManager.getInstance().getObject(null,
                        "MyTodosController");
    }

    @Override
    public final void openTodo(AbsTodo todo, boolean ignoreToast) {
        // check whether open search todos action listener?
        if ((getActivity() instanceof MyTodoActivity) || (getParentFragment() instanceof GlobalSearchFragment2)) {
            if (globalSearchController != null && globalSearchController.getOpenTodoActionListener() != null) {
                globalSearchController.getOpenTodoActionListener().onAction(null, new TodoImpl(todo));
                return;
            }
        }

        // check whether open todos action listener?
        if (myTodosController != null && myTodosController.getOpenTodoActionListener() != null) {
            myTodosController.getOpenTodoActionListener().onAction(null, new TodoImpl(todo));
            return;
        }

        // When the provider's user agent equals the fixed SDK string, no screen is opened.
        if ("Belrazo SDK".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
            return;
        } else {
            if (todo instanceof BinderTodo) {
                BinderTodo binderTodo = (BinderTodo) todo;

                Bundle args = new Bundle();
                BinderTodoVO binderTodoVO = new BinderTodoVO();
                binderTodoVO.copyFrom(binderTodo);
                args.putParcelable("BinderTodoVO", Parcels.wrap(binderTodoVO));
                args.putBoolean("extra_need_clear_focus_for_edittext", true);
                args.putInt("arg_start_from_tag", 1);
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), TodoDetailsFragmentImpl.class.getName(), args, "wy0");

            } else {
                BinderFlow binderFlow = (BinderFlow) todo;

                Bundle args = new Bundle();
                BinderFlowVO binderFlowVO = new BinderFlowVO();
                binderFlowVO.copyFrom(binderFlow);
                args.putParcelable("BinderFlowVO", Parcels.wrap(binderFlowVO));
                Navigator.navigateToFlow(getActivity(), binderFlow, false, false, true);
            }
        }
    }
}
