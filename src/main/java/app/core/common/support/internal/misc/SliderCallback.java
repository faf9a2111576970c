package app.core.common.support.internal.misc;

/**
 * The second thing the home image slider is given by its host (the host's image request manager);
 * the slider keeps nothing from it.
 */
public interface SliderCallback {
}
