/*
 * A dialog with no title bar and a transparent window, so only the caller's layout shows.
 */
package app.core.shared.common.base.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog without a title, over a see-through window, whose layout the caller sets.
 */
public class AppDialog extends AppCompatDialog {
    public AppDialog(Context context) {
        super(context);
        // A window feature has to be requested before any content is set, so it is done in the
        // constructor.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // The window's default background would show around the layout, so it is replaced with
            // a transparent one.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
