/*
 * Single callback that reports a compound button's new checked state.
 */
package com.belrazo.binder.ui.flow.textmessage;

import android.widget.CompoundButton;

public interface TextMessageViewHolder$OnCheckedChangeListener {
    void onCheckedChange(CompoundButton compoundButton, boolean checked);
}
