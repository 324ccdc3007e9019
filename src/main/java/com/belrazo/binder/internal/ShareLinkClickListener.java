/*
 * Handles a choice in the share-link dialog, picking the action by the adapter item id of the
 * tapped row. The actions are: copy the link to the clipboard with a toast, share it as text from
 * the manager's activity, or open an email invite screen carrying the link and its type. Other ids
 * do nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.AndroidUtils;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.UIDevice;

public final class ShareLinkClickListener implements DialogInterface.OnClickListener {

    public final ShareDialogManager owner;
    public final ArrayAdapter adapter;
    public final String link;
    public final int linkType;

    public ShareLinkClickListener(ShareDialogManager shareDialogManager, final ArrayAdapter adapter, final String link, final int type) {
        this.owner = shareDialogManager;
        this.adapter = adapter;
        this.link = link;
        this.linkType = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter's item ids, not row positions, must carry the action codes 107, 108 and 109.
        long actionType = adapter.getItemId(which);
        switch ((int) actionType) {
            case 107:
                // An empty or null link copies nothing and shows no toast.
                if (!TextUtils.isEmpty(link)) {
                    ClipboardUtil.copyToClipboard(ApplicationDelegate.getContext(), link);
                    UIDevice.showLongToast(ApplicationDelegate.getContext(),
                                           R.string.This_share_link_has_been_copied_to_clipboard);
                }
                break;
            case 109:
                AndroidUtils.shareText(owner.activity, link);
                break;
            case 108:
                // The invite screen receives the link and linkType under the email_public_link
                // keys, added to the bundle built by JoinUtil.
                Bundle b = JoinUtil.TextJoiner.createBundle(9, "invite_type");
                b.putInt("email_public_link_type", linkType);
                b.putString("email_public_link_url", link);
                UIDevice.showAdaptiveUI(owner.activity, Navigator.getActivity(3), b);
                break;
            default:
                break;
        }
    }
}
