/*
 * Closes the held MultiImagePickerActivity by calling finish when the view this listener is set on
 * is clicked; it does nothing else.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.imagepicker.MultiImagePickerActivity;

public final class CloseActivityClickListener implements View.OnClickListener
{
    public final MultiImagePickerActivity activity;

    public CloseActivityClickListener(MultiImagePickerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        this.activity.finish();
    }
}
