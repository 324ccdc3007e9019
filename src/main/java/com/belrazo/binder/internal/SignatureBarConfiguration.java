/*
 * Sets up the action bar for a SignatureEditFragment. The title is Initials when the host's
 * initialEdit flag is set and Signature otherwise. The bar also has a Cancel left button and a
 * bold Done right button.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class SignatureBarConfiguration implements SimpleBarConfiguration
{

    public final SignatureEditFragment host;

    public SignatureBarConfiguration(SignatureEditFragment signatureeditfragment)
    {
        host = signatureeditfragment;
    }

    public void configure(ActionBarView actionbarview)
    {
        // The flag is read on each configure call, so the title follows the host's current value.
        if (host.initialEdit)
        {
            actionbarview.setTitle(R.string.Initials);
        } else
        {
            actionbarview.setTitle(R.string.Signature);
        }
        actionbarview.setLeftButtonText(R.string.Cancel, null);
        actionbarview.setRightButtonBoldText(R.string.Done);
    }
}
