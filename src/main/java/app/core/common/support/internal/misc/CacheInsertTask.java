/*
 * Saves one image etag entity through the cache DAO, then records it in GlideWrapper.etagCache
 * under the owning fetcher's request URL; the in-memory put runs only after the database block
 * finishes without throwing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.util.GlideWrapper;

import java.util.Objects;

// Stores a fetched etag entity in the database and in the in-memory cache
public final class CacheInsertTask implements ThrowingRunnable {
    public final GlideWrapper.EtagFetcher glideOwner;
    public final ImageEtagEntity entity;

    public CacheInsertTask(GlideWrapper.EtagFetcher glideOwner, ImageEtagEntity entity1) {
        this.glideOwner = glideOwner;
        entity = entity1;
    }

    @Override
    public final void run() {
        GlideWrapper.EtagFetcher owner = glideOwner;
        ImageEtagEntity entity1 = entity;
        // Throws NullPointerException for a missing owner before any database call is made.
        Objects.requireNonNull(owner);
        CacheDao cacheDao = (CacheDao) AppComponent.getInstance().daoComponent.getCacheDao();
        cacheDao.__db.b();
        cacheDao.__db.c();
        try {
            cacheDao.__insertionAdapterOfImageEtagEntity.insert(entity1);
            cacheDao.__db.j();
        } finally {
            // In finally so this call runs even when the insert throws.
            cacheDao.__db.f();
        }
        GlideWrapper.etagCache.put(owner.this$0.request.url, entity1);
    }
}
