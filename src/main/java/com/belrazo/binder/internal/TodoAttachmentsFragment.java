/*
 * Shows the attachments of a to-do or a flow in a list and lets a user with write access delete
 * them. onCreate builds the presenter from the parsed arguments, and onViewCreated builds the
 * adapter and hands the view to the presenter, which fills the list through showAttachmentList and
 * notifyAttachmentsAdded. Deleting runs from the context menu to a confirmation dialog that
 * carries the item's ids, and then to onClickPositive. That method rebuilds a reference and calls
 * removeAttachment, which drops the item locally and asks an interactor to delete it. The isTodo
 * flag, set while parsing arguments, decides which reference type is rebuilt.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.model.interactor.TodoProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.flow.todo.TodoAttachmentsView;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.widget.ContextMenuRecyclerView;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class TodoAttachmentsFragment extends MvpFragment<TodoPresenter> implements TodoAttachmentsView, View.OnClickListener, SimpleBarConfigurationFactory {
    public TodoAttachmentsAdapter adapter;
    public ContextMenuRecyclerView recyclerView;
    /**
     * Set as a side effect of getTodo: true when the arguments held arg_todo, false for
     * arg_base_object.
     */
    public boolean isTodo = false;
    public EmptyAdapterDataObserver observer;

    /**
     * Parses the arguments anew on each call, so each caller gets a fresh object. arg_base_object
     * is checked first and wins if both keys are present. With neither key, or no arguments, it
     * returns null and leaves isTodo unchanged.
     */
    public final AbsTodo getTodo() {
        if (getArguments() == null) {
            return null;
        }
        if (getArguments().containsKey("arg_base_object")) {
            BinderFlowVO binderFlowVO = Parcels.unwrap(getArguments().getParcelable("arg_base_object"));
            AbsTodo ret = binderFlowVO != null ? binderFlowVO.toBinderFlow() : null;
            isTodo = false;
            return ret;
        } else if (getArguments().containsKey("arg_todo")) {
            BinderTodoVO todoVO = Parcels.unwrap(getArguments().getParcelable("arg_todo"));
            AbsTodo ret = todoVO != null ? todoVO.toBinderTodo() : null;
            isTodo = true;
            return ret;
        }
        return null;
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean useNavigationDrawer) {
        return new AttachmentsBarConfiguration(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TodoPresenter presenter = new TodoPresenter();
        mPresenter = presenter;
        // The presenter is bound to the to-do here, before any view exists; onViewCreated attaches
        // the view later.
        presenter.initialize(getTodo());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_todo_attachments, container, false);
    }

    @Override
    public void onDestroyView() {
        // Undoes the observer and context-menu registrations made in onViewCreated, since a new
        // adapter and observer are made each time the view is created.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        super.unregisterForContextMenu(recyclerView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (ContextMenuRecyclerView) view.findViewById(R.IdResources.recyclerView);

        // Long presses on rows open the context menu built in onCreateContextMenu.
        super.registerForContextMenu(recyclerView);

        AbsTodo todo = getTodo();
        adapter = new TodoAttachmentsAdapter(todo);
        observer = new EmptyAdapterDataObserver();
        adapter.registerAdapterDataObserver(observer);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Called last so the adapter already exists, because showAttachmentList and
        // notifyAttachmentsAdded ignore data while adapter is null.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }
    }

    @Override
    public void showAttachmentList(List<EntityBase> data) {
        if (adapter != null) {
            Log.i("qw0", "setData: data={}", data);
            // A null list leaves the current rows untouched; otherwise the rows are replaced
            // wholesale and fully redrawn.
            if (data != null) {
                adapter.items.clear();
                adapter.items.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void notifyAttachmentsAdded(List<EntityBase> data) {
        if (adapter != null) {
            List<EntityBase> items = adapter.items;
            // Null or empty additions are ignored; others are appended to the end.
            if (items != null && data != null && !data.isEmpty()) {
                items.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the entity from the list only if an element equals it. It then requests deletion
     * from the flow interactor for a FlowReference, or otherwise from the to-do interactor for a
     * BinderReference. The deletion request is sent even when nothing was removed locally, and its
     * callback only hides progress.
     */
    public final void removeAttachment(EntityBase entity) {
        if (adapter != null) {
            Log.i("qw0", "removeAttachment");
            if (adapter.items.remove(entity)) {
                Log.i("qw0", "removeAttachment: success");
                adapter.notifyDataSetChanged();
            }
            if (mPresenter != null) {
                Log.i("yw0", "deleteAttachment: entity={}", entity);
                BinderFlowInteractorImpl flowInteractor = mPresenter.flowInteractor;
                if (flowInteractor != null && entity instanceof FlowReference) {
                    flowInteractor.deleteReference((FlowReference) entity, mPresenter.getCallbackWithHideProgressOnly(Void.class, "yw0"));
                    return;
                }
                TodoProfileInteractorImpl todoInteractor = mPresenter.todoInteractor;
                if (todoInteractor != null && entity instanceof BinderReference) {
                    todoInteractor.deleteReference((BinderReference) entity, mPresenter.getCallbackWithHideProgressOnly(Void.class, "yw0"));
                }
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AbsTodo todo = getTodo();
        // Only users who can write to the to-do's binder get the Delete item; the check uses a new
        // BinderObject given only the binder id.
        BinderObject binderObject = new BinderObject();
        binderObject.setObjectId(todo.getBinderId());
        if (!binderObject.canWrite()){
            return;
        }

        // Add the delete item
        menu.add(0, 256, 0, R.string.Delete);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item 256 is the Delete entry added in onCreateContextMenu; true is returned for every
        // item.
        switch (item.getItemId()) {
            case 256: {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                if (adapter != null) {
                    EntityBase entity = null;
                    int position = info.position;
                    // The position is range-checked against the current list, so a stale position
                    // shows no dialog.
                    if (position >= 0 && position < adapter.items.size()) {
                        entity = (EntityBase) adapter.items.get(position);
                    }
                    if (entity != null) {
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                        builder.setMessage(ApplicationDelegate.getString(R.string.Are_you_sure_to_remove_this_attachment));
                        builder.setPositiveButton(R.string.Delete, this);
                        builder.setNegativeButton(R.string.Cancel, this);
                        // The ids travel with the dialog so onClickPositive can rebuild the
                        // reference after the user confirms.
                        Bundle bundle = new Bundle();
                        bundle.putString("objectId", entity.getObjectId());
                        bundle.putString("itemId", entity.getId());
                        builder.setExtras(bundle);
                        super.showDialog(builder.create(), "delete_flow_attachment_dlg");
                    }
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // The right image button has no action; the left text button pops this fragment.
        if (R.IdResources.btn_right_image == viewId) {

        } else if (R.IdResources.btn_left_text == viewId) {
            UIDevice.popFragment(getActivity());
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment fragment) {
        // Only the delete confirmation dialog is handled, and nothing happens without a presenter.
        if ("delete_flow_attachment_dlg".equals(fragment.getTag())) {
            if (mPresenter != null) {
                Bundle bundle = fragment.getArguments();
                String objectId = bundle.getString("objectId");
                String id = bundle.getString("itemId");
                // The reference type follows isTodo, which selects the interactor branch in
                // removeAttachment.
                if (isTodo) {
                    BinderReference reference = new BinderReference();
                    reference.setObjectId(objectId);
                    reference.setId(id);
                    removeAttachment(reference);
                } else {
                    FlowReference reference = new FlowReference();
                    reference.setObjectId(objectId);
                    reference.setId(id);
                    removeAttachment(reference);
                }

            }
        }
    }
}
