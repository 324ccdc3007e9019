package com.belrazo.binder.ui.trackinglist;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserFlow;
import com.belrazo.binder.ui.base.MvpView;

import java.util.List;

/**
 * View contract for the tracking list of UserFlows. setListItems replaces the whole list. The
 * notifyUserFlows* methods then apply incremental creates, updates and removals. The open and show
 * methods move to other screens; where a readOnly flag is taken, the view receives it as given.
 * The remaining methods drive the new-activities banner, the refresh indicator and the error or
 * deleted-item alerts.
 */
public interface TrackingListView extends MvpView {

    /**
     * Method to setup the list items for TrackingList.
     *
     * @param list   The items to show its contents in the list.
     */
    void setListItems(List<UserFlow> list);

    /**
     * Notifies the view that new UserFlows are created.
     *
     * @param added List of added UserFlows
     */
    void notifyUserFlowsCreated(List<UserFlow> added);

    /**
     * Notifies the view that UserFlows were updated.
     *
     * @param updated List of updated UserFlows
     */
    void notifyUserFlowsUpdated(List<UserFlow> updated);

    /**
     * Notifies the view that UserFlows were deleted.
     *
     * @param deleted List of deleted UserFlows
     * @param notifyUser whether to notify user about deletion
     */
    void notifyUserFlowsRemoved(List<UserFlow> deleted, boolean notifyUser);

    /**
     * Opens Binder UI.
     *
     * @param binder an instance of {@link UserBinder}
     * @param flow   flow in the binder
     */
    void openBinder(UserBinder binder, BinderFlow flow);

    /**
     * Opens Post group UI.
     *
     * @param userFlow an instance of {@link UserFlow}
     * @param readOnly whether the flow is read only.
     */
    void openFlow(UserFlow userFlow, boolean readOnly);

    /**
     * Opens Checklist.
     *
     * @param flow checklist flow.
     * @param readOnly whether the flow is read only.
     */
    void showChecklist(BinderFlow flow, boolean readOnly);

    /**
     * Opens Attachments list.
     *
     * @param feed feed item
     * @param flow chat flow
     */
    void openAttachmentList(BinderFeed feed, UserFlow flow);

    /**
     * Opens Assignee list.
     *
     * @param userFlow an instance of {@link UserFlow}
     */
    void showAssigneeList(UserFlow userFlow);
  
    /**
     * Opens a date picker view.
     *
     * @param flow an instance of {@link BinderFlow}
     */
    void showDatePicker(BinderFlow flow);

    /**
     * Refreshes the list as new todo for the user is completed.
     * @param todo completed todo.
     */
    void onTodoCompleted(BinderTodo todo);

    /**
     * Shows new activities warning layout.
     *
     * @param visible whether layout is visible or hidden.
     */
    void showNewActivitiesLayout(boolean visible);

    /**
     * Hides the swipe down refresh indicator.
     */
    void hideRefreshIndicator();

    /**
     * Shows a generic error message.
     */
    void showGenericError();

    /**
     * Shows alert informing user that flow was deleted.
     */
    void showFlowDeletedAlert();

    /**
     * Shows alert informing user that attachment was deleted.
     */
    void showAttachmentDeletedAlert();

    /**
     * Shows alert informing user that file was deleted.
     */
    void showFileWasDeletedError();
}
