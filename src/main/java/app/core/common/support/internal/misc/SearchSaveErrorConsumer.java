/*
 * A stateless error handler shared as INSTANCE. It prints the stack trace to standard error and
 * neither rethrows nor reports the error further.
 */
package app.core.common.support.internal.misc;

import io.reactivex.functions.Consumer;

/**
 * A recent-search task that failed is only printed; the search itself goes on.
 */
public final class SearchSaveErrorConsumer implements Consumer<Throwable> {
    public static final SearchSaveErrorConsumer INSTANCE = new SearchSaveErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
