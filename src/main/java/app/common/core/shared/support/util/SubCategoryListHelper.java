package app.common.core.shared.support.util;

/**
 * The selection state of a product of a sub-category screen, kept on the product.
 */
public class SubCategoryListHelper {

    /**
     * The step the user is on.
     */
    public Step currentStep;

    /**
     * A step of the screen: its number and its name.
     */
    public static class Step {
        public int number;
        public String name;
    }
}
