/*
 * Shows a title-less dialog in which signees can be dragged into a new order in a
 * DragSortListView. The caller sets signees and reorderListener before the view is created, and
 * onViewCreated copies signees into the adapter. Confirm reports the signees list to
 * reorderListener and closes; cancel just closes.
 */
package com.belrazo.binder.ui.pageview.sign;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mobeta.android.dslv.DragSortListView;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.ReorderDropListener;
import com.belrazo.binder.internal.SigneeReorderAdapter;
import com.belrazo.binder.internal.SigneeReorderListener;
import com.belrazo.binder.model.entity.BinderSignee;

import java.util.List;

public class SigneeReorderFragment extends DialogFragment implements View.OnClickListener {
    public final static int DEFAULT_MODE = 0;

    public SigneeReorderListener reorderListener = null;
    public List signees = null;
    public SigneeReorderAdapter signeeAdapter = null;
    public DragSortListView signeeList = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // This must run before the dialog's content is set, which happens after this method
        // returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_reorder_signee, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //setup list
        signeeList = view.findViewById(R.id.list_signee);
        // The drop listener is given this fragment, so it can use the fragment's public list,
        // adapter and signees fields.
        signeeList.setDropListener(new ReorderDropListener(this));

        //setup button
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);

        //setup adapter
        signeeAdapter = new SigneeReorderAdapter(getContext());
        // The signees list is read only here, so a list set after the view exists never reaches
        // the adapter.
        signeeAdapter.addAll(signees);
        signeeList.setAdapter(signeeAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // The dialog is dismissed only when a listener is set; otherwise confirm leaves it
            // open.
            if (reorderListener != null) {
                reorderListener.onReorderDone(signees);
                dismiss();
            }
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface ReorderListener {
        void onReorderDone(List<BinderSignee> signees);
    }
}
