package app.config3;

import com.sc.next.android.config.AdobeCampaignConfigEntity;
import com.sc.next.android.config.CFCAConfigEntity;
import com.sc.next.android.config.DeviceBindingConfigEntity;
import com.sc.next.android.config.NativeConfigEntity;
import com.sc.next.android.config.PrivacyConfigEntity;
import com.sc.next.android.config.XTenantHeaderEntity;

import et.r0;
import et.y_2;

import app.reader.t_2;

/**
 * Seven elements: four nested configs at indexes 0 to 3, two booleans at 4 and 5, and the privacy
 * config at 6.
 */
public final class NativeConfigSerializer implements y_2 {

    public static final NativeConfigSerializer INSTANCE = new NativeConfigSerializer();
    private static final ct.f_2 descriptor;

    @Override
    public final at.a_2[] c() {
        // Array position must match the element index, and each nested serializer here must be the
        // same one b() uses for that index.
        return new at.a_2[]{AdobeCampaignConfigSerializer.INSTANCE, DeviceBindingConfigSerializer.INSTANCE, CFCAConfigSerializer.INSTANCE, XTenantHeaderSerializer.INSTANCE, et.f_2.a, et.f_2.a, PrivacyConfigSerializer.INSTANCE};
    }

    @Override
    public final Object b(dt.c_2 decoder) {
        ct.f_2 desc = descriptor;
        dt.a_2 reader = decoder.B(desc);
        // Bits 0x1 to 0x40 follow indexes 0 to 6. Adobe, logExp and privacy present give 0x51
        // (81), and all seven give 0x7F (127).
        int seen = 0;
        boolean logExpApiEnabled = false;
        boolean deviceIdWithMarketPrefixEnabled = false;
        AdobeCampaignConfigEntity adobeCampaignConfig = null;
        DeviceBindingConfigEntity deviceBindingConfig = null;
        CFCAConfigEntity cfcaConfig = null;
        XTenantHeaderEntity xTenantHeader = null;
        PrivacyConfigEntity privacyConfig = null;
        boolean reading = true;
        while (reading) {
            int index = reader.w(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current value is passed back in, so a repeated index hands the earlier
                    // result to the nested serializer.
                    adobeCampaignConfig = (AdobeCampaignConfigEntity) reader.u(desc, 0, AdobeCampaignConfigSerializer.INSTANCE, adobeCampaignConfig);
                    seen |= 1;
                    break;
                case 1:
                    deviceBindingConfig = (DeviceBindingConfigEntity) reader.u(desc, 1, DeviceBindingConfigSerializer.INSTANCE, deviceBindingConfig);
                    seen |= 2;
                    break;
                case 2:
                    cfcaConfig = (CFCAConfigEntity) reader.u(desc, 2, CFCAConfigSerializer.INSTANCE, cfcaConfig);
                    seen |= 4;
                    break;
                case 3:
                    xTenantHeader = (XTenantHeaderEntity) reader.u(desc, 3, XTenantHeaderSerializer.INSTANCE, xTenantHeader);
                    seen |= 8;
                    break;
                case 4:
                    logExpApiEnabled = reader.z(desc, 4);
                    seen |= 0x10;
                    break;
                case 5:
                    deviceIdWithMarketPrefixEnabled = reader.z(desc, 5);
                    seen |= 0x20;
                    break;
                case 6:
                    privacyConfig = (PrivacyConfigEntity) reader.u(desc, 6, PrivacyConfigSerializer.INSTANCE, privacyConfig);
                    seen |= 0x40;
                    break;
                default:
                    // Any index outside 0..6 throws at.e_2.
                    throw new at.e_2(index);
            }
        }
        reader.a(desc);
        // Absent nested configs reach the entity as null and absent booleans as false; the mask
        // tells which ones were read.
        return new NativeConfigEntity(seen, adobeCampaignConfig, deviceBindingConfig, cfcaConfig, xTenantHeader, logExpApiEnabled, deviceIdWithMarketPrefixEnabled, privacyConfig, null);
    }

    @Override
    public final ct.f_2 d() {
        return descriptor;
    }

    @Override
    public final void a(t_2 encoder, Object value) {
        NativeConfigEntity self = (NativeConfigEntity) value;
        fs.k.f(self, "value");
        ct.f_2 desc = descriptor;
        dt.b_2 cursor = encoder.d(desc);
        NativeConfigEntity.write$Self$app_pvbglobalRelease(self, cursor, desc);
        cursor.a(desc);
    }

    static {
        // The count 7 must match the names below, which are listed in index order.
        r0 descriptorBuilder = new r0("com.sc.next.android.config.NativeConfigEntity", INSTANCE, 7);
        descriptorBuilder.k("adobeCampaignConfig", true);
        descriptorBuilder.k("deviceBindingConfig", true);
        descriptorBuilder.k("cfcaConfig", true);
        descriptorBuilder.k("xTenantHeader", true);
        descriptorBuilder.k("isLogExpApiEnabled", true);
        descriptorBuilder.k("isDeviceIdWithMarketPrefixEnabled", true);
        descriptorBuilder.k("privacyConfig", true);
        descriptor = descriptorBuilder;
    }
}
