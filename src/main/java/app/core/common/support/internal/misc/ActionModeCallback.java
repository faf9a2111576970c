package app.core.common.support.internal.misc;

/**
 * Receives the start and end of support action modes.
 */
public interface ActionModeCallback {

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);

    void onSupportActionModeStarted(ActionMode mode);

    void onSupportActionModeFinished(ActionMode mode);
}
