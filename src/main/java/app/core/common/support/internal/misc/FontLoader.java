/*
 * Builds Typeface objects and holds a thread-safe map of FontFamilyEntry values keyed by Long.
 * findBestFont scores candidate fonts against a Typeface-style bit mask. createFromResource copies
 * a font resource into a temporary file, loads a Typeface from that file and then deletes the file
 * whatever the outcome.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class FontLoader {
    public ConcurrentHashMap<Long, FontFamilyEntry> fontCache = new ConcurrentHashMap<>();

    // Picks the font whose weight and italic flag come closest to the requested style.
    public static <T> T findBestFont(T[] allFonts, int style, FontStyleAccessor<T> getter) {
        int targetWeight;
        // Bit 1 of style is bold, as in Typeface.BOLD: the target weight is 700 when it is set and
        // 400 otherwise.
        if ((style & 1) == 0) {
            targetWeight = 400;
        } else {
            targetWeight = 700;
        }
        boolean used;
        // Bit 2 of style requests italic, and used holds the italic flag a font must match.
        if ((style & 2) == 0) {
            used = false;
        } else {
            used = true;
        }
        T bestFont = null;
        int lowestScore = 0x7FFFFFFF;
        for (T font : allFonts) {
            // Weight distance counts double and an italic mismatch adds 1, so weight dominates.
            // For style 3 (bold italic), an upright 700 font scores 1 while an italic 400 font
            // scores 600.
            int score = Math.abs(getter.getWeight(font) - targetWeight) * 2 + (getter.isItalic(font) == used ? 0 : 1);
            // The strict comparison keeps the earliest font among equal scores, and an empty array
            // returns null.
            if (bestFont == null || lowestScore > score) {
                bestFont = font;
                lowestScore = score;
            }
        }
        return bestFont;
    }

    public Typeface createFromResource(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = FontFileUtil.createTempFile(context);
        // When FontFileUtil gives no temp file, no Typeface is built and null is returned.
        if (tmpFile == null) {
            return null;
        }
        try {
            // A failed copy, or a RuntimeException from createFromFile, also gives null.
            if (!FontFileUtil.writeFontResource(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Runs on every path out of the try, so the temporary copy is removed whether loading
            // succeeded or not.
            tmpFile.delete();
        }
    }

    public Typeface createFromFontFamily(Context context, FontFamilyEntry entry, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromFontFiles(Context context, CancellationSignal cancellationSignal, FontFileEntry[] files, int style) {
        throw null;
    }

    public interface FontStyleAccessor<T> {
        int getWeight(T arg0);

        boolean isItalic(T arg0);

    }
}
