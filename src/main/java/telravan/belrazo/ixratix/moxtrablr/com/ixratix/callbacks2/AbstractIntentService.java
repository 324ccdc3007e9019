package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import android.app.IntentService;

public abstract class AbstractIntentService extends IntentService {

    protected AbstractIntentService() {
        super(null);
    }

}
