/*
 * Holds a single mutable static instance slot; the class declares no behaviour and never fills the
 * slot itself.
 */
package app.shared.core.common.support.internal;

/**
 * The one language manager the deal screen makes sure exists before it lays out by language.
 */
public final class LanguageManager {
    public static LanguageManager instance;
}
