/*
 * Anything that can hand out an Iterator over its T items.
 */
package app.core.common.support.internal.misc;

import java.util.Iterator;

public interface ItemSequence<T> {
    Iterator<T> iterator();
}
