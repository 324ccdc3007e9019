/*
 * Callbacks for the sign and decline taps on a signature item.
 */
package com.belrazo.binder.ui.flow.sign;

import android.view.View;

public interface SignFlowViewHolder$OnSignatureFlowListener {
    void onSignClick(View v);

    void onDeclineClick(View v);
}
