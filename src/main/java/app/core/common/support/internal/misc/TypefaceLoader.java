/*
 * Loads typefaces either from a font-provider query or from font files and keeps successful
 * results in a 16-entry cache keyed by resource package, id and style. A provider entry first
 * tries an installed system family, then FontFetcher's shared cache, and then fetches. That fetch
 * either blocks the caller, optionally with a timeout, or runs on FontFetcher's executor, where
 * concurrent requests for the same key share one fetch. File entries go to a provider picked by
 * API level at class load, and outcomes are also posted to the optional callback.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TypefaceLoader {

    /**
     * Chosen in the static block by SDK_INT: 29 and up, exactly 28, or anything older.
     */
    public static TypefaceProvider sProvider;
    public static final BoundedCache<String, Typeface> sTypefaceCache;

    static {
        TypefaceProvider provider;
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            provider = new Api29TypefaceProvider();
        } else if (i >= 28) {
            provider = new Api28TypefaceProvider();
        } else {
            provider = new LegacyTypefaceProvider();
        }
        sProvider = provider;
        sTypefaceCache = new BoundedCache<>(16);
    }

    /**
     * Returns the typeface, or null when the fetch failed or is still running on the asynchronous
     * path, whose result reaches fontCallback later.
     */
    public static Typeface requestFont(Context context, FontFamilyEntry entry, Resources resources, int id, int style,
            FontResources.Callback fontCallback, Handler handler, boolean isRequestFromLayout) {
        Typeface typeface;
        lookup: {
            if (entry instanceof ProviderFontEntry) {
                ProviderFontEntry providerEntry = (ProviderFontEntry) entry;
                String familyName = providerEntry.systemFontFamilyName;
                typeface = null;
                int blocking = 0;
                Typeface systemTypeface;
                // Prefer an installed system font with the requested family name
                if (familyName != null && !familyName.isEmpty()) {
                    systemTypeface = Typeface.create(familyName, 0);
                    Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                    // Typeface.create falls back to the default face for an unknown family, so a
                    // result equal to the default counts as not installed.
                    if (systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
                        systemTypeface = null;
                    }
                } else {
                    systemTypeface = null;
                }
                if (systemTypeface != null) {
                    if (fontCallback != null) {
                        fontCallback.postSuccess(systemTypeface, handler);
                    }
                    // This return bypasses the cache write at the end, so system typefaces are not
                    // put into sTypefaceCache.
                    return systemTypeface;
                }
                // Layout requests block only when the entry's fetch strategy is 0; other requests
                // block only when no callback is there to receive a later result.
                if (isRequestFromLayout ? providerEntry.fetchStrategy == 0 : fontCallback == null) {
                    blocking = 1;
                }
                int timeout;
                if (isRequestFromLayout) {
                    timeout = providerEntry.timeout;
                } else {
                    timeout = -1;
                }
                Handler callbackHandler = ((FontResources.Callback) null).resolveHandler(handler);
                CallbackHolder holder = new CallbackHolder(fontCallback);
                FontQuery request = providerEntry.request;
                HandlerFontCallback callbackWithHandler = new HandlerFontCallback(holder, callbackHandler);
                if (blocking != 0) {
                    BoundedCache<String, Typeface> fontCache = FontFetcher.cache;
                    // Identifier and style joined by a dash, e.g. identifier "q" with style 1
                    // gives "q-1"; the asynchronous branch builds the same key.
                    String key = request.identifier + "-" + style;
                    Typeface cached = FontFetcher.cache.get(key);
                    if (cached != null) {
                        FontFetchCallback callback = callbackWithHandler.callback;
                        callbackWithHandler.handler.post(new FontSuccessTask(callbackWithHandler, callback, cached));
                        typeface = cached;
                    } else if (timeout == -1) {
                        FontFetcher.FetchResult result = FontFetcher.fetch(key, context, request, style);
                        callbackWithHandler.deliverResult(result);
                        typeface = result.typeface;
                    } else {
                        FontFetchCallable callable = new FontFetchCallable(key, context, request, style);
                        try {
                            Future future = FontFetcher.executor.submit(callable);
                            long timeoutMillis = timeout;
                            Object value;
                            try {
                                // Waits at most timeout milliseconds for the executor's fetch,
                                // e.g. 500 gives up after half a second.
                                value = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw e;
                            } catch (TimeoutException e) {
                                // Turning the timeout into InterruptedException sends timeouts and
                                // real interrupts to the same catch, which posts failure code -3
                                // and leaves typeface null.
                                throw new InterruptedException("timeout");
                            }
                            FontFetcher.FetchResult result = (FontFetcher.FetchResult) value;
                            callbackWithHandler.deliverResult(result);
                            typeface = result.typeface;
                        } catch (InterruptedException e) {
                            FontFetchCallback callback = callbackWithHandler.callback;
                            callbackWithHandler.handler.post(new FontFailureTask(callbackWithHandler, callback, -3));
                        }
                    }
                } else {
                    BoundedCache<String, Typeface> fontCache = FontFetcher.cache;
                    String key = request.identifier + "-" + style;
                    Typeface cached = FontFetcher.cache.get(key);
                    if (cached != null) {
                        FontFetchCallback callback = callbackWithHandler.callback;
                        callbackWithHandler.handler.post(new FontSuccessTask(callbackWithHandler, callback, cached));
                        typeface = cached;
                    } else {
                        FontResultConsumer consumer = new FontResultConsumer(callbackWithHandler);
                        // Checking and registering the waiting list under FontFetcher.lock stops
                        // two threads asking for one key from both starting a fetch.
                        synchronized (FontFetcher.lock) {
                            ArrayMapStore<String, ArrayList<ResultConsumer<FontFetcher.FetchResult>>> pending =
                                    FontFetcher.pendingRequests;
                            ArrayList<ResultConsumer<FontFetcher.FetchResult>> callbacks = pending.get(key);
                            // A request for this font is already running; wait for its result
                            if (callbacks != null) {
                                callbacks.add(consumer);
                                // Leaving the block skips the cache write and returns null; this
                                // caller gets the result only through its consumer.
                                break lookup;
                            }
                            ArrayList<ResultConsumer<FontFetcher.FetchResult>> newCallbacks = new ArrayList<>();
                            newCallbacks.add(consumer);
                            pending.put(key, newCallbacks);
                        }
                        AsyncFontFetchCallable fetchCallable = new AsyncFontFetchCallable(key, context, request, style);
                        Executor executor = FontFetcher.executor;
                        PendingRequestNotifier notifier = new PendingRequestNotifier(key);
                        // Replies go to the calling thread's looper, or to the main looper when
                        // that thread has none.
                        Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper())
                                : new Handler();
                        executor.execute(new HandlerCallableTask<>(replyHandler, fetchCallable, notifier));
                    }
                }
            } else {
                // Any other entry is cast to FontFilesEntry, so a different subtype fails with
                // ClassCastException.
                typeface = sProvider.createFromFontFamily(context, (FontFilesEntry) entry, resources, style);
                if (fontCallback != null) {
                    if (typeface != null) {
                        fontCallback.postSuccess(typeface, handler);
                    } else {
                        fontCallback.postFailure(-3, handler);
                    }
                }
            }
        }
        if (typeface != null) {
            sTypefaceCache.put(createCacheKey(resources, id, style), typeface);
        }
        return typeface;
    }

    public static Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        Typeface typeface = sProvider.createFromFontFile(context, resources, id, path, style);
        if (typeface != null) {
            sTypefaceCache.put(createCacheKey(resources, id, style), typeface);
        }
        return typeface;
    }

    /**
     * Joins package name, id and style with dashes, e.g. package "pkg", id 7, style 2 gives
     * "pkg-7-2".
     */
    public static String createCacheKey(Resources resources, int id, int style) {
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    /**
     * Carries the caller's resource callback, which may be null, into the FontFetchCallback used
     * on the provider paths.
     */
    public static class CallbackHolder extends FontFetchCallback {

        public FontResources.Callback callback;

        public CallbackHolder(FontResources.Callback callback) {
            this.callback = callback;
        }
    }
}
