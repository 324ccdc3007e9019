/*
 * Reuses the to-do list fragment on a screen of its own. It inflates its own layout, gives it a
 * gray background and an action bar titled My To Dos, and lets the bar's left text button pop the
 * parent fragment manager's back stack. The bar is set up before the inherited onViewCreated runs.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.belrazo.binder.R;

/**
 * An embedded fragment to show task list.
 */
public class EmbedTaskListFragment extends MyTodoFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_embed_task_list, container, false);
        return mRootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackgroundResource(R.color.middlegray);
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.stub_actionbar);
        // ViewStub.inflate swaps the stub out for the bar, so calling it a second time on the same
        // stub throws IllegalStateException.
        View barView = viewStub.inflate();
        barView.findViewById(R.id.btn_left_text).setOnClickListener(this);

        TextView titleView = barView.findViewById(R.id.tv_title);
        titleView.setText(R.string.My_To_Dos);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_left_text) {
            getParentFragmentManager().popBackStack();
        }
    }

}
