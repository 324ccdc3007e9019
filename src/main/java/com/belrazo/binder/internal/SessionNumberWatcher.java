/*
 * Keeps a session number field formatted, and enables the owner's action-bar right button only
 * while text is present. beforeTextChanged notes when a single space is being deleted with no
 * selection. afterTextChanged then also deletes the character next to that space before
 * BinderUtil.formatSessionNumber reformats the text, so deleting across a separator removes a real
 * character.
 */
package com.belrazo.binder.internal;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.belrazo.binder.ui.util.BinderUtil;

public final class SessionNumberWatcher implements TextWatcher {
    /**
     * Guards against re-entry, because editing the Editable in afterTextChanged fires the watcher
     * again.
     */
    public boolean updating;
    public boolean pendingDelete;
    public int spacePosition;
    public boolean deleteBeforeCursor;
    public final MeetJoinFragment owner;

    public SessionNumberWatcher(MeetJoinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!this.updating) {
            this.updating = true;
            // A space at index 0 is never handled.
            if (this.pendingDelete && this.spacePosition > 0) {
                if (this.deleteBeforeCursor) {
                    // For example, "123 456" with a backspace after the space gives start 3. The
                    // text becomes "123456", and deleting 2 to 3 leaves "12456" before
                    // reformatting.
                    if (this.spacePosition - 1 < editable.length()) {
                        editable.delete(this.spacePosition - 1, this.spacePosition);
                    }
                } else if (this.spacePosition < editable.length()) {
                    editable.delete(this.spacePosition, this.spacePosition + 1);
                }
            }

            BinderUtil.formatSessionNumber(editable);
            this.updating = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (!this.updating) {
            int currentCursorPosBegin = Selection.getSelectionStart(charSequence);
            int currentCursorPosEnd = Selection.getSelectionEnd(charSequence);
            if (charSequence.length() > 1
                    && count == 1
                    && after == 0
                    && charSequence.charAt(start) == ' '
                    && currentCursorPosBegin == currentCursorPosEnd) {
                this.pendingDelete = true;
                this.spacePosition = start;
                // A cursor right after the space means a backspace, so the character before the
                // space goes. Otherwise it is a forward delete, and the character after the space
                // goes.
                if (currentCursorPosBegin == start + 1) {
                    this.deleteBeforeCursor = true;
                } else {
                    this.deleteBeforeCursor = false;
                }
            } else {
                this.pendingDelete = false;
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every change, including the watcher's own edits, because it does not check
        // updating.
        if (this.owner.actionBar != null) {
            if (TextUtils.isEmpty(charSequence)) {
                this.owner.actionBar.updateRightButtonEnabled(false);
            } else {
                this.owner.actionBar.updateRightButtonEnabled(true);
            }
        }

    }
}
