/*
 * Image button that adds an is_checked drawable state and switches it on click. The personality
 * attribute decides whether a click toggles or always checks. A change notifies a single listener.
 * The checked flag is saved and restored with the view's instance state.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import com.belrazo.binder.R;

/**
 * <p>
 * The {@link CheckableImageButton} is a kind of Checkable Image button which can be checked or unchecked.
 * <p>
 * Just like {@link AppCompatImageButton}, image for the button is a kind of state list drawable, but
 * it is able to deal with the 'is_checked' attr.
 * <p>
 *
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable {
    /**
     * Merged into the drawable state while checked, so state-list drawables can select on
     * is_checked.
     */
    public final static int[] CHECKED_STATE_SET = {R.attr.is_checked};
    /**
     * 0 makes a click always check, and 1, the default, toggles; any other value leaves the state
     * unchanged on click.
     */
    public final int personality;

    public boolean checked;
    /**
     * Set while the listener runs, so a setChecked made from inside onCheckedChanged still changes
     * the state but does not notify again.
     */
    public boolean notifying;

    public CheckableImageButton.OnCheckedChangeListener listener;

    public CheckableImageButton(Context context) {
        this(context, null);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // parse some attributes from XML
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageButton);
        personality = array.getInt(R.styleable.CheckableImageButton_personality, 1);
        // The listener is still null during construction, so an initial checked value from XML
        // updates the drawable state without a callback.
        setChecked(array.getBoolean(R.styleable.CheckableImageButton_is_checked, false));
        array.recycle();
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates needs room in the array for
        // CHECKED_STATE_SET.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            View.mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // restore our own instance states here
        setChecked(savedState.checked);
        requestLayout();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        // save our own instance states here
        SavedState savedState = new SavedState(state);
        savedState.checked = checked;
        return savedState;
    }

    @Override
    public final boolean performClick() {
        // 0: always set to 'checked'
        // 1: toggle the checked state
        switch (personality) {
            case 0:
                setChecked(true);
                break;
            case 1:
                setChecked(!checked);
                break;
        }
        // The checked state changes before super.performClick, so click listeners already see the
        // new value.
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing: no redraw and no callback.
        if (this.checked != checked) {
            this.checked = checked;

            // re-draw
            refreshDrawableState();

            if (!notifying) {
                notifying = true;
                if (this.listener != null) {
                    this.listener.onCheckedChanged(this, this.checked);
                }
                notifying = false;
            }
        }
    }

    public void setOnCheckedChangeListener(final CheckableImageButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableImageButton button, boolean isChecked);
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        public boolean checked;

        public SavedState(Parcel source) {
            super(source);
            // Reads after the superclass fields in the same order writeToParcel writes them, and
            // unboxes the Boolean written there.
            checked = (Boolean) source.readValue(null);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(Boolean.valueOf(checked));
        }
    }
}
