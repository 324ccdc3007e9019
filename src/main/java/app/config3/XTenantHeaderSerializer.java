package app.config3;

import com.sc.next.android.config.XTenantHeaderEntity;

import et.r0;
import et.y_2;

import app.reader.t_2;

import java.util.List;

/**
 * Has one list element at index 0, whose serializer is entry 0 of
 * XTenantHeaderEntity.$childSerializers.
 */
public final class XTenantHeaderSerializer implements y_2 {

    public static final XTenantHeaderSerializer INSTANCE = new XTenantHeaderSerializer();
    private static final ct.f_2 descriptor;

    @Override
    public final at.a_2[] c() {
        return new at.a_2[]{(at.a_2) XTenantHeaderEntity.$childSerializers[0].getValue()};
    }

    @Override
    public final Object b(dt.c_2 decoder) {
        ct.f_2 desc = descriptor;
        dt.a_2 reader = decoder.B(desc);
        qr.h_2[] children = XTenantHeaderEntity.$childSerializers;
        boolean reading = true;
        int seen = 0;
        List fields = null;
        while (reading) {
            int index = reader.w(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    fields = (List) reader.u(desc, 0, (at.a_2) children[0].getValue(), fields);
                    // Plain assignment equals OR with one element. If the list is absent, the mask
                    // stays 0 and fields stays null.
                    seen = 1;
                    break;
                default:
                    // Any index other than 0 throws at.e_2.
                    throw new at.e_2(index);
            }
        }
        reader.a(desc);
        return new XTenantHeaderEntity(seen, fields, null);
    }

    @Override
    public final ct.f_2 d() {
        return descriptor;
    }

    @Override
    public final void a(t_2 encoder, Object value) {
        XTenantHeaderEntity self = (XTenantHeaderEntity) value;
        fs.k.f(self, "value");
        ct.f_2 desc = descriptor;
        dt.b_2 cursor = encoder.d(desc);
        XTenantHeaderEntity.write$Self$app_pvbglobalRelease(self, cursor, desc);
        cursor.a(desc);
    }

    static {
        // The count 1 must match the single name below.
        r0 descriptorBuilder = new r0("com.sc.next.android.config.XTenantHeaderEntity", INSTANCE, 1);
        descriptorBuilder.k("xTenantFields", true);
        descriptor = descriptorBuilder;
    }
}
