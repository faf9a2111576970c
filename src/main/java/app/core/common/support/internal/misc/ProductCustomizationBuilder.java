package app.core.common.support.internal.misc;

import app.core.data.common.shared.util.CartCustomization;

/**
 * A simple product's add-ons as the cart keeps them: its cart JSON, whether they differ from the
 * product's own, and its summary line.
 */
public class ProductCustomizationBuilder extends CartCustomization {
}
