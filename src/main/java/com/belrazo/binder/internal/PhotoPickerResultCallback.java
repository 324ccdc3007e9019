/*
 * Passes a photo picker's result into the activity-result path: a picked media Uri is wrapped in
 * an Intent and handed to PageSourceHelper with RESULT_OK and the fragment's pickRequestType. A
 * null Uri means nothing was picked and is only logged.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belrazo.binder.ui.conversation.BinderFragment;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.util.Log;

public final class PhotoPickerResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final BinderFragment fragment;

    public PhotoPickerResultCallback(BinderFragment binderFragment) {
        this.fragment = binderFragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        // The result must be a Uri or null; any other type throws ClassCastException.
        Uri uri = (Uri) o;
        if (uri != null) {
            Intent data = new Intent();
            data.setData(uri);
            // pickRequestType is read when the result arrives, so it must already be set by then.
            PageSourceHelper.onActivityResult(fragment.getActivity(),
                    fragment,
                    fragment.pickRequestType,
                    Activity.RESULT_OK, data);
        } else {
            Log.d("PhotoPicker", "No media selected");
        }
    }
}
