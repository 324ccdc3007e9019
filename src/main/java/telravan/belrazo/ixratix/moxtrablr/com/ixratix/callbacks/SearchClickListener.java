/*
 * Opens the search screen for the chat shown in the chat activity. The chat is passed as
 * extra_data, with search_type_global set to false.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.Intent;
import android.view.View;

import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPChatActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPSearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    final private MEPChatActivity activity;
    public SearchClickListener(MEPChatActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        MEPChatActivity activity = this.activity;
        Chat topic = this.activity.chat;
        // If no chat is loaded yet, the click is ignored and nothing is started.
        if (topic == null) {
            return;
        }

        Intent searchExtraIntent = new Intent(activity, MEPSearchActivity.class);
        searchExtraIntent.putExtra("search_type_global", false);
        searchExtraIntent.putExtra("extra_data", topic);
        activity.startActivity(searchExtraIntent);
    }
}
