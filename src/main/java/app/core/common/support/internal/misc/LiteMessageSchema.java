/*
 * Map-field helper for lite protobuf messages. It casts map fields to MapFieldLite and entry
 * prototypes to MapEntryLite, then uses them to size, merge and freeze map fields.
 */
package app.core.common.support.internal.misc;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MapFieldLite;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class LiteMessageSchema implements MapFieldHelper {
    @Override
    public Map<?, ?> forMapData(Object obj) {
        return (MapFieldLite) obj;
    }

    @Override
    public MapEntryLite.Metadata<?, ?> forMapMetadata(Object obj) {
        return ((MapEntryLite) obj).metadata;
    }

    @Override
    public int getSerializedSize(int i, Object obj, Object obj2) {
        MapFieldLite mapData = (MapFieldLite) obj;
        MapEntryLite mapEntry = (MapEntryLite) obj2;
        int i2 = 0;
        // An empty map contributes 0 bytes without looking at the entry metadata.
        if (mapData.isEmpty()) {
            return 0;
        }
        for (Map.Entry entry : (Set<Map.Entry>) mapData.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            Objects.requireNonNull(mapEntry);
            // Each entry adds CodedOutputStream.p of its computed entry size plus
            // CodedOutputStream.y of field number i; the loop sums these over all entries.
            i2 += CodedOutputStream.p(MapEntryLite.computeSerializedSize(mapEntry.metadata, key, value)) + CodedOutputStream.y(i);
        }
        return i2;
    }

    @Override
    public Object mergeMaps(Object obj, Object obj2) {
        MapFieldLite mapFieldLite = (MapFieldLite) obj;
        MapFieldLite mapFieldLite2 = (MapFieldLite) obj2;
        if (!mapFieldLite2.isEmpty()) {
            // An immutable target is copied before merging, so the original is never modified. An
            // empty source returns the target as it is, even when that target is immutable.
            mapFieldLite = mapFieldLite.isMutable() ? mapFieldLite : mapFieldLite.mutableCopy();
            mapFieldLite.mergeFrom(mapFieldLite2);
        }
        return mapFieldLite;
    }

    @Override
    public Object toImmutable(Object obj) {
        ((MapFieldLite) obj).makeImmutable();
        // The same object is returned after being frozen in place.
        return obj;
    }
}
