package app.core.common.support.internal.misc;

import app.common.core.shared.base.util.OptionTypeProvider;

/**
 * A step or variant of a product that the customization screens list together: a bundle step
 * reports option type 0, a configurable variant 1.
 */
public interface ProductOption extends OptionTypeProvider {
}
