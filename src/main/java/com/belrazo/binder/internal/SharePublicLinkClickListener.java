/*
 * Dialog click handler for the share options list. Only the item whose adapter id is 101 acts, and
 * only when the link is not empty. It then either shares the link as plain text from the share
 * manager's activity or opens the public link options with the stored link type.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.AndroidUtils;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.flaggr.Flaggr;

public final class SharePublicLinkClickListener implements DialogInterface.OnClickListener {
    public final ShareDialogManager shareHandler;
    public final ArrayAdapter adapter;
    public final String link;
    public final int linkType;

    public SharePublicLinkClickListener(ShareDialogManager shareHandler, ArrayAdapter adapter, String link, int linkType) {
        this.shareHandler = shareHandler;
        this.adapter = adapter;
        this.link = link;
        this.linkType = linkType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        // The item is matched by its adapter id rather than its position, so reordering the list
        // does not change which entry acts. The long id is cast to int before the comparison.
        if (((int) this.adapter.getItemId(index)) == 101) {
            ShareDialogManager shareHandler = this.shareHandler;
            String link = this.link;
            int linkType = this.linkType;
            if (!TextUtils.isEmpty(link)) {
                // When the flag is on, the link is shared as plain text. The return ensures it is
                // not also offered in the public link options (copy, email, more).
                if (Flaggr.getInstance().isEnabled(R.bool.share_as_plain_text_for_public_link)) {
                    AndroidUtils.shareText(shareHandler.activity, link);
                    return;
                }
                shareHandler.showPublicLinkOptions(linkType, link);
            }
        }
    }
}
