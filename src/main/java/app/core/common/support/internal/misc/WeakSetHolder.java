/*
 * Declares a shared instance field fixed to null, and a class initializer that builds a set backed
 * by a WeakHashMap.
 */
package app.core.common.support.internal.misc;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSetHolder {
    public static final WeakSetHolder instance = null;

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
