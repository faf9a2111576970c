/*
 * Gives each thread its own Random, created on first get.
 */
package app.core.common.support.internal.misc;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Random> {
    @Override
    public Random initialValue() {
        return new Random();
    }
}
