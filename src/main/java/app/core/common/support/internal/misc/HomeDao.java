/*
 * saveHome stores one home layout under the langCountry key that the caller supplies.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.HomeUIDataModel;

/**
 * Data access for t_home and t_home_widgets, the stored home layouts.
 */
public interface HomeDao {

    void saveHome(HomeUIDataModel data, String langCountry);
}
