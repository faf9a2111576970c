/*
 * Saves only the first model passed to execute, and reads the menu key when the background work
 * runs rather than when the task is created.
 */
package app.core.common.support.internal.misc;

import android.os.AsyncTask;

import com.sydevan.me.data.model.HomeUIDataModel;

/**
 * Stores the downloaded home layout off the main thread, under the menu key the cached home is
 * looked up by (language#menu#template#country).
 */
public final class HomeDataSaveTask extends AsyncTask<HomeUIDataModel, Void, Void> {

    @Override
    protected Void doInBackground(HomeUIDataModel... data) {
        AppComponent.getInstance().database.homeDao().saveHome(data[0], AppPreferences.getInstance().getMenuKey());
        return null;
    }
}
