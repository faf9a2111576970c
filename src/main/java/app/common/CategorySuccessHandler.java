package app.common;

import app.core.common.support.internal.misc.ErrorConsumer;

/**
 * The category step posts its own result, so its value needs nothing more.
 */
public final class CategorySuccessHandler implements ErrorConsumer {
    public static final CategorySuccessHandler INSTANCE = new CategorySuccessHandler();

    @Override
    public final void accept(Object value) {
    }
}
