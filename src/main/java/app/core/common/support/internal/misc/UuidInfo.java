/*
 * Holds a single UUID in a final public field.
 */
package app.core.common.support.internal.misc;

import java.util.UUID;

public class UuidInfo {
    public final UUID uuid;

    public UuidInfo(UUID uuid, int version, byte[] additionalData) {
        this.uuid = uuid;
    }
}
