package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Activity;
import android.content.Intent;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MEPMainActivity;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;

public class MEPTimelineInteractorImpl implements MEPTimelineInteractor {
    @Override
    public void showTimeline(Activity activity) {
        try {
            PreferenceManager.setLastActivity(activity.getApplication(), 0);
            Intent intent = new Intent(activity.getApplicationContext(), MEPMainActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
