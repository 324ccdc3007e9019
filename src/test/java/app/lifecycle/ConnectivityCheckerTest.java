package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The network state the page is told: available only while the active network is validated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectivityCheckerTest {
    private static boolean availableWith(boolean validated) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ConnectivityChecker checker = new ConnectivityChecker(app);
        checker.startMonitoring();
        return checker.networkAvailable.getValue();
    }

    @Test
    public void validatedActiveNetworkIsAvailable() {
        assertTrue(availableWith(true));
    }

    @Test
    public void connectedButUnvalidatedNetworkIsNotAvailable() {
        assertFalse(availableWith(false));
    }

    @Test
    public void callbackTracksNetworksComingAndGoing() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        ConnectivityChecker checker = new ConnectivityChecker(app);
        checker.startMonitoring();
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        Network network = cm.getActiveNetwork();
        callback.onAvailable(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checker.networkAvailable.getValue());
        callback.onLost(network);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(checker.networkAvailable.getValue());
    }
}
