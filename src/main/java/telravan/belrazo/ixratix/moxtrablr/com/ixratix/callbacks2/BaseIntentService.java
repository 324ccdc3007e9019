package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import android.app.IntentService;

public abstract class BaseIntentService extends IntentService {

    protected BaseIntentService() {
        super(null);
    }

}
