/*
 * Repository built on UserLoginHolder that also keeps the component's data manager.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

/**
 * The user's account on the server (profile, numbers) and the stored session it updates.
 */
public class UserRepository extends UserLoginHolder {
    public final DataManager dataManager;

    public UserRepository(AppComponent appComponent) {
        super(appComponent);
        // Read once here; a later change to the component's field is not seen.
        this.dataManager = appComponent.dataManager;
    }
}
