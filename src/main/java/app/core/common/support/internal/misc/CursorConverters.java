package app.core.common.support.internal.misc;

/**
 * The column conversions of the menu tables, under the name the cursor readers use.
 */
public class CursorConverters extends Converters {
}
