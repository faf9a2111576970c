/*
 * Holds the app component through which the account-deletion view model reaches the API client.
 */
package app.core.common.support.internal.misc;

/**
 * The account deletion's server calls.
 */
public class AccountDeleteRepository {
    public final AppComponent appComponent;

    public AccountDeleteRepository(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
