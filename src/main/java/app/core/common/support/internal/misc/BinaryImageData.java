/*
 * Value object for a Crashlytics report binary image entry, holding base address, size, name and
 * an optional uuid that the four getters return. Equality accepts any BinaryImage implementation
 * and compares through its getters, and the hash code mixes the same four fields.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class BinaryImageData extends CrashlyticsReport.Session.Event.Application.Execution.BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    /**
     * The builder argument is not read; every field comes from the first four parameters.
     */
    public BinaryImageData(long baseAddress, long size, String name, String uuid, BinaryImageDataBuilder builder) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public long getBaseAddress() {
        return this.baseAddress;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    public boolean equals(Object obj) {
        boolean uuidMatches;
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashlyticsReport.Session.Event.Application.Execution.BinaryImage) {
            CrashlyticsReport.Session.Event.Application.Execution.BinaryImage other = (CrashlyticsReport.Session.Event.Application.Execution.BinaryImage) obj;
            // name is dereferenced directly, so it must be non-null here; a null uuid matches only
            // another image whose uuid is also null.
            if (this.baseAddress == other.getBaseAddress() && this.size == other.getSize() && this.name.equals(other.getName()) && (this.uuid != null ? this.uuid.equals(other.getUuid()) : other.getUuid() == null)) {
                uuidMatches = true;
            } else {
                uuidMatches = false;
            }
            return uuidMatches;
        }
        return false;
    }

    public int hashCode() {
        long address = this.baseAddress;
        long imageSize = this.size;
        // Each long is folded to an int by XORing its high and low 32-bit halves, e.g. address
        // 0x100000002 folds to 3; the folded fields and the name hash are then chained with XOR
        // and multiplication by 1000003.
        int result = ((((int) (address ^ (address >>> 32)) ^ 1000003) * 1000003 ^ (int) ((imageSize >>> 32) ^ imageSize)) * 1000003 ^ this.name.hashCode()) * 1000003;
        // A null uuid contributes 0, in line with equals treating two null uuids as equal.
        return result ^ (this.uuid == null ? 0 : this.uuid.hashCode());
    }

    public String toString() {
        return ViewUtils.appendAndBuild(ViewUtils.newStringBuilder("BinaryImage{baseAddress=").append(this.baseAddress)
                .append(", size=").append(this.size).append(", name=").append(this.name)
                .append(", uuid="), this.uuid, "}");
    }
}
