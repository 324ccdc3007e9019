package app.config3;

import com.sc.next.android.config.HeaderMode;
import com.sc.next.android.config.XTenantFieldsEntity;

import et.c1_2;
import et.r0;
import et.y_2;

import app.reader.t_2;

import java.util.Set;

/**
 * Indexes 0 and 1 are strings. Indexes 2 and 3 use serializers taken from
 * XTenantFieldsEntity.$childSerializers.
 */
public final class XTenantFieldsSerializer implements y_2 {

    public static final XTenantFieldsSerializer INSTANCE = new XTenantFieldsSerializer();
    private static final ct.f_2 descriptor;

    @Override
    public final at.a_2[] c() {
        // c() and b() read entries 2 and 3 of this same array, so both always use the same child
        // serializers.
        qr.h_2[] array = XTenantFieldsEntity.$childSerializers;
        
        c1_2 stringSerializer = c1_2.a;
        return new at.a_2[]{stringSerializer, stringSerializer, (at.a_2) array[2].getValue(), (at.a_2) array[3].getValue()};
    }

    @Override
    public final Object b(dt.c_2 decoder) {
        ct.f_2 desc = descriptor;
        dt.a_2 reader = decoder.B(desc);
        qr.h_2[] children = XTenantFieldsEntity.$childSerializers;
        // Bits 1, 2, 4 and 8 follow key, value, path and mode. Key and mode alone give 9.
        int seen = 0;
        String key = null;
        String fieldValue = null;
        Set path = null;
        HeaderMode mode = null;
        boolean reading = true;
        while (reading) {
            int index = reader.w(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    key = reader.y(desc, 0);
                    seen |= 1;
                    break;
                case 1:
                    fieldValue = reader.y(desc, 1);
                    seen |= 2;
                    break;
                case 2:
                    // The current set is passed back in, so a repeated index hands the earlier
                    // result to the child serializer.
                    path = (Set) reader.u(desc, 2, (at.a_2) children[2].getValue(), path);
                    seen |= 4;
                    break;
                case 3:
                    mode = (HeaderMode) reader.u(desc, 3, (at.a_2) children[3].getValue(), mode);
                    seen |= 8;
                    break;
                default:
                    // Any index outside 0..3 throws at.e_2. Unread elements reach the entity as
                    // null.
                    throw new at.e_2(index);
            }
        }
        reader.a(desc);
        return new XTenantFieldsEntity(seen, key, fieldValue, path, mode, null);
    }

    @Override
    public final ct.f_2 d() {
        return descriptor;
    }

    @Override
    public final void a(t_2 encoder, Object value) {
        XTenantFieldsEntity self = (XTenantFieldsEntity) value;
        fs.k.f(self, "value");
        ct.f_2 desc = descriptor;
        dt.b_2 cursor = encoder.d(desc);
        XTenantFieldsEntity.write$Self$app_pvbglobalRelease(self, cursor, desc);
        cursor.a(desc);
    }

    static {
        // The count 4 must match the names below. The name "value" is element 1.
        r0 descriptorBuilder = new r0("com.sc.next.android.config.XTenantFieldsEntity", INSTANCE, 4);
        descriptorBuilder.k("key", true);
        descriptorBuilder.k("value", true);
        descriptorBuilder.k("path", true);
        descriptorBuilder.k("mode", true);
        descriptor = descriptorBuilder;
    }
}
