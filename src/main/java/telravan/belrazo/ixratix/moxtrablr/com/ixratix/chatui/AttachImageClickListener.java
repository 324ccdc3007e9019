/*
 * When clicked, copies the fragment's member list into a fresh BinderPeople holder and then opens
 * the system photo picker, limited to images, through the fragment's result launcher. Each step is
 * skipped when its source is null, and any exception is printed rather than thrown, so a click
 * cannot crash the view.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;


import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;

public final class AttachImageClickListener implements View.OnClickListener {
    public final BinderMembersFragment fragment;

    public AttachImageClickListener(BinderMembersFragment binderMembersFragment) {
        this.fragment = binderMembersFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (fragment.members != null) {
                // A new holder is built on every click and replaces any earlier one.
                fragment.binderPeople = new BinderPeople();
                fragment.binderPeople.setBinderPeopleList(fragment.members);
            }
            ActivityResultLauncher pickLauncher = fragment.resultLauncher;
            if (pickLauncher != null) {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*"))
                        .build();
                pickLauncher.launch(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
