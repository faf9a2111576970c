/*
 * Implements the Facebook SDK's LoginClient.c callback type and holds the LoginHost given when it
 * is built.
 */
package app.core.common.support.internal.misc;

import com.facebook.login.LoginClient;

public final class FacebookLoginCallback implements LoginClient.c {
    public final LoginHost request;

    public FacebookLoginCallback(LoginHost loginHost) {
        this.request = loginHost;
    }
}
