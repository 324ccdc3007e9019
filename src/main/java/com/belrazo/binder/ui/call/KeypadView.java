/*
 * Dialpad view for typing phone digits during a call. After inflation it labels the twelve keys,
 * makes the digits field non-editable by touch, and hooks a press listener and a touch listener to
 * every key. A press maps the key's view id to an Android key code. The code sends a DTMF string
 * and tone index to the optional listener, gives haptic feedback and feeds the key into the digits
 * field. pressedViews tracks held keys, so the tone stops only when the last one is released.
 */
package com.belrazo.binder.ui.call;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.KeypadTouchListener;
import com.belrazo.binder.ui.call.uc.dialpad.DialpadKeyButton;
import com.belrazo.binder.ui.util.AndroidUtils;

import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Keypad for typing a phone numbers.
 **/
public class KeypadView extends LinearLayout implements View.OnClickListener, View.OnKeyListener,
        View.OnLongClickListener, TextWatcher, DialpadKeyButton.OnPressedListener {

    /**
     * Order matters: for the first ten entries the index equals the digit on the key, because
     * onFinishInflate labels each key by formatting its index. Star and pound sit at 10 and 11 and
     * get string labels instead.
     */
    public final int[] keyIds = new int[]{R.IdResources.zero,
            R.IdResources.one, R.IdResources.two,
            R.IdResources.three, R.IdResources.four,
            R.IdResources.five, R.IdResources.six,
            R.IdResources.seven, R.IdResources.eight,
            R.IdResources.nine, R.IdResources.star,
            R.IdResources.pound};

    /**
     * May be null; every call through it is guarded, so the keypad still types digits without a
     * listener.
     */
    public OnKeypadListener keypadListener;
    /**
     * Assigned in onFinishInflate; pressKey and setCanDigitsBeEdited assume it is already set.
     */
    public EditText digitsField;
    /**
     * Set of dialpad keys that are currently being pressed
     */
    public final HashSet<View> pressedViews = new HashSet<>(12);
    public Button hideButton;
    public FancyButton endButton;

    /**
     * Interface definition for a callback to be invoked when a dialpad key is pressed.
     **/
    public interface OnKeypadListener {
        /**
         * Sends the DTMF digit of the pressed key.
         */
        void callDtmf(String tone);

        /**
         * Tone index is the digit for 0 to 9, 10 for star and 11 for pound. pressKey always passes
         * -1 as durationMs and ends the tone through stopTone.
         */
        void playTone(int tone, int durationMs);

        /**
         * Called only after the last held key is released.
         */
        void stopTone();
    }

    /**
     * Creates a new instance of the view associated with the specified context.
     *
     * @param context A reference to the current application context.
     */
    public KeypadView(Context context) {
        super(context);
    }

    /**
     * Creates a new instance of the view associated with the specified context.
     *
     * @param context        A reference to the current application context.
     * @param attributeSet An instance of {@link AttributeSet} containing the layout attributes of this
     *                  view.
     */
    public KeypadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Creates a new instance of the view associated with the specified context.
     *
     * @param context        A reference to the current application context.
     * @param attributeSet An instance of {@link AttributeSet} containing the layout attributes of this
     *                  view.
     * @param defStyleAttr The default style to apply to this view. If <code>0</code> no style will be
     *               applied (beyond what is included in the theme).
     */
    public KeypadView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setOnKeypadListener(OnKeypadListener onKeypadListener) {
        this.keypadListener = onKeypadListener;
    }

    /**
     * Toggles touch interaction with the digits field; the cursor is hidden either way.
     */
    private void setCanDigitsBeEdited(boolean editable) {
        this.digitsField.setClickable(editable);
        this.digitsField.setLongClickable(editable);
        this.digitsField.setFocusableInTouchMode(editable);
        this.digitsField.setCursorVisible(false);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        Resources resources = getContext().getResources();
        // Only the Persian language keeps locale-specific number formatting. Every other locale is
        // formatted with English, so the keys show 0 to 9.
        NumberFormat instance = "fa".equals(resources.getConfiguration().locale.getLanguage()) ? NumberFormat.getInstance(resources.getConfiguration().locale) : NumberFormat.getInstance(Locale.ENGLISH);
        for (int i = 0; i < this.keyIds.length; i++) {
            DialpadKeyButton dialpadKeyButton = (DialpadKeyButton) findViewById(this.keyIds[i]);
            TextView textView = (TextView) dialpadKeyButton.findViewById(R.IdResources.dialpad_key_number);
            int i2 = keyIds[i];
            // Example: i = 7 gives keyIds[7] = seven and the label "7" in English formatting;
            // pound and star take their labels from string resources instead.
            String format = i2 == R.IdResources.pound ? resources.getString(R.string.dialpad_pound_number) : i2 == R.IdResources.star ? resources.getString(R.string.dialpad_star_number) : instance.format(i);
            textView.setText(format);
            // setElegantTextHeight exists only from Android 5.0 (API 21), so older versions skip
            // it.
            if (AndroidUtils.isAndroidL()) {
                textView.setElegantTextHeight(false);
            }
            // The content description matches the label, so screen readers announce the key as
            // shown.
            dialpadKeyButton.setContentDescription(format);
        }
        this.digitsField = (EditText) super.findViewById(R.IdResources.digits);
        setCanDigitsBeEdited(false);
        if (((AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled()) {
            this.digitsField.setSelected(true);
        }
        // The handlers registered here are empty no-ops below, so the field only displays what
        // pressKey feeds it.
        this.digitsField.setOnClickListener(this);
        this.digitsField.setOnKeyListener(this);
        this.digitsField.setOnLongClickListener(this);
        this.digitsField.addTextChangedListener(this);
        // The press and touch hooks are attached only when the layout contains the one key.
        if (super.findViewById(R.IdResources.one) != null) {
            // Same twelve ids as keyIds in a different order; the order has no effect here because
            // every key gets the same listeners.
            int[] iArr = {R.IdResources.one, R.IdResources.two, R.IdResources.three, R.IdResources.four, R.IdResources.five, R.IdResources.six, R.IdResources.seven, R.IdResources.eight, R.IdResources.nine, R.IdResources.star, R.IdResources.zero, R.IdResources.pound};
            for (int i3 = 0; i3 < 12; i3++) {
                DialpadKeyButton dialpadKeyButton2 = (DialpadKeyButton) findViewById(iArr[i3]);
                dialpadKeyButton2.setOnPressedListener(this);
                dialpadKeyButton2.setOnTouchListener(new KeypadTouchListener(this));
            }
            ((DialpadKeyButton) findViewById(R.IdResources.one)).setOnLongClickListener(this);
            ((DialpadKeyButton) findViewById(R.IdResources.zero)).setOnLongClickListener(this);
        }
        this.hideButton = (Button) findViewById(R.IdResources.hideKeypadButton);
        this.endButton = (FancyButton) findViewById(R.IdResources.dialpad_floating_action_button);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Returning false leaves key events on the digits field to the default handling.
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false means the long click is not consumed.
        return false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * When a key is pressed, the DTMF tone is played, haptic feedback is given and the digit is
     * entered. When the last pressed key is released, the tone stops.
     */
    @Override
    public void onPressed(View view, boolean pressed) {
        // Maps each key to its Android key code.
        if (pressed) {
            int id = view.getId();
            if (id == R.IdResources.one) {
                pressKey(KeyEvent.KEYCODE_1);
            } else if (id == R.IdResources.two) {
                pressKey(KeyEvent.KEYCODE_2);
            } else if (id == R.IdResources.three) {
                pressKey(KeyEvent.KEYCODE_3);
            } else if (id == R.IdResources.four) {
                pressKey(KeyEvent.KEYCODE_4);
            } else if (id == R.IdResources.five) {
                pressKey(KeyEvent.KEYCODE_5);
            } else if (id == R.IdResources.six) {
                pressKey(KeyEvent.KEYCODE_6);
            } else if (id == R.IdResources.seven) {
                pressKey(KeyEvent.KEYCODE_7);
            } else if (id == R.IdResources.eight) {
                pressKey(KeyEvent.KEYCODE_8);
            } else if (id == R.IdResources.nine) {
                pressKey(KeyEvent.KEYCODE_9);
            } else if (id == R.IdResources.zero) {
                pressKey(KeyEvent.KEYCODE_0);
            } else if (id == R.IdResources.pound) {
                pressKey(KeyEvent.KEYCODE_POUND);
            } else if (id == R.IdResources.star) {
                pressKey(KeyEvent.KEYCODE_STAR);
            }
            // The view is added even when pressKey did nothing because the keypad was translated.
            this.pressedViews.add(view);
            return;
        }
        // Removing a view that is not in the set changes nothing. Example: press 1, press 2,
        // release 1 and the tone keeps playing; release 2 and stopTone is called.
        this.pressedViews.remove(view);
        if (this.pressedViews.isEmpty() && this.keypadListener != null) {
            this.keypadListener.stopTone();
        }
    }

    /**
     * Handles a key press given as an Android key code (KEYCODE_0 to KEYCODE_POUND).
     */
    public final void pressKey(int keyCode) {
        // Acts only when the vertical translation is exactly 0, so presses while the keypad is
        // offset are ignored entirely.
        if (super.getTranslationY() == 0.0f) {
            // The tone index equals the digit, with * as 10 and # as 11. Example: KEYCODE_STAR sends
            // "*" and plays tone 10.
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:
                    // With no listener the switch sends nothing, but the haptic feedback and the
                    // digit insertion below still happen.
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("0");
                        this.keypadListener.playTone(0, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_1:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("1");
                        this.keypadListener.playTone(1, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_2:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("2");
                        this.keypadListener.playTone(2, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_3:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("3");
                        this.keypadListener.playTone(3, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_4:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("4");
                        this.keypadListener.playTone(4, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_5:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("5");
                        this.keypadListener.playTone(5, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_6:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("6");
                        this.keypadListener.playTone(6, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_7:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("7");
                        this.keypadListener.playTone(7, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_8:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("8");
                        this.keypadListener.playTone(8, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_9:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("9");
                        this.keypadListener.playTone(9, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_STAR:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("*");
                        this.keypadListener.playTone(10, -1);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_POUND:
                    if (this.keypadListener != null) {
                        this.keypadListener.callDtmf("#");
                        this.keypadListener.playTone(11, -1);
                        break;
                    }
                    break;
            }
            // Haptic feedback runs for every key code, including any that matched no case.
            super.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Sending an ACTION_DOWN event to the EditText's onKeyDown lets its own key handling
            // insert the character at the cursor, even though touch editing is disabled.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            this.digitsField.onKeyDown(keyCode, keyEvent);
            int length = this.digitsField.length();
            // When the caret is at the end with no selection, the cursor stays hidden. Example:
            // length 5 and selection 5 to 5.
            if (length == this.digitsField.getSelectionStart() && length == this.digitsField.getSelectionEnd()) {
                this.digitsField.setCursorVisible(false);
            }
        }
    }

    public void reset() {
        // Before inflation there is no digits field, and the call does nothing.
        if (this.digitsField != null) {
            this.digitsField.setText("");
        }
    }

    /**
     * Null until onFinishInflate has run.
     */
    public Button getHideButton() {
        return this.hideButton;
    }

    /**
     * Null until onFinishInflate has run.
     */
    public FancyButton getEndButton() {
        return this.endButton;
    }
}
