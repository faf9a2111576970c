/*
 * Wraps a login manager instance and is typed as a listener for login results.
 */
package app.core.common.support.internal.misc;

public class ModelHolder implements ResultListener<LoginResult> {
    public final FacebookLoginManager model;

    public ModelHolder(FacebookLoginManager model) {
        this.model = model;
    }
}
