package app.config3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sc.next.android.config.NativeConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start-up config as MainApplication loads it: asset text through readAssetText, decoded by jsonPrinter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetConfigLoaderTest {
    @Test
    public void missingAssetReadsAsNullSoStartUpFallsBackToDefaults() {
        assertNull(AssetConfigLoader.readAssetText(RuntimeEnvironment.getApplication().getAssets(), "no-such-config.json"));
    }

    @Test
    public void configDecodesSkippingKeysTheEntityDoesNotKnow() {
        NativeConfigEntity config = AssetConfigLoader.jsonPrinter.decodeFromString(NativeConfigEntity.Companion.serializer(),
                "{\"isLogExpApiEnabled\":false,\"addedInANewerRelease\":{\"x\":1}}");
        assertFalse(config.isLogExpApiEnabled());
        assertTrue(config.isDeviceIdWithMarketPrefixEnabled());
        assertEquals(new NativeConfigEntity().getPrivacyConfig(), config.getPrivacyConfig());
    }
}
