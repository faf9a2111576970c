/*
 * A lazy singleton. getInstance is synchronized, so concurrent first calls still create only one
 * instance, and the private constructor blocks other instances.
 */
package common;

/**
 * The app's language settings, one instance for the app.
 */
public final class LanguageConfig {
    private static LanguageConfig instance;

    private LanguageConfig() {
    }

    public static synchronized LanguageConfig getInstance() {
        if (instance == null) {
            instance = new LanguageConfig();
        }
        return instance;
    }
}
