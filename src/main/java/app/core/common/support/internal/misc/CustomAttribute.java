/*
 * Immutable key/value pair used as a Crashlytics custom attribute. The accessors a() and b()
 * return the key and value, and equals and hashCode are built on those two strings.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/**
 * Custom attribute for report.
 */
public final class CustomAttribute extends CrashlyticsReport.b {

    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String a() {
        return key;
    }

    @Override
    public String b() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof CrashlyticsReport.b) {
            CrashlyticsReport.b other = (CrashlyticsReport.b) o;
            // Any CrashlyticsReport.b subclass can compare equal if its a() and b() match; a null
            // key or value here throws NullPointerException.
            return key.equals(other.a()) && value.equals(other.b());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // 0xf4243 is 1000003, the same constant used as the multiplier.
        return (key.hashCode() ^ 0xf4243) * 1000003 ^ value.hashCode();
    }

    @Override
    public String toString() {
        return ViewUtils.appendTwoStrings(ViewUtils.newBuilderWithString("CustomAttribute{key=")
                .append(key).append(", value="), value, "}");
    }
}
