/*
 * Marker interface adding nothing beyond Closeable's single close method.
 */
package app.core.common.support.internal.misc;

import java.io.Closeable;

public interface ManagedCloseable extends Closeable {
}
