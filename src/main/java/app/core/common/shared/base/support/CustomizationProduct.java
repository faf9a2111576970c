package app.core.common.shared.base.support;

/**
 * One product of a customization (an entry of CustomizationData's lists and map).
 */
public class CustomizationProduct {
}
