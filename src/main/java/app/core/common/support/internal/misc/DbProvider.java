/*
 * Abstract supplier of a DBAdapter for a Context, with a separate method to set up the database.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import com.clevertap.android.sdk.db.DBAdapter;

public abstract class DbProvider {
    public abstract DBAdapter getDbAdapter(Context context);

    public abstract void initDatabase(Context context);
}
