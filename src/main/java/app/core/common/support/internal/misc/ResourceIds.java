package app.core.common.support.internal.misc;

/**
 * Styleable attribute resource ids.
 */
public final class ResourceIds {

    /**
     * The array holds a single id, so 0 is its only valid index.
     */
    public static final int[] ids = {2130968986};
}
