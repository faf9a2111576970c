/*
 * Lazily makes one AppSession on the first getInstance call; the method is synchronized, so
 * concurrent first calls still give a single instance over AppPreferences' store.
 */
package app.core.common.support.internal.misc;

/**
 * The app's preferences under the name some screens use. It reads and writes the same store as
 * AppPreferences, so either one sees what the other wrote.
 */
public class AppSession extends AppPreferences {

    public static AppSession instance;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }
}
