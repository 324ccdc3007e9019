/*
 * On click, opens the photo picker for a single image through the activity result launcher held by
 * NewGroupChatFragment. The picked result goes to whatever callback that launcher was registered
 * with.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import android.view.View;

public final class CoverClickListener implements View.OnClickListener {
    public final NewGroupChatFragment fragment;

    public CoverClickListener(NewGroupChatFragment fragment) {
        this.fragment = fragment;
    } // CoverClickListener()

    @Override
    public void onClick(View v) {
        // If the launcher is not set, the click does nothing.
        if (fragment.activityResultLauncher != null) {
            // request an image ("image/*") through the launcher
            PickVisualMediaRequest pickRequest = new PickVisualMediaRequest.Builder()
                    .setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*"))
                    .build();
            fragment.activityResultLauncher.launch(pickRequest);
        }
    } // onClick()

} // CoverClickListener
