/*
 * Stateless customize listener with one shared instance, so every such popup can use INSTANCE
 * instead of making a new callback.
 */
package app.shared.common.core.support.helpers;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Detail popup callback for a buy-one-get-one item of a placed order; the customize action does
 * nothing.
 */
public final class BogoDetailCallback implements DialogFactory.CustomizeListener {
    public static final BogoDetailCallback INSTANCE = new BogoDetailCallback();

    @Override
    public void onCustomize() {
    }
}
