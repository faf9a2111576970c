package app.core.common.support.internal.misc;

/**
 * The app-language resources under the name the location screens use: the same provider as
 * ThemeColors (StringProvider.Companion is ThemeColors.Companion).
 */
public class StringProvider extends ThemeColors {
}
