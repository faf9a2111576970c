package app.shared.core.data.local.support;

import androidx.room.RoomDatabase;

/**
 * Room data access for t_customization.
 */
public final class CustomizationDataDaoImpl implements CustomizationDataDao {

    public final RoomDatabase database;

    public CustomizationDataDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
