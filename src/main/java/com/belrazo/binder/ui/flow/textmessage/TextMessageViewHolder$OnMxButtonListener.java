/*
 * Single callback invoked with the view that was clicked.
 */
package com.belrazo.binder.ui.flow.textmessage;

import android.view.View;

public interface TextMessageViewHolder$OnMxButtonListener {
    void onMxButtonClick(View view);
}
