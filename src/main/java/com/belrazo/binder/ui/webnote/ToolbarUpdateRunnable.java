/*
 * Updates the formatting toolbar from a comma-separated list of active editor commands when run.
 * It first resets every command button to the fragment's selectable background, then re-enables
 * both heading buttons with the normal colour filter. It then walks the commands: an ordered or
 * unordered list command disables the headings, and any command not in formatCommandNames
 * highlights its mapped button. Because the reset comes before the apply step, each run reflects
 * only the commands in its own list.
 */
package com.belrazo.binder.ui.webnote;

import android.widget.ImageButton;

import com.belrazo.binder.R;
import com.belrazo.util.Log;

import java.util.Collection;

public final class ToolbarUpdateRunnable implements Runnable {
    public final WEditorFragment.CWJavaScriptInterface jsInterface;
    public final String commandList;
    public final int count;

    public ToolbarUpdateRunnable(WEditorFragment.CWJavaScriptInterface jsItf, String commands, int count) {
        jsInterface = jsItf;
        this.commandList = commands;
        this.count = count;
    }

    @Override
    public final void run() {
        WEditorFragment fragment = jsInterface.fragment;
        Log.d("WEditorFragment", commandList);
        // String.split drops trailing empty entries, so "bold,italic," yields two commands.
        String[] commands = commandList.split(",");
        for (ImageButton button : (Collection<ImageButton>) fragment.buttonsByCommand.values()) {
            // Resetting every button first means a command missing from this list loses any
            // highlight left by an earlier run.
            button.setBackgroundResource(fragment.selectableBackground.resourceId);
        }
        ((ImageButton) fragment.buttonsById.get(R.id.cw_btn_h1)).setEnabled(true);
        ((ImageButton) fragment.buttonsById.get(R.id.cw_btn_h2)).setEnabled(true);
        ((ImageButton) fragment.buttonsById.get(R.id.cw_btn_h1)).setColorFilter(fragment.normalColorFilter);
        ((ImageButton) fragment.buttonsById.get(R.id.cw_btn_h2)).setColorFilter(fragment.normalColorFilter);
        for (String command : commands) {
            // headings are not available while a list is active
            if (command.equals(fragment.commandsById.get(R.id.cw_btn_ordered_list))
                    || command.equals(fragment.commandsById.get(R.id.cw_btn_unordered_list))) {
                ((ImageButton) fragment.buttonsById.get(R.id.cw_btn_h1)).setEnabled(false);
                ((ImageButton) fragment.buttonsById.get(R.id.cw_btn_h2)).setEnabled(false);
                ((ImageButton) fragment.buttonsById.get(R.id.cw_btn_h1)).setColorFilter(fragment.disabledColorFilter);
                ((ImageButton) fragment.buttonsById.get(R.id.cw_btn_h2)).setColorFilter(fragment.disabledColorFilter);
            }
            // highlight the button of each active command
            if (!WEditorFragment.formatCommandNames.contains(command)) {
                // Commands with no mapped button are skipped by the null check instead of failing.
                ImageButton button = (ImageButton) fragment.buttonsByCommand.get(command);
                if (button != null) {
                    button.setBackgroundResource(R.drawable.we_round_corner_bg);
                }
            }
        }
    }
}
