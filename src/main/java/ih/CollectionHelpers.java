package ih;

/** Entry checks of the immutable-map builder (ResourceHolder's map-builder role). */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** Neither the key nor the value of an entry may be null. */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
