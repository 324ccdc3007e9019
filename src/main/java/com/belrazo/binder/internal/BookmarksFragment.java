/*
 * Shows the favorites list from FavoritesFragment under its own header titled Bookmarks, and a tap
 * on that header's left text button pops the fragment back stack.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.belrazo.binder.R;

public class BookmarksFragment extends FavoritesFragment {
    public BookmarksFragment() {
    }

    public final void onClick(View v) {
        if (v.getId() == R.IdResources.btn_left_text) {
            this.getFragmentManager().popBackStack();
        }

    }

    /**
     * Inflates the action bar stub before handing the view to the parent. A ViewStub can be
     * inflated only once, so this must not run twice on the same view.
     */
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewStub v = (ViewStub) view.findViewById(R.IdResources.stub_actionbar);
        View header = v.inflate();
        header.findViewById(R.IdResources.btn_left_text).setOnClickListener(this);
        ((TextView) header.findViewById(R.IdResources.tv_title)).setText(R.string.Bookmarks);
        super.onViewCreated(view, savedInstanceState);
    }
}
