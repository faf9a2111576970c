/*
 * Sizes and shows a PopupWindow as a drop-down under an anchor view, or resizes one that is
 * already showing. Callers set the public fields (dropDownView, anchorView, width, height,
 * offsets, gravity, maxWidth) and then call show(). Each call recomputes the available height and
 * the width limit from the background padding, the screen and the anchor. It measures the content
 * unless height is MATCH_PARENT, then either updates the visible popup or opens it. Sizes use
 * layout-param values, -1 for MATCH_PARENT and -2 for WRAP_CONTENT.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ListPopupHelper {
    public PopupWindow popup;
    public ViewGroup dropDownView;
    public View anchorView;
    public Context context;

    public int height = -2;
    public int width = -2;

    /**
     * Overwritten by each show() with the available height plus the background's vertical padding.
     */
    public int maxHeight = Integer.MAX_VALUE;
    /**
     * Computed by show() as the screen width capped by maxWidth; the popup width never exceeds it.
     */
    public int widthLimit = Integer.MAX_VALUE;
    public int maxWidth = Integer.MAX_VALUE;

    public int horizontalOffset = 0;
    public int verticalOffset = 0;
    public int dropDownGravity = 0;

    public final Rect backgroundPadding = new Rect();

    public ListPopupHelper(Context context) {
        this.context = context;
        popup = new PopupWindow(context);
        // The input mode starts as NEEDED, so the no-input branches in show() apply only if a
        // caller changes it.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public void show() {
        // Nothing happens while the anchor is detached from a window.
        if (!ViewSupport.AttachState.isAttachedToWindow(anchorView)) {
            return;
        }

        int paddingBottom;
        int paddingLeft;

        Drawable background = popup.getBackground();
        if (background != null) {
            background.getPadding(backgroundPadding);
            paddingBottom = backgroundPadding.top + backgroundPadding.bottom;
            paddingLeft = backgroundPadding.left + backgroundPadding.right;

            // This overwrites the field, so the offset follows the background's top padding from
            // now on. A top padding of 8 gives an offset of -8.
            verticalOffset = -backgroundPadding.top;
        } else {
            backgroundPadding.setEmpty();
            paddingBottom = 0;
            paddingLeft = 0;
        }

        boolean ignoreBottomDecorations =
                popup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
        // Space available below the anchor; the keyboard area is ignored only when the popup needs
        // no input.
        int maxHeight = popup.getMaxAvailableHeight(anchorView, verticalOffset, ignoreBottomDecorations);
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels - paddingLeft;

        this.maxHeight = Math.min(maxHeight + paddingBottom, Integer.MAX_VALUE);
        // Padding is subtracted and then added back, so the limit is the full screen width capped
        // by maxWidth. A 1080 px screen with maxWidth 800 gives 800.
        widthLimit = Math.min(maxWidth + paddingLeft, this.maxWidth);

        int height;

        int widthSpec;
        int height1 = ViewGroup.LayoutParams.MATCH_PARENT;
        // A MATCH_PARENT height skips measuring, so dropDownView has to be set only for other
        // heights.
        if (this.height == height1) {
            height = this.maxHeight;
        } else {
            switch (this.width) {
                case ViewGroup.LayoutParams.WRAP_CONTENT:
                    widthSpec =
                            View.MeasureSpec.makeMeasureSpec(
                                    maxWidth,
                                    View.MeasureSpec.AT_MOST);
                    break;
                case ViewGroup.LayoutParams.MATCH_PARENT:
                    widthSpec =
                            View.MeasureSpec.makeMeasureSpec(
                                    maxWidth,
                                    View.MeasureSpec.EXACTLY);
                    break;
                default:
                    widthSpec =
                            View.MeasureSpec.makeMeasureSpec(
                                    this.width,
                                    View.MeasureSpec.EXACTLY);
                    break;
            }

            // Content is measured against the unpadded available height, and the result is later
            // capped by the padded maxHeight.
            dropDownView.measure(
                    widthSpec,
                    View.MeasureSpec.makeMeasureSpec(
                            maxHeight,
                            View.MeasureSpec.AT_MOST));


            int padding = 0;
            int otherHeights = 0;

            final int listContent = dropDownView.getMeasuredHeight();
            // Padding counts only when the content has height, so empty content gives 0. Example:
            // measured 300, list padding 4 and 4, background padding 16 gives 324, which is then
            // capped by maxHeight.
            if (listContent > 0) {
                final int listPadding = dropDownView.getPaddingTop() + paddingBottom
                        + dropDownView.getPaddingBottom();
                otherHeights += listPadding;
            }

            height = listContent + padding + otherHeights;
            height = Math.min(height, this.maxHeight);
        }

        boolean manualOverride = popup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
        PopupWindowSupport.setWindowLayoutType(popup, 1002);

        if (popup.isShowing()) {

            // For a MATCH_PARENT height the popup's size is reset first. Width becomes -1 if width
            // is also MATCH_PARENT, otherwise 0. Height becomes 0 when no input is needed,
            // otherwise -1.
            if (this.height == height1) {
                if (manualOverride) {
                    popup.setWidth(width == height1 ? height1 : 0);
                    popup.setHeight(0);
                } else {
                    popup.setWidth(width == height1 ? height1 : 0);
                    popup.setHeight(height1);
                }
            }

            int width = this.width;
            // Width resolves as follows: MATCH_PARENT stays -1, WRAP_CONTENT becomes the anchor's
            // current width, and an explicit value is used as is.
            if (width == height1) {
                width = height1;
            } else if (width == -2) {
                width = anchorView.getWidth();
            }
            int height2 = this.height;
            // A MATCH_PARENT height stays -1 unless no input is needed, in which case the computed
            // maxHeight is kept. WRAP_CONTENT keeps the measured height, and an explicit height
            // replaces it.
            if (height2 == height1) {
                // The call to PopupWindow's update method below can accept -1
                // for any value you do not want to update.
                if (!manualOverride) {
                    height = height1;
                }
            } else if (height2 != -2) {
                height = height2;
            }

            popup.setOutsideTouchable(true);

            width = Math.min(width, widthLimit);
            height = Math.min(height, this.maxHeight);
            if (width < 0) width = -1;
            if (height < 0) height = -1;
            // A zero height dismisses the popup but keeps its content, so a later show() can
            // measure and show it again.
            if (height == 0) {
                popup.dismiss();
            } else {
                popup.update(anchorView, horizontalOffset, verticalOffset, width, height);
            }
        } else {
            int width = this.width;
            if (width == height1) {
                width = height1;
            } else if (width == -2) {
                width = anchorView.getWidth();
            }
            int height2 = this.height;
            // Unlike the update path, a MATCH_PARENT height is always passed as -1 here, whatever
            // the input mode.
            if (height2 == height1) {
                height = height1;
            } else if (height2 != -2) {
                height = height2;
            }

            // Both sizes are capped before showing; -1 passes the cap unchanged because it is
            // below any positive limit.
            popup.setWidth(Math.min(width, widthLimit));
            popup.setHeight(Math.min(height, this.maxHeight));
            popup.setClippingEnabled(true);
            popup.setOutsideTouchable(true);
            PopupDropDown.showAsDropDown(popup, anchorView, horizontalOffset, verticalOffset, dropDownGravity);
        }
    }
}
