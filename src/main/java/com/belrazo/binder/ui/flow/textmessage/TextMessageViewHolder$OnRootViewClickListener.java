/*
 * Single callback invoked with the root view that was clicked.
 */
package com.belrazo.binder.ui.flow.textmessage;

import android.view.View;

public interface TextMessageViewHolder$OnRootViewClickListener {
    void onRootViewClick(View view);
}
