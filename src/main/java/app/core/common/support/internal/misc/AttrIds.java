/*
 * Holds two fixed integer arrays of attribute identifiers as shared public constants.
 */
package app.core.common.support.internal.misc;

public final class AttrIds {
    public static final int[] attrIdsExtra = {16842931, 2130969211, 2130969212, 2130969213, 2130969258, 2130969270, 2130969271};
    public static final int[] attrIdsPrimary = {2130969188, 2130969634};
}
