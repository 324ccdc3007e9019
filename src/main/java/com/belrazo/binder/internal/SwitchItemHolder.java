/*
 * Holder that looks up one settings row's icon, title and switch once at construction, so later
 * binding does not search the view again.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.belrazo.binder.R;

public final class SwitchItemHolder {
    public final ImageView iconView;
    public final SwitchCompat stateSwitch;
    public final TextView titleText;

    /**
     * Any of the three fields is null if the given view lacks the matching id.
     */
    public SwitchItemHolder(View view) {
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.titleText = (TextView) view.findViewById(R.id.text);
        this.stateSwitch = (SwitchCompat) view.findViewById(R.id.switch_app_state);
    }
}
