/*
 * Turns an ActivityResultLauncher into a no-argument action. Kind 0 asks for the CAMERA runtime
 * permission, and any other kind opens the system photo picker limited to images. Each call
 * launches once with no options and returns Unit, so the launcher's contract must accept the
 * matching input.
 */
package app.qrscanner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import qr.Unit;

public final class PermissionRequest2 implements es.a_2 {
    public final int kind;
    public final ActivityResultLauncher launcher;

    public PermissionRequest2(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                launcher.launch("android.permission.CAMERA", null);
                break;
            default:
                {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    launcher.launch(request, null);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
