/*
 * An auto-resizing text field for dialed digits that keeps the on-screen keyboard out of the way.
 * The constructor turns off suggestions and, behind the isAndroidL check, stops the keyboard
 * opening on focus. Focus changes and touch events then ask the input method manager to hide the
 * keyboard whenever this view is its active target.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.belrazo.binder.internal.AutoResizeEditText;
import com.belrazo.binder.ui.util.AndroidUtils;

public class DigitsEditText extends AutoResizeEditText {

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turn off input suggestions for digits
	    setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | getInputType());
        if (AndroidUtils.isAndroidL()) {
            setShowSoftInputOnFocus(false);//hide keyboard directly when clicking in and out.
        }
    }

    @Override
    public final void onFocusChanged (boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // isActive(this) limits hiding to when this view is the input method's current target.
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hiding runs after the superclass handles the touch, so the caret still moves and the
        // superclass's own result is returned.
        if (imm != null && imm.isActive(this)) {
            imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
        return result;
    }
}
