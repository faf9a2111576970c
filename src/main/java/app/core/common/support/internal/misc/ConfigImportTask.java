/*
 * Runs on a background thread to store one ConfigData record through the DAO. When the record's
 * key matches the configured key, ignoring case, its data is also pushed to the app component. The
 * result is only logged on the main thread.
 */
package app.core.common.support.internal.misc;

import android.os.AsyncTask;
import android.util.Log;

import com.sydevan.me.data.db.DbHelper;

public class ConfigImportTask extends AsyncTask<ConfigData, Void, Boolean> {
    public static final String TAG = ConfigImportTask.class.getSimpleName();

    @Override
    public Boolean doInBackground(ConfigData... data) {
        // Only the first argument is used. Further ones are ignored, and an empty call throws
        // ArrayIndexOutOfBoundsException.
        ConfigData csvData = data[0];
        ((ConfigDao) DbHelper.getInstance2().getMenuDao()).insert(csvData);
        if (csvData.key.equalsIgnoreCase(AppPreferences.getInstance().getConfigKey())) {
            AppComponent.getInstance().updateConfig(csvData.data, csvData.key, false);
        }
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        Log.d(TAG,"Config Data Saved -> "+result);
    }
}
