/*
 * Namespace for the empty Listener type; its private constructor blocks instances.
 */
package app.shared.common.core.support.util;

/**
 * What the rows of a sub-category deal's step talk to: the step's list.
 */
public final class SubCategoryCallbacks {

    private SubCategoryCallbacks() {
    }

    public interface Listener {
    }
}
