/*
 * A shared RxJava Action that does nothing, for completion callbacks that need no further work.
 */
package app.common;

import io.reactivex.functions.Action;

/**
 * The category step posts its own result, so its value needs nothing more.
 */
public final class CategorySuccessHandler implements Action {
    public static final CategorySuccessHandler INSTANCE = new CategorySuccessHandler();

    @Override
    public final void run() {
    }
}
