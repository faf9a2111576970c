/*
 * Turns an iterator over map entries into one over their values by unwrapping each entry in
 * transform.
 */
package app.core.common.support.internal.misc;

import java.util.Iterator;
import java.util.Map;

public final class MapValueIterator extends TransformingIterator {
  public MapValueIterator(Iterator entryIterator) {
    super(entryIterator);
  }

  @Override public Object transform(Object entry) {
    return ((Map.Entry<?, ?>) entry).getValue();
  }
}
