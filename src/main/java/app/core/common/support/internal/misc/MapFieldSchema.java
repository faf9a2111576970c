/*
 * Implements protobuf lite map-field operations over MapFieldLite: exposing a field as a Map,
 * merging, computing encoded size, creating new fields and freezing them. Mutability is the shared
 * rule. mergeMaps writes into the first map only if it is mutable and copies it otherwise,
 * makeImmutable2 freezes a field in place, and isImmutable returns the inverse of isMutable.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.google.crypto.tink.shaded.protobuf.MapFieldLite;

import java.util.Map;
import java.util.Set;

public class MapFieldSchema
        implements MapFieldSchemaBase {
    @Override
    public MapEntryLite.Metadata<?, ?> getMetadata(Object object) {
        MapEntryLite mapEntryLite = (MapEntryLite) object;
        return null;
    }

    @Override
    public Map<?, ?> asMap(Object object) {
        return (MapFieldLite) object;
    }

    @Override
    public Object mergeMaps(Object object, Object object2) {
        MapFieldLite mapFieldLite = (MapFieldLite) object;
        MapFieldLite mapFieldLite2 = (MapFieldLite) object2;
        MapFieldLite mapFieldLite3 = mapFieldLite;
        // An empty second map returns the first object unchanged, even when it is immutable. For
        // example, merging {a=1} with {} returns the original {a=1} instance.
        if (!mapFieldLite2.isEmpty()) {
            mapFieldLite3 = mapFieldLite;
            // Copying first ensures an immutable map that may be shared elsewhere is never altered
            // by the merge.
            if (!mapFieldLite.isMutable()) {
                mapFieldLite3 = mapFieldLite.mutableCopy();
            }
            mapFieldLite3.mergeFrom(mapFieldLite2);
        }
        return mapFieldLite3;
    }

    @Override
    public int computeSerializedSize(int n, Object object, Object object2) {
        MapFieldLite mapFieldLite = (MapFieldLite) object;
        MapEntryLite mapEntryLite = (MapEntryLite) object2;
        boolean bl = mapFieldLite.isEmpty();
        int size = 0;
        if (bl) {
            return 0;
        }
        // The size is summed per entry from the field number n and each entry's computed size; an
        // empty map costs 0 bytes.
        for (Map.Entry entry : (Set<Map.Entry>) mapFieldLite.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            size += CodedOutputStream.y(n) + CodedOutputStream.p(MapEntryLite.computeSerializedSize(key, value));
        }
        return size;
    }

    @Override
    public Object newMapField(Object object) {
        // Ignores its argument and returns a fresh mutable empty map field on each call.
        return MapFieldLite.emptyMapField().mutableCopy();
    }

    @Override
    public Map<?, ?> asMapView(Object object) {
        return (MapFieldLite) object;
    }

    @Override
    public Object makeImmutable2(Object object) {
        ((MapFieldLite) object).makeImmutable();
        return object;
    }

    @Override
    public boolean isImmutable(Object object) {
        return !((MapFieldLite) object).isMutable();
    }
}
