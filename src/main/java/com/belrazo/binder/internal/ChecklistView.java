/*
 * A fragment that creates, shows or edits one checklist of a flow and its tasks. The mode field
 * drives it: setChecklistAndTasks picks create (no checklist yet) or view, the right toolbar
 * button turns view into edit or commits, and setEditMode with updateToolbar bring the layout,
 * adapter and bar into line with the mode. In view mode a single completion, rename or delete goes
 * to the presenter at once. In edit mode changes build up in the adapter items and deletedTasks,
 * and all of them go out in one updateCheckListAndSubTask call on Done. The presenter answers
 * through the notify methods, which patch the adapter's item list in place.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpPresenter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.flow.FlowChecklistAdapter$OnViewsClickListener;
import com.belrazo.binder.ui.flow.FlowChecklistPresenter;
import com.belrazo.binder.ui.flow.FlowChecklistView;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.binder.ui.widget.ContextMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ChecklistView extends MvpFragment<FlowChecklistPresenter> implements View.OnClickListener, SimpleBarConfigurationFactory, FlowChecklistView, FlowChecklistAdapter$OnViewsClickListener, MXActivity.IBackPressedListener, AlertDialogFragment.OnDismissListener {
    public static final int MODE_NONE = 0;
    /**
     * Starts at MODE_NONE until setChecklistAndTasks chooses create or view. updateToolbar changes
     * nothing for MODE_NONE, while updateRightButtonState treats it like an editing mode, because
     * it only checks mode != MODE_VIEW.
     */
    public int mode = MODE_NONE;
    private static final int MODE_CREATE = 100;
    private static final int MODE_VIEW = 101;
    private static final int MODE_EDIT = 102;

    public LinearLayout checklistLayout;
    public AutoMentionedTextView checklistNameView;
    public AutoMentionedTextView addTaskView;
    public ContextMenuRecyclerView recyclerView;
    public FlowCheckListAdapter taskAdapter;

    public TextView seeExistingView;

    public LinearLayout deleteLayout;

    public ActionBarView actionBar;

    public BinderFlow flow;
    public BinderChecklist checklist;

    public ParticipantListAdapter2 mentionAdapter;

    /**
     * Tasks removed through the context menu while in edit mode. They are sent with the Done
     * update, and setEditMode(false) empties the list whether the edit was committed or cancelled.
     */
    public final ArrayList<ChecklistItem> deletedTasks = new ArrayList<>();

    /**
     * Set only when this screen asks for the checklist's deletion, so that notifyChecklistDeleted
     * can tell its own delete from one made elsewhere. onDestroy resets it.
     */
    public boolean deleting = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        seeExistingView = view.findViewById(R.IdResources.tv_see_existing);
        seeExistingView.setOnClickListener(this);

        addTaskView = view.findViewById(R.IdResources.ed_add_task);
        // The "editable" argument gates input. The add-task field is hidden when editing is off,
        // while the name field stays visible and is only disabled.
        addTaskView.setEnabled(isEditable());
        addTaskView.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        addTaskView.setAdapter(mentionAdapter);
        addTaskView.setOnAutoMentionedListener(new AutoMentionListener(this));

        checklistLayout = view.findViewById(R.IdResources.layout_checklist);
        checklistNameView = view.findViewById(R.IdResources.ed_checklist_name);
        checklistNameView.setEnabled(isEditable());
        checklistNameView.setAdapter(mentionAdapter);
        checklistNameView.setOnAutoMentionedListener(new MentionFilterListener9(this));


        recyclerView = view.findViewById(R.IdResources.recyclerView);
        taskAdapter = new FlowCheckListAdapter(this, mentionAdapter);
        taskAdapter.enabled = isEditable();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(taskAdapter);

        // Shown at first for create mode. setChecklistAndTasks hides it once an existing checklist
        // arrives, and setEditMode toggles it after that.
        checklistLayout.setVisibility(View.VISIBLE);

        deleteLayout = view.findViewById(R.IdResources.layout_delete);
        deleteLayout.setOnClickListener(this);

        checklistNameView.setOnFocusChangeListener(new SearchFocusListener(this));

        checklistNameView.addTextChangedListener(new TextChangeWatcher(this));

        addTaskView.setOnEditorActionListener(new ChecklistEditorActionListener(this));

        addTaskView.addTextChangedListener(new InputTextWatcher(this));

        View spaceView = view.findViewById(R.IdResources.space);
        spaceView.setOnTouchListener(new FocusOnTouchListener(spaceView));

        // The presenter learns of the view only after every view field below it has been assigned,
        // because the view callbacks further down read those fields.
        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }

        recyclerView.setOnCreateContextMenuListener(new DeleteMenuCreator());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isLandscape) {
        return new ActionBarConfiguration(this);
    }

    /**
     * Editing shows the name and delete rows, makes the adapter rows checkable and refills the
     * name field from the checklist. Leaving edit mode hides the rows, drops any queued deletions
     * and, in create mode too, switches to MODE_VIEW.
     */
    public final void setEditMode(boolean edit) {
        if (edit) {
            mode = MODE_EDIT;

            checklistLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);

            if (taskAdapter != null) {
                taskAdapter.checkable = true;
                taskAdapter.notifyDataSetChanged();
            }
            if (this.checklist != null) {
                checklistNameView.setText(this.checklist.getName());
            }
        } else {
            mode = MODE_VIEW;

            checklistLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);

            if (taskAdapter != null) {
                taskAdapter.checkable = false;
                taskAdapter.notifyDataSetChanged();
            }
            deletedTasks.clear();
        }

        updateToolbar();
    }

    public final boolean isEditable() {
        // With no arguments the screen is read-only.
        if (getArguments() == null) return false;
        return getArguments().getBoolean("editable");
    }

    public final void updateRightButtonState() {
        if (actionBar == null) {
            return;
        }

        // Outside view mode the button is disabled when the trimmed name is blank, or when the
        // add-task field holds any text, which is not trimmed. For example, name "Trip" with add
        // field "x" gives disabled, and name "Trip" with an empty add field gives enabled.
        if (mode != MODE_VIEW && (TextUtils.isEmpty(checklistNameView.getText().toString().trim())
                || !TextUtils.isEmpty(addTaskView.getText().toString()))) {
            actionBar.setRightButtonTextEnable(false);
        } else {
            actionBar.setRightButtonTextEnable(true);
        }
    }

    @Override
    public void onClick(View v) {
        v.requestFocus();
        int id = v.getId();
        if (id == R.IdResources.btn_right_text) {
            // In view mode the right button reads Edit; in create and edit modes it reads Create
            // or Done and commits.
            if (mode == MODE_VIEW) {
                setEditMode(true);
            } else {
                String listName = checklistNameView.getText().toString();
                // A blank name sends nothing, but the code still falls through to
                // setEditMode(false) below and leaves the editing state.
                if (!TextUtils.isEmpty(listName.trim())) {
                    checklistNameView.requestFocus();

                    ArrayList<ChecklistItem> addItems = null;
                    // Create sends the named task items from the adapter, with the people
                    // mentioned in the list name and in each task name.
                    if (mode == MODE_CREATE) {
                        if (taskAdapter != null)
                            addItems = taskAdapter.getNamedItems();

                        if (mPresenter != null) {
                            List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(listName, mentionAdapter.getOriginalValues());
                            mPresenter.createCheckList(listName, mentionedUserIds, withMentionIds(addItems));
                        }

                    } else if (mode == MODE_EDIT) {
                        ArrayList<ChecklistItem> updatedTasks = null;
                        if (taskAdapter != null) {
                            addItems = taskAdapter.getNamedItems();

                            // existing tasks whose name or completion state was changed
                            updatedTasks = new ArrayList<>();
                            if (taskAdapter.items != null) {
                                for (ChecklistItem item : taskAdapter.items) {
                                    // Rows of viewType 1 or 2 are skipped. Any other row counts as
                                    // updated when its name differs from its task's name
                                    // (TextUtils.equals treats two nulls as equal) or its
                                    // completed flag differs from the task's.
                                    if (item.viewType != 1 && item.viewType != 2
                                            && (!TextUtils.equals(item.name, item.task.getName())
                                            || item.completed != item.task.isCompleted())) {
                                        updatedTasks.add(item);
                                    }
                                }
                            }

                            // newly added items are taken out of the adapter list
                            if (!addItems.isEmpty()) {
                                for (ChecklistItem addItem : addItems) {
                                    if (taskAdapter.items != null && !taskAdapter.items.isEmpty() && addItem != null) {
                                        for (ChecklistItem item : taskAdapter.items) {
                                            if (item == addItem) {
                                                // The loop breaks right after the removal, so the
                                                // for-each iterator is never advanced over the list
                                                // it just changed.
                                                taskAdapter.items.remove(addItem);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (mPresenter != null) {
                            List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(listName, mentionAdapter.getOriginalValues());
                            // Rename, mentions, added, changed and deleted tasks all go to the
                            // presenter in a single call.
                            mPresenter.updateCheckListAndSubTask(checklist, listName, mentionedUserIds, withMentionIds(addItems), withMentionIds(updatedTasks), deletedTasks);
                        }
                    }
                }

                setEditMode(false);
            }
        } else if (R.IdResources.btn_left_text == id) {
            // In edit mode, Cancel drops local changes by leaving edit mode, reloading from the
            // presenter and clearing the pending task text. In any other mode the button closes
            // the screen.
            if (mode == MODE_EDIT) {
                setEditMode(false);
                if (this.mPresenter != null) {
                    mPresenter.reload();
                }
                if (this.addTaskView != null) {
                    addTaskView.setText("");
                }
            } else {
                UIDevice.popFragment(this.getActivity());
            }
        } else if (R.IdResources.layout_delete == id) {
            // The tag "delete_checklist_confirm" is what onClickPositive matches to start the
            // delete.
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.delete_checklist_x);
            builder.setMessage(ApplicationDelegate.getString(R.string.this_action_cannot_be_undone));
            builder.setPositiveButton(R.string.Delete, this);
            builder.setNegativeButton(R.string.Cancel);
            builder.show(getFragmentManager(), "delete_checklist_confirm");
        } else if (R.IdResources.tv_see_existing == id) {
            // The flow is copied into a BinderFlowVO and passed as a parcel under "BinderFlowVO",
            // the same key onCreate reads, to an ExistChecklistFragment.
            BinderFlow flow = this.flow;
            if (flow != null) {
                Bundle args = new Bundle();
                BinderFlowVO binderFlowVO = new BinderFlowVO();
                binderFlowVO.copyFrom(flow);
                args.putParcelable("BinderFlowVO", Parcels.wrap(binderFlowVO));
                UIDevice.pushFragment(getActivity(), new ExistChecklistFragment(), args, true, "hv");
            }
        }

        // Runs after every click handled here, whichever branch was taken.
        UIDevice.hideSoftKeyboard(getActivity());
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        super.onClickPositive(dialog);
        String tag = dialog.getTag();
        if ("delete_checklist_confirm".equals(tag)) {
            if (mPresenter != null) {
                // Set before the request, so that the deletion notice that follows is treated as
                // this screen's own.
                deleting = true;
                mPresenter.deleteChecklist(checklist);
            }
        } else if ("notify_delete_checklist_dlg".equals(tag)) {

        }
    }

    @Override
    public void onDeleteSuccess() {
        UIDevice.popFragment(getActivity());
    }

    @Override
    public void notifyChecklistUpdated() {
        if (actionBar != null && checklist != null) {
            actionBar.setTitle(checklist.getName());
        }
    }

    @Override
    public void notifyChecklistDeleted() {
        // A deletion made elsewhere shows a notice. Dismissing it calls onDismiss, which closes
        // the screen.
        if (!deleting) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(ApplicationDelegate.getString(R.string.This_checklist_has_been_deleted_its_not_available_anymore));
            builder.setPositiveButton(R.string.OK, this);
            builder.setOnDismissListener(this);
            super.showDialog(builder.create(), "notify_delete_checklist_dlg");
        }
    }

    @Override
    public void notifyChecklistTaskAdded(final List<ChecklistTask> addedTasks) {
        // A null or empty list still leads to a refresh, with nothing added.
        final ArrayList<ChecklistItem> updateItems = new ArrayList<>();
        if (addedTasks != null && !addedTasks.isEmpty()) {
            for (ChecklistTask task : addedTasks) {
                updateItems.add(new ChecklistItem(task));
            }
        }

        if (taskAdapter != null) {
            // A null item list is replaced outright; otherwise the new items are appended after
            // the existing ones.
            if (taskAdapter.items == null) {
                taskAdapter.items = updateItems;
            } else {
                taskAdapter.items.addAll(updateItems);
            }
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyChecklistTaskDeleted(List<ChecklistTask> deletedTasks) {
        if (taskAdapter != null) {
            for (ChecklistTask task : deletedTasks) {
                if (taskAdapter.items != null && !taskAdapter.items.isEmpty() && task != null) {
                    for (ChecklistItem item : taskAdapter.items) {
                        // Tasks are matched to items by reference, and at most one item is removed
                        // for each deleted task.
                        if (item.task == task) {
                            taskAdapter.items.remove(item);
                            break;
                        }
                    }
                }
            }
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyChecklistTaskUpdated(List<ChecklistTask> updatedTasks) {
        if (taskAdapter != null) {
            for (ChecklistTask task : updatedTasks) {
                if (taskAdapter.items != null && !taskAdapter.items.isEmpty() && task != null) {
                    for (ChecklistItem item : taskAdapter.items) {
                        if (item.task == task) {
                            // Name and completion are reset from the task, so the item matches it
                            // again and the Done check for changed tasks no longer picks it up.
                            item.task = task;
                            item.name = task.getName();
                            item.completed = task.isCompleted();
                            break;
                        }
                    }
                }
            }

            // RecyclerView throws if the adapter is notified while it is computing layout, so the
            // refresh is skipped in that case.
            if (recyclerView != null && !recyclerView.isComputingLayout()) {
                taskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setChecklistAndTasks(BinderChecklist checklist, List<ChecklistTask> tasks) {
        // A null checklist means nothing exists yet, which puts the screen in create mode below.
        if (checklist != null) {

            // An edit already in progress keeps MODE_EDIT; any other mode becomes MODE_VIEW.
            if (mode != MODE_EDIT) {
                mode = MODE_VIEW;
            }
            this.checklist = checklist;

            final ArrayList<ChecklistItem> updateItems = new ArrayList<>();
            if (tasks != null && !tasks.isEmpty()) {
                for (ChecklistTask task : tasks) {
                    updateItems.add(new ChecklistItem(task));
                }
            }

            if (taskAdapter != null && recyclerView != null) {
                // The items are swapped in at once, but the refresh runs later through the
                // runnable posted to the RecyclerView.
                taskAdapter.items = updateItems;
                recyclerView.post(new TaskListRefreshRunnable(this));
            }

            checklistLayout.setVisibility(View.GONE);

            if (actionBar != null) {
                if (this.checklist != null) {
                    String name = this.checklist.getName();
                    actionBar.setTitle(name);
                }

                // For a read-only screen the right button area is hidden instead of offering Edit.
                if (isEditable()) {
                    actionBar.setRightButtonText(R.string.Edit, null);
                } else {
                    actionBar.rightFlipper.setVisibility(View.INVISIBLE);
                }
            }

            if (seeExistingView != null) {
                seeExistingView.setVisibility(View.GONE);
            }
        } else {
            // Create mode offers the link to existing checklists.
            mode = MODE_CREATE;

            if (seeExistingView != null) {
                seeExistingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setTemplateData(ChecklistTemplate template) {
        // A template fills the name field and adds plain items holding only a name and no saved
        // task. The Create path then sends these as new items.
        if (template != null) {
            checklistNameView.setText(template.getName());

            ArrayList<ChecklistItem> items = new ArrayList<>();
            List<String> tasks = template.getTasks();
            if (tasks != null && !tasks.isEmpty()) {
                ChecklistItem item;
                for (String task : tasks) {
                    item = new ChecklistItem();
                    item.name = task;
                    items.add(item);
                }
            }

            if (seeExistingView != null) {
                seeExistingView.setVisibility(View.GONE);
            }

            if (taskAdapter != null) {
                taskAdapter.items = items;
                taskAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the buttons and title for the current mode. In create and edit modes it also refreshes
     * whether the right button is enabled.
     */
    public final void updateToolbar() {
        if (actionBar != null) {
            if (mode == MODE_CREATE) {
                actionBar.setLeftButtonText(R.string.Cancel, null);
                actionBar.setRightButtonText(R.string.Create, null);

                actionBar.setTitle(this.getString(R.string.new_checklist));

                updateRightButtonState();
            } else if (mode == MODE_VIEW) {
                actionBar.setLeftChevronButton(0, null);
                if (isEditable()) {
                    actionBar.setRightButtonText(R.string.Edit, null);
                } else {
                    actionBar.rightFlipper.setVisibility(View.INVISIBLE);
                }

                if (this.checklist != null) actionBar.setTitle(this.checklist.getName());
            } else if (mode == MODE_EDIT) {
                actionBar.setLeftButtonText(R.string.Cancel, null);
                actionBar.setRightButtonText(R.string.Done, null);

                actionBar.setTitle(this.getString(R.string.edit_checklist));

                updateRightButtonState();
            }
        }
    }

    /**
     * Fills each item's subTasks (its mentioned user ids) in place from its name, treating null as "", and returns
     * the same list. Null or empty input returns null, so the presenter gets null rather than an
     * empty list.
     */
    public final List withMentionIds(ArrayList<ChecklistItem> addItems) {
        if(addItems != null && !addItems.isEmpty()) {
            for(ChecklistItem item : addItems) {
                String name = item.name;
                if(name == null) name = "";
                List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(name, mentionAdapter.getOriginalValues());
                item.subTasks = mentionedUserIds;
            }
            return addItems;
        }

        return null;
    }

    @Override
    public boolean onBack() {
        // Returning true consumes the back press only in edit mode, and does the same as the
        // Cancel button there. In other modes the activity handles back itself.
        if (mode == MODE_EDIT) {
            setEditMode(false);
            if (this.mPresenter != null) {
                mPresenter.reload();
            }
            if (this.addTaskView != null) {
                this.addTaskView.setText("");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCompletedTask(ChecklistItem task, boolean isChecked) {
        // Completion toggles reach the presenter in view and edit modes, but not in create mode.
        if (mPresenter != null && mode != MODE_CREATE) {
            mPresenter.completedChecklistTask(task, isChecked);
        }
    }

    @Override
    public void onUpdateTaskName(ChecklistItem item, String newName) {
        // Renames are sent at once only in view mode. In edit mode they are caught by the name
        // check on Done.
        if (item == null || mode != MODE_VIEW) return;
        String name = item.name;
        List<String> mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(name == null ? "" : name, mentionAdapter.getOriginalValues());
        item.subTasks = mentionedUserIds;
        if (mPresenter != null) {
            mPresenter.updateChecklistTask(item);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() == 19 && item.getItemId() == 1001) { //delete
            AdapterView.AdapterContextMenuInfo mi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            if (taskAdapter != null) {
                int position = mi.position;
                ChecklistItem checklistItem;
                // A position outside the item list removes nothing; for example, position 3 with 3
                // items is skipped. An item of viewType 1 is removed from the list but not
                // reported.
                if (position < 0 || position >= taskAdapter.items.size()
                        || (checklistItem = taskAdapter.items.remove(position)).viewType == 1) {
                    checklistItem = null;
                }

                if (checklistItem != null) {
                    // View mode deletes the task at once. Edit mode queues it for Done, and create
                    // mode only drops it from the list.
                    if (mode == MODE_VIEW) {
                        if (mPresenter != null) {
                            mPresenter.deleteChecklistTask(checklist, checklistItem);
                        }
                    } else if (mode == MODE_EDIT) {
                        deletedTasks.add(checklistItem);
                    }
                }

                taskAdapter.notifyDataSetChanged();
            }
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires a AbsFlowDetailsFragment target fragment and a "BinderFlowVO" argument. Without them this
        // throws.
        AbsFlowDetailsFragment boardFragment = (AbsFlowDetailsFragment) getTargetFragment();
        // The mention suggestions come from the target fragment's adapter, which is shared by both
        // name fields and the task rows.
        this.mentionAdapter = boardFragment.mentionAdapter;

        Bundle args = getArguments();
        BinderFlowVO binderFlowVO = Parcels.unwrap(args.getParcelable("BinderFlowVO"));
        this.flow = binderFlowVO.toBinderFlow();

        // The presenter is created here, so it exists before onViewCreated binds the views and
        // attaches it.
        mPresenter = new FlowChecklistPresenterImpl();
        mPresenter.initialize(this.flow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cleanup();
        }

        // Resets the flag so that a later deletion notice is not taken for this screen's own
        // delete.
        this.deleting = false;
    }

    @Override
    public void onEditFailed() {

    }

    @Override
    public void onEditSuccess() {

    }

    @Override
    public void onDismiss(AlertDialogFragment dialog) {
        // Only the "deleted elsewhere" notice closes the screen when it is dismissed.
        if ("notify_delete_checklist_dlg".equals(dialog.getTag())) {
            UIDevice.popFragment(getActivity());
        }
    }

    /**
     * Both static accessors return the same presenter field.
     */
    public static MvpPresenter presenterFor(ChecklistView owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter presenterOf(ChecklistView owner) {
        return owner.mPresenter;
    }

    @Override
    public void createSubTask(BinderChecklist checkList, String name, List<ChecklistItem> subTasks) {
        // The new task mentions the people named in it.
        if (mPresenter != null) {
            // Only the name decides the mentioned user ids; the subTasks argument is not passed
            // on.
            mPresenter.createSubTask(checkList, name, MentionedPeopleUtil.getMentionedUserIds(name, mentionAdapter.getOriginalValues()));
        }
    }
}
