package app.core.common.shared.support.util;

import android.text.TextUtils;

/**
 * Text helpers the screens call: whether a text is empty, and two texts joined.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
