/*
 * Check box whose check mark follows its checked state. The checked image comes from organization
 * branding when one is set and from bundled images otherwise. The image is picked again on attach
 * and after every setChecked call, so a branding change shows the next time either happens.
 */
package com.belrazo.binder.ui.branding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;

public class SelectCheckBox extends AppCompatCheckBox {


    public SelectCheckBox(Context context) {
        super(context);
    }

    public SelectCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The current left compound drawable sets the mode. If one exists, the check mark lives in
     * that slot and is swapped in place; if not, the button drawable is replaced. A null branded
     * image falls back to member_check_on.
     */
    public final void updateCheckDrawable() {
        Drawable drawable = getCompoundDrawables()[0];
        Drawable selectedDrawable = OrgBranding.getInstance().getSelectedDrawable();
        if (selectedDrawable == null)
            selectedDrawable = getResources().getDrawable(R.drawable.member_check_on);
        if (drawable != null) {
            if (isChecked())
                setCompoundDrawablesWithIntrinsicBounds(selectedDrawable, null, null, null);
            else
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.member_check_off,
                        0, 0, 0);
        } else {
            if (isChecked())
                setButtonDrawable(selectedDrawable);
            else
                setButtonDrawable(getContext().getDrawable(R.drawable.member_check_off));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        updateCheckDrawable();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        updateCheckDrawable();
    }
}
