/*
 * Completes an asynchronous place lookup for LiveMeetShareHelper. On success it hides the meeting
 * fragment's progress indicator and feeds the place back through the helper's onActivityResult, as
 * if it came from another activity. On error it logs the code and message, hides the progress
 * indicator and delivers nothing.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class PlaceSelectCallback implements Interactor.Callback<Place2> {
    public final LiveMeetShareHelper presenter;

    public PlaceSelectCallback(LiveMeetShareHelper liveMeetShareHelper) {
        this.presenter = liveMeetShareHelper;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Place2 place) {
        this.presenter.meetFragment.hideProgress();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Place2 has to be Serializable for putSerializable to accept it.
        bundle.putSerializable("place", place);
        intent.putExtras(bundle);
        // Request code 10 and Activity.RESULT_OK must match what the helper's
        // onActivityResult expects. The place is stored under "place".
        this.presenter.onActivityResult(10, Activity.RESULT_OK, intent);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMessage) {
        Log.e("bs0", "errorCode:" + errorCode + ", message:" + errorMessage);
        this.presenter.meetFragment.hideProgress();
    }
}
