package app.core.common.shared.support.util;

import app.core.common.support.internal.misc.LocationResultListener;

/**
 * A screen that offers to try again from an error snackbar.
 */
public interface ILocationResultListener extends LocationResultListener {
}
