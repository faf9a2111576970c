/*
 * Relays a click to host.callback.onCategoryClick with the clicked view and the position that was
 * fixed when this listener was created.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryHost       host;
    public final int                position;

    @Override
    public final void onClick(final View v) {
        host.callback.onCategoryClick(v, position);
    }

    public CategoryClickListener(final CategoryHost host, final int position) {
        this.host = host;
        this.position = position;
    }
}
