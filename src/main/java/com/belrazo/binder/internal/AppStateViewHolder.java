/*
 * Caches the icon, label and switch views of one inflated row, so they are looked up by id once,
 * when the holder is created.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;

public final class AppStateViewHolder {
    public final ImageView icon;
    public final TextView text;
    public final SwitchCompat switchAppState;

    /**
     * A field stays null if the given view has no child with the matching id.
     */
    public AppStateViewHolder(View view) {
        icon = view.findViewById(R.id.icon);
        text = view.findViewById(R.id.text);
        switchAppState = view.findViewById(R.id.switch_app_state);
    }
}
