/*
 * Serves two kinds of click, chosen by caseId, and casts receiver and payload to different types
 * for each. In case 0 the receiver is an alert dialog and the payload is the feedback callbacks:
 * an Integer tag on the clicked view goes to onItemClick together with the view's context, and
 * then the dialog is dismissed. In any other case, the index of a topic item and the clicked view
 * go to a two-argument handler.
 */
package feedback;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.compose.runtime.w_2;

import com.alnonia.mss.sdk.FeedbackCallbacks;
import com.alnonia.mss.sdk.TopicItem;

import fs.k;

import kotlin.jvm.functions.Function2;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object receiver;
    public final Object payload;

    public DialogOptionClickListener(int caseId, Object receiver, Object payload) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                AppCompatDialog dialog = (AlertDialog) this.receiver;
                FeedbackCallbacks feedbackCallbacks = (FeedbackCallbacks) this.payload;
                if (view != null) {
                    Object tag = view.getTag();
                    // A view with no tag, or with a tag that is not an Integer, triggers no item
                    // callback and only dismisses the dialog.
                    if (tag != null && (tag instanceof Integer)) {
                        Function2 function2 = feedbackCallbacks.onItemClick;
                        Context context = view.getContext();
                        k.e(context, "getContext(...)");
                        function2.invoke(context, tag);
                    }
                }
                // Runs even when view is null, so the dialog always closes in case 0.
                dialog.dismiss();
                return;
            default:
                w_2 clickHandler = (w_2) this.receiver;
                Integer index = ((TopicItem) this.payload).index;
                k.c(view);
                clickHandler.invoke(index, view);
                return;
        }
    }
}
