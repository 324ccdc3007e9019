// Stands in for the soft-token SDK's launcher (com.sc.next.softtoken, outside code that can't be had
// here): the push service hands it a soft-token notification's intent while the app is started
// (lazy-layout v_2 kind 4), and the SDK opens its token screen for it. Without the SDK no screen is
// opened; the launcher keeps the last intent it was handed.
package softtoken;

import android.content.Intent;

public final class SoftTokenLauncher {
    public static final SoftTokenLauncher instance = new SoftTokenLauncher();

    private Intent lastIntent;

    private SoftTokenLauncher() {
    }

    public void handleIntent(Intent intent) {
        lastIntent = intent;
    }
}
