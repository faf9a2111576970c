/*
 * Runnable that, when the cart view model has a cache store, prepares it and then starts a load
 * job and a save job. Each job runs on the background scheduler and delivers its result or error
 * on the Android main thread.
 */
package app.core.common.support.internal.misc;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CacheRefreshTask implements Runnable {
    public final CartViewModel owner;

    public CacheRefreshTask(CartViewModel owner) {
        this.owner = owner;
    }

    public final void run() {
        CacheStore cache = this.owner.cacheStore;
        // Without a cache store nothing is prepared, loaded or saved.
        if (cache != null) {
            // prepare runs on the calling thread before either job is subscribed.
            cache.prepare();
            CacheLoadAction loadAction = new CacheLoadAction(cache);
            RxSource source = new RxSingle(loadAction);
            RxScheduler scheduler = Schedulers.BACKGROUND;
            source.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(CacheLoadSuccess.INSTANCE, CacheLoadError.INSTANCE);
            CacheSaveAction saveAction = new CacheSaveAction(cache);
            new RxSingle(saveAction).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(CacheSaveSuccess.INSTANCE, CacheSaveError.INSTANCE);
        }
    }
}
