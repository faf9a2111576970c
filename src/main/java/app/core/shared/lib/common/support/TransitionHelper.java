package app.core.shared.lib.common.support;

import androidx.transition.TransitionManager;

/**
 * Starts the animated change between the profile's view and edit layouts (androidx's
 * TransitionManager under the name the profile screen calls).
 */
public class TransitionHelper extends TransitionManager {
}
