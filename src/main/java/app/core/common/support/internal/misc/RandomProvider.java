/*
 * Supplies one Random per thread: getImpl returns the calling thread's instance from
 * RandomThreadLocal and fails if it is null.
 */
package app.core.common.support.internal.misc;

import java.util.Random;

public final class RandomProvider extends PlatformRandomBase {

    public final RandomThreadLocal storage = new RandomThreadLocal();

    @Override
    public Random getImpl() {
        Object o = storage.get();
        Intrinsics.checkNotNullExpressionValue(o, "implStorage.get()");
        return (Random) o;
    }
}
