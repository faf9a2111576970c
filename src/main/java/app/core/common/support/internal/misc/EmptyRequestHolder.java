/*
 * Holder whose constructor accepts a launcher but keeps no state.
 */
package app.core.common.support.internal.misc;

public class EmptyRequestHolder {
    public EmptyRequestHolder(ActivityLauncher launcher) {
    }
}
