// Stand-in for the Google and Facebook sign-in screens, whose services (Google Play services, the Facebook app or site) cannot run here: it signs in the account the user enters.
package stub.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.Set;

/**
 * A plain sign-in screen for "GOOGLE" or "FACEBOOK": the user enters an e-mail address and signs
 * in, and the screen finishes with RESULT_OK and that account; going back finishes it with
 * RESULT_CANCELED. A Google result carries the account as the Google sign-in result that
 * {@code Auth.GoogleSignInApi.getSignInResultFromIntent} reads; a Facebook result is turned into
 * a login result by {@link #facebookLoginResult}.
 */
public class SignInActivity extends Activity {
    public static final String PROVIDER = "provider";
    public static final String EMAIL = "email";

    private EditText email;

    /** The sign-in screen of a provider ("GOOGLE" or "FACEBOOK"), to start for a result. */
    public static Intent intentFor(Context context, String provider) {
        return new Intent(context, SignInActivity.class).putExtra(PROVIDER, provider);
    }

    /** The Facebook login of the account in a RESULT_OK of this screen. */
    public static LoginResult facebookLoginResult(Intent data) {
        String user = data.getStringExtra(EMAIL);
        Set<String> permissions = Collections.singleton("email");
        // The token is built here from the entered address instead of being issued by Facebook, so
        // its token string and user id come only from that address and grant no real access.
        AccessToken token = new AccessToken("signin:" + user, "signin", user, permissions, null, null,
                AccessTokenSource.CLIENT_TOKEN, null, null, null);
        return new LoginResult(token, null, permissions, Collections.emptySet());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String provider = getIntent().getStringExtra(PROVIDER);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("GOOGLE".equals(provider) ? "Sign in with Google" : "Sign in with Facebook");
        title.setTextSize(20);
        root.addView(title);
        email = new EditText(this);
        email.setId(android.R.id.text1);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        root.addView(email);
        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn(provider));
        root.addView(signIn);
        setContentView(root);
    }

    private void signIn(String provider) {
        String address = email.getText().toString().trim();
        // Any text containing "@" is accepted with no password or account check, unlike the real
        // Google and Facebook sign-in, which verify the account with the provider.
        if (!address.contains("@")) {
            email.setError("Enter your e-mail address");
            return;
        }
        Intent data = new Intent().putExtra(PROVIDER, provider).putExtra(EMAIL, address);
        if ("GOOGLE".equals(provider)) {
            data.putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account(address, "com.google")));
            data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
