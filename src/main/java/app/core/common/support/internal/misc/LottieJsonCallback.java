/*
 * Saves the animation JSON fetched for the configuration under the app's files directory, at a
 * path derived from the file name kept in preferences. Only a successful response with a body is
 * written, as UTF-8 text, and it replaces any file already at that path. A failed or empty
 * response, or a network failure, leaves the existing file as it was and is ignored or only
 * logged.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import app.core.data.local.repository.user.UserLoginHolder;

import com.google.gson.JsonObject;
import com.sydevan.me.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the downloaded animation of the configuration in the app's files, where the splash screen
 * reads it.
 */
public class LottieJsonCallback implements Callback<JsonObject> {

    public final UserLoginHolder holder;

    public LottieJsonCallback(UserLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        File file = new File(App.appContext.getFilesDir(), AppSettingsNavigator.getPath(AppPreferences.getInstance().getLottieFileName()));
        File dir = file.getParentFile();
        // If the parent folders are missing and can't be created, nothing is written.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(response.body().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("LottieJsonCallback", "animation not kept", e);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("LottieJsonCallback", "animation not downloaded", t);
    }
}
