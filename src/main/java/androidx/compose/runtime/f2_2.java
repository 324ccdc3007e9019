/*
 * Immutable pairing of a v_2 and an int that is itself a v_2; two instances are equal when k.a
 * accepts both d fields and their e values match.
 */
package androidx.compose.runtime;

import fs.k;

public final class f2_2 extends v_2 {
    public final v_2 d;
    public final int e;

    public f2_2(v_2 d, int e) {
        this.d = d;
        this.e = e;
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof f2_2) == false) {
            return false;
        }
        f2_2 other = (f2_2) obj;
        if (!k.a(other.d, this.d)) {
            return false;
        }
        return other.e == this.e;
    }

    public final int hashCode() {
        // d must be non-null. For example, d hashing to 5 with e of 2 gives 5 + 62 = 67.
        return this.d.hashCode() + (this.e * 31);
    }
}
