/*
 * Immutable holder for the outcome of a login: the access token, an optional authentication token,
 * and the sets of permissions newly granted and newly denied, with value equality over all four
 * fields.
 */
package app.core.common.support.internal.misc;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;

import java.util.Set;

public final class LoginResult {
    public final AccessToken accessToken;
    public final AuthenticationToken authenticationToken;
    public final Set<String> recentlyGrantedPermissions;
    public final Set<String> recentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, AuthenticationToken authenticationToken, Set<String> recentlyGrantedPermissions, Set<String> recentlyDeniedPermissions) {
        // authenticationToken is the one argument not passed to checkNotNullParameter, and it is
        // also the one field that hashCode guards against null.
        ParamChecks.checkNotNullParameter(accessToken, "accessToken");
        ParamChecks.checkNotNullParameter(recentlyGrantedPermissions, "recentlyGrantedPermissions");
        ParamChecks.checkNotNullParameter(recentlyDeniedPermissions, "recentlyDeniedPermissions");
        this.accessToken = accessToken;
        this.authenticationToken = authenticationToken;
        this.recentlyGrantedPermissions = recentlyGrantedPermissions;
        this.recentlyDeniedPermissions = recentlyDeniedPermissions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginResult)) {
            return false;
        }
        LoginResult other = (LoginResult) obj;
        // Fields are compared in declaration order with ParamChecks.areEqual, and the first
        // mismatch returns false; keep this in step with hashCode when adding a field.
        if (!ParamChecks.areEqual(this.accessToken, other.accessToken)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.authenticationToken, other.authenticationToken)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.recentlyGrantedPermissions, other.recentlyGrantedPermissions)) {
            return false;
        }
        if (!ParamChecks.areEqual(this.recentlyDeniedPermissions, other.recentlyDeniedPermissions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31-multiplier fold over the same four fields that equals compares, with a null
        // authenticationToken contributing 0: field hashes h1..h4 give ((h1*31 + h2)*31 + h3)*31 +
        // h4.
        int hashCode = (this.accessToken.hashCode() * 31) + (this.authenticationToken == null ? 0 : this.authenticationToken.hashCode());
        return (((hashCode * 31) + this.recentlyGrantedPermissions.hashCode()) * 31) + this.recentlyDeniedPermissions.hashCode();
    }

    @Override
    public String toString() {
        // Produces LoginResult(accessToken=…, authenticationToken=…, recentlyGrantedPermissions=…,
        // recentlyDeniedPermissions=…) from each field's own string form.
        return ViewUtils.newStringBuilder("LoginResult(accessToken=").append(this.accessToken)
                .append(", authenticationToken=").append(this.authenticationToken)
                .append(", recentlyGrantedPermissions=").append(this.recentlyGrantedPermissions)
                .append(", recentlyDeniedPermissions=").append(this.recentlyDeniedPermissions)
                .append(')').toString();
    }
}
