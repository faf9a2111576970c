/*
 * Turns an HTTP response's headers into a cache entry: parseCacheHeaders reads Date,
 * Cache-Control, Expires, Last-Modified and ETag, and derives a soft and a hard expiry time.
 * parseHttpDate converts each date header to epoch milliseconds, with 0 standing for absent or
 * unreadable. parseCharset pulls the charset parameter out of Content-Type. The methods are static
 * and share no state.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import androidx.appcompat.widget.AppCompatTextView;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.gson.JsonObject;
import com.ph.egypt.R;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Copies of the HTTP library's cache-header parsing that the shrinker merged into StringUtils.
 * Nothing in the app calls them, and they name library classes that are not public, so this file
 * stays out of the build.
 */
public final class StringUtilsCopies {

    /**
     * Builds a cache entry from response headers. Missing Date, Expires or Last-Modified headers
     * become 0, as does any date parseHttpDate cannot read.
     */
    public static ResponseCache.Entry parseCacheHeaders(HttpResponseData httpResponseData) {
        boolean mustRevalidate;
        long serverDate;
        long expires;
        long maxAge;
        long staleWhileRevalidate;
        long softExpire;
        long finalExpire;
        // Read once, so softTtl and ttl are measured from the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> headers = httpResponseData.headers;
        String dateHeader = headers.get("Date");
        if (dateHeader != null) {
            serverDate = parseHttpDate(dateHeader);
        } else {
            serverDate = 0;
        }
        String cacheControl = headers.get("Cache-Control");
        boolean hasCacheControl = false;
        if (cacheControl != null) {
            // Directives are split on commas, trimmed and matched case-sensitively, so
            // "Max-Age=60" is not recognized and leaves maxAge at 0.
            String[] directives = cacheControl.split(",", 0);
            // Defaults are set before the loop, and each recognized directive overwrites them in
            // header order.
            maxAge = 0;
            staleWhileRevalidate = 0;
            mustRevalidate = false;
            for (int i = 0; i < directives.length; i++) {
                String directive = directives[i].trim();
                if (directive.equals("no-cache") || directive.equals("no-store")) {
                    // Any no-cache or no-store directive means the response gets no cache entry at
                    // all, and the caller receives null.
                    return null;
                }
                // The offset 8 is the length of "max-age=", which leaves only the number.
                if (directive.startsWith("max-age=")) {
                    try {
                        // A malformed number keeps the earlier value, 0 unless an earlier max-age
                        // parsed. When the directive repeats, the last valid one wins.
                        maxAge = Long.parseLong(directive.substring(8));
                    } catch (Exception ignored) {
                    }
                } else if (directive.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of "stale-while-revalidate="; as with max-age, a
                        // malformed value keeps the earlier one.
                        staleWhileRevalidate = Long.parseLong(directive.substring(23));
                    } catch (Exception ignored) {
                    }
                } else if (directive.equals("must-revalidate") || directive.equals("proxy-revalidate")) {
                    // Either directive makes ttl equal softTtl, so no stale window is added.
                    mustRevalidate = true;
                }
            }
            // Set even when no directive was recognized: "Cache-Control: public" alone gives
            // maxAge 0, so softTtl = ttl = now, and Expires is then not used.
            hasCacheControl = true;
        } else {
            maxAge = 0;
            staleWhileRevalidate = 0;
            mustRevalidate = false;
        }
        // Expires is always parsed but only shapes the expiries when Cache-Control is absent.
        String expiresHeader = headers.get("Expires");
        if (expiresHeader != null) {
            expires = parseHttpDate(expiresHeader);
        } else {
            expires = 0;
        }
        String lastModifiedHeader = headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? parseHttpDate(lastModifiedHeader) : 0;
        // Null when the response has no ETag; the entry stores it as it is.
        String etag = headers.get("ETag");
        // Soft expiry comes from max-age; the hard expiry adds stale-while-revalidate unless revalidation is required
        if (hasCacheControl) {
            // Soft expiry is local now plus max-age. For example, "max-age=60,
            // stale-while-revalidate=30" at local time T gives softTtl T+60000 and ttl T+90000.
            // With must-revalidate or proxy-revalidate, both are T+60000.
            softExpire = currentTimeMillis + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : staleWhileRevalidate * 1000 + softExpire;
        } else {
            finalExpire = 0;
            // Without Cache-Control, only the gap between the server's Date and Expires is used,
            // added to the local clock, so device clock skew does not shift the expiry. For
            // example, Date and Expires 300 s apart give softTtl = ttl = now+300000. A missing
            // Date or an Expires earlier than Date leaves both at 0.
            if (serverDate > 0 && expires >= serverDate) {
                softExpire = currentTimeMillis + (expires - serverDate);
                finalExpire = softExpire;
            } else {
                softExpire = 0;
            }
        }
        // The entry gets the same data array, header map and header list objects as the response,
        // alongside the computed times.
        ResponseCache.Entry entry = new ResponseCache.Entry();
        entry.data = httpResponseData.data;
        entry.etag = etag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.allResponseHeaders = httpResponseData.allHeaders;
        return entry;
    }

    /**
     * Returns the charset parameter of Content-Type, or defaultCharset when the header is missing
     * or has no charset parameter.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";", 0);
            // Index 0 is the media type, so only the parameters after it are searched. For
            // example, "text/html; charset=utf-8" returns "utf-8". The name match is
            // case-sensitive, and the first charset found wins.
            for (int i = 1; i < params.length; i++) {
                // A parameter must split into exactly two parts, so "charset" or "charset=" with
                // no value is passed over; a quoted value comes back with its quotes.
                String[] pair = params[i].trim().split("=", 0);
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Returns epoch milliseconds for an HTTP date header, or 0 when it cannot be parsed, which
     * parseCacheHeaders treats the same as a missing header.
     */
    public static long parseHttpDate(String dateStr) {
        try {
            // The header format is the RFC 1123 date read in GMT with US month and day names. A
            // new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            // The unparsed text is logged with the exception before falling back.
            Log.e("Volley", LogFormatter.format("Unable to parse dateStr: %s, falling back to 0", dateStr), e);
            return 0;
        }
    }
}
