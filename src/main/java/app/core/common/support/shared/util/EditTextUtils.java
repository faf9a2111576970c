/*
 * Static helper that sets an edit text's blocked characters and length limit.
 */
package app.core.common.support.shared.util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Input limits of the address fields.
 */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    /** The field refuses the listed characters and holds at most maxLength of them. */
    public static void applyInputFilter(EditText editText, String blocked, int maxLength) {
        // Returns null to accept the input as typed, or else the input with blocked characters
        // dropped: typing or pasting "a#b" with "#" blocked gives "ab".
        InputFilter refuse = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (blocked.indexOf(source.charAt(i)) < 0) {
                    kept.append(source.charAt(i));
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
        // setFilters replaces any filters the field had. The blocking filter runs first, so the
        // length limit counts only the characters that were kept.
        editText.setFilters(new InputFilter[]{refuse, new InputFilter.LengthFilter(maxLength)});
    }
}
