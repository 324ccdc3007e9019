package app.config3;

import com.sc.next.android.config.CFCAConfigEntity;

import et.c1_2;
import et.r0;
import et.y_2;

import app.reader.t_2;

/**
 * All three elements are strings, in the order encryptPublicKey, appCode, organizationCode, which
 * is index 0 to 2 in c(), b() and the static block.
 */
public final class CFCAConfigSerializer implements y_2 {

    public static final CFCAConfigSerializer INSTANCE = new CFCAConfigSerializer();
    private static final ct.f_2 descriptor;

    @Override
    public final at.a_2[] c() {
        at.a_2[] convert = new at.a_2[3];
        c1_2 stringSerializer = c1_2.a;
        convert[0] = stringSerializer;
        convert[1] = stringSerializer;
        convert[2] = stringSerializer;
        return convert;
    }

    @Override
    public final Object b(dt.c_2 decoder) {
        ct.f_2 desc = descriptor;
        dt.a_2 reader = decoder.B(desc);
        // Bits 1, 2 and 4 mark encryptPublicKey, appCode and organizationCode. With only the last
        // two read, the mask is 6.
        int seen = 0;
        String encryptPublicKey = null;
        String appCode = null;
        String organizationCode = null;
        boolean reading = true;
        while (reading) {
            int index = reader.w(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    encryptPublicKey = reader.y(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    appCode = reader.y(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    organizationCode = reader.y(desc, 2);
                    seen |= 4;
                    break;
                // Any index outside 0..2 throws at.e_2. Unread strings stay null and reach the
                // entity that way.
                default:
                    throw new at.e_2(index);
            }
        }
        reader.a(desc);
        return new CFCAConfigEntity(seen, encryptPublicKey, appCode, organizationCode, null);
    }

    @Override
    public final ct.f_2 d() {
        return descriptor;
    }

    @Override
    public final void a(t_2 encoder, Object value) {
        CFCAConfigEntity self = (CFCAConfigEntity) value;
        fs.k.f(self, "value");
        ct.f_2 desc = descriptor;
        dt.b_2 cursor = encoder.d(desc);
        CFCAConfigEntity.write$Self$app_pvbglobalRelease(self, cursor, desc);
        cursor.a(desc);
    }

    static {
        // The count 3 must match the three names below.
        r0 descriptorBuilder = new r0("com.sc.next.android.config.CFCAConfigEntity", INSTANCE, 3);
        descriptorBuilder.k("encryptPublicKey", true);
        descriptorBuilder.k("appCode", true);
        descriptorBuilder.k("organizationCode", true);
        descriptor = descriptorBuilder;
    }
}
