/*
 * Reads and writes image ETag rows in the t_image_etag table through Room. The constructor builds
 * an insert-or-replace adapter and an update statement for later reuse; it also creates a delete
 * statement but does not keep it. findByImageName binds its query at once but runs it only when
 * the returned Maybe is subscribed. It maps the first matching row to an entity, or completes
 * empty when no row matches.
 */
package app.core.common.support.internal.misc;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import io.reactivex.Maybe;
import io.reactivex.internal.operators.maybe.MaybeFromCallable;

import java.util.concurrent.Callable;

public final class ImageEtagDao implements ImageEtagSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ImageEtagEntity> insertionAdapter;
    public final SharedSQLiteStatement updateRefreshTimeStatement;

    public ImageEtagDao(RoomDatabase database) {
        this.database = database;
        // Binding order follows the column list in createQuery: 1 imageName, 2 etag, 3
        // lastModified, 4 imageRefreshTime. Null strings are bound as SQL NULL, and the primitive
        // imageRefreshTime is always bound.
        insertionAdapter = new EntityInsertionAdapter<ImageEtagEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ImageEtagEntity entity) {
                String imageName = entity.imageName;
                if (imageName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, imageName);
                }
                if (entity.getEtag() == null) {
                    statement.bindNull(2);
                } else {
                    String etag = entity.getEtag();
                    statement.bindString(2, etag);
                }
                String lastModified = entity.lastModified;
                if (lastModified == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, lastModified);
                }
                long imageRefreshTime = entity.imageRefreshTime;
                statement.bindLong(4, imageRefreshTime);
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces a row that clashes on a unique or primary key instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `t_image_etag` (`imageName`,`etag`,`lastModified`,`imageRefreshTime`) VALUES (?,?,?,?)";
            }
        };
        // Statement for clearing the table; it is not retained
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_image_etag";
            }
        };
        // The statement is compiled once and reused; argument 1 is the new refresh time and
        // argument 2 the image name, matching the placeholders.
        updateRefreshTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE t_image_etag SET imageRefreshTime = ? WHERE imageName = ?";
            }
        };
    }

    @Override
    public Maybe<ImageEtagEntity> findByImageName(String name) {
        // The pooled query is released in the callable's finalize, not after call, so it stays
        // bound and usable on each subscription.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_image_etag WHERE imageName = ?", 1);
        // A null name binds NULL, and imageName = NULL never matches in SQL, so the result is then
        // empty.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        Callable<ImageEtagEntity> callable = new Callable<ImageEtagEntity>() {
            @Override
            public ImageEtagEntity call() throws Exception {
                ImageEtagEntity entity = null;
                Cursor cursor = DBUtil.query(ImageEtagDao.this.database, query, false, null);
                try {
                    // Columns are looked up by name, so the mapping does not depend on the column
                    // order of SELECT *; a missing column throws IllegalArgumentException.
                    int imageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageName");
                    int etagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "etag");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
                    int refreshTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageRefreshTime");
                    // Only the first row is read; with no row, entity stays null.
                    if (cursor.moveToFirst()) {
                        entity = new ImageEtagEntity();
                        entity.imageName = cursor.getString(imageNameIndex);
                        entity.etag = cursor.getString(etagIndex);
                        entity.lastModified = cursor.getString(lastModifiedIndex);
                        entity.imageRefreshTime = cursor.getLong(refreshTimeIndex);
                    }
                } finally {
                    cursor.close();
                }
                return entity;
            }

            @Override
            public void finalize() {
                query.release();
            }
        };
        // A null result from the callable makes the Maybe complete without a value.
        return new MaybeFromCallable<>(callable);
    }
}
