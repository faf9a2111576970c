package app.core.common.shared.support.util;

/**
 * Holds no members.
 */
public class AppConstants {
}
