package com.belrazo.binder.ui.pager;

import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;

public class CorePagerVO {

    public BinderFolder openedFolder;

    /**
     * Its object id decides whether onViewCreate loads anything, so it must be set.
     */
    public BinderObject binder;

    /**
     * May be a BinderFile or BinderPage; initialize replaces a file with its first page.
     */
    public EntityBase openedPage;

    // opened as flow attachment
    public BinderFlow flow;

    // opened as todo attachment
    public BinderTodo todo;

    // opened as transaction attachment
    public BinderTransaction transaction;

    // only show selected file or page
    public boolean openedFileOnly = false;

    public BinderObject getBinder() {
        return binder;
    }

    public BinderFlow getFlow() {
        return flow;
    }

    public BinderFolder getOpenedFolder() {
        return openedFolder;
    }

    public EntityBase getOpenedPage() {
        return openedPage;
    }

    public BinderTodo getTodo() {
        return todo;
    }

    public BinderTransaction getTransaction() {
        return transaction;
    }

    public boolean isOpenedFileOnly() {
        return openedFileOnly;
    }

    public void setBinder(BinderObject binder) {
        this.binder = binder;
    }

    public void setFlow(BinderFlow flow) {
        this.flow = flow;
    }

    public void setOpenedFileOnly(boolean openedFileOnly) {
        this.openedFileOnly = openedFileOnly;
    }

    public void setOpenedFolder(BinderFolder openedFolder) {
        this.openedFolder = openedFolder;
    }

    public void setOpenedPage(EntityBase openedPage) {
        this.openedPage = openedPage;
    }

    public void setTodo(BinderTodo todo) {
        this.todo = todo;
    }

    public void setTransaction(BinderTransaction transaction) {
        this.transaction = transaction;
    }
}
