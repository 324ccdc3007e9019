/*
 * Sets up an action bar from the chat fragment's user: the title shows that user's display name,
 * and Cancel and Back buttons are added with no click listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class UserProfileBarConfiguration implements SimpleBarConfiguration {
    public final StartChatFragment presenter;

    public UserProfileBarConfiguration(StartChatFragment startChatFragment) {
        this.presenter = startChatFragment;
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        UserObject userObject = this.presenter.user;
        // With no user yet the title is left as it was, but both buttons are still set.
        if (userObject != null) {
            actionBarView.setTitle(UserNameUtil.getDisplayName(userObject));
        }
        actionBarView.setRightButtonText(R.string.Cancel, null);
        actionBarView.setLeftChevronButton(R.string.Back, null);
    }
}
