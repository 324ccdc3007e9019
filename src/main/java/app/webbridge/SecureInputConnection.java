/*
 * Input connection wrapper for a secure web view that forwards every call unchanged to the wrapped
 * connection, with one exception. performEditorAction consumes action 5: it posts a
 * WebViewFocusRunnable with action 2 to the web view and reports success without the wrapped
 * connection seeing that action. Any other action goes through. The wrapper keeps no state of its
 * own beyond its three references.
 */
package app.webbridge;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import app.check.Intrinsics;

import com.sc.securewebview.SecureWebView;

public final class SecureInputConnection implements InputConnection {
    /**
     * original and delegate hold the same connection. performEditorAction uses original and every
     * other method uses delegate, so changing one field without the other splits where calls go.
     */
    public final InputConnection original;
    public final SecureWebView webView;
    public final InputConnection delegate;

    public SecureInputConnection(InputConnection original, SecureWebView webView) {
        super();
        this.original = original;
        this.webView = webView;
        this.delegate = original;
    }

    /**
     * Batch begin and end calls pass straight through; the wrapper keeps no count, so pairing them
     * is left to the wrapped connection.
     */
    public boolean beginBatchEdit() {
        return this.delegate.beginBatchEdit();
    }

    public boolean clearMetaKeyStates(int states) {
        return this.delegate.clearMetaKeyStates(states);
    }

    public void closeConnection() {
        this.delegate.closeConnection();
    }

    public boolean commitCompletion(CompletionInfo info) {
        return this.delegate.commitCompletion(info);
    }

    public boolean commitContent(InputContentInfo contentInfo, int flags, Bundle opts) {
        // contentInfo is checked under the label "p0" before it is passed on.
        Intrinsics.checkNotNullParameter(contentInfo, "p0");
        return this.delegate.commitContent(contentInfo, flags, opts);
    }

    public boolean commitCorrection(CorrectionInfo info) {
        return this.delegate.commitCorrection(info);
    }

    public boolean commitText(CharSequence text, int newCursorPosition) {
        return this.delegate.commitText(text, newCursorPosition);
    }

    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return this.delegate.deleteSurroundingText(beforeLength, afterLength);
    }

    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return this.delegate.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public boolean endBatchEdit() {
        return this.delegate.endBatchEdit();
    }

    public boolean finishComposingText() {
        return this.delegate.finishComposingText();
    }

    public int getCursorCapsMode(int reqModes) {
        return this.delegate.getCursorCapsMode(reqModes);
    }

    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        return this.delegate.getExtractedText(request, flags);
    }

    /**
     * The delegate's handler is returned as is; the wrapper adds none of its own.
     */
    public Handler getHandler() {
        return this.delegate.getHandler();
    }

    public CharSequence getSelectedText(int flags) {
        return this.delegate.getSelectedText(flags);
    }

    public CharSequence getTextAfterCursor(int length, int flags) {
        return this.delegate.getTextAfterCursor(length, flags);
    }

    public CharSequence getTextBeforeCursor(int length, int flags) {
        return this.delegate.getTextBeforeCursor(length, flags);
    }

    public boolean performContextMenuAction(int id) {
        return this.delegate.performContextMenuAction(id);
    }

    public boolean performEditorAction(int editorAction) {
        // The runnable is posted, so it runs later on the web view's UI thread. Action 2 takes
        // WebViewFocusRunnable's default branch, which hides the soft keyboard for the web view's
        // window.
        if (editorAction == 5) {
           WebViewFocusRunnable runnable = new WebViewFocusRunnable(this.webView, 2);
           this.webView.post(runnable);
            return true;
        }
            // Every action other than 5 reaches the wrapped connection, and its result is returned
            // unchanged.
            return this.original.performEditorAction(editorAction);

    }

    public boolean performPrivateCommand(String action, Bundle data) {
        return this.delegate.performPrivateCommand(action, data);
    }

    public boolean reportFullscreenMode(boolean enabled) {
        return this.delegate.reportFullscreenMode(enabled);
    }

    public boolean requestCursorUpdates(int cursorUpdateMode) {
        return this.delegate.requestCursorUpdates(cursorUpdateMode);
    }

    /**
     * Key events go straight through; only performEditorAction calls get the action-5 handling.
     */
    public boolean sendKeyEvent(KeyEvent event) {
        return this.delegate.sendKeyEvent(event);
    }

    public boolean setComposingRegion(int start, int end) {
        return this.delegate.setComposingRegion(start, end);
    }

    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        return this.delegate.setComposingText(text, newCursorPosition);
    }

    public boolean setSelection(int start, int end) {
        return this.delegate.setSelection(start, end);
    }
}
