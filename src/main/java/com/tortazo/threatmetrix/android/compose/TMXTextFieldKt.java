/*
 * Renders a Material 3 TextField that reports each text edit, with the previous and the new text,
 * to TMXTextField.INSTANCE, and masks input that TMXTextField judges sensitive. The single
 * composable first works out per-argument change flags and fills in defaults, then looks for the
 * Activity behind LocalContext; with no activity it stops before emitting a field. Otherwise it
 * remembers a MutableState holding the last seen text and wraps the caller's onValueChange in a
 * handler that calls the caller, then the tracker, then stores the new text. It also gives the
 * field the modifier built by tmxTextField. Each exit ends the restart group and, when the
 * composer returns a scope, registers a lambda that calls the composable again with the same
 * arguments.
 */
package com.tortazo.threatmetrix.android.compose;


import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.material3.TextFieldKt;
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



/**
 * Static holder for the composable and two accessors for its remembered previous-text state; it
 * keeps no state of its own.
 */
public final class TMXTextFieldKt {
    /**
     * changed, changed1 and changed2 carry the caller's change flags for ten, ten and three
     * arguments in declaration order, three bits per argument above bit 0. defaultFlags has one
     * bit per argument, set when the caller left that argument at its default.
     */
    public static final void TMXTextField_FfEMAvs(String id, String value, Function1 onValueChange, Modifier modifier,
            boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder,
            Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText, boolean isError, boolean masked,
            VisualTransformation visualTransformation, ImeAction imeAction, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, boolean singleLine, int maxLines,
            MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, Composer composer,
            int changed, int changed1, int changed2, int defaultFlags) {
        // These three have no default and must be non-null; each check throws, naming the
        // parameter, before any composer work starts. The other reference arguments may be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(onValueChange, "onValueChange");
        Composer composerImpl = composer;
        // Opens the restart group that every path must close exactly once, either at the early
        // exit or at the end of the method.
        composerImpl.startRestartGroup(-630212043);
        int dirty;
        // Slot values used throughout: 2 means the argument equals the last composition, 4 means
        // it differs, and 6 marks a defaulted argument as static. A zero slot from the caller
        // means it did not know, so the composer compares the value itself. Example: a new id
        // makes changed(id) true, so the slot becomes 4.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(id) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changed(value) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.changedInstance(onValueChange) ? 256 : 128;
        }
        // Bit n of defaultFlags belongs to the n-th argument counting from id at bit 0, so
        // modifier, the fourth argument, is bit 3 with value 8, and textStyle, the seventh, is
        // 0x40.
        int defaultModifier = defaultFlags & 8;
        if (defaultModifier != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        int defaultEnabled = defaultFlags & 0x10;
        if (defaultEnabled != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composerImpl.changed(enabled) ? 16384 : 8192;
        }
        int defaultReadOnly = defaultFlags & 0x20;
        if (defaultReadOnly != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composerImpl.changed(readOnly) ? 131072 : 65536;
        }
        // textStyle, shape and colors take their defaults from composition locals or the theme. A
        // defaulted one is first marked unchanged, and its slot is cleared to zero once the
        // default has been read.
        if ((changed & 0x380000) == 0) {
            dirty |= (defaultFlags & 0x40) == 0 && composerImpl.changed(textStyle) ? 1048576 : 524288;
        }
        int defaultLabel = defaultFlags & 0x80;
        if (defaultLabel != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerImpl.changedInstance(label) ? 8388608 : 4194304;
        }
        int defaultPlaceholder = defaultFlags & 0x100;
        if (defaultPlaceholder != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.changedInstance(placeholder) ? 67108864 : 33554432;
        }
        int defaultLeadingIcon = defaultFlags & 0x200;
        if (defaultLeadingIcon != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.changedInstance(leadingIcon) ? 536870912 : 268435456;
        }
        int defaultTrailingIcon = defaultFlags & 0x400;
        // Second flag word: slots restart at bits 1 to 3, here for trailingIcon, and run up to
        // maxLines at bits 28 to 30.
        int dirty1;
        if (defaultTrailingIcon != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composerImpl.changedInstance(trailingIcon) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int defaultSupportingText = defaultFlags & 0x800;
        if (defaultSupportingText != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composerImpl.changedInstance(supportingText) ? 32 : 16;
        }
        int defaultIsError = defaultFlags & 0x1000;
        if (defaultIsError != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composerImpl.changed(isError) ? 256 : 128;
        }
        int defaultMasked = defaultFlags & 0x2000;
        if (defaultMasked != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composerImpl.changed(masked) ? 2048 : 1024;
        }
        int defaultTransformation = defaultFlags & 0x4000;
        if (defaultTransformation != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            dirty1 |= composerImpl.changed(visualTransformation) ? 16384 : 8192;
        }
        int defaultImeAction = defaultFlags & 0x8000;
        if (defaultImeAction != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= composerImpl.changed(imeAction) ? 131072 : 65536;
        }
        int defaultKeyboardOptions = defaultFlags & 0x10000;
        if (defaultKeyboardOptions != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x380000) == 0) {
            dirty1 |= composerImpl.changed(keyboardOptions) ? 1048576 : 524288;
        }
        int defaultKeyboardActions = defaultFlags & 0x20000;
        if (defaultKeyboardActions != 0) {
            dirty1 |= 0xc00000;
        } else if ((changed1 & 0x1c00000) == 0) {
            // The reversed ternary gives the same result as the others: 8388608 when
            // keyboardActions changed, 4194304 when not.
            dirty1 |= !composerImpl.changed(keyboardActions) ? 4194304 : 8388608;
        }
        int defaultSingleLine = defaultFlags & 0x40000;
        if (defaultSingleLine != 0) {
            dirty1 |= 0x6000000;
        } else if ((changed1 & 0xe000000) == 0) {
            dirty1 |= composerImpl.changed(singleLine) ? 67108864 : 33554432;
        }
        int defaultMaxLines = defaultFlags & 0x80000;
        if (defaultMaxLines != 0) {
            dirty1 |= 0x30000000;
        } else if ((changed1 & 0x70000000) == 0) {
            dirty1 |= composerImpl.changed(maxLines) ? 536870912 : 268435456;
        }
        int defaultInteractionSource = defaultFlags & 0x100000;
        // Third flag word, covering only interactionSource, shape and colors.
        int dirty2;
        if (defaultInteractionSource != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 0xe) == 0) {
            dirty2 = changed2 | (composerImpl.changed(interactionSource) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        if ((changed2 & 0x70) == 0) {
            dirty2 |= (defaultFlags & 0x200000) == 0 && composerImpl.changed(shape) ? 32 : 16;
        }
        if ((changed2 & 0x380) == 0) {
            dirty2 |= (defaultFlags & 0x400000) == 0 && composerImpl.changed(colors) ? 256 : 128;
        }
        // Skips the whole body only when bit 0 is clear and every slot reads 2 or 6 in all three
        // words. One slot at 4, or a composer that cannot skip, runs the body.
        if ((dirty & 0x5b6db6db) == 306783378 && (dirty1 & 0x5b6db6db) == 306783378 && (dirty2 & 0x2db) == 146
                && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Default values are worked out inside their own group so that a restart can skip
            // straight past it.
            composerImpl.startDefaults();
            // The restart lambdas below set bit 0. If the composer has not marked the defaults
            // invalid, the stored group is skipped and the values passed back in are used as they
            // are.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                // Theme-derived slots are cleared here too, so the composer keeps comparing these
                // values rather than treating them as unchanged.
                if ((defaultFlags & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
                if ((defaultFlags & 0x200000) != 0) {
                    dirty2 &= ~0x70;
                }
                if ((defaultFlags & 0x400000) != 0) {
                    dirty2 &= ~0x380;
                }
            } else {
                // First composition, or defaults marked invalid: each argument whose defaultFlags
                // bit is set takes its default here.
                if (defaultModifier != 0) {
                    modifier = Modifier.Companion;
                }
                enabled = defaultEnabled != 0 ? true : enabled;
                readOnly = defaultReadOnly != 0 ? false : readOnly;
                if ((defaultFlags & 0x40) != 0) {
                    // Reads the text style currently provided by the composition, so this default
                    // follows the surrounding theme.
                    textStyle = composerImpl.consume(TextKt.getLocalTextStyle());
                    dirty &= ~0x380000;
                }
                label = defaultLabel != 0 ? null : label;
                placeholder = defaultPlaceholder != 0 ? null : placeholder;
                leadingIcon = defaultLeadingIcon != 0 ? null : leadingIcon;
                trailingIcon = defaultTrailingIcon != 0 ? null : trailingIcon;
                supportingText = defaultSupportingText != 0 ? null : supportingText;
                isError = defaultIsError != 0 ? false : isError;
                masked = defaultMasked != 0 ? false : masked;
                visualTransformation = defaultTransformation != 0 ? VisualTransformation.Companion.getNone() : visualTransformation;
                // A defaulted imeAction is null, and that null is what withImeAction receives
                // below.
                imeAction = defaultImeAction != 0 ? null : imeAction;
                keyboardOptions = defaultKeyboardOptions != 0 ? KeyboardOptions.Companion.getDefault() : keyboardOptions;
                keyboardActions = defaultKeyboardActions != 0 ? KeyboardActions.Companion.getDefault() : keyboardActions;
                singleLine = defaultSingleLine != 0 ? false : singleLine;
                // Integer.MAX_VALUE is TextField's own value for no line limit.
                maxLines = defaultMaxLines != 0 ? Integer.MAX_VALUE : maxLines;
                // The remembered source exists only when interactionSource was defaulted; a
                // caller-supplied source is used directly.
                if (defaultInteractionSource != 0) {
                    composerImpl.startReplaceGroup(-764711355);
                    Object remembered = composerImpl.rememberedValue();
                    // A new InteractionSourceImpl is created only when L() returns Composer.Companion.getEmpty().
                    // Otherwise the stored instance is reused, so one source belongs to this field
                    // for as long as it stays in the composition.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = InteractionSourceKt.MutableInteractionSource();
                        composerImpl.updateRememberedValue(remembered);
                    }
                    interactionSource = (MutableInteractionSource) remembered;
                    composerImpl.endReplaceGroup();
                }
                if ((defaultFlags & 0x200000) != 0) {
                    // Both defaults are read from TextFieldDefaults through the current composer,
                    // so they follow the active Material theme.
                    shape = TextFieldDefaults.INSTANCE.getShape(composerImpl, 6);
                    dirty2 &= ~0x70;
                }
                if ((defaultFlags & 0x400000) != 0) {
                    colors = TextFieldDefaults.INSTANCE.colors(composerImpl, 6);
                    dirty2 &= ~0x380;
                }
            }
            // From here on every argument holds its final value for this pass.
            composerImpl.endDefaults();
            // An IME action from the caller replaces the one keyboardOptions holds.
            keyboardOptions = TMXTextFieldExtKt.withImeAction(keyboardOptions, imeAction);
            // getActivity is given the Context provided by LocalContext; a null result takes the
            // early exit below.
            Activity activity = TMXTextFieldExtKt.getActivity(
                    composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
            // Without a host activity no field is drawn; only the restart block is registered.
            if (activity == null) {
                // The group is ended here because the return skips the call at the bottom; ending
                // it twice, or not at all, would leave the composer's groups unbalanced.
                ScopeUpdateScope scope = composerImpl.endRestartGroup();
                if (scope != null) {
                    // Captures every argument, with defaults already applied, plus the caller's
                    // original flags, so an invalidated scope can run the composable again.
                    final class TMXTextFieldEarlyRecompose extends Lambda implements Function2 {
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
                        final ImeAction imeAction;
                        final KeyboardOptions keyboardOptions;
                        final KeyboardActions keyboardActions;
                        final boolean singleLine;
                        final int maxLines;
                        final MutableInteractionSource interactionSource;
                        final Shape shape;
                        final TextFieldColors colors;
                        /**
                         * The flags as received, not the dirty values worked out above; bit 0 is
                         * added only when the composable is run again.
                         */
                        final int changed;
                        final int changed1;
                        final int changed2;
                        final int defaultFlags;

                        public TMXTextFieldEarlyRecompose(String id, String value, Function1 onValueChange,
                                Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle,
                                Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon,
                                Function2 supportingText, boolean isError, boolean masked,
                                VisualTransformation visualTransformation, ImeAction imeAction,
                                KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
                                int maxLines, MutableInteractionSource interactionSource, Shape shape,
                                TextFieldColors colors, int changed, int changed1, int changed2, int defaultFlags) {
                            // Arity 2 matches Function2: a composer and an int of flags.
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
                            this.imeAction = imeAction;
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
                            this.defaultFlags = defaultFlags;
                        }

                        @Override
                        public Object invoke(Object composer, Object flags) {
                            // Generic entry point: unboxes the composer and the flags, then
                            // delegates to the typed overload.
                            invoke((Composer) composer, ((Number) flags).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(Composer composer, int flags) {
                            // Setting bit 0 tells the next run it is a restart, so it can skip the
                            // defaults group; updateChangedFlags turns the stored flags into a
                            // form usable on that run.
                            TMXTextFieldKt.TMXTextField_FfEMAvs(id, value, onValueChange, modifier, enabled,
                                    readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
                                    supportingText, isError, masked, visualTransformation, imeAction,
                                    keyboardOptions, keyboardActions, singleLine, maxLines, interactionSource,
                                    shape, colors, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1),
                                    RecomposeScopeImplKt.updateChangedFlags(changed2), defaultFlags);
                        }
                    }
                    scope.updateScope(new TMXTextFieldEarlyRecompose(id, value, onValueChange, modifier, enabled, readOnly,
                            textStyle, label, placeholder, leadingIcon, trailingIcon, supportingText, isError, masked,
                            visualTransformation, imeAction, keyboardOptions, keyboardActions, singleLine, maxLines,
                            interactionSource, shape, colors, changed, changed1, changed2, defaultFlags));
                    return;
                }
                return;
            }
            // The state is created once per field and kept across recompositions, so the handler
            // can see the text from before each edit.
            composerImpl.startReplaceGroup(-764710953);
            Object remembered = composerImpl.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // With structural equality, writing a string equal to the stored one counts as no
                // change.
                remembered = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(remembered);
            }
            // Only the handler below writes it, so until the first edit it holds the value from
            // the first composition.
            MutableState oldValueState = (MutableState) remembered;
            composerImpl.endReplaceGroup();
            // This one result sets the handler's isSecure, the argument given to tmxTextField and
            // the choice of transformation below.
            boolean isSensitive = TMXTextField.INSTANCE.determineSensitivity(id, masked, keyboardOptions);
            // Change handler given to TextField. A new one is built on each composition, so it
            // always carries the current id, sensitivity and activity.
            final class TMXTextFieldRecompose5 extends Lambda implements Function1 {
                final Function1 onValueChange;
                final String id;
                final boolean isSecure;
                final Activity activity;
                final MutableState oldValueState;

                public TMXTextFieldRecompose5(Function1 onValueChange, String id, boolean isSecure, Activity activity,
                        MutableState oldValueState) {
                    super(1);
                    this.onValueChange = onValueChange;
                    this.id = id;
                    this.isSecure = isSecure;
                    this.activity = activity;
                    this.oldValueState = oldValueState;
                }

                @Override
                public Object invoke(Object newValue) {
                    invoke((String) newValue);
                    return Unit.INSTANCE;
                }

                /**
                 * Order matters: the previous text must be read before setOldValue overwrites it.
                 * Example: the stored text is "ab" and the user types "c". The caller gets "abc",
                 * the tracker gets ("ab", "abc"), and the state then holds "abc".
                 */
                public final void invoke(String newValue) {
                    // TextField supplies the new text; a null here throws before the caller is
                    // notified.
                    Intrinsics.checkNotNullParameter(newValue, "newValue");
                    onValueChange.invoke(newValue);
                    // isSecure and activity come from the composition that built this handler.
                    TMXTextField.INSTANCE.onValueChange(id, TMXTextFieldKt.getOldValue(oldValueState), newValue,
                            isSecure, activity);
                    TMXTextFieldKt.setOldValue(oldValueState, newValue);
                }
            }
            TMXTextFieldRecompose5 valueChange = new TMXTextFieldRecompose5(onValueChange, id, isSensitive, activity,
                    oldValueState);
            // Moves the caller's flags for modifier and id into the first two slots tmxTextField
            // expects. Example: modifier sits at bits 10 to 12 of dirty; shifting right by 9 and
            // masking with 0xe moves it to bits 1 to 3. id moves from bits 1 to 3 up to bits 4 to
            // 6.
            Modifier tmxTextField = TMXTextFieldExtKt.tmxTextField(modifier, id, isSensitive, activity, composerImpl,
                    dirty >> 9 & 0xe | 0x1000 | dirty << 3 & 0x70);
            // A sensitive field is always masked with PasswordVisualTransformation, whatever
            // transformation the caller passed. Otherwise the caller's transformation is used
            // unchanged.
            VisualTransformation passwordVisualTransformation = isSensitive ? new PasswordVisualTransformation((char) 8226)
                    : visualTransformation;
            // Shifting dirty1 down one slot lines up keyboardActions, singleLine and maxLines with
            // their positions in TextField's second flag word.
            int shiftedDirty1 = dirty1 >> 3;
            // Each kept slot is shifted to that argument's position in TextField's list. Slots for
            // the new handler, the new modifier, the chosen transformation and the rewritten
            // keyboardOptions are left at zero so TextField compares them itself. Example: enabled
            // at bits 13 to 15 of dirty ends up at bits 10 to 12 after the shift by 3, which is
            // TextField's fourth slot. prefix, suffix and minLines are passed as null and 0.
            TextFieldKt.TextField(value, valueChange, tmxTextField, enabled, readOnly, textStyle, label, placeholder,
                    leadingIcon, trailingIcon, null, null, supportingText, isError, passwordVisualTransformation,
                    keyboardOptions, keyboardActions, singleLine, maxLines, 0, interactionSource, shape, colors,
                    composerImpl, dirty >> 3 & 0xffffc0e | dirty1 << 27 & 0x70000000,
                    dirty1 << 3 & 0x1f80 | shiftedDirty1 & 0x380000 | shiftedDirty1 & 0x1c00000
                            | shiftedDirty1 & 0xe000000,
                    dirty2 & 0x3fe, 527360);
        }
        // Reached after a skip or a full draw; the early exit has already returned, so the group
        // is ended only once.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Same captured arguments and flags as the early-exit lambda, registered on the normal
            // path so an invalidated scope runs the composable again.
            final class TMXTextFieldRecompose7 extends Lambda implements Function2 {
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
                final ImeAction imeAction;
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
                final int defaultFlags;

                public TMXTextFieldRecompose7(String id, String value, Function1 onValueChange, Modifier modifier,
                        boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder,
                        Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText, boolean isError,
                        boolean masked, VisualTransformation visualTransformation, ImeAction imeAction,
                        KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
                        int maxLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors,
                        int changed, int changed1, int changed2, int defaultFlags) {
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
                    this.imeAction = imeAction;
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
                    this.defaultFlags = defaultFlags;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int flags) {
                    TMXTextFieldKt.TMXTextField_FfEMAvs(id, value, onValueChange, modifier, enabled, readOnly,
                            textStyle, label, placeholder, leadingIcon, trailingIcon, supportingText, isError,
                            masked, visualTransformation, imeAction, keyboardOptions, keyboardActions, singleLine,
                            maxLines, interactionSource, shape, colors, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            RecomposeScopeImplKt.updateChangedFlags(changed1), RecomposeScopeImplKt.updateChangedFlags(changed2), defaultFlags);
                }
            }
            // Built from the current argument values, which after the defaults step are the
            // resolved ones, with the caller's original flags and defaultFlags.
            endRestartGroup.updateScope(new TMXTextFieldRecompose7(id, value, onValueChange, modifier, enabled, readOnly,
                    textStyle, label, placeholder, leadingIcon, trailingIcon, supportingText, isError, masked,
                    visualTransformation, imeAction, keyboardOptions, keyboardActions, singleLine, maxLines,
                    interactionSource, shape, colors, changed, changed1, changed2, defaultFlags));
        }
    }

    /**
     * The cast holds because the state is created from value and written only with the handler's
     * new text, both Strings.
     */
    private static final String getOldValue(MutableState oldValueState) {
        return (String) oldValueState.getValue();
    }

    /**
     * Called only from the change handler, after the tracker has been given the previous text.
     */
    private static final void setOldValue(MutableState oldValueState, String newValue) {
        oldValueState.setValue(newValue);
    }
}
