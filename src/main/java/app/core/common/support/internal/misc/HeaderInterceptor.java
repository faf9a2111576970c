/*
 * Rebuilds each outgoing HTTP request with a fixed set of headers: a retry counter, a bearer
 * token, content type, language, app and device details, country, device id, time zone and
 * channel. The token is read from stored preferences, and paths containing refresh-token get the
 * refresh token instead of the access token. Each header call replaces any earlier value under
 * that name.
 */
package app.core.common.support.internal.misc;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.sydevan.me.App;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final ApiService config;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Objects.requireNonNull(this.config);
        Request request = chain.request();
        int retryCount = 1;
        // The counter starts at 1 and grows by one each time the same request passes through
        // again, so an incoming "2" becomes "3". A non-numeric value makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(request.header("retrycount"))) {
            retryCount = 1 + Integer.parseInt(request.header("retrycount"));
        }
        Request.Builder field = request.newBuilder().method(request.method(), request.body()).header("retrycount", String.valueOf(retryCount));
        String path = request.url().url().getPath();
        // With no stored token, the empty-string default yields the value "Bearer " alone.
        if (path.contains("refresh-token")) {
            field.header("Authorization", ViewUtils.newBuilderWithString("Bearer ").append(AppPreferences.getInstance().prefs.getString("refresh_token", "")).toString());
        } else {
            field.header("Authorization", ViewUtils.newBuilderWithString("Bearer ").append(AppPreferences.getInstance().prefs.getString("access_token", "")).toString());
        }
        field.header("Content-Type", "application/x-www-form-urlencoded");
        AppPreferences.getInstance().getLanguage();
        field.header("language", AppPreferences.getInstance().getLanguage());
        field.header("appversion", "5.7.2");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Locale locale = Locale.ROOT;
        // Both names are lowercased with Locale.ROOT so the comparison does not depend on the
        // device language. If the model already contains the manufacturer (for example maker
        // "maker" and model "Maker X1"), only the capitalized model is sent; otherwise the
        // capitalized manufacturer is prefixed with a space.
        String modelLower = model.toLowerCase(locale);
        String manufacturerLower = manufacturer.toLowerCase(locale);
        field.header("devicemodel", modelLower.contains(manufacturerLower) ? AppSettingsNavigator.capitalize(model) : AppSettingsNavigator.capitalize(manufacturer) + " " + model);
        field.header("devicetype", "ANDROID");
        field.header("osversion", String.valueOf(Build.VERSION.SDK_INT));
        field.header("country", AppPreferences.getInstance().getCountry().toUpperCase());
        String string = Settings.Secure.getString(App.appContext.getContentResolver(), "android_id");
        // Settings.Secure can return null, and that case is sent as an empty string.
        field.header("deviceid", string != null ? string : "");
        field.header("brand", "PHD");
        String id = TimeZone.getDefault().getID();
        field.header("timezone", id);
        field.header("channel", "app");
        field.header("appbundle", "com.ph.egypt");
        field.header("truecountry", "egy".toUpperCase());
        return chain.proceed(field.build());
    }

    public HeaderInterceptor(ApiService config) {
        this.config = config;
    }
}
