package app.config3;

import com.sc.next.android.config.DeviceBindingConfigEntity;

import et.c1_2;
import et.r0;
import et.y_2;

import app.reader.t_2;

/**
 * Index 0 is the boolean and indexes 1 to 3 are strings. c(), b() and the static block must keep
 * this order.
 */
public final class DeviceBindingConfigSerializer implements y_2 {

    public static final DeviceBindingConfigSerializer INSTANCE = new DeviceBindingConfigSerializer();
    private static final ct.f_2 descriptor;

    @Override
    public final at.a_2[] c() {
        return new at.a_2[]{et.f_2.a, c1_2.a, c1_2.a, c1_2.a};
    }

    @Override
    public final Object b(dt.c_2 decoder) {
        ct.f_2 desc = descriptor;
        dt.a_2 reader = decoder.B(desc);
        // Bits 1, 2, 4 and 8 follow indexes 0 to 3. All four present gives 15, and only the
        // boolean gives 1.
        int seen = 0;
        // Stays false when index 0 is absent; the mask lets the entity tell this apart from an
        // explicit false.
        boolean supportAnonymousDeviceBinding = false;
        String encryptAttestationData = null;
        String attestationDataStorageIV = null;
        String identifierStorageIV = null;
        boolean reading = true;
        while (reading) {
            int index = reader.w(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    supportAnonymousDeviceBinding = reader.z(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    encryptAttestationData = reader.y(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    attestationDataStorageIV = reader.y(desc, 2);
                    seen |= 4;
                    break;
                case 3:
                    identifierStorageIV = reader.y(desc, 3);
                    seen |= 8;
                    break;
                default:
                    // Any index outside 0..3 throws at.e_2.
                    throw new at.e_2(index);
            }
        }
        reader.a(desc);
        return new DeviceBindingConfigEntity(seen, supportAnonymousDeviceBinding, encryptAttestationData, attestationDataStorageIV, identifierStorageIV, null);
    }

    @Override
    public final ct.f_2 d() {
        return descriptor;
    }

    @Override
    public final void a(t_2 encoder, Object value) {
        DeviceBindingConfigEntity self = (DeviceBindingConfigEntity) value;
        fs.k.f(self, "value");
        ct.f_2 desc = descriptor;
        dt.b_2 cursor = encoder.d(desc);
        DeviceBindingConfigEntity.write$Self$app_pvbglobalRelease(self, cursor, desc);
        cursor.a(desc);
    }

    static {
        // The count 4 must match the four names below.
        r0 descriptorBuilder = new r0("com.sc.next.android.config.DeviceBindingConfigEntity", INSTANCE, 4);
        descriptorBuilder.k("isSupportAnonymousDeviceBinding", true);
        descriptorBuilder.k("encryptAttestationData", true);
        descriptorBuilder.k("attestationDataStorageIV", true);
        descriptorBuilder.k("identifierStorageIV", true);
        descriptor = descriptorBuilder;
    }
}
