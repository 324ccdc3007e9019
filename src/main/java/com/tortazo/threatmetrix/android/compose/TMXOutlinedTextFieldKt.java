/*
 * Wraps Material3 OutlinedTextField in a composable that reports each edit of a field, identified
 * by id, to the TMXProfiling SDK. It follows the Compose compiler's calling convention: three
 * changed words and a defaults bit mask decide which arguments are compared, skipped or replaced
 * by defaults, and two restart lambdas re-enter the function with the arguments of the last run.
 * Each run resolves an Activity from the composition's context; without one it draws nothing and
 * only schedules a restart. With one, TMXTextField decides whether the field is sensitive, which
 * selects a character mask and the reported name. ValueChangeHandler then passes each new text to
 * the caller, reports the old and new text, and stores the new text in remembered state.
 */
package com.tortazo.threatmetrix.android.compose;


import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;



public final class TMXOutlinedTextFieldKt {
    
    /**
     * Arguments keep the order of the parameter list, counting id as argument 0. Bit i of defaults
     * set means argument i was omitted and is filled in below, e.g. defaults & 8 is modifier
     * (argument 3) and defaults & 524288 is interactionSource (argument 19). changed, changed1 and
     * changed2 give a 3-bit state per argument, starting at bit 1, for arguments 0 to 9, 10 to 19
     * and 20 to 21; the restart lambdas set bit 0 of changed.
     */
    public static final void TMXOutlinedTextField(String id, String value, Function1 onValueChange, Modifier modifier,
        boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon,
        Function2 trailingIcon, Function2 supportingText, boolean isError, boolean masked, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, Composer composer, int changed, int changed1, int changed2, int defaults) {
        int dirty;
        int dirty1;
        int dirty2;
        // A null id, value or onValueChange throws here, before any group is opened on the
        // composer.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        Composer composerImpl = composer;
        // Opens the restart group that every path must close exactly once with endRestartGroup;
        // the no-activity path closes it itself before returning. The key is a fixed number that
        // identifies this call site's group in the slot table.
        composerImpl.startRestartGroup(1230024356);
        // Each slot ends up as 6 (static) when defaulted, as the caller's own state when that is
        // non-zero, or, when the caller left it at 0, as 4 if the composer sees a new value and 2
        // if it is the same. Example: changed = 0, defaults = 0 and an id differing from the last
        // run give dirty = 4.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composerImpl.changed(id) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerImpl.changed(value) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            // Lambda arguments go through changedInstance, which compares by identity rather than
            // by equals.
            dirty |= composerImpl.changedInstance(onValueChange) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 458752) == 0) {
            dirty |= composerImpl.changed(readOnly) ? 131072 : 65536;
        }
        // textStyle, shape and colors get defaults that are read during composition, so when
        // defaulted they are recorded as same (524288 here, 2 and 16 for shape and colors) instead
        // of static; those slots are cleared again once the defaults are actually applied.
        if ((changed & 3670016) == 0) {
            dirty |= ((defaults & 64) != 0 || !composerImpl.changed(textStyle)) ? 524288 : 1048576;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= composerImpl.changedInstance(label) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= composerImpl.changedInstance(placeholder) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= composerImpl.changedInstance(leadingIcon) ? 536870912 : 268435456;
        }
        // dirty1 restarts the same 3-bit layout at bit 1 for arguments 10 to 19, so trailingIcon
        // uses mask 14 as id did.
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else {
            dirty1 = changed1;
            if ((changed1 & 14) == 0) {
                dirty1 = changed1 | (composerImpl.changedInstance(trailingIcon) ? 4 : 2);
            }
        }
        if ((defaults & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 112) == 0) {
            dirty1 |= composerImpl.changedInstance(supportingText) ? 32 : 16;
        }
        if ((defaults & 4096) != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 896) == 0) {
            dirty1 |= composerImpl.changed(isError) ? 256 : 128;
        }
        if ((defaults & 8192) != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 7168) == 0) {
            dirty1 |= composerImpl.changed(masked) ? 2048 : 1024;
        }
        if ((defaults & 16384) != 0) {
            dirty1 |= 24576;
        } else if ((changed1 & 57344) == 0) {
            dirty1 |= composerImpl.changed(visualTransformation) ? 16384 : 8192;
        }
        if ((defaults & 32768) != 0) {
            dirty1 |= 196608;
        } else if ((changed1 & 458752) == 0) {
            dirty1 |= composerImpl.changed(keyboardOptions) ? 131072 : 65536;
        }
        if ((defaults & 65536) != 0) {
            dirty1 |= 1572864;
        } else if ((changed1 & 3670016) == 0) {
            dirty1 |= composerImpl.changed(keyboardActions) ? 1048576 : 524288;
        }
        if ((defaults & 131072) != 0) {
            dirty1 |= 12582912;
        } else if ((changed1 & 29360128) == 0) {
            dirty1 |= composerImpl.changed(singleLine) ? 8388608 : 4194304;
        }
        if ((defaults & 262144) != 0) {
            dirty1 |= 100663296;
        } else if ((changed1 & 234881024) == 0) {
            dirty1 |= composerImpl.changed(maxLines) ? 67108864 : 33554432;
        }
        if ((defaults & 524288) != 0) {
            dirty1 |= 805306368;
        } else if ((changed1 & 1879048192) == 0) {
            dirty1 |= composerImpl.changed(interactionSource) ? 536870912 : 268435456;
        }
        // dirty2 holds only shape and colors, in bits 1 to 6.
        dirty2 = (changed2 & 14) == 0 ? changed2 | (((defaults & 1048576) != 0 || !composerImpl.changed(shape)) ? 2 : 4) : changed2;
        if ((changed2 & 112) == 0) {
            dirty2 |= ((defaults & 2097152) != 0 || !composerImpl.changed(colors)) ? 16 : 32;
        }
        // Skip when no argument changed and the composer allows skipping
        if ((dirty & 1533916891) == 306783378 && (dirty1 & 1533916891) == 306783378 && (dirty2 & 91) == 18 && composerImpl.getSkipping()) {
            // The masks keep bit 0 and the outer two bits of each 3-bit slot: 1533916891 and 91
            // select 0b101 per slot, while 306783378 and 18 require 0b001. A slot therefore passes
            // only when same or static, never when different or uncertain, and a run started by a
            // restart lambda (bit 0 set) never skips here.
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // A restart run whose stored defaults are still valid skips the defaults group and
            // keeps the argument values the lambda captured, which already hold the defaults
            // computed in the earlier run.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 64) != 0) {
                    // Clearing a slot sets it to 0 (uncertain), so the value is compared again
                    // further down instead of being trusted as same. -15 and -113 are ~14 and
                    // ~112, the shape and colors slots.
                    dirty &= ~3670016;
                }
                if ((defaults & 1048576) != 0) {
                    dirty2 &= -15;
                }
                if ((defaults & 2097152) != 0) {
                    dirty2 &= -113;
                }
            } else {
                // Reached on a first run, on a direct call or when the defaults were invalidated;
                // each omitted argument gets its default here.
                if ((defaults & 8) != 0) {
                    modifier = Modifier.Companion;
                }
                if ((defaults & 16) != 0) {
                    enabled = true;
                }
                if ((defaults & 32) != 0) {
                    readOnly = false;
                }
                if ((defaults & 64) != 0) {
                    // Reads LocalTextStyle, so the field follows the surrounding text style when
                    // the caller passes none.
                    textStyle = composerImpl.consume(TextKt.getLocalTextStyle());
                    dirty &= ~3670016;
                }
                if ((defaults & 128) != 0) {
                    label = null;
                }
                if ((defaults & 256) != 0) {
                    placeholder = null;
                }
                if ((defaults & 512) != 0) {
                    leadingIcon = null;
                }
                if ((defaults & 1024) != 0) {
                    trailingIcon = null;
                }
                if ((defaults & 2048) != 0) {
                    supportingText = null;
                }
                if ((defaults & 4096) != 0) {
                    isError = false;
                }
                if ((defaults & 8192) != 0) {
                    masked = false;
                }
                if ((defaults & 16384) != 0) {
                    visualTransformation = VisualTransformation.Companion.getNone();
                }
                if ((defaults & 32768) != 0) {
                    keyboardOptions = KeyboardOptions.Companion.getDefault();
                }
                if ((defaults & 65536) != 0) {
                    keyboardActions = KeyboardActions.Companion.getDefault();
                }
                if ((defaults & 131072) != 0) {
                    singleLine = false;
                }
                if ((defaults & 262144) != 0) {
                    // Integer.MAX_VALUE leaves the line count unbounded.
                    maxLines = Integer.MAX_VALUE;
                }
                if ((defaults & 524288) != 0) {
                    // A new m1.i_2 is built only when the stored slot equals Composer.Companion.getEmpty(). Later passes
                    // reuse the stored instance, so interaction state survives recomposition.
                    composerImpl.startReplaceGroup(803603213);
                    Object runtimeComposer = composerImpl.rememberedValue();
                    if (runtimeComposer == Composer.Companion.getEmpty()) {
                        runtimeComposer = InteractionSourceKt.MutableInteractionSource();
                        composerImpl.updateRememberedValue(runtimeComposer);
                    }
                    interactionSource = (MutableInteractionSource)runtimeComposer;
                    composerImpl.endReplaceGroup();
                }
                if ((defaults & 1048576) != 0) {
                    shape = OutlinedTextFieldDefaults.INSTANCE.getShape(composerImpl, 6);
                    dirty2 &= -15;
                }
                if ((defaults & 2097152) != 0) {
                    colors = OutlinedTextFieldDefaults.INSTANCE.colors(composerImpl, 6);
                    dirty2 &= -113;
                }
            }
            composerImpl.endDefaults();
            // A null result from getActivity sends this run down the no-activity path, because
            // everything below needs a non-null Activity.
            Activity activity = TMXTextFieldExtKt.getActivity(composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            if (activity == null) {
                // endRestartGroup is called here because the return skips the call at the end. The
                // registered ContentBlockWithoutActivity re-runs the function with the same
                // arguments when this scope recomposes, which retries the activity lookup; until
                // then no text field is emitted.
                ScopeUpdateScope scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ContentBlockWithoutActivity(id, value, onValueChange, modifier, enabled, readOnly,
                            textStyle, label, placeholder, leadingIcon, trailingIcon, supportingText, isError, masked,
                            visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines,
                            interactionSource, shape, colors, changed, changed1, changed2, defaults));
                }
                return;
            }
            // Remembers the last value so changes can be reported with the old text
            composerImpl.startReplaceGroup(803603639);
            // Created once with the value of the first run and kept across recompositions; later
            // values passed in by the caller do not overwrite it, so it follows only edits that
            // pass through ValueChangeHandler.
            Object rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MutableState oldValueState = (MutableState)rememberedValue;
            composerImpl.endReplaceGroup();
            // isSecure drives both the character mask below and the name under which edits are
            // reported.
            boolean isSecure = TMXTextField.INSTANCE.determineSensitivity(id, masked, keyboardOptions);
            // Repacks dirty into tmxTextField's layout: the modifier slot moves from bits 10-12
            // down to bits 1-3 (>> 9, & 14), the id slot moves from bits 1-3 to bits 4-6 (<< 3, &
            // 112), and 4096 sets a fixed bit in the fourth argument's slot.
            Modifier textFieldModifier = TMXTextFieldExtKt.tmxTextField(modifier, id, isSecure, activity, composerImpl,
                    dirty >> 9 & 14 | 4096 | dirty << 3 & 112);
            // A sensitive field always uses the mask with character code 8226 and ignores the
            // caller's visualTransformation; otherwise the caller's transformation,
            // VisualTransformation.None by default, is used.
            VisualTransformation effectiveTransformation = isSecure ? new PasswordVisualTransformation((char) 8226) : visualTransformation;
            // A new handler is built on each run so it captures this run's isSecure, activity and
            // onValueChange, while oldValueState is the shared remembered instance.
            ValueChangeHandler valueChangeHandler = new ValueChangeHandler(onValueChange, id, isSecure, activity, oldValueState);
            int shiftedDirty2 = dirty2 << 3;
            // The three changed words are rebuilt in OutlinedTextField's parameter order, which
            // has three extra arguments. The defaults mask 527360 is 2^10 + 2^11 + 2^19, so the
            // two nulls (arguments 10 and 11) and the 0 (argument 19) are replaced by that
            // function's own defaults. onValueChange is replaced by the handler, and the
            // transformation by the one chosen above.
            OutlinedTextFieldKt.OutlinedTextField(value, valueChangeHandler, textFieldModifier, enabled, readOnly, textStyle,
                    label, placeholder, leadingIcon, trailingIcon, null, null, supportingText, isError,
                    effectiveTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, 0,
                    interactionSource, shape, colors, composerImpl, dirty >> 3 & 0xffffc0e | dirty1 << 27 & 0x70000000,
                    dirty1 << 3 & 0x1f80 | dirty1 & 0x70000 | dirty1 & 0x380000 | dirty1 & 0x1c00000 | dirty1 & 0xe000000,
                    dirty1 >> 27 & 0xe | shiftedDirty2 & 0x70 | shiftedDirty2 & 0x380, 527360);
        }
        // scope may be null, in which case no restart is registered.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The lambda captures the locals after defaults were applied, together with the
            // caller's original changed words and defaults mask.
            scope.updateScope(new ContentBlock(id, value, onValueChange, modifier, enabled, readOnly, textStyle, label,
                    placeholder, leadingIcon, trailingIcon, supportingText, isError, masked, visualTransformation,
                    keyboardOptions, keyboardActions, singleLine, maxLines, interactionSource, shape, colors, changed,
                    changed1, changed2, defaults));
        }
    }
    
    /**
     * The cast holds because only Strings are ever stored: the first run's value and each newValue
     * from the handler.
     */
    private static final String getOldValue(MutableState stateHolder) {
        return (String)stateHolder.getValue();
    }
    
    private static final void setOldValue(MutableState stateHolder, String str) {
        stateHolder.setValue(str);
    }
    
    /** Forwards a new text to the caller and reports the change to the profiling SDK. */
    private static final class ValueChangeHandler extends Lambda implements Function1 {
        
        final Function1 onValueChange;
        final String id;
        final boolean isSecure;
        final Activity activity;
        /**
         * This is the same MutableState the composer remembers, so writes here carry over to later
         * runs and later handlers.
         */
        final MutableState oldValueState;
        
        public ValueChangeHandler(Function1 onValueChange, String id, boolean isSecure, Activity activity, MutableState oldValueState) {
            super(1);
            this.onValueChange = onValueChange;
            this.id = id;
            this.isSecure = isSecure;
            this.activity = activity;
            this.oldValueState = oldValueState;
        }
        
        @Override
        public Object invoke(Object newValue) {
            // This is the generic Function1 entry point: it casts the argument to String and
            // returns Unit, as Kotlin function types expect.
            invoke((String)newValue);
            return Unit.INSTANCE;
        }
        
        public final void invoke(String newValue) {
            Intrinsics.checkNotNullParameter(newValue, "newValue");
            // The caller's callback runs first. The old text is then read before setOldValue
            // overwrites it; reversing those two steps would report the new text as both old and
            // new. If the caller's callback throws, neither the report nor the update happens.
            onValueChange.invoke(newValue);
            TMXTextField.INSTANCE.onValueChange(id, TMXOutlinedTextFieldKt.getOldValue(oldValueState), newValue,
                    isSecure, activity);
            TMXOutlinedTextFieldKt.setOldValue(oldValueState, newValue);
        }
    }
    
    /** Restarts the composition with the same arguments when no activity was found. */
    private static final class ContentBlockWithoutActivity extends Lambda implements Function2 {
        
        final String id;
        final String value;
        final Function1 onValueChange;
        final Modifier modifier;
        final boolean enabled;
        final boolean readOnly;
        final TextStyle textStyle;
        final Function2 label;
        final Function2 placeholder;
        final Function2 leadingIcon;
        final Function2 trailingIcon;
        final Function2 supportingText;
        final boolean isError;
        final boolean masked;
        final VisualTransformation visualTransformation;
        final KeyboardOptions keyboardOptions;
        final KeyboardActions keyboardActions;
        final boolean singleLine;
        final int maxLines;
        final MutableInteractionSource interactionSource;
        final Shape shape;
        final TextFieldColors colors;
        /**
         * These four words are kept exactly as the registering run received them.
         */
        final int changed;
        final int changed1;
        final int changed2;
        final int defaults;
        
        public ContentBlockWithoutActivity(String id, String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText, boolean isError, boolean masked, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, int changed, int changed1, int changed2, int defaults) {
            super(2);
            this.id = id;
            this.value = value;
            this.onValueChange = onValueChange;
            this.modifier = modifier;
            this.enabled = enabled;
            this.readOnly = readOnly;
            this.textStyle = textStyle;
            this.label = label;
            this.placeholder = placeholder;
            this.leadingIcon = leadingIcon;
            this.trailingIcon = trailingIcon;
            this.supportingText = supportingText;
            this.isError = isError;
            this.masked = masked;
            this.visualTransformation = visualTransformation;
            this.keyboardOptions = keyboardOptions;
            this.keyboardActions = keyboardActions;
            this.singleLine = singleLine;
            this.maxLines = maxLines;
            this.interactionSource = interactionSource;
            this.shape = shape;
            this.colors = colors;
            this.changed = changed;
            this.changed1 = changed1;
            this.changed2 = changed2;
            this.defaults = defaults;
        }
        
        @Override
        public Object invoke(Object composer, Object changedFlags) {
            invoke((Composer)composer, ((Number)changedFlags).intValue());
            return Unit.INSTANCE;
        }
        
        public final void invoke(Composer composer, int changedFlags) {
            String id = this.id;
            String value = this.value;
            Function1 onValueChange = this.onValueChange;
            Modifier modifier = this.modifier;
            boolean enabled = this.enabled;
            boolean readOnly = this.readOnly;
            TextStyle textStyle = this.textStyle;
            Function2 label = this.label;
            Function2 placeholder = this.placeholder;
            Function2 leadingIcon = this.leadingIcon;
            Function2 trailingIcon = this.trailingIcon;
            Function2 supportingText = this.supportingText;
            boolean isError = this.isError;
            boolean masked = this.masked;
            VisualTransformation visualTransformation = this.visualTransformation;
            KeyboardOptions keyboardOptions = this.keyboardOptions;
            KeyboardActions keyboardActions = this.keyboardActions;
            boolean singleLine = this.singleLine;
            int maxLines = this.maxLines;
            MutableInteractionSource interactionSource = this.interactionSource;
            Shape shape = this.shape;
            TextFieldColors colors = this.colors;
            // Setting bit 0 marks the call as a restart, which lets a still-valid defaults group
            // be skipped; each stored word passes through updateChangedFlags before reuse.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Re-enters with the arguments of the run that found no Activity, so the Activity
            // lookup happens again.
            TMXOutlinedTextFieldKt.TMXOutlinedTextField(id, value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, supportingText, isError, masked, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, interactionSource, shape, colors, composer, updatedChanged, RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
        }
    }
    
    /** Restarts the composition with the same arguments. */
    private static final class ContentBlock extends Lambda implements Function2 {
        
        final String id;
        final String value;
        final Function1 onValueChange;
        final Modifier modifier;
        final boolean enabled;
        final boolean readOnly;
        final TextStyle textStyle;
        final Function2 label;
        final Function2 placeholder;
        final Function2 leadingIcon;
        final Function2 trailingIcon;
        final Function2 supportingText;
        final boolean isError;
        final boolean masked;
        final VisualTransformation visualTransformation;
        final KeyboardOptions keyboardOptions;
        final KeyboardActions keyboardActions;
        final boolean singleLine;
        final int maxLines;
        final MutableInteractionSource interactionSource;
        final Shape shape;
        final TextFieldColors colors;
        final int changed;
        final int changed1;
        final int changed2;
        final int defaults;
        
        public ContentBlock(String id, String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText, boolean isError, boolean masked, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, int changed, int changed1, int changed2, int defaults) {
            super(2);
            this.id = id;
            this.value = value;
            this.onValueChange = onValueChange;
            this.modifier = modifier;
            this.enabled = enabled;
            this.readOnly = readOnly;
            this.textStyle = textStyle;
            this.label = label;
            this.placeholder = placeholder;
            this.leadingIcon = leadingIcon;
            this.trailingIcon = trailingIcon;
            this.supportingText = supportingText;
            this.isError = isError;
            this.masked = masked;
            this.visualTransformation = visualTransformation;
            this.keyboardOptions = keyboardOptions;
            this.keyboardActions = keyboardActions;
            this.singleLine = singleLine;
            this.maxLines = maxLines;
            this.interactionSource = interactionSource;
            this.shape = shape;
            this.colors = colors;
            this.changed = changed;
            this.changed1 = changed1;
            this.changed2 = changed2;
            this.defaults = defaults;
        }
        
        @Override
        public Object invoke(Object composer, Object changedFlags) {
            invoke((Composer)composer, ((Number)changedFlags).intValue());
            return Unit.INSTANCE;
        }
        
        public final void invoke(Composer composer, int changedFlags) {
            String id = this.id;
            String value = this.value;
            Function1 onValueChange = this.onValueChange;
            Modifier modifier = this.modifier;
            boolean enabled = this.enabled;
            boolean readOnly = this.readOnly;
            TextStyle textStyle = this.textStyle;
            Function2 label = this.label;
            Function2 placeholder = this.placeholder;
            Function2 leadingIcon = this.leadingIcon;
            Function2 trailingIcon = this.trailingIcon;
            Function2 supportingText = this.supportingText;
            boolean isError = this.isError;
            boolean masked = this.masked;
            VisualTransformation visualTransformation = this.visualTransformation;
            KeyboardOptions keyboardOptions = this.keyboardOptions;
            KeyboardActions keyboardActions = this.keyboardActions;
            boolean singleLine = this.singleLine;
            int maxLines = this.maxLines;
            MutableInteractionSource interactionSource = this.interactionSource;
            Shape shape = this.shape;
            TextFieldColors colors = this.colors;
            // Same restart call as in ContentBlockWithoutActivity: bit 0 forces the run past the
            // skip check while the captured defaults are reused.
            int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            TMXOutlinedTextFieldKt.TMXOutlinedTextField(id, value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, supportingText, isError, masked, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, interactionSource, shape, colors, composer, updatedChanged, RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2), defaults);
        }
    }
}
