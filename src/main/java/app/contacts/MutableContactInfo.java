package app.contacts;

import java.util.ArrayList;
import java.util.Set;

/**
 * A phone-book contact while it is being read: its name, the numbers gathered so far, and the
 * normalized forms already seen (so one number written two ways is kept once).
 */
public final class MutableContactInfo {
    public final String fullName;
    public final ArrayList phoneNumbers;
    public final Set normalizedNumbers;

    public MutableContactInfo(String fullName, ArrayList phoneNumbers, Set normalizedNumbers) {
        this.fullName = fullName;
        this.phoneNumbers = phoneNumbers;
        this.normalizedNumbers = normalizedNumbers;
    }
}
