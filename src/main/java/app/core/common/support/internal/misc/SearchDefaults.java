/*
 * Interface holding DEFAULT_VALUE, which is 0, computed once by a static helper.
 */
package app.core.common.support.internal.misc;

public interface SearchDefaults {
    public static final int DEFAULT_VALUE = defaultValue();

    static int defaultValue() {
        return 0;
    }
}
