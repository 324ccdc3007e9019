/*
 * On click, clears the stored binder id and opens MEPSearchActivity with the global search flag
 * set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPSearchActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public final class GlobalSearchClickListener implements View.OnClickListener {
    public final TimelineFragment fragment;

    public GlobalSearchClickListener(TimelineFragment fragment) {
        this.fragment = fragment;
    } // GlobalSearchClickListener()

    @Override
    public final void onClick(View view) {
        // The binder id is cleared before the activity check, so it is reset even when the
        // fragment is detached and no search screen opens.
        PreferenceManager.setBinderId(fragment.context, null);
        Context activity = fragment.getActivity();
        // A detached fragment has no activity to start from, so the click ends here.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MEPSearchActivity.class);
        intent.putExtra("search_type_global", true);
        activity.startActivity(intent);
    } // onClick()

} // GlobalSearchClickListener
