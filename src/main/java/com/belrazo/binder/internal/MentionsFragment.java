/*
 * Mentions screen that inflates its own action bar from a stub and titles it Mentions. Its left
 * text button goes back by popping the fragment back stack.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.belrazo.binder.R;

public class MentionsFragment extends BaseFragment {

    /* Inherited */
    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        if (id == R.IdResources.btn_left_text) {
            getFragmentManager().popBackStack();
        }
    }

    /* Inherited */
    @Override
    public final void onViewCreated(View v, Bundle b) {
        // A ViewStub can be inflated only once, so this relies on getting a fresh view each time
        // onViewCreated runs.
        final ViewStub vs = (ViewStub) v.findViewById(R.IdResources.stub_actionbar);
        final View actionbar = vs.inflate();
        actionbar.findViewById(R.IdResources.btn_left_text).setOnClickListener(this);
        ((TextView) actionbar.findViewById(R.IdResources.tv_title)).setText(R.string.Mentions);
        super.onViewCreated(v, b);
    }

}
