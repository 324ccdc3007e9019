/*
 * Read access to three appearance holders: chat, meet and a branding-colour Appearance.
 */
package com.belrazo.sdk.appearance;

import com.belrazo.sdk.appearance.model.Appearance;
import com.belrazo.sdk.appearance.model.ChatAppearance;
import com.belrazo.sdk.appearance.model.MeetAppearance;


public interface AppearanceManager {

    ChatAppearance getChatAppearance();

    MeetAppearance getMeetAppearance();

    Appearance getBrandingColorAppearance();
}
