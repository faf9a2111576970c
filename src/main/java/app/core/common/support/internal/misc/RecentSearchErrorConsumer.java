/*
 * Stateless error callback whose shared INSTANCE prints the failure's stack trace and does nothing
 * else. The error is handled here and not passed on.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Consumer;

/**
 * A recent-search task that failed is only printed; the search itself goes on.
 */
public final class RecentSearchErrorConsumer implements Consumer<Throwable> {
    public static final RecentSearchErrorConsumer INSTANCE = new RecentSearchErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
