/*
 * Adds nothing to BaseViewHolder, so its empty bind leaves the row as inflated.
 */
package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Row for a widget type the home screen does not show.
 */
public final class BlankViewHolder extends BaseViewHolder {

    public BlankViewHolder(View itemView) {
        super(itemView);
    }
}
