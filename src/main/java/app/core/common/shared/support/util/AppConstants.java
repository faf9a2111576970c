package app.core.common.shared.support.util;

/**
 * The shared constants holder, made on first use.
 */
public class AppConstants {
    public static AppConstants instance;
}
