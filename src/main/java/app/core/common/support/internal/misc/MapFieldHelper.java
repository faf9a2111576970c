/*
 * Declares operations on a map-valued field: freezing, merging, reading its metadata and entries,
 * and sizing one entry.
 */
package app.core.common.support.internal.misc;

import java.util.Map;

public interface MapFieldHelper {
  Object toImmutable(Object field);

  Object mergeMaps(Object result, Object map);

  MapEntryLite.Metadata<?, ?> forMapMetadata(Object result);

  Map<?, ?> forMapData(Object field);

  int getSerializedSize(int number, Object key, Object value);
}
