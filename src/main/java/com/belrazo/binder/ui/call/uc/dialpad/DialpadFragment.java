/*
 * A phone dialpad screen. Twelve keypad buttons feed digits into an EditText and play DTMF tones,
 * and each key press sends the current text to a presenter whose search results fill a suggestion
 * list. Picking a suggestion, a contact or a country rewrites that text. Text changes drive the
 * delete button, the country title derived from the number with libphonenumber, and the swap back
 * from the collapsed bar to the full keypad. Placing a call needs RECORD_AUDIO and passing meet
 * preconditions before presenter.makeCall runs. The ToneGenerator lives from onStart to onStop
 * under toneLock, and onResume rereads the system DTMF setting.
 */
package com.belrazo.binder.ui.call.uc.dialpad;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.DialpadScrollListener;
import com.belrazo.binder.internal.DialpadTouchListener;
import com.belrazo.binder.internal.DialpadListCallback;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.vo.UserContactSearchItem;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

/**
 * One instance is the click, long-click, key, item-click, text-watcher and key-press listener for
 * its own views, and each callback dispatches on the view id.
 */
public class DialpadFragment extends MXFragment implements View.OnClickListener,
        View.OnLongClickListener, View.OnKeyListener,
        AdapterView.OnItemClickListener, TextWatcher,
        PopupMenu.OnMenuItemClickListener,
        DialpadMvpView, DialpadKeyButton.OnPressedListener {
    public static final int NO_VALUE = 0;
    private static final String TAG = "DialpadFragment";

    // Member variables for dialpad autocomplete

    public DialpadChooserAdapter chooserAdapter;
    public ListView dialpadChooser;
    public View dialpadContainer;
    public DialpadView dialpadView;
    /**
     * The number being dialed. Every edit goes through its Editable, so the TextWatcher callbacks
     * below run for key presses, suggestions and picker results alike.
     */
    public EditText digitsWidget;
    /**
     * Set in beforeTextChanged and compared in onTextChanged to spot only the empty/non-empty
     * transitions.
     */
    public boolean digitsWereEmpty;
    /**
     * Saved and restored under "pref_digits_filled_by_intent", and reset to false whenever the
     * field becomes empty.
     */
    public boolean digitsFilledByIntent;
    public View deleteButtonView;

    // Current country name in case of no checked radio button
    public String countryName;
    /**
     * Title view, and the click target that opens the country picker.
     */
    public TextView countryNameView;

    // Should be used for marker the start(ACTION.DOWN) of the press event
    public final HashSet<View> pressedKeys = new HashSet<View>(12);

    /**
     * Guards toneGenerator, because onStart and onStop create and release it while playTone and
     * stopTone use it.
     */
    public final Object toneLock = new Object();
    public ToneGenerator toneGenerator;
    /**
     * Read from the system setting in onResume. While false, both playTone and stopTone return at
     * once.
     */
    public boolean dtmfToneEnabled;

    /**
     * True only when onCreate ran without saved state. onResume consumes it once and then clears
     * it.
     */
    public boolean firstCreate = false;
    public boolean animate = false;

    /**
     * Created in onCreate and set to null in onDestroy, which is why the callers check it for
     * null.
     */
    public DialpadPresenterImpl presenter;
    /**
     * Collapsed bar that stands in for dialpadContainer. Tapping the digits, the restore button or
     * emptying the text swaps the full keypad back.
     */
    public View minDialpadContainer;


    public DialpadFragment() {
        // empty
    }

    public static Fragment newInstance() {
        return new DialpadFragment();

    }

    /**
     * extractNetworkPortion keeps the dialable characters and stops at a pause or wait separator,
     * so "+1 555-0100,22" becomes "+15550100". An empty result leaves the field unchanged.
     */
    private void setDigitsFromNumber(String phoneNum) {
        String number = PhoneNumberUtils.extractNetworkPortion(phoneNum);
        if (!TextUtils.isEmpty(number)) {
            Editable digits = digitsWidget.getText();
            // Replaces the whole text rather than inserting at the cursor, so a picked number
            // never merges with digits already typed.
            digits.replace(0, digits.length(), number);
            afterTextChanged(digits);
        }
    }

    /**
     * After text was changed in the field, form must be re-examined for empty and field cleaning has to be offered
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // An emptied field hides its cursor and drops the intent flag, so a later refill starts
        // from a clean state.
        if (digitsWidget.length() == 0) { // explicitly reset to 'blank'
            digitsFilledByIntent = false;
            digitsWidget.setCursorVisible(false);
        }

        // The delete button is touched only while the fragment is attached to an activity.
        if (getActivity() != null) {
            boolean notEmpty = (digitsWidget.length() != 0);
            deleteButtonView.setEnabled(notEmpty);
        }

        if (!TextUtils.isEmpty(editable.toString())) {
            try {
                // With an empty default region, only text in international form starting with "+"
                // parses. For example "+442071234567" yields region GB and a country name in the
                // device locale. A null region code leaves the title unchanged.
                PhoneNumber number = PhoneNumberUtil.getInstance().parse(editable.toString(), "");
                String regionCode = PhoneNumberUtil.getInstance().getRegionCodeForNumber(number);
                if (!TextUtils.isEmpty(regionCode)) {
                    String countryName = new Locale("", regionCode).getDisplayCountry();
                    if (!TextUtils.isEmpty(countryName)) { //Country by number
                        countryNameView.setText(countryName);
                    } else {
                        // Show "Select Country" hint
                        countryNameView.setText(R.string.UC_Select_Country);
                    }
                }
            } catch (NumberParseException e) {
                // A failed parse is still tried as a bare calling code. "+44" gives 44 and then
                // the first region listed for it. A lone "+" makes substring(1) empty, and the
                // NumberFormatException falls to the hint.
                if (editable.toString().startsWith("+")) {
                    try {
                        Integer countryCode = Integer.valueOf(editable.toString().substring(1));
                        List<String> regionCodes = PhoneNumberUtil.getInstance().getRegionCodesForCountryCode(countryCode);
                        // "ZZ" stands for an unknown region
                        String regionCode = regionCodes.isEmpty() ? "ZZ" : regionCodes.get(0);
                        String countryName = new Locale("", regionCode).getDisplayCountry();
                        if (!TextUtils.isEmpty(countryName)) {
                            countryNameView.setText(countryName);
                        } else {
                            // Show "Select Country" hint
                            countryNameView.setText(R.string.UC_Select_Country);
                        }
                    } catch (NumberFormatException e2) {
                        // Show "Select Country" hint
                        countryNameView.setText(R.string.UC_Select_Country);
                    }
                } else {
                    // Show "Select Country" hint
                    countryNameView.setText(R.string.UC_Select_Country);
                }
            }
        } else {
            // Show "Select Country" hint
            countryNameView.setText(R.string.UC_Select_Country);
        }
    }

    /**
     * Keys are ignored while the view is absent or shifted vertically. Digits, star and pound play
     * their DTMF tone, while DEL and PLUS reach the default branch and play none.
     */
    private void handleDialKeyPress(int keyCode) {
        if (getView() == null || getView().getTranslationY() != 0.0f) {
            return;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                playTone(ToneGenerator.TONE_DTMF_0);
                break;
            case KeyEvent.KEYCODE_1:
                playTone(ToneGenerator.TONE_DTMF_1);
                break;
            case KeyEvent.KEYCODE_2:
                playTone(ToneGenerator.TONE_DTMF_2);
                break;
            case KeyEvent.KEYCODE_3:
                playTone(ToneGenerator.TONE_DTMF_3);
                break;
            case KeyEvent.KEYCODE_4:
                playTone(ToneGenerator.TONE_DTMF_4);
                break;
            case KeyEvent.KEYCODE_5:
                playTone(ToneGenerator.TONE_DTMF_5);
                break;
            case KeyEvent.KEYCODE_6:
                playTone(ToneGenerator.TONE_DTMF_6);
                break;
            case KeyEvent.KEYCODE_7:
                playTone(ToneGenerator.TONE_DTMF_7);
                break;
            case KeyEvent.KEYCODE_8:
                playTone(ToneGenerator.TONE_DTMF_8);
                break;
            case KeyEvent.KEYCODE_9:
                playTone(ToneGenerator.TONE_DTMF_9);
                break;
            case KeyEvent.KEYCODE_STAR:
                playTone(ToneGenerator.TONE_DTMF_S);
                break;
            case KeyEvent.KEYCODE_POUND:
                playTone(ToneGenerator.TONE_DTMF_P);
                break;
            default:
                break;
        }

        getView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        // The synthesized ACTION_DOWN lets the EditText's own key handling insert at the cursor,
        // or delete before it for KEYCODE_DEL, so the delete button shares this path.
        digitsWidget.onKeyDown(keyCode, event);
        final Editable digits = digitsWidget.getText();
        // The search runs again after every key with the full current text. An empty result clears
        // the suggestions instead.
        if (!TextUtils.isEmpty(digits)) {
            if (presenter != null) {
                presenter.search(digits.toString(), new DialpadListCallback(this));
            }
        } else {
            if (chooserAdapter != null) {
                chooserAdapter.clear();
            }
        }

        // If the cursor is at the end of the text we hide it.
        final int length = digitsWidget.length();
        if (length == digitsWidget.getSelectionStart() && length == digitsWidget.getSelectionEnd()) {
            digitsWidget.setCursorVisible(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 122 is the country picker launched from the title click. Request 121 carries a
        // "selected_contact_number" extra. Any other code goes to the superclass.
        switch (requestCode) {
            case 121: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        Log.w(TAG, "onSelectContact(), no data!");
                        return;
                    }
                    String number = data.getStringExtra("selected_contact_number");
                    if (!TextUtils.isEmpty(number)) {
                        setDigitsFromNumber(number);

                        // After a chosen number replaces the text, the old suggestions no longer
                        // apply.
                        if (chooserAdapter != null) {
                            chooserAdapter.clear();
                        }
                    }
                }
                break;
            }
            case 122: {
                if (resultCode == Activity.RESULT_OK) {
                    // A non-null intent means a country was chosen. A null intent means "no
                    // country" was picked.
                    if (data != null) { //Country single choice
                        countryName = data.getStringExtra("country_name");
                        String countryCode = data.getStringExtra("country_code");

                        String text = digitsWidget.getText().toString();
                        if (!TextUtils.isEmpty(text)) {

                            try {
                                // With a null region, only "+"-prefixed text parses. Its calling
                                // code is swapped and the number rebuilt, so "+442071234567" with
                                // code "33" becomes "+332071234567".
                                PhoneNumber number = PhoneNumberUtil.getInstance().parse(text, null);
                                number.setCountryCode(Integer.valueOf(countryCode));
                                digitsWidget.setText(String.format(Locale.US, "+%d%d", number.getCountryCode(), number.getNationalNumber()));
                            } catch (NumberParseException e) {
                                // These two errors replace the text with just "+<code>". Any other
                                // error prefixes the old text, so "5550100" with "33" becomes
                                // "+335550100".
                                if (e.getErrorType() == NumberParseException.ErrorType.TOO_SHORT_AFTER_IDD || e.getErrorType() == NumberParseException.ErrorType.TOO_LONG) {
                                    digitsWidget.setText("+" + countryCode);
                                } else {
                                    digitsWidget.setText("+" + countryCode + text);
                                }
                            }
                        } else {
                            digitsWidget.setText("+" + countryCode);
                        }

                        // setText leaves the cursor at the start, so it is moved to the end to
                        // keep typing appending.
                        digitsWidget.setSelection(digitsWidget.getText().length());
                    } else { //None of country
                        countryNameView.setText(R.string.UC_Select_Country);

                        String text = digitsWidget.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            try {
                                // Picking no country strips the calling code and keeps the
                                // national digits, so "+442071234567" becomes "2071234567". Text
                                // that does not parse is cleared.
                                PhoneNumber number = PhoneNumberUtil.getInstance().parse(text, "");
                                digitsWidget.setText(String.format(Locale.US, "%d", number.getNationalNumber()));
                                digitsWidget.setSelection(digitsWidget.getText().length());
                            } catch (NumberParseException e) {
                                digitsWidget.setText("");
                            }
                        } else {
                            digitsWidget.setText("");
                        }
                        // Cleared so the title update below shows the hint instead of a previous
                        // country.
                        countryName = null;
                    }

                    // This runs after setText has triggered afterTextChanged, so the picked
                    // country name overwrites the title derived from the number.
                    if (!TextUtils.isEmpty(countryName)) { //Country by number
                        countryNameView.setText(countryName);

                    } else {
                        // Show "Select Country" hint
                        countryNameView.setText(R.string.UC_Select_Country);
                    }
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Records whether the field was empty before this change, for onTextChanged to compare
        // against.
        digitsWereEmpty = TextUtils.isEmpty(charSequence);
    }

    /**
     * Returns without sound if the setting is off, the ringer is silent or vibrate, or no
     * generator exists.
     */
    private void playTone(int tone) {
        if (!dtmfToneEnabled) {
            return;
        }

        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

        synchronized (toneLock) {
            if (toneGenerator == null) {
                Log.w(TAG, "playTone: mToneGenerator == null, tone: " + tone);
                return;
            }

            // Start the new tone (will stop any playing tone)
            toneGenerator.startTone(tone, -1/*TONE_LENGTH_INFINITE*/);
        }
    }

    public void callVoicemail() {
    }

    /**
     * Passes nulls for both the country name and the rate to dialpadView.
     */
    public void clearCallRateInformation() {
        setCallRateInformation(null, null);
    }

    public boolean getAnimate() {
        return this.animate;
    }

    /**
     * Returns 0 until the view has been inflated.
     */
    public int getDialpadHeight() {
        if (dialpadView == null) {
            return 0;
        }
        return dialpadView.getHeight();
    }

    public EditText getDigitsWidget() {
        return this.digitsWidget;
    }

    public boolean isPhoneInUse() {
        return false;
    }

    /**
     * Closes the adaptive UI first. The user is wrapped in UserImpl and omitted when null, while
     * the number is always put under "call_peer_number".
     */
    @Override
    public void navigateToCall(UserObject user, String phoneNumber) {
        UIDevice.destroyAdaptiveUI(getActivity());

        Bundle data = new Bundle();
        if (user != null) {
            data.putParcelable("call_peer_user", new UserImpl(user));
        }
        data.putString("call_peer_number", phoneNumber);
        Navigator.navigateToPBXCall(getContext(), null, data);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.dialpad_floating_action_button) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            placeCall();
            return;
        } else if (id == R.id.deleteButton) {
            handleDialKeyPress(KeyEvent.KEYCODE_DEL);
            return;
        } else if (id == R.id.digits) {
            // The cursor is shown only when there is text, and a collapsed keypad is expanded
            // again.
            if (digitsWidget.length() != 0) {
                digitsWidget.setCursorVisible(true);
            }
            if (dialpadContainer.getVisibility() != View.VISIBLE) {
                if (dialpadContainer != null) {
                    dialpadContainer.setVisibility(View.VISIBLE);
                }
                if (minDialpadContainer != null) {
                    minDialpadContainer.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.contactsButton) {
            // Opens callee selection with this fragment as the receiver of the result.
            Navigator.selectCallee(getContext(), this);
        } else if (id == R.id.btn_left_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (id == R.id.tv_title) {
            Bundle data = new Bundle();
            // The request code 122 here must match the country case in onActivityResult.
            UIDevice.showAdaptiveUIForResult(getActivity(), this,
                    122, MXStackActivity.class, SelectCountryFragment
                            .class.getName(), data);
        } else if (id == R.id.btn_restore_dialpad) {

            if (dialpadContainer != null) {
                dialpadContainer.setVisibility(View.VISIBLE);
            }
            if (minDialpadContainer != null) {
                minDialpadContainer.setVisibility(View.GONE);
            }


        } else {
            // Unknown ids are logged and otherwise ignored.
            Log.e(TAG, "Unexpected onClick() event from: " + v);
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is initialized here before any view exists. onCreateView attaches the view
        // to it later with onViewCreate.
        super.onCreate(savedInstanceState);
        firstCreate = (savedInstanceState == null);
        if (savedInstanceState != null) {
            digitsFilledByIntent = savedInstanceState.getBoolean("pref_digits_filled_by_intent");
        }
        presenter = new DialpadPresenterImpl();
        presenter.initialize(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View parent = inflater.inflate(R.layout.dialpad_fragment, container, false);
        parent.buildLayer();

        // Country selection title
        countryNameView = (TextView) parent.findViewById(R.id.tv_title);
        countryNameView.setOnClickListener(this);
        // Restores the title after the view is recreated, using the last picked country when there
        // is one.
        if (!TextUtils.isEmpty(countryName)) {
            countryNameView.setText(countryName);
        } else {
            countryNameView.setText(R.string.UC_Select_Country);
        }

        Button backButton = (Button) parent.findViewById(R.id.btn_left_text);
        backButton.setOnClickListener(this);

        // The title and back button use the navigation foreground color when navigation
        // customization is on, and the branding color otherwise.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            countryNameView.setTextColor(OrgBranding.getInstance().getNavFgColor());
            backButton.setTextColor(OrgBranding.getInstance().getNavFgColor());
        } else {
            countryNameView.setTextColor(OrgBranding.getInstance().getBrandingColor());
            backButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
        }

        dialpadView = (DialpadView) parent.findViewById(R.id.dialpad_view);
        digitsWidget = (EditText) parent.findViewById(R.id.digits);
        digitsWidget.setClickable(true);
        digitsWidget.setLongClickable(true);
        digitsWidget.setFocusableInTouchMode(true);
        // The cursor starts hidden and is shown by a tap or long press on the field.
        digitsWidget.setCursorVisible(false);

        AccessibilityManager accessibilityManager = (AccessibilityManager)
                getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            digitsWidget.setSelected(true);
        }

        // The text watcher registered here is what drives afterTextChanged, onTextChanged and
        // beforeTextChanged for every edit.
        digitsWidget.setOnClickListener(this);
        digitsWidget.setOnKeyListener(this);
        digitsWidget.setOnLongClickListener(this);
        digitsWidget.addTextChangedListener(this);

        // Check for the presence of the keypad
        View oneButton = parent.findViewById(R.id.one);
        // Layouts without the one key skip all keypad wiring.
        if (oneButton != null) {
            final int[] buttonIds = new int[] { R.id.one, R.id.two, R.id.three, R.id.four, R.id.five,
                    R.id.six, R.id.seven, R.id.eight, R.id.nine, R.id.star,
                    R.id.zero, R.id.pound };

            DialpadKeyButton dialpadKey;
            for (int i = 0; i < buttonIds.length; i++) {
                dialpadKey = (DialpadKeyButton) parent.findViewById(buttonIds[i]);
                // Presses and releases reach onPressed, which enters digits and tracks held keys
                // for the tone.
                dialpadKey.setOnPressedListener(this);
                dialpadKey.setOnTouchListener(new DialpadTouchListener(this));
            }

            // Long-pressing one button will initiate Voicemail.
            final DialpadKeyButton one = (DialpadKeyButton) parent.findViewById(R.id.one);
            one.setOnLongClickListener(this);

            // Long-pressing zero button will enter '+' instead.
            final DialpadKeyButton zero = (DialpadKeyButton) parent.findViewById(R.id.zero);
            zero.setOnLongClickListener(this);
        }

        // A click removes one character through KEYCODE_DEL, and a long press clears the whole
        // field.
        deleteButtonView = parent.findViewById(R.id.deleteButton);
        if (deleteButtonView != null) {
            deleteButtonView.setOnClickListener(this);
            deleteButtonView.setOnLongClickListener(this);
        }

        digitsWidget.setCursorVisible(false);

        // Digits chooser support
        minDialpadContainer = parent.findViewById(R.id.min_dialpad_container);
        parent.findViewById(R.id.btn_restore_dialpad).setOnClickListener(this);
        dialpadContainer = parent.findViewById(R.id.dialpad_container);
        dialpadChooser = (ListView) parent.findViewById(R.id.dialpadChooser);
        dialpadChooser.setOnScrollListener(new DialpadScrollListener(this));

        // Suggestion list backing, emptied whenever the field becomes empty.
        chooserAdapter = new DialpadChooserAdapter(getContext());
        dialpadChooser.setAdapter(chooserAdapter);
        dialpadChooser.setOnItemClickListener(this);

        // Make call button
        FancyButton dialFloatActionButton = (FancyButton) parent.findViewById(R.id.dialpad_floating_action_button);
        dialFloatActionButton.setOnClickListener(this);
        parent.findViewById(R.id.contactsButton).setOnClickListener(this);

        // Prefill the number passed in the arguments
        final Bundle bundle = getArguments();
        // A "contact_number" argument prefills the field through the same cleanup as a picked
        // contact.
        if (bundle != null) {
            String number = bundle.getString("contact_number");
            if (!TextUtils.isEmpty(number)) {
                setDigitsFromNumber(number);
            }
        }

        // Called only after every widget is wired, and paired with onViewDestroy in onDestroyView.
        presenter.onViewCreate(this);
        return parent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the presenter makes the null checks in search, makeCall and onDestroyView skip
        // after destruction.
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onViewDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The number comes from the first matched field, in the order phone, extension, then work. If
     * none matched, the empty string leaves the text unchanged and the search simply reruns on it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (chooserAdapter != null) {
            UserContactSearchItem suggestionItem = chooserAdapter.getItem(position);
            if (suggestionItem != null) {
                String number = "";
                if (suggestionItem.isPhoneNumMatched()) {
                    number = suggestionItem.getPhoneNum();
                } else if (suggestionItem.isExtPhoneNumMatched()) {
                    number = suggestionItem.getExtPhoneNum();
                } else if (suggestionItem.isWorkPhoneNumMatched()) {
                    number = suggestionItem.getWorkPhoneNum();
                }
                setDigitsFromNumber(number);

                final Editable digits = digitsWidget.getText();
                if (!TextUtils.isEmpty(digits)) {
                    if (presenter != null) {
                        presenter.search(digits.toString(), new DialpadListCallback(this));
                    }
                } else {
                    if (chooserAdapter != null) {
                        chooserAdapter.clear();
                    }
                }
            }
        }
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        final int id = view.getId();
        // Enter in the digits field places the call, and returning true consumes the key.
        if (id == R.id.digits && keyCode == KeyEvent.KEYCODE_ENTER) {
            placeCall();
            return true;
        }
        return false;
    }


    @Override
    public boolean onLongClick(View view) {
        final Editable digits = digitsWidget.getText();
        final int id = view.getId();
        // Clearing fires the text watcher, which hides the delete button, restores the keypad and
        // clears the suggestions.
        if (id == R.id.deleteButton) {
            digits.clear();
            return true;
        } else if (id == R.id.one) {
            if (digitsWidget.length() == 0 || TextUtils.equals(digitsWidget.getText(), "1")) {
                // We'll try to initiate voicemail and thus we want to remove irrelevant string.
                final int positionBeforeDelete = digitsWidget.getSelectionStart();
                if (positionBeforeDelete > 0) {
                    digitsWidget.setSelection(positionBeforeDelete);
                    digitsWidget.getText().delete(positionBeforeDelete - 1, positionBeforeDelete);
                }

                List<Object> subscriptionAccountHandles = new ArrayList<>();
                if (subscriptionAccountHandles.size() > 1) {
                    callVoicemail();
                } else if (getActivity() != null) {
                    Settings.System.getInt(getActivity().getContentResolver(),
                            Settings.Global.AIRPLANE_MODE_ON, 0);
                }
                return true;
            }
        } else if (id == R.id.zero) {
            // The press already entered a 0 through onPressed, so that character is removed before
            // '+' is inserted. An empty field goes from "0" to "+".
            final int positionBeforeDelete = digitsWidget.getSelectionStart();
            if (positionBeforeDelete > 0) {
                digitsWidget.setSelection(positionBeforeDelete);
                digitsWidget.getText().delete(positionBeforeDelete - 1, positionBeforeDelete);
            }

            // KEYCODE_PLUS plays no tone. The 0 tone still sounding is stopped, and the key is
            // dropped from pressedKeys so the held set stays accurate.
            handleDialKeyPress(KeyEvent.KEYCODE_PLUS);
            stopTone();
            pressedKeys.remove(view);
            return true;
        } else if (id == R.id.digits) {
            // Returning false lets the EditText's default long-click handling, such as selection,
            // still run.
            digitsWidget.setCursorVisible(true);
        }

        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onPause() {
        // Stopping here keeps an infinite tone from playing on after the screen leaves the
        // foreground.
        stopTone();

        super.onPause();
    }

    @Override
    public void onPressed(View view, boolean drawableStateChanged) {
        if (drawableStateChanged) {
            final int id = view.getId();
            if (id == R.id.one) {
                handleDialKeyPress(KeyEvent.KEYCODE_1);
            } else if (id == R.id.two) {
                handleDialKeyPress(KeyEvent.KEYCODE_2);
            } else if (id == R.id.three) {
                handleDialKeyPress(KeyEvent.KEYCODE_3);
            } else if (id == R.id.four) {
                handleDialKeyPress(KeyEvent.KEYCODE_4);
            } else if (id == R.id.five) {
                handleDialKeyPress(KeyEvent.KEYCODE_5);
            } else if (id == R.id.six) {
                handleDialKeyPress(KeyEvent.KEYCODE_6);
            } else if (id == R.id.seven) {
                handleDialKeyPress(KeyEvent.KEYCODE_7);
            } else if (id == R.id.eight) {
                handleDialKeyPress(KeyEvent.KEYCODE_8);
            } else if (id == R.id.nine) {
                handleDialKeyPress(KeyEvent.KEYCODE_9);
            } else if (id == R.id.zero) {
                handleDialKeyPress(KeyEvent.KEYCODE_0);
            } else if (id == R.id.pound) {
                handleDialKeyPress(KeyEvent.KEYCODE_POUND);
            } else if (id == R.id.star) {
                handleDialKeyPress(KeyEvent.KEYCODE_STAR);
            } else {
                Log.e(TAG, "Unexpected onTouch(ACTION_DOWN) event from: " + view);
            }

            pressedKeys.add(view);
        } else {
            pressedKeys.remove(view);
            if (pressedKeys.isEmpty()) {
                stopTone();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returns without calling when the permission result check fails.
        if (!checkPermissionsResult(permissions, grantResults)) {
            return;
        }
        // 104 is the code placeCall requests RECORD_AUDIO with, so a grant resumes the same call.
        if (requestCode == 104) {
            // Place call once the permission is granted
            placeCall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final ContentResolver contentResolver = getActivity().getContentResolver();

        // Defaults to 1, meaning enabled, when the setting is absent, and is reread on every
        // resume.
        dtmfToneEnabled = Settings.System.getInt(contentResolver,
                Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;

        if (getActivity() != null) {
            boolean notEmpty = (digitsWidget.length() != 0);
            deleteButtonView.setEnabled(notEmpty);
        }
        // Runs the visibility hook once after a fresh creation, not after a restore or a plain
        // resume.
        if (firstCreate) {
            onHiddenChanged(false);
        }

        firstCreate = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only this flag is saved. The digits and the country name are not written to the bundle
        // here.
        outState.putBoolean("pref_digits_filled_by_intent", digitsFilledByIntent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Create the ToneGenerator to play DTMF tones
        long start = System.currentTimeMillis();
        // STREAM_DTMF at volume 80 on the ToneGenerator scale of 0 to 100. A creation failure
        // leaves the field null, and the tone methods then log and return.
        synchronized (toneLock) {
            if (toneGenerator == null) {
                try {
                    int volume = 80;
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, volume);
                } catch (RuntimeException e) {
                    Log.w(TAG, "Exception caught while creating local tone generator: " + e);
                    toneGenerator = null;
                }
            }
        }

        long timeDelta = System.currentTimeMillis() - start;
        // Creation taking more than 50 ms is logged.
        if (timeDelta > 50) {
            Log.i(TAG, "Time for ToneGenerator creation: " + timeDelta);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Release and null are set under the lock, so the tone methods see either a live generator
        // or null.
        synchronized (toneLock) {
            if (toneGenerator != null) {
                toneGenerator.release();
                toneGenerator = null;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence input, int start, int before, int changeCount) {
        // The options menu is rebuilt only when emptiness flips, so typing a second digit does not
        // rebuild it.
        if (digitsWereEmpty != TextUtils.isEmpty(input)) {
            Activity hostActivity = getActivity();
            if (hostActivity != null) {
                hostActivity.invalidateOptionsMenu();
            }
        }
        if (TextUtils.isEmpty(input.toString())) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the field does
            // not shift.
            deleteButtonView.setVisibility(View.INVISIBLE);
            if (dialpadContainer.getVisibility() != View.VISIBLE) {
                if (dialpadContainer != null) {
                    dialpadContainer.setVisibility(View.VISIBLE);
                }
                if (minDialpadContainer != null) {
                    minDialpadContainer.setVisibility(View.GONE);
                }
            }
        } else {
            deleteButtonView.setVisibility(View.VISIBLE);
        }
        // An empty field leaves no query, so the old suggestions are dropped.
        if (TextUtils.isEmpty(input)) {
            chooserAdapter.clear();
        }
    }

    public void process_quote_emergency_unquote(String number) {
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void setCallRateInformation(String countryName, String rate) {
        // Needs the view to exist, because dialpadView is set only in onCreateView.
        dialpadView.setCallRateInformation(countryName, rate);
    }

    public void setStartedFromNewIntent(boolean value) {

    }

    public void setYFraction(float yFraction) {
    }

    @Override
    public void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    /**
     * RECORD_AUDIO is checked first. If a request is shown, the call resumes from
     * onRequestPermissionsResult under the same code, 104. An empty field, or a non-null meet
     * precondition error, places no call.
     */
    private void placeCall() {
        String number = digitsWidget.getText().toString();

        // Recording permission is required before placing a call
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this,
                new String[]{Manifest.permission.RECORD_AUDIO},
                104)) {
            return;
        }
        // This check comes after the permission step, so an empty field can still trigger a
        // permission request.
        if (digitsWidget.length() == 0) {
            return;
        }

        if (number != null && !TextUtils.isEmpty(null)
                && number.matches(null)) {
            Log.i(TAG, "The phone number is prohibited explicitly by a rule.");
            // clear the number in case user tries to call the number again later
            if (digitsWidget != null) {
                digitsWidget.getText().clear();
            }
            return;
        }

        // A meet in progress or being offline shows its alert and places no call.
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null && presenter != null) {
            presenter.makeCall(number, null);
        }
    }

    /**
     * Uses the same setting and generator guards as playTone but no ringer-mode check, so it also
     * runs in silent mode.
     */
    private void stopTone() {
        if (!dtmfToneEnabled) {
            return;
        }
        synchronized (toneLock) {
            if (toneGenerator == null) {
                Log.w(TAG,"stopTone: mToneGenerator == null");
                return;
            }
            toneGenerator.stopTone();
        }
    }


    public interface OnDialpadQueryChangedListener {

        void onDialpadQueryChanged(String query);
    }

    /**
     * A plain RelativeLayout with the three standard constructors, so layouts can inflate it from
     * XML.
     */
    public static class DialpadSlidingRelativeLayout extends RelativeLayout {

        public DialpadSlidingRelativeLayout(Context context) {

            super(context);
        }

        public DialpadSlidingRelativeLayout(Context context, AttributeSet attrs) {

            super(context, attrs);
        }

        public DialpadSlidingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {

            super(context, attrs, defStyle);
        }
    }

    /**
     * The resource ids travel in the arguments so they survive recreation, and onCreate reads them
     * back into the fields.
     */
    public static class ErrorDialogFragment extends DialogFragment {

        public int titleResId;
        public int messageResId;

        public static ErrorDialogFragment newInstance(int messageResId) {

            // A title id of 0 means the dialog shows no title.
            return newInstance(0, messageResId);
        }

        public static ErrorDialogFragment newInstance(int titleResId, int messageResId) {

            final ErrorDialogFragment frag = new ErrorDialogFragment();
            Bundle args = new Bundle();
            args.putInt("argTitleResId", titleResId);
            args.putInt("argMessageResId", messageResId);
            frag.setArguments(args);
            return frag;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            titleResId = getArguments().getInt("argTitleResId");
            messageResId = getArguments().getInt("argMessageResId");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
            // A zero id skips the title or the message, so either may be left out.
            if (titleResId != 0) {
                builder.setTitle(titleResId);
            }
            if (messageResId != 0) {
                builder.setMessage(messageResId);
            }
            builder.setPositiveButton(android.R.string.ok, new DismissDialogListener(this));
            return builder.create();
        }
    }

    public static interface HostInterface {

        boolean onDialpadSpacerTouchWithEmptyQuery();
    }

}
