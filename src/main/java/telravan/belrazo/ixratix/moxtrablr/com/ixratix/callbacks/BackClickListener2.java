/*
 * Click listener that passes a view click to the chat activity's back handling, so the view acts
 * like the back key.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;

public final class BackClickListener2 implements View.OnClickListener {
    final private MEPChatActivity activity;
    public BackClickListener2(MEPChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
