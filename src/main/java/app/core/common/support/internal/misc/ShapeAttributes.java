/*
 * Holds one public array of sixteen fixed integer ids, and its entries are read by position.
 */
package app.core.common.support.internal.misc;

public final class ShapeAttributes {

  public static final int[] SHAPE_ATTRS = {
    2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900,
    2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907,
    2130968908, 2130968909
  };
}
