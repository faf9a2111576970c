/*
 * An immutable pair of two values that may be null, with equality and hashing based on both
 * values.
 */
package app.core.common.support.internal.misc;

import java.util.Objects;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        // Only an instanceof test is made, so a Pair2 subclass can compare equal to a plain Pair2.
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        return Objects.equals(pair2.first, this.first) && Objects.equals(pair2.second, this.second);
    }

    @Override
    public int hashCode() {
        F f = this.first;
        int i2 = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i2 = s.hashCode();
        }
        // XOR of the two hashes, with null counting as 0; the swapped pairs (a, b) and (b, a) get
        // the same hash.
        return hashCode ^ i2;
    }

    @Override
    public String toString() {
        // Text has the form Pair{first second}, with a single space between the two values.
        StringBuilder builder = ViewUtils.newBuilder("Pair{");
        builder.append(this.first);
        builder.append(" ");
        builder.append(this.second);
        builder.append("}");
        return builder.toString();
    }
}
