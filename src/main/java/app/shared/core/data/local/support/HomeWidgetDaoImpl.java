/*
 * Keeps the RoomDatabase passed in; no queries are declared on it.
 */
package app.shared.core.data.local.support;

import androidx.room.RoomDatabase;

/**
 * Room data access for t_home_widgets.
 */
public final class HomeWidgetDaoImpl implements HomeWidgetDao {

    public final RoomDatabase database;

    public HomeWidgetDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
