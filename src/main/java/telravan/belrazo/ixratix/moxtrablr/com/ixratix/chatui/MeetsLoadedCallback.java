/*
 * Receives the meets for a TimelineFragment, appends them to the fragment's meets and refreshes
 * its chat list. It then passes the same list to CallsService as a parcelable extra named "meets".
 * On error it logs the code and message and still refreshes the chat list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.model.Meet;

import java.util.ArrayList;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.localservice.CallsService;

public final class MeetsLoadedCallback implements ApiCallback<List<Meet>> {
    public final TimelineFragment fragment;

    public MeetsLoadedCallback(TimelineFragment timelineFragment) {
        this.fragment = timelineFragment;
    }

    @Override
    public final void onCompleted(List<Meet> list) {
        if (list != null) {
            fragment.meets.addAll(list);
            fragment.updateChatList();
            Intent intently = new Intent();
            // The list is cast to ArrayList to fit the intent extra. The list handed to
            // onCompleted must therefore be an ArrayList of Parcelable meets.
            intently.putParcelableArrayListExtra("meets", (ArrayList<? extends Parcelable>) list);
            intently.setClass(fragment.getContext(), CallsService.class);
            fragment.getActivity().startService(intently);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("MeetsLoadedCallback", String.format("errorCode=%d, message=%s", errorCode, errorMessage));
        fragment.updateChatList();
    }
}
