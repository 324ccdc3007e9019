package popup;

import java.util.UUID;

/** Makes the id a dialog window is saved under (com.bumptech.glide.f_2.a keeps it across recreation). */
public enum UuidSupplier implements functions.Action {
    INSTANCE;

    @Override
    public Object invoke() {
        return UUID.randomUUID();
    }
}
