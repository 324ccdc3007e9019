/*
 * Web app fragment that opens each requested URL in a new WebAppActivity. It passes the url, the
 * title, an empty "from" value and type 30 as extras, and sets the new-task flag.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;

import com.belrazo.binder.ui.webapp.WebAppActivity;
import com.belrazo.binder.ui.webapp.WebAppFragment;

public class WebAppNewUrlFragment extends WebAppFragment {

    @Override
    public final void openNewUrl(String url, String newTitle) {
        Context context = getActivity();
        Intent intent = new Intent(context, WebAppActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", newTitle);
        intent.putExtra("from", "");
        intent.putExtra("type", 30);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
