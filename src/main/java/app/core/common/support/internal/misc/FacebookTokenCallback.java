/*
 * Handles the Graph "me" reply of the token login: a reply carries the user id into the login
 * extras, and any failure ends the login with an error result.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookException;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookTokenCallback implements GraphMeHelper.Callback {
    public final Bundle extras;
    public final GetTokenLoginMethodHandler handler;
    public final LoginClient.Request request;

    public FacebookTokenCallback(Bundle bundle, GetTokenLoginMethodHandler getTokenLoginMethodHandler, LoginClient.Request request) {
        this.extras = bundle;
        this.handler = getTokenLoginMethodHandler;
        this.request = request;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        try {
            Bundle bundle = this.extras;
            String str = "com.facebook.platform.extra.USER_ID";
            String str2 = null;
            if (jSONObject != null) {
                str2 = jSONObject.getString("id");
            }
            bundle.putString(str, str2);
            // The extras go on to the handler's s method together with the request this callback
            // was built for.
            this.handler.s(this.request, this.extras);
        } catch (JSONException e) {
            LoginClient client = this.handler.g();
            // The error result uses the request held in the client's i field, not this.request.
            LoginClient.Request request = this.handler.g().i;
            String message = e.getMessage();
            ArrayList<String> arrayList = new ArrayList<>();
            String str3 = ": ";
            arrayList.add("Caught exception");
            if (message != null) {
                arrayList.add(message);
            }
            // The message is built as "Caught exception: <message>", or just "Caught exception"
            // when the message is null.
            String join = TextUtils.join(str3, arrayList);
            client.c(new LoginClient.Result(request, LoginClient.Result.Code.ERROR, null, join, null));
        }
    }

    @Override
    public void onFailure(FacebookException facebookException) {
        LoginClient client = this.handler.g();
        LoginClient.Request request = this.handler.g().i;
        // A null exception is tolerated here and gives the bare "Caught exception" message.
        String message = facebookException == null ? null : facebookException.getMessage();
        ArrayList<String> arrayList = new ArrayList<>();
        String str = ": ";
        arrayList.add("Caught exception");
        if (message != null) {
            arrayList.add(message);
        }
        String join = TextUtils.join(str, arrayList);
        client.c(new LoginClient.Result(request, LoginClient.Result.Code.ERROR, null, join, null));
    }
}
