/*
 * One stateless INSTANCE serves every view that needs such a listener, so there is no need to
 * create more.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Click listener that does nothing; it keeps a view clickable without an action.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
