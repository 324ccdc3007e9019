/*
 * Maps each Chat.MemberAccessType ordinal to a case number, NONE 1, OWNER 2, EDITOR 3, VIEWER 4,
 * for switching on the enum by ordinal.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.chat.model.Chat;

public abstract class MemberAccessSwitchMap {
    /**
     * Sized to the constants present at runtime; any unlisted constant keeps 0.
     */
    public static final int[] $SwitchMap$com$belrazo$sdk$chat$model$Chat$MemberAccessType = new int[Chat.MemberAccessType.values().length];

    static {
        // Each NoSuchFieldError is caught, so a constant absent at runtime leaves its slot unset
        // instead of failing class setup.
        try {
            $SwitchMap$com$belrazo$sdk$chat$model$Chat$MemberAccessType[Chat.MemberAccessType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$sdk$chat$model$Chat$MemberAccessType[Chat.MemberAccessType.OWNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$sdk$chat$model$Chat$MemberAccessType[Chat.MemberAccessType.EDITOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belrazo$sdk$chat$model$Chat$MemberAccessType[Chat.MemberAccessType.VIEWER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
