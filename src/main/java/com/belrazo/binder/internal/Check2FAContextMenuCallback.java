/*
 * Opens the context menu for the held view on the fragment's activity once a 2FA check reports
 * true. A false result or an error is only logged under "chat_fragment".
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class Check2FAContextMenuCallback implements ApiCallback
{
    public final View view;
    public final BinderConversationFragment fragment;

    /**
     * Both references are held until the check returns, so the fragment must still be attached
     * then for getActivity to return an activity.
     */
    public Check2FAContextMenuCallback(BinderConversationFragment binderConversationFragment, View view1)
    {
        fragment = binderConversationFragment;
        view = view1;
    }

    public final void onCompleted(Object result)
    {
        // result must be a Boolean, since it is cast and unboxed directly.
        boolean flag = ((Boolean)result).booleanValue();
        Object aobj[] = new Object[1];
        aobj[0] = Boolean.valueOf(flag);
        Log.i("chat_fragment", "check2FABeforeShowContextMenu: onCompleted() called with: result = {}", aobj);
        // openContextMenu shows the menu registered for this view; false leaves the menu closed.
        if (flag)
            fragment.getActivity().openContextMenu(view);
    }

    public final void onError(int errorCode, String message)
    {
        Object aobj[] = new Object[2];
        aobj[0] = Integer.valueOf(errorCode);
        aobj[1] = message;
        Log.e("chat_fragment", "check2FABeforeShowContextMenu: onError() called with: errorCode = {}, errorMsg = {}", aobj);
    }
}
