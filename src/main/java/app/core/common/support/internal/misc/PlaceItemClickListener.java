/*
 * Holds the LocationFragment that PlacesSuggestionAdapter is given. It declares no methods, only
 * the fragment reference.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * Joins the place suggestions to the delivery map they were asked for, so that a row's own
 * controls can reach the screen.
 */
public final class PlaceItemClickListener {
    public final LocationFragment fragment;

    public PlaceItemClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }
}
