package com.belrazo.binder.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.mobeta.android.dslv.DragSortListView;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.todo.detail.TodoDetailFragment;
import com.belrazo.binder.ui.todo.list.TodoListAdapter$TaskActionListener;
import com.belrazo.binder.ui.todo.list.TodoListPresenter;
import com.belrazo.binder.ui.todo.list.TodoListView;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.util.Log;

import java.util.Iterator;
import java.util.List;

import org.parceler.Parcels;

public class TodoListFragment extends BaseMvpFragment2<TodoListPresenter> implements TodoListView,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        TodoListAdapter$TaskActionListener,
        TextWatcher, PopupMenu.OnMenuItemClickListener {

    // 5 is the default sort mode
    public int sortMode = 5;
    /**
     * Created in onCreate before any view exists, so presenter callbacks and the search filter
     * have an adapter even while lazy loading has it detached from the list.
     */
    public TaskListAdapter todoAdapter;
    /**
     * openTodoDetail does nothing while this is null.
     */
    public TodoDetailFragment.OnOpenTodoListener onOpenTodoListener;
    public AbsTodo selectedTodo;
    /**
     * Null means no UserBinderVO argument was given. It selects the presenter type and the
     * adapter's initial read-only flag.
     */
    public UserBinder userBinder;
    public EditText searchEditText = null;
    /**
     * Offered to the list as its empty view only when the presenter can write; otherwise it is
     * hidden.
     */
    public RelativeLayout emptyView;

    /**
     * Built once in the constructor, so every onViewCreated hands the list the same callback
     * instance.
     */
    public final ListReorderCallback dropListener;

    public TodoListFragment() {
        new Handler();
        dropListener = new ListReorderCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        getListView().requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todoAdapter = new TaskListAdapter(getActivity(), this);
        todoAdapter.dirty = true;
        userBinder = null;
        // The Parcelable is unwrapped with Parceler and converted. A missing argument or key
        // leaves userBinder null.
        if (getArguments() != null && getArguments().getParcelable("UserBinderVO")!= null) {
            UserBinderVO userBinderVO = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
            userBinder = userBinderVO.toUserBinder();
        }
        if (userBinder == null) {
            presenter = new TodoListPresenterImpl();
        } else {
            presenter = new TodoListPresenter2();
            todoAdapter.readOnly = !userBinder.canWrite();
        }
        // Called for both presenter types, with null when there is no binder.
        presenter.initialize(userBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_board_task_list, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = (RelativeLayout)view.findViewById(R.IdResources.empty_view);

        // Only writers get the empty view; updateViewsAfterRoleChange repeats this same check
        // later.
        if (presenter != null && presenter.canWrite()) {
            emptyView.setVisibility(View.VISIBLE);
            getListView().setEmptyView(emptyView);
        } else {
            emptyView.setVisibility(View.GONE);
            getListView().setEmptyView(null);
        }

        getListView().setOnItemClickListener(this);
        ((DragSortListView)getListView()).setDropListener(dropListener::onIndexChanged);
        DragSortListView listView = ((DragSortListView)getListView());
        // The same controller instance is installed below as both the float view manager and the
        // touch listener, and the list's drag flag is set to false last.
        TodoDragTouchController touchController = new TodoDragTouchController(this, listView);
        touchController.dragHandleId = R.IdResources.main_relative_layout;
        touchController.setSortEnabled(true);
        touchController.setBackgroundColor(getResources().getColor(R.color.list_cell_selected));
        touchController.setDragInitMode(2);
        ((DragSortListView)getListView()).setFloatViewManager(touchController);
        ((DragSortListView)getListView()).setOnTouchListener(touchController);
        ((DragSortListView)getListView()).setDragEnabled(false);

        getListView().setOnScrollListener(new TodoScrollListener(this));
        searchEditText = (EditText) view.findViewById(R.IdResources.et_search);
        searchEditText.addTextChangedListener(this);

        // If the fragment is already visible when its view is built, the adapter is attached here;
        // the null check keeps an adapter that is already attached.
        if (getUserVisibleHint()) {
            Log.d("e01", "onVisible(), begin");
            if (getListAdapter() == null) {
                setListAdapter(todoAdapter);
            }

            Log.d("e01", "onVisible(), end");
        }
        // Called last, so presenter callbacks find the adapter and listeners already wired.
        presenter.onViewCreate(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults to true: with no arguments or no key, lazy loading stays on and this step does
        // nothing.
        boolean lazyLoadingEnabled = getArguments() != null ? getArguments().getBoolean("lazy_loading_enabled", true) : true;
        if (!lazyLoadingEnabled) {
            // With lazy loading off, the adapter is attached once here, and setUserVisibleHint
            // returns early, so it is never detached.
            setListAdapter(todoAdapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Skip lazy loading if it is disabled
        boolean lazyLoadingEnabled = getArguments() != null ? getArguments().getBoolean("lazy_loading_enabled", true) : true;
        if (!lazyLoadingEnabled) {
            return;
        }

        if(isVisibleToUser){
            Log.d("e01", "onVisible(), begin");
            if (getListAdapter() == null) {
                setListAdapter(todoAdapter);
            }

            Log.d("e01", "onVisible(), end");
        }else{
            Log.d("e01", "onInvisible(), begin");
            // Detaching on hide removes the adapter from the list but keeps its items, so showing
            // the fragment again reattaches the same data.
            setListAdapter(null);
            Log.d("e01", "onInvisible(), end");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 256 with RESULT_OK finishes the host activity; every other result goes to
        // the superclass.
        if (resultCode == android.app.Activity.RESULT_OK
                && (requestCode == 256)) {
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(null != todoAdapter) {
            // Each keystroke refilters the adapter with the full current text, not only the
            // changed part.
            todoAdapter.filter.filter(s.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        // The position indexes the adapter currently attached to the list. The same position is
        // stored as selectedIndex and redrawn before the presenter is told.
        selectedTodo = (AbsTodo) getListAdapter().getItem(position);
        todoAdapter.selectedIndex = position;
        todoAdapter.notifyDataSetChanged();
        presenter.onTodoClicked(selectedTodo);
    }

    @Override
    public void onTaskReorder(AbsTodo draggedTodo, AbsTodo dropTodo) {
        presenter.reorderTodo(draggedTodo, dropTodo);
    }

    @Override
    public void onTaskChecked(AbsTodo todo, boolean checked) {
        presenter.completeTodo(todo, checked);
    }

    @Override
    public void onTaskMarked(AbsTodo todo, boolean mark) {
        presenter.flagTodo(todo, mark);
    }

    @Override
    public void showTodoList(List todos) {
        // Replaces the whole list: the adapter is cleared first, a null list leaves it empty, and
        // then it is sorted and redrawn.
        todoAdapter.clearItems();
        if (todos != null) {
            todoAdapter.addItems(todos);
        }
        todoAdapter.sortItems();
        todoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTodoListCreated(List todos) {
        if (todos != null && !todos.isEmpty()) {
            todoAdapter.addItems(todos);
            todoAdapter.sortItems();
            todoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTodoListUpdated(List todos) {
        // The list passed in only decides whether anything happens; the adapter's own items are
        // re-sorted and redrawn.
        if (todos != null && !todos.isEmpty()) {
            todoAdapter.sortItems();
            todoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTodoListDeleted(List todos) {
        if (todos != null && !todos.isEmpty()) {
            Iterator iterator = todos.iterator();

            while(iterator.hasNext()) {
                AbsTodo todo = (AbsTodo)iterator.next();
                // Each removal holds the adapter lock. refreshItems runs outside it once per
                // item, and there is one redraw at the end.
                synchronized (todoAdapter.lock) {
                    todoAdapter.allItems.remove(todo);
                }
                todoAdapter.refreshItems();
            }

            todoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void openTodoDetail(AbsTodo todo) {
        if (onOpenTodoListener != null) {
            onOpenTodoListener.openTodo(todo, false);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the sort icon opens the popup; clicks from other views are ignored.
        if (view.getId() == R.IdResources.iv_sort) {
            //displays the list taskExtra sort options
            PopupMenu popup = new PopupMenu(getActivity(), view);
            popup.setOnMenuItemClickListener(this);

            MenuInflater inflater = popup.getMenuInflater();
            Menu menu = popup.getMenu();
            inflater.inflate(R.menu.menu_todo_sort, menu);

            // Default mode 5 leaves every menu item unchecked. Any other mode checks the item at
            // the index ItemTypeMapper maps it to.
            if (sortMode != 5) {
                int sortNumber = ItemTypeMapper.menuIndexOf(sortMode);
                MenuItem item = menu.getItem(sortNumber);
                item.setChecked(true);
            }

            popup.show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item's order is matched back to a mode by searching ItemTypeMapper.sortModes. For
        // example, if a mode's menuIndexOf is 2 and the order is 2, that mode is chosen. An order
        // that no mode maps to falls back to 5.
        int sortNumber = item.getOrder();
        int sortMode = 5;

        for (int mode : ItemTypeMapper.sortModes) {
            if (ItemTypeMapper.menuIndexOf(mode) == sortNumber) {
                sortMode = mode;
                break;
            }
        }

        this.sortMode = sortMode;
        if (null != todoAdapter) {
            todoAdapter.sortMode = sortMode;
            todoAdapter.notifyDataSetChanged();
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only group 7 items are handled here; any other group goes straight to the superclass.
        if (item.getGroupId() == 7) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            if (info.position >= getListAdapter().getCount()) {
                // position out of bounds, nothing to copy
                return true;
            }
            // The cast means an item that is not a BinderTodo throws ClassCastException here.
            AbsTodo todo = (BinderTodo) getListAdapter().getItem(info.position);
            switch (item.getOrder()) {
                // Order 1 copies the task name and shows a centered toast; other orders do nothing
                // here.
                case 1:
                    if (todo != null) {
                        ClipboardUtil.copyToClipboard(getActivity(), todo.getName());
                        UIDevice.showToastMessageCenter(getActivity(), getString(R.string.Copied_Successfully));
                    }
                    break;
            }
        }

        // Handled items still fall through, so the superclass result is what gets returned.
        return super.onContextItemSelected(item);
    }

    // Scrolls the list to the given position
    @Override
    public void onScroll(int pos) {
        getListView().setSelection(pos);
    }

    @Override
    public void updateViewsAfterRoleChange(boolean isOwner) {
        // Repeats the empty-view rule from onViewCreated. The adapter's read-only flag here
        // follows isOwner rather than the binder's canWrite used in onCreate.
        if (null != presenter && presenter.canWrite()) {
            emptyView.setVisibility(View.VISIBLE);
            getListView().setEmptyView(emptyView);
        } else {
            emptyView.setVisibility(View.GONE);
            getListView().setEmptyView(null);
        }
        if (null != todoAdapter) {
            todoAdapter.readOnly = !isOwner;
            todoAdapter.notifyDataSetChanged();
        }

    }
}
