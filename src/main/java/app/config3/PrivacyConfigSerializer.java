package app.config3;

import com.sc.next.android.config.PrivacyConfigEntity;

import et.r0;
import et.y_2;

import app.reader.t_2;

/**
 * Has a single boolean element at index 0.
 */
public final class PrivacyConfigSerializer implements y_2 {

    public static final PrivacyConfigSerializer INSTANCE = new PrivacyConfigSerializer();
    private static final ct.f_2 descriptor;

    @Override
    public final at.a_2[] c() {
        return new at.a_2[]{et.f_2.a};
    }

    @Override
    public final Object b(dt.c_2 decoder) {
        ct.f_2 desc = descriptor;
        dt.a_2 reader = decoder.B(desc);
        boolean reading = true;
        int seen = 0;
        boolean consentRequired = false;
        while (reading) {
            int index = reader.w(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    consentRequired = reader.z(desc, 0);
                    // Plain assignment gives the same mask as OR here because there is only one
                    // element; a repeated index still leaves 1.
                    seen = 1;
                    break;
                default:
                    // Any index other than 0 throws at.e_2. An absent element leaves false with a
                    // mask of 0.
                    throw new at.e_2(index);
            }
        }
        reader.a(desc);
        return new PrivacyConfigEntity(seen, consentRequired, null);
    }

    @Override
    public final ct.f_2 d() {
        return descriptor;
    }

    @Override
    public final void a(t_2 encoder, Object value) {
        PrivacyConfigEntity self = (PrivacyConfigEntity) value;
        fs.k.f(self, "value");
        ct.f_2 desc = descriptor;
        dt.b_2 cursor = encoder.d(desc);
        PrivacyConfigEntity.write$Self$app_pvbglobalRelease(self, cursor, desc);
        cursor.a(desc);
    }

    static {
        // The count 1 must match the single name below.
        r0 descriptorBuilder = new r0("com.sc.next.android.config.PrivacyConfigEntity", INSTANCE, 1);
        descriptorBuilder.k("isConsentRequired", true);
        descriptor = descriptorBuilder;
    }
}
