/*
 * Maps ChatConfig.MapType ordinals to switch cases: GOOGLE_MAP gets 1, every other constant 0.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.chat.controller.ChatConfig;

public abstract class MapTypeSwitchMap {
    public static final int[] $SwitchMap$com$belrazo$sdk$chat$controller$ChatConfig$MapType = new int[ChatConfig.MapType.values().length];

    static {
        // A NoSuchFieldError for GOOGLE_MAP is swallowed, leaving its slot 0.
        try {
            $SwitchMap$com$belrazo$sdk$chat$controller$ChatConfig$MapType[ChatConfig.MapType.GOOGLE_MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
