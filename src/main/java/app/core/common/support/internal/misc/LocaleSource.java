/*
 * Indexed source of locales that reports its size and its backing object.
 */
package app.core.common.support.internal.misc;

import java.util.Locale;

public interface LocaleSource {
    Locale get(int i);

    Object getSource();

    int size();
}
