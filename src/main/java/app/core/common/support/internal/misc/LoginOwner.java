/*
 * Gives the login flow a repository built on the app component, and keeps that component at hand
 * for the callback that stores the session.
 */
package app.core.common.support.internal.misc;

/**
 * A repository that a login callback stores the logged-in session through.
 */
public class LoginOwner extends RepositoryBase {
    public final AppComponent component;

    public LoginOwner(AppComponent component) {
        super(component);
        this.component = component;
    }
}
