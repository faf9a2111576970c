/*
 * Mutable box for a single long that callers read and overwrite in place.
 */
package app.core.common.support.internal.misc;

public final class LongValueHolder {
  public long value;
}
