/*
 * Shows a title-less dialog listing five integer field-type codes, and when a row is tapped it
 * hands that code to listener.addSignField and closes. onViewCreated picks the heading from the
 * sign stage held by AnnotationDataMgr and builds the list and its adapter. It also attaches
 * FieldItemClickListener, which reads listener only when a row is tapped, so listener can be set
 * at any time before that.
 */
package com.belrazo.binder.ui.pageview.sign;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.FieldTypeAdapter;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;

import java.util.ArrayList;

public class ChooseFieldDialogFragment extends DialogFragment {
    /**
     * Receives the chosen code through addSignField; while this is null, taps leave the dialog
     * open.
     */
    public PagerFragmentImpl listener = null;
    public ListView fieldList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Window features must be requested before the dialog's content view is set, and that
        // happens after this method returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_choose_field, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_message =  view.findViewById(R.id.tv_message);

        //title and message
        if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
            tv_title.setText(R.string.ASSIGN);
            tv_message.setText(R.string.Choose_the_field_you_want_to_assign);
        } else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
            tv_title.setText(R.string.SIGN);
            tv_message.setText(R.string.Choose_the_field_you_want_to_add);
        }

        fieldList =  view.findViewById(R.id.lv_field);
        // This local list shadows the fieldList field, so this.fieldList below is the ListView;
        // the same list feeds both the adapter and the click listener, which keeps row positions
        // and codes aligned.
        ArrayList<Integer> fieldList = new ArrayList<>();
        fieldList.add(60);
        fieldList.add(70);
        fieldList.add(80);
        fieldList.add(90);
        fieldList.add(100);

        FieldTypeAdapter adapter = new FieldTypeAdapter(getContext(), fieldList);
        this.fieldList.setAdapter(adapter);

        this.fieldList.setDivider(new ColorDrawable(getContext().getColor(R.color.mxCommon7)));
        this.fieldList.setDividerHeight(1);

        this.fieldList.setOnItemClickListener(new FieldItemClickListener(this, fieldList));
    }

    public interface ChooseFieldListener {
        void addSignField(int fieldType);
    }
}
