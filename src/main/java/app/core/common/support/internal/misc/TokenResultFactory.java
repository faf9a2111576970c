/*
 * Builds a TokenResult from a raw token string together with the claims decoded from it.
 */
package app.core.common.support.internal.misc;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzlb;

import java.util.HashMap;
import java.util.Map;

public final class TokenResultFactory {
 public static final Logger LOG = new Logger("GetTokenResultFactory");

 public static TokenResult fromToken(String token) {
  Map<String, Object> claims;
  try {
   claims = JwtDecoder.decode(token);
  } catch (zzlb e) {
   LOG.e("Error parsing token claims", e, new Object[0]);
   claims = new HashMap<>();
  }
  return new TokenResult(token, claims);
 }
}
