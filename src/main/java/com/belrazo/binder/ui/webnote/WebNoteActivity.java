/*
 * Hosts the web note editor fragment in full screen and, on back press, decides whether to leave
 * directly or to ask before discarding changes. Back press locks rotation, asks the page's script
 * for its HTML, and waits on the fragment's htmlPending flag before it reads contentChanged. A
 * dirty editor opens a confirm dialog: YES leaves the editor, and Cancel only unlocks rotation. A
 * clean editor returns an UPDATE_WEB_NOTE intent that carries the fragment's arguments.
 */
package com.belrazo.binder.ui.webnote;

import android.content.Intent;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.util.Log;

public class WebNoteActivity extends MXStackActivity {
    @Override
    public final boolean isFullScreen() {
        return true;
    }

    @Override
    public final boolean isAutoRotate() {
        return true;
    }


    @Override
    public final void onBackPressed() {
        // Rotation stays locked until the editor is left or the dialog is cancelled, and each of
        // those paths unlocks it.
        AndroidUtils.lockScreenRotation(true, this);
        WEditorFragment fragment = (WEditorFragment) findFragmentByTag(TAG_PRIMARY_FRAGMENT);
        if (fragment != null) {
            // ask the editor for its HTML and wait for the page to report it back
            fragment.htmlPending = true;
            fragment.runJavascriptCode("window.HtmlEditor.saveHtml('<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>');",
                    null);
            // Polls every 50 ms until the fragment clears htmlPending, for at most 2 seconds, so a
            // page that never reports back does not hold the UI thread. An interrupt clears the
            // flag itself, so the loop still ends.
            int polls = 0;
            while (fragment.htmlPending && polls++ < 40) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    fragment.htmlPending = false;
                    Log.e("WEditorFragment", "updateModelSync", e);
                }
            }
            // This is read after the wait ends, whether the page answered or the 2 seconds ran
            // out.
            if (fragment.contentChanged) {
                Log.d("WebNoteActivity", "The editor is dirty.");
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
                builder.setMessage(ApplicationDelegate.getString(R.string.discard_changes_confirm));
                builder.setPositiveButton(R.string.YES, WebNoteActivity.this);
                builder.setNegativeButton(R.string.Cancel, WebNoteActivity.this);
                showDialog(builder.create(), "discard_changes_confirm");
                // Returns without calling super or unlocking rotation, because the dialog's button
                // handlers finish the exit.
                return;
            } else {
                // In the clean case, the result intent hands the fragment's arguments back under
                // the UPDATE_WEB_NOTE action.
                Intent in = new Intent();
                in.putExtras(fragment.getArguments());
                in.setAction("com.belrazo.action.UPDATE_WEB_NOTE");
                UIDevice.destroyAdaptiveUIForResult(fragment.getActivity(), 0, in);
            }
        }
        // Reached when the editor is clean or when no fragment is found under
        // TAG_PRIMARY_FRAGMENT.
        AndroidUtils.lockScreenRotation(false, this);
        super.onBackPressed();
    }

    @Override
    public final void onClickPositive(final AlertDialogFragment alert) {
        String tag = alert.getTag();
        if ("discard_changes_confirm".equals(tag)) {
            //exit without saving
            super.onBackPressed();
            // This sends the same result intent as the clean path in onBackPressed, so the caller
            // gets the update action even when changes are discarded.
            AndroidUtils.lockScreenRotation(false, this);
            WEditorFragment fragment = (WEditorFragment) findFragmentByTag(TAG_PRIMARY_FRAGMENT);
            if (fragment != null) {
                Intent in = new Intent();
                in.putExtras(fragment.getArguments());
                in.setAction("com.belrazo.action.UPDATE_WEB_NOTE");
                UIDevice.destroyAdaptiveUIForResult(fragment.getActivity(), 0, in);
            }
        }
    }

    @Override
    public final void onClickNegative(AlertDialogFragment alert) {
        String tag = alert.getTag();
        if ("discard_changes_confirm".equals(tag)) {
            // Cancel keeps the editor open and only releases the rotation lock taken in
            // onBackPressed.
            AndroidUtils.lockScreenRotation(false, this);
        }
    }
}
