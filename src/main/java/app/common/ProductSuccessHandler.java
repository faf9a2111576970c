package app.common;

import app.core.common.support.internal.misc.ErrorConsumer;

/**
 * The product step posts its own result, so its value needs nothing more.
 */
public final class ProductSuccessHandler implements ErrorConsumer {
    public static final ProductSuccessHandler INSTANCE = new ProductSuccessHandler();

    @Override
    public final void accept(Object value) {
    }
}
