/*
 * Binds the add-file row: it exposes the label text view to callers and sends taps anywhere on the
 * row to the given listener.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;

public final class AddFileViewHolder {
    public final TextView addFileText;

    public AddFileViewHolder(View root, AddFileClickListener2 listener) {
        addFileText = (TextView) root.findViewById(R.id.add_file_text_view);
        root.setOnClickListener(listener);
        ImageView thumbnail = (ImageView) root.findViewById(R.id.iv_file_thumbnail);
    }
}
