/*
 * Builds the view for a half-screen interstitial in-app message. It picks a tablet or phone layout
 * and colours and fills the title, message, background image and up to two buttons from the
 * notification. It also wires the close button to report dismissal and finish the activity. Sizing
 * depends on measured bounds, so it is deferred to a one-shot global layout listener: an inline
 * one for orientation 1, and HalfInterstitialLayoutListener for orientation 2. Both listeners read
 * the shared interstitialLayout field.
 */
package app.core.common.support.internal.misc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clevertap.android.sdk.customviews.CloseImageView;
import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;
import com.ph.egypt.R;

import java.util.ArrayList;

public class HalfInterstitialFragment extends BaseFullInAppFragment {

    /**
     * Assigned in onCreateView before either layout listener is registered, because both listeners
     * read it during the first layout pass.
     */
    public RelativeLayout interstitialLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        final ArrayList<Button> buttons = new ArrayList<>();
        // The tablet layout is inflated only when the notification flag w and isTablet() both
        // hold; every other case gets the phone layout.
        if (inAppNotification.w && isTablet()) {
            v = inflater.inflate(R.layout.tab_inapp_half_interstitial, container, false);
        } else {
            v = inflater.inflate(R.layout.inapp_half_interstitial, container, false);
        }

        final FrameLayout frameLayout = v.findViewById(R.id.inapp_half_interstitial_frame_layout);
        // close button is looked up by its fixed view id
        final CloseImageView closeButton = frameLayout.findViewById(199272);
        interstitialLayout = frameLayout.findViewById(R.id.half_interstitial_relative_layout);
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, so the
        // notification's colour strings must parse.
        interstitialLayout.setBackgroundColor(Color.parseColor(inAppNotification.f));

        // Measured sizes are zero until layout has run, so resizing waits for the first global
        // layout callback; any orientation value other than 1 or 2 gets no resizing.
        if (currentOrientation == 1) {
            interstitialLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) interstitialLayout.getLayoutParams();
                    // Both the w-and-tablet case and the phone case use resizeInAppLayout; only
                    // tablets without w use resizeInAppLayoutForTablet.
                    if (inAppNotification.w && isTablet()) {
                        resizeInAppLayout(interstitialLayout, layoutParams, closeButton);
                    } else {
                        if (isTablet()) {
                            resizeInAppLayoutForTablet(interstitialLayout, layoutParams, closeButton);
                        } else {
                            resizeInAppLayout(interstitialLayout, layoutParams, closeButton);
                        }
                    }
                    // Removing itself makes the resize run once; otherwise every later layout
                    // pass, including the ones the new layout params cause, would repeat it.
                    interstitialLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else if (currentOrientation == 2) {
            interstitialLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HalfInterstitialLayoutListener(this,frameLayout,closeButton));
        }

        // The image view is filled only when both the key for this orientation and its bitmap are
        // non-null; otherwise it keeps whatever the layout inflated.
        if (inAppNotification.e(currentOrientation) != null && inAppNotification.d(inAppNotification.e(currentOrientation)) != null) {
            ImageView backgroundImageView = interstitialLayout.findViewById(R.id.backgroundImage);
            backgroundImageView.setImageBitmap(inAppNotification.d(inAppNotification.e(currentOrientation)));
        }

        final LinearLayout linearLayout = interstitialLayout.findViewById(R.id.half_interstitial_linear_layout);
        Button button1 = linearLayout.findViewById(R.id.half_interstitial_button1);
        buttons.add(button1);

        Button button2 = linearLayout.findViewById(R.id.half_interstitial_button2);
        buttons.add(button2);

        TextView headerTextView = interstitialLayout.findViewById(R.id.half_interstitial_title);
        headerTextView.setText(inAppNotification.H);
        headerTextView.setTextColor(Color.parseColor(inAppNotification.I));
        TextView messageTextView = interstitialLayout.findViewById(R.id.half_interstitial_message);

        messageTextView.setText(inAppNotification.C);
        messageTextView.setTextColor(Color.parseColor(inAppNotification.D));
        final ArrayList<CTInAppNotificationButton> inAppButtons = inAppNotification.h;
        // With exactly one button, it goes into the second slot and the first slot is hidden: GONE
        // in orientation 2 gives up its space, while INVISIBLE in orientation 1 keeps it.
        if (inAppButtons.size() == 1) {
            if (currentOrientation == 2) {
                buttons.get(0).setVisibility(View.GONE);
            } else if (currentOrientation == 1) {
                buttons.get(0).setVisibility(View.INVISIBLE);
            }
            Button button = buttons.get(1);
            setupInAppButton(button, inAppButtons.get(0), 0);
        } else if (!inAppButtons.isEmpty()) {
            for (int i = 0; i < inAppButtons.size(); i++) {
                if (i < 2) {
                    final CTInAppNotificationButton inAppNotificationButton = inAppButtons.get(i);
                    Button button = buttons.get(i);
                    setupInAppButton(button, inAppNotificationButton, i);
                }
            }
        }
        frameLayout.setBackground(new ColorDrawable(0xbb000000));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal is reported with no data before the host activity is finished.
                notifyDismissed(null);
                getActivity().finish();
            }
        });
        // Flag q only controls visibility; the click listener is attached in both cases.
        if (!inAppNotification.q) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        return v;
    }

}
