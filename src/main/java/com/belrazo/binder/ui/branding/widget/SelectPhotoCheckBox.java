/*
 * Check box for photo selection that swaps its check mark with the checked state. The checked
 * image comes from organization branding and the unchecked one from member_photo_check_off. It
 * refreshes on attach and after each setChecked call.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

public class SelectPhotoCheckBox extends AppCompatCheckBox{

    public SelectPhotoCheckBox(Context context) {
        super(context);
    }

    public SelectPhotoCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectPhotoCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the left compound drawable slot when one is present and the button drawable otherwise.
     * Unlike SelectCheckBox, the branded image is passed on as returned, with no bundled fallback.
     */
    public final void updatePhotoCheckDrawable() {
        Drawable drawable = getCompoundDrawables()[0];
        if (drawable != null) {
            if (isChecked())
                setCompoundDrawablesWithIntrinsicBounds(OrgBranding.getInstance().getSelectedDrawable(), null, null, null);
            else
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.member_photo_check_off,
                        0, 0, 0);
        } else {
            if (isChecked())
                setButtonDrawable(OrgBranding.getInstance().getSelectedDrawable());
            else
                setButtonDrawable(getContext().getDrawable(R.drawable.member_photo_check_off));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        updatePhotoCheckDrawable();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        updatePhotoCheckDrawable();
    }
}
