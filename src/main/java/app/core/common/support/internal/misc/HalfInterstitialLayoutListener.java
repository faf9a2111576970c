/*
 * A one-shot layout listener resizes the half-interstitial for orientation 2 once the relative
 * layout has been measured, tying its width to 1.3 times a height. It then centres the close
 * button on the layout's top-right corner from a posted Runnable, so the position is read after
 * the new params are applied. It removes itself from the fragment's interstitialLayout observer
 * after the first call.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.clevertap.android.sdk.customviews.CloseImageView;
import com.ph.egypt.R;

public class HalfInterstitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final HalfInterstitialFragment fragment;

    public final CloseImageView closeButton;

    public final FrameLayout frameLayout;

    public HalfInterstitialLayoutListener(HalfInterstitialFragment fragment, FrameLayout frameLayout, CloseImageView closeButton) {
        this.fragment = fragment;
        this.frameLayout = frameLayout;
        this.closeButton = closeButton;
    }

    @Override
    public void onGlobalLayout() {
        RelativeLayout relativeLayout = frameLayout.findViewById(R.id.half_interstitial_relative_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        if (fragment.inAppNotification.w && fragment.isTablet()) {
            // The width comes from the current measured height: for example, a layout 600 px tall
            // becomes 780 px wide, centred both ways.
            layoutParams.width = (int) (relativeLayout.getMeasuredHeight() * 1.3f);
            layoutParams.gravity = Gravity.CENTER;
            relativeLayout.setLayoutParams(layoutParams);
            // Posting defers placement until the resized layout has been laid out, so getRight and
            // getTop reflect the new bounds. Both x and y are shifted by half the button's
            // measured width; for example, a 40 px button with the layout's right at 700 and top
            // at 100 lands at x 680, y 80.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    int centerX = (int) (closeButton.getMeasuredWidth() / 2);
                    int right = fragment.interstitialLayout.getRight() - centerX;
                    int top = fragment.interstitialLayout.getTop() - centerX;
                    closeButton.setX(right);
                    closeButton.setY(top);
                }
            });
        } else {
            if (fragment.isTablet()) {
                // For tablets without w, the height is the measured height minus toPixels(130),
                // and the width is 1.3 times that; for example, if 900 px is measured and
                // toPixels(130) gives 260, the height is 640 and the width is 832.
                layoutParams.setMargins(fragment.toPixels(140), fragment.toPixels(100), fragment.toPixels(140), fragment.toPixels(100));
                layoutParams.height = relativeLayout.getMeasuredHeight() - fragment.toPixels(130);
                layoutParams.width = (int) (layoutParams.height * 1.3f);
                layoutParams.gravity = Gravity.CENTER;
                relativeLayout.setLayoutParams(layoutParams);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        int centerX = (int) (closeButton.getMeasuredWidth() / 2);
                        int right = fragment.interstitialLayout.getRight() - centerX;
                        int top = fragment.interstitialLayout.getTop() - centerX;
                        closeButton.setX(right);
                        closeButton.setY(top);
                    }
                });
            } else {
                // On phones only the width is derived, at 1.3 times the measured height, and the
                // layout is centred horizontally only, so its vertical position is left to the
                // existing params.
                layoutParams.width = (int) (relativeLayout.getMeasuredHeight() * 1.3f);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                relativeLayout.setLayoutParams(layoutParams);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        int centerX = (int) (closeButton.getMeasuredWidth() / 2);
                        int right = fragment.interstitialLayout.getRight() - centerX;
                        int top = fragment.interstitialLayout.getTop() - centerX;
                        closeButton.setX(right);
                        closeButton.setY(top);
                    }
                });
            }
        }
        // The listener is removed from the same observer it was registered on, which keeps the
        // resize and button placement to a single run.
        fragment.interstitialLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
