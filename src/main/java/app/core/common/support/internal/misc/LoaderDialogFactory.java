/*
 * Builds and shows a modal loading dialog with a Lottie animation, sized to its content on a
 * transparent background, and returns it.
 */
package app.core.common.support.internal.misc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ph.egypt.R;

public final class LoaderDialogFactory {

    /**
     * Synchronized on the class, so concurrent calls build their dialogs one at a time; the caller
     * must dismiss the returned dialog, because back presses and outside touches cannot.
     */
    public static final synchronized Dialog showLoaderDialog(Context context, final String lottieFile) {
        Intrinsics.e(lottieFile, "lottieFile");
        Dialog dialogMenuProgress = new Dialog(context);
        dialogMenuProgress.setContentView(R.layout.loader_dialog);
        dialogMenuProgress.setCancelable(false);
        dialogMenuProgress.setCanceledOnTouchOutside(false);
        final LottieAnimationView lottieView = dialogMenuProgress.findViewById(R.id.iv_loader);
        Intrinsics.d(lottieView, "dialogMenuProgress!!.findViewById(R.id.iv_loader)");
        // For a null or empty name no animation is set, and the view keeps whatever it already
        // had.
        if (!MathUtils.isNullOrEmpty(lottieFile)) {
            lottieView.setAnimation(lottieFile);
        }
        dialogMenuProgress.show();
        // Copying the current attributes first keeps every other window setting, so only width and
        // height change to WRAP_CONTENT.
        if (dialogMenuProgress.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialogMenuProgress.getWindow();
            Intrinsics.c(window);
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            Window window1 = dialogMenuProgress.getWindow();
            Intrinsics.c(window1);
            window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window2 = dialogMenuProgress.getWindow();
            Intrinsics.c(window2);
            window2.setAttributes(layoutParams);
        }
        return dialogMenuProgress;
    }
}
