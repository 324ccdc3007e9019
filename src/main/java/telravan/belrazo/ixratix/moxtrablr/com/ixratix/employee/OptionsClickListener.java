/*
 * Opens a two-item options dialog when a people row is tapped, built on the fragment held by the
 * row adapter's config. The labels come from string resources keyed by item codes, and the chosen
 * item goes with the row's person to PeopleActionClickListener.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belrazo.binder.ui.util.AndroidUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;

public final class OptionsClickListener implements View.OnClickListener {
    public final PeopleViewHolder holder;

    public OptionsClickListener(PeopleViewHolder peopleViewHolder) {
        this.holder = peopleViewHolder;
    }

    public final void onClick(View view) {
        telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.TimelinePresenterRef timelinePresenter = this.holder.adapter.config;
        // With no config set on the adapter, taps do nothing.
        if (timelinePresenter != null) {
            BinderPeople people = this.holder.people;
            telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.NewGroupChatFragment chatFragment = timelinePresenter.presenter;
            // The two codes and their labels become the list adapter, which is also handed to the
            // click listener along with the person.
            SparseIntArray sparseIntArray = new SparseIntArray();
            sparseIntArray.put(1102, R.string.BNS_DLOG_ITM3);
            sparseIntArray.put(1101, R.string.profile);
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(chatFragment.getActivity(), R.style.MXAlertDialog);
            ArrayAdapter<String> createArrayAdapter = AndroidUtils.createArrayAdapter(chatFragment.getActivity(), sparseIntArray);
            dialogBuilder.setAdapter(createArrayAdapter, new telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui.PeopleActionClickListener(chatFragment, createArrayAdapter, people));
            dialogBuilder.show();
        }
    }
}
