/*
 * Plain holder whose public fields are set by whatever builds the response. getWidgets returns the
 * unfiltered list, and the filtered and extra lists are read from their fields directly.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.FailureResponse;

import java.util.List;

/**
 * The home screen's widgets as the backend sent them (widgets), the ones the screen can show
 * (filteredWidgets) and any it adds (extraWidgets); error is set instead when loading failed.
 */
public class HomeWidgetsResponse {
    public List<HomeWidgets> widgets;
    public List<HomeWidgets> filteredWidgets;
    public List<HomeWidgets> extraWidgets;
    public FailureResponse error;

    public List<HomeWidgets> getWidgets() {
        return widgets;
    }
}
