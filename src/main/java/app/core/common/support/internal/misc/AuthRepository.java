/*
 * Adds nothing to UserRepository; it only gives the addresses screen its own repository type over
 * the same AppComponent.
 */
package app.core.common.support.internal.misc;

/**
 * The addresses screen's account calls: the user's saved addresses and their delete.
 */
public class AuthRepository extends UserRepository {

    public AuthRepository(AppComponent appComponent) {
        super(appComponent);
    }
}
