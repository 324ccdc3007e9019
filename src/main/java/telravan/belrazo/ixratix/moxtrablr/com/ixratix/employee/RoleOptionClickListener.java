/*
 * Handles a tap on one option of the profile picture menu. The option text is compared with three
 * string resources to choose the image picker, a server request that resets the profile picture,
 * or the camera. pendingUpload is then dismissed in every case.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import android.view.View;

import com.belrazo.binder.ui.util.CameraUtil;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.ApiClientFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile.ProfileFragment;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile.ProfileHolder;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile.ProfilePictureResetCallback;

public final class RoleOptionClickListener implements View.OnClickListener {
    public final RoleAdapter adapter;
    public final int position;

    public RoleOptionClickListener(RoleAdapter roleAdapter, int position) {
        this.adapter = roleAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RoleAdapter roleAdapter = this.adapter;
        ProfileHolder profileHolder = roleAdapter.callback;
        // Matching uses the displayed text, ignoring case, checked in the order STG_DLOG_ITM1,
        // ITM2, ITM4. Text that matches none of them only dismisses the dialog.
        String roleName = (String) roleAdapter.items.get(this.position);
        if (roleName.equalsIgnoreCase(profileHolder.fragment.context.getResources().getString(R.string.STG_DLOG_ITM1))) {
            ProfileFragment fragment = profileHolder.fragment;
            if (fragment.resultLauncher != null) {
                PickVisualMediaRequest req = new PickVisualMediaRequest.Builder()
                        .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*"))
                        .build();
                fragment.resultLauncher.launch(req);
            }
        } else if (roleName.equalsIgnoreCase(profileHolder.fragment.context.getResources().getString(R.string.STG_DLOG_ITM2))) {
            ProfileFragment fragment3 = profileHolder.fragment;
            try {
                // Progress is shown before the request is built. A new API client is stored on the
                // fragment, and ProfilePictureResetCallback receives the result together with that
                // fragment.
                fragment3.showProgress();
                fragment3.apiInterface = ApiClientFactory.create(fragment3.context);
                fragment3.apiInterface.removeProfilePicture("USER_PROFILE_PICTURE_RESET_FLAG").enqueue(new ProfilePictureResetCallback(fragment3));
            } catch (Exception unused) {
            }
        } else if (roleName.equalsIgnoreCase(profileHolder.fragment.context.getResources().getString(R.string.STG_DLOG_ITM4))) {
            CameraUtil.takePhoto(profileHolder.fragment, 300);
        }
        // pendingUpload must be non-null here, because it is dismissed after every option, matched
        // or not.
        profileHolder.fragment.pendingUpload.dismiss();
    }
}
