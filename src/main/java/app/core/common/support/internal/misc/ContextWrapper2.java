/*
 * Hands the component to the login holder superclass and also keeps its own public reference to
 * it.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

public class ContextWrapper2 extends UserLoginHolder{
    public AppComponent appComponent;

    public ContextWrapper2(AppComponent appComponent) {
        super(appComponent);
        this.appComponent = appComponent;
    }
}
