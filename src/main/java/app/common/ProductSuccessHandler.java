/*
 * No-op completion action, shared as a single instance because it holds no state.
 */
package app.common;

import io.reactivex.functions.Action;

/**
 * The product step posts its own result, so its value needs nothing more.
 */
public final class ProductSuccessHandler implements Action {
    public static final ProductSuccessHandler INSTANCE = new ProductSuccessHandler();

    @Override
    public final void run() {
    }
}
