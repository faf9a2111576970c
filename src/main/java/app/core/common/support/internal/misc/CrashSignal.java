/*
 * Holds a crash signal's name, code and address for a Crashlytics report, exposed through a() as
 * address, b() as code and c() as name. equals accepts any instance of the parent type and
 * compares those three accessors, and hashCode mixes the same three values.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class CrashSignal extends CrashlyticsReport.d.d_2.a.b.c {
    public final String name;
    public final String code;
    public final long address;

    @Override
    public long a() {
        return this.address;
    }

    @Override
    public String b() {
        return this.code;
    }

    @Override
    public String c() {
        return this.name;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            boolean isEqual;
            if (obj instanceof CrashlyticsReport.d.d_2.a.b.c) {
                CrashlyticsReport.d.d_2.a.b.c other = (CrashlyticsReport.d.d_2.a.b.c) obj;
                // name and code must not be null, since equals and hashCode call methods on them.
                if (this.name.equals(other.c()) && this.code.equals(other.b()) && this.address == other.a()) {
                    isEqual = true;
                    return isEqual;
                }
            }

            isEqual = false;
            return isEqual;
        }
    }

    public int hashCode() {
        int h = 1;
        h = h * 1000003 ^ this.name.hashCode();
        h = h * 1000003 ^ this.code.hashCode();
        long value = this.address;
        // Each step multiplies by 1000003 and XORs in the next value; the long address is folded
        // into an int by XORing its high 32 bits into its low 32.
        return h * 1000003 ^ (int) (value ^ value >>> 32);
    }

    public String toString() {
        return "Signal{name=" + this.name + ", code=" + this.code + ", address=" + this.address + "}";
    }

    public CrashSignal(String name, String code, long address, CrashSignalBuilder builder) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
