package app.core.common.support.internal.misc;

import io.reactivex.functions.Action;

/**
 * Runs once the products have been loaded; nothing more is to be done.
 */
public final class LoadMenuSuccessHandler implements Action {

    public static final LoadMenuSuccessHandler INSTANCE = new LoadMenuSuccessHandler();

    @Override
    public void run() {
    }
}
