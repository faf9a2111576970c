/*
 * A callback that receives a view together with a ViewAction and returns a boolean, with
 * DefaultViewAction as its one concrete action.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public interface ViewActionListener {
    boolean onAction(View view, ViewAction viewAction);

    public static abstract class ViewAction {
    }

    public final class DefaultViewAction extends ViewAction {
    }
}
