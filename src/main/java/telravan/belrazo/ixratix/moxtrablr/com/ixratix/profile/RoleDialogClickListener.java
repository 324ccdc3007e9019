/*
 * Opens a dialog holding a list of options. The dialog title depends on the ACLFUN27 and ACLFUN29
 * preferences. The dialog is kept on the fragment as pendingUpload, and the RecyclerView in its
 * custom view is then filled. The list always has one entry, gains a second when ACLFUN27 is set,
 * and gains a third when ACLFUN29 is set and the current user has a non-default avatar. A
 * RoleAdapter shows the list and receives a ProfileHolder for the fragment.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import androidx.recyclerview.widget.DividerItemDecoration;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee.RoleAdapter;

public final class RoleDialogClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public RoleDialogClickListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());


        // ACLFUN27 takes priority and gives title STG_DLOG_ITM3 even when ACLFUN29 is also set.
        // ACLFUN29 alone gives STG_DLOG_ITM2, and neither flag gives STG_DLOG_ITM3.
        if (PreferenceManager.getACLFUN27(fragment.context)) {
            MaterialDialog mAlertDialogBuilder = new MaterialDialog(fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            mAlertDialogBuilder.title(R.string.STG_DLOG_ITM3, null);
            mAlertDialogBuilder.positiveButton(R.string.CCT_DLOG_BTN2, null, null);
            // The dialog is stored on the fragment before it is shown, so the code after the
            // branches reads its view through fragment.pendingUpload.
            fragment.pendingUpload = mAlertDialogBuilder;
            // Custom View For role management
            DialogCustomViewExtKt.customView(mAlertDialogBuilder, R.layout.custom_role_view, null, false, false, false, true);
            fragment.pendingUpload.show();
        } else if (PreferenceManager.getACLFUN29(fragment.context)) {
            MaterialDialog mAlertDialogBuilder = new MaterialDialog(fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            mAlertDialogBuilder.title(R.string.STG_DLOG_ITM2, null);
            mAlertDialogBuilder.positiveButton(R.string.CCT_DLOG_BTN2, null, null);
            fragment.pendingUpload = mAlertDialogBuilder;
            // Custom View For role management
            DialogCustomViewExtKt.customView(mAlertDialogBuilder, R.layout.custom_role_view, null, false, false, false, true);
            fragment.pendingUpload.show();
        } else {
            MaterialDialog mAlertDialogBuilder = new MaterialDialog(fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
            mAlertDialogBuilder.title(R.string.STG_DLOG_ITM3, null);
            mAlertDialogBuilder.positiveButton(R.string.CCT_DLOG_BTN2, null, null);
            fragment.pendingUpload = mAlertDialogBuilder;
            // Custom View For role management
            DialogCustomViewExtKt.customView(mAlertDialogBuilder, R.layout.custom_role_view, null, false, false, false, true);
            fragment.pendingUpload.show();
        }
        // Reads the view that customView attached in whichever branch ran. A null view throws
        // IllegalStateException instead of going on without a list.
        View customView = fragment.pendingUpload.getView()
                .getContentLayout()
                .getCustomView();
        if (customView == null) {
            throw new IllegalStateException("You have not setup this dialog as a customView dialog.");
        } else {
            // rv_role_list must exist in custom_role_view; a null result would fail on the next
            // call.
            RecyclerView mRecyclerView = customView.findViewById(R.id.rv_role_list);

            mRecyclerView.setLayoutManager(fragment.layoutManager);
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            mRecyclerView.setHasFixedSize(true);
            // Draws vertical dividers between rows.
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL));

            fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
            mRecyclerView.setLayoutManager(fragment.layoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setNestedScrollingEnabled(false);

            // A new list is created on each click, so entries from an earlier open are not carried
            // over. It is stored on the fragment.
            fragment.spareList = new ArrayList<>();

            // For example, with ACLFUN27 and ACLFUN29 set and a custom avatar, the list holds
            // ITM4, ITM1 and ITM2. With only ACLFUN29 and a default avatar, it holds just ITM4.
            fragment.spareList.add(fragment.context.getResources().getString(R.string.STG_DLOG_ITM4));

            if (PreferenceManager.getACLFUN27(fragment.context)) {
                fragment.spareList.add(fragment.context.getResources().getString(R.string.STG_DLOG_ITM1));
            }
            if (PreferenceManager.getACLFUN29(fragment.context)) {
                // A null current user is treated like a default avatar, so the STG_DLOG_ITM2 entry
                // is left out.
                if (fragment.currentUser != null && !fragment.currentUser.isIs_default_avatar()) {
                    fragment.spareList.add(fragment.context.getResources().getString(R.string.STG_DLOG_ITM2));
                }
            }

            // RoleAdapter receives the list together with a ProfileHolder wrapping the fragment.
            RoleAdapter mRoleAdapter = new RoleAdapter(fragment.spareList, new ProfileHolder(fragment));
            mRecyclerView.setAdapter(mRoleAdapter);
        }
    }
}
