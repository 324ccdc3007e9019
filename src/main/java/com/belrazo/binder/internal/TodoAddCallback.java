package com.belrazo.binder.internal;

import android.os.Bundle;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * The to-do created from a file's "Add a To-Do" dialog: once it exists, the file (or page) the
 * dialog was opened on (its "entity" extra) is attached to it.
 */
public final class TodoAddCallback implements Interactor.Callback<BinderTodo> {
    public final FilesFragment fragment;
    public final AlertDialogFragment dialog;

    public TodoAddCallback(FilesFragment fragment, AlertDialogFragment dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(BinderTodo todo) {
        Bundle extras = dialog.getExtras();
        if (todo == null || extras == null || fragment.presenter == null) {
            return;
        }
        Parcelable wrapped = extras.getParcelable("entity");
        if (wrapped == null) {
            return;
        }
        EntityVO vo = (EntityVO) Parcels.unwrap(wrapped);
        EntityBase reference = vo instanceof BinderPageVO ? new BinderPage() : new BinderFile();
        reference.setId(vo.getItemId());
        reference.setObjectId(vo.getObjectId());
        ArrayList<EntityBase> references = new ArrayList<>();
        references.add(reference);
        fragment.presenter.addTodoAttachments(todo, references);
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
