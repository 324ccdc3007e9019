package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.net.URISyntaxException;

/**
 * Parses the picked folder (browser.currentDirectory, as a file URI) into an Intent, returns it with RESULT_OK (-1), then finishes the
 * activity.
 */
public final class ParseUriClickListener implements View.OnClickListener {
    public final FileExplorerFragment owner;

    public ParseUriClickListener(FileExplorerFragment fileExplorerFragment) {
        owner = fileExplorerFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = Intent.parseUri(android.net.Uri.fromFile(new java.io.File(owner.browser.currentDirectory)).toString(), 0);
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
