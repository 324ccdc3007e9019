package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;

/**
 * Holder for a file attachment cell. Taps go to the attachment listener and long presses to the
 * no-op listener.
 */
public final class FileViewHolder extends TextImageViewHolder {
    public FileViewHolder(View itemView, AttachmentClickListener attachmentClickListener, NoOpLongClickListener noOpLongClickListener) {
        super();
        this.imageView = (ImageView) itemView.findViewById(R.id.iv_file_thumbnail);
        this.textView = (TextView) itemView.findViewById(R.id.tv_file_name);
        itemView.setOnClickListener(attachmentClickListener);
        itemView.setOnLongClickListener(noOpLongClickListener);
    }
}
