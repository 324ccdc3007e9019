/*
 * Creates the three appearance objects once in the constructor and returns those same instances on
 * every call. Callers therefore change appearance by mutating the returned objects. The final
 * public fields expose the same references.
 */
package com.belrazo.sdk.appearance.impl;

import com.belrazo.sdk.appearance.AppearanceManager;
import com.belrazo.sdk.appearance.model.Appearance;
import com.belrazo.sdk.appearance.model.ChatAppearance;
import com.belrazo.sdk.appearance.model.MeetAppearance;


public class AppearanceManagerImpl implements AppearanceManager {
    public final ChatAppearance chatAppearance;
    public final MeetAppearance meetAppearance;
    public final Appearance brandingColorAppearance;

    public AppearanceManagerImpl() {
        chatAppearance = new ChatAppearance();
        meetAppearance = new MeetAppearance();
        // A plain Appearance, so its three colours start at Appearance.INVALID_COLOR.
        brandingColorAppearance = new Appearance();
    }

    @Override
    public ChatAppearance getChatAppearance() {
        return this.chatAppearance;
    }

    @Override
    public MeetAppearance getMeetAppearance() {
        return this.meetAppearance;
    }

    @Override
    public Appearance getBrandingColorAppearance() {
        return this.brandingColorAppearance;
    }
}
