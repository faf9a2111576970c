package app.core.common.shared.support.classes;

import app.core.common.support.internal.misc.LocationResultListener;

/**
 * The retry action of an error snackbar.
 */
public interface OnRetryListener extends LocationResultListener {
}
