/*
 * Builds the view of a full-screen interstitial image message from a CTInAppNotification. It
 * inflates a tablet or phone layout and colours the frame and inner layout. For the two handled
 * orientations, it defers the sizing of the inner layout and close button to a one-shot global
 * layout listener. It then shows the notification's bitmap with a click listener when one is
 * available, and wires the close button to report dismissal and finish the host activity.
 */
package app.core.common.support.internal.misc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.clevertap.android.sdk.customviews.CloseImageView;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.ph.egypt.R;

public class InAppInterstitialFragment extends InAppFullFragment {
    public RelativeLayout interstitialLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        // The tablet layout is used only when notification.w is set and the device is a tablet;
        // every other case gets the phone layout.
        if (this.notification.w) {
            if (isTablet()) {
                view = inflater.inflate(R.layout.tab_inapp_interstitial_image, container, false);
            } else {
                view = inflater.inflate(R.layout.inapp_interstitial_image, container, false);
            }
        } else {
            view = inflater.inflate(R.layout.inapp_interstitial_image, container, false);
        }

        final FrameLayout frameLayout = view.findViewById(R.id.inapp_interstitial_image_frame_layout);
        frameLayout.setBackground(new ColorDrawable(-1157627904));

        final CloseImageView closeButton = frameLayout.findViewById(199272);

        interstitialLayout = frameLayout.findViewById(R.id.interstitial_image_relative_layout);
        // Color.parseColor throws IllegalArgumentException when notification.f is not a colour
        // string it can parse.
        interstitialLayout.setBackgroundColor(Color.parseColor(this.notification.f));

        final ImageView imageView = interstitialLayout.findViewById(R.id.interstitial_image);

        // Orientation 1 takes the portrait adjustments and 2 the landscape ones; any other value
        // adds no listener and keeps the inflated sizes.
        switch (this.orientation) {
            case 1:
                // Sizing waits for the first layout pass, because measured widths and heights are
                // zero until then.
                interstitialLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) interstitialLayout.getLayoutParams();
                        if (notification.w && isTablet()) {
                            adjustPortraitTabletLayout(interstitialLayout, layoutParams, frameLayout, closeButton);
                        } else if (isTablet()) {
                            adjustPortraitLargeLayout(interstitialLayout, layoutParams, frameLayout, closeButton);
                        } else {
                            // Phone portrait height follows the measured width: for example, 720
                            // px wide gives 720 × 1.78 = 1281.6, truncated to 1281 px.
                            layoutParams.height = (int) (interstitialLayout.getMeasuredWidth() * 1.78f);
                            interstitialLayout.setLayoutParams(layoutParams);
                            positionCloseButton(interstitialLayout, closeButton);
                        }
                        // Removing the listener after one run stops it from firing again on the
                        // layout pass that the new layout params themselves trigger.
                        interstitialLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            case 2:
                interstitialLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) interstitialLayout.getLayoutParams();
                        if (notification.w && isTablet()) {
                            adjustLandscapeTabletLayout(interstitialLayout, layoutParams, frameLayout, closeButton);
                        } else if (isTablet()) {
                            adjustLandscapeLargeLayout(interstitialLayout, layoutParams, frameLayout, closeButton);
                        } else {
                            adjustLandscapeLayout(interstitialLayout, layoutParams, closeButton);
                        }
                        interstitialLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            default:
                break;
        }

        if (this.notification.e(this.orientation) != null) {
            final Bitmap bitmap = this.notification.d(this.notification.e(this.orientation));

            // With no bitmap, the image stays empty and gets no click listener.
            if (bitmap != null) {
                imageView.setImageBitmap(this.notification.d(this.notification.e(this.orientation)));
                imageView.setTag(0);
                imageView.setOnClickListener(new InAppFragment.ImageClickListener());
            }

        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is reported before the activity finishes.
                notifyDismissed(null);
                getActivity().finish();
            }
        });

        if (!this.notification.q) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
