package app.config3;

import com.sc.next.android.config.AdobeCampaignConfigEntity;

import et.c1_2;
import et.r0;
import et.y_2;

import app.reader.t_2;

/**
 * Element order is fixed by the static block: launchId is index 0 and campaignEnabled is index 1.
 * c() and b() must follow the same order.
 */
public final class AdobeCampaignConfigSerializer implements y_2 {

    public static final AdobeCampaignConfigSerializer INSTANCE = new AdobeCampaignConfigSerializer();
    private static final ct.f_2 descriptor;

    @Override
    public final at.a_2[] c() {
        return new at.a_2[]{c1_2.a, et.f_2.a};
    }

    @Override
    public final Object b(dt.c_2 decoder) {
        ct.f_2 desc = descriptor;
        dt.a_2 reader = decoder.B(desc);
        boolean reading = true;
        // Holds one bit per element read: 1 for launchId and 2 for campaignEnabled. If both are
        // present the mask is 3.
        int seen = 0;
        boolean campaignEnabled = false;
        String launchId = null;
        while (reading) {
            int index = reader.w(desc);
            switch (index) {
                // -1 ends the loop. Unread elements stay null or false, and the mask tells the
                // entity which ones were read.
                case -1:
                    reading = false;
                    break;
                case 0:
                    launchId = reader.y(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    campaignEnabled = reader.z(desc, 1);
                    seen |= 2;
                    break;
                // Any index outside 0..1 throws at.e_2.
                default:
                    throw new at.e_2(index);
            }
        }
        reader.a(desc);
        return new AdobeCampaignConfigEntity(seen, launchId, campaignEnabled, null);
    }

    @Override
    public final ct.f_2 d() {
        return descriptor;
    }

    @Override
    public final void a(t_2 encoder, Object value) {
        AdobeCampaignConfigEntity self = (AdobeCampaignConfigEntity) value;
        fs.k.f(self, "value");
        ct.f_2 desc = descriptor;
        dt.b_2 cursor = encoder.d(desc);
        AdobeCampaignConfigEntity.write$Self$app_pvbglobalRelease(self, cursor, desc);
        cursor.a(desc);
    }

    static {
        // The count 2 must equal the number of names added below, in index order.
        r0 descriptorBuilder = new r0("com.sc.next.android.config.AdobeCampaignConfigEntity", INSTANCE, 2);
        descriptorBuilder.k("adobeLaunchIdAndroid", true);
        descriptorBuilder.k("isCampaignEnabled", true);
        descriptor = descriptorBuilder;
    }
}
