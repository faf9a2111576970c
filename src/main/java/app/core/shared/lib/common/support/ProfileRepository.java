/*
 * Adds nothing to UserRepository beyond a constructor that passes the app component up.
 * ProfileViewModel reads its inherited dataManager and appComponents fields.
 */
package app.core.shared.lib.common.support;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.UserRepository;

/**
 * The profile screen's account calls: the profile fetch (UserLoginHolder.fetchProfile), the
 * edit and the code sent to verify a number.
 */
public class ProfileRepository extends UserRepository {

    public ProfileRepository(AppComponent appComponent) {
        super(appComponent);
    }
}
