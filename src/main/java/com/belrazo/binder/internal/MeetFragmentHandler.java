/*
 * Passes meet messages to the fragment on the handler's thread, and ignores them once the fragment
 * has no activity. Message 2 finishes the activity, 1002 passes its CallState to handleCallState
 * and 1004 calls onMeetReady. Any other code, 1003 included, goes to the base Handler.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;

import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class MeetFragmentHandler extends Handler {
    public final AbsMeetFragment fragment;

    public MeetFragmentHandler(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.fragment.getActivity() != null) {
            switch(message.what) {
                case 2:
                    // If the activity is the root of its task, the task is finished and cleared
                    // through Navigator; otherwise only the activity finishes.
                    if(fragment.getActivity().isTaskRoot()){
                        Navigator.finishAndClearTask(fragment.getActivity());
                    }else{
                        fragment.getActivity().finish();
                    }
                    break;
                case 1002:
                    // message.obj must be a CallState, or the cast throws ClassCastException.
                    this.fragment.handleCallState((CallState)message.obj);
                        break;
                case 1003:
                default:
                    super.handleMessage(message);
                    break;
                case 1004:
                    this.fragment.onMeetReady();
            }

        }
    }
}
