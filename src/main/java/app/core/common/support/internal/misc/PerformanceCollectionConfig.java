/*
 * Supplies the two keys for the Boolean performance-collection setting: one for the device cache
 * and one for app metadata.
 */
package app.core.common.support.internal.misc;

public final class PerformanceCollectionConfig extends ConfigProperty<Boolean> {
    public static PerformanceCollectionConfig instance;

    @Override
    public String getDeviceCacheKey() {
        return "isEnabled";
    }

    @Override
    public String getMetadataKey() {
        return "firebase_performance_collection_enabled";
    }
}
