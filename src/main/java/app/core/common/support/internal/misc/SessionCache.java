/*
 * Shares one atomically swapped session token and a map from tokens to class lists.
 */
package app.core.common.support.internal.misc;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SessionCache {
  public final AtomicReference<SessionToken> sessionRef = new AtomicReference<>();
  public final StringArrayMap<SessionToken, List<Class<?>>> classListMap = new StringArrayMap<>();
}
