package com.sc.next.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import kotlinx.serialization.json.Json;

import org.junit.Test;

/** The start-up config shipped in the assets decodes into NativeConfigEntity; absent keys take their defaults. */
public class NativeConfigEntityTest {
    private static NativeConfigEntity decode(String json) {
        return Json.Default.decodeFromString(NativeConfigEntity.Companion.serializer(), json);
    }

    @Test
    public void emptyConfigKeepsBothFlagsOnAndConsentNotRequired() {
        NativeConfigEntity config = decode("{}");
        assertTrue(config.isLogExpApiEnabled());
        assertTrue(config.isDeviceIdWithMarketPrefixEnabled());
        assertFalse(config.getPrivacyConfig().isConsentRequired());
        assertTrue(config.getXTenantHeader().getXTenantFields().isEmpty());
    }

    @Test
    public void givenKeysOverrideDefaultsAndTenantFieldsAppendByDefault() {
        NativeConfigEntity config = decode("{\"isLogExpApiEnabled\":false,"
                + "\"privacyConfig\":{\"isConsentRequired\":true},"
                + "\"xTenantHeader\":{\"xTenantFields\":[{\"key\":\"X-Tenant\",\"value\":\"hk\",\"path\":[\"/api\"]}]}}");
        assertFalse(config.isLogExpApiEnabled());
        assertTrue(config.isDeviceIdWithMarketPrefixEnabled());
        assertTrue(config.getPrivacyConfig().isConsentRequired());
        XTenantFieldsEntity field = config.getXTenantHeader().getXTenantFields().get(0);
        assertEquals("X-Tenant", field.getKey());
        assertEquals(Collections.singleton("/api"), field.getPath());
        assertEquals(HeaderMode.APPEND, field.getMode());
    }
}
