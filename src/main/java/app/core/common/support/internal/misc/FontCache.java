/*
 * Loads a typeface for a font request and memoizes it by id in typefaceCache. A cache hit returns
 * at once. Otherwise FontFetcher fetches the font family, and its status and per-font codes are
 * folded into one result code. Only a zero code leads to building the Typeface, which is cached
 * when creation succeeds. FontResult carries either that typeface with code 0 or a nonzero error
 * code.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FontCache {
    public static final ExecutorService executor;
    public static final ListLookup<String, ArrayList<ResultConsumer<FontResult>>> pendingCallbacks;
    public static final Object lock = new Object();
    public static final BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory("fonts-androidx", 10);
        // Zero core threads and a maximum of one, so queued tasks run one at a time on a single
        // worker that exits after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        pendingCallbacks = new ListLookup<>();
    }

    public static FontResult loadFont(String id, Context context, FontQuery request, int style) {
        Typeface typefaceByCacheKey = typefaceCache.get(id);
        if (typefaceByCacheKey != null) {
            return new FontResult(typefaceByCacheKey);
        }
        EntryGroup familyResult;
        try {
            familyResult = FontFetcher.fetchFonts(context, request, null);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is reported as code -1 instead of being thrown.
            return new FontResult(-1);
        }
        // 0 means every font loaded; a negative per-font code is reported as -3
        int resultCode;
        // Family status 1 becomes -2 and any other nonzero status becomes -3. With status 0, no
        // entries gives 1; otherwise the first nonzero font code wins, so codes [0, 2, -5] give 2
        // and [0, -4] give -3.
        if (familyResult.id == 0) {
            FontFileEntry[] fonts = familyResult.entries;
            resultCode = 1;
            if (fonts != null && fonts.length != 0) {
                resultCode = 0;
                for (FontFileEntry font : fonts) {
                    int fontResultCode = font.resultCode;
                    if (fontResultCode != 0) {
                        resultCode = fontResultCode < 0 ? -3 : fontResultCode;
                        break;
                    }
                }
            }
        } else if (familyResult.id == 1) {
            resultCode = -2;
        } else {
            resultCode = -3;
        }
        if (resultCode != 0) {
            return new FontResult(resultCode);
        }
        // Only reached with code 0; a null Typeface from the provider becomes -3 and nothing is
        // cached.
        Typeface typeface = TypefaceCompat.sProvider.createFromFontEntries(context, null, familyResult.entries, style);
        if (typeface != null) {
            typefaceCache.put(id, typeface);
            return new FontResult(typeface);
        }
        return new FontResult(-3);
    }

    public static final class FontResult {
        public final Typeface typeface;
        public final int resultCode;

        public FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        public FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }
    }
}
