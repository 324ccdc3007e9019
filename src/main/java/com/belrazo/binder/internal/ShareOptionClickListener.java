package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.AndroidUtils;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.flaggr.Flaggr;

/**
 * Dispatches on the adapter's item id rather than the clicked position, so reordering the entries
 * keeps each action attached to its item.
 */
public final class ShareOptionClickListener implements DialogInterface.OnClickListener {
    public final ShareDialogManager listener;
    public final ArrayAdapter adapter;
    public final String link;
    public final int shareType;
    public final boolean allowPlainText;

    public ShareOptionClickListener(ShareDialogManager listener, ArrayAdapter adapter, String publicLinK,
        int type, boolean allowPlainText) {
        this.listener = listener;
        this.adapter = adapter;
        this.link = publicLinK;
        this.shareType = type;
        this.allowPlainText = allowPlainText;
    }

    /**
     * Ids other than 101 and 102 do nothing. With 101, a null or empty link does nothing. When the
     * plain-text flag is on, the link is shared as text and the public link options are skipped.
     */
    public final void onClick(DialogInterface dialog, int which) {
        int idx = (int) adapter.getItemId(which);
        if (idx == 101) {
            if (!TextUtils.isEmpty(link)) {
                if (Flaggr.getInstance().isEnabled(R.bool.share_as_plain_text_for_public_link)) {
                    AndroidUtils.shareText(listener.activity, link);
                    return;
                }
                listener.showPublicLinkOptions(shareType, link);
            }
        } else if (idx == 102) {
            if (allowPlainText) {
                listener.handleShareAction(106);
            } else {
                listener.startExport(false);
            }
        }
    }
}
