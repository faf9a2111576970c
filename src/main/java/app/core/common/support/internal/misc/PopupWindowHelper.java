/*
 * Shows the popup as a drop-down from the anchor view, passing offsets and gravity straight to
 * PopupWindow.showAsDropDown.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowHelper {
    public static void showDropDown(PopupWindow popupWindow, View anchor, int xOffset, int yOffset, int gravity) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }
}
