/*
 * Connects a checklist view to a flow interactor. initialize creates a BinderFlowInteractorImpl
 * for the flow. onViewCreate subscribes to checklists and templates. Each user action goes to the
 * interactor, and most show progress first. Interactor notifications about created, updated or
 * deleted checklists and tasks are passed to the view when one is set. cleanup releases the
 * interactor and clears the cached checklist and templates, so later interactor calls are skipped
 * by their null checks.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpView;
import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.ChecklistTask;
import com.belrazo.binder.model.entity.ChecklistTemplate;
import com.belrazo.binder.model.interactor.BinderFlowInteractor;
import com.belrazo.binder.model.interactor.BinderFlowInteractorImpl;
import com.belrazo.binder.ui.base.MvpPresenterBase;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.flow.FlowChecklistPresenter;
import com.belrazo.binder.ui.flow.FlowChecklistView;
import com.belrazo.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlowChecklistPresenterImpl extends MvpPresenterBase<FlowChecklistView, BinderFlow> implements FlowChecklistPresenter,
        BinderFlowInteractor.OnFlowChecklistCallback, BinderFlowInteractor.OnChecklistTaskCallback {
    public final static int ZERO = 0;
    /**
     * Compared by reference in the update and delete callbacks. While it is null,
     * onChecklistsCreated triggers a reload.
     */
    public BinderChecklist checklist;
    public List<ChecklistTemplate> templates;

    public BinderFlowInteractorImpl flowInteractor;
    /**
     * Counts requests issued by updateCheckListAndSubTask. That method reports success itself only
     * when the count is still zero after it has issued its requests.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);

    @Override
    public void initialize(BinderFlow arguments) {
        BinderFlow flow = arguments;
        BusProvider.getInstance().d(this);
        // With a null flow, flowInteractor stays null, so every later interactor call in this
        // class is skipped.
        if (null == flow) return;

        this.flowInteractor = new BinderFlowInteractorImpl();
        // This presenter is passed twice, matching the two callback interfaces it implements.
        this.flowInteractor.init(flow, null, null, this, this);
    }

    @Override
    public void onViewCreate(FlowChecklistView view) {
        super.onViewCreate(view);
        // Stores the view so the event handler, the interactor callbacks and the static accessors
        // below can reach it.
        mView = view;
        Log.i("rv", "subscribeChecklists");
        if (null != flowInteractor) {
            // Progress is shown only for the checklist subscription; the template subscription
            // starts without it.
            showProgress();
            flowInteractor.subscribeChecklists(new ChecklistCallback2(this));
        }

        if (null != flowInteractor) {
            flowInteractor.subscribeChecklistTemplates(new SubscribeCallback(this));
        }
    }

    @Override
    public void cleanup() {
        super.cleanup();
        if (null != flowInteractor) {
            flowInteractor.cleanup();
            flowInteractor = null;
        }
        checklist = null;
        templates = null;
        BusProvider.getInstance().f(this);
    }

    @Override
    public void createCheckList(String checklistName, List<String> templateList, List<ChecklistItem> models) {
        if (null != flowInteractor) {
            showProgress();
            flowInteractor.createCheckList(checklistName, templateList, new CreateChecklistCallback(this, models));
        }

        boolean isNewTemplate = true;
        // An empty name still creates the checklist above but never a template.
        if (TextUtils.isEmpty(checklistName)) return;

        // A null or empty template list counts as having no match, so the name is treated as new.
        if (null != templates && !templates.isEmpty()) {
            for (ChecklistTemplate template : templates) {
                if (TextUtils.equals(template.getName(), checklistName)) {
                    isNewTemplate = false;
                    break;
                }
            }
        }

        if (!isNewTemplate) return;

        // With no models, names stays null and the template is created with no task names.
        String[] names = null;
        if (null != models && !models.isEmpty()) {
            names = new String[models.size()];
            for (int i = 0; i < models.size(); i++) {
                ChecklistItem model = models.get(i);
                names[i] = model.name != null ? model.name : "";
            }
        }

        if (null != this.flowInteractor) {
            this.flowInteractor.createChecklistTemplate(checklistName, names, new VoidCallback3());
        }
    }

    @Override
    public void createSubTask(BinderChecklist checkList, String name, List<String> assigneeIds) {
        if (null != flowInteractor) {
            showProgress();
            flowInteractor.createChecklistTask(checkList, name, assigneeIds, new HideProgressCallback5(this));
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Events with any other id are ignored. For this id the source is cast to
        // ChecklistTemplate and shown in the view.
        if (event.getId() == 196) {
            ChecklistTemplate template = (ChecklistTemplate) event.getSource();
            if (null != mView && null != template) {
                mView.setTemplateData(template);
            }
        }
    }

    @Override
    public void onChecklistsCreated(List<BinderChecklist> binderChecklists) {
        Log.i("rv", "onChecklistsCreated");
        if (null == checklist) {
            reload();
        }
    }

    @Override
    public void onChecklistsUpdated(List<BinderChecklist> checklists) {
        Log.i("rv", "onChecklistsUpdated");
        for (final BinderChecklist checklist : checklists) {
            // The match is by object identity, so only the same instance held in checklist
            // notifies the view.
            if (checklist == this.checklist) {
                if (null != mView) {
                    mView.notifyChecklistUpdated();
                }
            }
        }
    }

    @Override
    public void onChecklistsDeleted(List<BinderChecklist> checklists) {
        Log.i("rv", "onChecklistsDeleted");
        for (final BinderChecklist checklist : checklists) {
            if (checklist == this.checklist) {
                if (null != mView) {
                    mView.notifyChecklistDeleted();
                }
            }
        }
    }

    @Override
    public void reload() {
        Log.i("rv", "reload");
        Log.i("rv", "subscribeChecklists");
        if (null != flowInteractor) {
            showProgress();
            flowInteractor.subscribeChecklists(new ChecklistCallback2(this));
        }
    }

    @Override
    public void onChecklistTasksCreated(List<ChecklistTask> tasks) {
        Log.i("rv", "onChecklistTasksCreated");
        if (null != mView) {
            mView.notifyChecklistTaskAdded(tasks);
        }
    }

    @Override
    public void onChecklistTasksUpdated(List<ChecklistTask> tasks) {
        Log.i("rv", "onChecklistTasksUpdated");
        if (null != mView) {
            mView.notifyChecklistTaskUpdated(tasks);
        }
    }

    @Override
    public void onChecklistTasksDeleted(List<ChecklistTask> tasks) {
        Log.i("rv", "onChecklistTasksDeleted");
        if (null != mView) {
            mView.notifyChecklistTaskDeleted(tasks);
        }
    }

    @Override
    public void completedChecklistTask(ChecklistItem item, boolean complete) {
        if (null != flowInteractor) {
            showProgress();
            flowInteractor.updateChecklistTask(item.task, null, null, complete, new CompleteChecklistTaskCallback(this));
        }
    }

    @Override
    public void updateCheckListAndSubTask(BinderChecklist checkList, String checkListName, List<String> binderList, List<ChecklistItem> addTasks, List<ChecklistItem> updateTasks, List<ChecklistItem> deletedTasks) {
        // Returns when the checklist or the interactor is missing.
        if (checkList == null || null == flowInteractor) return;

        // binderList is sent only with a rename, so an unchanged name never sends it.
        if (!TextUtils.equals(checkList.getName(), checkListName)) {
            pendingCount.incrementAndGet();
            if (null != flowInteractor) {
                showProgress();
                flowInteractor.updateChecklist(checkList, checkListName, binderList, new FlowChecklistCallback(this));
            }
        }

        if (null != addTasks && !addTasks.isEmpty()) {
            for (ChecklistItem model : addTasks) {
                pendingCount.incrementAndGet();
                if (null != flowInteractor) {
                    showProgress();
                    // A null task name is sent as "". model.subTasks goes into the slot that
                    // createSubTask fills with assignee ids.
                    flowInteractor.createChecklistTask(checkList, model.name != null ? model.name : "", model.subTasks, new FlowChecklistCallback(this));
                }
            }
        }

        if (null != updateTasks && !updateTasks.isEmpty()) {
            for (ChecklistItem model : updateTasks) {
                pendingCount.incrementAndGet();
                // Counted here; updateChecklistTask sends the single request.
                updateChecklistTask(model);
            }
        }

        if (null != deletedTasks && !deletedTasks.isEmpty()) {
            for (ChecklistItem model : deletedTasks) {
                pendingCount.incrementAndGet();
                // Counted here; deleteChecklistTask sends the single request.
                deleteChecklistTask(checkList, model);
            }
        }

        // Success is reported at once only when nothing was sent and no earlier count remains.
        // Otherwise this method reports nothing.
        if (pendingCount.get() == 0) {
            if (null != mView) mView.onEditSuccess();
        }
    }

    @Override
    public void deleteChecklist(BinderChecklist checklist) {
        // Unlike the other actions, checklist deletion shows no progress and ignores a null
        // checklist.
        if (null != flowInteractor && null != checklist) {
            flowInteractor.deleteChecklist(checklist, new DeleteChecklistCallback(this));
        }
    }

    @Override
    public void deleteChecklistTask(BinderChecklist binderChecklist, ChecklistItem item) {
        if (null != flowInteractor) {
            showProgress();
            flowInteractor.deleteChecklistTask(binderChecklist, item.task, new FlowChecklistCallback(this));
        }
    }

    @Override
    public void updateChecklistTask(ChecklistItem item) {
        if (null != flowInteractor) {
            showProgress();
            // The completion flag comes from the task when one is attached, otherwise from
            // item.completed. Example: a completed task with item.completed false sends true. A
            // null name is sent as "".
            flowInteractor.updateChecklistTask(item.task, item.name != null ? item.name : "", item.subTasks, item.task != null ? item.task.isCompleted() : item.completed, new FlowChecklistCallback(this));
        }
    }

    /**
     * Returns the presenter's current mView; the seven static methods below do the same.
     */
    public static MvpView getView4(FlowChecklistPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView5(FlowChecklistPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView6(FlowChecklistPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView7(FlowChecklistPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView8(FlowChecklistPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView getView9(FlowChecklistPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView peekView(FlowChecklistPresenterImpl presenter) {
        return presenter.mView;
    }

    public static MvpView viewOf(FlowChecklistPresenterImpl presenter) {
        return presenter.mView;
    }
}
