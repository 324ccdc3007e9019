package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The app's one class for the activity-result contracts it registers, chosen by kind: 1 picks a
 * photo or video (result: its Uri), 2 asks for several permissions (a map of each to granted),
 * 3 asks for one permission (granted or not), 4 starts an activity for its result.
 */
public final class AppActivityResultContract extends ActivityResultContract {
    public final int a;
    private final ActivityResultContract contract;

    public AppActivityResultContract(int kind) {
        this.a = kind;
        switch (kind) {
            case 1:
                this.contract = new ActivityResultContracts.PickVisualMedia();
                break;
            case 2:
                this.contract = new ActivityResultContracts.RequestMultiplePermissions();
                break;
            case 3:
                this.contract = new ActivityResultContracts.RequestPermission();
                break;
            default:
                this.contract = new ActivityResultContracts.StartActivityForResult();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return this.contract.createIntent(context, input);
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        return this.contract.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return this.contract.parseResult(resultCode, intent);
    }
}
